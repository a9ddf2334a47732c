/*
 * blurAsync moves the work to the pool, where blur shrinks the bitmap and runs boxBlur twice over
 * a pixel array, first along rows and then along columns. The result or failure is then posted
 * back to BlurCallback on the main thread. centerCrop is synchronous and shares no state with the
 * blur path.
 */
package com.vivo.mobilead.util;

import android.graphics.Bitmap;

/* Bitmap helpers of the ad views: a centre crop to a size, and a blur made off the main thread. */
public class BitmapUtils {

    /* Result of blurAsync, delivered on the main thread; views take it under either pair of names. */
    public abstract static class BlurCallback {

        public void onBlurred(Bitmap bitmap) {
        }

        public void onSuccess(Bitmap bitmap) {
        }

        public void onFailed() {
        }

        public void onFailure() {
        }
    }

    /**
     * Scales by the larger ratio so the target is fully covered, then cuts away the centred
     * excess. Example: 400x200 to 100x100 gives scale 0.5 and a 200x200 crop starting at x 100, y
     * 0, which is then scaled to 100x100. Returns source itself when it is null or a size is not
     * positive.
     */
    public static Bitmap centerCrop(Bitmap source, int width, int height) {
        if (source == null || width <= 0 || height <= 0) {
            return source;
        }
        float scale = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());
        // min keeps rounding from asking for a crop one pixel larger than the source.
        int cropWidth = Math.min(source.getWidth(), Math.round(width / scale));
        int cropHeight = Math.min(source.getHeight(), Math.round(height / scale));
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - cropWidth) / 2,
                (source.getHeight() - cropHeight) / 2, cropWidth, cropHeight);
        return Bitmap.createScaledBitmap(cropped, width, height, true);
    }

    // Shrinks the bitmap by the given factor, then box-blurs it with the given radius
    public static void blurAsync(final Bitmap source, final float downScale, final int radius, final BlurCallback callback) {
        AsyncExecutor.executeOnPool(new Runnable() {
            @Override
            public void run() {
                // Any exception in blur, including one from a null source, leaves result null and
                // leads to the failure callbacks.
                Bitmap result = null;
                try {
                    result = blur(source, downScale, radius);
                } catch (Exception e) {
                    Logger.logWarning(BitmapUtils.class.getSimpleName(), String.valueOf(e.getMessage()));
                }
                final Bitmap blurred = result;
                AsyncExecutor.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null callback is only checked here on the main thread, after the blur
                        // work is already done.
                        if (callback == null) {
                            return;
                        }
                        // Both names of each outcome are called in turn, so a subclass should
                        // override only one of each pair.
                        if (blurred != null) {
                            callback.onBlurred(blurred);
                            callback.onSuccess(blurred);
                        } else {
                            callback.onFailed();
                            callback.onFailure();
                        }
                    }
                });
            }
        });
    }

    private static Bitmap blur(Bitmap source, float downScale, int radius) {
        // Factors below 1 are raised to 1, so the image is never enlarged. Each side stays at
        // least 1 pixel; for example, 100x50 with factor 4 becomes 25x13, since 12.5 rounds up.
        float factor = Math.max(1f, downScale);
        int width = Math.max(1, Math.round(source.getWidth() / factor));
        int height = Math.max(1, Math.round(source.getHeight() / factor));
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        // A radius below 1 is treated as 1.
        int r = Math.max(1, radius);
        boxBlur(pixels, width, height, r, true);
        boxBlur(pixels, width, height, r, false);
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        return out;
    }

    // One pass of a box blur along rows (horizontal) or columns, averaging each channel over 2r+1 pixels
    private static void boxBlur(int[] pixels, int width, int height, int r, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < length; i++) {
                // The line is copied first because results are written back into pixels. Reading
                // in place would mix already blurred values into later windows.
                line[i] = pixels[horizontal ? l * width + i : i * width + l];
            }
            for (int i = 0; i < length; i++) {
                int a = 0, red = 0, green = 0, blue = 0, count = 0;
                // The window is clipped at the ends: with r 2, pixel 0 averages 3 values, while a
                // middle pixel averages 5.
                for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++) {
                    int c = line[k];
                    // The unsigned shift keeps alpha positive; a signed shift would turn alpha
                    // above 127 negative.
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    green += (c >> 8) & 0xff;
                    blue += c & 0xff;
                    count++;
                }
                // Integer division truncates each channel's average.
                pixels[horizontal ? l * width + i : i * width + l] =
                        (a / count) << 24 | (red / count) << 16 | (green / count) << 8 | (blue / count);
            }
        }
    }
}
