package ads.core;

import android.content.Context;

import ads.support.PrefsHolder;

/**
 * Holds the application context of the ads SDK, its stored preferences and the values received
 * from the remote configuration.
 */
public class AppContextHolder {

    private static final AppContextHolder INSTANCE = new AppContextHolder();

    private volatile Context context;
    private final Preferences preferences = new Preferences();
    private final RemoteDataProvider remoteDataProvider = new RemoteDataProvider();

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    /** Set once by the SDK's start with the application context. */
    public void setContext(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return context;
    }

    public Preferences getPreferences() {
        return preferences;
    }

    public RemoteDataProvider getRemoteDataProvider() {
        return remoteDataProvider;
    }

    /** Writes to the SDK's preferences file. */
    public static class Preferences {
        public void putInt(String key, int value) {
            PrefsHolder.getPrefs().edit().putInt(key, value).apply();
        }
    }

    /** Values of the remote configuration, as stored in the SDK's preferences file. */
    public static class RemoteDataProvider {
        public String getConfigValue(String key, String placeId) {
            return PrefsHolder.getPrefs().getString(placeId == null ? key : key + "_" + placeId, null);
        }

        public int getAdError(String adType, String errMsg, int defaultCode) {
            return PrefsHolder.getPrefs().getInt(adType + "_" + errMsg, defaultCode);
        }
    }
}
