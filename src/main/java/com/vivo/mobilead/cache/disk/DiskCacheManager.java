/*
 * Keeps a size- and age-limited disk cache of downloaded files. Each file is tracked by a
 * CacheEntry in an in-memory map keyed by the URL's hash, and every change is appended as a line
 * (status, file name, key, size, timestamp) to an index file in the app cache directory. init
 * replays that index into the map, creates the file directory and evicts stale files. put moves a
 * finished file from the temp directory to the file directory and records it. The lookup methods
 * check the map first and then the file on disk. Both init and put run under one shared lock.
 */
package com.vivo.mobilead.cache.disk;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.vivo.ic.dm.GlobalConfigManager;
import com.vivo.mobilead.download.DownloadUtils;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.util.StringHasher;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 磁盘缓存对象管理类
 */
public class DiskCacheManager {
    /**
     * Zero-length array used only as a monitor; init and put synchronize on it because both change
     * entries, totalSize and the index file.
     */
    private static final byte[] LOCK = new byte[0];
    private static DiskCacheManager sInstance = new DiskCacheManager();
    /**
     * Limit in bytes: the default 3000 KB is 3,072,000 bytes.
     */
    private long maxSize = 3000l * 1024;
    /**
     * Age limit in milliseconds: 3 days is 259,200,000 ms.
     */
    private long maxAge = (long) 3 * 24 * 60 * 60 * 1000;
    /**
     * Recomputed by evictExpired as the sum of the sizes of non-expired entries, reduced as size
     * eviction deletes files, and set back to 0 when no size eviction is needed.
     */
    private long totalSize;
    /**
     * Insertion-ordered, so size eviction removes the earliest-inserted keys first; putting an
     * existing key keeps its old position.
     */
    private final LinkedHashMap<String, CacheEntry> entries = new LinkedHashMap<>();

    private DiskCacheManager() {
        Collections.synchronizedMap(this.entries);
    }

    public static DiskCacheManager getInstance() {
        return sInstance;
    }

    /**
     * DiskCacheManager初始化，创建index文件和创建dir，并淘汰过期数据
     *
     * @param context
     */
    public void init(Context context) {
        // Runs on every init call, so an earlier setConcurrentDownloads value is replaced with 10.
        GlobalConfigManager.getInstance().setConcurrentDownloadsAllowed(10);
        synchronized (LOCK) {
            // The index must be loaded before evictExpired, otherwise eviction would see an empty
            // map and remove nothing.
            loadIndex(context, entries);
            //创建视频文件夹
            createCacheDirs(context);
            //淘汰过期数据
            evictExpired(context);
        }
    }

    /**
     * 最大缓存文件夹的大小
     *
     * @param maxSizeKb
     */
    public void setMaxSizeKb(int maxSizeKb) {
        // A negative value becomes 1024 bytes; zero gives 0 bytes, so any non-empty cache exceeds
        // it. Example: 500 gives 512,000 bytes.
        if (maxSizeKb < 0) {
            this.maxSize = 1024l;
        } else {
            this.maxSize = maxSizeKb * 1024l;
        }
    }

    /**
     * 单个文件缓存的时间（分钟）
     *
     * @param minutes
     */
    public void setExpiryMinutes(int minutes) {
        // Zero or negative becomes one minute. Example: 30 gives 1,800,000 ms.
        if (minutes <= 0) {
            this.maxAge = 60 * 1000l;
        } else {
            this.maxAge = minutes * 60 * 1000l;
        }
    }

    /**
     * 设置并发下载的队列数量
     *
     * @param num
     */
    public void setConcurrentDownloads(int num) {
        // Clamped to the range 1 to 50: 0 becomes 1 and 80 becomes 50.
        if (num < 1) {
            num = 1;
        }

        if (num > 50) {
            num = 50;
        }

        GlobalConfigManager.getInstance().setConcurrentDownloadsAllowed(num);
    }


