// Stand-in for a device maker's OAID service (another app that answers over binder). It holds the
// device's advertising id and answers the id question (transaction 3) and the support question (1).
package com.oaid.provider;

import android.os.Binder;
import android.os.Parcel;

public class OaidProviderBinder extends Binder {

    private final String oaid;

    public OaidProviderBinder(String oaid) {
        this.oaid = oaid;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code == 3) {
            reply.writeNoException();
            reply.writeString(oaid);
            return true;
        }
        if (code == 1) {
            reply.writeNoException();
            reply.writeInt(oaid != null ? 1 : 0);
            return true;
        }
        return false;
    }
}
