/*
 * A click listener bound through a final field to one ActionButtonView; its native onClick holds
 * all of the click handling.
 */
package ad.banner.view;

import android.support.util.i6vv;
import android.view.View;

public final class ViewClickDelegate implements View.OnClickListener {

    static {
        i6vv.classes2Init0(125);
    }

    public final ActionButtonView actionButton;

    public ViewClickDelegate(ActionButtonView actionButton) {
        this.actionButton = actionButton;
    }

    @Override
    public final native void onClick(View view);
}
