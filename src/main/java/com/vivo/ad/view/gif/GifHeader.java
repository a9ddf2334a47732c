package com.vivo.ad.view.gif;

import java.util.ArrayList;
import java.util.List;

/**
 * What {@link GifDecoder#parseHeader()} reads of a GIF: the logical screen, the colour table and the frames.
 */
public class GifHeader {
    /** 0 when the data read well, else the decoder's error status. */
    public int status = 0;
    public int frameCount = 0;
    public GifFrame currentFrame;
    public final List<GifFrame> frames = new ArrayList<>();
    public int width;
    public int height;
    public boolean hasGlobalColorTable;
    public int globalColorTableSize;
    public int[] globalColorTable;
    public int backgroundColorIndex;
    public int backgroundColor;
    public int pixelAspectRatio;
    /** Netscape loop count; -1 when the file gives none. */
    public int loopCount = -1;
}
