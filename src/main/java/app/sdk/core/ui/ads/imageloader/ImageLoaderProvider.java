/*
 * Shows a bundled image by looking up an app resource by name and type and setting it on an
 * ImageView through one shared instance, reporting either outcome to an optional listener.
 */
package app.sdk.core.ui.ads.imageloader;

import android.content.Context;
import android.widget.ImageView;

import app.image.load.ImageLoader;

/**
 * Shows the ads SDK's built-in images: an app resource found by name and type.
 */
public class ImageLoaderProvider {
    private static final ImageLoaderProvider INSTANCE = new ImageLoaderProvider();

    public static ImageLoaderProvider getInstance() {
        return INSTANCE;
    }

    public void load(String name, ImageView view, ImageLoader.ImageLoadListener callback, String type) {
        Context context = view.getContext();
        // Searches only the app's own package, in the view's context; getIdentifier returns 0 when
        // no resource of that name and type exists.
        int id = context.getResources().getIdentifier(name, type, context.getPackageName());
        // On no match the view keeps its current image, and oooOo0 receives the name and type.
        if (id == 0) {
            if (callback != null) {
                callback.oooOo0(name, type);
            }
            return;
        }
        view.setImageResource(id);
        if (callback != null) {
            // On success oO0OOO0 receives the name, with null as its second argument.
            callback.oO0OOO0(name, null);
        }
    }
}
