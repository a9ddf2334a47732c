/*
 * Client side of a Binder interface with two calls: one fetches an OAID string and one reports
 * whether the feature is supported. asInterface gives back the local implementation for an
 * in-process binder and otherwise wraps the binder in OaidProxy. Each proxy call writes an
 * interface token into a request parcel, runs a synchronous transact and unpacks the reply. If
 * transact returns false, it uses the static default implementation when one is set. Its
 * transaction codes differ from those of the similarly shaped IOaidFullService.
 */
package com.vivo.mobilead.oaid.aidl.primary;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOaidService extends IInterface {
    String getOAID() throws RemoteException;

    boolean isSupport() throws RemoteException;


    public static abstract class OaidStub extends Binder implements IOaidService {
        /**
         * A null binder yields null; without a matching local object, each call creates a new
         * proxy.
         */
        public static IOaidService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            } else {
                IInterface iInterface = iBinder.queryLocalInterface(ByteDecoderAlt.registry(new byte[]{}, 19));
                return (iInterface != null && iInterface instanceof IOaidService) ? (IOaidService) iInterface : new OaidProxy(iBinder);
            }
        }

        public static IOaidService getDefaultImpl() {
            return OaidProxy.sDefaultImpl;
        }

        public static class OaidProxy implements IOaidService {
            private IBinder mRemote;
            /**
             * Static fallback shared by all OaidProxy instances and read through
             * OaidStub.getDefaultImpl.
             */
            public static IOaidService sDefaultImpl;

            public OaidProxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getOAID() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(ByteDecoderAlt.registry(new byte[]{}, 204));
                    // Here getOAID is sent as code 3 and isSupport as code 1, the reverse of
                    // IOaidFullService; each code must match how this service numbers its methods.
                    if (!this.mRemote.transact(3, obtain, obtain2, 0) && OaidStub.getDefaultImpl() != null) {
                        return OaidStub.getDefaultImpl().getOAID();
                    }

                    // Any exception stored in the reply is rethrown here before readString runs.
                    obtain2.readException();
                    return obtain2.readString();

                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public boolean isSupport() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    // The token must match the descriptor the remote stub enforces, or the call is
                    // rejected.
                    obtain.writeInterfaceToken(StringDecryptor.decrypt2(new byte[]{79, 108, 85, 52, 70, 110, 99, 69, 99, 81, 73, 115, 81, 84, 74, 84, 102, 83, 53, 98, 75, 49, 115, 51, 85, 106, 57, 97, 78, 69, 65, 104, 85, 121, 112, 117, 74, 50, 78, 78, 66, 69, 65, 112, 84, 81, 120, 108, 65, 87, 48, 107, 83, 106, 53, 98, 75, 85, 56, 117, 84, 83, 103, 61, 10}, 89));
                    if (!this.mRemote.transact(1, obtain, obtain2, 0) && OaidStub.getDefaultImpl() != null) {
                        return OaidStub.getDefaultImpl().isSupport();
                    }

                    obtain2.readException();
                    // An int reply of 1 becomes true and 0 becomes false; any nonzero value counts
                    // as true.
                    return obtain2.readInt() != 0;

                } finally {
                    // Both parcels are recycled on every exit path, including the fallback return
                    // and thrown exceptions.
                    obtain2.recycle();
                    obtain.recycle();
                }

            }
        }


    }
}
