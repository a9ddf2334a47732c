/*
 * Reads the context's current display metrics for pixel screen size and dp-to-pixel conversion.
 */
package ads.support;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen metrics of the device.
 */
public class ResourceConfig {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dpToPx(Context context, int dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // 10 dp at density 2.75 is 27.5, which Math.round turns into 28.
        return Math.round(dp * metrics.density);
    }
}
