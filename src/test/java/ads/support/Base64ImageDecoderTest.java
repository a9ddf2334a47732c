/*
 * Round-trips a PNG through Base64 into Base64ImageDecoder, checks the decoded size, and checks
 * that empty input yields null.
 */
package ads.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.util.Base64;
import java.io.ByteArrayOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Base64ImageDecoderTest {
    @Test
    public void decodesPngAndRejectsEmpty() {
        // Width and height differ, so a swapped dimension would fail the asserts.
        Bitmap src = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        src.compress(Bitmap.CompressFormat.PNG, 100, out);
        // Flag 0 is Base64.DEFAULT, the standard alphabet with line breaks.
        Bitmap decoded = Base64ImageDecoder.decodeBase64Bitmap(Base64.encodeToString(out.toByteArray(), 0));
        assertEquals(3, decoded.getWidth());
        assertEquals(2, decoded.getHeight());
        assertNull(Base64ImageDecoder.decodeBase64Bitmap(""));
    }
}
