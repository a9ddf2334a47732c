/*
 * Shows a caller-supplied title and content in a StyledDialog. The window is sized to 80% of the
 * display width and moved up by 15% of its height, and a confirm button calls the optional
 * listener and then dismisses the dialog. Nothing is saved, so each showTip call builds and shows
 * a new dialog.
 */
package app.privacy.dialog;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;
import app.privacy.util.ResourceUtil;

import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

public class TipDialog {

    private Context act;
    private TipClickListener mCancelClickListener;
    private TipClickListener mConfirmClickListener;


    public interface TipClickListener{
        void onClick();
    }

    public TipDialog setCancelClickListener(TipClickListener mCancelClickListener) {
        this.mCancelClickListener = mCancelClickListener;
        return this;
    }

    public TipDialog setConfirmClickListener(TipClickListener mConfirmClickListener) {
        this.mConfirmClickListener = mConfirmClickListener;
        return this;
    }

    public TipDialog(Context context){
        this.act = context;
    }

    public void showTip(String title,String content)
    {
        // StyledDialog cannot be cancelled, so the confirm button is the only way this dialog
        // closes.
        final StyledDialog dialog = new StyledDialog(act);
        // The views exist before show() because StyledDialog sets its layout in its constructor;
        // if a name has no match, the id lookup fails and setText below throws.
        TextView tvtitle = dialog.findViewById(ResourceUtil.getId(act.getApplicationContext(),StringDecryptor.decrypt2(new byte[]{}, 243)));
        TextView tvContent = dialog.findViewById(ResourceUtil.getId(act.getApplicationContext(), ByteDecoderAlt.decode(new byte[]{},220)));
        TextView btConfirm = dialog.findViewById(ResourceUtil.getId(act.getApplicationContext(), StringDecryptor.decrypt2(new byte[]{}, 223)));

        dialog.show();
        tvtitle.setText(title);
        tvContent.setHighlightColor(Color.TRANSPARENT);//设置TextView高亮部分背景色为透明
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(content);
        WindowManager windowManager = (WindowManager) act.getSystemService(StringDecryptor.decrypt2(new byte[]{}, 250));
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes(); //获取dialog布局参数
        // With a 1080 by 2400 px display, the width is 864 and y is -360.
        layoutParams.width = (int) (display.getWidth() * 0.8);  //设置宽度
        layoutParams.y = -(int) (display.getHeight() * 0.15);  //设置y位置
        dialog.getWindow().setAttributes(layoutParams);
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional and runs before dismiss.
                if (mConfirmClickListener != null)
                    mConfirmClickListener.onClick();
                //关闭弹窗
                dialog.dismiss();
            }
        });
    }

}
