/*
 * Panel-style ad view that reacts to a click only when a listener is set. It first runs
 * handlePreClick on the inherited clickInfo. It then builds an AdClickParams from the inherited
 * coordinates with the click flag set to true, both scale values set to -1.0, and jump and area
 * data from NativeManager, and passes it to the listener.
 */
package com.vivo.mobilead.unified.base.view.adclick;

import app.crypto.ByteDecoderAlt;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.model.AdClickParams;
import com.vivo.mobilead.model.ApiConstants;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.unified.base.view.BaseClickPanelView;
import com.vivo.mobilead.util.AdUtils;

public class ConditionalClickPanelView extends BaseClickPanelView implements S9View {

    private String textB3 = ByteDecoderAlt.decode(new byte[]{108}, 94);
    private String textD = ByteDecoderAlt.decode(new byte[]{105}, 93);
    private String textE = ByteDecoderAlt.decode(new byte[]{-90}, 147);

    public ConditionalClickPanelView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        // With no listener, neither handlePreClick nor the params building runs.
        if (null != adClickListener) {
            // Runs before the params are built, so any state it changes is in place before the
            // listener is called.
            handlePreClick(clickInfo);
            AdClickParams adParams = new AdClickParams();
            try {
                adParams =
                        AdClickParams.create(rawX, rawY, localX, localY, true, ApiConstants.AdSlotKey.DEFAULT)
                                .setWidthScale(-1.0).setHeightScale(-1.0).setJump(NativeManager.getInstance().handlerJump(v)).setArea(NativeManager.getInstance().getArea(v));
                // Any Throwable from building or filling is swallowed, errors as well as
                // exceptions. The listener then gets either the empty instance or the params built
                // so far.
                AdUtils.fillClickCallback(v, adParams);
            } catch (Throwable t) {
            }
            adClickListener.onWidgetClick(v, adParams);
        }
    }
}
