// Stand-in for the string-hiding runtime shield.text.codec.core.impl.KeyedStringDecoder (outside code). It decodes nothing:
// it returns an opaque text made only from its arguments (see app.crypto.OpaqueText).
package shield.text.codec.core.impl;

public final class KeyedStringDecoder {

    public static String decode(byte[] data, int key) {
        return app.crypto.OpaqueText.of(data, key);
    }

    public static String decrypt2(byte[] data, int key) {
        return app.crypto.OpaqueText.of(data, key);
    }
}
