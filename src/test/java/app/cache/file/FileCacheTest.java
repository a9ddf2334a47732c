/*
 * Checks that FileCache reads a file's bytes on first request and serves the same array
 * afterwards, even once the file changes, and that a path to a missing file yields null.
 */
package app.cache.file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.nio.file.Files;
import org.junit.Test;

public class FileCacheTest {
    @Test
    public void loadsFileOnceAndKeepsIt() throws Exception {
        File f = File.createTempFile("cache", ".bin");
        Files.write(f.toPath(), new byte[]{1, 2, 3});
        FileCache cache = new FileCache();
        byte[] first = cache.loadBytes(f.getPath());
        assertArrayEquals(new byte[]{1, 2, 3}, first);
        Files.write(f.toPath(), new byte[]{9});
        // The same array instance comes back and the rewrite to {9} is not seen, so the cached
        // entry is served without rereading the file.
        assertSame(first, cache.loadBytes(f.getPath()));
        assertNull(cache.loadBytes(new File(f.getParent(), "missing-" + f.getName()).getPath()));
    }
}
