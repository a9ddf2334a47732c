/*
 * Declares what a template card must do, with no behavior of its own. loadAd takes the ad with its
 * back link, source and mute state. The setters wire the app's media and reward listeners and
 * change the mute state. The three onTemplate methods receive gestures that come from views of the
 * rendered template.
 */
package com.vivo.mobilead.unified.base.view.appcard;

import android.content.Context;
import android.widget.FrameLayout;

import com.vivo.ad.model.AdDisplayRule;
import com.vivo.ad.model.AdItem;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

/**
 * Card showing a template-rendered ad: it loads the ad, reports to the app's listeners and takes
 * the gestures of the template's interactive parts.
 */
public abstract class BaseCardView extends FrameLayout {

    public BaseCardView(Context context) {
        super(context);
    }

    public abstract void loadAd(AdItem adItem, BackUrlInfo backUrlInfo, String sourceId, int sourceType, int channel,
                                boolean mute);

    public abstract void setMediaListener(MediaListener mediaListener);

    public abstract void setMute(boolean mute);

    public abstract void setRewardVideoAdListener(UnifiedVivoRewardVideoAdListener listener);

    /**
     * The touch positions arrive as ints in the order downX, downY, upX, upY; onTemplateSlide
     * takes the same four after its type and its distance, which is a double.
     */
    public abstract void onTemplateClick(ViewBase view, boolean isAuto, String pkgName, int downX, int downY, int upX,
                                         int upY);

    public abstract void onTemplateSlide(ViewBase view, boolean isAuto, String pkgName, int type, double distance,
                                         int downX, int downY, int upX, int upY);

    public abstract void onTemplateAreaClick(ViewBase view, AdDisplayRule rule, boolean isAuto);
}
