// Stand-in for the string-hiding runtime app.codec.storage.DeviceInfo (outside code). It
// decodes nothing: it returns an opaque text made only from its argument (see app.crypto.OpaqueText).
package app.codec.storage;

public final class DeviceInfo {
    public static String decode(String encoded) {
        return app.crypto.OpaqueText.of(encoded);
    }
}
