/*
 * Both methods return null instead of throwing for a null context or name, a missing asset, or a
 * failed decode.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

/* Loads the library's bundled images from the app's assets; null when an image is missing or unreadable. */
public class ImageAssetLoader {

    public static Bitmap loadBitmap(Context context, String assetName) {
        if (context == null || assetName == null) {
            return null;
        }
        // try-with-resources closes the asset stream on every path. decodeStream itself returns
        // null for data it cannot decode.
        try (InputStream in = context.getAssets().open(assetName)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    public static Drawable loadDrawable(Context context, String assetName) {
        Bitmap bitmap = loadBitmap(context, assetName);
        // Uses the context's resources, so the drawable takes the screen density.
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }
}
