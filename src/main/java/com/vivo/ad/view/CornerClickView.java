package com.vivo.ad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Click area of one of the ad's button styles, or with rounded corners given as the eight radii of
 * {@link Path#addRoundRect(RectF, float[], Path.Direction)}.
 */
public abstract class CornerClickView extends ClickView {

    protected int style;
    private float[] radii;
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public CornerClickView(Context context, int style) {
        super(context);
        this.style = style;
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
