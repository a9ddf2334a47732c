/*
 * BaseTask whose work step, O0O, has a loader, a URL and the listener to report to. Its type lets
 * it be passed to TaskExecutor's BaseTask methods like any other task.
 */
package app.image.load;

import app.image.task.BaseTask;

import android.support.util.i6vv;

public class NetworkLoadTask extends BaseTask {
    public final ImageLoader loader;
    public final String url;
    public final ImageLoader.ImageLoadListener callback;

    static {
        i6vv.classes2Init0(369);
    }

    public NetworkLoadTask(ImageLoader loader, String url, ImageLoader.ImageLoadListener callback) {
        this.loader = loader;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public native void O0O();
}
