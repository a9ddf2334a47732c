package com.vivo.secboxsdk.protocol;

/**
 * Big-endian field helpers of the packet format.
 */
public class ProtocolUtils {

    public static int readUnsignedShort(byte[] bytes) {
        return ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
    }
}
