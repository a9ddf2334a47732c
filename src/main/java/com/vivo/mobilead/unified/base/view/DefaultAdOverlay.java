/*
 * Overlay that stacks the ad title, a close button and a continue button in a centred vertical
 * column. Either button dismisses the overlay first and then reports its action code, with the
 * button's screen position, to the listener.
 */
package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.unified.base.view.overlay.AdOverlay;
import com.vivo.mobilead.unified.base.view.overlay.event.OverlayEvent;
import com.yh.xckpjm.vivo.R;

/**
 * Overlay asking a user who leaves a reward video early whether to close it (501) or go on (502).
 */
public class DefaultAdOverlay extends AdOverlay<AdItem> {

    protected final TextView titleView;
    /**
     * Protected so CountdownAdOverlay can keep the close button disabled until its delay has
     * passed.
     */
    protected final Button closeButton;

    public DefaultAdOverlay(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        titleView = new TextView(context);
        content.addView(titleView);
        closeButton = new Button(context);
        closeButton.setText(R.string.ad_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(501, v);
            }
        });
        content.addView(closeButton);
        Button continueButton = new Button(context);
        continueButton.setText(R.string.ad_continue);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(502, v);
            }
        });
        content.addView(continueButton);
        setContentView(content);
        setCancelable(false);
    }

    @Override
    public void bindAd(AdItem ad) {
        // A null ad clears the title instead of leaving the previous one.
        titleView.setText(ad == null ? null : ad.getTitle());
    }

    /**
     * Dismissal happens even with no listener. The reported point is the button's top-left corner
     * on screen; for example, a button at (120, 840) gives OverlayEvent(120, 840), and the third
     * argument is always null.
     */
    private void choose(int action, View v) {
        dismiss();
        if (listener != null) {
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            listener.onOverlayAction(action, new OverlayEvent(location[0], location[1]), null);
        }
    }
}
