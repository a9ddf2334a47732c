/*
 * Static helpers around the DownloadManager library. initDownloader configures the library and at
 * startup pauses every download and purges stale records and files. The other helpers map library
 * statuses to app codes, build local paths from names, check file sizes, and cancel or look up
 * downloads. getDownloadPath builds paths with encodeFileName, and getDownloadId matches against
 * that same encoded form. Most helpers swallow errors and return a default such as "", -1 or
 * false.
 */
package com.vivo.mobilead.download;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.vivo.ic.BaseLib;
import com.vivo.ic.dm.DownloadConfig;
import com.vivo.ic.dm.DownloadInfo;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.ic.dm.Downloads;
import com.vivo.mobilead.cache.disk.DiskCacheManager;
import com.vivo.mobilead.manager.AdContextHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadUtils {

    /**
     * Returns "" for a null context or empty name. The path is the cache directory, a decoded
     * string and the encoded name. Below API level N, external storage is tried instead, and any
     * exception there keeps the cache path.
     */
    public static String getDownloadPath(Context context, String fileName) {
        if (context == null || TextUtils.isEmpty(fileName)) {
            return "";
        }
        String path = context.getCacheDir() + StringDecryptor.decode(new byte[]{}, 121) + encodeFileName(fileName);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            try {
                path = Environment.getExternalStorageDirectory().getPath() + StringDecryptor.decode(new byte[]{}, 0) + StringDecryptor.decode(new byte[]{}, 107) + encodeFileName(fileName);
            } catch (Exception e) {
            }
        }
        return path;
    }

    /**
     * DownloadManager must be initialised with the config before pauseAllDownloads and
     * cleanExpiredFiles query it. Any exception silently skips every remaining step.
     */
    public static void initDownloader(Context context) {
        try {
            BaseLib.init(context, StringDecryptor.decode(new byte[]{}, 21));
            // 初始化Notifier
            DownloadNotifier.getInstance().init(context);
            String path = context.getCacheDir() + ByteDecoderAlt.decode(new byte[]{}, 168);
            // The config runs one download at a time, does not start downloads automatically, and
            // uses a 500 ms progress gap.
            DownloadConfig downloadConfig = new DownloadConfig.Builder(path)
                    .setAllowDownloadInMobile(true)
                    .setAutoStartDownload(false)
                    .setConcurrentNum(1)
                    .setDetect(true)
                    .setDownloadProgressGapMs(500)
                    .setCoreSize(3)
                    .setDataReportListener(DownloadDataReporter.INSTANCE).build();
            DownloadManager.getInstance().init(downloadConfig);
            //pause all downloads
            pauseAllDownloads();
            // Takes the context from AdContextHolder rather than the parameter; if that is null,
            // only the record purge runs and the directory sweep is skipped.
            cleanExpiredFiles(AdContextHolder.getInstance().getContext());
            DiskCacheManager.getInstance().init(context);
        } catch (Exception e) {
        }
    }

    // 文件名转码
    public static String encodeFileName(String filename) {
        // This value is returned unchanged if encoding throws, for example when filename is null.
        String name = ByteDecoderAlt.decode(new byte[]{}, 229);
        try {
            // NO_WRAP keeps the Base64 text on one line, and a decoded suffix is then appended;
            // the bytes come from the platform default charset.
            name = new String(Base64.encode(filename.getBytes(), Base64.NO_WRAP), ByteDecoderAlt.decode(new byte[]{}, 69));
            name = name + ByteDecoderAlt.decode(new byte[]{}, 49);
        } catch (Exception e) {
        }
        return name;
    }

    public static int queryDownloadStatus(String filename) {
        List<DownloadInfo> downloads = DownloadManager.getInstance().queryDownloads(StringDecryptor.decode(new byte[]{}, 153), new String[]{filename}, null);
        // Returns 1 when no record matches; otherwise it returns the raw library status of the
        // first match, not converted by mapDownloadStatus. Query exceptions are not caught here.
        return downloads.isEmpty() ? 1 : downloads.get(0).getStatus();
    }

    // size kb
    public static boolean isFileComplete(Context context, String filename, long size) {
        if (context == null || TextUtils.isEmpty(filename)) {
            return false;
        }
        String path = getDownloadPath(context, filename);
        File file = new File(path);
        // Integer division to whole KB, so a 1023-byte file counts as 0.
        long fileSize = file.length() / 1024;
        // Strict window of 10 KB on either side: with size 500, lengths from 491 to 509 KB pass,
        // while 490 and 510 fail.
        if (file.exists() && fileSize > size - 10 && fileSize < size + 10) {
            return true;
        }
        return false;
    }

    // 与客户端定义的状态不一致 对应转换
    public static int mapDownloadStatus(int status) {
        // A status that none of the checks match stays 1. The checks run in order and the first
        // match wins; 190 is tested before isDownloading, so it maps to 8 rather than 3.
        int result = 1;
        if (Downloads.Impl.isStatusSuccess(status)) {
            result = 4;
        } else if (Downloads.Impl.isStatusError(status)) {
            result = 5;
        } else if (Downloads.Impl.isStatusPause(status)) {
            result = 2;
        } else if (status == 190) {
            result = 8;
        } else if (Downloads.Impl.isDownloading(status)) {
            result = 3;
        }
        return result;
    }

    // 暂停所有下载任务
    public static void pauseAllDownloads() {
        try {
            // A null selection returns every record, so the library must already be initialised.
            // Pausing is done by id, and one exception ends the loop for the remaining records.
            List<DownloadInfo> allDownloads = DownloadManager.getInstance().queryDownloads(null, null, null);
            if (allDownloads != null && allDownloads.size() > 0) {
                for (DownloadInfo downloadInfo : allDownloads) {
                    DownloadManager.getInstance().pause(downloadInfo.getId());
                }
            }
        } catch (Exception e) {
        }
    }

    public static String getDownloadPathByName(Context context, String filename) {
        if (context == null || TextUtils.isEmpty(filename)) {
            return "";
        }
        // Like getDownloadPath, but uses filename as given, without encodeFileName, and different
        // decoded path strings.
        String path = context.getCacheDir() + StringDecryptor.decode(new byte[]{}, 18) + filename;
        int level = android.os.Build.VERSION.SDK_INT;
        if (level < Build.VERSION_CODES.N) {
            try {
                path = Environment.getExternalStorageDirectory().getPath() + StringDecryptor.decode(new byte[]{}, 13) + StringDecryptor.decode(new byte[]{}, 141) + filename;
            } catch (Exception e) {
            }
        }
        return path;
    }

    // 清除过期文件
    public static void cleanExpiredFiles(Context context) {
        try {
            // Nothing is touched unless at least one record exists; with no records, the cache
            // directory is not swept either.
            List<DownloadInfo> allDownloads = DownloadManager.getInstance().queryDownloads(null, null, null);
            if (allDownloads != null && allDownloads.size() > 0) {
                // 只保留 2天内的
                List<String> newNamesArray = new ArrayList<>();
                for (DownloadInfo download : allDownloads) {
                    // 2 * 24 * 60 * 60 * 1000 = 172,800,000 ms (two days), which fits in an int. A
                    // record last modified three days ago is cancelled and its file plus a
                    // suffixed companion deleted; newer records keep their file names.
                    if ((System.currentTimeMillis() - download.getLastMod()) > 2 * 24 * 60 * 60 * 1000) {
                        DownloadManager.getInstance().cancel(download.getId());
                        deleteFile(download.getFileName() + StringDecryptor.decode(new byte[]{}, 102));
                        deleteFile(download.getFileName());
                    } else {
                        newNamesArray.add(download.getFileName());
                    }
                }
                if (context != null) {
                    String cachePath = context.getCacheDir() + ByteDecoderAlt.decode(new byte[]{}, 252);
                    File downloads = new File(cachePath);
                    File[] files = downloads.listFiles();
                    // canDelete true means the file matched a kept name and is spared; it is reset
                    // after each file so that the next file starts unmatched.
                    boolean canDelete = false;
                    if (files != null) {
                        for (File file : files) {
                            String filePath = file.getAbsolutePath();
                            for (String newName : newNamesArray) {
                                // A file is kept when its absolute path equals a kept record's
                                // file name, or that name plus a decoded suffix; every other entry
                                // in the directory is deleted.
                                if (!TextUtils.isEmpty(newName) && (newName.equals(filePath) || (newName + ByteDecoderAlt.decode(new byte[]{}, 11)).equals(filePath))) {
                                    canDelete = true;
                                    break;
                                }
                            }
                            if (!canDelete) {
                                file.delete();
                            } else {
                                canDelete = false;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Uses the same 10 KB window as isFileComplete, but on an explicit path rather than one built
     * from a name.
     */
    public static boolean checkFileSize(Context context, String filePath, long size) {
        if (context == null || TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        if (file.exists()) {
            long fileSize = file.length() / 1024;
            if (fileSize > size - 10 && fileSize < size + 10) {
                return true;
            }
        }
        return false;
    }

    /**
     * The result of delete is ignored, so a missing file is simply a no-op.
     */
    public static void deleteFile(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            File file = new File(url);
            file.delete();
        } catch (Exception e) {
        }
    }

    public static void cancelDownload(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            // Every record matching the URL under the decoded selection is cancelled, and its file
            // and suffixed companion are deleted.
            List<DownloadInfo> matchedDownloads = DownloadManager.getInstance().queryDownloads(ByteDecoderAlt.decode(new byte[]{}, 117), new String[]{url}, null);
            if (matchedDownloads != null && matchedDownloads.size() > 0) {
                for (DownloadInfo matchedDownload : matchedDownloads) {
                    DownloadManager.getInstance().cancel(matchedDownload.getId());
                    deleteFile(matchedDownload.getFileName() + ByteDecoderAlt.decode(new byte[]{}, 121));
                    deleteFile(matchedDownload.getFileName());
                }
            }
        } catch (Exception e) {
        }
    }

    public static long getDownloadId(String downloadUrl, String filename) {
        long downloadId = -1;
        try {
            if (TextUtils.isEmpty(downloadUrl)) {
                return downloadId;
            }
            // Among the records for this URL, the first whose hint equals the encoded filename, or
            // that name plus a decoded suffix, supplies the id; -1 means an empty URL, no match or
            // an error.
            List<DownloadInfo> downloads = DownloadManager.getInstance().queryDownloads(null, new String[]{downloadUrl}, null);
            if (downloads != null && downloads.size() > 0) {
                for (DownloadInfo download : downloads) {
                    if (encodeFileName(filename).equals(download.getHint()) || (encodeFileName(filename) + StringDecryptor.decode(new byte[]{}, 11)).equals(download.getHint())) {
                        downloadId = download.getId();
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }
        return downloadId;
    }
}
