/*
 * Runnable that carries an ImageLoader, a string key and a string value, all set once in the
 * constructor and kept unchanged for run.
 */
package app.image.load;

import android.support.util.i6vv;

public class DiskSaveTask implements Runnable {
    public final ImageLoader loader;
    public final String key;
    public final String value;

    static {
        i6vv.classes2Init0(526);
    }

    public DiskSaveTask(ImageLoader loader, String key, String value) {
        this.loader = loader;
        this.key = key;
        this.value = value;
    }

    @Override
    public native void run();
}
