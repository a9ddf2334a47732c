/*
 * Subclasses build their card in initDimens, which render calls only after the ad and params are
 * stored. The factory methods give each shared part a default look and can be overridden one by
 * one; createRatingSizeRow, bindMaterial and onContentReady do nothing here. Image loading runs
 * loadMaterial, then onImageLoaded, then onMaterialReady, then onContentReady, so a subclass can
 * step in at any stage. The chain also completes with a null bitmap when there is no url or the
 * load fails. The action button's clicks go to the listener given to setWidgetClickListener.
 */
package com.vivo.mobilead.unified.base.view.adinfo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.LinkInfo;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.view.BaseAdView;
import com.vivo.ad.view.ProgressTextView;
import com.vivo.mobilead.model.AdClickParams;
import com.vivo.mobilead.model.ApiConstants;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.WidgetClickListener;
import com.vivo.mobilead.unified.base.view.adclick.ConditionalClickPanelView;
import com.vivo.mobilead.util.AdDisplayUtils;
import com.vivo.mobilead.util.AdUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DurationFormatter;
import com.vivo.mobilead.util.imageloader.ImageLoadCallbacks.ImageCallback;
import com.vivo.mobilead.util.imageloader.ImageLoader;
import com.vivo.mobilead.util.view.ViewUtils;

import org.json.JSONObject;

/**
 * Base of the info / material card views: holds the ad, its params and scale, builds the parts the
 * cards share (media container, action button, logo, tag, app info) and loads the material.
 * render() stores the ad and lets the subclass build itself in initDimens().
 * The two card files read the same context, scale, ad, params and listeners under two names each
 * (mContext/adContext, mScale/density, mAdItem/adItem, ...): both names are set together here.
 */
public class AdBaseView extends FrameLayout {

    /**
     * Each pair below is written in one statement by the constructor or a setter; a subclass that
     * assigns only one name of a pair leaves the other holding the old value.
     */
    protected Context mContext;
    protected Context adContext;
    protected float mScale = 1f;
    protected float density = 1f;
    protected AdItem mAdItem;
    protected AdItem adItem;
    protected AdParams mAdParams;
    protected AdParams adParams;
    protected View.OnClickListener mCloseClickListener;
    protected View.OnClickListener closeClickListener;
    protected WidgetClickListener mAdWidgetClickListener;
    protected WidgetClickListener clickListener;

    /**
     * Neither close layout is assigned in this class, so both stay null until a subclass sets
     * them.
     */
    protected RelativeLayout mCloseView;
    protected RelativeLayout closeButton;
    protected LinearLayout contentContainer;
    protected BaseAdView mediaContainer;
    protected MediaView mediaView;
    protected int mediaStyle;
    protected ImageView backgroundImage;
    protected ConditionalClickPanelView actionPanel;
    protected TextView extraView;
    /**
     * Holds only the most recent logo made by createLogoView, and updateLayoutLogo acts on that
     * one alone.
     */
    private View logoView;

    public AdBaseView(Context context) {
        // Delegates with no attributes and default style 0.
        this(context, null, 0);
    }

