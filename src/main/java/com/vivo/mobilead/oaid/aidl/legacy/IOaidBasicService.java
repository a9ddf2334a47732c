/*
 * Client side of a Binder interface with one call that fetches an OAID string from another
 * process. asInterface turns an IBinder into an IOaidBasicService: it hands back the local object
 * when the binder lives in this process and otherwise wraps the binder in OaidBasicProxy. The
 * proxy packs the call into a Parcel, sends it with transact and reads the reply, falling back to
 * a shared static default implementation when the transaction is not handled.
 */
package com.vivo.mobilead.oaid.aidl.legacy;

import app.crypto.StringDecryptor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * oaid service 的基础版本，只有getOAID这个函数
 */
public interface IOaidBasicService extends IInterface {
    String getOAID() throws RemoteException;


    public static abstract class OaidBasicStub extends Binder implements IOaidBasicService {

        /**
         * A null binder gives null; when the descriptor lookup finds no matching local object, a
         * new proxy is built on each call.
         */
        public static IOaidBasicService asInterface(IBinder iBinder){
            if(iBinder == null){
                return null;
            }else{
                IInterface iInterface = iBinder.queryLocalInterface(StringDecryptor.decrypt2(new byte[]{}, 15));
                return (iInterface != null && iInterface instanceof IOaidBasicService) ? (IOaidBasicService) iInterface : new OaidBasicProxy(iBinder);
            }
        }

        public static IOaidBasicService getDefaultImpl(){
            return OaidBasicProxy.sDefaultImpl;
        }

        public static class OaidBasicProxy implements IOaidBasicService {
            private IBinder mRemote;
            /**
             * Shared by every proxy instance; getOAID uses it only when transact returns false.
             */
            public static IOaidBasicService sDefaultImpl;

            public OaidBasicProxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getOAID() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(StringDecryptor.decrypt2(new byte[]{}, 24));
                    // Code 1 with flags 0 is a synchronous call that blocks until the reply is
                    // filled; on a false result with no default implementation, the reply is still
                    // read below.
                    if(!this.mRemote.transact(1, obtain, obtain2, 0) && OaidBasicStub.getDefaultImpl() != null){
                        return OaidBasicStub.getDefaultImpl().getOAID();
                    }

                    // Rethrows any exception the service wrote into the reply, so it has to come
                    // before the string is read.
                    obtain2.readException();
                    return obtain2.readString();

                }finally {
                    // Both parcels go back to the pool on every path, including early returns and
                    // exceptions, and must not be used afterwards.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
