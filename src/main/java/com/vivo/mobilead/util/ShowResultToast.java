/*
 * Pool task that reports a hybrid result code. It logs a line built from the code and its text
 * from HybridHelper.getResultText, then shows a short toast. The toast text is one of two decoded
 * messages, chosen by whether the code is 0. The Context comes from the launch task held by the
 * callback.
 */
package com.vivo.mobilead.util;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.widget.Toast;

import com.vivo.mobilead.util.thread.SafeRunnable;

public class ShowResultToast extends SafeRunnable {

    public final HybridCallback callback;
    public final int resultCode;

    public ShowResultToast(HybridCallback callback, int resultCode) {
        super();
        this.callback = callback;
        this.resultCode = resultCode;
    }

    @Override
    public void safelyRun() {
        String resultTip = ByteDecoderAlt.decrypt(new byte[]{}, 200)
                + resultCode
                + StringDecryptor.decrypt2(new byte[]{}, 43)
                + HybridHelper.getResultText(resultCode);

        Logger.logInfo(
                StringDecryptor.decrypt2(new byte[]{}, 44), resultTip
        );

        // Code 0 picks the first message; any other code picks the second.
        String text = resultCode == 0 ? StringDecryptor.decrypt2(new byte[]{}, 165) : ByteDecoderAlt.decrypt(new byte[]{}, 19);

        // The callback and its launchTask must both be non-null here, because the context is read
        // through them.
        Toast.makeText(
                callback.launchTask.context,
                text,
                Toast.LENGTH_SHORT
        ).show();
    }
}
