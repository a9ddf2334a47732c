/*
 * Ad click view that, when clicked, packs the inherited touch coordinates into an AdClickParams
 * with the click flag set to true, adds the jump and area data that NativeManager looks up for the
 * clicked view, lets AdUtils fill in callback data, and then passes the result to the widget click
 * listener. The constructors chain from one to two to three arguments, so creating the view in
 * code and inflating it from layout both reach the same base setup.
 */
package com.vivo.mobilead.unified.base.view.adclick;

import app.crypto.StringDecryptor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.ad.view.BaseClickJumpView;
import com.vivo.mobilead.model.AdClickParams;
import com.vivo.mobilead.model.ApiConstants;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.util.AdUtils;

public class AttributeClickJumpView extends BaseClickJumpView implements S9View {
    private String textB3 = StringDecryptor.decrypt2(new byte[]{}, 88);
    private String textD = StringDecryptor.decrypt2(new byte[]{}, 254);
    private String textE = StringDecryptor.decrypt2(new byte[]{}, 250);

    /**
     * Passes a null AttributeSet, which then goes on to the three-argument constructor with
     * defStyleAttr 0.
     */
    public AttributeClickJumpView(Context context) {
        this(context, null);
    }

    @Override
    public void onClick(View v) {
        // Starts empty, so the listener still gets a params object if create or the NativeManager
        // lookups throw. The exception is swallowed.
        AdClickParams adParams = new AdClickParams();
        try {
            adParams =
                    AdClickParams.create(rawX, rawY, localX, localY, true, ApiConstants.AdSlotKey.DEFAULT).setJump(NativeManager.getInstance().handlerJump(v)).setArea(NativeManager.getInstance().getArea(v));
            // If this call throws, adParams already holds the built params, and those are still
            // delivered.
            AdUtils.fillClickCallback(v, adParams);
        } catch (Exception e) {
        }
        if (null != adClickListener) {
            adClickListener.onWidgetClick(v, adParams);
        }
    }

    public AttributeClickJumpView(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * All constructors end here, so base setup runs once whichever entry point is used.
     */
    public AttributeClickJumpView(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
