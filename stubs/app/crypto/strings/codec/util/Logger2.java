// Stand-in for the string-hiding runtime app.crypto.strings.codec.util.Logger2 (outside code). It decodes nothing:
// it returns an opaque text made only from its arguments (see app.crypto.OpaqueText).
package app.crypto.strings.codec.util;

public final class Logger2 {

    public static String registry(byte[] data, int key) {
        return app.crypto.OpaqueText.of(data, key);
    }
}
