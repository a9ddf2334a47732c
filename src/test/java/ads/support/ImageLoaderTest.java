/*
 * Checks ImageLoader's decode paths on real temporary files. These cover plain bitmaps sampled and
 * scaled to an ImageView's layout params, GIF and AVIF recognition from file headers, and AVIF
 * decoding gated by ThrottleGate's failure counter. setUp puts the Robolectric application into
 * AppContextHolder before each test, so loader code reading that holder finds a context. The png
 * and bytes helpers write fixtures under a TemporaryFolder, giving each test fresh files.
 */
package ads.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.core.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        AppContextHolder.getInstance().setContext(RuntimeEnvironment.getApplication());
    }

    /**
     * Encodes a blank ARGB_8888 bitmap of the given size as PNG, so decoded dimensions can be
     * compared with the inputs.
     */
    private File png(int width, int height) throws Exception {
        File file = tmp.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Writes raw bytes unchanged, for header tests where the content need not be a valid image.
     */
    private File bytes(byte[] data) throws Exception {
        File file = tmp.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }

    @Test
    public void decodesSampledBitmapSizedToItsView() throws Exception {
        File file = png(200, 100);
        // With no view the image decodes at its full 200x100 size.
        Bitmap full = ImageLoader.loadImage(file, null, false);
        assertEquals(200, full.getWidth());
        assertEquals(100, full.getHeight());

        // A fixed width with wrapped height keeps the aspect ratio and scales down.
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // Width 50 against a 200x100 source: the height follows the 2:1 ratio, 50 / 2 = 25.
        view.setLayoutParams(new ViewGroup.LayoutParams(50, ViewGroup.LayoutParams.WRAP_CONTENT));
        Bitmap scaled = ImageLoader.loadImage(file, view, false);
        assertEquals(50, scaled.getWidth());
        assertEquals(25, scaled.getHeight());

        // A 400x300 source for a 100x100 target gives a sample size of 4; a 40x30 source already
        // smaller than the target gives 1, meaning no subsampling.
        assertEquals(4, ImageLoader.computeSampleSize(400, 300, 100, 100));
        assertEquals(1, ImageLoader.computeSampleSize(40, 30, 100, 100));
    }

    @Test
    public void recognisesGifAndAvifHeaders() throws Exception {
        File gif = bytes("GIF89a......".getBytes("US-ASCII"));
        // An ISO box header: a four-byte size, then ftyp and the avif brand, which isAvif matches.
        File avif = bytes(new byte[]{0, 0, 0, 28, 'f', 't', 'y', 'p', 'a', 'v', 'i', 'f'});
        // Only three bytes, fewer than a full six-byte GIF signature, so isGif returns false.
        File shortFile = bytes(new byte[]{'G', 'I', 'F'});
        assertTrue(ImageLoader.isGif(gif));
        assertFalse(ImageLoader.isGif(avif));
        assertFalse(ImageLoader.isGif(shortFile));
        // A file that does not exist gives false rather than an exception.
        assertFalse(ImageLoader.isGif(new File(tmp.getRoot(), "missing")));
        assertTrue(ImageLoader.isAvif(avif));
        assertFalse(ImageLoader.isAvif(gif));
        // decodeGif on non-GIF data returns null.
        assertNull(ImageLoader.decodeGif(avif));
    }

    @Test
    public void avifThatCannotBeDecodedGivesNullAndBlocksAfterRepeatedFailures() throws Exception {
        // A valid AVIF header followed by two bytes that cannot be decoded, so each decode attempt
        // fails.
        File avif = bytes(new byte[]{0, 0, 0, 28, 'f', 't', 'y', 'p', 'a', 'v', 'i', 'f', 0, 0});
        ThrottleGate gate = ThrottleGate.getInstance();
        // Resets the singleton's failure count, so failures left over from other tests do not
        // shorten the loop below.
        gate.onAvifDecodeSuccess();
        for (int i = 0; i < ThrottleGate.MAX_AVIF_FAILURES; i++) {
            assertFalse(gate.isAvifBlocked());
            // Each failed loadImage returns null and counts one failure; after MAX_AVIF_FAILURES
            // of them the gate reports blocked.
            assertNull(ImageLoader.loadImage(avif, null, false));
        }
        assertTrue(gate.isAvifBlocked());
        // While blocked, decodeAvif returns null.
        assertNull(ImageLoader.decodeAvif(avif, null));
        gate.onAvifDecodeSuccess();
        // After the reset, loadCachedResource on the AVIF file returns non-null, while an empty
        // file gives null.
        assertNotNull(ImageLoader.loadCachedResource(avif, "key"));
        assertNull(ImageLoader.loadCachedResource(tmp.newFile(), "key"));
    }
}
