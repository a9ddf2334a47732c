// Stand-in for the string-hiding runtime app.crypto.obfuscation.strings.decoder.AltStringDecryptor (outside code). It decodes nothing:
// it returns an opaque text made only from its arguments (see app.crypto.OpaqueText).
package app.crypto.obfuscation.strings.decoder;

public final class AltStringDecryptor {

    public static String decrypt(byte[] data, int key) {
        return app.crypto.OpaqueText.of(data, key);
    }
}
