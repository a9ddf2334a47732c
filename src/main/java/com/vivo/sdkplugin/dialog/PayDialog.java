/*
 * Activity delegate that turns a type parameter into one of two dialogs and reports the user's
 * choice to AuthenticManager. onCreate matches the type to build either a HelpDialog or a
 * PayConfirmDialog and reports the matching event; for any other type it finishes with failure
 * code 107. The shown dialog's cancel listener finishes the delegate, so every path that calls
 * cancel(), directly or through the back key, also closes the screen. onResume clears the dialog's
 * click guard and, for one type value, finishes with failure code 102.
 */
package com.vivo.sdkplugin.dialog;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.vivo.sdkplugin.callback.PayInfoCallback;
import com.vivo.sdkplugin.command.CommonParams;
import com.vivo.unionsdk.account.AuthenticManager;
import com.vivo.unionsdk.account.UnionSdkManager;
import com.vivo.unionsdk.client.loader.SdkManager;
import com.vivo.unionsdk.info.PayReporter;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.ui.ActivityDelegate;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.Map;

public class PayDialog extends ActivityDelegate {

    /**
     * Stays null when onCreate meets an unknown type, which is why later code null-checks it.
     */
    private BaseDialog dialog;

    public PayDialog(Activity activity, Map<String, String> map) {
        super(activity, map);
    }

    /**
     * Wraps the single trigger type in a one-element array for PayReporter.
     */
    public static void reportEvent(Context context, String enumKey, String triggerType) {
        PayReporter.reportEvent(context, enumKey, new String[] {triggerType});
    }

