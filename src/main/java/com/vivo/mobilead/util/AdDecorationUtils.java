/*
 * Decorates ad views with a marker icon: it prefixes a TextView's text with a scaled icon span,
 * sets an AdIconView's icon, or renders a background bitmap for a View with a small icon drawn
 * near its top right corner. Each path either loads a remote image, using the MaterialMeta title
 * as the URL, or uses a bundled asset when the title is empty or the load fails. MaterialMeta
 * entries come from the AdItem's page map under keys 1, 2 and 3, and each entry is dispatched by
 * its own mode (1 text, 2 background, 3 icon). Bitmaps go through scale-then-recycle steps, so a
 * source bitmap is recycled once a scaled copy exists and must not be reused by the caller.
 * Background rendering reads the view's current width and height, so it does nothing until the
 * view has been laid out.
 */
package com.vivo.mobilead.util;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.vivo.ad.endingcard.render.EndingCardHelper;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.MaterialMeta;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.unified.base.view.AdIconView;
import com.vivo.mobilead.unified.base.view.IconSpan;
import com.vivo.mobilead.util.imageloader.ImageLoader;
import com.vivo.mobilead.util.imageloader.ImageLoadCallbacks.ImageCallback;
import com.vivo.mobilead.util.imageloader.ImageLoadCallbacks.ImageLoadListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Static helpers only; the class keeps no state between calls.
 */
public class AdDecorationUtils {

	/**
	 * Fill in the default background and icon according to the type of ad
	 */
	public static void setDefaultBackground(final Context context, final MaterialMeta meta, final View view) {
		// Defaults to MODE_E with codes 1, which selects 16 px rounding in rendering and the
		// smaller size and offset sets (for example 207x90 for style 1).
		loadBackground(context, meta, view, EndingCardHelper.Mode.MODE_E, 1);
	}

	/**
	 * Load background and icon according to the type of ad
	 */
	public static void loadBackground(final Context context, final MaterialMeta meta, final View view, final EndingCardHelper.Mode mode, final int codes) {
		if (meta == null || context == null || view == null) {
			return;
		}
		// An empty title means there is no remote image, so the bundled asset is drawn instead.
		if (TextUtils.isEmpty(meta.getTitle())) {
			applyBackgroundIcon(context, meta, view, mode, codes);
		} else {
			fetchImage(meta.getTitle(), new ImageCallback() {
				@Override
				public void onLoaded(String url, Bitmap bitmap) {
					// The radius of 16 takes effect only for MODE_E; other modes render square and
					// are shaped by EndingCardHelper.applyMode with a 16 dp value.
					applyBackgroundBitmap(context, meta, view, bitmap, 16, mode, codes);
				}

				@Override
				public void onError(VivoAdError error) {
					setBackground(context, meta, view, mode, codes);
				}
			});
		}
	}

	public static void setBackground(final Context context, final MaterialMeta meta, final View view, final EndingCardHelper.Mode mode, final int codes) {
		applyBackgroundIcon(context, meta, view, mode, codes);
	}

	private static void applyBackgroundIcon(Context context, MaterialMeta meta, View view, EndingCardHelper.Mode mode, int codes) {
		if (context == null || meta == null || view == null) {
			return;
		}
		// Replaces a null or empty codes array before EndingCardHelper.createDrawable reads
		// meta.getCodes().
		ensureSizeArray(meta);
		Bitmap rendered = renderAdBitmap(context, view, mode == EndingCardHelper.Mode.MODE_E ? 16 : 0, meta, codes);
		// Null when the view has no size yet, when an argument is null, or after an
		// OutOfMemoryError, and in every such case the background is left as it was.
		if (rendered == null) {
			return;
		}
		if (mode == EndingCardHelper.Mode.MODE_E || mode == EndingCardHelper.Mode.MODE_F) {
			view.setBackground(new BitmapDrawable(rendered));
		} else {
			Bitmap modeApplied = EndingCardHelper.applyMode(rendered, DensityUtils.dip2px(context, 16), mode);
			// The intermediate rendering is recycled once applyMode has returned, so only
			// modeApplied stays referenced by the view.
			recycleBitmap(rendered);
			view.setBackground(new BitmapDrawable(modeApplied));
		}
	}

