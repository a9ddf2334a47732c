/*
 * Single-line text tag for ad pages. The constructor fixes vertical centring, one line and end
 * ellipsis, and setTagContent places an optional icon beside the text and joins the title and
 * message. Background, text size in sp and colour come through separate setters that may be called
 * in any order.
 */
package com.vivo.ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Small tag over an ad page: the advertiser's icon, then its title and a message.
 */
public class AdTagView extends TextView {

    public AdTagView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setTagBackground(Drawable background) {
        setBackground(background);
    }

    /** Text size in sp and colour. */
    public void setTextStyle(int sizeSp, int color) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        setTextColor(color);
    }

    public void setTagContent(Bitmap icon, String title, String message, boolean iconRight) {
        // A null bitmap gives a null drawable, which clears any icon left by an earlier call.
        Drawable drawable = icon == null ? null : new BitmapDrawable(getResources(), icon);
        if (iconRight) {
            setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        // Null or empty parts are skipped, and the space goes in only between two present parts.
        // Title "App" with message "Open" gives "App Open", a message alone gives "Open", and both
        // empty give empty text.
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(title)) {
            text.append(title);
        }
        if (!TextUtils.isEmpty(message)) {
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(message);
        }
        setText(text);
    }
}
