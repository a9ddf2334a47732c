/*
 * Implements AdSdkManager.InitListener for a given AdAgentManager held in a final field; its one
 * listener method, oooOo0, is native.
 */
package ad.vivo.bridge.agent;

import android.support.util.i6vv;

import app.ads.vivo.core.AdSdkManager;

public class AgentManagerCallback implements AdSdkManager.InitListener {
    public final AdAgentManager manager;

    static {
        i6vv.classes2Init0(670);
    }

    public AgentManagerCallback(AdAgentManager manager) {
        this.manager = manager;
    }

    @Override
    public native void oooOo0();
}
