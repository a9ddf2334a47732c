package com.vivo.mobilead.util;

import android.graphics.Color;

/**
 * Colours that come with an ad as text (#RRGGBB or #AARRGGBB).
 */
public class ColorUtils {

    /** The colour the text names, or transparent when it names none. */
    public static int parseColor(String color) {
        if (color == null) {
            return Color.TRANSPARENT;
        }
        try {
            return Color.parseColor(color.trim());
        } catch (IllegalArgumentException e) {
            return Color.TRANSPARENT;
        }
    }
}
