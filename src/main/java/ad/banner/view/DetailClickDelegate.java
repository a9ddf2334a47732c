/*
 * A click listener bound through a final field to one DetailOnboardingView; its native onClick
 * holds all of the click handling.
 */
package ad.banner.view;

import android.support.util.i6vv;
import android.view.View;

public final class DetailClickDelegate implements View.OnClickListener {

    static {
        i6vv.classes2Init0(547);
    }

    public final DetailOnboardingView detailView;

    public DetailClickDelegate(DetailOnboardingView detailView) {
        this.detailView = detailView;
    }

    @Override
    public final native void onClick(View view);
}
