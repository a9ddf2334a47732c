/*
 * Plain dialog that applies a theme and a layout, both looked up by resource name. It cannot be
 * cancelled by back or an outside touch, so only code calling dismiss closes it.
 */
package app.privacy.dialog;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;
import app.privacy.util.ResourceUtil;

import android.app.Dialog;
import android.content.Context;

public class StyledDialog extends Dialog {

    public StyledDialog(Context context) {
        super(context);
        int style = ResourceUtil.getStyleId(getContext(), ByteDecoderAlt.decode(new byte[]{},172));
        getContext().setTheme(style);
        setContentView(ResourceUtil.getLayoutId(getContext(), StringDecryptor.decrypt2(new byte[]{}, 26)));
        setCancelable(false);
        setCanceledOnTouchOutside(false);//默认不可点击空白以外区域关闭弹窗
    }
}
