/*
 * Receives the vivo unified banner events for one banner request: show, ready with its view,
 * close, click, and failure with a VivoAdError. Each listener is bound at construction to a
 * BannerAgent, the AdModel of the request and an AdCallback, and all five event handlers are
 * native.
 */
package ad.vivo.bridge.agent;

import android.support.util.i6vv;
import android.view.View;

import ad.mediation.adapter.AdCallback;
import ad.mediation.adapter.AdModel;

import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.VivoAdError;

public class BannerAdListener implements UnifiedVivoBannerAdListener {
    public final BannerAgent agent;
    public final AdModel model;
    public final AdCallback callback;

    static {
        i6vv.classes2Init0(758);
    }

    /**
     * The param argument is stored as model, and none of the three references is checked for null
     * here.
     */
    public BannerAdListener(BannerAgent agent, AdModel param, AdCallback callback) {
        this.agent = agent;
        this.model = param;
        this.callback = callback;
    }


    @Override
    public native void onAdShow();

    @Override
    public native void onAdReady(View adView);

    @Override
    public native void onAdClose();

    @Override
    public native void onAdClick();

    @Override
    public native void onAdFailed(VivoAdError adError);
}
