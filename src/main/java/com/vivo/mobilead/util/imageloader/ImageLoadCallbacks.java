package com.vivo.mobilead.util.imageloader;

import android.graphics.Bitmap;

import com.vivo.mobilead.model.VivoAdError;

import java.io.File;

/* Callbacks of ImageLoader: a picture arrives as a bitmap, a gif as its bytes and cached file, or the load fails. */
public class ImageLoadCallbacks {

    public interface ImageLoadListener {
        void onImageLoaded(String url, Bitmap bitmap);

        void onFileLoaded(String url, byte[] bytes, File file);

        void onError(VivoAdError error);
    }

    /* The listener form the views extend; each view overrides the names it uses for the three outcomes. */
    public abstract static class ImageCallback implements ImageLoadListener {

        @Override
        public void onImageLoaded(String url, Bitmap bitmap) {
            onLoaded(url, bitmap);
            onBitmapLoaded(url, bitmap);
            onLoadSuccess(url, bitmap);
            onSuccess(url, bitmap);
        }

        @Override
        public void onFileLoaded(String url, byte[] bytes, File file) {
            onGifLoaded(url, bytes, file);
            onSuccess(url, bytes, file);
        }

        @Override
        public void onError(VivoAdError error) {
            onFailure(error);
            onLoadFailed(error);
        }

        public void onLoaded(String url, Bitmap bitmap) {
        }

        public void onBitmapLoaded(String url, Bitmap bitmap) {
        }

        public void onLoadSuccess(String url, Bitmap bitmap) {
        }

        public void onSuccess(String url, Bitmap bitmap) {
        }

        public void onGifLoaded(String url, byte[] bytes, File file) {
        }

        public void onSuccess(String url, byte[] bytes, File file) {
        }

        public void onFailure(VivoAdError error) {
        }

        public void onLoadFailed(VivoAdError error) {
        }
    }
}
