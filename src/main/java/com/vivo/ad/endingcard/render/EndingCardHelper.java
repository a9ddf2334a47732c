package com.vivo.ad.endingcard.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Shapes the background picture of an ending card for the way the card shows.
 */
public class EndingCardHelper {

    /**
     * MODE_E and MODE_F backgrounds are used as drawn; a LANDSCAPE card (at the screen's side) gets
     * its left corners rounded, a PORTRAIT card (at the bottom) its top corners, a free-standing
     * CARD all four.
     */
    public enum Mode {
        MODE_E, MODE_F, LANDSCAPE, PORTRAIT, CARD
    }

    /**
     * Background of the given size in the ad's colours: one colour fills it, more make a top-to-bottom
     * gradient; corners rounded by radius (px).
     */
    public static Drawable createDrawable(Context context, float radius, int[] colors, int width, int height) {
        GradientDrawable drawable;
        if (colors != null && colors.length > 1) {
            drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        } else {
            drawable = new GradientDrawable();
            if (colors != null && colors.length == 1) {
                drawable.setColor(colors[0]);
            }
        }
        drawable.setCornerRadius(radius);
        drawable.setSize(width, height);
        return drawable;
    }

    public static Bitmap applyMode(Bitmap source, int radius, Mode mode) {
        if (source == null) {
            return null;
        }
        float[] radii;
        if (mode == Mode.LANDSCAPE) {
            radii = new float[]{radius, radius, 0, 0, 0, 0, radius, radius};
        } else if (mode == Mode.PORTRAIT) {
            radii = new float[]{radius, radius, radius, radius, 0, 0, 0, 0};
        } else if (mode == Mode.CARD) {
            radii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        } else {
            return source.copy(Bitmap.Config.ARGB_8888, false);
        }
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0, 0, paint);
        return out;
    }
}
