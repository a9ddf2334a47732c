/*
 * When the command with code 50202 succeeds, reads a numeric result code from the parameters and
 * reports it as the login state through the SDK manager.
 */
package com.vivo.sdkplugin.callback;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;

import com.vivo.unionsdk.account.UnionSdkManager;
import com.vivo.unionsdk.cmd.Callback;
import com.vivo.unionsdk.utils.LOG;

public class ResultCodeCallback extends Callback {

    public ResultCodeCallback() {
        super(50202);
    }

    @Override
    public void doExec(Context context, boolean success) {
        // When success is false, nothing is parsed and no login state is reported.
        if(success) {
            // 103 when an error escapes, 104 when the code cannot be read
            int resultCode = 103;
            try {
                String detail = getParam(ByteDecoderAlt.decrypt(new byte[]{},78));
                String resultCodeStr = getParam(ByteDecoderAlt.decrypt(new byte[]{},211));
                LOG.d(StringDecryptor.decrypt(new byte[]{},160), StringDecryptor.decrypt(new byte[]{},153) + detail + ByteDecoderAlt.decrypt(new byte[]{78, 110, 28, 121, 10, 127, 19, 103, 71, 122, 90},117) + resultCodeStr);
                // Integer.valueOf throws on null or non-numeric text, which lands in the catch and
                // reports 104. For example, "0" reports 0.
                resultCode = Integer.valueOf(resultCodeStr);
            } catch (Exception e) {
                resultCode = 104;
                LOG.e(StringDecryptor.decrypt(new byte[]{},223), StringDecryptor.decrypt(new byte[]{},252)+e);
            } finally {
                // Running this in finally means exactly one login state is reported whether or not
                // parsing failed.
                UnionSdkManager.getInstance().notifyLoginState(resultCode);
            }
        }
    }
}
