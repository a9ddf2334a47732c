package com.vivo.ad.view.gif;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GifDecoderTest {

    /** A 1x1 GIF89a: logical screen with a 2-colour global table, one frame, trailer. */
    private static final byte[] ONE_PIXEL_GIF = {
            'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0,
            0, 0, 0, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF,
            0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 0x01, 0, 0x3B};

    @Test
    public void parseHeaderStopsAtTheHiddenSignature() {
        // The "GIF" signature the decoder compares with is a hidden string (GifDecoder.java:147),
        // so a well-formed file is taken as a format error before its screen is read.
        GifHeader header = new GifDecoder().setData(ONE_PIXEL_GIF).parseHeader();
        assertEquals(1, header.status);
        assertEquals(0, header.frameCount);
        assertEquals(0, header.width);
    }
}
