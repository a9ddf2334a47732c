/*
 * Builds an interstitial card for an image or video ad and holds back the content-ready signal
 * until its entrance animation finishes. initDimens adds app info, builds the material column with
 * createMaterialLayout, and wraps that column in a RevealView for template type 52 or in a
 * TiltImageView for any other type. It then adds the wrapper to contentContainer. onImageLoaded
 * fills the material image and a blurred backdrop, then reports material readiness to the base
 * class. The animationReady flag is shared by the animator end callback, setAnimationEnable and
 * onContentReady, and onContentReady forwards to the base class only once that flag is true.
 */
package com.vivo.mobilead.unified.base.view.card;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.view.AdProgressView;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.view.adclick.ConditionalClickPanelView;
import com.vivo.mobilead.unified.base.view.adclick.AdSignImageView;
import com.vivo.mobilead.unified.base.view.adinfo.AdInfoView;
import com.vivo.mobilead.util.AdCheckUtil;
import com.vivo.mobilead.util.AdDisplayUtils;
import com.vivo.mobilead.util.AdLayoutHelper;
import com.vivo.mobilead.util.AdTypeChecker;
import com.vivo.mobilead.util.BitmapUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.HybridHelper;
import com.vivo.mobilead.util.ImageAssetLoader;

/**
 * 物料类广告展示模板（插屏）
 */

public class AdMaterialView extends AdInfoView {

	/**
	 * Selects the entrance wrapper in initDimens. Only the (Context, int) constructor sets it, so
	 * the other constructors leave it at 0 and get the tilt variant.
	 */
	private int templateType;
	/**
	 * Image view for non-video material. It stays null for video, so onImageLoaded then skips
	 * setting the bitmap on it.
	 */
	private ImageView materialImage;
	/**
	 * Wrapper around the material column. It plays the entrance animation and reports the end
	 * through the listener set in initDimens.
	 */
	private AdBaseView animView;
	/**
	 * Gate for onContentReady. It is false while an entrance animation is pending, and true after
	 * the animation ends or when animation is switched off.
	 */
	private boolean animationReady;

	public AdMaterialView(@NonNull Context context, int type) {
		this(context, null);
		// Assigned after the delegating constructor returns, and read later in initDimens.
		this.templateType = type;
	}

