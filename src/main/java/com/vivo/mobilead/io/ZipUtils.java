/*
 * Extracts every entry of a zip stream into one folder, refusing any entry whose resolved path
 * leaves it, and removes the whole folder on any IOException; deleteAsync removes a folder tree on
 * the AsyncExecutor pool.
 */
package com.vivo.mobilead.io;

import com.vivo.mobilead.util.AsyncExecutor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/* Unpacks a zip stream into a folder of the file cache, and removes such folders. */
public class ZipUtils {

    /**
     * True only when no IOException occurred and the folder exists afterwards, so an empty zip
     * into a folder never made gives false.
     */
    public static boolean unzip(String dirPath, InputStream inputStream) {
        File dir = new File(dirPath);
        try {
            String root = dir.getCanonicalPath() + File.separator;
            ZipInputStream zip = new ZipInputStream(inputStream);
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(dir, entry.getName());
                // Canonical paths resolve ".." and links: entry "../a" under "/c/x" becomes
                // "/c/a", which lacks "/c/x/" and stops extraction; the trailing separator keeps
                // "/c/xy" out too.
                if (!out.getCanonicalPath().startsWith(root)) {
                    throw new IOException("entry outside the folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                OutputStream os = new FileOutputStream(out);
                try {
                    int n;
                    while ((n = zip.read(buffer)) != -1) {
                        os.write(buffer, 0, n);
                    }
                } finally {
                    os.close();
                }
            }
            return dir.isDirectory();
        } catch (IOException e) {
            delete(dir);
            return false;
        }
    }

    public static void deleteAsync(final String path) {
        AsyncExecutor.executeOnPool(new Runnable() {
            @Override
            public void run() {
                delete(new File(path));
            }
        });
    }

    /**
     * Children go first, since a folder still holding files cannot be deleted.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
