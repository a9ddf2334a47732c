// Stand-in for the string-hiding runtime obfuscation.strings.codec.runtime.core.StringCipher (outside code). It decodes nothing:
// it returns an opaque text made only from its arguments (see app.crypto.OpaqueText).
package obfuscation.strings.codec.runtime.core;

public final class StringCipher {

    public static String decrypt2(byte[] data, int key) {
        return app.crypto.OpaqueText.of(data, key);
    }
}
