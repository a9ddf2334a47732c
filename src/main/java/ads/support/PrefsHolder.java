/*
 * Lazily opens one private SharedPreferences file, whose name comes from StringDecryptor, and
 * reads long values from it.
 */
package ads.support;

import android.content.Context;
import android.content.SharedPreferences;

import ads.core.AppContextHolder;
import app.crypto.StringDecryptor;

public class PrefsHolder {

    @SuppressWarnings("StaticVariableMayNotBeInitialized")
    public static SharedPreferences prefs;

    /**
     * Opened on first call using the context held by AppContextHolder and cached. The check has no
     * locking.
     */
    public static SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = AppContextHolder.getInstance().getContext()
                    .getSharedPreferences(StringDecryptor.decrypt2(new byte[]{}, 197), Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static long getPrefLong(String key, long defVal) {
      return getPrefs().getLong(key, defVal);
    }
}
