/*
 * Click handler bound to one ActionButtonView, kept in a final field; its onClick body is native,
 * and the static initializer calls i6vv.classes2Init0 first.
 */
package ad.banner.view;

import android.support.util.i6vv;
import android.view.View;

public class ActionButtonClickListener implements View.OnClickListener {
	public final ActionButtonView actionButtonView;

	static {
		i6vv.classes2Init0(630);
	}

	public ActionButtonClickListener(ActionButtonView actionButtonView) {
		this.actionButtonView = actionButtonView;
	}

	@Override
	public native void onClick(View v);
}
