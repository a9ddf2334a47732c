package com.vivo.ad.view.gif;

/**
 * One image of a GIF: its place on the logical screen, its graphic control and where its data starts.
 */
public class GifFrame {
    public int left;
    public int top;
    public int width;
    public int height;
    public boolean interlace;
    public boolean hasTransparency;
    public int disposalMethod;
    public int transparentColorIndex;
    /** Delay before the next frame, in milliseconds. */
    public int delay;
    public int bufferPosition;
    public int[] localColorTable;
}
