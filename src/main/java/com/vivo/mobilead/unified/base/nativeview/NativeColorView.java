/*
 * Custom view that fills its whole area with one anti-aliased rounded rectangle. Setting the
 * colour or the radius invalidates the view, so the next onDraw uses the new value.
 */
package com.vivo.mobilead.unified.base.nativeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * Plain rounded block of one colour, drawn for {@link AdColorView}.
 */
public class NativeColorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float borderRadius;

    public NativeColorView(Context context) {
        super(context);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setBorderRadius(float radius) {
        this.borderRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The rectangle is reset from the current size on every draw, so it follows layout changes
        // without allocating a new object.
        bounds.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(bounds, borderRadius, borderRadius, paint);
    }
}
