// Stand-in for the string-hiding runtime guard.runtime.strings.codec.core.StringDecoder (outside code). It decodes nothing:
// it returns an opaque text made only from its arguments (see app.crypto.OpaqueText).
package guard.runtime.strings.codec.core;

public final class StringDecoder {

    public static String decrypt2(byte[] data, int key) {
        return app.crypto.OpaqueText.of(data, key);
    }
}
