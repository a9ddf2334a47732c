/*
 * A plugin step that checks the context's required inputs in a fixed order, then either proceeds
 * or reports a failure. Only the first missing value sets the message, so a single problem is
 * logged even when several are present. On failure, AuthenticManager receives code 100 and the
 * chain stops.
 */
package com.vivo.sdkplugin.step;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.text.TextUtils;

import com.vivo.sdkplugin.PluginContext;
import com.vivo.unionsdk.account.AuthenticManager;
import com.vivo.unionsdk.utils.LOG;

public class ParamValidator implements PluginStep {

    @Override
    public void execute(StepContext stepContext) {
        LOG.d(ByteDecoderAlt.decrypt(new byte[]{}, 100), StringDecryptor.decrypt2(new byte[]{}, 167));
        PluginContext pluginContext = (PluginContext) stepContext;
        // An empty string means no problem was found; the isEmpty check below treats it as a pass.
        String errMsg = "";
        // The order decides which message wins. For example, a context with a null activity and an
        // empty token logs only the activity message.
        if (TextUtils.isEmpty(pluginContext.getAppKey())) {
            errMsg = ByteDecoderAlt.decrypt(new byte[]{}, 169);
        } else if (pluginContext.getActivity() == null) {
            errMsg = ByteDecoderAlt.decrypt(new byte[]{}, 181);
        } else if (pluginContext.getCallback() == null) {
            errMsg = StringDecryptor.decrypt2(new byte[]{}, 114);
        } else if (TextUtils.isEmpty(pluginContext.getToken())) {
            errMsg = ByteDecoderAlt.decrypt(new byte[]{}, 62);
        } else if (TextUtils.isEmpty(pluginContext.getClientId())) {
            errMsg = ByteDecoderAlt.decrypt(new byte[]{}, 185);
        } else if (TextUtils.isEmpty(pluginContext.getExtra())) {
            errMsg = ByteDecoderAlt.decrypt(new byte[]{}, 199);
        }
        if (TextUtils.isEmpty(errMsg)) {
            LOG.i(StringDecryptor.decrypt2(new byte[]{}, 73), ByteDecoderAlt.decrypt(new byte[]{}, 204));
            // Returning here means onVerifyFailed is never reached after proceed.
            stepContext.proceed();
            return;
        }
        LOG.i(ByteDecoderAlt.decrypt(new byte[]{}, 201), StringDecryptor.decrypt2(new byte[]{}, 241) + errMsg);
        // The failure goes through the shared AuthenticManager rather than the context callback,
        // which may itself be the null value found above.
        AuthenticManager.getInstance().onVerifyFailed(100);
    }
}
