/*
 * Image view with a fixed corner radius in pixels, drawn in two ways. A bitmap from setImageBitmap
 * clears the GIF flag and is clipped to a rounded rectangle. A bitmap from setGifData sets the
 * flag and is drawn whole, and then the area outside the rounded rectangle is painted with the
 * overlay colour. decode is shared with subclasses and prefers byte data to the file.
 */
package com.vivo.ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.ImageView;

import java.io.File;

/**
 * Image view with rounded corners that also shows GIF data (its first frame). A GIF is not clipped:
 * its corners are painted over with the overlay colour instead.
 */
public class RoundGifImageView extends ImageView {

    private final int radius;
    private final Path path = new Path();
    private final RectF bounds = new RectF();
    private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean gifShown;

    public RoundGifImageView(Context context, int radius) {
        super(context);
        this.radius = radius;
    }

    public void setGifRoundWithOverlayColor(int color) {
        overlayPaint.setColor(color);
    }

    public void setGifData(byte[] data, File file) {
        Bitmap bitmap = decode(data, file);
        if (bitmap != null) {
            gifShown = true;
            // super is called directly because this class's own setImageBitmap would reset
            // gifShown to false.
            super.setImageBitmap(bitmap);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        gifShown = false;
        super.setImageBitmap(bitmap);
    }

    protected Bitmap decode(byte[] data, File file) {
        // Non-empty bytes win, and the file is tried only when there are none. Null comes back
        // when both are absent or decoding fails.
        if (data != null && data.length > 0) {
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        }
        if (file != null && file.exists()) {
            return BitmapFactory.decodeFile(file.getAbsolutePath());
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.setFillType(Path.FillType.WINDING);
        path.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        if (gifShown) {
            super.onDraw(canvas);
            // INVERSE_WINDING fills everything outside the rounded rectangle, so only the corners
            // are covered, in the Paint's default colour unless setGifRoundWithOverlayColor was
            // called.
            path.setFillType(Path.FillType.INVERSE_WINDING);
            canvas.drawPath(path, overlayPaint);
        } else {
            // save and restore keep the clip from lasting beyond this draw.
            canvas.save();
            canvas.clipPath(path);
            super.onDraw(canvas);
            canvas.restore();
        }
    }
}
