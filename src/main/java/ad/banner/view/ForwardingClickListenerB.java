/*
 * Final click handler bound to one PopupAdView, with a native onClick. It differs from the A and C
 * listeners only in the number it passes to classes2Init0.
 */
package ad.banner.view;

import android.support.util.i6vv;
import android.view.View;

public final class ForwardingClickListenerB implements View.OnClickListener {
	public final PopupAdView popupAdView;

	static {
		i6vv.classes2Init0(31);
	}

	public ForwardingClickListenerB(PopupAdView popupAdView) {
		this.popupAdView = popupAdView;
	}

	@Override
	public final native void onClick(View v);
}
