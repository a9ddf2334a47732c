/*
 * Builds a rounded card for a feed ad inside a touch-tracking vertical container: an icon, a row
 * with the app name, version and size, a colored description title, an action button and an app
 * detail view. The constructor builds the fixed children in order. setAdData then fills them from
 * an AdItem and appends the detail view last. Touch coordinates recorded in onInterceptTouchEvent
 * are read by the icon and container click listeners to build the AdClickParams passed to the
 * AdViewClickListener, while the button supplies its own params. setLayoutOrientation switches the
 * container width and title size on the next layout, and a one-shot pre-draw listener hands the
 * name text and button to AdDecorationUtils.
 */
package com.vivo.mobilead.unified.base.view.appcard;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.LinkInfo;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdMaterial;
import com.vivo.ad.ui.drawable.DrawableFactory;
import com.vivo.ad.view.AdViewClickListener;
import com.vivo.ad.view.dialog.FeedbackDialogListener;
import com.vivo.mobilead.model.AdClickParams;
import com.vivo.mobilead.model.ApiConstants;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.callback.WidgetClickListener;
import com.vivo.mobilead.unified.base.view.AppDetailView;
import com.vivo.mobilead.unified.base.view.adclick.AdRootClickView;
import com.vivo.mobilead.unified.base.view.adclick.IndexedClickView;
import com.vivo.mobilead.unified.base.view.adclick.TouchTrackingLinearLayout;
import com.vivo.mobilead.util.AdDecorationUtils;
import com.vivo.mobilead.util.AdDisplayUtils;
import com.vivo.mobilead.util.AdJumpHelper2;
import com.vivo.mobilead.util.AdTypeChecker;
import com.vivo.mobilead.util.AdUtils;
import com.vivo.mobilead.util.AdViewUtils;
import com.vivo.mobilead.util.ColorUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.HybridHelper;
import com.vivo.mobilead.util.imageloader.ImageLoader;
import com.vivo.mobilead.util.imageloader.ImageLoadCallbacks.ImageCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;
import java.util.List;

public class FeedAdCardView extends LinearLayout {

    private TextView nameText;
    private TextView versionText;
    private TextView sizeText;
    /**
     * Position of the last ACTION_UP seen by onInterceptTouchEvent: view-relative in downX/downY
     * and screen-relative in the raw pair. The icon and container click listeners read them when
     * building AdClickParams.
     */
    public int downX;
    public int downY;
    public int downRawX;
    public int downRawY;
    private AdItem adData = null;
    private TouchTrackingLinearLayout container = null;
    private AppDetailView detailView;
    /**
     * Description shown in titleText. setAdData replaces it with the first material's content, and
     * refreshDescription may replace it again and appends expandSuffix.
     */
    private String descText = StringDecryptor.decrypt(new byte[]{}, 143);
    private TextView titleText;
    private AdRootClickView ctaButton;
    private IndexedClickView imageView;
    private int scene;
    private LinearLayout infoRow;
    private FeedbackDialogListener permissionListener;
    private AdViewClickListener clickListener;
    /**
     * 0 gives a full-width container with an 18dip title, 1 a 233dip container with a 16dip title;
     * onLayout leaves both unchanged for any other value.
     */
    private int layoutOrientation = 0;

    /**
     * Appended once to descText; its first two characters get their own color in
     * refreshDescription.
     */
    private String expandSuffix = StringDecryptor.decrypt(new byte[]{}, 81);

    public FeedAdCardView(@NonNull Context context) {
        this(context, null);
    }