    @Override
    public void onResume() {
        super.onResume();
        LOG.d(StringDecryptor.decrypt2(new byte[]{}, 184), StringDecryptor.decrypt2(new byte[]{}, 234));
        // Re-arms the click guard, so that HelpDialog's help button, which opens a browser, works
        // again once the screen resumes.
        if (dialog != null) {
            dialog.resetClickGuard();
        }
        // Checked on every resume: when the value matches, the screen finishes and failure code
        // 102 is reported.
        String type = params.get(StringDecryptor.decrypt2(new byte[]{}, 110));
        if (TextUtils.equals(type, StringDecryptor.decrypt2(new byte[]{}, 120))) {
            finish();
            AuthenticManager.getInstance().onVerifyFailed(102);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        String type = params.get(ByteDecoderAlt.decode(new byte[]{}, 243));
        LOG.d(ByteDecoderAlt.decode(new byte[]{}, 179), ByteDecoderAlt.decode(new byte[]{}, 222) + type);
        // String.valueOf turns a missing (null) type into the text "null", so the equals calls
        // below cannot throw.
        String value = String.valueOf(type);
        if (value.equals(StringDecryptor.decrypt2(new byte[]{}, 138))) {
            PayReporter.reportEvent(activity, StringDecryptor.decrypt2(new byte[]{}, 251), new String[0]);
            dialog = new HelpDialog(activity);
        } else if (value.equals(ByteDecoderAlt.decode(new byte[]{}, 199))) {
            PayReporter.reportEvent(activity, StringDecryptor.decrypt2(new byte[]{}, 182), new String[0]);
            dialog = new PayConfirmDialog(activity);
        } else {
            // With an unknown type no dialog is built, so the block below is skipped.
            finish();
            AuthenticManager.getInstance().onVerifyFailed(107);
        }

        if (dialog != null) {
            // 取消监听
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            });
            dialog.show();
        }
    }

    @Override
    public boolean onBackPressed() {
        LOG.d(StringDecryptor.decrypt2(new byte[]{}, 12), ByteDecoderAlt.decode(new byte[]{}, 55));
        // Unlike ErrorDialog, this returns the superclass result.
        return super.onBackPressed();
    }

    @Override
    public int getStyleType() {
        return 1;
    }

    /**
     * Dialog whose right button opens a page in the browser and whose left button or back key
     * abandons verification with code 101.
     */
    public static class HelpDialog extends BaseDialog {

        public HelpDialog(Context context) {
            super(context);
            setupViews();
        }

        public void setupViews() {
            setTitleText(ByteDecoderAlt.decode(new byte[]{}, 48));
            setContent(ByteDecoderAlt.decode(new byte[]{}, 24));
            TextView btnHelp = setRightButtonText(StringDecryptor.decrypt2(new byte[]{}, 73));
            btnHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // clicked stops repeated taps from opening the browser twice;
                    // PayDialog.onResume clears it again.
                    if (clicked) {
                        return;
                    }
                    clicked = true;
                    reportEvent(getContext(), StringDecryptor.decrypt2(new byte[]{}, 177), StringDecryptor.decrypt2(new byte[]{}, 28));
                    // The cast requires the dialog to be built with an Activity, as PayDialog
                    // does.
                    Helpers.openByBrowser((Activity) getHostContext(), ByteDecoderAlt.decode(new byte[]{}, 14));
                }
            });

            TextView btnCancel = setLeftButtonText(StringDecryptor.decrypt2(new byte[]{}, 211));
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportEvent(getContext(), ByteDecoderAlt.decode(new byte[]{}, 92), ByteDecoderAlt.decode(new byte[]{}, 13));
                    // The failure is reported first; cancel() then closes the dialog and, through
                    // PayDialog's cancel listener, the screen.
                    AuthenticManager.getInstance().onVerifyFailed(101);
                    cancel();
                }
            });
            LOG.d(ByteDecoderAlt.decode(new byte[]{}, 44), StringDecryptor.decrypt2(new byte[]{}, 147));
        }

        @Override
        public void onBackPressed() {
            // The default Dialog back handling cancels the dialog, which fires the finish
            // listener; the event and failure code 101 follow.
            super.onBackPressed();
            reportEvent(getContext(), ByteDecoderAlt.decode(new byte[]{}, 86), ByteDecoderAlt.decode(new byte[]{}, 150));
            AuthenticManager.getInstance().onVerifyFailed(101);
        }
    }

    /**
     * Dialog that asks the user to confirm a payment, then fetches the pay info, starts the
     * payment and reports success or the result code to AuthenticManager.
     */
    public static class PayConfirmDialog extends BaseDialog {

        public PayConfirmDialog(Context context) {
            super(context);
            setupViews();
        }

        public void setupViews() {
            setTitleText(StringDecryptor.decrypt2(new byte[]{}, 26));
            setContent(ByteDecoderAlt.decode(new byte[]{}, 33));
            TextView btnConfirm = setRightButtonText(StringDecryptor.decrypt2(new byte[]{}, 14));
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportEvent(getContext(), StringDecryptor.decrypt2(new byte[]{}, 126), ByteDecoderAlt.decode(new byte[]{}, 244));
                    // dismiss(), not cancel(), hides the dialog without firing PayDialog's finish
                    // listener, so the host Activity stays alive for the asynchronous pay calls
                    // below.
                    dismiss();
                    //发送支付指令
                    CommonParams params = new CommonParams();
                    // Copies the current verification params into a fresh CommonParams for the pay
                    // command; the command is also given this app's package name.
                    params.fillFrom(AuthenticManager.getInstance().getParams());
                    UnionSdkManager.getInstance().sendPayCommand(params, new PayInfoCallback() {
                        @Override
                        public void onPayInfo(VivoPayInfo info) {
                            // Without pay info, code 105 is reported and cancel() closes the
                            // screen through the listener.
                            if (info == null) {
                                AuthenticManager.getInstance().onVerifyFailed(105);
                                cancel();
                                return;
                            }

                            //发起支付
                            Activity host = (Activity) getHostContext();
                            LOG.d(ByteDecoderAlt.decode(new byte[]{}, 222), ByteDecoderAlt.decode(new byte[]{}, 34));
                            SdkManager.getInstance().getProxyClient().payV2(host, info, new VivoPayCallback() {
                                @Override
                                public void onVivoPayResult(int resultCode, OrderResultInfo orderNo) {
                                    // resultCode 0 counts as success. Any other value is passed
                                    // through unchanged, so a result of 3 calls onVerifyFailed(3).
                                    if (resultCode == 0) {
                                        AuthenticManager.getInstance().onVerifyOk();
                                    } else {
                                        AuthenticManager.getInstance().onVerifyFailed(resultCode);
                                    }
                                    // cancel() on the already dismissed dialog still fires the
                                    // cancel listener, so the screen finishes after every pay
                                    // result.
                                    cancel();
                                }
                            });
                        }
                    }, getContext().getPackageName());
                }
            });

            TextView btnCancel = setLeftButtonText(StringDecryptor.decrypt2(new byte[]{}, 63));
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportEvent(getContext(), StringDecryptor.decrypt2(new byte[]{}, 104), ByteDecoderAlt.decode(new byte[]{}, 180));
                    // Here cancel() runs before failure code 106 is reported, the reverse of
                    // HelpDialog's cancel button.
                    cancel();
                    AuthenticManager.getInstance().onVerifyFailed(106);
                }
            });

            LOG.d(ByteDecoderAlt.decode(new byte[]{}, 198), ByteDecoderAlt.decode(new byte[]{}, 125));
        }

        @Override
        public void onBackPressed() {
            // The default handling cancels the dialog and finishes the screen; code 106 is then
            // reported, as with the cancel button.
            super.onBackPressed();
            reportEvent(getContext(), StringDecryptor.decrypt2(new byte[]{}, 39), StringDecryptor.decrypt2(new byte[]{}, 254));
            AuthenticManager.getInstance().onVerifyFailed(106);
        }
    }
}
