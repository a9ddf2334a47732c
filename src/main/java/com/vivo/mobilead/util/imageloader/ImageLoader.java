/*
 * Entry point for image loading: it rejects empty URLs and hands all other work to the shared task
 * pool as a LoadRunnable. It also owns a static URL-to-task map and a HandlerThread. The thread's
 * handler serializes the attach and remove steps that LoadRunnable performs on that map.
 */
package com.vivo.mobilead.util.imageloader;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.util.AsyncExecutor;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.concurrent.ConcurrentHashMap;

public class ImageLoader {

    private static volatile ImageLoader instance;

    /**
     * The map is static, so it is shared across instances. It maps each URL to its in-flight
     * ImageLoadTask.
     */
    private static ConcurrentHashMap<String, ImageLoadTask> tasks = new ConcurrentHashMap<>();
    private HandlerThread thread;
    private Handler handler;

    public static ConcurrentHashMap<String, ImageLoadTask> getTasks() {
        return tasks;
    }

    private ImageLoader() {
        // The thread is started before getLooper, which waits until the looper exists, so the
        // handler is bound to a running thread.
        this.thread = new HandlerThread(StringDecryptor.decrypt(new byte[]{}, 165));
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    public static Handler getHandler(ImageLoader loader) {
        return loader.handler;
    }

    public void load(String url) {
        load(url, null);
    }

    public void load(final String url, final ImageLoadCallbacks.ImageLoadListener listener) {

        // A null or empty URL posts error 40219 to the main thread, if a listener was given, and
        // creates no task.
        if (TextUtils.isEmpty(url)) {
            AsyncExecutor.runOnMainThread(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    if (listener != null) {
                        listener.onError(new VivoAdError(ByteDecoderAlt.decode(new byte[]{}, 94), 40219));
                    }
                }
            });
            return;
        }

        AsyncExecutor.executeOnTaskPool(new LoadRunnable(this, url, listener));
    }

}
