/*
 * Builds and manages a full-screen H5 ad overlay for a RelativeLayout parent: a white backdrop, a
 * LandingPageWebView, an ad tag view and an optional pill-shaped close button. The constructor
 * creates all four views once, and attachViews adds whichever ones the parent lacks, in backdrop,
 * web view, tag, button order, so each later view draws above the earlier ones. detachViews
 * removes them again. The remaining methods bind the ad, forward lifecycle calls to the web view,
 * or set the tag content and the close listener.
 */
package com.vivo.mobilead.unified.base.view.web;

import strings.crypto.crypto.codec.codec.SecondaryStringDecoder;
import strings.crypto.crypto.codec.codec.StringDecoder;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.io.DiskCache;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.util.DensityUtils;

public class H5AdOverlay {
    private View backgroundView;
    private TextView closeButton;
    private com.vivo.ad.view.AdTagView tagView;
    private LandingPageWebView h5View;
    /**
     * Text for the close button; initViews reads it only once, so changing the field afterwards
     * leaves the button unchanged.
     */
    private String labelText = StringDecoder.decode(new byte[]{}, 121);

    public H5AdOverlay(Context context) {
        initViews(context);
    }

    /**
     * Creates every view with RelativeLayout params, converting dp sizes to pixels through
     * DensityUtils, so the views expect a RelativeLayout parent.
     */
    private void initViews(Context context) {
        RelativeLayout.LayoutParams backgroundLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        backgroundView = new View(context);
        backgroundView.setBackgroundColor(Color.WHITE);
        backgroundView.setLayoutParams(backgroundLayoutParams);

        RelativeLayout.LayoutParams webLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        h5View = new LandingPageWebView(context);
        h5View.setLayoutParams(webLayoutParams);

        closeButton = new TextView(context);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(Color.parseColor(SecondaryStringDecoder.decode(new byte[]{}, 250)));
        gradientDrawable.setStroke(1, Color.parseColor(SecondaryStringDecoder.decode(new byte[]{}, 193)));
        // A radius of 12.67dp is about half of the 25.33dp button height, which rounds the short
        // ends into a pill.
        gradientDrawable.setCornerRadius(DensityUtils.dp2px(context, 12.67f));
        closeButton.setText(labelText);
        closeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        closeButton.setGravity(Gravity.CENTER);
        closeButton.setTextColor(Color.parseColor(SecondaryStringDecoder.decode(new byte[]{}, 212)));
        closeButton.setBackground(gradientDrawable);
        int closeWidth = DensityUtils.dp2px(context, 54.67f);
        int closeHeight = DensityUtils.dp2px(context, 25.33f);
        RelativeLayout.LayoutParams closeButtonParams = new RelativeLayout.LayoutParams(closeWidth, closeHeight);
        closeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        // The margin uses the orientation at construction time; the params are never recomputed,
        // so a later rotation keeps the old 20dp or 24.66dp margin.
        if (DensityUtils.getOrientation(context) == Configuration.ORIENTATION_PORTRAIT) {
            closeButtonParams.rightMargin = DensityUtils.dp2px(context, 20.00f);
        } else {
            closeButtonParams.rightMargin = DensityUtils.dp2px(context, 24.66f);
        }
        closeButtonParams.topMargin = DensityUtils.dip2px(context, 19.33f);
        closeButton.setLayoutParams(closeButtonParams);

        tagView = new com.vivo.ad.view.AdTagView(context);
        GradientDrawable tagViewBG = new GradientDrawable();
        tagViewBG.setShape(GradientDrawable.RECTANGLE);
        tagViewBG.setColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 250)));
        tagViewBG.setStroke(1, Color.parseColor(StringDecoder.decode(new byte[]{}, 252)));
        tagViewBG.setCornerRadius(DensityUtils.dp2px(context, 3));
        tagView.setTagBackground(tagViewBG);
        tagView.setTextStyle(10, Color.WHITE);
        RelativeLayout.LayoutParams tagLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tagLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        tagLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        tagLayoutParam.leftMargin = DensityUtils.dip2px(context, 20);
        tagLayoutParam.topMargin = DensityUtils.dip2px(context, 25);
        tagView.setLayoutParams(tagLayoutParam);
    }

    /**
     * Reports false for a null parent and checks only the web view, not the backdrop, tag or
     * button.
     */
    public boolean isH5ViewAttached(RelativeLayout parent) {
        if (parent == null) {
            return false;
        }
        return h5View != null && parent.indexOfChild(h5View) >= 0;
    }

    public void pause() {
        if (h5View != null) {
            h5View.pauseRefresh();
        }
    }

    public void resume() {
        if (h5View != null) {
            h5View.resumeRefresh();
        }
    }

    /**
     * Marks the web view as smart H5 before binding the ad and its position data; h5View is always
     * created in the constructor, so it is not null-checked here.
     */
    public void loadH5(AdItem adItem, String positionId, BackUrlInfo backUrlInfo, int source, int position) {
        h5View.setSmartH5(true);
        h5View.bindAd(adItem, positionId, backUrlInfo, source, position);
    }

    public void setFromType(int fromType) {
        if (h5View != null) {
          h5View.setFrom(fromType);
        }
    }

    /**
     * Each view is added only if the parent lacks it, so repeated calls on the same parent never
     * add a view twice.
     */
    public void attachViews(RelativeLayout parent, boolean addCloseButton) {
        if (parent == null) {
            return;
        }
        if (parent.indexOfChild(backgroundView) < 0) {
            parent.addView(backgroundView);
        }
        // The preload flag reset and the page reload happen only when the web view is newly added,
        // so re-attaching while it is present does not reload the page.
        if (parent.indexOfChild(h5View) < 0) {
            parent.addView(h5View);
            h5View.setPreloadFlag(0);
            h5View.reloadPage();
        }
        if (parent.indexOfChild(tagView) < 0) {
            parent.addView(tagView);
        }
        // When the flag is false, a button left from an earlier call is removed, so calling again
        // with the other flag value shows or hides the button.
        if (addCloseButton) {
            if (parent.indexOfChild(closeButton) < 0) {
                parent.addView(closeButton);
            }
        } else {
          if (parent.indexOfChild(closeButton) >= 0) {
            parent.removeView(closeButton);
          }
        }
    }

    /**
     * Removes all four views, including the close button even if attachViews was told to leave it
     * out.
     */
    public void detachViews(RelativeLayout parentView) {
        if (parentView == null) {
            return;
        }
        parentView.removeView(backgroundView);
        parentView.removeView(h5View);
        parentView.removeView(tagView);
        parentView.removeView(closeButton);
    }

    public void setWebCallback(WebViewCallback webCallback) {
        h5View.setWebCallback(webCallback);
    }

    /**
     * The icon comes from the DiskCache singleton, looked up by the given string, and is passed to
     * the tag with the title and message.
     */
    public void showTag(String base64String, String title, String message) {
        if (tagView != null) {
            Bitmap icon = DiskCache.getInstance().getBitmap(base64String);
            tagView.setTagContent(icon, title, message, false);
        }
    }

    public void setCloseClickListener(View.OnClickListener listener) {
        if (closeButton != null) {
            closeButton.setOnClickListener(listener);
        }
    }

    /**
     * Tears down only the web view; the views stay in their parent until detachViews is called.
     */
    public void destroy() {
        if (h5View != null) {
            h5View.destroy();
        }
    }
}
