/*
 * A click listener bound through a final field to one OnboardingView, with the same shape as
 * OnboardingClickDelegate; its onClick is native.
 */
package ad.banner.view;

import android.support.util.i6vv;
import android.view.View;

public final class OnboardingTapDelegate implements View.OnClickListener {

    static {
        i6vv.classes2Init0(923);
    }

    public final OnboardingView onboardingView;

    public OnboardingTapDelegate(OnboardingView onboardingView) {
        this.onboardingView = onboardingView;
    }

    @Override
    public final native void onClick(View view);
}
