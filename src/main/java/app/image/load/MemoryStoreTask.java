/*
 * Runnable that binds an ImageLoader, a string key and a Bitmap. Because the fields are final, any
 * thread that later calls run sees them as the constructor set them.
 */
package app.image.load;

import android.graphics.Bitmap;
import android.support.util.i6vv;

public class MemoryStoreTask implements Runnable {
    public final ImageLoader loader;
    public final String key;
    public final Bitmap bitmap;

    static {
        i6vv.classes2Init0(718);
    }

    public MemoryStoreTask(ImageLoader loader, String key, Bitmap bitmap) {
        this.loader = loader;
        this.key = key;
        this.bitmap = bitmap;
    }

    @Override
    public native void run();
}
