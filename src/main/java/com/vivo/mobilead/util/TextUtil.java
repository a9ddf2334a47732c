package com.vivo.mobilead.util;

/* Shortens a text to at most the given number of characters. */
public class TextUtil {

    public static String truncate(String text, int maxLength) {
        if (text == null || text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, maxLength);
    }
}
