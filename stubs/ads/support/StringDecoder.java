// Stand-in for the string-hiding runtime ads.support.StringDecoder (outside code). It decodes nothing:
// it returns an opaque text made only from its argument (see app.crypto.OpaqueText).
package ads.support;

public final class StringDecoder {

    public static String decode(String text) {
        return app.crypto.OpaqueText.of(text);
    }
}