    public FeedAdCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors end here, so every fixed child exists before any setter can be
     * called.
     */
    public FeedAdCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initTextViews(Context context) {
        nameText = new TextView(context);
        versionText = new TextView(context);
        sizeText = new TextView(context);
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        versionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        sizeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        nameText.setMaxLines(1);
        nameText.setMaxEms(5);
        nameText.setEllipsize(TextUtils.TruncateAt.END);
        versionText.setMaxLines(1);
        versionText.setMaxEms(9);
        versionText.setEllipsize(TextUtils.TruncateAt.END);
        nameText.setTextColor(Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 245)));
        versionText.setTextColor(Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 233)));
        sizeText.setTextColor(Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 52)));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = DensityUtils.dip2px(context, 5);
        LinearLayout.LayoutParams versionParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        versionParams.rightMargin = DensityUtils.dip2px(context, 5);
        infoRow = new LinearLayout(context);
        // Name and version share the params with a 5dip right margin; size comes last with default
        // params.
        infoRow.addView(nameText, params);
        infoRow.addView(versionText, params);
        infoRow.addView(sizeText);
        infoRow.setOrientation(LinearLayout.HORIZONTAL);
        infoRow.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rowParams.gravity = Gravity.CENTER;
        rowParams.topMargin = DensityUtils.dip2px(getContext(), 10);
        // The row is only shown if container already exists, which initViews ensures by creating
        // it before calling this.
        if (container != null) {
            container.addView(infoRow, rowParams);
        }
    }

    private void initTitle() {
        titleText = new TextView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        params.topMargin = DensityUtils.dip2px(getContext(), 10);
        titleText.setLayoutParams(params);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        titleText.setLines(1);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        titleText.setPadding(DensityUtils.dip2px(getContext(), 10), 0, DensityUtils.dip2px(getContext(), 10), 0);
        // refreshDescription writes into titleText, so it must run after titleText is created;
        // adData is still null here, so only the suffix and colors are applied.
        refreshDescription();
        container.addView(titleText, params);
    }

    private void initImage() {
        imageView = new IndexedClickView(getContext(), DensityUtils.dip2px(getContext(), 12));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The icon is a 50dip square, centred, 15dip below the container top.
        int dip2px = DensityUtils.dip2px(getContext(), 50);
        LayoutParams params = new LayoutParams(dip2px, dip2px);
        params.gravity = Gravity.CENTER;
        params.topMargin = DensityUtils.dip2px(getContext(), 15);
        if (container != null) {
            container.addView(imageView, params);
        }

        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks are dropped when no listener is set or the ad reports clicks disabled.
                if (clickListener != null && adData.isClickEnabled()) {
                    AdClickParams adParams = new AdClickParams();
                    // If building the params throws, the newly constructed AdClickParams is still
                    // passed on, so the click is reported without position or jump data.
                    try {
                        adParams = AdClickParams.create(downRawX, downRawY, downX, downY, false, ApiConstants.AdSlotKey.CLICK)
                                .setJump(NativeManager.getInstance().handlerJump(view))
                                .setArea(NativeManager.getInstance().getArea(view));
                        AdUtils.fillClickCallback(view, adParams);
                    } catch (Exception e) {

                    }
                    // The icon reports with type 4, the same as the container; the button uses 3.
                    clickListener.onAdClick(adData, adParams, 4);
                }
            }
        });
    }

    private void initViews() {
        setId(AdViewUtils.generateId());
        // container must be set before the init methods below, which add their views into it in
        // call order: icon, info row, title, button.
        container = new TouchTrackingLinearLayout(this.getContext());
        int dip2px = DensityUtils.dip2px(getContext(), 199.33333f);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        container.setLayoutParams(params);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackground(DrawableFactory.createRoundBackground(getContext(), 16.0f, StringDecryptor.decrypt(new byte[]{}, 65)));
        addView(container);

        initImage();
        initTextViews(getContext());
        initTitle();
        initButton();
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null && adData.isClickEnabled()) {
                    AdClickParams adParams = new AdClickParams();
                    try {
                        adParams = AdClickParams.create(downRawX, downRawY, downX, downY, false, ApiConstants.AdSlotKey.CLICK)
                                .setJump(NativeManager.getInstance().handlerJump(view))
                                .setArea(NativeManager.getInstance().getArea(view));
                        AdUtils.fillClickCallback(view, adParams);
                    } catch (Exception e) {

                    }
                    clickListener.onAdClick(adData, adParams, 4);
                }
            }
        });

        // Created here but added to container only at the end of setAdData, so it sits below the
        // button.
        detailView = new AppDetailView(getContext());
    }

    private void refreshDescription() {
        // The installed-app branch needs the ad, its link info and its detail; otherwise only the
        // suffix and colors are applied to the current descText.
        if (adData != null
                && adData.getLinkInfo() != null
                && adData.getAdDetail() != null) {
            String pkgName = adData.getLinkInfo().getPackageName();
            // For an installed app, descText is replaced and the first material is changed in
            // place: its content type becomes 10 and its content is replaced, so later reads of
            // that material on the same AdItem see the new values.
            if (AdJumpHelper2.isPackageInstalled(getContext(), pkgName)) {
                descText = ByteDecoderAlt.decrypt(new byte[]{}, 111);
                List<AdMaterial> list = adData.getAdDetail().getItemList();
                if (list != null && list.size() > 0) {
                    AdMaterial adMaterial = list.get(0);
                    if (adMaterial != null
                            && adMaterial.getContent() != null
                            && !adMaterial.getContent().isEmpty()) {
                        adMaterial.setContentType(10);
                        adMaterial.setContent(ByteDecoderAlt.decrypt(new byte[]{}, 3));
                    }
                }
            }
        }
        // The contains check keeps the suffix from being added twice when this runs from both
        // initTitle and setAdData.
        if (!descText.contains(expandSuffix)) {
            descText = descText + expandSuffix;
        }
        // Text before the suffix, the first two characters of the suffix and the rest each get their own color
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(descText);
        // Example: with 10 characters before the suffix, suffixStart is 10, so characters 0–9 get
        // the first color, 10–11 the second, and 12 to the end the third.
        int suffixStart = descText.indexOf(expandSuffix);
        if(suffixStart !=-1){
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(ByteDecoderAlt.decrypt(new byte[]{}, 247))), 0, suffixStart , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(ByteDecoderAlt.decrypt(new byte[]{}, 48))), suffixStart , suffixStart+2 , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 204))), suffixStart+2 , descText.length() , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleText.setText(spannableStringBuilder);
        }
    }

    private void initButton() {
        ctaButton = new AdRootClickView(getContext());
        // A full-width button 41.33dip tall, with 15dip side margins and 10dip above and below.
        int actionHeight = DensityUtils.dp2px(getContext(), 41.33f);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, actionHeight);
        int topMargin = DensityUtils.dip2px(getContext(), 10);
        int leftMargin = DensityUtils.dip2px(getContext(), 15);

        params.topMargin = topMargin;
        params.leftMargin = leftMargin;
        params.rightMargin = leftMargin;
        params.bottomMargin = topMargin;
        container.addView(ctaButton, params);

        ctaButton.setOnAWClickListener(new WidgetClickListener() {
            @Override
            public void onClick(View view, AdClickParams adParams) {
                // The button supplies its own AdClickParams; a null params, ad or listener drops
                // the click.
                if (clickListener != null && adData != null && adParams != null) {
                    clickListener.onButtonClick(adData, adParams, 3);
                }
            }
        });
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // The width is changed after the parent has laid out, so it takes effect on the next
        // measure pass, which setLayoutOrientation requests.
        super.onLayout(changed, l, t, r, b);
        if (container != null && container.getLayoutParams() instanceof LayoutParams) {
            LayoutParams lp = (LayoutParams) container.getLayoutParams();
            if (layoutOrientation == 0) {
                lp.width = LayoutParams.MATCH_PARENT;
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            } else if (layoutOrientation == 1) {
                lp.width = DensityUtils.dip2px(getContext(), 233F);
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            }
        }
    }

    public void setBtnClick(AdViewClickListener mClickListener) {
        this.clickListener = mClickListener;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    /**
     * adData must be non-null, since getMainItemField is called on it at once. Each call adds
     * detailView to container again at the end.
     */
    public void setAdData(AdItem adData) {
        this.adData = adData;
        int padding = DensityUtils.dip2px(getContext(), 15);

        AdInfo mainInfo = adData.getMainItemField();
        // Group A ads get no top padding; all others get 15dip on every side.
        if (mainInfo != null && mainInfo.isGroupA()) {
            setPadding(padding, 0, padding, padding);
        } else {
            setPadding(padding, padding, padding, padding);
        }

        if (imageView != null) {
            String brandName = AdDisplayUtils.getBrandName(adData);
            // Both callbacks hand their view updates to View.post, which runs them on the UI
            // thread.
            ImageLoader.getInstance().load(brandName, new ImageCallback() {
                @Override
                public void onBitmapLoaded(String url, final Bitmap bitmap) {
                    post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            // A null bitmap leaves the icon unchanged.
                            if (bitmap != null) {
                                imageView.setImageBitmap(bitmap);
                            }
                        }
                    });
                }

                @Override
                public void onGifLoaded(String url, final byte[] gifdata, final File giffile) {
                    super.onGifLoaded(url, gifdata, giffile);
                    post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            // Either gif bytes or a gif file is enough; the overlay color is set
                            // before the data.
                            if (gifdata != null || giffile != null) {
                                imageView.setGifRoundWithOverlayColor(ColorUtils.parseColor(ByteDecoderAlt.decrypt(new byte[]{}, 18)));
                                imageView.setGifData(gifdata, giffile);
                            }
                        }
                    });
                }
            });
        }

        // The info row is filled only for app ads. An exception leaves whichever texts were
        // already set in place.
        if (AdTypeChecker.isAppAd(adData)){
            try {
                LinkInfo linkInfo = adData.getLinkInfo();
                if (linkInfo != null) {
                    nameText.setText(linkInfo.getTitle());
                    versionText.setText(StringDecryptor.decrypt(new byte[]{}, 126)+linkInfo.getTag());
                    // Long division by 1024 drops the remainder, so a size of 5,000 shows as 4,
                    // followed by the suffix string.
                    sizeText.setText(linkInfo.getAppSize() /1024L+ByteDecoderAlt.decrypt(new byte[]{}, 242));
                }
            }catch (Exception ignored){}
        }

        // The button text comes from the ad first, then bindActionText may replace it using scene,
        // so setScene must be called before setAdData to have an effect.
        ctaButton.setText(adData);
        HybridHelper.bindActionText(getContext(), scene, adData, ctaButton);
        ctaButton.updateStyle();
        ctaButton.setTextColor(Color.parseColor(ByteDecoderAlt.decrypt(new byte[]{}, 147)));
        // With no value from getAppMd5, the button gets a gradient built from two fixed color
        // strings; otherwise that value is passed to createRoundDrawable.
        if (TextUtils.isEmpty(AdDisplayUtils.getAppMd5(adData))){
            ctaButton.setBackground(DrawableFactory.createGradientDrawable(getContext(), 30,
                    StringDecryptor.decrypt(new byte[]{}, 79), ByteDecoderAlt.decrypt(new byte[]{}, 4)));
        }else {
            ctaButton.setBackground(DrawableFactory.createRoundDrawable(getContext(), 30, AdDisplayUtils.getAppMd5(adData)));
        }
        ctaButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        ctaButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // The first material's non-empty content becomes descText; refreshDescription then
        // recolors it and may replace it for an installed app.
        if (adData != null && adData.getAdDetail() != null && adData.getAdDetail().getItemList() != null) {
            List<AdMaterial> list = adData.getAdDetail().getItemList();
            if (list != null && list.size() > 0) {
                AdMaterial adMaterial = list.get(0);
                if (adMaterial != null && adMaterial.getContent() != null && !adMaterial.getContent().isEmpty()) {
                    descText = adMaterial.getContent();
                    refreshDescription();
                }
            }
        }

        // The detail view gets true in portrait and false otherwise; orientation is read only
        // here, so a later rotation does not update it.
        if (DensityUtils.getOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
            detailView.setData(adData, true, "");
        } else {
            detailView.setData(adData, false, "");
        }
        LinearLayout.LayoutParams detailParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        detailParams.gravity = Gravity.CENTER;
        detailParams.bottomMargin = DensityUtils.dip2px(getContext(), 13);
        // Added last, below the button.
        container.addView(detailView, detailParams);
    }

    public void setLayoutOrientation(int orientation) {
        // Only a real change requests layout; onLayout then applies the new width and title size.
        if (layoutOrientation != orientation) {
            this.layoutOrientation = orientation;
            requestLayout();
        }
    }

    public void setPermissionDialogListener(FeedbackDialogListener feedbackDialogListener) {
        this.permissionListener = feedbackDialogListener;
        // detailView is created in initViews, so this branch runs for any constructed card.
        if (detailView != null) {
            detailView.setPermissionDialogListener(feedbackDialogListener);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on each attach and removed on detach, so the decoration step runs at most
        // once per attach, before the first draw.
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only ACTION_UP is recorded, and interception is left to the default, so children still
        // get the event; click listeners run after the up event and read these values.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            downRawX = (int) ev.getRawX();
            downRawY = (int) ev.getRawY();
            downX = (int) ev.getX();
            downY = (int) ev.getY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            // Removing itself first makes this one-shot; returning true lets the draw go ahead.
            getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            // Passes the name text as it stands at draw time, which includes what setAdData set if
            // it ran before attach.
            AdDecorationUtils.setAdContent(getContext(), adData, nameText, String.valueOf(nameText.getText()), ctaButton, container);
            return true;
        }
    };
}
