// Stand-in for the string-hiding runtime app.crypto.StringCipher (outside code). It decodes
// nothing: it returns an opaque text made only from its arguments (see OpaqueText).
package app.crypto;

public final class StringCipher {
    public static String decrypt(byte[] data, int key) {
        return OpaqueText.of(data, key);
    }
}
