package com.vivo.ad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Click area with rounded corners: either one radius (in px) for all corners, or the eight radii
 * of {@link Path#addRoundRect(RectF, float[], Path.Direction)}.
 */
public abstract class CornerClickView extends ClickView {

    private final float[] radii;
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public CornerClickView(Context context, int radius) {
        this(context, new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
    }

    public CornerClickView(Context context, float[] ratio) {
        super(context);
        this.radii = ratio;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (radii != null && radii.length == 8) {
            bounds.set(0, 0, getWidth(), getHeight());
            clipPath.reset();
            clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        super.dispatchDraw(canvas);
    }
}
