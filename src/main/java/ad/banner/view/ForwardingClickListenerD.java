/*
 * Final click handler bound to one OnboardingView rather than a PopupAdView; the click response is
 * native.
 */
package ad.banner.view;

import android.support.util.i6vv;
import android.view.View;

public final class ForwardingClickListenerD implements View.OnClickListener {
	public final OnboardingView onboardingView;

	static {
		i6vv.classes2Init0(1);
	}

	public ForwardingClickListenerD(OnboardingView onboardingView) {
		this.onboardingView = onboardingView;
	}

	@Override
	public final native void onClick(View v);
}
