/*
 * Robolectric tests of the ads support FileUtils: a cached file is found only when its info file
 * exists, and writing, replacing, copying and moving files work as the asserts expect. setUp
 * stores the application context in AppContextHolder before each test.
 */
package ads.support;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.core.AppContextHolder;
import app.crypto.ByteDecoderAlt;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    @Before
    public void setUp() {
        AppContextHolder.getInstance().setContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void cachedFileIsFoundOnlyWithItsInfoFile() throws Exception {
        String url = "https://example.invalid/a.png";
        String name = FileUtils.hashKey(url);
        // hashKey gives a 32-character name, used as the cache file name.
        assertEquals(32, name.length());
        File dir = FileUtils.getSubDir();
        assertTrue(dir.isDirectory());
        assertTrue(dir.getAbsolutePath().startsWith(FileUtils.getCacheDirectory().getAbsolutePath()));

        File cache = new File(dir, name);
        FileUtils.writeTextOrThrow(cache, "data");
        // The data file alone is not enough: without its info file the lookup returns null.
        assertNull(FileUtils.getCachedFile(url));

        // The info file is named after the data file plus a suffix produced by ByteDecoderAlt.
        File info = new File(dir, name + ByteDecoderAlt.decode(new byte[]{}, 219));
        FileUtils.writeTextOrThrow(info, "info");
        assertEquals(cache, FileUtils.getCachedFile(url));

        // An info file whose data file is gone is deleted.
        assertTrue(cache.delete());
        assertNull(FileUtils.getCachedFile(url));
        assertFalse(info.exists());
    }

    @Test
    public void writesReplacesCopiesAndMovesFiles() throws Exception {
        File dir = FileUtils.getPrivateSubDir();
        File file = new File(dir, "nested/text.txt");
        FileUtils.writeTextOrThrow(file, "first");
        FileUtils.writeTextOrThrow(file, "second");
        assertEquals("second", FileUtils.readText(file));
        // The second write replaces the first and leaves exactly one file in the directory, so no
        // temporary file remains.
        assertEquals(1, file.getParentFile().list().length);

        File copy = new File(dir, "copy/bytes.bin");
        assertTrue(FileUtils.copyStreamToFile(new ByteArrayInputStream(new byte[]{1, 2, 3}), copy));
        assertArrayEquals(new byte[]{1, 2, 3}, FileUtils.readBytes(copy));
        // Three arbitrary bytes are not accepted as a zip.
        assertFalse(FileUtils.isValidZip(copy));

        File moved = new File(dir, "moved.bin");
        assertTrue(FileUtils.moveOrCopyFile(copy, moved));
        // A successful move removes the source.
        assertFalse(copy.exists());
        assertArrayEquals(new byte[]{1, 2, 3}, FileUtils.readBytes(moved));
        // With the source gone, a second move reports failure.
        assertFalse(FileUtils.moveOrCopyFile(copy, moved));
        assertFalse(FileUtils.writeText(file, ""));
    }
}
