// Stand-in for the channel reader library: v2 channels are an ID-value entry of the APK Signing Block,
// which sits just before the ZIP central directory.
package com.vivounion.ic.channelreader;

import com.vivounion.ic.channelunit.item.ChannalInfo;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class V2ChannelReader {

    /** ID of the channel entry in the signing block. */
    static final int CHANNEL_ID = 0x43484e4c;

    private static final long MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"

    public static ChannalInfo readChannl(File apk, String packageName) {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            ByteBuffer block = signingBlock(file);
            if (block == null) {
                return new ChannalInfo(null, new IOException("no APK signing block"));
            }
            while (block.remaining() >= 12) {
                long length = block.getLong();
                int id = block.getInt();
                int valueLength = (int) length - 4;
                if (valueLength < 0 || valueLength > block.remaining()) {
                    break;
                }
                byte[] value = new byte[valueLength];
                block.get(value);
                if (id == CHANNEL_ID) {
                    return new ChannalInfo(new String(value, StandardCharsets.UTF_8), null);
                }
            }
            return new ChannalInfo("", null);
        } catch (Exception e) {
            return new ChannalInfo(null, e);
        }
    }

    /** The ID-value pairs of the signing block, or null when the APK has none. */
    static ByteBuffer signingBlock(RandomAccessFile file) throws IOException {
        long centralDir = centralDirectoryOffset(file);
        if (centralDir < 32) {
            return null;
        }
        ByteBuffer footer = read(file, centralDir - 24, 24);
        long blockSize = footer.getLong();
        if (footer.getLong() != MAGIC_LO || footer.getLong() != MAGIC_HI || blockSize < 24
                || blockSize > centralDir - 8) {
            return null;
        }
        return read(file, centralDir - blockSize, (int) blockSize - 24);
    }

    private static long centralDirectoryOffset(RandomAccessFile file) throws IOException {
        long length = file.length();
        int scan = (int) Math.min(length, 0xffff + 22);
        ByteBuffer tail = read(file, length - scan, scan);
        for (int i = scan - 22; i >= 0; i--) {
            if (tail.getInt(i) == 0x06054b50) {
                return tail.getInt(i + 16) & 0xffffffffL;
            }
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
