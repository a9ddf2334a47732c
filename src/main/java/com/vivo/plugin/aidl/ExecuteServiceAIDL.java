/*
 * Defines the calls a client makes into the game-service app over Binder, together with both ends
 * of the transport. Stub.asInterface hands back a local object or a Proxy. The Proxy writes the
 * interface token and then the arguments in declaration order; Stub.onTransact checks the token,
 * reads the arguments back in the same order and calls the matching method. Callback objects
 * travel as binders and are rebuilt on the receiving side by their own Stub.asInterface, so parcel
 * order, transaction codes and descriptor must agree on both sides.
 */
package com.vivo.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the game-service app's service: clients register there, send commands and ask
 * which abilities the app has.
 */
public interface ExecuteServiceAIDL extends IInterface {

    /**
     * Any of the three callbacks may be null: the proxy writes a null binder, and the receiving
     * asInterface turns it back into null.
     */
    void registerCallBack(String packageName, IAccountCallBack accountCallBack, IPayAndRechargeCallBack payCallBack,
                          int orientation, ISinglePayCallBack singlePayCallBack) throws RemoteException;

    void registerClient(IClient client, String packageName, int clientVersion, int clientType, int sdkVersion)
            throws RemoteException;

    void registerProcessDeath(IBinder token, String packageName) throws RemoteException;

    void doCommand(int commandKey, String jsonArg, String packageName, int sdkVersion) throws RemoteException;

    boolean checkApkAbility(String ability, String packageName, String extra) throws RemoteException;

    abstract class Stub extends Binder implements ExecuteServiceAIDL {
        /**
         * The token is the fully qualified class name, so moving or renaming this interface
         * changes it, and enforceInterface on the other side then rejects the call.
         */
        static final String DESCRIPTOR = ExecuteServiceAIDL.class.getName();
        /**
         * Codes run consecutively from FIRST_CALL_TRANSACTION, and the range check in onTransact
         * takes checkApkAbility as the last, so a new method must be appended after it and the
         * range widened.
         */
        static final int TRANSACTION_registerCallBack = FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_registerClient = FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_registerProcessDeath = FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_doCommand = FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_checkApkAbility = FIRST_CALL_TRANSACTION + 4;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ExecuteServiceAIDL asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A binder from this process returns the Stub itself, so calls skip parcelling; a
            // binder from another process gets a Proxy.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ExecuteServiceAIDL ? (ExecuteServiceAIDL) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes outside the range, including the framework's own transactions, go to Binder's
            // default handling before anything is read.
            if (code < TRANSACTION_registerCallBack || code > TRANSACTION_checkApkAbility) {
                return super.onTransact(code, data, reply, flags);
            }
            // Must come first: it consumes the token that writeInterfaceToken put ahead of the
            // arguments.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_registerCallBack:
                    // Reads string, binder, binder, int, binder, the exact order in which the
                    // proxy writes them.
                    registerCallBack(data.readString(), IAccountCallBack.Stub.asInterface(data.readStrongBinder()),
                            IPayAndRechargeCallBack.Stub.asInterface(data.readStrongBinder()), data.readInt(),
                            ISinglePayCallBack.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    break;
                case TRANSACTION_registerClient:
                    registerClient(IClient.Stub.asInterface(data.readStrongBinder()), data.readString(),
                            data.readInt(), data.readInt(), data.readInt());
                    reply.writeNoException();
                    break;
                case TRANSACTION_registerProcessDeath:
                    registerProcessDeath(data.readStrongBinder(), data.readString());
                    reply.writeNoException();
                    break;
                case TRANSACTION_doCommand:
                    doCommand(data.readInt(), data.readString(), data.readString(), data.readInt());
                    reply.writeNoException();
                    break;
                // Only checkApkAbility reaches here, since the range check lets through just the
                // five codes and the other four have their own cases.
                default:
                    boolean able = checkApkAbility(data.readString(), data.readString(), data.readString());
                    reply.writeNoException();
                    // The boolean travels as an int, 1 or 0, and the proxy reads any non-zero
                    // value as true.
                    reply.writeInt(able ? 1 : 0);
                    break;
            }
            return true;
        }

        private static class Proxy implements ExecuteServiceAIDL {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Transacts synchronously (flags 0), rethrows with readException any exception the
             * service wrote, and recycles the request parcel in every case; on return the caller
             * owns the reply and must recycle it.
             */
            private Parcel send(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply;
                } finally {
                    data.recycle();
                }
            }

            private static Parcel start() {
                Parcel data = Parcel.obtain();
                // The token goes first so the stub's enforceInterface can check it before any
                // argument is read.
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            private static IBinder binderOf(IInterface callback) {
                // A null callback is sent as a null binder rather than failing.
                return callback == null ? null : callback.asBinder();
            }

            @Override
            public void registerCallBack(String packageName, IAccountCallBack accountCallBack,
                                         IPayAndRechargeCallBack payCallBack, int orientation,
                                         ISinglePayCallBack singlePayCallBack) throws RemoteException {
                Parcel data = start();
                data.writeString(packageName);
                data.writeStrongBinder(binderOf(accountCallBack));
                data.writeStrongBinder(binderOf(payCallBack));
                data.writeInt(orientation);
                data.writeStrongBinder(binderOf(singlePayCallBack));
                // The void methods read nothing back, so the reply is recycled at once.
                send(TRANSACTION_registerCallBack, data).recycle();
            }

            @Override
            public void registerClient(IClient client, String packageName, int clientVersion, int clientType,
                                       int sdkVersion) throws RemoteException {
                Parcel data = start();
                data.writeStrongBinder(binderOf(client));
                data.writeString(packageName);
                data.writeInt(clientVersion);
                data.writeInt(clientType);
                data.writeInt(sdkVersion);
                send(TRANSACTION_registerClient, data).recycle();
            }

            @Override
            public void registerProcessDeath(IBinder token, String packageName) throws RemoteException {
                Parcel data = start();
                data.writeStrongBinder(token);
                data.writeString(packageName);
                send(TRANSACTION_registerProcessDeath, data).recycle();
            }

            @Override
            public void doCommand(int commandKey, String jsonArg, String packageName, int sdkVersion)
                    throws RemoteException {
                Parcel data = start();
                data.writeInt(commandKey);
                data.writeString(jsonArg);
                data.writeString(packageName);
                data.writeInt(sdkVersion);
                send(TRANSACTION_doCommand, data).recycle();
            }

            @Override
            public boolean checkApkAbility(String ability, String packageName, String extra) throws RemoteException {
                Parcel data = start();
                data.writeString(ability);
                data.writeString(packageName);
                data.writeString(extra);
                Parcel reply = send(TRANSACTION_checkApkAbility, data);
                try {
                    // Recycled in finally, so the reply is released even if reading it fails.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }
        }
    }
}
