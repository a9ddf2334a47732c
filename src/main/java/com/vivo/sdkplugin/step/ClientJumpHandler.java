/*
 * A plugin step that sends the caller's app key, token, client id and extra value through
 * UnionSdkManager's login command, then picks the next move from the result code that arrives
 * later in a callback. Code 0 passes control to the next step through proceed. Code -500 opens a
 * client activity with a URL built from fixed parameters. Any other code goes to the context
 * callback's verifyFailed. Only the 0 branch continues the chain.
 */
package com.vivo.sdkplugin.step;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.app.Activity;

import com.vivo.sdkplugin.PluginContext;
import com.vivo.sdkplugin.callback.ResultCallback;
import com.vivo.sdkplugin.request.ReportRequest;
import com.vivo.unionsdk.account.UnionSdkManager;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;

public class ClientJumpHandler implements PluginStep {

    @Override
    public void execute(StepContext stepContext) {
        LOG.d(ByteDecoderAlt.decrypt(new byte[]{}, 216), ByteDecoderAlt.decrypt(new byte[]{}, 115));
        // The cast throws ClassCastException if this step is run with any other StepContext type.
        final PluginContext pluginContext = (PluginContext) stepContext;
        // The package name is read now and passed as the last argument to sendLoginCommand.
        String pkgName = pluginContext.getActivity().getPackageName();
        ReportRequest reportRequest = new ReportRequest();
        // The four values are stored exactly as the context returns them; this step does not check
        // them for null or emptiness.
        HashMap<String, String> params = new HashMap<>();
        String appKey = pluginContext.getAppKey();
        params.put(StringDecryptor.decrypt2(new byte[]{}, 74), appKey);
        String token = pluginContext.getToken();
        params.put(StringDecryptor.decrypt2(new byte[]{}, 144), token);
        String openId = pluginContext.getClientId();
        params.put(ByteDecoderAlt.decrypt(new byte[]{}, 43), openId);
        String uuid = pluginContext.getExtra();
        params.put(StringDecryptor.decrypt2(new byte[]{}, 114), uuid);
        reportRequest.setParams(params);
        // The result is handled in the callback, after execute has returned; pluginContext is
        // final so the anonymous class can use it there.
        UnionSdkManager.getInstance().sendLoginCommand(reportRequest, new ResultCallback() {

            @Override
            public void onResult(int resultCode) {
                if (resultCode == 0) {
                    pluginContext.proceed();
                } else if (resultCode == -500) {
                    // Server asks for a newer client: open the client's page with the required version
                    Activity activity = pluginContext.getActivity();
                    // This map hides the outer params map. It holds the value 1002 and one more
                    // fixed entry, and it is both appended to the URL and passed to
                    // jumpToClientActivity.
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put(ByteDecoderAlt.decrypt(new byte[]{}, 164), String.valueOf(1002));
                    params.put(ByteDecoderAlt.decrypt(new byte[]{}, 75), ByteDecoderAlt.decrypt(new byte[]{}, 83));
                    String signUrl = UrlHelpers.appendParams(ByteDecoderAlt.decrypt(new byte[]{}, 83), params);
                    final String pkgName = activity.getPackageName();
                    JumpUtils.jumpToClientActivity(activity, signUrl, pkgName, params);
                } else {
                    // Every code other than 0 and -500, positive or negative, reaches verifyFailed
                    // unchanged.
                    pluginContext.getCallback().verifyFailed(resultCode);
                }
            }
        }, pkgName);
    }
}
