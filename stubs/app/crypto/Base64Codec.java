// Stand-in for the string-hiding runtime app.crypto.Base64Codec (outside code). It decodes
// nothing: the bytes pass through as they are.
package app.crypto;

public final class Base64Codec {
    public static byte[] decode(byte[] data, int flags) {
        return data == null ? new byte[0] : data.clone();
    }
}
