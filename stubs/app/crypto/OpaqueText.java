// Shared helper of the string-hiding stand-ins in stubs/. The real runtimes' texts are not in
// the tree; this decodes nothing and gives an opaque, non-empty text made only from the
// arguments: "s" + key, then the bytes in hex when there are any. Same arguments, same text.
package app.crypto;

public final class OpaqueText {
    private OpaqueText() {
    }

    public static String of(byte[] data, int key) {
        StringBuilder sb = new StringBuilder("s").append(key);
        if (data != null && data.length > 0) {
            sb.append('_');
            for (byte b : data) {
                sb.append(String.format("%02x", b & 0xff));
            }
        }
        return sb.toString();
    }

    public static String of(String text) {
        return "s" + (text == null ? "" : Integer.toHexString(text.hashCode()));
    }
}
