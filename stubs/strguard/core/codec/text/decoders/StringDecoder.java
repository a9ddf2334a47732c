// Stand-in for the string-hiding runtime strguard.core.codec.text.decoders.StringDecoder (outside code). It decodes nothing:
// it returns an opaque text made only from its arguments (see app.crypto.OpaqueText).
package strguard.core.codec.text.decoders;

public final class StringDecoder {

    public static String decode(byte[] data, int key) {
        return app.crypto.OpaqueText.of(data, key);
    }
}
