/*
 * Extends AdRegistry to keep a list of AdProvider agents together with an initialised flag and an
 * optional PoolFinishCallback. The static method oO0OOO0 returns an AdPoolAgent. The other
 * operations are native: init, oooOo0, OOoo0o0 (which takes the finish callback), O0O (which takes
 * a size) and the two overloads of a.
 */
package ad.vivo.bridge.service;

import app.ads.vivo.registry.AdRegistry;
import app.crypto.StringDecryptor;

import android.support.util.i6vv;

import java.util.ArrayList;
import java.util.List;

public class AdPoolAgent extends AdRegistry {
    /**
     * A final reference to a list created empty in the static block; the list itself can still be
     * changed.
     */
    public static final List<String> AGENT_NAMES;

    public final List<AdProvider> agents = new ArrayList<>();
    public boolean initialized = false;
    /**
     * Starts null and is public and non-final, so callers can set it directly.
     */
    public PoolFinishCallback finishCallback = null;

    static {
        i6vv.classes2Init0(181);
        AGENT_NAMES = new ArrayList<>();
        StringDecryptor.decrypt(new byte[]{}, 49);
    }


    public static native AdPoolAgent oO0OOO0();

    public native void init();

    public native void oooOo0();

    public native void OOoo0o0(PoolFinishCallback callback);

    public native void O0O(int size);

    public final native void a();

    public final native boolean a(String name);

    /**
     * Has no methods; PoolTagMarker implements it.
     */
    public interface PoolTag {
    }

    public interface PoolFinishCallback {
        void onFinish();
    }
}
