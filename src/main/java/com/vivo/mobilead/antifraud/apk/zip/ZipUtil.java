package com.vivo.mobilead.antifraud.apk.zip;

import app.crypto.ByteDecoderAlt;

import android.util.Pair;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ZipUtil {

    /**
     * Size of the smallest valid ZIP file.
     */
    private static final int EOCD_MIN_SIZE = 22;

    // Size of the Zip64 end of central directory locator
    private static final int ZIP64_LOCATOR_SIZE = 20;

    private static final int CD_SIZE_OFFSET = 12;

    private static final int CD_OFFSET_OFFSET = 16;

    private static final int EOCD_SIGNATURE = 0x06054b50; // 'PK\005\006' in little endian order.
    private static final int COMMENT_LENGTH_OFFSET = EOCD_MIN_SIZE - 2;
    private static final int ZIP64_LOCATOR_SIGNATURE = 0x504b0607; // 'PK\006\007' as read by
    // the big-endian RandomAccessFile.readInt()
    private static final int MAX_COMMENT_SIZE = 65535;

    /**
     * Returns the offset of the start of the ZIP Central Directory in the archive.
     *
     * @param eocd ZIP End of Central Directory record. The record must start at the buffer's
     *             current position and the byte order of the buffer must be little-endian.
     */
    public static long getCentralDirectoryOffset(ByteBuffer eocd) {
        checkLittleEndian(eocd);
        return readUnsignedInt(eocd, eocd.position() + CD_OFFSET_OFFSET);
    }

    /**
     * Returns the size of the ZIP Central Directory.
     *
     * @param eocd ZIP End of Central Directory record. The record must start at the buffer's
     *             current position and the byte order of the buffer must be little-endian.
     */
    public static long getCentralDirectorySize(ByteBuffer eocd) {
        checkLittleEndian(eocd);
        return readUnsignedInt(eocd, eocd.position() + CD_SIZE_OFFSET);
    }

    /**
     * findEocdAndComment in an APK file.
     *
     * @param raf APK (zip) file handler.
     * @return null or a pair of the eocd buffer (EOCD record followed by the comment) and the
     * offset of the EOCD record in the file.
     * @throws IOException
     */
    public static Pair<ByteBuffer, Long> findEocd(RandomAccessFile raf) throws IOException {
        if (raf.length() < EOCD_MIN_SIZE) {
            return null;
        }
        Pair<ByteBuffer, Long> eocd = findEocdInRange(raf, 0);
        if (eocd == null) {
            eocd = findEocdInRange(raf, MAX_COMMENT_SIZE);
        }
        return eocd;
    }

    /**
     * findEocdAndComment in an APK file in the part of the file corresponding to {@code maxComment}
     * bytes at the end of the file
     *
     * @param raf        APK (zip) file handler.
     * @param maxComment From 0 to {@link #MAX_COMMENT_SIZE}.
     * @return null or a pair of the eocd buffer and the offset of the EOCD record in the file.
     * @throws IOException
     */
    private static Pair<ByteBuffer, Long> findEocdInRange(RandomAccessFile raf, int maxComment)
            throws IOException {
        if ((maxComment < 0) || (maxComment > MAX_COMMENT_SIZE)) {
            throw new IllegalArgumentException(
                    ByteDecoderAlt.decode(new byte[]{}, 96)
                            + maxComment);
        }

        // Read in the bytes in the file up to maxComment + EOCD_MIN_SIZE bytes at the end
        // of the file.  This should include everything in the archive except for
        // the file contents.
        long fileLength = raf.length();
        if (fileLength < EOCD_MIN_SIZE) {
            return null;
        }

        // Number of bytes in the eocd and buffer, maxing at the file's length
        int bytesRead = (int)(Math.min(maxComment + EOCD_MIN_SIZE, fileLength));

        // Allocate a buffer to hold the eocd and read it in
        ByteBuffer buffer = ByteBuffer.allocate(bytesRead);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        raf.seek(fileLength - buffer.capacity());
        raf.readFully(buffer.array(), buffer.arrayOffset(), buffer.capacity());

        // Scan buffer for End Of Central Directory signature.
        int eocdIdx = findEocdOffset(buffer);
        if (eocdIdx == -1) {
            // No EOCD found in the buffer.
            return null;
        }

        // EOCD found
        ((Buffer) buffer).position(eocdIdx);
        ByteBuffer eocdAndComment = buffer.slice();
        eocdAndComment.order(ByteOrder.LITTLE_ENDIAN);
        return Pair.create(eocdAndComment, fileLength - bytesRead + eocdIdx);
    }

    /**
     * Return whether the ZIP contains a Zip64 EOCD locator.
     *
     * @param raf       APK (zip) file handler.
     * @param eocdIndex offset of the EOCD record in the file
     * @return whether the ZIP contains a Zip64 EOCD locator
     * @throws IOException
     */
    public static final boolean hasZip64Locator(RandomAccessFile raf, long eocdIndex)
            throws IOException {
        long index = eocdIndex - ZIP64_LOCATOR_SIZE;
        if (index < 0) {
            return false; // No Zip64 EOCD locator because the archive is too short
        }
        raf.seek(index);
        return (raf.readInt() == ZIP64_LOCATOR_SIGNATURE);
    }

    /**
     * Scan the provided buffer for an EOCD signature with a ZIP archive comment ending at the end of
     * the buffer,
     * find it and, when found, return the index of the start of the EOCD record within the buffer.
     *
     * @param zipBuf buffer containing a ZIP file tail
     * @return index of the EOCD, or -1 if the EOCD could not be found
     */
    private static int findEocdOffset(ByteBuffer zipBuf) {
        checkLittleEndian(zipBuf);
        final int archiveSize = zipBuf.capacity();
        if (archiveSize < EOCD_MIN_SIZE) {
            // No room for EOCD record -- archive is too short.
            return -1;
        }

        // Walk backwards from the last possible EOCD start; a match needs a comment length
        // equal to the number of bytes between the record and the end of the buffer.
        int maxEocdStart = archiveSize - EOCD_MIN_SIZE;
        int maxCommentLength = Math.min(maxEocdStart, MAX_COMMENT_SIZE);
        for (int curCommentLen = 0; curCommentLen <= maxCommentLength; curCommentLen++) {
            int eocdStart = maxEocdStart - curCommentLen;
            if (zipBuf.getInt(eocdStart) == EOCD_SIGNATURE && (zipBuf.getShort(
                    eocdStart + COMMENT_LENGTH_OFFSET) & 0xffff) == curCommentLen) {
                return eocdStart;
            }
        }
        return -1;
    }

    private static void checkLittleEndian(ByteBuffer buffer) {
        if (buffer.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException(ByteDecoderAlt.decode(new byte[]{}, 9));
        }
    }

    private static long readUnsignedInt(ByteBuffer buffer, int offset) {
        return (buffer.getInt(offset)) & 0xffffffffL;
    }

    private static int readUnsignedShort(ByteBuffer buffer, int offset) {
        return (buffer.getShort(offset)) & 0xffff;
    }
}