    /**
     * 将临时目录下的缓存文件移动到视频文件目录
     *
     * @param context
     * @param url     文件对应的url地址
     * @return
     */
    private boolean promoteFile(Context context, String url) {
        // Returns true only when the temp copy exists and the rename succeeds; a missing temp file
        // or any exception gives false.
        try {
            File tempFile = new File(buildTempPath(context, url));
            File targetFile = new File(buildFilePath(context, url));
            if (tempFile.exists()) {
                return tempFile.renameTo(targetFile);
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * 创建缓存文件夹目录
     *
     * @param context
     * @return
     */
    private boolean createCacheDirs(Context context) {
        if (context == null)
            return false;

        // Defaults to a directory under the app cache dir. Below API 24 it is replaced by a path
        // on external storage, and if that lookup throws the path stays empty and nothing is
        // created.
        String videoDirPath = context.getCacheDir() + StringDecryptor.decrypt2(new byte[]{}, 47);
        if (Build.VERSION.SDK_INT < 24) {
            videoDirPath = "";
            try {
                File externalDir = Environment.getExternalStorageDirectory();
                videoDirPath = externalDir.getPath() + ByteDecoderAlt.decodeBytes(new byte[]{}, 238) + ByteDecoderAlt.decodeBytes(new byte[]{}, 228);
            } catch (Exception e) {

            }
        }

        if (!TextUtils.isEmpty(videoDirPath)) {
            File videoDir = new File(videoDirPath);
            try {
                // mkdirs also returns false when the directory already exists, so false does not
                // mean the directory is absent.
                return videoDir.mkdirs();
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * 创建索引文件
     * @param context
     * @return
     */
    private boolean ensureIndexFile(Context context) {
        if (context == null)
            return false;

        String indexPath = buildIndexPath(context);
        File indexFile = new File(indexPath);
        // An existing index counts as success. Otherwise createNewFile reports whether a new empty
        // file was made.
        if (indexFile.exists()) {
            return true;
        }
        try {
            return indexFile.createNewFile();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 创建文件索引对象
     * @param fileName
     * @param key
     * @param size
     * @return
     */
    private CacheEntry createEntry(String fileName, String key, long size) {
        CacheEntry entry = new CacheEntry();
        entry.fileName = fileName;
        entry.key = key;
        entry.size = size;
        // This timestamp is what the maxAge checks in evictExpired and isCacheValid measure
        // against.
        entry.timestamp = System.currentTimeMillis();
        return entry;
    }

    /**
     * 淘汰过期数据，并在总大小超过限制时淘汰较早的数据
     * @param context
     */
    private void evictExpired(Context context) {
        // Runs two passes: the first drops expired entries and sums the rest, and the second
        // deletes entries in map order while the sum is over maxSize.
        if (entries == null || entries.size() == 0) {
            return;
        }
        totalSize = 0;
        Iterator<String> iterator = this.entries.keySet().iterator();
        String key = "";
        CacheEntry entry = null;
        //遍历内存中的文件信息，视情况删除文件
        while (iterator.hasNext()) {
            key = iterator.next();
            entry = this.entries.get(key);
            if (entry != null) {
                // Example: with the default 3-day maxAge, an entry written 4 days ago is expired.
                boolean expired = System.currentTimeMillis() - entry.timestamp > maxAge;
                if (expired) {
                    // The entry is dropped and a removal line appended only when the file delete
                    // succeeds. If it fails, the entry stays in the map but its size is left out
                    // of totalSize.
                    if (deleteFile(context, entry.fileName)) {
                        entry.status = StringDecryptor.decrypt2(new byte[]{}, 174);
                        entry.timestamp = System.currentTimeMillis();
                        appendEntry(context, entry);
                        // Removing through the iterator avoids ConcurrentModificationException
                        // while looping over the key set.
                        iterator.remove();
                    }
                } else {
                    totalSize += entry.size;
                }

            }
        }

        int count = this.entries.size();
        //视频文件夹内文件总大小超过预设时
        if (totalSize > maxSize && count > 1) {
            Iterator<Map.Entry<String, CacheEntry>> entryIterator = this.entries.entrySet().iterator();
            while (entryIterator.hasNext()) {
                entry = entryIterator.next().getValue();
                // Entries whose file cannot be deleted are skipped and stay in the map.
                if (entry != null && deleteFile(context, entry.fileName)) {
                    entryIterator.remove();
                    count--;
                    entry.timestamp = System.currentTimeMillis();
                    entry.status = StringDecryptor.decrypt2(new byte[]{}, 249);
                    appendEntry(context, entry);
                    totalSize -= entry.size;
                    // Stops once the total fits or a single entry remains, so the last entry is
                    // never size-evicted.
                    if (totalSize <= maxSize || count == 1)
                        break;
                }
            }
        } else {
            totalSize = 0;
        }
    }

    /**
     * 向索引文件中加入缓存信息
     *
     * @param context
     * @param entry
     */
    private void appendEntry(Context context, CacheEntry entry) {
        if (context == null || entry == null)
            return;

        String indexPath = buildIndexPath(context);
        //索引文件
        File indexFile = new File(indexPath);
        //索引文件不存在就创建文件
        if (ensureIndexFile(context)) {
            // The field order must match the indexes parseEntry assigns: 0 status, 1 file name, 2
            // key, 3 size, 4 timestamp.
            String value = entry.status + ByteDecoderAlt.decodeBytes(new byte[]{}, 99) + entry.fileName + ByteDecoderAlt.decodeBytes(new byte[]{}, 186) + entry.key + ByteDecoderAlt.decodeBytes(new byte[]{}, 213)
                    + entry.size + StringDecryptor.decrypt2(new byte[]{}, 234) + entry.timestamp;
            FileWriter fileWriter = null;
            try {
                // Opens in append mode, so each call adds a record. When the index is replayed,
                // later lines for the same key override earlier ones.
                fileWriter = new FileWriter(indexFile, true);
                fileWriter.write(value + ByteDecoderAlt.decodeBytes(new byte[]{}, 114));
            } catch (Exception e) {

            } finally {
                if (fileWriter != null) {
                    try {
                        fileWriter.close();
                    } catch (Exception e) {
                    }
                }
            }
        }

    }

    /**
     * 从index文件中解析数据，并将数据放到内存的map中
     *
     * @param context
     * @param entries
     */
    private void loadIndex(Context context, LinkedHashMap<String, CacheEntry> entries) {
        if (context == null || entries == null) {
            return;
        }
        //缓存索引文件在应用缓存目录下的路径
        String indexPath = buildIndexPath(context);
        //索引文件
        File indexFile = new File(indexPath);
        //文件不存在，就创建，并返回
        if (!indexFile.exists()) {
            // A missing index is created empty and the map is left unchanged.
            ensureIndexFile(context);
            return;
        } else {
            //有内容长度就读到内存中
            FileReader fileReader = null;
            BufferedReader bufferedReader = null;
            CacheEntry entry = null;
            int lineCount = 0;
            try {
                fileReader = new FileReader(indexFile);
                bufferedReader = new BufferedReader(fileReader);
                String line;
                while (true) {
                    line = bufferedReader.readLine();
                    // readLine returns null at end of file, and an empty line also ends reading,
                    // so any lines after a blank one are ignored.
                    if (TextUtils.isEmpty(line)) {
                        break;
                    }

                    lineCount++;
                    entry = parseEntry(line);
                    // Rows missing a field, or with a size or timestamp that is not positive,
                    // still count toward lineCount but change nothing.
                    if (isValidEntry(entry)) {
                        // The two checked status markers mean the key was removed, so its earlier
                        // record is dropped; any other status adds or replaces the entry. An add
                        // line followed by a removal line leaves the key absent.
                        if (!ByteDecoderAlt.decodeBytes(new byte[]{}, 184).equals(entry.status) && !StringDecryptor.decrypt2(new byte[]{}, 209).equals(entry.status)) {
                            entries.put(entry.key, entry);
                        } else {
                            entries.remove(entry.key);
                        }
                    }
                }

                //记录超过500条并且内存中至少有一条缓存信息时，删除并重建索引文件，
                //再将内存中的记录重新写入索引文件
                if (lineCount > 500 && entries.size() > 0 && indexFile.delete() && ensureIndexFile(context)) {
                    // appendEntry reopens the rebuilt index for each entry, so every rewritten
                    // entry becomes one line.
                    Iterator<String> keys = entries.keySet().iterator();
                    while (true) {
                        if (!keys.hasNext()) {
                            break;
                        }

                        entry = entries.get(keys.next());
                        if (entry != null) {
                            entry.status = ByteDecoderAlt.decodeBytes(new byte[]{}, 150);
                            appendEntry(context, entry);
                        }
                    }
                }
            } catch (Exception e) {

            } finally {
                if (fileReader != null) {
                    try {
                        fileReader.close();
                    } catch (Exception e) {

                    }
                }
            }
        }
    }

    /**
     * @param context
     * @param url     视频链接
     * @param size    视频长度，用于比较
     * @return
     */
    public boolean put(Context context, String url, long size) {
        if (context == null) {
            return false;
        }
        //视频链接为空或者视频长度小于等于0
        if (TextUtils.isEmpty(url) || size <= 0) {
            return false;
        }
        //文件名称
        String fileName = DownloadUtils.encodeFileName(url);
        // The same URL always yields the same key, so a repeat put finds the earlier entry.
        String key = StringHasher.hash(url);
        //创建文件索引对象
        CacheEntry entry = createEntry(fileName, key, size);
        synchronized (LOCK) {
            // Evicting before the lookup means an expired old entry has already been removed and
            // is treated as new.
            evictExpired(context);
            // The new entry is only stored through commitEntry, after the checks below.
            CacheEntry oldEntry = this.entries.get(key);
            //如果缓存索引表中的文件有记录
            if (oldEntry != null) {
                //文件大小不一致，下载链接都没变
                if (!isSizeClose(oldEntry.size, size)) {
                    //更新原来记录的状态和时间
                    oldEntry.status = StringDecryptor.decrypt2(new byte[]{}, 84);
                    // When the sizes differ by 10 or more, the old record gets a new status and
                    // time and is appended. Its file is deleted using the new fileName, which is
                    // derived from the same URL.
                    oldEntry.timestamp = System.currentTimeMillis();
                    //删除原有文件
                    deleteFile(context, fileName);
                    //将原来的记录写入index文件
                    appendEntry(context, oldEntry);
                    //将文件移动到视频文件夹下
                    if (!promoteFile(context, url)) {
                        // If the move fails here, the old file is already deleted but the old
                        // entry still sits in the map.
                        return false;
                    }
                    commitEntry(entry, StringDecryptor.decrypt2(new byte[]{}, 7), key, context);
                } else {
                    // Sizes within 10 bytes: no file is moved; the new entry with a fresh
                    // timestamp replaces the old one under another status.
                    commitEntry(entry, ByteDecoderAlt.decodeBytes(new byte[]{}, 237), key, context);
                }
            } else {
                //将文件移动到视频文件夹下
                if (!promoteFile(context, url)) {
                    return false;
                }

                // A key not seen before is recorded only if the temp file was moved successfully.
                commitEntry(entry, StringDecryptor.decrypt2(new byte[]{}, 147), key, context);
            }
        }
        return true;
    }

    /**
     * Sets the status, replaces any map entry with the same key, then appends the record. The
     * three steps must happen together so the map and the index agree.
     */
    private void commitEntry(CacheEntry entry, String status, String key, Context context) {
        entry.status = status;
        entries.put(key, entry);
        appendEntry(context, entry);
    }

    /**
     * 本地是否存在一个已缓存完成的文件
     *
     * @param context：上下文
     * @param url：视频文件链接
     * @param size：视频长度
     * @return 是否存在
     */
    public boolean isCached(Context context, String url, long size) {
        // Reads the map without LOCK. It needs both a matching entry within 10 bytes of size and a
        // complete file on disk as judged by DownloadUtils.
        String key = StringHasher.hash(url);
        //先判断内存中是否存在对应的缓存
        CacheEntry entry = entries.get(key);
        if (entry != null && isSizeClose(entry.size, size)) {
            //然后判断本地磁盘上面是否存在长度为size的文件
            return DownloadUtils.isFileComplete(context, url, size);
        }
        return false;
    }

    /**
     * 本地缓存的文件是否完整且仍在有效期内
     */
    public boolean isCacheValid(Context context, String url, long size) {
        CacheEntry entry = entries.get(StringHasher.hash(url));
        // Adds the same age test that evictExpired uses, so an entry older than maxAge fails here
        // even before it is evicted.
        return entry != null && System.currentTimeMillis() - entry.timestamp <= maxAge && isCached(context, url, size);
    }

    /**
     * 检查完整性和视频大小是否相同,如果都满足就是完整文件，否则删除该文件
     */
    public boolean verifyFile(Context context, String path, long size) {
        // A file that fails the size check is deleted as well as reported, so callers must not
        // expect it to remain.
        if (!DownloadUtils.checkFileSize(context, path, size)) {
            DownloadUtils.deleteFile(path);
            return false;
        }
        return true;
    }

    /**
     * 视频文件地址
     *
     * @param context
     * @param url
     * @return
     */
    private String buildFilePath(Context context, String url) {
        // Null context or empty URL gives an empty path; a File built from it does not exist, so
        // promoteFile returns false.
        if (context == null || TextUtils.isEmpty(url)) {
            return "";
        }
        String videoDirPath = context.getCacheDir() + ByteDecoderAlt.decodeBytes(new byte[]{}, 89) + DownloadUtils.encodeFileName(url);
        // Below API 24 the file lives on external storage. If that lookup throws, the cache-dir
        // path above is kept, unlike createCacheDirs, which ends with an empty path.
        if (Build.VERSION.SDK_INT < 24) {
            try {
                File externalDir = Environment.getExternalStorageDirectory();
                videoDirPath = externalDir.getPath() + StringDecryptor.decrypt2(new byte[]{}, 83) + ByteDecoderAlt.decodeBytes(new byte[]{}, 134) + DownloadUtils.encodeFileName(url);
            } catch (Exception e) {

            }
        }
        return videoDirPath;
    }

    /**
     * index文件在应用的缓存目录下
     *
     * @param context
     * @return
     */
    private String buildIndexPath(@NonNull Context context) {
        // Callers check context for null before calling, since getCacheDir is called on it
        // directly.
        return context.getCacheDir() + ByteDecoderAlt.decodeBytes(new byte[]{}, 76) + StringDecryptor.decrypt2(new byte[]{}, 235);
    }

    /**
     * 视频在临时目录下的缓存地址
     *
     * @param context
     * @param url
     * @return
     */
    private String buildTempPath(Context context, String url) {
        // The temp location is under the app cache dir on every API level, regardless of where
        // buildFilePath points.
        if (context == null || TextUtils.isEmpty(url)) {
            return "";
        }
        return context.getCacheDir() + StringDecryptor.decrypt2(new byte[]{}, 181) + DownloadUtils.encodeFileName(url);
    }

    /**
     * 是否是有效的缓存对象
     *
     * @param entry
     * @return
     */
    private boolean isValidEntry(CacheEntry entry) {
        if (entry == null) {
            return false;
        }

        // All five fields must be present; a size or timestamp that failed to parse stays 0 and is
        // rejected.
        return !TextUtils.isEmpty(entry.status) && !TextUtils.isEmpty(entry.fileName) && !TextUtils.isEmpty(entry.key)
                && entry.size > 0 && entry.timestamp > 0;
    }

    /**
     * 解析index文件中的数据，并还原成CacheEntry对象
     *
     * @param line
     * @return
     */
    private CacheEntry parseEntry(String line) {
        CacheEntry entry = null;
        String split = StringDecryptor.decrypt2(new byte[]{}, 242);
        // String.split treats the separator as a regular expression and drops trailing empty
        // parts.
        String[] splits = line.split(split);
        if (splits != null) {
            entry = new CacheEntry();
            for (int i = 0; i < splits.length; i++) {
                String part = splits[i];
                // Empty parts leave their field at its default, and parts past index 4 are
                // ignored.
                if (!TextUtils.isEmpty(part)) {
                    switch (i) {
                        case 0:
                            entry.status = part;
                            break;
                        case 1:
                            entry.fileName = part;
                            break;
                        case 2:
                            entry.key = part;
                            break;
                        case 3:
                            try {
                                entry.size = Long.parseLong(part);
                            } catch (Exception e) {

                            }
                            break;
                        case 4:
                            try {
                                entry.timestamp = Long.parseLong(part);
                            } catch (Exception e) {

                            }
                            break;
                        default:
                            break;
                    }
                }

            }
        }
        return entry;
    }

    private boolean isSizeClose(long oldSize, long newSize) {
        // Strictly within 10 bytes: old 1000 against new 1009 is close, but against 1010 it is
        // not.
        return oldSize > newSize - 10 && oldSize < newSize + 10;
    }

    /**
     * 删除文件
     *
     * @param context
     * @param fileName
     * @return
     */
    private boolean deleteFile(Context context, String fileName) {
        // The path comes from DownloadUtils for the stored name. File.delete returns false when
        // the file is already gone, so such entries are kept by evictExpired.
        File file = new File(DownloadUtils.getDownloadPathByName(context, fileName));
        try {
            return file.delete();
        } catch (Exception e) {
            return false;
        }
    }

}
