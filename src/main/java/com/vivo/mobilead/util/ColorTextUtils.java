package com.vivo.mobilead.util;

/**
 * The coloured-text line of {@link TextBuilder} under the name the app card uses.
 */
public class ColorTextUtils {

    public static CharSequence buildColoredText(String before, String highlighted, String after, String color) {
        return TextBuilder.build(before, highlighted, after, color);
    }
}
