/*
 * Reads, writes, moves and locates the files of the ads SDK's cache and private storage. The
 * directory getters resolve from the context held by AppContextHolder, so that context must be set
 * before any of them runs. getCacheDirectory prefers external cache, getAppDir nests inside it,
 * and getSubDir and getTempDir nest inside getAppDir, each creating missing folders. Cached
 * entries are named by HashUtils.md5 of their URL or path, and lookups refresh the modification
 * time. Most helpers return null or false on failure, while the Buffered, Atomic and OrThrow
 * writers throw.
 */
package ads.support;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipFile;

import ads.core.AppContextHolder;
import ads.text.Encodings;
import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;
import sdk.log.AdLog;

/**
 * Utility functions
 *
 */
public class FileUtils {

    public static final String logTag = ByteDecoderAlt.decode(new byte[]{}, 137);

    /**
     * Closes the stream and swallows any exception; a null stream is ignored. copyStreamToFile
     * relies on this in its finally block.
     */
    public static void closeQuietly(InputStream is) {
        if (is != null) {
            try {
                is.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static void closeStream(OutputStream is) {
        if (is != null) {
            try {
                is.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Same result as hashKey: both return HashUtils.md5 of the path.
     */
    public static String hashName(String path) {
        return HashUtils.md5(path);
    }

    /**
     * Returns the file even when it does not exist yet, so callers must check exists(); only an
     * existing file gets its modification time set to now. An empty name, a null or absent temp
     * dir, or any exception gives null.
     */
    public static File findCachedFile(String fileName) {
        try {
            File cacheDir = getTempDir();
            if (TextUtils.isEmpty(fileName) || cacheDir == null || !cacheDir.exists()) {
                return null;
            } else {
                File file = new File(cacheDir, fileName);
                if (file.exists()) {
                    file.setLastModified(System.currentTimeMillis());
                }
                return file;
            }
        } catch (Exception e) {
            DebugLog.logException(logTag, StringDecryptor.decrypt2(new byte[]{}, 113), e);
            return null;
        }
    }

    /**
     * Returns null only when getAppDir does. The mkdirs result is ignored, and findCachedFile
     * rechecks exists() on what this returns.
     */
    public static File getTempDir() {

        File cacheDir = getAppDir();
        if (cacheDir == null) {
            return null;
        }
        File tempDir = new File(cacheDir, StringDecryptor.decrypt2(new byte[]{}, 138));
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        return tempDir;
    }

    /**
     * Unlike the other getters, this one always uses the internal cache dir and does not create
     * the folder.
     */
    public static File getCacheSubdir() {
        File cacheDir = AppContextHolder.getInstance().getContext().getCacheDir();
        return new File(cacheDir, StringDecryptor.decrypt2(new byte[]{}, 124));
    }

    /**
     * Reads the whole file in one read call into a buffer sized by available(). A missing file or
     * an IOException gives null, and the stream is closed in finally either way.
     */
    public static byte[] readBytes(File file) {
        if (file == null || !file.exists()) {
            return null;
        }

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            byte[] buf = new byte[fis.available()];
            fis.read(buf);
            return buf;
        } catch (IOException e) {
            return null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Decodes with Encodings.CHARSET; a null from readBytes passes through as null.
     */
    public static String readText(File file) {
        byte[] bytes = readBytes(file);
        return bytes != null ? new String(bytes, Encodings.CHARSET) : null;
    }

    /**
     * Null or empty text is not written and returns false, so an existing file keeps its content.
     */
    public static boolean writeText(File file, String text) {
        if (file != null && !TextUtils.isEmpty(text)) {
            return writeBytes(file, text.getBytes(Encodings.CHARSET));
        }
        return false;
    }

    /**
     * Overwrites the file; returns true only when write, flush and close all succeed.
     */
    public static boolean writeBytes(File file, byte[] bytes) {
        if (file != null && bytes != null) {
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                fos.write(bytes);
                fos.flush();
                fos.close();
                return true;
            } catch (IOException e) {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Null or empty bytes do nothing and throw nothing. An IOException reaches the caller after
     * the stream is closed in finally.
     */
    public static void writeBytesBuffered(File file, byte[] bytes) throws Exception {
        if (file != null && bytes != null && bytes.length != 0) {
            BufferedOutputStream stream = null;
            try {
                stream = new BufferedOutputStream(new FileOutputStream(file));
                stream.write(bytes);
                stream.flush();
            } finally {
                if (stream != null) {
                    stream.close();
                }
            }
        }
    }

    /**
     * Creates the parent folders first. An existing target is replaced by writing a sibling temp
     * file, whose name adds the thread name and System.nanoTime, then renaming it over the target;
     * two threads writing the same file therefore use different temp names. A new file is written
     * in place.
     */
    public static void writeBytesAtomic(File file, byte[] bytes) throws Exception {
        if (file != null && bytes != null && bytes.length != 0) {
            File fileDir = file.getParentFile();
            if (fileDir != null) {
                fileDir.mkdirs();
            }
            if (file.exists()) {
                File tmpFile = new File(fileDir, file.getName() + ByteDecoderAlt.decode(new byte[]{}, 37) + Thread.currentThread().getName() + ByteDecoderAlt.decode(new byte[]{}, 85) + System.nanoTime());
                FileUtils.writeBytesBuffered(tmpFile, bytes);
                tmpFile.renameTo(file);
            } else {
                FileUtils.writeBytesBuffered(file, bytes);
            }

        }

    }

    /**
     * Empty text is skipped silently, whereas writeText reports false.
     */
    public static void writeTextOrThrow(File file, String text) throws Exception {
        if (file != null && !TextUtils.isEmpty(text)) {
            writeBytesAtomic(file, text.getBytes(Encodings.CHARSET));
        }
    }
    public static File getSubDir() {
        File appDir = getAppDir();
        File customDir = new File(appDir, ByteDecoderAlt.decode(new byte[]{}, 10));
        if (!customDir.exists()) {
            customDir.mkdirs();
        }
        return customDir;
    }

    public static File getAppDir() {
        File customDir = new File(getCacheDirectory(), StringDecryptor.decrypt2(new byte[]{}, 253));
        if (!customDir.exists()) {
            customDir.mkdirs();
        }
        return customDir;
    }

    /**
     * Falls back to the internal cache dir when getExternalCacheDir returns null because external
     * storage is unavailable.
     */
    public static File getCacheDirectory() {
        File cacheDir = AppContextHolder.getInstance().getContext().getApplicationContext().getExternalCacheDir();
        File internalCacheDir = AppContextHolder.getInstance().getContext().getApplicationContext().getCacheDir();
        if (cacheDir == null) {
            cacheDir = internalCacheDir;
        }
        return cacheDir;
    }

    /**
     * A file counts as a valid zip when java.util.zip.ZipFile can open it; any exception,
     * including one from a null or missing file, gives false.
     */
    public static boolean isValidZip(File archive) {
        try {
            ZipFile zip = new ZipFile(archive);
            zip.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * If missing parent folders cannot be created, nothing is written and false is returned.
     * Copies in 16 KB chunks until read returns 0 or -1. Closes both streams in every case,
     * including the input stream it was given; an exception is logged with the target path and
     * gives false.
     */
    public static boolean copyStreamToFile(InputStream is, File to) {
        if (is == null || to == null) {
            return false;
        }
        boolean result = false;
        FileOutputStream fos = null;
        try {
            File parentFile = to.getParentFile();
            if (parentFile == null || parentFile.exists() || parentFile.mkdirs()) {
                fos = new FileOutputStream(to);
                byte[] buffer = new byte[16 * 1024];
                int l;
                while ((l = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, l);
                }
                result = true;
            }
        } catch (Throwable e) {
            AdLog.log(String.format(ByteDecoderAlt.decode(new byte[]{}, 39), to.getAbsolutePath()));
        } finally {
            closeQuietly(is);
            closeStream(fos);
        }
        return result;
    }

    /**
     * An entry counts only as a pair: the data file and an info file with the same name plus a
     * fixed suffix. With both present, both timestamps are refreshed and the data file is
     * returned. An info file without data is deleted, and data without info or an empty hash gives
     * null.
     */
    public static File getCachedFile(String url) {
        try {
            File cacheDir = FileUtils.getSubDir();
            String name = FileUtils.hashKey(url);
            if (TextUtils.isEmpty(name))
                return null;

            File info = new File(cacheDir, name + ByteDecoderAlt.decode(new byte[]{}, 219));
            File cache = new File(cacheDir, name);
            if (info.exists()) {
                if (cache.exists()) {
                    cache.setLastModified(System.currentTimeMillis());
                    info.setLastModified(System.currentTimeMillis());
                    DebugLog.logFormat(logTag, StringDecryptor.decrypt2(new byte[]{}, 111), cache.getName());
                    return cache;
                } else {
                    info.delete();
                }
            }
        } catch (Exception e) {
            DebugLog.logException(logTag, ByteDecoderAlt.decode(new byte[]{}, 135), e);
        }
        return null;
    }

    public static File getPrivateSubDir() {
        File appDir = getPrivateDir();
        File customDir = new File(appDir, StringDecryptor.decrypt2(new byte[]{}, 71));
        if (!customDir.exists()) {
            customDir.mkdirs();
        }
        return customDir;
    }
    public static File getPrivateDir() {
        return AppContextHolder.getInstance().getContext().getDir(StringDecryptor.decrypt2(new byte[]{}, 192), Context.MODE_PRIVATE);
    }

    public static String hashKey(String path) {
        return HashUtils.md5(path);
    }

    /**
     * Tries a rename first. If that fails, for example across file systems, it falls back to
     * copyStreamToFile, which leaves the source in place.
     */
    public static boolean moveOrCopyFile(File from, File to) {
        if (from == null || to == null || !from.exists()) {
            return false;
        }
        if (from.renameTo(to)) {
            return true;
        } else {
            try {
                InputStream is = new FileInputStream(from);
                return FileUtils.copyStreamToFile(is, to);
            } catch (FileNotFoundException e) {
                return false;
            }
        }
    }
}
