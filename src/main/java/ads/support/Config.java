/*
 * Holds a decoded constant key and a fixed timeout of 15, named as seconds.
 */
package ads.support;

import app.crypto.ByteDecoderAlt;

public class Config {

    public static final String key = ByteDecoderAlt.decode(new byte[]{}, 30);

    public static long getTimeoutSeconds() {
        return 15;
    }
}
