/*
 * A click listener bound through a final field to one OnboardingView; its native onClick holds all
 * of the click handling.
 */
package ad.banner.view;

import android.support.util.i6vv;
import android.view.View;

public final class OnboardingClickDelegate implements View.OnClickListener {

    static {
        i6vv.classes2Init0(300);
    }

    public final OnboardingView onboardingView;

    public OnboardingClickDelegate(OnboardingView onboardingView) {
        this.onboardingView = onboardingView;
    }

    @Override
    public final native void onClick(View view);
}
