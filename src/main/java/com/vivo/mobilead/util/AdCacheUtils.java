/*
 * Builds file paths for cached ad content under the app's cache directory, checks whether such
 * files exist, reads them as text and starts background downloads for content not yet cached.
 * buildCachePath is the shared starting point: isCached, getExistingCachePath and
 * readCachedContent all derive their path from it for the same context, elementId and extt.
 * getExistingCachePath also falls back to a file of the same name next to the entry returned by
 * getFirstCachedFile. downloadToCache checks isCached first and otherwise hands a DownloadRequest
 * to AdThreadManager, so it returns without waiting for the download.
 */
package com.vivo.mobilead.util;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.mobilead.net.DownloadRequest;
import com.vivo.mobilead.request.HttpRequestTask;
import com.vivo.mobilead.request.RequestConfig;
import com.vivo.mobilead.request.RequestException;
import com.vivo.mobilead.util.thread.AdThreadManager;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

public class AdCacheUtils {

    /**
     * Returns the absolute path of the first entry that listFiles reports in a subfolder of the
     * cache directory, or "" when the folder is missing, is not a directory or is empty. listFiles
     * gives no fixed order, and the entry may itself be a directory.
     */
    public static String getFirstCachedFile(Context context) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(context.getCacheDir().getAbsolutePath());
        buffer.append(File.separator).append(StringDecryptor.decrypt2(new byte[]{},0xf9)).append(File.separator);

        File adFile = new File(buffer.toString());
        if (adFile.exists() && adFile.isDirectory()) {
            File[] files = adFile.listFiles();
            // listFiles returns null on an I/O error, so null is handled the same as an empty
            // folder.
            if (files == null || files.length == 0) {
                return "";
            }else{
               return files[0].getAbsolutePath();
            }
        }
        return "";
    }

    /**
     * Returns "" rather than null on a null context or an empty id or extt, so callers test the
     * result with TextUtils.isEmpty. The path is the cache directory, a subfolder, then a name
     * made of extt, a separator string, the hash of elementId and a suffix string.
     */
    public static String buildCachePath(Context context, String elementId, String extt) {
        if (context == null || TextUtils.isEmpty(elementId) || TextUtils.isEmpty(extt)) {
            return "";
        }

        StringBuffer cacheFileName = new StringBuffer();
        cacheFileName.append(context.getCacheDir().getAbsolutePath());
        cacheFileName.append(File.separator).append(StringDecryptor.decrypt2(new byte[]{}, 0x0f)).append(File.separator);
        cacheFileName.append(extt).append(StringDecryptor.decrypt2(new byte[]{}, 0x24)).append(StringHasher.hash(elementId)).append(ByteDecoderAlt.decrypt2(new byte[]{}, 0xb2));

        return cacheFileName.toString();
    }

    /**
     * Gives "" both when no file is found and when reading fails, so an empty cached file cannot
     * be told apart from a missing one.
     */
    public static String readCachedContent(Context context, String elementId, String extt) {
       String cachePath = getExistingCachePath(context,elementId,extt);
        if(!TextUtils.isEmpty(cachePath)) {
            try {
                return FileIoUtils.readText(new File(cachePath));
            } catch (IOException e) {
                return "";
            }
        }else{
            return "";
        }
    }

    /**
     * Resolves the path to read from: the path from buildCachePath if a regular file exists there,
     * else the same file name in the fallback folder, else "".
     */
    private static String getExistingCachePath(Context context, String elementId, String extt) {
        String cachedPath = buildCachePath(context, elementId, extt);
        if (TextUtils.isEmpty(cachedPath)) {
            return "";
        }
        // check the normal path first
        File file = new File(cachedPath);
        if (file.exists() && file.isFile()) {
            return cachedPath;
        }
        // fall back to the same file in the other cache folder
        String firstPath = getFirstCachedFile(context);
        if (!TextUtils.isEmpty(firstPath)) {
            // Only the file name of the computed path is reused, placed in the parent folder of
            // the first listed entry; the two folders can differ in their leading parts.
            File firstFile = new File(new File(firstPath).getParentFile(), file.getName());
            if (firstFile.exists() && firstFile.isFile()) {
                return firstFile.getAbsolutePath();
            }
        }
        return "";
    }

    /**
     * Only the primary path is checked, with no fallback folder as in getExistingCachePath, and
     * exists() is also true for a directory at that path.
     */
    public static boolean isCached(Context context, String elementId, String extt) {
        String cachedPath = buildCachePath(context, elementId, extt);
        boolean hasCacheFile = false;
        if (!TextUtils.isEmpty(cachedPath)) {
            File videoFile = new File(cachedPath);
            if (videoFile.exists()) {
                hasCacheFile = true;
            }
        }
        return hasCacheFile;
    }


    /**
     * Returns true only when the folder was absent and mkdir created it; an existing folder and a
     * failed mkdir both give false. mkdir creates no missing parent folders.
     */
    public static boolean createCacheDir(Context context){
        StringBuffer buffer = new StringBuffer();
        buffer.append(context.getCacheDir().getAbsolutePath());
        buffer.append(File.separator).append(ByteDecoderAlt.decrypt2(new byte[]{},0x33)).append(File.separator);
        File adFile = new File(buffer.toString());
        if(!adFile.exists()){
           return  adFile.mkdir();
        }
        return false;
    }

    /**
     * Here dir plays the role of extt in buildCachePath, so the download check and later reads use
     * the same name prefix.
     */
    public static void downloadToCache(final Context context, final String elementId,final String dir, final RequestConfig config) {
        if (context == null || TextUtils.isEmpty(elementId) || TextUtils.isEmpty(dir)) {
            return;
        }

        if(isCached(context,elementId,dir)) return;

        // The download runs on an AdThreadManager thread, so the caller returns at once and the
        // Callable's null result is never used.
        AdThreadManager.submit(new Callable() {
            @Override
            public Object call() {
                DownloadRequest request ;
                // A RequestException is swallowed; as long as isCached stays false, a later call
                // submits the download again.
                try {
                    request = new DownloadRequest(context,elementId, dir,config);
                    HttpRequestTask asyncTask = new HttpRequestTask(request);
                    asyncTask.execute();
                } catch (RequestException e) {
                }
                return null;
            }
        });
    }


}
