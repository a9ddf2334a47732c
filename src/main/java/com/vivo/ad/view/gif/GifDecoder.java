/*
 * Parses GIF structure from a byte array without decoding any pixels. setData wraps the bytes in a
 * little-endian buffer and resets all state. parseHeader then reads the header, the logical screen
 * and an optional global color table, and walks the block stream until the trailer. A graphic
 * control extension starts a new GifFrame holding disposal, transparency and delay; an image
 * descriptor fills in that frame's geometry and local palette, records where its compressed data
 * begins, and skips it. Read failures never throw; they set header.status, which the loops check
 * through hasError, so callers must check the returned header for a nonzero status.
 */
package com.vivo.ad.view.gif;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class GifDecoder {
    private static final int STATUS_FORMAT_ERROR = 1;
    private static final int STATUS_OPEN_ERROR = 2;

    /**
     * Holds the most recent data sub-block; its length is stored in one byte, so at most 255 bytes
     * are ever copied here.
     */
    private final byte[] block = new byte[256];
    private int blockSize = 0;
    private ByteBuffer buffer;
    private GifHeader header;

    /**
     * Masks to 0..255 so that bytes such as 0xF9 match the unsigned case labels; on underflow it
     * flags a format error and returns 0, which callers treat like an empty block.
     */
    private int readByte() {
        int r = 0;
        try {
            r = buffer.get() & 0xFF;
        }catch (Exception e) {
            header.status = STATUS_FORMAT_ERROR;
        }
        return r;
    }

    private void readImageDescriptor() {
        header.currentFrame.left = readShort();
        header.currentFrame.top = readShort();
        header.currentFrame.width = readShort();
        header.currentFrame.height = readShort();

        int packedFields = readByte();
        boolean lctFlag = (packedFields & 0x80) != 0;
        // The low three bits give the table size as a power of two, e.g. bits 011 give 2^4 = 16
        // entries, read as 48 bytes.
        int lctSize = (int)Math.pow(2, (packedFields & 0x07) + 1);
        header.currentFrame.interlace = (packedFields & 0x40) != 0;
        if (lctFlag) {
            header.currentFrame.localColorTable = readColorTable(lctSize);
        } else {
            header.currentFrame.localColorTable = null;
        }

        // Saved before skipping so that the frame's compressed data, which starts with its
        // code-size byte, can be located again later.
        header.currentFrame.bufferPosition = buffer.position();
        skipBlock();
        if (hasError()) {
            return;
        }
        // A frame is counted only when its data was skipped without running past the end.
        header.frameCount++;
        header.frames.add(header.currentFrame);
    }

    /**
     * Reads a length byte, copies that many bytes into block and returns the count copied; 0 marks
     * a block terminator.
     */
    private int readBlock() {
        blockSize = readByte();
        int n = 0;
        if (blockSize > 0) {
            try {
                while (n < blockSize) {
                    int count = blockSize - n;
                    buffer.get(block, n, count);
                    n += count;
                }
            }catch (Exception e) {
                header.status = STATUS_FORMAT_ERROR;
            }
        }
        return n;
    }

    private void readContents() {
        boolean done = false;
        while (!(done || hasError())) {
            int code = readByte();
            switch (code) {
                // image separator
                case 0x2C:
                    if (header.currentFrame == null) {
                        header.currentFrame = new GifFrame();
                    }
                    readImageDescriptor();
                    break;
                // extension introducer
                case 0x21:
                    code = readByte();
                    switch (code) {
                        case 0xf9:
                            header.currentFrame = new GifFrame();
                            readGraphicControl();
                            break;
                        case 0xff:
                            readBlock();
                            // The first sub-block of an application extension holds an 11-byte
                            // identifier; only the one equal to the decrypted string is parsed for
                            // looping, and the rest are skipped.
                            String app = "";
                            for (int i = 0; i < 11; i++) {
                                app += (char)block[i];
                            }
                            if (app.equals(StringDecryptor.decrypt2(new byte[]{}, 220))) {
                                readNetscapeExtension();
                            } else {
                                skipSubBlocks();
                            }
                            break;
                        case 0xfe:
                            skipSubBlocks();
                            break;
                        case 0x01:
                            skipSubBlocks();
                            break;
                        default:
                            skipSubBlocks();
                    }
                    break;
                // trailer
                case 0x3b:
                    done = true;
                    break;
                default:
                    header.status = STATUS_FORMAT_ERROR;
            }
        }
    }

    private void readGraphicControl() {
        readByte();
        int packedFields = readByte();
        // Disposal occupies bits 2-4: packed 0x09 gives 0x08 >> 2 = 2 and a transparency flag of
        // 1. An unspecified 0 is stored as 1.
        header.currentFrame.disposalMethod = (packedFields & 0x1c) >> 2;
        if (header.currentFrame.disposalMethod == 0) {
            header.currentFrame.disposalMethod = 1;
        }
        header.currentFrame.hasTransparency = (packedFields & 1) != 0;
        int delayInHundredthsOfASecond = readShort();
        // Delays under 3 hundredths become 10, so a stored 2 plays as 100 ms while a stored 5
        // plays as 50 ms.
        if (delayInHundredthsOfASecond < 0x03) {
            delayInHundredthsOfASecond = 0x0A;
        }
        header.currentFrame.delay = delayInHundredthsOfASecond * 10;
        header.currentFrame.transparentColorIndex = readByte();
        // Consumes the block terminator so that the next read sees a block introducer.
        readByte();
    }

    private void readHeader() {
        String type = "";
        for (int i = 0; i < 6; i++) {
            type += (char)readByte();
        }
        // The first six bytes must begin with the decoded signature; otherwise parsing stops here.
        if (!type.startsWith(ByteDecoderAlt.decode(new byte[]{}, 92))) {
            header.status = STATUS_FORMAT_ERROR;
            return;
        }
        readLogicalScreen();
        if (header.hasGlobalColorTable && !hasError()) {
            header.globalColorTable = readColorTable(header.globalColorTableSize);
            // the table is null when the data ends too early
            if (header.globalColorTable != null) {
                header.backgroundColor = header.globalColorTable[header.backgroundColorIndex];
            }
        }
    }

    private void readLogicalScreen() {
        header.width = readShort();
        header.height = readShort();
        int packed = readByte();
        header.hasGlobalColorTable = (packed & 0x80) != 0;
        // The size is 2^(n+1): low bits 3 give 2 << 3 = 16 colors, and the maximum 7 gives 256,
        // which fits the 256-slot table.
        header.globalColorTableSize = 2 << (packed & 7);
        header.backgroundColorIndex = readByte();
        header.pixelAspectRatio = readByte();
    }

    private void readNetscapeExtension() {
        do {
            readBlock();
            // Sub-block id 1 carries a little-endian loop count: bytes 0x05 and 0x01 give 0x0105 =
            // 261. Reading continues until the zero-length terminator.
            if (block[0] == 1) {
                int b1 = ((int)block[1]) & 0xff;
                int b2 = ((int)block[2]) & 0xff;
                header.loopCount = (b2 << 8) | b1;
            }
        } while ((blockSize > 0) && !hasError());
    }

    private int readShort() {
        int r = 0;
        try {
            r = buffer.getShort();
        }catch (Exception e) {
            header.status = STATUS_FORMAT_ERROR;
        }
        return r;
    }

    private void resetState() {
        buffer = null;
        // Clears leftovers so that bytes from one image cannot affect the next parse.
        Arrays.fill(block, (byte)0);
        header = new GifHeader();
        blockSize = 0;
    }

    private void skipSubBlocks() {
        int blockSize = 0;
        do {
            blockSize = readByte();
            // Clamping to the limit means a length that runs past the end leaves the buffer
            // exhausted; the next readByte then flags an error and returns 0, which ends the loop.
            int newPosition = Math.min(buffer.position() + blockSize, buffer.limit());
            ((Buffer) buffer).position(newPosition);
        } while (blockSize > 0);
    }

    private void skipBlock() {
        readByte();
        skipSubBlocks();
    }

    /**
     * Must be called before parseHeader; a null array records an open error, which parseHeader
     * returns unchanged.
     */
    public GifDecoder setData(byte[] data) {
        resetState();
        if (data != null) {
            buffer = ByteBuffer.wrap(data);
            ((Buffer) buffer).rewind();
            buffer.order(ByteOrder.LITTLE_ENDIAN);
        } else {
            buffer = null;
            header.status = STATUS_OPEN_ERROR;
        }
        return this;
    }

    public GifHeader parseHeader() {
        if (buffer == null) {
            return header;
        }
        if (hasError()) {
            return header;
        }
        readHeader();
        if (!hasError()) {
            readContents();
            if (header.frameCount < 0) {
                header.status = STATUS_FORMAT_ERROR;
            }
        }
        return header;
    }

    private int[] readColorTable(int ncolors) {
        int nbytes = 3 * ncolors;
        int[] tab = null;
        byte[] c = new byte[nbytes];
        try {
            buffer.get(c);
            // The table always has 256 slots whatever ncolors is, and unused slots stay 0; null is
            // returned when the stream is too short for nbytes.
            tab = new int[256];
            int i = 0;
            int j = 0;
            try {
                while (i < ncolors) {
                    int r = ((int) c[j++]) & 0xff;
                    int g = ((int) c[j++]) & 0xff;
                    int b = ((int) c[j++]) & 0xff;
                    // Packs an opaque ARGB value: r=0x12, g=0x34, b=0x56 gives 0xFF123456.
                    tab[i++] = 0xff000000 | (r << 16) | (g << 8) | b;
                }
            }catch (BufferUnderflowException e) {
                header.status = STATUS_FORMAT_ERROR;
            }
        }catch (BufferUnderflowException e) {
            header.status = STATUS_FORMAT_ERROR;
        }
        return tab;
    }

    private boolean hasError() {
        return header.status != 0;
    }
}
