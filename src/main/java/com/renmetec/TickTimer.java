/*
 * CountDownTimer that keeps the CountdownView it was created for in a final field and passes the
 * total time and tick interval straight to the superclass; its onTick and onFinish are native.
 */
package com.renmetec;

import android.os.CountDownTimer;
import android.support.util.i6vv;

public class TickTimer extends CountDownTimer {
    public final CountdownView view;

    static {
        i6vv.classes2Init0(215);
    }

    public TickTimer(CountdownView view, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.view = view;
    }

    @Override
    public native void onTick(long millisUntilFinished);

    @Override
    public native void onFinish();
}
