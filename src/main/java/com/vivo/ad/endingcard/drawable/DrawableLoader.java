package com.vivo.ad.endingcard.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.vivo.mobilead.io.DiskCache;
import com.vivo.mobilead.util.ImageAssetLoader;

/**
 * Icons of an ad's card: a cached picture by its key, or one of two bundled pictures (position 1
 * takes the second).
 */
public class DrawableLoader {

    public static Drawable loadByKey(Context context, int position, String key) {
        Bitmap bitmap = DiskCache.getInstance().getBitmap(key);
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }

    public static Drawable loadByNames(Context context, int position, String firstName, String secondName) {
        return ImageAssetLoader.loadDrawable(context, position == 1 ? secondName : firstName);
    }
}
