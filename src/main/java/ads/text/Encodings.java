package ads.text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Text encodings of the ads SDK.
 */
public class Encodings {

    public static final Charset CHARSET = StandardCharsets.UTF_8;
}
