/*
 * Dialog that applies a theme and a layout found by resource name and blocks back and
 * outside-touch cancel. PrivacyDialog uses it, so only code calling dismiss closes it.
 */
package app.privacy.dialog;

import app.crypto.StringDecryptor;
import app.privacy.util.ResourceUtil;

import android.app.Dialog;
import android.content.Context;

public class WaitDialog extends Dialog {

    public WaitDialog(Context context) {
        super(context);
        int style = ResourceUtil.getStyleId(getContext(), StringDecryptor.decrypt2(new byte[]{}, 199));
        getContext().setTheme(style);
        setContentView(ResourceUtil.getLayoutId(getContext(),StringDecryptor.decrypt2(new byte[]{}, 217)));
        setCancelable(false);
        setCanceledOnTouchOutside(false);//默认不可点击空白以外区域关闭弹窗
    }
}
