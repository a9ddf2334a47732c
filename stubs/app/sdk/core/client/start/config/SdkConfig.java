// Stand-in for app.sdk.core.client.start.config.SdkConfig (outside code: the settings of the
// device-security SDK that SdkClient stands in for). It keeps what it is given.
package app.sdk.core.client.start.config;

import java.util.HashMap;
import java.util.Map;

public final class SdkConfig {
    private static boolean debug;
    private static final Map<String, Boolean> options = new HashMap<>();

    public static void setDebug(boolean enable) {
        debug = enable;
    }

    public static void setOptions(Map<String, Boolean> map) {
        options.putAll(map);
    }
}
