/*
 * Runs on the task pool for one URL and listener. It answers straight from the disk cache when
 * possible; otherwise it joins an in-flight ImageLoadTask for the URL or starts a new one. A new
 * task is awaited for up to 10 seconds and its outcome goes to every attached listener. The shared
 * map in ImageLoader deduplicates concurrent loads, and its attach and remove steps run in posted
 * order on the loader's handler thread.
 */
package com.vivo.mobilead.util.imageloader;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.graphics.Bitmap;
import android.os.Build;

import com.vivo.mobilead.io.DiskCache;
import com.vivo.mobilead.model.AdImageResult;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.util.AsyncExecutor;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class LoadRunnable extends SafeRunnable {

    private final String url;
    private final ImageLoadCallbacks.ImageLoadListener listener;
    private final ImageLoader imageLoader;

    public LoadRunnable(ImageLoader imageLoader, String url, ImageLoadCallbacks.ImageLoadListener listener) {
        this.imageLoader = imageLoader;
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void safelyRun() {
        // url is non-empty here because ImageLoader.load rejects empty URLs before creating this
        // runnable.
        boolean isGif = url.endsWith(StringDecryptor.decrypt(new byte[]{}, 147));
        Bitmap bitmap = null;
        File file = null;
        byte[] bytes = null;

        if(isGif) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                file = DiskCache.getInstance().getFile(url);
            }
            bytes = DiskCache.getInstance().getBytes(url);
        } else {
            bitmap = DiskCache.getInstance().getBitmap(url);
        }

        // On a cache hit, the result is posted to the main thread and no task is created.
        if(bitmap!=null||bytes!=null||file!=null) {
            final byte[] finalBytes = bytes;
            final Bitmap finalBitmap = bitmap;
            final File finalFile = file;
            AsyncExecutor.runOnMainThread(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    if (listener == null) {
                        return;
                    }
                    if(!isGif) {
                        listener.onImageLoaded(url, finalBitmap);
                    } else {
                        listener.onFileLoaded(url, finalBytes, finalFile);
                    }
                }
            });
            return;
        }

        // A load for this url is already running: attach the listener to it
        if (ImageLoader.getTasks().get(url) != null && listener != null) {
            // Attaching runs on the handler thread and re-reads the map there, because the task
            // may already have been removed.
            ImageLoader.getHandler(imageLoader).post(new Runnable() {
                @Override
                public void run() {
                    ImageLoadTask task = ImageLoader.getTasks().get(url);
                    if (task != null) {
                        task.addCallback(listener);
                    }
                }
            });
            return;
        }
        // The new task goes into the map before it is submitted, so later loads for this URL can
        // attach to it.
        final ImageLoadTask task = new ImageLoadTask.Builder(url).setCallback(listener).build();
        ImageLoader.getTasks().put(url, task);

        Future<AdImageResult> future = AsyncExecutor.submit(task);

        try {
            // Example: a download still running after 10 s throws TimeoutException, the catch
            // below delivers error 402110, and the finally block removes the map entry.
            AdImageResult adImageResult = future.get(10000, TimeUnit.MILLISECONDS);
            VivoAdError error = adImageResult.error;
            if(error == null) {
                // The same suffix test as in ImageLoadTask.call picks the deliver method that
                // matches the fields it filled.
                if(!url.endsWith(ByteDecoderAlt.decode(new byte[]{}, 60))) {
                    task.deliverBitmap(adImageResult.bitmap);
                } else {
                    task.deliverFile(adImageResult.bytes, adImageResult.file);
                }
            } else {
                task.deliverError(error);
            }
        } catch (Exception e) {
            if(task != null) {
                task.deliverError(new VivoAdError(ByteDecoderAlt.decode(new byte[]{}, 138), 402110));
            }
        } finally {
            // Removal is posted in finally, so it happens after success, error or timeout. It runs
            // after any attach already queued on the handler.
            ImageLoader.getHandler(imageLoader).post(new Runnable() {
                @Override
                public void run() {
                    ImageLoader.getTasks().remove(url);
                }
            });
        }

    }
}
