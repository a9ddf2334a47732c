/*
 * Runnable that pairs a NetworkLoadTask with the Bitmap it produced; both are fixed at
 * construction and read when run is called.
 */
package app.image.load;

import android.graphics.Bitmap;
import android.support.util.i6vv;

public class DeliverTask implements Runnable {
    public final NetworkLoadTask task;
    public final Bitmap bitmap;

    static {
        i6vv.classes2Init0(208);
    }

    public DeliverTask(NetworkLoadTask task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public native void run();
}