	public AdMaterialView(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AdMaterialView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public int getMaterialContainerWidth() {
		// Width shared by the material column, the media container and the blur crop in
		// onImageLoaded. The 268 dp base is multiplied by density before conversion.
		return DensityUtils.dip2px(getContext(), 268 * density);
	}

	@Override
	public int getMaterialContainerHeight() {
		return DensityUtils.dip2px(getContext(), 214.33f * density);
	}

	@Override
	public int[] getMinSize() {
		return new int[] { 240, 377 };
	}

	@Override
	public AdProgressView createProgressView(Context context) {
		AdProgressView progressView = new AdProgressView(context);
		int padding = DensityUtils.dip2px(getContext(), 4);
		int paddingVertical = DensityUtils.dip2px(getContext(), 2);
		progressView.setPadding(padding, paddingVertical, padding, paddingVertical);
		progressView.setTextStyle(10, Color.WHITE);
		return progressView;
	}

	@Override
	public GradientDrawable createBackground(float[] radii) {
		GradientDrawable bg = super.createBackground(radii);
		bg.setColor(Color.parseColor(ByteDecoderAlt.decode(new byte[] {}, 81)));
		return bg;
	}

	@Override
	public void initDimens(AdItem item, AdParams params) {
		super.initDimens(item, params);
		// A null params object gives an empty source suffix rather than null.
		String append = params == null ? "" : params.getSourceAppend();
		setBackgroundColor(AdDisplayUtils.getThemeColor(item));
		if (AdTypeChecker.hasAppInfo(item)) {
			addAppInfo(contentContainer, item, append);
		}

		// Built before the wrapper, so the same column can go into whichever wrapper the template
		// type selects.
		LinearLayout materialLayout = createMaterialLayout();
		// Type 52 places the column directly in a padded RevealView. Any other value passes it
		// through addContent into a frame of a TiltImageView.
		if (templateType == 52) {
			materialLayout.setBackgroundColor(Color.parseColor(ByteDecoderAlt.decode(new byte[] {}, 24)));
			animView = new RevealView(getContext());
			int paddHorizontal = DensityUtils.dip2px(getContext(), 32.67f * density);
			int paddVertical = DensityUtils.dip2px(getContext(), 48f * density);
			animView.setPadding(paddHorizontal, paddVertical, paddHorizontal, paddVertical);
			animView.addView(materialLayout);
		} else {
			animView = new TiltImageView(getContext(), density);
			materialLayout.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt2(new byte[] {}, 234)));
			animView.addContent(materialLayout);
		}
		setPadding(0, 0, 0, 0);
		// The end callback sets the gate before it calls onContentReady, so the override below
		// passes the call on to the base class.
		animView.setAnimatorListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				animationReady = true;
				onContentReady();
			}
		});
		contentContainer.addView(animView);
		updateLayoutLogo(AdCheckUtil.isShowLayoutLogo(item));
	}

	@Override
	public void onImageLoaded(String url, final Bitmap bitmap) {
		// A missing or recycled bitmap still reports readiness and runs no blur. It reports true
		// for video material (type 4) and false otherwise.
		if (null == bitmap || bitmap.isRecycled()) {
			onMaterialReady(adItem.getMaterialType() == 4);
			return;
		}
		if (materialImage != null) {
			materialImage.setImageBitmap(bitmap);
			if (null != backgroundImage) {
				backgroundImage.setImageBitmap(bitmap);
			}
		}
		// The blur works on a center crop one third of the container size. For example, an 804 by
		// 643 px container gives a 268 by 214 px crop, with integer division dropping the
		// remainders.
		int w = getMaterialContainerWidth();
		int h = getMaterialContainerHeight();
		Bitmap compressBitmap = BitmapUtils.centerCrop(bitmap, w / 3, h / 3);
		// Success and failure both report readiness as true, so a failed blur only loses the
		// backdrop.
		BitmapUtils.blurAsync(compressBitmap, 3, 50, new BitmapUtils.BlurCallback() {
			@Override
			public void onSuccess(Bitmap bitmap) {
				if (null != mediaContainer) {
					ImageView rendered = new ImageView(getContext());
					rendered.setScaleType(ImageView.ScaleType.CENTER_CROP);
					rendered.setImageBitmap(bitmap);
					// Index 0 puts the blurred image behind every child already in the media
					// container, such as the material image, the logo and the close button.
					mediaContainer.addView(rendered, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
				}
				onMaterialReady(true);
			}

			@Override
			public void onFailure() {
				onMaterialReady(true);
			}
		});

	}

	/**
	 * 物料类逻辑。包括图片类、视频类
	 */
	private LinearLayout createMaterialLayout() {
		// Stacks, from top to bottom: the media container with the logo and close button over it,
		// the ad tag, an optional title row, the action panel, and then either an extra view or a
		// bottom margin. It dereferences adItem, so that field must be non-null before initDimens
		// calls this. The 12 dp value is used as the margin for the logo, the close button, the
		// tag and the title row.
		int paddingStart = DensityUtils.dip2px(getContext(), 12 * density);

		LinearLayout rootLayout = new LinearLayout(getContext());
		rootLayout.setLayoutParams(new FrameLayout.LayoutParams(getMaterialContainerWidth(), FrameLayout.LayoutParams.WRAP_CONTENT));
		rootLayout.setOrientation(LinearLayout.VERTICAL);

		// 媒体类型控件：图片或视频
		if (adItem.getMaterialType() == 4) { // 视频
			mediaStyle = 0;
			mediaContainer = createVideoContainer();
			mediaView = createMediaView();
			// Null when adParams is null, and passed to the media view unchanged.
			Boolean hasAudioFocus = adParams != null ? adParams.getAudioFocus() : null; // 焦点
			mediaView.bindData(adItem, adParams == null ? "" : adParams.getSourceAppend(), StringDecryptor.decrypt2(new byte[] {}, 77), hasAudioFocus);
			mediaContainer.addView(mediaView, new LinearLayout.LayoutParams(mediaView.getLayoutParams()));
			mediaContainer.setOnADWidgetClickListener(clickListener);
			// Video binds the material to the media view itself, while the image branch binds it
			// to the container.
			bindMaterial(mediaView, adItem);
		} else {
			mediaStyle = 0;
			mediaContainer = createImageContainer();
			materialImage = createMaterialImageView();
			mediaContainer.addView(materialImage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			mediaContainer.setOnADWidgetClickListener(clickListener);
			bindMaterial(mediaContainer, adItem);
		}

		rootLayout.addView(mediaContainer, new LinearLayout.LayoutParams(getMaterialContainerWidth(), getMaterialContainerHeight()));

		// materialImage is created before this call, so onImageLoaded can fill it whenever the
		// load completes.
		loadMaterial(adItem);
		// logo
		RelativeLayout.LayoutParams logoLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		logoLP.topMargin = paddingStart;
		logoLP.leftMargin = paddingStart;
		mediaContainer.addView(createLogoView(adItem, adParams), logoLP);

		int closeBtnSize = DensityUtils.dp2px(getContext(), 24 * density);
		// The hit area is a 24 dp square at the top right, inset 12 dp from the top and right
		// edges.
		RelativeLayout.LayoutParams closeLP = new RelativeLayout.LayoutParams(closeBtnSize, closeBtnSize);
		closeLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		closeLP.setMargins(0, paddingStart, paddingStart, 0);
		mediaContainer.addView(createCloseButton(), closeLP); // 关闭

		LinearLayout.LayoutParams tagLP = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		TextView adTagView = createAdTagView(2, adItem);
		tagLP.setMargins(paddingStart, paddingStart, paddingStart, 0);
		rootLayout.addView(adTagView, tagLP);
		// The title row appears only for ads with app info, the same condition that adds the
		// app-info block in initDimens.
		if (AdTypeChecker.hasAppInfo(adItem)) {

			LinearLayout titleLayout = createTitleRow();
			LinearLayout.LayoutParams titleLP = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					DensityUtils.dip2px(getContext(), 24 * density));
			titleLP.topMargin = paddingStart;
			titleLP.leftMargin = paddingStart;
			titleLP.rightMargin = paddingStart;
			rootLayout.addView(titleLayout, titleLP);
		}

		int actionWidth = DensityUtils.dip2px(getContext(), 244 * density);
		int actionHeight = DensityUtils.dip2px(getContext(), 48 * density);
		// The action button is 244 by 48 dp times density, centered horizontally, and sits 28.67
		// dp below the element above it.
		actionPanel = new ConditionalClickPanelView(getContext());
		actionPanel.applyDefaultStyle();
		actionPanel.setText(adItem);
		actionPanel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * density);
		actionPanel.setOnAWClickListener(clickListener);
		actionPanel.setWidth(actionWidth);
		actionPanel.setHeight(actionHeight);
		LinearLayout.LayoutParams actionLP = new LinearLayout.LayoutParams(actionWidth, actionHeight);
		actionLP.topMargin = DensityUtils.dip2px(getContext(), 28.67f * density);
		actionLP.gravity = Gravity.CENTER_HORIZONTAL;
		rootLayout.addView(actionPanel, actionLP);

		// When AdLayoutHelper adds the extra view, it sits 8 dp under the action panel. Otherwise
		// the panel gets a 28 dp bottom margin instead.
		if (AdLayoutHelper.shouldAddExtraView(adContext, rootLayout, adItem)) {
			LinearLayout.LayoutParams dataLP = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					DensityUtils.dip2px(getContext(), 20.67f * density));
			dataLP.topMargin = DensityUtils.dip2px(getContext(), 8 * density);
			dataLP.gravity = Gravity.CENTER_HORIZONTAL;
			extraView = AdLayoutHelper.addExtraView(adContext, rootLayout, dataLP, adItem, (int) (12 * density), extraView, clickListener);
		} else {
			// The cast holds because the panel was just added with LinearLayout params, and those
			// same params are edited in place.
			LinearLayout.LayoutParams paddingLP = (LinearLayout.LayoutParams) actionPanel.getLayoutParams();
			paddingLP.bottomMargin = DensityUtils.dip2px(getContext(), 28 * density);
		}
		HybridHelper.bindActionText(adContext, 5, adItem, actionPanel);
		return rootLayout;
	}

	private LinearLayout createTitleRow() {
		// Builds a horizontal row with two parts. First comes a 24 dp icon that forwards clicks to
		// clickListener. Then comes a one-line title that ends in an ellipsis, sits 8 dp to the
		// right of the icon and is centered vertically.
		int leftMargin = DensityUtils.dip2px(getContext(), 8 * density);
		int adSign = DensityUtils.dip2px(getContext(), 24 * density);
		LinearLayout.LayoutParams adSignParams = new LinearLayout.LayoutParams(adSign, adSign);
		LinearLayout rootLayout = new LinearLayout(getContext());
		AdSignImageView adSignImg = new AdSignImageView(getContext(),
				DensityUtils.dip2px(getContext(), 4 * density));
		adSignImg.setOnADWidgetClickListener(clickListener);
		rootLayout.addView(adSignImg, adSignParams);

		loadIcon(adSignImg, adItem.getIconUrl());
		TextView titleTV = new TextView(getContext());
		titleTV.setTextColor(Color.parseColor(ByteDecoderAlt.decode(new byte[] {}, 66)));
		titleTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12 * density);
		titleTV.setMaxLines(1);
		titleTV.setEllipsize(TextUtils.TruncateAt.END);
		titleTV.setIncludeFontPadding(false);
		titleTV.setText(adItem.getTitle());
		titleTV.setText(adItem.getLinkInfo().getTitle());
		LinearLayout.LayoutParams titleTVParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		titleTVParams.leftMargin = leftMargin;
		titleTVParams.gravity = Gravity.CENTER_VERTICAL;
		rootLayout.addView(titleTV, titleTVParams);
		return rootLayout;
	}

	/**
	 * 物料类广告必有的关闭按钮
	 */
	private RelativeLayout createCloseButton() {
		// The 8 dp icon is centered in the 24 dp hit area that createMaterialLayout gives this
		// button.
		int size = DensityUtils.dip2px(getContext(), 8 * density);
		closeButton = new RelativeLayout(getContext()); // 热区宽高24
		closeButton.setContentDescription(StringDecryptor.decrypt2(new byte[] {}, 138));
		ImageView closeIV = new ImageView(getContext());
		closeIV.setImageDrawable(ImageAssetLoader.loadDrawable(getContext(), ByteDecoderAlt.decode(new byte[] {}, 10)));

		// 实际close图片
		RelativeLayout.LayoutParams closeIVLP = new RelativeLayout.LayoutParams(size, size);
		closeIVLP.addRule(RelativeLayout.CENTER_IN_PARENT);
		closeButton.addView(closeIV, closeIVLP);
		// The listener reads closeClickListener at click time. It can therefore be assigned after
		// this button is built, but it must be non-null by the first click.
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeClickListener.onClick(v);
			}
		});

		// A 12 dp radius on all four corners is half of the 24 dp button size, so the background
		// is drawn as a circle.
		float radius = DensityUtils.dip2px(getContext(), 12f * density);
		float[] radiuses = new float[] { radius, radius, radius, radius, radius, radius, radius, radius };
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(Color.parseColor(StringDecryptor.decrypt2(new byte[] {}, 241)));
		bg.setCornerRadii(radiuses);
		closeButton.setBackground(bg);
		return closeButton;
	}

	@Override
	public void onContentReady() { // 动画结束或关闭动画后才响应。
		// A dropped call is not queued. Readiness reaches the base class later only through the
		// animator end callback.
		if (!animationReady) {
			return;
		}
		super.onContentReady();
	}

	/**
	 * Passing false snaps the wrapper to its end state and opens the gate at once. Passing true
	 * closes the gate until the wrapper's animation ends. A call made before initDimens only sets
	 * the gate, because animView is still null.
	 */
	public void setAnimationEnable(boolean enabled) {
		if (null != animView) {
			animView.setAnimationEnable(enabled);
		}
		animationReady = !enabled;
	}
}
