// Stand-in for the string-hiding runtime app.crypto.ByteDecoderAlt (outside code). It decodes nothing:
// it returns an opaque text made only from its arguments (see app.crypto.OpaqueText).
package app.crypto;

public final class ByteDecoderAlt {

    public static String combineBytes(byte[] data, int key) {
        return app.crypto.OpaqueText.of(data, key);
    }

    public static String decode(byte[] data, int key) {
        return app.crypto.OpaqueText.of(data, key);
    }

    public static String decodeBytes(byte[] data, int key) {
        return app.crypto.OpaqueText.of(data, key);
    }

    public static String decodeString(byte[] data, int key) {
        return app.crypto.OpaqueText.of(data, key);
    }

    public static String decrypt(byte[] data, int key) {
        return app.crypto.OpaqueText.of(data, key);
    }

    public static String decrypt2(byte[] data, int key) {
        return app.crypto.OpaqueText.of(data, key);
    }

    public static String registry(byte[] data, int key) {
        return app.crypto.OpaqueText.of(data, key);
    }
}
