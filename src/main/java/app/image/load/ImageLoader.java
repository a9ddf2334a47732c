/*
 * Holds the shared state for loading images: an OkHttp client for downloads, a 500-entry LRU map
 * from string keys to string values, and a concurrent map from a key to the listeners waiting on
 * it. The loading, decoding and caching work sits in native instance methods. The public static
 * methods either forward to those methods or return the fields, so any code holding a loader
 * reference can reach them. Results go back through ImageLoadListener.
 */
package app.image.load;

import app.ads.vivo.registry.AdRegistry;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.util.i6vv;
import android.util.LruCache;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import okhttp3.OkHttpClient;

public class ImageLoader extends AdRegistry {

    /**
     * One client serves every download; an OkHttp client keeps its own connection pool and
     * dispatcher, so sharing it avoids setting these up for each request.
     */
    public OkHttpClient httpClient = new OkHttpClient();
    /**
     * LruCache counts each entry as size 1 unless sizeOf is overridden. This cache therefore keeps
     * at most 500 key/value string pairs and evicts the least recently used pair when a new one
     * would exceed that.
     */
    public LruCache<String, String> bitmapCache = new LruCache<>(500);
    /**
     * Maps a key to the listeners waiting on it. The set stores a listener added twice only once,
     * and it iterates over a snapshot, so listeners can be added while callbacks are being
     * delivered.
     */
    public ConcurrentHashMap<String, CopyOnWriteArraySet<ImageLoadListener>> pendingCallbacks = new ConcurrentHashMap<>();

    static {
        i6vv.classes2Init0(185);
    }

    @Deprecated
    public ImageLoader() {
        new LruCache<>(500);
    }

    /**
     * Static bridge: passes its arguments unchanged to the instance method OOooOo. The bridges
     * below follow the same pattern, either forwarding to one instance method or returning one
     * field.
     */
    public static void writeBytes(ImageLoader loader, Context context, String key, byte[] data) {
        loader.OOooOo(context, key, data);
    }

    public static ConcurrentHashMap pendingCallbacksOf(ImageLoader loader) {
        return loader.pendingCallbacks;
    }

    public static Bitmap decodeSampled(ImageLoader loader, Context context, int maxSize, String sourcePath, Bitmap placeholder) {
        return loader.OOOo0o(context, maxSize, sourcePath, placeholder);
    }

    public static void putBitmap(ImageLoader loader, String key, Bitmap bitmap) {
        loader.oooOoo(key, bitmap);
    }

    public static LruCache bitmapCacheOf(ImageLoader loader) {
        return loader.bitmapCache;
    }

    /**
     * The only bridge that needs no loader: it passes the long straight to the static o0ooooo0.
     */
    public static String formatSize(long value) {
        return o0ooooo0(value);
    }

    public static void remove(ImageLoader loader, String key) {
        loader.O0OOo(key);
    }

    public static void writeString(ImageLoader loader, String key, String value) {
        loader.oo0ooO0(key, value);
    }

    public static native ImageLoader O0OOOO();

    public native void ooO0O0o0(Context context, String sourcePath, int maxSize, ImageLoadListener listener);

    public native void O0OOooOO(Context context, String sourcePath, ImageLoadListener listener);

    public native void O0o0OO(Context context, String sourcePath, ImageLoadListener listener);

    public final native Bitmap OOOo0o(Context context, int maxSize, String sourcePath, Bitmap placeholder);

    public static native int O0O0O0O0(BitmapFactory.Options options, int reqWidth, int reqHeight);

    public static native int oo0(BitmapFactory.Options options, int reqWidth, int reqHeight);

    public static native Bitmap OOooO0o0(byte[] data);

    public static native String o0ooooo0(long value);

    public final native boolean O0OOO0o(String key);

    public native boolean OOO0OOO(String key);

    public final native void OOooOo(Context context, String key, byte[] data);

    public final native void oo0ooO0(String key, String value);

    public final native void ooooO0oo(String key, ImageLoadListener listener);

    public final native void oooOoo(String key, Bitmap bitmap);

    public final native void O0OOo(String key);

    public final native void OOOoo(File file);

    // Implementers override one pair (readable or short names); the others do nothing.
    public interface ImageLoadListener {
        default void onBitmapLoaded(String sourcePath, Bitmap bitmap) {}
        default void onLoadFailed(String sourcePath, String message) {}
        default void onImageLoaded(String url, Bitmap bitmap) {}
        default void onImageError(String url, String error) {}
        default void oO0OOO0(String key, Bitmap bitmap) {}
        default void oooOo0(String key, String message) {}
    }
}
