/*
 * Client side of a Binder interface with two calls: one fetches an OAID string and one asks
 * whether the service supports it. asInterface returns the in-process object when the binder is
 * local and otherwise wraps the binder in OaidFullProxy. Each proxy method writes an interface
 * token, sends a synchronous transaction with its own code and reads either a string or an int
 * from the reply. It hands the call to the static default implementation only when transact
 * reports the call as not handled.
 */
package com.vivo.mobilead.oaid.aidl.legacy;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * oaid service，提供getOAID和isSupport
 */
public interface IOaidFullService extends IInterface {
    String getOAID() throws RemoteException;


    boolean isSupport() throws RemoteException;

    public static abstract class OaidFullStub extends Binder implements IOaidFullService {

        /**
         * A null binder gives null; a new proxy is built whenever no matching local object exists.
         */
        public static IOaidFullService asInterface(IBinder iBinder){
            if(iBinder == null){
                return null;
            }else{
                IInterface iInterface = iBinder.queryLocalInterface(ByteDecoderAlt.registry(new byte[]{}, 94));
                return (iInterface != null && iInterface instanceof IOaidFullService) ? (IOaidFullService) iInterface : new OaidFullProxy(iBinder);
            }
        }

        public static IOaidFullService getDefaultImpl(){
            return OaidFullProxy.sDefaultImpl;
        }



        public static class OaidFullProxy implements IOaidFullService {
            private IBinder mRemote;
            /**
             * Static fallback shared by all proxies of this interface and read through
             * OaidFullStub.getDefaultImpl.
             */
            public static IOaidFullService sDefaultImpl;



            public OaidFullProxy(IBinder iBinder){
                this.mRemote = iBinder;
            }

            public IBinder asBinder(){
                return this.mRemote;
            }

            public String getOAID() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(StringDecryptor.decrypt2(new byte[]{}, 49));
                    // Code 1 selects getOAID and isSupport uses 3; swapping the codes would invoke
                    // the wrong remote method.
                    if(!this.mRemote.transact(1, obtain, obtain2, 0) && OaidFullStub.getDefaultImpl() != null){
                        return OaidFullStub.getDefaultImpl().getOAID();
                    }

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
                    // The token has to equal the descriptor the service checks; standard AIDL
                    // stubs reject a call whose token differs.
                    obtain.writeInterfaceToken(ByteDecoderAlt.registry(new byte[]{23, 120, 21, 59, 65, 52, 93, 115, 23, 114, 4, 109, 14, 107, 2, 102, 21, 112, 2, 116, 29, 126, 27, 53, 124, 56, 93, 43, 66, 33, 68, 45, 73, 0, 110, 26, 127, 13, 107, 10, 105, 12}, 116));
                    if (!this.mRemote.transact(3, obtain, obtain2, 0)
                            && OaidFullStub.getDefaultImpl() != null) {
                        return OaidFullStub.getDefaultImpl().isSupport();
                    }

                    obtain2.readException();
                    // The service sends the boolean as an int, so any nonzero value such as 1
                    // gives true and 0 gives false.
                    return obtain2.readInt() != 0;

                } finally {
                    // Recycled in finally so the pooled parcels are returned even when
                    // readException throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }


        }

    }


}
