/*
 * Keeps downloaded content on disk in three size-limited DiskStore caches, plus a directory of
 * unzipped entries tracked by an in-memory LruCache index, all reached through one process-wide
 * instance. Every URI becomes a storage key through hashKey, so a reader finds an entry only when
 * it passes the same URI the writer used. initCaches must run first: until it does, the store
 * fields, the index and its directory are null, and most readers log and return null, -1, false or
 * an empty string. Writes go through writeStream, which fills an editor and then commits and
 * flushes it. Reads take a Snapshot, open value 0, and close both in a finally block.
 */
package com.vivo.mobilead.io;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.LruCache;

import com.vivo.mobilead.unified.base.callback.FetchCallback;
import com.vivo.mobilead.util.CloseUtils;
import com.vivo.mobilead.util.FetchRunnable;
import com.vivo.mobilead.util.Logger;
import com.vivo.mobilead.util.AsyncExecutor;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public class DiskCache {
    /**
     * Log tag for every warning in this class; the index's eviction listener reaches it through
     * getTag.
     */
    private static final String TAG = ByteDecoderAlt.decode(new byte[]{}, 245);

    /**
     * Opened by openCache type 1 with a 20 MB limit. It backs saveToMainCache and every reader
     * here: bytes, bitmaps, image bounds, sample size and available size. It stays null if opening
     * fails.
     */
    private DiskStore mainCache;

    /**
     * Opened by openCache type 2 with a 10 MB limit; used only by saveToSubCache, hasInSubCache
     * and getSubPath.
     */
    private DiskStore subCache;

    /**
     * Opened by openCache type 3 with a 10 MB limit; used only by saveToTempCache, hasInTempCache
     * and getTempPath.
     */
    private DiskStore tempCache;

    /**
     * Maps a hashed key to the absolute path of an unzipped entry under cacheDir. LruCache counts
     * each entry as size 1 by default, so the limit of 50 passed in initCaches is a number of
     * entries, not bytes.
     */
    private LruCache<String, String> fileIndex;
    /**
     * Set only by openCache type 4. saveToFileCache and getFilePath both build entry paths as this
     * directory, a separator, then the key.
     */
    private File cacheDir;

    public static String getTag() {
        return TAG;
    }

    /**
     * The holder's static field is created on first use of the holder class, and JVM class
     * initialization makes that creation thread-safe. It does not open any store.
     */
    public static class InstanceHolder {
        private static final DiskCache instance = new DiskCache();

        public static DiskCache get() {
            return instance;
        }
    }

    public static DiskCache getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Returns false without reading the stream when tempCache was never opened.
     */
    public boolean saveToTempCache(final String uri, InputStream inputStream) {
        return writeStream(tempCache, uri, inputStream);
    }

    /**
     * Returns true without touching the stream when the index already holds a path for this key,
     * so a repeated URI is not unzipped twice. Otherwise it unzips into cacheDir/key and records
     * the path only when the unzip succeeds. Any exception returns false, including the null index
     * or directory seen before initCaches.
     */
    public boolean saveToFileCache(final String uri, InputStream inputStream) {
        try {
            // generate key
            String key = hashKey(uri);
            if (!TextUtils.isEmpty(fileIndex.get(key))) {
                return true;
            }
            String filePath = cacheDir.getAbsolutePath().concat(File.separator).concat(key);
            boolean result = ZipUtils.unzip(filePath, inputStream);
            if (result) {
                fileIndex.put(key, filePath);
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Asks mainCache for the file of value 0 under the hashed key. Any exception, including a null
     * mainCache, is logged and turns into a null result.
     */
    public File getFile(final String uri) {
        DiskStore.Snapshot snapshot = null;
        try {
            final String key = hashKey(uri);
            return mainCache.getFile(key,0);
        } catch (Exception e) {
            Logger.logWarning(TAG,ByteDecoderAlt.decode(new byte[]{}, 46) + e.getMessage());
        } finally {
            DiskStore.releaseSnapshot(snapshot);
        }
        return null;
    }

    /**
     * Looks in the index first, then falls back to checking the disk path directly. A file found
     * on disk is put back into the index, and that put can evict another entry and delete its
     * files. A miss returns an empty string, not null. There is no guard here, so initCaches must
     * already have set fileIndex and cacheDir.
     */
    public String getFilePath(final String uri) {
        // generate key
        String key = hashKey(uri);
        String cacheKey = fileIndex.get(key);
        if (!TextUtils.isEmpty(cacheKey)) {
            return cacheKey;
        }
        String filePath = cacheDir.getAbsolutePath().concat(File.separator).concat(key);
        File file = new File(filePath);
        if (file.exists()) {
            String absolutePath = file.getAbsolutePath();
            fileIndex.put(key, absolutePath);
            return absolutePath;
        } else {
            return "";
        }
    }

    /**
     * Null or empty input gives an empty key. Otherwise the URI bytes, in the platform default
     * charset, are hashed with the algorithm named by the decoded string and hex-encoded. If that
     * fails, the key falls back to the decimal String.hashCode, which can be negative; for example
     * "a" gives "97". The key must stay deterministic because lookups recompute it.
     */
    public String hashKey(final String uri) {
        String cacheKey;
        if (TextUtils.isEmpty(uri)){
            return "";
        }
        try {
            final MessageDigest digest = MessageDigest.getInstance(ByteDecoderAlt.decode(new byte[]{}, 56));
            digest.update(uri.getBytes());
            cacheKey = toHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            cacheKey = String.valueOf(uri.hashCode());
        }catch (Exception e){
            cacheKey = String.valueOf(uri.hashCode());
        }
        return cacheKey;
    }

    /**
     * The three has* methods differ only in which store they pass to existsIn, so a store that was
     * never opened reads as absent.
     */
    public boolean hasInSubCache(String uri){
        return existsIn(subCache,uri);
    }

    public boolean hasInMainCache(String uri){
        return existsIn(mainCache,uri);
    }

    public boolean hasInTempCache(String uri){
        return existsIn(tempCache,uri);
    }

    /**
     * Private, so the holder owns the only instance; the stores stay null until initCaches runs.
     */
    private DiskCache() {
    }

    /**
     * Each call appends a directory name from a decoded string to the app cache directory. Types 1
     * to 3 take a byte limit, while type 4 takes an entry count for the index. A failure in one
     * call is logged and leaves that field null, but the remaining calls still run.
     */
    public void initCaches(Context context) {
        openCache(1,context,ByteDecoderAlt.decode(new byte[]{}, 17),1,1,20_971_520); //20MB
        openCache(2,context, StringDecryptor.decrypt2(new byte[]{}, 17),1,1,10_485_760); //10MB
        openCache(3,context, StringDecryptor.decrypt2(new byte[]{}, 89),1,1,10_485_760); //10MB
        openCache(4, context, ByteDecoderAlt.decode(new byte[]{}, 108),1, 1, 50); // up to 50 entries
    }

    public boolean saveToMainCache(final String uri, InputStream inputStream) {
        return writeStream(mainCache, uri, inputStream);
    }

    /**
     * Copies value 0 of the main entry into a byte array. A missing entry makes snapshot null, so
     * the getInputStream call throws and the method returns null after logging. For a 3000-byte
     * entry, the buffer is 3000 bytes, and the loop keeps reading if one read returns fewer bytes.
     */
    public byte[] getBytes(final String uri) {
        DiskStore.Snapshot snapshot = null;
        ByteArrayOutputStream outputStream = null;
        InputStream in = null;
        byte[] bytes = null;
        try {
            String key = hashKey(uri);
            snapshot = mainCache.get(key);
            outputStream = null;
            // a missing entry ends up in the catch below
            in = snapshot.getInputStream(0);
            if (in != null) {
                outputStream = new ByteArrayOutputStream();
                // For a zero-length entry, read(buffer, 0, 0) returns 0, so the loop ends at once
                // and an empty array is returned rather than null.
                int fileLength = (int) snapshot.getLength(0);
                byte[] buffer = new byte[fileLength];
                int len;
                in.mark(fileLength);
                while ((len = in.read(buffer, 0, fileLength)) > 0) {
                    outputStream.write(buffer, 0, len);
                }
                outputStream.flush();
                bytes = outputStream.toByteArray();
            }
        } catch (Exception e) {
            Logger.logWarning(TAG, ByteDecoderAlt.decode(new byte[]{}, 250) + e.getMessage());
        } finally {
            DiskStore.releaseSnapshot(snapshot);
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e3) {
                    Logger.logWarning(TAG, ByteDecoderAlt.decode(new byte[]{}, 233) + e3.getMessage());
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e4) {
                    Logger.logWarning(TAG, StringDecryptor.decrypt2(new byte[]{}, 16) + e4.getMessage());
                }
            }
        }
        return bytes;
    }

    /**
     * When the URL is empty or mainCache is null, the callback receives a null result immediately.
     * The FetchRunnable is still posted in every case, unlike fetchAsyncOrCallback, which returns
     * after calling back.
     */
    public void fetchAsync(String url, int fetchType, FetchCallback fetchCallback) {
        if ((TextUtils.isEmpty(url) || mainCache == null) && fetchCallback != null) {
            fetchCallback.onResult(url, null);
        }
        AsyncExecutor.post4G(new FetchRunnable(url, fetchType, fetchCallback));
    }

    /**
     * dir is concatenated to the cache path as-is, with no separator inserted. mkdir creates only
     * one directory level. If the directory still does not exist, nothing is opened and the target
     * field keeps its old value. Type values other than 1 to 4 do nothing.
     */
    private void openCache(int type, Context context, String dir, int version, int valueCount, long maxSize) {
        String cacheDir = context.getCacheDir().getAbsolutePath() + dir;
        File cacheDirFile = new File(cacheDir);
        if (!cacheDirFile.exists()) {
            cacheDirFile.mkdir();
        }
        if (cacheDirFile.exists()) {
            try {
                if (type == 1) {
                    mainCache = DiskStore.open(cacheDirFile, version, valueCount, maxSize);
                } else if (type == 2){
                    subCache = DiskStore.open(cacheDirFile, version, valueCount, maxSize);
                } else if(type == 3){
                    tempCache = DiskStore.open(cacheDirFile, version, valueCount, maxSize);
                } else if(type == 4){
                    this.cacheDir = cacheDirFile;
                    // entryRemoved also fires when put replaces a key or an entry is removed.
                    // Files are deleted only when evicted is true, so re-putting the same key
                    // keeps its files on disk.
                    fileIndex = new LruCache<String, String>((int) maxSize) {
                        @Override
                        public void entryRemoved(boolean evicted, String key, String oldValue, String newValue) {
                            Logger.logWarning(getTag(),key+StringDecryptor.decrypt2(new byte[]{}, 84)+oldValue+StringDecryptor.decrypt2(new byte[]{}, 144) +newValue);
                            if (evicted) {
                                // evict oldValue from cache
                                ZipUtils.deleteAsync(oldValue);
                            }
                        }
                    };
                    // Rebuilds the index from what is already on disk; each file name is the key
                    // because saveToFileCache names paths after keys. With more than 50 files,
                    // later puts evict earlier ones and delete their files. If listFiles returns
                    // null, the resulting exception is caught by the generic handler below.
                    for (File file: cacheDirFile.listFiles()) {
                        fileIndex.put(file.getName(), file.getAbsolutePath());
                    }
                }
            } catch (IOException e) {
                Logger.logWarning(TAG, StringDecryptor.decrypt2(new byte[]{}, 1) + e.getMessage());
            } catch (Exception e3) {
                Logger.logWarning(TAG, StringDecryptor.decrypt2(new byte[]{}, 192) + e3.getMessage());
            }
        }
    }

    /**
     * Decodes only the bounds of value 0 and returns them as {width, height}. If BitmapFactory
     * cannot decode the bounds, it reports -1 for the sizes rather than failing. Null is returned
     * for an empty URL, a missing store, a missing entry or an exception.
     */
    public int[] getImageSize(String url) {
        DiskStore.Snapshot snapshot = null;
        InputStream is = null;
        int[] sizeArray = new int[2];
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (mainCache == null) {
            Logger.logWarning(TAG,ByteDecoderAlt.decode(new byte[]{}, 27));
            return null;
        }
        try {
            String cacheFileUrl = hashKey(url);
            snapshot = mainCache.get(cacheFileUrl);
            if (snapshot != null) {
                is = snapshot.getInputStream(0);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(is, null, options);
                sizeArray[0] = options.outWidth;
                sizeArray[1] = options.outHeight;
                return sizeArray;
            } else {
                return null;
            }
        } catch (Exception e) {
            Logger.logWarning(TAG, ByteDecoderAlt.decode(new byte[]{}, 48) + e.getMessage());
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e4) {
                    Logger.logWarning(TAG, StringDecryptor.decrypt2(new byte[]{}, 196) + e4.getMessage());
                }
            }
            if (snapshot != null) {
                try {
                    snapshot.close();
                } catch (Exception e5) {
                    Logger.logWarning(TAG, StringDecryptor.decrypt2(new byte[]{}, 249) + e5.getMessage());
                }
            }
        }
    }

    /**
     * Returns InputStream.available() for value 0, which Java defines as an estimate of bytes
     * readable without blocking, not necessarily the full length. It returns -1 for an empty URL,
     * a missing store or entry, a null stream or an exception.
     */
    public int getAvailableSize(final String url) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }

        DiskStore.Snapshot snapshot = null;
        InputStream inputStream = null;
        int availableSize = -1;
        try {
            if (mainCache == null) {
                return availableSize;
            }

            String cacheFileUrl = hashKey(url);
            snapshot = mainCache.get(cacheFileUrl);
            if (snapshot == null) {
                return availableSize;
            }

            inputStream = snapshot.getInputStream(0);
            if (inputStream == null) {
                return availableSize;
            } else {
                availableSize = inputStream.available();
                return availableSize;
            }
        } catch (Exception e) {
            Logger.logError(TAG, StringDecryptor.decrypt2(new byte[]{}, 75) + e.getMessage());
        } finally {
            try {
                CloseUtils.closeQuietly(inputStream, snapshot);
            } catch (Exception e3) {
                Logger.logError(TAG, ByteDecoderAlt.decode(new byte[]{}, 210) + e3.getMessage());
            }
        }
        return availableSize;
    }

    public boolean saveToSubCache(final String uri, InputStream inputStream) {
        return writeStream(subCache, uri, inputStream);
    }

    /**
     * A null editor writes nothing and leaves the result false, but cache.flush still runs. The
     * caller's stream is wrapped here, and closing the wrapper in finally also closes the caller's
     * stream, so callers must not reuse it.
     */
    public boolean writeStream(DiskStore cache, final String uri, InputStream inputStream) {
        boolean ret = false;
        DiskStore.Editor editor = null;
        OutputStream outputStream = null;
        InputStream in = null;
        if (cache == null) {
            Logger.logWarning(TAG, ByteDecoderAlt.decode(new byte[]{}, 243));
            return ret;
        }
        String cacheFileUrl = hashKey(uri);
        try {
            editor = cache.edit(cacheFileUrl);
            if (editor != null) {
                outputStream = editor.newOutputStream(0);
                outputStream = new BufferedOutputStream(outputStream, 8 * 1024);
                in = new BufferedInputStream(inputStream, 8 * 1024);
                int readBytes;
                // Copies one byte at a time; the 8 KiB buffers on both sides mean these calls
                // mostly touch memory rather than the underlying streams.
                while ((readBytes = in.read()) != -1) {
                    outputStream.write(readBytes);
                }
                outputStream.flush();
                // Commit comes after flush so the committed value holds every buffered byte.
                editor.commit();
                ret = true;
            }
            cache.flush();
        } catch (IOException e) {
            Logger.logWarning(TAG, ByteDecoderAlt.decode(new byte[]{}, 215) + e.getMessage());
            // On an I/O failure, abort keeps a partial value from being committed. Other
            // exceptions are only logged and do not abort.
            if (editor != null) {
                try {
                    editor.abort();
                } catch (Exception e1) {
                    Logger.logWarning(TAG, ByteDecoderAlt.decode(new byte[]{}, 208) + e.getMessage());
                }
            }
        } catch (Exception e) {
            Logger.logWarning(TAG, StringDecryptor.decrypt2(new byte[]{}, 81) + e.getMessage());
        } finally {
            try {
                CloseUtils.closeQuietly(outputStream);
                CloseUtils.closeQuietly(in);
            } catch (Exception e2) {
                Logger.logWarning(TAG, ByteDecoderAlt.decode(new byte[]{}, 242) + e2.getMessage());
            }
        }
        return ret;
    }

    /**
     * Builds a path only when tempCache holds the entry: the app cache directory, decoded path
     * pieces, the hashed key, then a decoded suffix. Otherwise it returns an empty string.
     */
    public String getTempPath(Context context, final String url) {
        if (hasInTempCache(url)){
            try {
                return context.getCacheDir().getAbsolutePath()+ StringDecryptor.decrypt2(new byte[]{}, 85) + ByteDecoderAlt.decode(new byte[]{}, 61) + hashKey(url) + ByteDecoderAlt.decode(new byte[]{}, 22);
            }catch (Exception e){
                Logger.logWarning(TAG, StringDecryptor.decrypt2(new byte[]{}, 83) + e.getMessage());
            }
        }
        return "";
    }

    /**
     * Checks presence only: the snapshot is closed in finally without being read. Any error counts
     * as absent.
     */
    public boolean existsIn(DiskStore cache,String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (cache == null) {
            Logger.logWarning(TAG, ByteDecoderAlt.decode(new byte[]{}, 19));
            return false;
        }

        DiskStore.Snapshot snapshot = null;
        try {
            String cacheFileUrl = hashKey(url);
            if (TextUtils.isEmpty(cacheFileUrl)) {
                return false;
            }
            snapshot = cache.get(cacheFileUrl);
            if (snapshot != null) {
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            Logger.logWarning(TAG, StringDecryptor.decrypt2(new byte[]{}, 112) + e.getMessage());
            return false;
        } catch (Exception e) {
            Logger.logWarning(TAG, StringDecryptor.decrypt2(new byte[]{}, 123) + e.getMessage());
            return false;
        } finally {
            if (snapshot != null) {
                try {
                    snapshot.close();
                } catch (Exception e3) {
                    Logger.logWarning(TAG, StringDecryptor.decrypt2(new byte[]{}, 239) + e3.getMessage());
                }
            }
        }
    }


    /**
     * Null or empty input returns null rather than an empty list. Otherwise it returns a new list
     * of the URLs missing from mainCache, keeping order and duplicates. With mainCache null, every
     * URL is returned.
     */
    public ArrayList<String> filterUncached(ArrayList<String> unfilterList) {
        ArrayList<String> unFetchList;
        if (unfilterList==null||unfilterList.isEmpty()){
            return null;
        }
        unFetchList = new ArrayList<>();
        for (String url : unfilterList) {
            if (!hasInMainCache(url)) {
                unFetchList.add(url);
            }
        }
        return unFetchList;
    }

    /**
     * Decodes value 0 at full size. BitmapFactory returns null for data it cannot decode, and that
     * null is passed back unchanged.
     */
    public Bitmap getBitmap(final String uri) {
        DiskStore.Snapshot snapshot = null;
        Bitmap bitmap = null;
        InputStream in = null;
        if (TextUtils.isEmpty(uri)) {
            return null;
        }
        if (mainCache==null){
            Logger.logWarning(TAG, ByteDecoderAlt.decode(new byte[]{}, 21));
            return null;
        }
        try {
            String cacheFileUrl = hashKey(uri);
            snapshot = mainCache.get(cacheFileUrl);
            if (snapshot != null) {
                in = snapshot.getInputStream(0);
                bitmap = BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            Logger.logWarning(TAG, StringDecryptor.decrypt2(new byte[]{}, 55) + e.getMessage());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e3) {
                    Logger.logWarning(TAG, StringDecryptor.decrypt2(new byte[]{}, 151) + e3.getMessage());
                }
            }
            if (snapshot != null) {
                try {
                    snapshot.close();
                } catch (Exception e4) {
                    Logger.logWarning(TAG, ByteDecoderAlt.decode(new byte[]{}, 179) + e4.getMessage());
                }
            }
        }
        return bitmap;
    }

    /**
     *
     * @param uri 图片地址
     * @param requiredWidth 要求的最小图片宽度
     * @param requiredHeight 要求的最小图片高度
     * @return 采样比例，至少为1
     */
    public int calculateSampleSize(final String uri,final float requiredWidth, final float requiredHeight) {
        // The result is never below 1, the sample size that means no downscaling.
        int sampleSize = 1;
        DiskStore.Snapshot snapshot = null;
        InputStream is = null;
        // Both sizes zero returns 1 right away. A single zero side is treated as ratio 1 below,
        // which caps the minimum at 1, so the result is also 1.
        if (TextUtils.isEmpty(uri) || requiredWidth==0&&requiredHeight==0) {
            return sampleSize;
        }
        if (mainCache == null) {
            Logger.logWarning(TAG, ByteDecoderAlt.decode(new byte[]{}, 97));
            return sampleSize;
        }
        try {
            String cacheFileUrl = hashKey(uri);
            snapshot = mainCache.get(cacheFileUrl);
            if (snapshot != null) {
                is = snapshot.getInputStream(0);
                //这个options对象用来在不加载图片实例的情况下获取图片实例属性
                BitmapFactory.Options options = new BitmapFactory.Options();
                //这个属性true就是用来获取尺寸属性的重要属性如果为false就会加载图片实例
                options.inJustDecodeBounds = true;
                //根据文件输入流获取文件的属性
                BitmapFactory.decodeStream(is, null, options);
                // 缩放的比例
                int min =Math.min(requiredWidth==0?1:(int)Math.floor( options.outWidth / requiredWidth),requiredHeight==0?1:(int)Math.floor(options.outHeight / requiredHeight));
                // Example: a 1000x600 image with a required size of 300x300 gives floor(3.33)=3
                // and floor(2.0)=2, so the result is 2. Bounds of -1 from a failed decode give a
                // negative minimum, so the result stays 1.
                if (min > 1) {
                    sampleSize = min;
                }
            }
        } catch (Exception e) {
            Logger.logWarning(TAG, StringDecryptor.decrypt2(new byte[]{}, 22) + e.getMessage());
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e3) {
                    Logger.logWarning(TAG, ByteDecoderAlt.decode(new byte[]{}, 50) + e3.getMessage());
                }
            }
            if (snapshot != null) {
                try {
                    snapshot.close();
                } catch (Exception e4) {
                    Logger.logWarning(TAG, StringDecryptor.decrypt2(new byte[]{}, 43) + e4.getMessage());
                }
            }
        }
        return sampleSize;
    }


    /**
     * A ratio above 1 is passed as inSampleSize, so with ratio 2 a 1000x600 image decodes to about
     * 500x300. A ratio of 1 or less decodes at full size. It returns null for an empty URL, no
     * store, a missing entry or a decode failure.
     */
    public Bitmap decodeBitmap(final String uri, int ratio) {
        DiskStore.Snapshot snapshot = null;
        Bitmap bitmap = null;
        InputStream in = null;
        if (TextUtils.isEmpty(uri)) {
            return null;
        }
        if (mainCache == null) {
            Logger.logWarning(TAG, StringDecryptor.decrypt2(new byte[]{}, 74));
            return null;
        }
        try {
            String cacheFileUrl = hashKey(uri);
            snapshot = mainCache.get(cacheFileUrl);
            if (snapshot != null) {
                if (ratio > 1) {
                    in = snapshot.getInputStream(0);
                    // 通过options对象实现对图片的压缩
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // 重点在于inJustDecodeBounds = false，这样才能真正的返回一个Bitmap
                    options.inJustDecodeBounds = false;
                    options.inSampleSize = ratio;
                    bitmap = BitmapFactory.decodeStream(in, null, options);
                } else {
                    in = snapshot.getInputStream(0);
                    bitmap = BitmapFactory.decodeStream(in);
                }
            }
        } catch (Exception e) {
            Logger.logWarning(TAG, StringDecryptor.decrypt2(new byte[]{}, 72) + e.getMessage());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e3) {
                    Logger.logWarning(TAG, StringDecryptor.decrypt2(new byte[]{}, 35) + e3.getMessage());
                }
            }
            if (snapshot != null) {
                try {
                    snapshot.close();
                } catch (Exception e4) {
                    Logger.logWarning(TAG, ByteDecoderAlt.decode(new byte[]{}, 53) + e4.getMessage());
                }
            }
        }
        return bitmap;
    }

    public void fetchAsyncOrCallback(String url, int fetchType, FetchCallback fetchCallback) {
        // && binds tighter than ||, so the runnable is posted when the URL is usable and mainCache
        // is open, or whenever the callback is null. For example, an empty URL with a null
        // callback is still posted.
        if (! TextUtils.isEmpty(url) && mainCache!=null  || fetchCallback==null){
            AsyncExecutor.post4G( new FetchRunnable(url,fetchType,fetchCallback));
            return;
        }
        // 当地址为空或缓存未初始化且提供了回调接口的时候, 直接回调
        fetchCallback.onResult( url,null);
    }
    /**
     * Masking with 0xff turns a signed byte into 0 to 255, and one-digit values get a leading
     * zero. For example, -1 becomes "ff" and 10 becomes "0a", so the output has two lowercase hex
     * characters per byte.
     */
    private String toHex(final byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int idx = 0; idx < bytes.length; idx++) {
            int intVal = bytes[idx] & 0xff;
            String hexStr = Integer.toHexString(intVal);
            if (hexStr.length() == 1){
                sb.append('0');
            }
            sb.append(hexStr);
        }
        return sb.toString();
    }

    /**
     * Built the same way as getTempPath but for subCache, using its own decoded path pieces. It
     * returns an empty string when the entry is absent or building the path fails.
     */
    public String getSubPath(Context context, final String url) {
        if (hasInSubCache(url)){
            try {
                return context.getCacheDir().getAbsolutePath()+ByteDecoderAlt.decode(new byte[]{}, 74)+ByteDecoderAlt.decode(new byte[]{}, 52) + hashKey(url) + StringDecryptor.decrypt2(new byte[]{}, 89);
            }catch (Exception e){
                Logger.logWarning(TAG, StringDecryptor.decrypt2(new byte[]{}, 60) + e.getMessage());
            }
        }
        return "";
    }

}
