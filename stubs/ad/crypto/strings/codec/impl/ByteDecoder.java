// Stand-in for the string-hiding runtime ad.crypto.strings.codec.impl.ByteDecoder (outside code). It decodes nothing:
// it returns an opaque text made only from its arguments (see app.crypto.OpaqueText).
package ad.crypto.strings.codec.impl;

public final class ByteDecoder {

    public static String decode(byte[] data, int key) {
        return app.crypto.OpaqueText.of(data, key);
    }
}
