package sdk.ads.lib.core.base.config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the SDK's run-time context: the values its classes store by name.
 */
public class AppContextHolder {

    private static final AppContextHolder INSTANCE = new AppContextHolder();

    private final SdkContext context = new SdkContext();

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public SdkContext getContext() {
        return context;
    }

    /** Named values stored at run time. */
    public static class SdkContext {
        private final Map<String, Integer> values = new ConcurrentHashMap<>();

        public void setValue(String key, int value) {
            values.put(key, value);
        }
    }
}
