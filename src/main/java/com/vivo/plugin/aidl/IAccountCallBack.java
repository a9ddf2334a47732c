/*
 * Lets the game-service app report login outcomes back into this process over Binder.
 * Stub.onTransact turns each incoming code into a call of loginResult, loginCancel or
 * updateCancel. Proxy sends those calls the other way through one helper that writes the token and
 * the string arguments.
 */
package com.vivo.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface through which an older game-service app reports the account login.
 */
public interface IAccountCallBack extends IInterface {

    void loginResult(String openId, String accountName, String showAccountName) throws RemoteException;

    void loginCancel() throws RemoteException;

    void updateCancel() throws RemoteException;

    abstract class Stub extends Binder implements IAccountCallBack {
        static final String DESCRIPTOR = IAccountCallBack.class.getName();
        static final int TRANSACTION_loginResult = FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_loginCancel = FIRST_CALL_TRANSACTION + 1;
        /**
         * Codes are consecutive from FIRST_CALL_TRANSACTION; the codes and their order must match
         * the sender's.
         */
        static final int TRANSACTION_updateCancel = FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IAccountCallBack asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // A same-process binder returns the Stub itself; any other binder is wrapped in a
            // Proxy.
            return local instanceof IAccountCallBack ? (IAccountCallBack) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Each handled case checks the token before reading; unknown codes go to Binder's
            // default handling without touching the parcel.
            switch (code) {
                case TRANSACTION_loginResult:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads openId, accountName and showAccountName in the order the proxy writes
                    // them.
                    loginResult(data.readString(), data.readString(), data.readString());
                    break;
                case TRANSACTION_loginCancel:
                    data.enforceInterface(DESCRIPTOR);
                    loginCancel();
                    break;
                case TRANSACTION_updateCancel:
                    data.enforceInterface(DESCRIPTOR);
                    updateCancel();
                    break;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
            // Written for each handled call, so the proxy's readException finds no error.
            reply.writeNoException();
            return true;
        }

        private static class Proxy implements IAccountCallBack {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Writes the token and then each string in the order given, so a call with no strings,
             * like loginCancel, sends only the token. Flags 0 waits for the other side, and both
             * parcels are recycled even when transact or readException throws.
             */
            private void call(int code, String... args) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    for (String arg : args) {
                        data.writeString(arg);
                    }
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void loginResult(String openId, String accountName, String showAccountName) throws RemoteException {
                call(TRANSACTION_loginResult, openId, accountName, showAccountName);
            }

            @Override
            public void loginCancel() throws RemoteException {
                call(TRANSACTION_loginCancel);
            }

            @Override
            public void updateCancel() throws RemoteException {
                call(TRANSACTION_updateCancel);
            }
        }
    }
}
