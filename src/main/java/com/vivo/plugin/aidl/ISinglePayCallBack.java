/*
 * Lets the game-service app report the result of a single payment into this process over Binder.
 * onTransact reads an order number, a success flag and three strings, then calls payResult. This
 * Proxy and IPayAndRechargeCallBack's proxy both write that layout through sendResult.
 */
package com.vivo.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface through which an older game-service app reports the result of a single payment.
 */
public interface ISinglePayCallBack extends IInterface {

    void payResult(String orderNo, boolean success, String errorCode, String errorMsg, String extra)
            throws RemoteException;

    abstract class Stub extends Binder implements ISinglePayCallBack {
        static final String DESCRIPTOR = ISinglePayCallBack.class.getName();
        /**
         * Codes are per interface: sendResult takes the code and descriptor as parameters, so each
         * caller sends its own.
         */
        static final int TRANSACTION_payResult = FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISinglePayCallBack asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ISinglePayCallBack ? (ISinglePayCallBack) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != TRANSACTION_payResult) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            // Java evaluates arguments left to right, so the reads happen in parcel order: string,
            // int, then three strings.
            payResult(data.readString(), data.readInt() != 0, data.readString(), data.readString(), data.readString());
            reply.writeNoException();
            return true;
        }

        /** Writes one result (order, success flag, three texts) to a remote callback. */
        static void sendResult(IBinder remote, String descriptor, int code, String orderNo, boolean success,
                               String a, String b, String c) throws RemoteException {
            // Taking descriptor and code as parameters lets this one layout serve both callback
            // interfaces; both parcels are recycled in finally, even when transact or
            // readException throws.
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(descriptor);
                data.writeString(orderNo);
                // Success goes as 1 or 0, and the receivers read any non-zero value as true.
                data.writeInt(success ? 1 : 0);
                data.writeString(a);
                data.writeString(b);
                data.writeString(c);
                // Flags 0 waits for the receiver, and readException rethrows any exception it
                // reported.
                remote.transact(code, data, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        private static class Proxy implements ISinglePayCallBack {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void payResult(String orderNo, boolean success, String errorCode, String errorMsg, String extra)
                    throws RemoteException {
                sendResult(remote, DESCRIPTOR, TRANSACTION_payResult, orderNo, success, errorCode, errorMsg, extra);
            }
        }
    }
}
