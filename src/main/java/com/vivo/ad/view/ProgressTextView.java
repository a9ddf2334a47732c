package com.vivo.ad.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Label of an ad's action (e.g. a download) with its text style set in one call.
 */
public class ProgressTextView extends TextView {

    public ProgressTextView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
    }

    /** Text size in dp and colour. */
    public void setTextStyle(int sizeDp, int color) {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp);
        setTextColor(color);
    }
}
