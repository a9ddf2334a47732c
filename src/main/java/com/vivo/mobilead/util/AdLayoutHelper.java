/*
 * Adds the line naming the developer of the offered app under a card's action button.
 * shouldAddExtraView decides whether the line applies; addExtraView styles it, fills in the text,
 * wires its click, adds it to the parent and returns it so the caller can reuse it.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.model.AdClickParams;
import com.vivo.mobilead.model.ApiConstants;
import com.vivo.mobilead.unified.base.callback.WidgetClickListener;

/* The extra line a card shows under its action button: the developer of the app the ad offers. */
public class AdLayoutHelper {

    /**
     * True only when the context, parent, ad and link info are all present and the developer name
     * is not empty. addExtraView checks none of this, so callers check here first.
     */
    public static boolean shouldAddExtraView(Context context, LinearLayout parent, AdItem adItem) {
        return context != null && parent != null && adItem != null && adItem.getLinkInfo() != null
                && !android.text.TextUtils.isEmpty(AdDisplayUtils.getAppDeveloper(adItem));
    }

    public static TextView addExtraView(Context context, LinearLayout parent, LinearLayout.LayoutParams params, AdItem adItem,
                                        int textSizeDp, TextView extraView, final WidgetClickListener listener) {
        // A view passed in is reused; otherwise a new one is made. Either way it is added to the
        // parent below.
        if (extraView == null) {
            extraView = new TextView(context);
        }
        extraView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeDp);
        extraView.setText(AdDisplayUtils.getAppDeveloper(adItem));
        extraView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The click gets zero coordinates, is marked as not automatic, uses the
                    // default slot key and has the tapped view attached.
                    listener.onWidgetClick(v, AdClickParams.create(0, 0, 0, 0, false, ApiConstants.AdSlotKey.DEFAULT).setView(v));
                }
            }
        });
        parent.addView(extraView, params);
        return extraView;
    }
}
