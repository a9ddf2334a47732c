/*
 * Client side of a Binder interface that asks a remote service whether OAID is supported and
 * fetches the OAID string. asInterface returns the in-process object for a local binder and
 * otherwise wraps the binder in OaidSupportProxy. Each proxy method writes an interface token,
 * sends a blocking transaction with its own code, then reads the remote exception status followed
 * by an int or a string. If transact returns false and a static default implementation is set, the
 * proxy returns that implementation's answer instead of reading the reply.
 */
package com.vivo.mobilead.oaid.aidl.secondary;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOaidSupportService extends IInterface {

    boolean isOaidSupported() throws RemoteException;

    String getOaid() throws RemoteException;

    abstract class OaidSupportStub extends Binder implements IOaidSupportService {

        /**
         * A null binder gives null; if the descriptor lookup finds no local instance of this
         * interface, a new proxy wraps the binder.
         */
        public static IOaidSupportService asInterface(IBinder iBinder) {

            if (iBinder == null) {
                return null;
            } else {
                IInterface iInterface = iBinder.queryLocalInterface(StringDecryptor.decrypt2(new byte[]{}, 55));
                return (iInterface != null && iInterface instanceof IOaidSupportService) ? (IOaidSupportService) iInterface : new OaidSupportProxy(iBinder);
            }
        }

        public static IOaidSupportService getDefaultImpl() {
            return OaidSupportProxy.sDefaultImpl;
        }

        public static class OaidSupportProxy implements IOaidSupportService {
            private IBinder mRemote;
            /**
             * Static fallback shared by every proxy here and reached through
             * OaidSupportStub.getDefaultImpl.
             */
            public static IOaidSupportService sDefaultImpl;

            public OaidSupportProxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public boolean isOaidSupported() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                boolean z = false;
                try {
                    // The token must be the descriptor the service checks; standard AIDL stubs
                    // reject a call with a different one.
                    obtain.writeInterfaceToken(StringDecryptor.decrypt2(new byte[]{107, 80, 43, 83, 118, 77, 109, 109, 119, 113, 118, 89, 57, 112, 110, 112, 106, 79, 75, 71, 52, 53, 88, 56, 110, 47, 114, 85, 116, 100, 121, 52, 49, 80, 113, 49, 120, 97, 68, 79, 105, 117, 43, 90, 56, 74, 80, 50, 118, 57, 117, 43, 48, 75, 84, 78, 113, 56, 75, 110, 49, 89, 98, 106, 107, 101, 101, 79, 55, 89, 103, 61, 10}, 243));
                    // Code 2 asks about support and code 1 fetches the OAID; these must match the
                    // service's method numbering.
                    if (!this.mRemote.transact(2, obtain, obtain2, 0)
                            && OaidSupportStub.getDefaultImpl() != null) {
                        // The fallback's answer is returned as is, and the reply parcel is never
                        // read.
                        z = OaidSupportStub.getDefaultImpl().isOaidSupported();
                        return z;
                    }

                    // Rethrows any exception the service wrote, so it must come before the result
                    // is read.
                    obtain2.readException();

                    // A nonzero int such as 1 means supported; 0 means not supported.
                    return obtain2.readInt() != 0;

                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }

            }

            @Override
            public String getOaid() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(ByteDecoderAlt.registry(new byte[]{}, 135));
                    if (!this.mRemote.transact(1, obtain, obtain2, 0)
                            && OaidSupportStub.getDefaultImpl() != null) {
                        return OaidSupportStub.getDefaultImpl().getOaid();
                    }

                    obtain2.readException();
                    // readString returns null when the service wrote a null string.
                    return obtain2.readString();

                } finally {
                    // Recycled in finally so the pooled parcels are released on the fallback path
                    // and when an exception is thrown.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }

    }
}
