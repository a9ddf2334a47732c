/*
 * Activity delegate that shows a single error message dialog and gives the user one way out.
 * onCreate reads the message from the delegate's params map and shows an ErrorMessageDialog built
 * from it. That dialog falls back to a fixed text when the message is empty, ignores the back key,
 * and its right button calls Helpers.killCurrentProcess. The delegate's own back handling only
 * logs and returns true without calling the superclass.
 */
package com.vivo.sdkplugin.dialog;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.vivo.unionsdk.ui.ActivityDelegate;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.Map;

public class ErrorDialog extends ActivityDelegate {

    public ErrorDialog(Activity activity, Map<String, String> map) {
        super(activity, map);
    }

    @Override
    public void onResume() {
        super.onResume();
        LOG.d(ByteDecoderAlt.decode(new byte[]{}, 114), StringDecryptor.decrypt2(new byte[]{}, 51));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The value is null when the key is absent; the dialog handles that case with
        // TextUtils.isEmpty.
        String msg = params.get(ByteDecoderAlt.decode(new byte[]{}, 212));

        ErrorMessageDialog dialog = new ErrorMessageDialog(activity, msg);
        dialog.show();

    }

    @Override
    public boolean onBackPressed() {
        LOG.d(ByteDecoderAlt.decode(new byte[]{}, 193), StringDecryptor.decrypt2(new byte[]{}, 75));
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns the same style value, 1, as PayDialog.
     */
    @Override
    public int getStyleType() {
        return 1;
    }

    /**
     * Dialog with a fixed title, the given message and one right-hand button; the left button gets
     * no text or listener here.
     */
    public static class ErrorMessageDialog extends BaseDialog {

        public String message;

        public ErrorMessageDialog(Context context, String message) {
            super(context);
            // message is assigned after super(), so it is still null while initLayout and
            // bindViews run; setupViews must come after this line.
            this.message = message;
            setupViews();
        }

        @Override
        public void initLayout() {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            DialogLayout layout = new DialogLayout(context, DialogLayout.DialogStyle.DEFAULT);
            setContentView(layout, layout.getDefaultLayoutParams());
            this.layout = layout;
        }

        public void setupViews() {
            setTitleText(ByteDecoderAlt.decode(new byte[]{}, 58));
            // Covers both null and empty messages.
            if (TextUtils.isEmpty(message)) {
                message = StringDecryptor.decrypt2(new byte[]{}, 15);
            }
            setContent(message);
            View contentView = getContentView();
            // Sets a 16dp left inset converted to pixels for the current screen, for example 32 px
            // at density 2.0. The top, right and bottom padding are set to 0.
            if (contentView instanceof TextView) {
                contentView.setPadding(
                        (int) TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                16,
                                context.getResources().getDisplayMetrics()
                        ),
                        0,
                        0,
                        0);
            }
            // This is the only exit the dialog offers: clicking ends the process through
            // Helpers.killCurrentProcess instead of dismissing the dialog.
            setRightButtonText(StringDecryptor.decrypt2(new byte[]{}, 182)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Helpers.killCurrentProcess();
                }
            });
        }

        // The back key is ignored for this dialog.
        @Override
        public void onBackPressed() {
        }
    }
}
