/*
 * Builds a payment dialog on Android's Dialog. The constructor passes its context to the native
 * initView, and the fields keep the root, title, close, content, button and logo views plus three
 * text sizes. Confirm, cancel and close listeners are supplied through setters. Each nested click
 * class holds the dialog in a final field, so its native onClick can reach it.
 */
package app.dialog.config;

import android.app.Dialog;
import android.content.Context;
import android.support.util.i6vv;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class PayDialog extends Dialog {
    /**
     * Each listener starts null. The setters with matching names take the same
     * View.OnClickListener type.
     */
    public View.OnClickListener confirmListener = null;
    public View.OnClickListener cancelListener = null;
    public View.OnClickListener closeListener = null;
    public LinearLayout rootLayout;
    public View titleView;
    public ImageView closeImage;
    public View contentView;
    public LinearLayout contentLayout;
    public LinearLayout buttonLayout;
    public ImageView logoImage;
    /**
     * These sizes have no initializer, so they read 0 until something assigns them.
     */
    public int titleTextSize;
    public int contentTextSize;
    public int buttonTextSize;

    static {
        i6vv.classes2Init0(905);
    }

    public PayDialog(Context context) {
        // Java requires super(context) as the first statement, so the Dialog already has its
        // context when initView runs.
        super(context);
        this.initView(context);
    }

    public native void initView(Context context);
    public native void setCancelListener(View.OnClickListener listener);
    public native void setCloseListener(View.OnClickListener listener);
    public native void setConfirmListener(View.OnClickListener listener);

    /**
     * The confirm, cancel and close click classes have the same shape: each stores the dialog it
     * was built for and leaves the click handling to native onClick.
     */
    public static class DialogConfirmClick implements View.OnClickListener {
        public final PayDialog payDialog;

        static {
            i6vv.classes2Init0(216);
        }

        public DialogConfirmClick(PayDialog payDialog) {
            this.payDialog = payDialog;
        }

        @Override
        public native void onClick(View view);

    }

    public static class DialogCancelClick implements View.OnClickListener {
        public final PayDialog payDialog;

        static {
            i6vv.classes2Init0(311);
        }

        public DialogCancelClick(PayDialog payDialog) {
            this.payDialog = payDialog;
        }

        @Override
        public native void onClick(View view);

    }

    public static class DialogCloseClick implements View.OnClickListener {
        public final PayDialog payDialog;

        static {
            i6vv.classes2Init0(320);
        }

        public DialogCloseClick(PayDialog payDialog) {
            this.payDialog = payDialog;
        }

        @Override
        public native void onClick(View view);

    }

}
