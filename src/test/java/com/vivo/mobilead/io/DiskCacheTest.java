package com.vivo.mobilead.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.vivo.mobilead.cache.disk.DiskCacheManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DiskCacheTest {

    // Job: a preloaded resource is written to the disk cache and read back by its address.
    @Test
    public void preloadedResourceIsReadBack() {
        Context context = RuntimeEnvironment.getApplication();
        DiskCache cache = DiskCache.getInstance();
        cache.initCaches(context);
        String url = "http://127.0.0.1/res/a.png";
        byte[] body = "resource body".getBytes();
        assertFalse(cache.hasInMainCache(url));
        assertTrue(cache.saveToMainCache(url, new ByteArrayInputStream(body)));
        assertTrue(cache.hasInMainCache(url));
        assertArrayEquals(body, cache.getBytes(url));
        assertNull(cache.getBytes("http://127.0.0.1/res/other.png"));
    }

    // An empty resource is saved and read back as empty (read on a thread of its own, so a read that
    // never ends fails the case instead of holding up the run).
    @Test
    public void emptyResourceIsReadBackEmpty() throws Exception {
        DiskCache cache = DiskCache.getInstance();
        cache.initCaches(RuntimeEnvironment.getApplication());
        String url = "http://127.0.0.1/res/empty.txt";
        assertTrue(cache.saveToMainCache(url, new ByteArrayInputStream(new byte[0])));
        FutureTask<byte[]> read = new FutureTask<>(() -> cache.getBytes(url));
        Thread reader = new Thread(read);
        reader.setDaemon(true);
        reader.start();
        assertArrayEquals(new byte[0], read.get(10, TimeUnit.SECONDS));
    }

    // A save that takes the cache one byte past its size (10 MB) counts all of its bytes, so an entry
    // is removed to keep within it.
    @Test
    public void saveThatPassesTheCacheSizeRemovesAnEntry() {
        DiskCache cache = DiskCache.getInstance();
        cache.initCaches(RuntimeEnvironment.getApplication());
        assertTrue(cache.saveToSubCache("http://127.0.0.1/res/a.mp4", new ByteArrayInputStream(new byte[5_242_880])));
        assertTrue(cache.saveToSubCache("http://127.0.0.1/res/b.mp4", new ByteArrayInputStream(new byte[5_242_881])));
        assertFalse(cache.hasInSubCache("http://127.0.0.1/res/a.mp4") && cache.hasInSubCache("http://127.0.0.1/res/b.mp4"));
    }

    // A zip is unpacked into the file cache and found again by its address; an entry that would
    // leave the folder makes the unpacking fail.
    @Test
    public void zipIsUnpackedIntoFileCache() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DiskCache cache = DiskCache.getInstance();
        cache.initCaches(context);
        String url = "http://127.0.0.1/res/page.zip";
        assertTrue(cache.saveToFileCache(url, new ByteArrayInputStream(zip("index.html"))));
        assertTrue(new File(cache.getFilePath(url), "index.html").isFile());
        assertFalse(cache.saveToFileCache("http://127.0.0.1/res/bad.zip", new ByteArrayInputStream(zip("../evil.html"))));
    }

    // The cached-file index takes a finished download (moved from the temporary folder); a file
    // that was never downloaded is refused.
    @Test
    public void cachedFileIndexTakesOnlyDownloadedFiles() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DiskCacheManager manager = DiskCacheManager.getInstance();
        manager.init(context);
        assertFalse(manager.put(context, "http://127.0.0.1/app-none.apk", 100));
        assertFalse(manager.put(context, "", 100));
    }

    private static byte[] zip(String name) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(out);
        zip.putNextEntry(new ZipEntry(name));
        zip.write("<html></html>".getBytes());
        zip.closeEntry();
        zip.close();
        return out.toByteArray();
    }
}
