// Stand-in for the string-hiding runtime guard.runtime.strings.codec.core.StringCipher (outside code). It decodes nothing:
// it returns an opaque text made only from its arguments (see app.crypto.OpaqueText).
package guard.runtime.strings.codec.core;

public final class StringCipher {

    public static String decrypt(byte[] data, int key) {
        return app.crypto.OpaqueText.of(data, key);
    }
}
