/*
 * Builds GradientDrawable backgrounds for ad views, either a flat fill or a left-to-right
 * two-colour gradient, each with one corner radius. Colours go through ColorUtils.parseColor.
 * Radii are turned from dp to pixels with DensityUtils.dip2px for the given context, so the same
 * dp value gives larger corners on denser screens.
 */
package com.vivo.ad.ui.drawable;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.vivo.mobilead.util.ColorUtils;
import com.vivo.mobilead.util.DensityUtils;

/**
 * Rounded backgrounds of ad cards and buttons; radii in dp, colours as #RRGGBB text.
 */
public class DrawableFactory {

    public static GradientDrawable createRoundBackground(Context context, float radiusDp, String color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ColorUtils.parseColor(color));
        drawable.setCornerRadius(DensityUtils.dip2px(context, radiusDp));
        return drawable;
    }

    public static GradientDrawable createRoundDrawable(Context context, int radiusDp, String color) {
        // The int radius is widened to float and passed on, so both methods build identical
        // drawables.
        return createRoundBackground(context, radiusDp, color);
    }

    /** Left-to-right gradient between two colours. */
    public static GradientDrawable createGradientDrawable(Context context, int radiusDp, String startColor, String endColor) {
        // The order of the colour array sets the direction: startColor is at the left edge and
        // endColor at the right.
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{ColorUtils.parseColor(startColor), ColorUtils.parseColor(endColor)});
        drawable.setCornerRadius(DensityUtils.dip2px(context, radiusDp));
        return drawable;
    }
}
