/*
 * Settings object extending AdRegistry, with an initialization flag, a string parameter map and an
 * AdConfig that starts as null. Every behaviour beyond construction is native. The constructor
 * leaves the object uninitialized with an empty map. SettingsTask keeps only the string it
 * receives.
 */
package ad.mediation.adapter;

import app.ads.vivo.registry.AdRegistry;
import app.image.task.BaseTask;
import ad.popup.model.AdConfig;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.support.util.i6vv;

import java.util.HashMap;

public class AdSettings extends AdRegistry {
    public boolean initialized;
    public HashMap<String, String> params2;
    public AdConfig agent;

    static {
        i6vv.classes2Init0(850);
    }

    public AdSettings() {
        // The decoded value is discarded.
        StringDecryptor.decrypt2(new byte[]{116, 115, 97, 113, 121, 55, 106, 81, 107, 100, 87,
                89, 43, 90, 102, 50, 107, 102, 83, 71, 10}, 229);
        // Created per instance, so settings objects do not share parameters.
        this.params2 = new HashMap<String, String>();
        this.agent = null;
        // Starts as false, so any check of this flag reads false until something sets it.
        this.initialized = false;
    }

    public static native AdSettings O0O();

    public native boolean O0oOo();

    public native void O0ooooOO(Context context);

    public native void OOoo0o0(Context context);

    public native AdConfig oO0OOO0(Context context);

    public final native String oooOo0();

    public static class SettingsTask
            extends BaseTask {
        public final String value;

        static {
            i6vv.classes2Init0(975);
        }

        /**
         * The settings argument is ignored, and only value is stored.
         */
        public SettingsTask(AdSettings settings, String value) {
            this.value = value;
        }

        @Override
        public native void O0O();
    }
}
