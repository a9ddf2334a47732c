/*
 * Every value is read from the context's resources, so it follows the current configuration and
 * needs a non-null context.
 */
package com.vivo.mobilead.util;

import android.content.Context;

/* Converts between dp and pixels with the screen density, and reads the screen size and orientation. */
public class DensityUtils {

    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10dp at
        // density 2.75 gives 27.5 + 0.5, which is 28. Negative values truncate toward zero
        // instead.
        return (int) (dp * density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int px2dip(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getOrientation(Context context) {
        // Returns a Configuration.ORIENTATION_* constant.
        return context.getResources().getConfiguration().orientation;
    }
}
