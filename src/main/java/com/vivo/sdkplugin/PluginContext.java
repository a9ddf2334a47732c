/*
 * Runs the paid-app authentication as a chain of three steps held in one iterator. start() calls
 * proceed(), which hands this object to the next step. The flow advances only when a step calls
 * proceed() again; if it does not, the chain stops there and onVerifyOk is never reached. Once no
 * step remains, AuthenticManager is told the check passed. The getters give the steps the
 * parameters the caller passed to createFlow.
 */
package com.vivo.sdkplugin;

import android.app.Activity;

import com.vivo.sdkplugin.step.ClientJumpHandler;
import com.vivo.sdkplugin.step.ConditionalJumpHandler;
import com.vivo.sdkplugin.step.ParamValidator;
import com.vivo.sdkplugin.step.PluginStep;
import com.vivo.sdkplugin.step.StepContext;
import com.vivo.unionsdk.account.AuthenticManager;
import com.vivo.unionsdk.open.AuthenticCallback;

import java.util.Arrays;
import java.util.Iterator;

/**
 * The paid-app authentication flow: its parameters and its steps (parameters, game-service ability,
 * server check); when the last step passes the app is verified.
 */
public class PluginContext implements StepContext {

    private final AuthenticCallback callback;
    private final Activity activity;
    private final String appKey;
    private final String clientId;
    private final String extra;
    private final String token;
    /**
     * The list order is the order the steps run. The iterator is used up by one pass, so each
     * authentication needs a new object from createFlow.
     */
    private final Iterator<PluginStep> steps = Arrays.<PluginStep>asList(
            new ParamValidator(), new ConditionalJumpHandler(), new ClientJumpHandler()).iterator();

    private PluginContext(AuthenticCallback callback, Activity activity, String appKey, String clientId,
                          String extra, String token) {
        this.callback = callback;
        this.activity = activity;
        this.appKey = appKey;
        this.clientId = clientId;
        this.extra = extra;
        this.token = token;
    }

    /**
     * The accountName argument is stored as extra and comes back from getExtra().
     */
    public static PluginContext createFlow(AuthenticCallback callback, Activity activity, String appKey,
                                           String clientId, String accountName, String token) {
        return new PluginContext(callback, activity, appKey, clientId, accountName, token);
    }

    public void start() {
        proceed();
    }

    @Override
    public void proceed() {
        if (steps.hasNext()) {
            // Passes this object so the step can read the parameters and call proceed() to
            // continue, which may happen from inside execute.
            steps.next().execute(this);
        } else {
            // Reached only after every step has called proceed(); any further proceed() call also
            // lands here.
            AuthenticManager.getInstance().onVerifyOk();
        }
    }

    public AuthenticCallback getCallback() {
        return callback;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getClientId() {
        return clientId;
    }

    public String getExtra() {
        return extra;
    }

    public String getToken() {
        return token;
    }
}
