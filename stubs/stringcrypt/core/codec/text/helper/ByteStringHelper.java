// Stand-in for the string-hiding runtime stringcrypt.core.codec.text.helper.ByteStringHelper (outside code). It decodes nothing:
// it returns an opaque text made only from its arguments (see app.crypto.OpaqueText).
package stringcrypt.core.codec.text.helper;

public final class ByteStringHelper {

    public static String decode(byte[] data, int key) {
        return app.crypto.OpaqueText.of(data, key);
    }
}
