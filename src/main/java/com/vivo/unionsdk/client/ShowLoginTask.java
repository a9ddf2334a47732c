/*
 * Runs a login step: it opens a login web page on the activity held by the step's LoginTask and
 * then reports an event against that activity.
 */
package com.vivo.unionsdk.client;

import app.crypto.StringDecryptor;

import android.app.Activity;

import com.vivo.unionsdk.account.LoginDispatcher;
import com.vivo.unionsdk.info.PayReporter;
import com.vivo.unionsdk.utils.SafetyTask;

public class ShowLoginTask extends SafetyTask {

    /**
     * Gives access to the activity through loginStep.loginTask, which is read when the task runs.
     */
    public final LoginStep loginStep;

    public ShowLoginTask(LoginStep loginStep) {
        this.loginStep = loginStep;
    }

    @Override
    public void doTask() {
        LoginDispatcher dispatcher = LoginDispatcher.getInstance();
        Activity activity = loginStep.loginTask.activity;
        String url = StringDecryptor.decrypt2(new byte[]{}, 30);
        dispatcher.openWebPage(activity, url, 0);

        String eventId = StringDecryptor.decrypt2(new byte[]{}, 55);
        // The report is sent right after the page is requested, on the same thread.
        PayReporter.reportEvent(loginStep.loginTask.activity, eventId);
    }
}