	/**
	 * Create and load the icon
	 */
	public static void setText(final Context context, final MaterialMeta meta, final TextView attr, final String text) {
		loadText(context, meta, attr, text, 1.0F);
	}

	/**
	 * Scale and load the icon
	 */
	public static void loadText(final Context context, final MaterialMeta meta, final TextView attr, final String text, final float scale) {
		if (attr == null || TextUtils.isEmpty(text)) {
			return;
		}
		// Plain text is shown first, so the text stays visible if the icon never arrives or meta
		// is null.
		setTextIfNotEmpty(attr, text);
		if (meta == null) {
			return;
		}
		if (TextUtils.isEmpty(meta.getTitle())) {
			applyTextOnly(context, meta, attr, text, scale);
		} else {
			fetchImage(meta.getTitle(), new ImageCallback() {
				@Override
				public void onLoaded(String url, Bitmap bitmap) {
					// Width is 31 dp for style 2 and 27.34 dp otherwise, height 15 dp, all times
					// scale; the top margin of 4 dp is not scaled. With scale 0.5 and style 2 the
					// icon is 15.5 x 7.5 dp. A null span, for example from a recycled bitmap, is
					// ignored and the plain text remains.
					setTextSafely(attr, makeIconSpan(context, text, bitmap, meta.getAdStyle() == 2 ? 31f * scale : 27.34f * scale, 15f * scale, 0, 4));
				}

				@Override
				public void onError(VivoAdError error) {
					applyTextIcon(context, meta, attr, text, scale);
				}
			});
		}
	}

	public static void applyTextIcon(Context context, MaterialMeta meta, TextView attr, String text, float scale) {
		applyTextOnly(context, meta, attr, text, scale);
	}

	public static void setTextByAd(Context context, AdItem adItem, TextView tv, String text) {
		// Key 1 of the page map holds the text entry; a missing entry becomes null and the call
		// leaves only plain text.
		setText(context, getAdByType(adItem, 1), tv, text);
	}

	public static void setTextByAdScaled(Context context, AdItem adItem, TextView textView, String text, float currentScale) {
		loadText(context, getAdByType(adItem, 1), textView, text, currentScale);
	}

	/**
	 * Returns null for a missing or empty map as well as a missing key, and every caller treats a
	 * null meta as nothing to do.
	 */
	private static MaterialMeta getAdByType(AdItem adItem, int typeA) {
		Map<Integer, MaterialMeta> adMap = getAdMap(adItem);
		if (adMap == null || adMap.size() == 0) {
			return null;
		}
		return adMap.get(typeA);
	}

	public static void setBackgroundFromAd(Context mContext, AdItem adItem, View containerView) {
		// Key 2 holds the background entry.
		setDefaultBackground(mContext, getAdByType(adItem, 2), containerView);
	}

	public static void loadViewIcon(final Context context, final MaterialMeta meta, final AdIconView view) {
		if (meta == null || view == null) {
			return;
		}
		if (TextUtils.isEmpty(meta.getTitle())) {
			applyViewIconOnly(context, meta, view);
		} else {
			fetchImage(meta.getTitle(), new ImageCallback() {
				@Override
				public void onLoaded(String url, Bitmap bitmap) {
					view.setIcon(meta.getAdStyle(), bitmap);
					view.invalidate();
				}

				@Override
				public void onError(VivoAdError error) {
					setViewIcon(context, meta, view);
				}
			});
		}
	}

	public static void setViewIcon(Context context, MaterialMeta meta, AdIconView view) {
		applyViewIconOnly(context, meta, view);
	}

	public static void setViewIconFromAd(Context context, AdItem adItem, AdIconView adIconView) {
		// Key 3 holds the icon entry.
		loadViewIcon(context, getAdByType(adItem, 3), adIconView);
	}

	public static void setAdContent(Context context, AdItem adItem, TextView textview, String textIconUrl, AdIconView iconView, View backgroundView) {
		setAdContentForType(context, adItem, textview, textIconUrl, iconView, backgroundView, EndingCardHelper.Mode.MODE_E, 1);
	}

