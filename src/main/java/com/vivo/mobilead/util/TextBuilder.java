/*
 * Builds one styled text from up to three optional parts appended in order, colouring only the
 * middle part with the colour ColorUtils.parseColor gives for the colour string; a null part is
 * skipped, so three nulls give an empty result.
 */
package com.vivo.mobilead.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * A line of text whose middle part stands out in a colour (#RRGGBB text).
 */
public class TextBuilder {

    public static CharSequence build(String before, String highlighted, String after, String color) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (before != null) {
            text.append(before);
        }
        if (highlighted != null) {
            // Taking the length before appending makes the span cover just the highlighted text:
            // with before "Get " and highlighted "50%", the span runs from 4 to 7.
            int start = text.length();
            text.append(highlighted);
            // Exclusive ends keep the after text, appended next, out of the colour.
            text.setSpan(new ForegroundColorSpan(ColorUtils.parseColor(color)), start, text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (after != null) {
            text.append(after);
        }
        return text;
    }
}