    public AdBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = adContext = context;
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        // Added as the frame's first child, full width and as tall as its content, so views added
        // to the frame later draw above it.
        addView(contentContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the ad: keeps it and its params, then lets the card build its parts. */
    public void render(AdItem item, AdParams params) {
        mAdItem = adItem = item;
        mAdParams = adParams = params;
        // The ad is stored first, so code run during the build, such as getFormattedTime, already
        // sees it.
        initDimens(item, params);
    }

    public void setCloseClickListener(View.OnClickListener listener) {
        mCloseClickListener = closeClickListener = listener;
    }

    public void setWidgetClickListener(WidgetClickListener listener) {
        mAdWidgetClickListener = clickListener = listener;
    }

    public void initDimens(AdItem item, AdParams params) {
    }

    public int getMaterialContainerWidth() {
        return LayoutParams.MATCH_PARENT;
    }

    public int getMaterialContainerHeight() {
        return LayoutParams.WRAP_CONTENT;
    }

    public int[] getMinSize() {
        // Returns zero for both entries; subclasses override this with their own size.
        return new int[]{0, 0};
    }

    public String getBtnAlpha() {
        // Returns an empty string while no action panel is set; otherwise it returns the
        // percentage from ViewUtils as text.
        return actionPanel == null ? "" : String.valueOf(ViewUtils.getAlphaPercent(actionPanel));
    }

    public String getBtnCoordinate() {
        return actionPanel == null ? "" : ViewUtils.getViewBounds(actionPanel);
    }

    public JSONObject getBtnCompntInfo() {
        return AdUtils.toJsonInfo(actionPanel);
    }

    public GradientDrawable createBackground(float[] radii) {
        GradientDrawable background = new GradientDrawable();
        // radii holds four x/y pairs (eight values), going top-left, top-right, bottom-right,
        // bottom-left; null, as createRoundedButtonRow passes, gives square corners.
        background.setCornerRadii(radii);
        return background;
    }

    public ProgressTextView createProgressView(Context context) {
        return new ProgressTextView(context);
    }

    /** The action button: the action's text on a rounded background; a click is handed on. */
    public LinearLayout createActionView(AdItem item, AdParams params, float[] radii) {
        LinearLayout actionView = new LinearLayout(mContext);
        actionView.setBackground(createBackground(radii));
        ProgressTextView progressView = createProgressView(mContext);
        progressView.setText(AdDisplayUtils.getActionText(mContext, item));
        actionView.addView(progressView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after the button is built still
                // receives the click; while it is null the click is dropped.
                if (clickListener != null) {
                    // The params carry zeros, false and the default slot key, plus the clicked
                    // view.
                    clickListener.onWidgetClick(v, AdClickParams.create(0, 0, 0, 0, false, ApiConstants.AdSlotKey.DEFAULT).setView(v));
                }
            }
        });
        return actionView;
    }

    public LinearLayout createRoundedButtonRow(AdItem item, AdParams params) {
        return createActionView(item, params, null);
    }

    /** Rating and package size of the app the ad offers; the cards build their own. */
    public LinearLayout createRatingSizeRow(LinkInfo info) {
        // The null return makes addAppInfo skip the rating row.
        return null;
    }

    /** Length of the ad's video, formatted. */
    public String getFormattedTime(LinkInfo info) {
        // The duration comes from the stored ad and not from info; before render, 0 is formatted.
        return DurationFormatter.formatDuration(mAdItem == null ? 0 : mAdItem.getVideoDuration());
    }

    /** Icon and name of the app the ad offers, with its rating row, above the card's content. */
    public void addAppInfo(ViewGroup parent, AdItem item, String sourceAppend) {
        // item must not be null. When the ad has no link info, the row shows the ad's title
        // instead of an app name.
        LinkInfo info = item.getLinkInfo();
        LinearLayout appRow = new LinearLayout(mContext);
        appRow.setOrientation(LinearLayout.VERTICAL);
        TextView nameView = new TextView(mContext);
        nameView.setText(info == null ? item.getTitle() : info.getAppName());
        appRow.addView(nameView);
        LinearLayout ratingRow = createRatingSizeRow(info);
        if (ratingRow != null) {
            appRow.addView(ratingRow);
        }
        parent.addView(appRow);
    }

    public BaseAdView createImageContainer() {
        return new BaseAdView(mContext);
    }

    public BaseAdView createVideoContainer() {
        return new BaseAdView(mContext);
    }

    public MediaView createMediaView() {
        MediaView view = new MediaView(mContext);
        // These are LinearLayout params, so the view expects a LinearLayout parent.
        view.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    public ImageView createMaterialImageView() {
        ImageView imageView = new ImageView(mContext);
        // The image fills the view, keeping its aspect ratio and cropping what overflows.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    /** The view a click on the material goes through. */
    public void bindMaterial(View view, AdItem item) {
    }

    /** Loads the ad's image; onImageLoaded gets it (null when it can't be had). */
    public void loadMaterial(AdItem item) {
        final String url = AdDisplayUtils.getFirstImageUrl(item);
        // TextUtils.isEmpty covers both null and "", and either case finishes the chain at once,
        // on the calling thread, with a null bitmap.
        if (TextUtils.isEmpty(url)) {
            onImageLoaded(url, null);
            return;
        }
        // Unlike loadIcon, this does not post the result, so onImageLoaded runs on whatever thread
        // the loader calls back on.
        ImageLoader.getInstance().load(url, new ImageCallback() {
            @Override
            public void onBitmapLoaded(String url, Bitmap bitmap) {
                onImageLoaded(url, bitmap);
            }

            @Override
            public void onFailure(com.vivo.mobilead.model.VivoAdError error) {
                // A failed load is handled the same way as a missing url: null bitmap, ok = false
                // further down.
                onImageLoaded(url, null);
            }
        });
    }

    public void onImageLoaded(String url, Bitmap bitmap) {
        onMaterialReady(bitmap != null);
    }

    public void loadIcon(final ImageView target, String url) {
        // With no url, the target keeps whatever image it already shows.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Only success is handled here; when the load fails, the target is left unchanged.
        ImageLoader.getInstance().load(url, new ImageCallback() {
            @Override
            public void onBitmapLoaded(String url, final Bitmap bitmap) {
                // post queues setImageBitmap on the view's message queue, so the bitmap is set on
                // the UI thread whatever thread the callback arrives on.
                target.post(new Runnable() {
                    @Override
                    public void run() {
                        target.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    /** The ad's logo (the logo url of its settings). */
    public View createLogoView(AdItem item, AdParams params) {
        ImageView logo = new ImageView(mContext);
        // 16 dp is scaled by density before it is converted to pixels; for example, density 1.5
        // gives 24 dp, and that is then turned into px for the screen.
        int size = DensityUtils.dip2px(mContext, 16 * density);
        logo.setLayoutParams(new LayoutParams(size, size));
        // With no ad detail the url is null, loadIcon returns at once, and the logo stays empty.
        loadIcon(logo, item.getAdDetail() == null ? null : item.getAdDetail().getLogoUrl());
        logoView = logo;
        return logo;
    }

    public void updateLayoutLogo(boolean show) {
        if (logoView != null) {
            // GONE also gives up the logo's space in the layout, where INVISIBLE would not.
            logoView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public TextView createAdTagView(int style, AdItem item) {
        TextView tagView = new TextView(mContext);
        tagView.setText(AdDisplayUtils.getIconTag(item));
        return tagView;
    }

    public void onMaterialReady(boolean ok) {
        // The default ignores ok and moves on either way; subclasses that care whether the image
        // came override this method.
        onContentReady();
    }

    /** Material and content are in place. */
    public void onContentReady() {
    }

    /** Holds the ad's video for the card. */
    public static class MediaView extends FrameLayout {
        private AdItem adItem;
        private String sourceAppend;
        private String scene;
        /**
         * This is a boxed Boolean, so it can also hold null apart from true and false.
         */
        private Boolean audioFocus;

        public MediaView(Context context) {
            super(context);
        }

        public void bindData(AdItem adItem, String sourceAppend, String scene, Boolean audioFocus) {
            this.adItem = adItem;
            this.sourceAppend = sourceAppend;
            this.scene = scene;
            this.audioFocus = audioFocus;
        }
    }
}