	/**
	 * Fill in the background and icon
	 */
	public static void setAdContentForType(Context context, AdItem adItem, TextView textview, String textIconUrl, AdIconView iconView, View backgroundView, EndingCardHelper.Mode mode, int codes) {
		if (context == null) {
			return;
		}
		// True only when a page map exists and is empty; a null map is caught by the check below.
		if (isAdListEmpty(adItem)) {
			return;
		}
		Map<Integer, MaterialMeta> adMap = getAdMap(adItem);
		if (adMap == null || adMap.size() == 0) {
			return;
		}

		// Each slot is routed by the meta's own mode, not by its key; only the background call
		// receives mode and codes, while the other two pass null and 0.
		MaterialMeta textMeta = adMap.get(1);
		dispatchByAdType(context, textMeta, textview, textIconUrl, iconView, backgroundView, null, 0);

		MaterialMeta backgroundMeta = adMap.get(2);
		dispatchByAdType(context, backgroundMeta, textview, textIconUrl, iconView, backgroundView, mode, codes);

		MaterialMeta iconMeta = adMap.get(3);
		dispatchByAdType(context, iconMeta, textview, textIconUrl, iconView, backgroundView, null, 0);
	}

	/**
	 * Adds two entries, the joined modes and one ad style; params is left untouched when no
	 * non-null meta exists, and must be non-null otherwise.
	 */
	public static void fillAdInfo(AdItem adItem, Map<String, String> params) {
		String[] adTypeInfo = collectAdStrings(adItem);
		if (adTypeInfo != null) {
			String materialModeStr = adTypeInfo[0];
			params.put(ByteDecoderAlt.decode(new byte[] {}, 76), materialModeStr);
			String codeArrayStr = adTypeInfo[1];
			params.put(ByteDecoderAlt.decode(new byte[] {}, 248), codeArrayStr);
		}
	}

	private static boolean isAdListEmpty(AdItem adItem) {
		// Returns false for a null item, detail or map, so callers only stop early on a present
		// but empty map.
		return adItem != null && adItem.getAdDetail() != null && adItem.getAdDetail().getPageMap() != null && adItem.getAdDetail().getPageMap().size() == 0;
	}

	private static HashMap<Integer, MaterialMeta> getAdMap(AdItem adItem) {
		HashMap<Integer, MaterialMeta> adMap = null;
		if (adItem != null) {
			AdConfig adDetail = adItem.getAdDetail();
			if (adDetail != null) {
				adMap = adDetail.getPageMap();
			}
		}
		return adMap;
	}

	/**
	 * Builds a string of every non-null meta's mode, each followed by a separator, and records the
	 * ad style of the first non-null meta in map iteration order only.
	 */
	private static String[] collectAdStrings(AdItem adItem) {
		StringBuilder sb = new StringBuilder();
		StringBuilder codeArraySb = new StringBuilder();
		if (adItem != null && adItem.getAdDetail() != null && adItem.getAdDetail().getPageMap() != null) {
			for (MaterialMeta meta : adItem.getAdDetail().getPageMap().values()) {
				if (meta == null) {
					continue;
				}
				sb.append(meta.getMode()).append(StringDecryptor.decrypt2(new byte[] {}, 156));
				if (codeArraySb.length() == 0) {
					codeArraySb.append(meta.getAdStyle());
				}
			}
			if (sb.length() != 0) {
				// Deletes the final character so the text ends after the last mode rather than
				// after its separator.
				sb.deleteCharAt(sb.length() - 1);
			}
		}
		if (sb.length() != 0) {
			return new String[] { sb.toString(), codeArraySb.toString() };
		}
		// Null means no non-null meta was found, which fillAdInfo reads as nothing to report.
		return null;
	}

