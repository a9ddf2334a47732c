/*
 * Lets the game-service app report pay and recharge results into this process over Binder. Both
 * calls share one parcel layout: order number, success as an int, then three strings. onTransact
 * reads that layout once and picks the method by code, and the Proxy writes it through
 * ISinglePayCallBack.Stub.sendResult.
 */
package com.vivo.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface through which an older game-service app reports pay and recharge results.
 */
public interface IPayAndRechargeCallBack extends IInterface {

    void payResult(String orderNo, boolean success, String errorCode, String errorMsg, String extra)
            throws RemoteException;

    void rechargeResult(String orderNo, boolean success, String accountName, String code, String resultMsg)
            throws RemoteException;

    abstract class Stub extends Binder implements IPayAndRechargeCallBack {
        static final String DESCRIPTOR = IPayAndRechargeCallBack.class.getName();
        static final int TRANSACTION_payResult = FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_rechargeResult = FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPayAndRechargeCallBack asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IPayAndRechargeCallBack ? (IPayAndRechargeCallBack) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Checked before the token, so unknown codes reach Binder's default handling
            // untouched.
            if (code != TRANSACTION_payResult && code != TRANSACTION_rechargeResult) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            String orderNo = data.readString();
            // Non-zero means true, matching the 1 or 0 that sendResult writes.
            boolean success = data.readInt() != 0;
            // Neutral names because the slots differ by call: for payResult they are errorCode,
            // errorMsg and extra; for rechargeResult they are accountName, code and resultMsg.
            String a = data.readString();
            String b = data.readString();
            String c = data.readString();
            // No other code can get this far, so the else branch always means rechargeResult.
            if (code == TRANSACTION_payResult) {
                payResult(orderNo, success, a, b, c);
            } else {
                rechargeResult(orderNo, success, a, b, c);
            }
            reply.writeNoException();
            return true;
        }

        private static class Proxy implements IPayAndRechargeCallBack {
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
                // Passes this interface's descriptor and code, so the token matches what this
                // Stub's enforceInterface expects.
                ISinglePayCallBack.Stub.sendResult(remote, DESCRIPTOR, TRANSACTION_payResult, orderNo, success,
                        errorCode, errorMsg, extra);
            }

            @Override
            public void rechargeResult(String orderNo, boolean success, String accountName, String code,
                                       String resultMsg) throws RemoteException {
                // Same layout as payResult; only the transaction code differs.
                ISinglePayCallBack.Stub.sendResult(remote, DESCRIPTOR, TRANSACTION_rechargeResult, orderNo, success,
                        accountName, code, resultMsg);
            }
        }
    }
}
