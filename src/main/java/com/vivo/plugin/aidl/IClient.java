/*
 * Carries command results from the game-service app back into this library over Binder. The app
 * holds a Proxy and calls doCommandCallback, and the library's Stub receives the call in
 * onTransact. The one call sends an int key and a message string.
 */
package com.vivo.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface through which the game-service app sends commands back to the library.
 */
public interface IClient extends IInterface {

    void doCommandCallback(int commandKey, String message) throws RemoteException;

    abstract class Stub extends Binder implements IClient {
        static final String DESCRIPTOR = IClient.class.getName();
        /**
         * The only code; both sides must use the same value.
         */
        static final int TRANSACTION_doCommandCallback = FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IClient asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // A same-process binder returns the Stub and any other is wrapped in a Proxy; null
            // stays null.
            return local instanceof IClient ? (IClient) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Every other code goes to Binder's default handling before the parcel is read.
            if (code != TRANSACTION_doCommandCallback) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            // Reads the int and then the string, the order in which the proxy writes them.
            doCommandCallback(data.readInt(), data.readString());
            reply.writeNoException();
            return true;
        }

        private static class Proxy implements IClient {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void doCommandCallback(int commandKey, String message) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(commandKey);
                    data.writeString(message);
                    // Flags 0 makes this wait for the receiver, and readException rethrows an
                    // exception it reported; finally recycles both parcels either way.
                    remote.transact(TRANSACTION_doCommandCallback, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