	private static void dispatchByAdType(Context context, MaterialMeta meta, TextView textview, String textIconUrl, AdIconView adIconView, View view, EndingCardHelper.Mode mode, int codes) {
		if (meta == null) {
			return;
		}
		// Modes other than 1, 2 and 3 are ignored.
		if (meta.getMode() == 1) {
			setText(context, meta, textview, textIconUrl);
		} else if (meta.getMode() == 2) {
			loadBackground(context, meta, view, mode, codes);
		} else if (meta.getMode() == 3) {
			loadViewIcon(context, meta, adIconView);
		}
	}

	public static SpannableStringBuilder makeIconSpan(Context context, String text, Bitmap originImage, float targetWidth, float targetHeight, float leftMargin, float topMargin) {
		return createIconSpan(context, text, originImage, targetWidth, targetHeight, leftMargin, topMargin);
	}

	private static SpannableStringBuilder createIconSpan(Context context, String text, Bitmap originImage, float targetWidth, float targetHeight, float leftMargin, float topMargin) {
		// Returns null on null context, empty text, a missing or recycled image, or a non-positive
		// size; setTextIfNotEmpty treats that null as nothing to set.
		if (context == null || TextUtils.isEmpty(text)) {
			return null;
		}
		if (originImage == null || originImage.isRecycled()) {
			return null;
		}
		if (targetWidth <= 0 || targetHeight <= 0) {
			return null;
		}
		// The IconSpan covers only the first character (0 to 1) of the prepended prefix, so the
		// given text follows the icon.
		SpannableStringBuilder ssb = new SpannableStringBuilder(ByteDecoderAlt.decode(new byte[] {}, 154) + text);
		Bitmap scaledImage = scaleBitmap(originImage, DensityUtils.dp2px(context, targetWidth), DensityUtils.dp2px(context, targetHeight));
		// The bitmap passed in, including one delivered by the image loader callback, is recycled
		// when scaling produced a copy.
		recycleIfDifferent(scaledImage, originImage);
		ssb.setSpan(new IconSpan(context, scaledImage, DensityUtils.dp2px(context, leftMargin), DensityUtils.dp2px(context, topMargin)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ssb;
	}

	public static void setTextSafely(TextView attr, CharSequence spannableText) {
		setTextIfNotEmpty(attr, spannableText);
	}

	private static void setTextIfNotEmpty(TextView attr, CharSequence spannableText) {
		if (attr == null || TextUtils.isEmpty(spannableText)) {
			return;
		}
		attr.setText(spannableText);
	}

	public static void applyBackgroundBitmap(final Context context, final MaterialMeta meta, final View view, Bitmap bitmap, float radius, final EndingCardHelper.Mode mode, final int codes) {
		applyBackgroundWithBitmap(context, meta, view, bitmap, radius, mode, codes);
	}

	private static void applyBackgroundWithBitmap(Context context, MaterialMeta meta, View view, Bitmap bitmap, float radius, EndingCardHelper.Mode mode, int codes) {
		// A negative radius, a missing view or an unusable bitmap leaves the background unchanged.
		if (context == null || view == null || bitmap == null || bitmap.isRecycled() || radius < 0) {
			return;
		}
		// Sizes are raw pixels, not dp; style 1 with codes 1 gives 207x90.
		int[] targetSize = getSizeForType(meta, codes);
		Bitmap targetBitmap = scaleBitmap(bitmap, targetSize[0], targetSize[1]);
		recycleIfDifferent(targetBitmap, bitmap);
		ensureSizeArray(meta);
		// The scaled bitmap becomes the icon, and renderAdBitmapWithIcon recycles it in its
		// finally block, so it is consumed here.
		Bitmap rendered = renderAdBitmapWithIcon(context, view, mode == EndingCardHelper.Mode.MODE_E ? radius : 0, meta, targetBitmap, codes);
		if (rendered != null) {
			if (mode == EndingCardHelper.Mode.MODE_E || mode == EndingCardHelper.Mode.MODE_F) {
				view.setBackground(new BitmapDrawable(rendered));
			} else {
				Bitmap modeApplied = EndingCardHelper.applyMode(rendered, DensityUtils.dip2px(context, 16), mode);
				recycleBitmap(rendered);
				view.setBackground(new BitmapDrawable(modeApplied));
			}
		}
	}

	private static void applyViewIconOnly(Context context, MaterialMeta meta, AdIconView view) {
		if (meta == null) {
			return;
		}
		if (view == null) {
			return;
		}
		// Only styles 1 and 2 have bundled assets; any other style leaves the view as it was.
		if (meta.getAdStyle() != 1 && meta.getAdStyle() != 2) {
			return;
		}
		String assetName = meta.getAdStyle() == 1 ? ByteDecoderAlt.decode(new byte[] {}, 200) : ByteDecoderAlt.decode(new byte[] {}, 230);
		view.setIcon(meta.getAdStyle(), ImageAssetLoader.loadBitmap(context, assetName));
		view.invalidate();
	}

	private static void applyTextOnly(Context context, MaterialMeta meta, TextView attr, String text, float scale) {
		if (meta == null) {
			return;
		}
		if (meta.getAdStyle() != 1 && meta.getAdStyle() != 2) {
			return;
		}
		String assetName = meta.getAdStyle() == 1 ? ByteDecoderAlt.decode(new byte[] {}, 87) : StringDecryptor.decrypt2(new byte[] {}, 94);
		// Same sizes as the remote-image path in loadText, so the fallback icon matches a loaded
		// one.
		float targetWidth = meta.getAdStyle() == 2 ? 31f * scale : 27.34f * scale;
		setTextIfNotEmpty(attr, createIconSpan(context, text, ImageAssetLoader.loadBitmap(context, assetName), targetWidth, 15f * scale, 0f, 4f));
	}

	/**
	 * Needs a non-null bitmap with nonzero size. Returns the same instance when sizes already
	 * match, otherwise a filtered copy; 100x50 scaled to 207x90 uses factors 2.07 and 1.8.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, float targetWidth, float targetHeight) {
		int originalWidth = bitmap.getWidth();
		int originalHeight = bitmap.getHeight();
		if (originalWidth == targetWidth && originalHeight == targetHeight) {
			return bitmap;
		}
		float scaleX = targetWidth / originalWidth;
		float scaleY = targetHeight / originalHeight;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleX, scaleY);
		return Bitmap.createBitmap(bitmap, 0, 0, originalWidth, originalHeight, matrix, true);
	}

	public static void recycleIfDifferent(Bitmap scaled, Bitmap original) {
		// Skips recycling when scaleBitmap returned the same instance, which the caller still
		// uses.
		if (scaled != original && original != null && !original.isRecycled()) {
			original.recycle();
		}
	}

	public static void recycleBitmap(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

	private static void fetchImage(String url, ImageLoadListener listener) {
		ImageLoader.getInstance().load(url, listener);
	}

	private static Bitmap renderAdBitmap(Context context, View view, float radius, MaterialMeta meta, int codes) {
		return renderAdBitmapWithIcon(context, view, radius, meta, null, codes);
	}

	/**
	 * Draws the meta's background drawable across the whole view, then the icon at x = width -
	 * iconWidth - offset[0] and y = offset[1]; with width 600, icon 60 and offset 30, x is 510. An
	 * icon is loaded from assets only when none is supplied.
	 */
	private static Bitmap renderAdBitmapWithIcon(Context context, View view, float radius, MaterialMeta meta, Bitmap preloadedIcon, int codes) {
		if (context == null || meta == null || view == null) {
			return null;
		}
		Bitmap iconBitmap = preloadedIcon;
		Drawable backgroundDrawable = null;
		Bitmap resultBitmap = null;
		Canvas canvas = null;
		try {
			int width = view.getWidth();
			int height = view.getHeight();
			// Before layout both sizes are 0 and nothing is drawn, but the finally block still
			// recycles a supplied icon.
			if (width <= 0 || height <= 0) {
				return null;
			}
			backgroundDrawable = EndingCardHelper.createDrawable(context, radius, meta.getCodes(), width, height);
			resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			canvas = new Canvas(resultBitmap);
			backgroundDrawable.setBounds(0, 0, width, height);
			backgroundDrawable.draw(canvas);
			if (iconBitmap == null) {
				iconBitmap = ImageAssetLoader.loadBitmap(context, getIconAsset(meta, codes));
			}
			if (iconBitmap != null && !iconBitmap.isRecycled()) {
				int[] iconOffset = getIconSize(context, meta, codes);
				canvas.drawBitmap(iconBitmap, width - iconBitmap.getWidth() - iconOffset[0], iconOffset[1], null);
			}
			return resultBitmap;
		} catch (OutOfMemoryError e) {
			// Drop the partially rendered bitmap as well and ask for a collection
			recycleResources(backgroundDrawable, canvas, resultBitmap, iconBitmap);
			// Returning null lets callers leave the view's background as it was.
			System.gc();
			return null;
		} finally {
			// Runs on every exit, so the icon is always recycled; the result bitmap is passed as
			// null here so a successful render is not recycled.
			recycleResources(backgroundDrawable, canvas, null, iconBitmap);
		}
	}

	private static void recycleResources(Drawable drawable, Canvas canvas, Bitmap bitmap, Bitmap icon) {
		if (drawable != null) {
			// Detaching the callback stops the drawable from holding a reference to a view once
			// rendering ends.
			drawable.setCallback(null);
		}
		recycleBitmap(bitmap);
		recycleBitmap(icon);
	}

	/**
	 * Codes 2 gives 285x127 for both styles; codes 0 or 1 gives 206x90 for style 2 and 207x90 for
	 * style 1; other inputs leave 0x0.
	 */
	private static int[] getSizeForType(MaterialMeta meta, int codes) {
		int[] size = new int[2];
		if (meta.getAdStyle() == 2) {
			if (2 == codes) {
				size[0] = 285;
				size[1] = 127;
			} else if (1 == codes || codes == 0) {
				size[0] = 206;
				size[1] = 90;
			}
		} else if (meta.getAdStyle() == 1) {
			if (2 == codes) {
				size[0] = 285;
				size[1] = 127;
			} else if (1 == codes || codes == 0) {
				size[0] = 207;
				size[1] = 90;
			}
		}
		return size;
	}

	/**
	 * The two values are used as the icon's right and top offsets in pixels, converted from dp,
	 * for example 30 dp and 23 dp for style 2 with codes 2.
	 */
	private static int[] getIconSize(Context context, MaterialMeta meta, int codes) {
		int[] size = new int[2];
		if (meta.getAdStyle() == 2) {
			if (2 == codes) {
				size[0] = DensityUtils.dip2px(context, 30);
				size[1] = DensityUtils.dip2px(context, 23);
			} else if (1 == codes || codes == 0) {
				size[0] = DensityUtils.dip2px(context, 20.79f);
				size[1] = DensityUtils.dip2px(context, 11.04f);
			}
		} else if (meta.getAdStyle() == 1) {
			if (2 == codes) {
				size[0] = DensityUtils.dip2px(context, 25);
				size[1] = DensityUtils.dip2px(context, 24);
			} else if (1 == codes || codes == 0) {
				size[0] = DensityUtils.dip2px(context, 20.77f);
				size[1] = DensityUtils.dip2px(context, 11);
			}
		}
		return size;
	}

	/**
	 * A null array becomes an empty one; an empty one is replaced by another empty array.
	 */
	private static void ensureSizeArray(MaterialMeta meta) {
		int[] codes = meta.getCodes();
		if (codes == null || codes.length == 0) {
			meta.setCodes(new int[] {});
		}
	}

	/**
	 * Picks the bundled asset name by style and codes; any other combination returns an empty
	 * name.
	 */
	private static String getIconAsset(MaterialMeta meta, int codes) {
		if (meta.getAdStyle() == 2) {
			if (2 == codes) {
				return StringDecryptor.decrypt2(new byte[] {}, 121);
			} else if (1 == codes || codes == 0) {
				return StringDecryptor.decrypt2(new byte[] {}, 225);
			}
		} else if (meta.getAdStyle() == 1) {
			if (2 == codes) {
				return ByteDecoderAlt.decode(new byte[] {}, 104);
			} else if (1 == codes || codes == 0) {
				return StringDecryptor.decrypt2(new byte[] {}, 43);
			}
		}
		return "";
	}
}
