/*
 * Caches whole-file contents in memory, keyed by the path string. loadBytes finds or creates an
 * Entry under the cache lock, then reads the file under that entry's own lock. This lets different
 * files load in parallel while each file is read at most once per successful load.
 */
package app.cache.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;

// 文件缓存管理类
public class FileCache {
    // 文件内容缓存Map
    public HashMap<String, Entry> entries = new HashMap<String, Entry>();

    // 获取文件内容字节数组（带缓存）
    public byte[] loadBytes(String file) {
        // The map lock covers only lookup and insert; the slow read in load() runs outside it.
        Entry entry;
        synchronized (this) {
            entry = entries.get(file);
            if (entry == null) {
                entry = new Entry(file);
                entries.put(file, entry);
            }
        }
        return entry.load();
    }

    // 清空缓存
    public synchronized void clear() {
        entries.clear();
    }

    // 缓存条目类
    public class Entry {
        public String path; // 文件路径
        public byte[] data; // 文件内容

        public Entry(String file) {
            path = file;
        }

        // 加载文件内容
        public synchronized byte[] load() {
            // A failed read leaves data null, so the next call tries the file again instead of
            // caching the failure.
            if (data != null) return data;
            FileInputStream fis = null;
            try {
                File file = new File(path);
                fis = new FileInputStream(file);
                int length = (int) file.length();
                data = new byte[length];
                int read;
                // If the stream ends before length bytes, the loop stops and the unread tail of
                // data stays zero.
                for (int offset = 0; offset < length; offset += read) {
                    read = fis.read(data, offset, length - offset);
                    if (read == -1) {
                        break;
                    }
                }
            } catch (Exception e) {
                // Any exception, including a null path, makes load() return null instead of a
                // partial array.
                data = null; // 异常时清空缓存
            } finally {
                if (fis != null) {
                    try { fis.close(); } catch (IOException e) {}
                }
            }
            return data;
        }
    }
}
