package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * Puts a picture in a line of text in place of a character, after a left margin and lowered by a
 * top margin (px).
 */
public class IconSpan extends ReplacementSpan {
    private final Bitmap bitmap;
    private final int leftMargin;
    private final int topMargin;

    public IconSpan(Context context, Bitmap bitmap, int leftMargin, int topMargin) {
        this.bitmap = bitmap;
        this.leftMargin = leftMargin;
        this.topMargin = topMargin;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return bitmap == null ? 0 : bitmap.getWidth() + leftMargin;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, x + leftMargin, top + topMargin, paint);
        }
    }
}
