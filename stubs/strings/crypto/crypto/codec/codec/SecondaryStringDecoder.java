// Stand-in for the string-hiding runtime strings.crypto.crypto.codec.codec.SecondaryStringDecoder (outside code). It decodes nothing:
// it returns an opaque text made only from its arguments (see app.crypto.OpaqueText).
package strings.crypto.crypto.codec.codec;

public final class SecondaryStringDecoder {

    public static String decode(byte[] data, int key) {
        return app.crypto.OpaqueText.of(data, key);
    }
}
