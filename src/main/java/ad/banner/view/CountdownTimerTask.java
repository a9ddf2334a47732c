/*
 * CountDownTimer bound to a CountdownAdView, whose native onTick and onFinish carry the countdown
 * behaviour for that view.
 */
package ad.banner.view;

import android.os.CountDownTimer;
import android.support.util.i6vv;

public class CountdownTimerTask extends CountDownTimer {
    public final CountdownAdView adView;

    static {
        // Registers the native methods of this class
        i6vv.classes2Init0(698);
    }

    /**
     * Standard CountDownTimer timing applies: with a totalTime of 5000 and an interval of 1000,
     * onTick fires about once a second and then onFinish runs.
     */
    public CountdownTimerTask(CountdownAdView adView, long totalTime, long interval) {
        super(totalTime, interval);
        this.adView = adView;
    }

    @Override
    public native void onTick(long millisUntilFinished);

    @Override
    public native void onFinish();
}
