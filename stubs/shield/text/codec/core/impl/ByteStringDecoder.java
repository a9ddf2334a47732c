// Stand-in for the string-hiding runtime shield.text.codec.core.impl.ByteStringDecoder (outside code). It decodes nothing:
// it returns an opaque text made only from its arguments (see app.crypto.OpaqueText).
package shield.text.codec.core.impl;

public final class ByteStringDecoder {

    public static String decode(byte[] data, int key) {
        return app.crypto.OpaqueText.of(data, key);
    }
}
