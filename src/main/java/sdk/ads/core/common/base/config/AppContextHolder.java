package sdk.ads.core.common.base.config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the settings the SDK's classes store at run time.
 */
public class AppContextHolder {

    private static final AppContextHolder INSTANCE = new AppContextHolder();

    private final Map<String, Object> settings = new ConcurrentHashMap<>();

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public Map<String, Object> getSettings() {
        return settings;
    }
}
