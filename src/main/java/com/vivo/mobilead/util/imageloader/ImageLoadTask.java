/*
 * Makes sure an image URL is in the disk cache, downloading it once if absent, then reads it back
 * as a Bitmap. URLs ending with one decoded suffix are read instead as bytes plus a File.
 * LoadRunnable submits it, waits for the AdImageResult and then calls one deliver method. That
 * method posts each collected listener onto the main thread and empties the list. Listeners
 * accumulate through the constructor and addCallback while a load for the same URL is in flight.
 */
package com.vivo.mobilead.util.imageloader;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.io.DiskCache;
import com.vivo.mobilead.model.AdImageResult;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.request.CacheRequest;
import com.vivo.mobilead.request.HttpRequestTask;
import com.vivo.mobilead.request.RequestException;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.util.Logger;
import com.vivo.mobilead.util.AsyncExecutor;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;

public class ImageLoadTask implements Callable<AdImageResult> {

    /**
     * Holds the URL and the first callback, read through Builder's static accessors.
     */
    public ImageLoadTask.Builder config;

    /**
     * A Vector, so each single add or clear is synchronized. Listeners are attached from the
     * loader's handler thread while delivery runs on a pool thread.
     */
    public List<ImageLoadCallbacks.ImageLoadListener> callbacks;

    public ImageLoadTask(ImageLoadTask.Builder config) {
        this.config = config;
        callbacks = new Vector<>();
        // A null callback is not added, so a load without a listener starts with an empty list.
        if (ImageLoadTask.Builder.getCallback(config) != null) {
            callbacks.add( ImageLoadTask.Builder.getCallback(config));
        }
    }

    @Override
    public AdImageResult call() {
        String url = Builder.getUrl(config);
        boolean isGif = !TextUtils.isEmpty(url) && url.endsWith(ByteDecoderAlt.decode(new byte[]{}, 231));
        // The cache is checked first; on a hit, no network request is made.
        boolean hasInCache = DiskCache.getInstance().hasInMainCache(url);
        AdImageResult result = new AdImageResult();
        if(!hasInCache) {
            CacheRequest request = new CacheRequest(url, null);
            HttpRequestTask requestTask = new HttpRequestTask(request);
            try {
                Object resultObj = requestTask.fetchWithRetry(1);
                // A response size of zero or less is reported as error 40214. Other result types
                // fall through to reading the cache.
                if (resultObj instanceof CacheRequest.ResponseSize) {
                    if (((CacheRequest.ResponseSize) resultObj).length <= 0) {
                        result.error = new VivoAdError(StringDecryptor.decrypt(new byte[]{}, 99), 40214);
                        return result;
                    }
                }
            } catch (RequestException e) {
                // A request failure is logged with its message and also reported as error 40214.
                String msg = ByteDecoderAlt.decode(new byte[]{}, 113) + e.getMessage();
                Logger.logWarning(ByteDecoderAlt.decode(new byte[]{}, 43), msg);
                result.error = new VivoAdError(StringDecryptor.decrypt(new byte[]{}, 64), 40214);
                return result;
            }
        }

        // The suffix test from the start of call decides the read path, and LoadRunnable repeats
        // it to pick the matching deliver method.
        if(!isGif) {
            result.bitmap = DiskCache.getInstance().getBitmap(url);
        } else {
            // The File is read only on API 28 and above. Below that, result.file stays null and
            // only the bytes are filled.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                result.file = DiskCache.getInstance().getFile(url);
            }
            result.bytes = DiskCache.getInstance().getBytes(url);
        }

        return result;

    }

    public void addCallback(ImageLoadCallbacks.ImageLoadListener callback) {
        callbacks.add(callback);
    }

    /**
     * Each listener gets its own main-thread post. The list is then cleared, so a second delivery
     * reaches no one. Exceptions raised while posting are caught and logged.
     */
    public void deliverBitmap(final Bitmap bitmap) {
        try {
            for (final ImageLoadCallbacks.ImageLoadListener listener : callbacks) {
                if (listener != null) {
                    post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            listener.onImageLoaded( ImageLoadTask.Builder.getUrl(config), bitmap);
                        }
                    });
                }
            }
            callbacks.clear();
        } catch (Exception e) {
            String msg = e.getMessage();
            Logger.logWarning(ByteDecoderAlt.decode(new byte[]{}, 252), msg);
        }
    }

    public void deliverFile(final byte[] bytes, final File file) {
        try {
            for (final ImageLoadCallbacks.ImageLoadListener listener : callbacks) {
                if (listener != null) {
                    post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            listener.onFileLoaded(Builder.getUrl(config), bytes, file);
                        }
                    });
                }
            }
            callbacks.clear();
        } catch (Exception e) {
            String msg = e.getMessage();
            Logger.logWarning(StringDecryptor.decrypt(new byte[]{}, 46), msg);
        }
    }

    /**
     * Works like deliverBitmap but without a try/catch, so an exception while posting propagates
     * to the caller and the list is not cleared.
     */
    public void deliverError(final VivoAdError error) {
        for (final ImageLoadCallbacks.ImageLoadListener listener : callbacks) {
            if (listener != null) {
                post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        listener.onError(error);
                    }
                });
            }
        }
        callbacks.clear();
    }

    private void post(SafeRunnable task) {
        AsyncExecutor.runOnMainThread(task);
    }

    /**
     * Collects the URL and an optional first listener. build passes this builder to the task,
     * which reads it through getUrl and getCallback.
     */
    public static class Builder {

        @NonNull
        private String url;
        private ImageLoadCallbacks.ImageLoadListener callback;

        public Builder(String url) {
            setUrl(url);
        }

        public static ImageLoadCallbacks.ImageLoadListener getCallback( ImageLoadTask.Builder builder) {
            return builder.callback;
        }

        public static String getUrl(ImageLoadTask.Builder builder) {
            return builder.url;
        }

        public ImageLoadTask.Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public ImageLoadTask.Builder setCallback(ImageLoadCallbacks.ImageLoadListener callback) {
            this.callback = callback;
            return this;
        }

        public ImageLoadTask build() {
            return new ImageLoadTask(this);
        }

    }
}
