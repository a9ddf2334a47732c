// Stand-in for the native string runtime com.text.codec.NativeUtils (outside code). It
// decodes nothing: it returns an opaque text made only from its argument (see app.crypto.OpaqueText).
package com.text.codec;

public final class NativeUtils {
    public static String hash(String text) {
        return app.crypto.OpaqueText.of(text);
    }
}
