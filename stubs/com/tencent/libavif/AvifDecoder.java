// Stand-in for the AVIF decoder library com.tencent.libavif (outside code, native). No decoder is
// built in here: every image answers "cannot decode".
package com.tencent.libavif;

public class AvifDecoder {

    public static final int RESULT_CANNOT_DECODE = 1;

    private final int dataLength;

    private AvifDecoder(int dataLength) {
        this.dataLength = dataLength;
    }

    public static AvifDecoder fromByteArray(byte[] data) {
        return new AvifDecoder(data == null ? 0 : data.length);
    }

    public int nextImage() {
        return RESULT_CANNOT_DECODE;
    }

    public String getDiag() {
        return "no AVIF decoder in this build (" + dataLength + " bytes)";
    }

    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }

    public AvifImage getScaledImage(int width, int height) {
        return new AvifImage();
    }

    public void reset() {
    }

    public void destroy() {
    }
}
