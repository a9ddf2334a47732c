/*
 * Decides whether the privacy consent dialog is needed and shows it when it is. check reads the
 * stored version code and the agreed flag through SpUtil. If the flag is unset or the stored
 * version differs from the app's current version, check shows the dialog; otherwise it calls the
 * confirm listener straight away. The dialog highlights the agreement and policy phrases as links,
 * and its confirm button calls the listener, dismisses the dialog, then saves the version and the
 * flag.
 */
package app.privacy.dialog;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;
import app.privacy.util.AppUtil;
import app.privacy.util.ResourceUtil;
import app.privacy.util.SpUtil;
import app.sdk.codec.storage.util.Logger;
import app.dialog.NativeSdk;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

public class PrivacyDialog {

    private Context act;
    private PrivacyClickListener mCancelClickListener;
    private PrivacyClickListener mConfirmClickListener;

    private static String SP_VERSION_CODE = "privacy_version_code";

    private static String SP_PRIVACY = "privacy_agreed";

    /**
     * These three values are static, so all instances share them and the latest check overwrites
     * them.
     */
    private static boolean isCheckPrivacy;

    private static long versionCode;

    /**
     * Set only by check, and saved when the user confirms. If showPrivacy is called without check
     * in this process, whatever value it holds then is stored, which starts at 0.
     */
    private static long currentVersionCode;//当前版本号


    public interface PrivacyClickListener {
        void onClick();
    }

    public PrivacyDialog setCancelClickListener(PrivacyClickListener mCancelClickListener) {
        this.mCancelClickListener = mCancelClickListener;
        return this;
    }

    public PrivacyDialog setConfirmClickListener(PrivacyClickListener mConfirmClickListener) {
        this.mConfirmClickListener = mConfirmClickListener;
        return this;
    }


    public PrivacyDialog(Context context) {
        this.act = context;
    }

    public void check() {
        //获取当前版本号
        currentVersionCode = AppUtil.getAppVersionCode(act);
        //获取之前储存的版本号
        versionCode = (long) SpUtil.get(act, SP_VERSION_CODE, 0L);
        //是否同意过协议
        isCheckPrivacy = (boolean) SpUtil.get(act, SP_PRIVACY, false);
        // For example, a stored version 3 with agreed true and a current version 4 shows the
        // dialog again, so consent is asked once per version.
        if (!isCheckPrivacy || versionCode != currentVersionCode)
            showPrivacy();
        else {
            if (mConfirmClickListener != null)
                mConfirmClickListener.onClick();
        }
    }

    public void showPrivacy() {
        Logger.log(StringDecryptor.decrypt2(new byte[]{}, 126), StringDecryptor.decrypt2(new byte[]{}, 221));
        showPrivacy(true);
    }

    public void showPrivacy(boolean canceledOnTouchOutside) {
        Logger.log(StringDecryptor.decrypt2(new byte[]{}, 18), StringDecryptor.decrypt2(new byte[]{}, 22));
        // WaitDialog cannot be cancelled by back or an outside touch, so the confirm button is the
        // only path that dismisses it here.
        final WaitDialog dialog = new WaitDialog(act);
        // The lookups work before show() because WaitDialog sets its content view in its
        // constructor.
        TextView tvContent = dialog.findViewById(ResourceUtil.getId(act.getApplicationContext(), StringDecryptor.decrypt2(new byte[]{}, 18)));
        TextView tvWeChat = dialog.findViewById(ResourceUtil.getId(act.getApplicationContext(), StringDecryptor.decrypt2(new byte[]{}, 137)));
        TextView btPrivacyConfirm = dialog.findViewById(ResourceUtil.getId(act.getApplicationContext(), ByteDecoderAlt.decode(new byte[]{}, 210)));

        dialog.show();
        String contentText = act.getResources().getString(ResourceUtil.getStringId(act.getApplicationContext(), StringDecryptor.decrypt2(new byte[]{}, 168)));
        String agreementText = act.getResources().getString(ResourceUtil.getStringId(act.getApplicationContext(), StringDecryptor.decrypt2(new byte[]{}, 82)));
        String policyText = act.getResources().getString(ResourceUtil.getStringId(act.getApplicationContext(), StringDecryptor.decrypt2(new byte[]{}, 31)));
        // Both phrases must appear in contentText, since indexOf returns -1 otherwise and setSpan
        // then throws. Only the first occurrence of each phrase gets styled.
        int agreementStart = contentText.indexOf(agreementText);
        int policyStart = contentText.indexOf(policyText);
        // 实例化SpannableString
        SpannableString spannableString = new SpannableString(contentText);
        spannableString.setSpan(new ForegroundColorSpan(act.getResources().getColor(ResourceUtil.getColorId(act.getApplicationContext(), ByteDecoderAlt.decode(new byte[]{}, 114)))),
                agreementStart, (agreementStart + agreementText.length()), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(act.getResources().getColor(ResourceUtil.getColorId(act.getApplicationContext(), StringDecryptor.decrypt2(new byte[]{}, 97)))),
                policyStart, (policyStart + policyText.length()), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The true flag makes 18 a dp size, so the link text scales with screen density.
        spannableString.setSpan(new AbsoluteSizeSpan(18, true),
                agreementStart, (agreementStart + agreementText.length()), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(18, true),
                policyStart, (policyStart + policyText.length()), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            public void onClick(View widget) {
                NativeSdk.openUserAgreement();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //去掉下划线
                ds.setUnderlineText(false);
            }
        }, agreementStart, (agreementStart + agreementText.length()), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            public void onClick(View widget) {
                NativeSdk.openPrivacyPolicy();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //去掉下划线
                ds.setUnderlineText(false);
            }
        }, policyStart, (policyStart + policyText.length()), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvContent.setHighlightColor(Color.TRANSPARENT);//设置TextView高亮部分背景色为透明
        // Without LinkMovementMethod the ClickableSpans get no clicks.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(spannableString);
        WindowManager windowManager = (WindowManager) act.getSystemService(ByteDecoderAlt.decode(new byte[]{}, 18));
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes(); //获取dialog布局参数
        // On a 1080 by 2400 px display this gives a width of 864 and a y of -360, which lifts the
        // dialog above its default position.
        layoutParams.width = (int) (display.getWidth() * 0.8);  //设置宽度
        layoutParams.y = -(int) (display.getHeight() * 0.15);  //设置y位置
        dialog.getWindow().setAttributes(layoutParams);
        btPrivacyConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the version and flag are saved, so if it throws,
                // consent is not recorded and the dialog appears again next time.
                if (mConfirmClickListener != null)
                    mConfirmClickListener.onClick();
                //关闭弹窗
                dialog.dismiss();
                //存储当前版本号
                SpUtil.put(act, SP_VERSION_CODE, currentVersionCode);
                //存储点击同意操作
                SpUtil.put(act, SP_PRIVACY, true);
            }
        });
    }

}
