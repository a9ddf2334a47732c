/*
 * Keeps entries as plain files in one folder: value i of key k lives in "k.i", and writes are
 * staged in "k.i.tmp". An Editor writes the temp files and commit renames them over the live ones,
 * then trims the folder. get opens every value of an entry together as a Snapshot and marks those
 * files as just used, so the size limit removes the least recently modified files first. Each
 * Snapshot must be closed, directly or through releaseSnapshot.
 */
package com.vivo.mobilead.io;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/* A bounded store of files on disk, one entry a key with valueCount values ("key.0", "key.1", ...).
   An entry is written through an Editor and seen only after commit; past maxSize bytes the entries
   used longest ago are removed. */
public class DiskStore implements Closeable {

    private final File directory;
    private final int valueCount;
    private final long maxSize;

    private DiskStore(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    /**
     * Rejects a zero or negative maxSize or valueCount before touching the disk, and throws
     * IOException when the folder neither exists nor can be made; existing files are not read here
     * but are found later by get and counted by trimToSize.
     */
    public static DiskStore open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (maxSize <= 0 || valueCount <= 0) {
            throw new IllegalArgumentException("maxSize and valueCount must be > 0");
        }
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        return new DiskStore(directory, valueCount, maxSize);
    }

    /**
     * Accepts null, so a caller can release whatever get returned in a finally block, even the
     * null of a missing entry.
     */
    public static void releaseSnapshot(Snapshot snapshot) {
        if (snapshot != null) {
            snapshot.close();
        }
    }

    private File valueFile(String key, int index) {
        return new File(directory, key + "." + index);
    }

    public File getFile(String key, int index) {
        File file = valueFile(key, index);
        return file.exists() ? file : null;
    }

    /**
     * Opens the values in index order; if one is missing, the streams already opened are closed
     * and null is returned, so a Snapshot always holds every value. Example: with valueCount 2 and
     * only "k.0" present, the stream for "k.0" is closed and the result is null.
     */
    public synchronized Snapshot get(String key) throws IOException {
        InputStream[] ins = new InputStream[valueCount];
        long[] lengths = new long[valueCount];
        long now = System.currentTimeMillis();
        for (int i = 0; i < valueCount; i++) {
            File file = valueFile(key, i);
            try {
                ins[i] = new FileInputStream(file);
            } catch (FileNotFoundException e) {
                for (int j = 0; j < i; j++) {
                    ins[j].close();
                }
                return null;
            }
            lengths[i] = file.length();
            // Touching the time makes a read count as a use, so entries read lately outlive unread
            // ones in trimToSize.
            file.setLastModified(now);
        }
        return new Snapshot(ins, lengths);
    }

    public synchronized Editor edit(String key) {
        return new Editor(key);
    }

    public synchronized void flush() {
        trimToSize();
    }

    /**
     * Sums every non-temp file, sorts them oldest modification first and deletes from the front
     * until the sum is at most maxSize, file by file rather than entry by entry. Example: maxSize
     * 100 and three 40-byte files give 120; the oldest goes, 80 remains and the loop stops.
     */
    private void trimToSize() {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        long size = 0;
        List<File> values = new ArrayList<>();
        for (File file : files) {
            // Temp files of writes in progress neither count toward the size nor get deleted here.
            if (!file.getName().endsWith(".tmp")) {
                size += file.length();
                values.add(file);
            }
        }
        File[] byAge = values.toArray(new File[0]);
        Arrays.sort(byAge, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (int i = 0; i < byAge.length && size > maxSize; i++) {
            size -= byAge[i].length();
            byAge[i].delete();
        }
    }

    @Override
    public void close() {
    }

    /* The values of one entry as read at one time. */
    public static class Snapshot implements Closeable {
        private final InputStream[] ins;
        private final long[] lengths;

        Snapshot(InputStream[] ins, long[] lengths) {
            this.ins = ins;
            this.lengths = lengths;
        }

        public InputStream getInputStream(int index) {
            return ins[index];
        }

        public long getLength(int index) {
            return lengths[index];
        }

        @Override
        public void close() {
            for (InputStream in : ins) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /* Writes the values of one entry; they replace the old ones on commit. */
    public class Editor {
        private final String key;

        Editor(String key) {
            this.key = key;
        }

        private File tmp(int index) {
            return new File(directory, key + "." + index + ".tmp");
        }

        public OutputStream newOutputStream(int index) throws IOException {
            return new FileOutputStream(tmp(index));
        }

        /**
         * Needs a temp file for every index: each old live file is deleted before its temp is
         * renamed in, and a missing temp throws after earlier indexes were already replaced. The
         * store's lock keeps get and flush out between these steps.
         */
        public void commit() throws IOException {
            synchronized (DiskStore.this) {
                for (int i = 0; i < valueCount; i++) {
                    File file = valueFile(key, i);
                    file.delete();
                    if (!tmp(i).renameTo(file)) {
                        throw new IOException("cannot commit " + key);
                    }
                }
                trimToSize();
            }
        }

        public void abort() {
            for (int i = 0; i < valueCount; i++) {
                tmp(i).delete();
            }
        }
    }
}
