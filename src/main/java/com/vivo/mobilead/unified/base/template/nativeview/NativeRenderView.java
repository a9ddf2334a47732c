package com.vivo.mobilead.unified.base.template.nativeview;

import com.vivo.ad.model.AdItem;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.mobilead.unified.base.view.appcard.BaseCardView;

/**
 * Interactive part of an ad template (tap, slide or area click) bound to another template view;
 * it hands the user's gestures to its card.
 */
public class NativeRenderView extends ViewBase {

    private String templateId;
    private BaseCardView listener;
    private AdItem ad;
    private ViewBase target;
    private boolean rendering;
    private boolean downloadState;

    public NativeRenderView(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void bindListener(BaseCardView listener) {
        this.listener = listener;
    }

    /** Binds the ad and the template view whose gestures count as the ad's. */
    public void bind(AdItem ad, ViewBase target) {
        this.ad = ad;
        this.target = target;
    }

    public void startRender() {
        rendering = true;
    }

    public void stopRender() {
        rendering = false;
    }

    public void showDownloadState() {
        downloadState = true;
    }

    /** Where the user's last gesture was (x, y) and how far it went (z). */
    public double getLocationX() {
        return 0.0;
    }

    public double getLocationY() {
        return 0.0;
    }

    public double getLocationZ() {
        return 0.0;
    }
}
