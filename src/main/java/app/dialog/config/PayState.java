/*
 * Holds payment state for one order flow: a SharedPreferences reference, an int status and a retry
 * count, with native methods to save an order id and config, query or clear the status, and read
 * or set retries. PayRunnable carries an order id, and DismissDialogClick carries a dialog for its
 * native click handler.
 */
package app.dialog.config;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.support.util.i6vv;
import android.view.View;

public class PayState {
    public SharedPreferences preferences = null;
    /**
     * -1 marks that no status has been set yet.
     */
    public int payStatus = -1;
    /**
     * Starts at zero retries.
     */
    public int retryCount = 0;

    static {
        i6vv.classes2Init0(612);
    }

    public native void saveOrderData(String orderId);
    public native boolean hasStatus(int status);
    public native int getStatus();
    public native void savePayConfig(DialogConfig dialogConfig);
    public native int getRetryCount();
    public native void clear();
    public native void setRetryCount(int retryCount);
    /**
     * Final, so subclasses cannot override it.
     */
    public final native void saveOrderId(String orderId);

    public static class PayRunnable implements Runnable {
        public final String orderId;

        static {
            i6vv.classes2Init0(845);
        }

        /**
         * The PayState argument is not kept; only the order id is stored.
         */
        public PayRunnable(PayState payState, String orderId) {
            this.orderId = orderId;
        }

        @Override
        public native void run();

    }
    public static class DismissDialogClick implements View.OnClickListener {
        public final Dialog dialog;

        static {
            i6vv.classes2Init0(609);
        }

        /**
         * Takes a PayRunnable but stores only the dialog.
         */
        public DismissDialogClick(PayRunnable payRunnable, Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public native void onClick(View view);

    }
}
