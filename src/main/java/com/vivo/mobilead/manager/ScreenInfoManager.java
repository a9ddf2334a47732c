/*
 * Reads the pixel width and height from the display metrics of the first non-null context given,
 * and returns that value from then on.
 */
package com.vivo.mobilead.manager;

import android.content.Context;
import android.util.DisplayMetrics;

import com.vivo.ad.model.ScreenInfo;

/* The size of the screen, read once. */
public class ScreenInfoManager {

    private static volatile ScreenInfoManager instance;

    private ScreenInfo screenInfo;

    public static ScreenInfoManager getInstance() {
        if (instance == null) {
            synchronized (ScreenInfoManager.class) {
                if (instance == null) {
                    instance = new ScreenInfoManager();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized so two first calls build one value; later contexts or rotation change nothing,
     * and a null context before the first read returns null.
     */
    public synchronized ScreenInfo getScreenInfo(Context context) {
        if (screenInfo == null && context != null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            screenInfo = new ScreenInfo(metrics.widthPixels, metrics.heightPixels);
        }
        return screenInfo;
    }
}
