/*
 * A plugin step that asks AuthenticManager whether the installed client supports a given ability.
 * When it does, the step calls proceed; otherwise it opens a client activity and the chain goes no
 * further from here.
 */
package com.vivo.sdkplugin.step;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.app.Activity;

import com.vivo.sdkplugin.PluginContext;
import com.vivo.unionsdk.account.AuthenticManager;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;

public class ConditionalJumpHandler implements PluginStep {

    /**
     * Appends two fixed parameters, one of them the value 1002, to a fixed base URL, then launches
     * the client activity with that URL, the same map and the host activity's package name.
     */
    private void jumpToClientActivity(StepContext stepContext) {
        // The cast throws ClassCastException if the context is not a PluginContext.
        Activity activity = ((PluginContext) stepContext).getActivity();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(ByteDecoderAlt.decrypt(new byte[]{}, 17), String.valueOf(1002));
        params.put(StringDecryptor.decrypt2(new byte[]{}, 212), ByteDecoderAlt.decrypt(new byte[]{}, 169));
        String signUrl = UrlHelpers.appendParams(ByteDecoderAlt.decrypt(new byte[]{}, 13), params);
        JumpUtils.jumpToClientActivity(activity, signUrl, activity.getPackageName(), params);
    }

    @Override
    public void execute(StepContext stepContext) {
        LOG.d(StringDecryptor.decrypt2(new byte[]{}, 199), StringDecryptor.decrypt2(new byte[]{}, 159));
        if (AuthenticManager.getInstance().checkApkAbility2(StringDecryptor.decrypt2(new byte[]{}, 61))) {
            LOG.d(ByteDecoderAlt.decrypt(new byte[]{}, 247), StringDecryptor.decrypt2(new byte[]{}, 21));
            // The return keeps the jump below from also running once the check has passed.
            stepContext.proceed();
            return;
        }
        LOG.d(StringDecryptor.decrypt2(new byte[]{}, 38), StringDecryptor.decrypt2(new byte[]{}, 161));
        jumpToClientActivity(stepContext);
    }
}
