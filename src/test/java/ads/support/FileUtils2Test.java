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
public class FileUtils2Test {

    @Before
    public void setUp() {
        AppContextHolder.getInstance().setContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void cachedFileIsFoundOnlyWithItsInfoFile() throws Exception {
        String url = "https://example.invalid/a.png";
        String name = FileUtils2.hashKey(url);
        assertEquals(32, name.length());
        File dir = FileUtils2.getSubDir();
        assertTrue(dir.isDirectory());
        assertTrue(dir.getAbsolutePath().startsWith(FileUtils2.getCacheDirectory().getAbsolutePath()));

        File cache = new File(dir, name);
        FileUtils2.writeTextOrThrow(cache, "data");
        assertNull(FileUtils2.getCachedFile(url));

        File info = new File(dir, name + ByteDecoderAlt.decode(new byte[]{}, 219));
        FileUtils2.writeTextOrThrow(info, "info");
        assertEquals(cache, FileUtils2.getCachedFile(url));

        // An info file whose data file is gone is deleted.
        assertTrue(cache.delete());
        assertNull(FileUtils2.getCachedFile(url));
        assertFalse(info.exists());
    }

    @Test
    public void writesReplacesCopiesAndMovesFiles() throws Exception {
        File dir = FileUtils2.getPrivateSubDir();
        File file = new File(dir, "nested/text.txt");
        FileUtils2.writeTextOrThrow(file, "first");
        FileUtils2.writeTextOrThrow(file, "second");
        assertEquals("second", FileUtils2.readText(file));
        assertEquals(1, file.getParentFile().list().length);

        File copy = new File(dir, "copy/bytes.bin");
        assertTrue(FileUtils2.copyStreamToFile(new ByteArrayInputStream(new byte[]{1, 2, 3}), copy));
        assertArrayEquals(new byte[]{1, 2, 3}, FileUtils2.readBytes(copy));
        assertFalse(FileUtils2.isValidZip(copy));

        File moved = new File(dir, "moved.bin");
        assertTrue(FileUtils2.moveOrCopyFile(copy, moved));
        assertFalse(copy.exists());
        assertArrayEquals(new byte[]{1, 2, 3}, FileUtils2.readBytes(moved));
        assertFalse(FileUtils2.moveOrCopyFile(copy, moved));
        assertFalse(FileUtils2.writeText(file, ""));
    }
}
