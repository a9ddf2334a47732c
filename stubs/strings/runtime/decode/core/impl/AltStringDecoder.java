// Stand-in for the string-hiding runtime strings.runtime.decode.core.impl.AltStringDecoder (outside code). It decodes nothing:
// it returns an opaque text made only from its arguments (see app.crypto.OpaqueText).
package strings.runtime.decode.core.impl;

public final class AltStringDecoder {

    public static String decrypt(byte[] data, int key) {
        return app.crypto.OpaqueText.of(data, key);
    }
}
