/*
 * Detects GIF and AVIF files by their header bytes and decodes image files into a Movie or a
 * Bitmap sized for an ImageView. loadImage picks the route: the AVIF decoder (gated by
 * ThrottleGate, which is told the outcome of each attempt) or BitmapFactory through
 * decodeSampledFile. Both Bitmap routes share one sizing chain: computeTargetSize picks a target
 * from the view or the screen, computeSampleSize picks an integer downscale factor, and
 * scaleBitmap does an exact resize when the target asks for one. Failures are logged and returned
 * as null rather than thrown, except in readBytes, which lets IOException reach its caller.
 */
package ads.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Movie;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.libavif.AvifDecoder;
import com.tencent.libavif.AvifImage;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import ads.cache.CachedResource;
import ads.cache.check.FileValidator;
import ads.core.AppContextHolder;
import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

/**
 * All members are static and the class keeps no fields, so the only state these methods share
 * lives in the ThrottleGate singleton and the app preferences.
 */
public class ImageLoader {

    /**
     * Returns false for a null file, a missing file or one shorter than six bytes, each checked
     * before the file is opened. Any exception while reading is logged and leaves the result
     * false.
     */
    public static boolean isGif(File file) {
        String e;
        if (file == null) {
            e = StringDecryptor.decrypt2(new byte[] {}, 44);
            DebugLog.warn(e);
            return false;
        }

        if (!file.exists()) {
            e = file.getAbsolutePath() + StringDecryptor.decrypt2(new byte[] {}, 195);
            DebugLog.warn(e);
            return false;
        }

        if (file.length() < 6) {
            e = file.getAbsolutePath() + ByteDecoderAlt.decode(new byte[] {}, 123) + file.length();
            DebugLog.warn(e);
            return false;
        }

        FileInputStream fis = null;
        boolean result = false;

        try {
            fis = new FileInputStream(file);
            byte[] header = new byte[6];
            // A single read may return fewer bytes than asked for, so the count is checked again
            // even after the length check.
            int bytesRead = fis.read(header);

            if (bytesRead < 6) {
                e = file.getAbsolutePath() + StringDecryptor.decrypt2(new byte[] {}, 49) + bytesRead
                        + StringDecryptor.decrypt2(new byte[] {}, 171);
                DebugLog.warn(e);
                return false;
            }

            // "GIF87a" or "GIF89a" signature
            result = (header[0] == 'G' && header[1] == 'I' && header[2] == 'F' && header[3] == '8'
                    && (header[4] == '7' || header[4] == '9') && header[5] == 'a');

        } catch (Exception ex) {
            DebugLog.error(ex.getMessage(), ex);
        } finally {
            // Runs on every path, including the early return for a short read, so the stream is
            // always released.
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception ex) {
                    DebugLog.error(ex.getMessage(), ex);
                }
            }
        }

        return result;
    }

    /**
     * Same guard sequence as isGif, but needs twelve bytes. Bytes 4 to 7 must hold the box type
     * and bytes 8 to 11 the brand, while bytes 0 to 3, the box size, are not inspected.
     */
    public static boolean isAvif(File file) {
        String e;
        if (file == null) {
            e = StringDecryptor.decrypt2(new byte[] {}, 111);
            DebugLog.warn(e);
            return false;
        }

        if (!file.exists()) {
            e = file.getAbsolutePath() + StringDecryptor.decrypt2(new byte[] {}, 162);
            DebugLog.warn(e);
            return false;
        }

        if (file.length() < 12) {
            e = file.getAbsolutePath() + StringDecryptor.decrypt2(new byte[] {}, 158) + file.length();
            DebugLog.warn(e);
            return false;
        }

        FileInputStream fis = null;
        boolean result = false;

        try {
            fis = new FileInputStream(file);
            byte[] header = new byte[12];
            int bytesRead = fis.read(header);

            if (bytesRead < 12) {
                e = file.getAbsolutePath() + ByteDecoderAlt.decode(new byte[] {}, 134) + bytesRead
                        + ByteDecoderAlt.decode(new byte[] {}, 11);
                DebugLog.warn(e);
                return false;
            }

            // "ftyp" box followed by the avif brand
            result = header[4] == 'f' && header[5] == 't' && header[6] == 'y' && header[7] == 'p'
                    && (header[8] == 'a' || header[9] == 'v') && header[10] == 'i' && header[11] == 'f';

        } catch (Exception ex) {
            DebugLog.error(ex.getMessage(), ex);
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception ex) {
                    DebugLog.error(ex.getMessage(), ex);
                }
            }
        }

        return result;
    }

    /**
     * Reads the whole file into memory and hands the bytes to Movie.decodeByteArray. Returns null
     * when the file is not a GIF, when decoding fails, or when the result has a zero dimension.
     * Catching Throwable also covers errors such as running out of memory on a large file.
     */
    public static Movie decodeGif(File file) {
        long start = System.currentTimeMillis();
        if (!isGif(file)) {
            return null;
        }

        Movie movie = null;
        FileInputStream fis = null;
        ByteArrayOutputStream bout = null;

        try {
            fis = new FileInputStream(file);
            bout = new ByteArrayOutputStream(1024);

            byte[] buf = new byte[1024];
            int n;
            // The loop also stops if read returns 0, not only at end of stream (-1).
            while ((n = fis.read(buf)) > 0) {
                bout.write(buf, 0, n);
            }
            bout.flush();

            byte[] movieData = bout.toByteArray();
            movie = Movie.decodeByteArray(movieData, 0, movieData.length);
        } catch (Throwable t) {
            DebugLog.error(StringDecryptor.decrypt2(new byte[] {}, 113) + t.getMessage(), t);
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception ex) {
                    DebugLog.error(ex.getMessage(), ex);
                }
            }
            if (bout != null) {
                try {
                    bout.close();
                } catch (Exception ex) {
                    DebugLog.error(ex.getMessage(), ex);
                }
            }
        }

        if (movie != null) {
            long end = System.currentTimeMillis();
            // Used only for the debug line; for example, a 2048-byte file is logged as 2.0 KB.
            float sizeKB = file.length() / 1024f;
            int w = movie.width();
            int h = movie.height();
            int dur = movie.duration();
            DebugLog.debug(String.format(ByteDecoderAlt.decode(new byte[] {}, 148), sizeKB, w, h, dur, (end - start),
                    file.getAbsoluteFile()));

            // A Movie that reports zero width or height is treated as a failed decode.
            if (w == 0 || h == 0) {
                DebugLog.warn(ByteDecoderAlt.decode(new byte[] {}, 133) + w
                        + StringDecryptor.decrypt2(new byte[] {}, 177) + h);
                return null;
            }
        }

        return movie;
    }

    /**
     * Both ThrottleGate checks run before any file I/O. Each outcome is reported back:
     * onAvifDecodeError when the first frame fails or an exception is thrown, onAvifEmptyBitmap
     * for a null bitmap, and onAvifDecodeSuccess otherwise.
     */
    public static Bitmap decodeAvif(File file, ImageView imageView) {
        if (!ThrottleGate.getInstance().isAvifEnabled()) {
            return null;
        }

        if (ThrottleGate.getInstance().isAvifBlocked()) {
            return null;
        }

        DebugLog.log(StringDecryptor.decrypt2(new byte[] {}, 123), StringDecryptor.decrypt2(new byte[] {}, 61));

        long start = System.currentTimeMillis();
        AvifDecoder avifDecoder = null;
        AvifImage avifImage = null;

        try {
            byte[] avifData = readBytes(file);
            avifDecoder = AvifDecoder.fromByteArray(avifData);
            // A non-zero result means the first frame did not decode; the decoder's diagnostic
            // text is appended to the log.
            if (avifDecoder.nextImage() != 0) {
                DebugLog.log(ByteDecoderAlt.decode(new byte[] {}, 206),
                        ByteDecoderAlt.decode(new byte[] {}, 210) + avifDecoder.getDiag());
                ThrottleGate.getInstance().onAvifDecodeError();
                return null;
            }
            int originalWidth = avifDecoder.getWidth();
            int originalHeight = avifDecoder.getHeight();

            TargetSize ts = computeTargetSize(imageView, originalWidth, originalHeight);

            int sampleSize = computeSampleSize(originalWidth, originalHeight, ts.getWidth(), ts.getHeight());
            // Keeps the divisor at least 1, so the divisions below cannot divide by zero or
            // upscale.
            if (sampleSize < 1)
                sampleSize = 1;

            // Example: a 4000x3000 source with a 1080x810 target gives ratios round(3.70)=4 and
            // round(3.70)=4, so the image is decoded at 1000x750.
            avifImage = avifDecoder.getScaledImage(originalWidth / sampleSize, originalHeight / sampleSize);
            Bitmap bitmap = avifImage.getBitmap(true);

            // Set only when computeTargetSize derived one side from the aspect ratio and the
            // source is larger. The sampled bitmap is then scaled to the exact target.
            if (ts.needsResize) {
                bitmap = scaleBitmap(bitmap, ts.getWidth(), ts.getHeight());
            }

            if (bitmap == null) {
                DebugLog.log(StringDecryptor.decrypt2(new byte[] {}, 105),
                        ByteDecoderAlt.decode(new byte[] {}, 125));
                ThrottleGate.getInstance().onAvifEmptyBitmap();
                return null;
            }

            ThrottleGate.getInstance().onAvifDecodeSuccess();
            return bitmap;
        } catch (Exception e) {
            DebugLog.log(StringDecryptor.decrypt2(new byte[] {}, 173),
                    ByteDecoderAlt.decode(new byte[] {}, 160) + e);
            ThrottleGate.getInstance().onAvifDecodeError();
            return null;
        } finally {
            // The finally block runs after the returns inside try as well, so the native decoder
            // and image are released on success and on failure.
            if (avifDecoder != null) {
                avifDecoder.reset();
                avifDecoder.destroy();
            }
            if (avifImage != null) {
                avifImage.destroy();
            }
        }
    }

    /**
     * skipContentCheck forces the AVIF route without reading the header. If that route fails, the
     * method returns null instead of trying BitmapFactory. On API 31 and above it also stores 0
     * under a preference key. Files that are not AVIF go to decodeSampledFile.
     */
    public static Bitmap loadImage(File file, ImageView imageView, boolean skipContentCheck) {
        if (skipContentCheck || isAvif(file)) {
            DebugLog.log(StringDecryptor.decrypt2(new byte[] {}, 228), StringDecryptor.decrypt2(new byte[] {}, 91));
            Bitmap bitmap = decodeAvif(file, imageView);
            if (bitmap != null) {
                return bitmap;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                AppContextHolder.getInstance().getPreferences().putInt(StringDecryptor.decrypt2(new byte[] {}, 94), 0);
            }
            return null;
        }
        return decodeSampledFile(file.getAbsolutePath(), imageView);
    }

    /**
     * Two-pass decode. The first pass, with inJustDecodeBounds, only fills outWidth and outHeight
     * without allocating pixels. Those values size the target and the sample factor for the real
     * decode. RGB_565 asks for 2 bytes per pixel. If the file is unreadable, BitmapFactory reports
     * -1 bounds, the factor becomes 1, and the method returns null without notifying ThrottleGate.
     */
    public static Bitmap decodeSampledFile(String path, ImageView imageView) {
        long start = System.currentTimeMillis();

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeFile(path, opts);

        TargetSize ts = computeTargetSize(imageView, opts.outWidth, opts.outHeight);

        // BitmapFactory rounds inSampleSize down to a power of two, so a factor of 3 decodes at
        // half size.
        opts.inSampleSize = calculateSampleSize(opts, ts.getWidth(), ts.getHeight());
        opts.inJustDecodeBounds = false;

        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        if (ts.needsResize) {
            bitmap = scaleBitmap(bitmap, ts.getWidth(), ts.getHeight());
        }

        if (bitmap != null) {
            ThrottleGate.getInstance().onBitmapDecoded();
        }
        return bitmap;
    }

    /**
     * Each side is taken from the first positive source: the view's measured size, then its layout
     * params, then the screen size. When one side is known and the other is WRAP_CONTENT, the
     * other is derived from the source aspect ratio. Example: a 1200x800 source in a 600-wide view
     * gives height round(800*600/1200)=400, and needsResize is true because 1200>600. In every
     * other case needsResize stays false.
     */
    public static TargetSize computeTargetSize(ImageView imageView, int originalWidth, int originalHeight) {
        TargetSize ts = new TargetSize();
        int width = 0;
        int height = 0;

        if (imageView != null) {
            width = imageView.getWidth();
            height = imageView.getHeight();

            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            if (params != null) {
                if (width <= 0 && params.width > 0) {
                    width = params.width;
                }
                if (height <= 0 && params.height > 0) {
                    height = params.height;
                }

                if (originalWidth > 0 && originalHeight > 0) {
                    if (width > 0 && params.width != ViewGroup.LayoutParams.WRAP_CONTENT
                            && params.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                        height = Math.round((float) (originalHeight * width) / originalWidth);
                        ts.needsResize = originalWidth > width;
                    } else if (height > 0 && params.height != ViewGroup.LayoutParams.WRAP_CONTENT
                            && params.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                        width = Math.round((float) (originalWidth * height) / originalHeight);
                        ts.needsResize = originalHeight > height;
                    }
                }
            }
        }

        // Only sides still non-positive after the view checks fall back to the screen size, read
        // through the app-wide context.
        Context context = AppContextHolder.getInstance().getContext();
        if (width <= 0) {
            width = ResourceConfig.getScreenWidth(context);
        }
        if (height <= 0) {
            height = ResourceConfig.getScreenHeight(context);
        }

        ts.width = width;
        ts.height = height;
        return ts;
    }

    public static int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        return computeSampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
    }

    /**
     * Returns 1 when the source already fits. Otherwise it returns the larger of the two rounded
     * ratios. Example: 3000x2000 into 1080x1920 gives round(2.78)=3 and round(1.04)=1, so 3.
     * Because the ratios are rounded, a ratio of 1.4 gives 1, and the decoded image can stay
     * larger than the target.
     */
    public static int computeSampleSize(int srcWidth, int srcHeight, int reqWidth, int reqHeight) {
        if (srcWidth <= reqWidth && srcHeight <= reqHeight) {
            return 1;
        }
        int widthRatio = Math.round((float) srcWidth / (float) reqWidth);
        int heightRatio = Math.round((float) srcHeight / (float) reqHeight);
        return Math.max(widthRatio, heightRatio);
    }

    /**
     * Returns the input unchanged when it is null, when a target side is zero, or when it already
     * matches. Otherwise x and y are scaled independently, so the output takes the target's aspect
     * ratio, with filtering enabled. The input bitmap is not recycled here.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int targetWidth, int targetHeight) {
        if (bitmap == null || targetWidth == 0 || targetHeight == 0) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width == targetWidth && targetHeight == height) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        float scaleWidth = ((float) targetWidth) / width;
        float scaleHeight = ((float) targetHeight) / height;
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * Loads the whole file into memory in 16 KB chunks. The input stream is closed in finally even
     * when a read throws, and the exception then reaches the caller, which decodeAvif catches.
     */
    public static byte[] readBytes(File file) throws IOException {
        BufferedInputStream in = new BufferedInputStream(new FileInputStream(file));
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        byte[] buf = new byte[16384];
        int n;
        try {
            while ((n = in.read(buf)) != -1) {
                bout.write(buf, 0, n);
            }
        } finally {
            in.close();
        }
        bout.close();
        return bout.toByteArray();
    }

    public static CachedResource loadCachedResource(File file, String cacheKey) {
        // A null file, a missing file or one rejected by FileValidator yields null. Only files
        // that pass all three checks are wrapped with the given key.
        if (file == null || !file.exists() || !FileValidator.isValid(file)) {
            return null;
        }

        return CachedResource.fromFile(file, cacheKey);
    }

    /**
     * A mutable result holder filled by computeTargetSize. needsResize tells callers that an exact
     * scale is needed after sampled decoding.
     */
    public static class TargetSize {
        public int width;
        public int height;
        public boolean needsResize;

        public final int getWidth() {
            return width;
        }

        public final int getHeight() {
            return height;
        }
    }
}
