// Stand-in for the string-hiding runtime O0O.oO0OOO0.oO0OOO0.oooOo0.oooOo0.oooOo0 (outside code). It decodes nothing:
// it returns an opaque text made only from its arguments (see app.crypto.OpaqueText).
package O0O.oO0OOO0.oO0OOO0.oooOo0.oooOo0;

public final class oooOo0 {

    public static String oooOo0(byte[] data, int key) {
        return app.crypto.OpaqueText.of(data, key);
    }
}
