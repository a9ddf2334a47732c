/*
 * Renders text through a RoundCornerImageText, collecting text, color, style, size and layout
 * limits from the virtual-view attribute setters. String values that Utils.isEL marks as
 * expressions are queued in mViewCache with a type code; literal values go into fields instead.
 * Most of these fields reach the native view only in onParseValueFinished, which applies them all
 * in one pass. bindAd picks the shown text from four state texts according to the ad's install
 * status. It then sets a background from an image URL or a fallback color, and renders the text
 * through setRealText, which adds optional HTML parsing and a fixed line height.
 */
package com.vivo.mobilead.unified.base.nativeview;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;

import com.vivo.advv.Utils;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.Helper.RtlHelper;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.advv.vaf.virtualview.loader.StringLoader;
import com.vivo.advv.vaf.virtualview.view.image.ImageBase;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.util.AdDisplayUtils;
import com.vivo.mobilead.util.ColorUtils;
import com.vivo.mobilead.util.imageloader.ImageLoader;
import com.vivo.mobilead.util.imageloader.ImageLoadCallbacks.ImageCallback;

import java.io.File;

/**
 * 文本view
 */
public class AdTextView extends NativeViewBase {

    /**
     * The native view that every setter forwards to; getNativeView exposes it to bindAd's image
     * callback.
     */
    private RoundCornerImageText nativeTextView;

    //文字大小
    private int borderWidth;
    //显示文本
    private String text;
    /**
     * Keys resolved through the StringLoader in the constructor and matched in the setAttribute
     * overloads alongside the fixed integer keys.
     */
    private int textAttrId;
    private int clickAttrId;
    private int iconAttrId;
    private int iconUrlAttrId;
    //文字颜色
    private int textColor = Color.BLACK;
    //字体风格
    private int textStyleFlags;
    //最大展示行数
    private int maxLines;
    //开头还是结尾省略
    private int ellipsizeIndex;
    //是否支持html
    private boolean htmlEnabled = false;
    /**
     * Passed to setLineSpacingValues in onParseValueFinished, with extra first and multiplier
     * second.
     */
    private float lineSpacingMultiplier = 1, lineSpacingExtra = 0;
    //不同状态下的文案属性
    private int firstStateAttrId, secondStateAttrId, thirdStateAttrId, fourthStateAttrId;
    /**
     * bindAd picks firstStateText for install status 1, secondStateText for 2, thirdStateText for
     * 3 when no extra text applies, and fourthStateText for 4.
     */
    private String firstStateText, secondStateText;
    private String thirdStateText, fourthStateText;
    // 背景图片地址和背景色
    private String backgroundUrl;
    /**
     * A value of 0 means unset; bindAd then falls back to a color parsed from a fixed string.
     */
    private int backgroundColor;

    //行高
    private float lineHeight = Float.NaN;
    /**
     * Integer.MAX_VALUE, and -1 for maxEms, mark a limit as unset; onParseValueFinished applies
     * only the limits that differ from these values.
     */
    private int maxWidth = Integer.MAX_VALUE;
    private int maxHeight = Integer.MAX_VALUE;
    private int maxEms = -1;
    //图片的缩放逻辑
    public int scaleType = 1;
    /**
     * Created on the first setRealText call that has a line height, then reused for every later
     * call.
     */
    public NativeText.VVLineHeightSpannableStringBuilder lineHeightText;

    public AdTextView(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        nativeTextView = new RoundCornerImageText(context.forViewConstruction());
        __mNative = nativeTextView;
        StringLoader stringLoader = context.getStringLoader();
        textAttrId = stringLoader.getStringId(StringDecryptor.decrypt2(new byte[]{}, 59), false);
        clickAttrId = stringLoader.getStringId(ByteDecoderAlt.decode(new byte[]{}, 32), false);
        iconAttrId = stringLoader.getStringId(ByteDecoderAlt.decode(new byte[]{}, 191), false);
        iconUrlAttrId = stringLoader.getStringId(ByteDecoderAlt.decode(new byte[]{}, 59), false);

        firstStateAttrId = stringLoader.getStringId(StringDecryptor.decrypt2(new byte[]{}, 243), false);
        secondStateAttrId = stringLoader.getStringId(StringDecryptor.decrypt2(new byte[]{}, 149), false);

        thirdStateAttrId = stringLoader.getStringId(ByteDecoderAlt.decode(new byte[]{}, 90), false);
        fourthStateAttrId = stringLoader.getStringId(ByteDecoderAlt.decode(new byte[]{}, 170), false);
    }

    public static class AdTextViewBuilder implements ViewBase.IBuilder {
        @Override
        public ViewBase build(VafContext context, ViewCache viewCache) {
            return new AdTextView(context, viewCache);
        }
    }

    @Override
    public void onParseValueFinished(float sFactor) {
        super.onParseValueFinished(sFactor);

        // RTL mirroring is done before the gravity bits are mapped below, so the mapping works on
        // the mirrored value.
        if (isRtl()) {
            mGravity = RtlHelper.resolveRtlGravity(mGravity);
        }

        nativeTextView.setScaleType(ImageBase.IMAGE_SCALE_TYPE.get(scaleType));

        // When maxEms is set, the pixel limits are skipped entirely.
        if (maxEms != -1) {
            nativeTextView.setMaxEms(maxEms);
        } else {
            if (maxWidth != Integer.MAX_VALUE) {
                // Limits are scaled and then truncated by the int cast; for example, maxWidth 100
                // with mScaleFactor 1.5 becomes 150.
                nativeTextView.setMaxWidth((int) (maxWidth * mScaleFactor));
            }
            if (maxHeight != Integer.MAX_VALUE) {
                nativeTextView.setMaxHeight((int) (maxHeight * mScaleFactor));
            }
        }
        //容器大小支持scale
        nativeTextView.setTextSizeUnit(TypedValue.COMPLEX_UNIT_PX, borderWidth * mScaleFactor);
        // Corner radii are scaled the same way as the size limits.
        nativeTextView.setBorderTopLeftRadius((int) (mBorderTopLeftRadius * mScaleFactor));
        nativeTextView.setBorderTopRightRadius((int) (mBorderTopRightRadius * mScaleFactor));
        nativeTextView.setBorderBottomLeftRadius((int) (mBorderBottomLeftRadius * mScaleFactor));
        nativeTextView.setBorderBottomRightRadius((int) (mBorderBottomRightRadius * mScaleFactor));
        nativeTextView.setTextColor(textColor);

        // Anti-aliasing is always on. Bit 1 adds bold, bit 4 adds underline and bit 8 adds
        // strike-through, so textStyleFlags 5 gives bold and underline.
        int flags = Paint.ANTI_ALIAS_FLAG;
        if ((textStyleFlags & 1) != 0) {
            flags |= Paint.FAKE_BOLD_TEXT_FLAG;
        }
        if ((textStyleFlags & 4) != 0) {
            flags |= Paint.UNDERLINE_TEXT_FLAG;
        }
        if ((textStyleFlags & 8) != 0) {
            flags |= Paint.STRIKE_THRU_TEXT_FLAG;
        }
        nativeTextView.setPaintFlags(flags);
        // Bit 2 changes the typeface style to bold-italic rather than a paint flag, so it is
        // applied after setPaintFlags.
        if ((textStyleFlags & 2) != 0) {
            nativeTextView.setTypefaceStyle(null, android.graphics.Typeface.BOLD_ITALIC);
        }
        // A value of 0 or below leaves the line count untouched.
        if (maxLines > 0) {
            nativeTextView.setLines(maxLines);
        }
        // The value indexes TextUtils.TruncateAt.values(), so the field's default of 0 selects
        // START. Any index past the end of that array throws ArrayIndexOutOfBoundsException.
        if (ellipsizeIndex >= 0) {
            nativeTextView.setEllipsize(TextUtils.TruncateAt.values()[ellipsizeIndex]);
        }

        // For horizontal gravity the first set bit among 1, 2 and 4 wins, and the same holds for
        // vertical gravity among 8, 0x10 and 0x20. For example, mGravity 0x24 maps to
        // CENTER_HORIZONTAL combined with CENTER_VERTICAL, and no set bits map to 0.
        int gravity = 0;
        if ((mGravity & 1) != 0) {
            gravity = Gravity.LEFT;
        } else if ((mGravity & 2) != 0) {
            gravity = Gravity.RIGHT;
        } else if ((mGravity & 4) != 0) {
            gravity = Gravity.CENTER_HORIZONTAL;
        }

        if ((mGravity & 8) != 0) {
            gravity |= Gravity.TOP;
        } else if ((mGravity & 0x10) != 0) {
            gravity |= Gravity.BOTTOM;
        } else if ((mGravity & 0x20) != 0) {
            gravity |= Gravity.CENTER_VERTICAL;
        }

        nativeTextView.setGravity(gravity);
        nativeTextView.setLineSpacingValues(lineSpacingExtra, lineSpacingMultiplier);
        // Null or empty text becomes "", so Html.fromHtml in setRealText never receives null.
        if (!TextUtils.isEmpty(text)) {
            setRealText(text);
        } else {
            setRealText("");
        }
    }

    @Override
    public boolean setAttribute(int key, String value) {
        boolean ret = super.setAttribute(key, value);
        if (ret) {
            return true;
        }

        // Expressions are queued in the view cache with the type code given here, to be resolved
        // later. For this key a literal value becomes the displayed text.
        if (3556653 == key) {
            if (Utils.isEL(value)) {
                mViewCache.put(this, 3556653, value, 2);
            } else {
                text = value;
            }
            ret = true;
        } else if (-675792745 == key) {
            ret = true;
        } else if (-1003668786 == key) {
            mViewCache.put(this, key, value, 1);
            ret = true;
        } else if (-1063571914 == key) {
            mViewCache.put(this, key, value, 3);
            ret = true;
        } else if (-1048634236 == key) {
            mViewCache.put(this, key, value, 8);
            ret = true;
        } else if (-515807685 == key) {
            mViewCache.put(this, key, value, 1);
            ret = true;
        } else if (textAttrId == key) {
            if (Utils.isEL(value)) {
                mViewCache.put(this, key, value, 2);
            } else {
                backgroundUrl = value;
            }
            ret = true;
        } else if (clickAttrId == key) {
            // A literal click value is accepted but not stored.
            if (Utils.isEL(value)) {
                mViewCache.put(this, key, value, 2);
            }
            ret = true;
        } else if (iconAttrId == key) {
            mViewCache.put(this, key, value, 3);
            ret = true;
        } else if (iconUrlAttrId == key) {
            mViewCache.put(this, key, value, 3);
            ret = true;
        } else if (firstStateAttrId == key) {
            if (Utils.isEL(value)) {
                mViewCache.put(this, key, value, 2);
            } else {
                firstStateText = value;
            }
            ret = true;
        } else if (secondStateAttrId == key) {
            if (Utils.isEL(value)) {
                mViewCache.put(this, key, value, 2);
            } else {
                secondStateText = value;
            }
            ret = true;
        } else if (thirdStateAttrId == key) {
            if (Utils.isEL(value)) {
                mViewCache.put(this, key, value, 2);
            } else {
                thirdStateText = value;
            }
            ret = true;
        } else if (fourthStateAttrId == key) {
            if (Utils.isEL(value)) {
                mViewCache.put(this, key, value, 2);
            } else {
                fourthStateText = value;
            }
            ret = true;
        }
        return ret;
    }

    /**
     * With htmlEnabled the text is parsed as HTML first. When a line height is set, the text is
     * wrapped in the reused builder with the height scaled; for example, lineHeight 20 with
     * mScaleFactor 2 gives 40.
     */
    public void setRealText(String text) {
        CharSequence spanned = text;
        if (htmlEnabled == true) {
            spanned = Html.fromHtml(text);
        }
        if (!Float.isNaN(lineHeight)) {
            if (lineHeightText == null) {
                lineHeightText = new NativeText.VVLineHeightSpannableStringBuilder();
            }
            lineHeightText.setContent(spanned, lineHeight * mScaleFactor);
            nativeTextView.setText(lineHeightText);
        } else {
            nativeTextView.setText(spanned);
        }
    }

    /**
     * Lets the anonymous callback in bindAd reach the private native view.
     */
    public static RoundCornerImageText getNativeView(AdTextView view) {
        return view.nativeTextView;
    }

    @Override
    public boolean setRPAttribute(int key, float value) {
        boolean ret = super.setRPAttribute(key, value);
        if (ret) {
            return true;
        }

        // Values given in rp are converted with rp2px; this float overload handles only the text
        // size and line height.
        if (-1003668786 == key) {
            borderWidth = rp2px(value);
            ret = true;
        } else if (-515807685 == key) {
            lineHeight = rp2px(value);
            ret = true;
        }
        return ret;
    }

    @Override
    public boolean setRPAttribute(int key, int value) {
        boolean ret = super.setRPAttribute(key, value);
        if (ret) {
            return true;
        }
        if (-1003668786 == key) {
            borderWidth = rp2px(value);
            ret = true;
        } else if (-515807685 == key) {
            lineHeight = rp2px(value);
            ret = true;
        } else if (400381634 == key) {
            maxWidth = rp2px(value);
            ret = true;
        } else if (-906066005 == key) {
            maxHeight = rp2px(value);
            ret = true;
        }
        return ret;
    }

    @Override
    public boolean setAttribute(int key, int value) {
        boolean ret = super.setAttribute(key, value);
        if (ret) {
            return true;
        }
        // Sizes here are converted from dp with Utils.dp2px, while colors, flags and counts are
        // stored raw.
        if (-1003668786 == key) {
            borderWidth = Utils.dp2px(value);
            ret = true;
        } else if (-1063571914 == key) {
            textColor = value;
            ret = true;
        } else if (-1048634236 == key) {
            textStyleFlags = value;
            ret = true;
        } else if (102977279 == key) {
            maxLines = value;
            ret = true;
        } else if (1554823821 == key) {
            ellipsizeIndex = value;
            ret = true;
        } else if (506010071 == key) {
            htmlEnabled = value > 0 ? true : false;
            ret = true;
        } else if (-667362093 == key) {
            lineSpacingMultiplier = value;
            ret = true;
        } else if (-1118334530 == key) {
            lineSpacingExtra = value;
            ret = true;
        } else if (390232059 == key) {
            // Applied to the native view at once instead of waiting for onParseValueFinished.
            nativeTextView.setMaxLines(value);
            ret = true;
        } else if (-515807685 == key) {
            lineHeight = Utils.dp2px(value);
            ret = true;
        } else if (400381634 == key) {
            maxWidth = Utils.dp2px(value);
            ret = true;
        } else if (-906066005 == key) {
            maxHeight = Utils.dp2px(value);
            ret = true;
        } else if (-1081163577 == key) {
            maxEms = value;
            ret = true;
        } else if (-1877911644 == key) {
            scaleType = value;
            ret = true;
        } else if (iconAttrId == key) {
            backgroundColor = value;
            ret = true;
        } else if (iconUrlAttrId == key) {
            ret = true;
        }
        return ret;
    }

    @Override
    public boolean setAttribute(int key, float value) {
        boolean ret = super.setAttribute(key, value);
        if (ret) {
            return true;
        }

        if (-1003668786 == key) {
            // The text size is rounded before the dp conversion, so 13.6 becomes 14; the line
            // height passes the float straight to dp2px.
            borderWidth = Utils.dp2px(Math.round(value));
            ret = true;
        } else if (506010071 == key) {
            htmlEnabled = value > 0 ? true : false;
            ret = true;
        } else if (-667362093 == key) {
            lineSpacingMultiplier = value;
            ret = true;
        } else if (-1118334530 == key) {
            lineSpacingExtra = value;
            ret = true;
        } else if (-515807685 == key) {
            lineHeight = Utils.dp2px(value);
            ret = true;
        }
        return ret;
    }

    /**
     * Returns without touching the view if the ad item, the VafContext or the construction context
     * is null.
     */
    public void bindAd(AdItem adItem) {
        if (adItem == null) {
            return;
        }

        if (this.mContext == null) {
            return;
        }

        Context context = this.mContext.forViewConstruction();
        if (context == null) {
            return;
        }

        String text = "";

        // Any status other than 1 to 4 leaves the text as "".
        int type = AdDisplayUtils.getInstallStatus(context, adItem);

        if (type == 1) {
            text = firstStateText;
        } else if (type == 2) {
            text = secondStateText;
        } else if (type == 3) {
            AdConfig adConfig = adItem.getAdDetail();
            // For status 3, a non-empty extra text from the ad config replaces thirdStateText, but
            // only when the eligibility check on that config passes.
            if (AdDisplayUtils.isEligibleForVivoPhone(adConfig)) {
                if(adConfig != null){
                    String extraText = adConfig.getExtraText();
                    if(!TextUtils.isEmpty(extraText)){
                        text = extraText;
                    }
                }
            }
            if (com.vivo.advv.TextUtils.isEmpty(text)) {
                text = thirdStateText;
            }
        } else if (type == 4) {
            text = fourthStateText;
        }

        // Stored so that a later onParseValueFinished renders the same text again.
        this.text = text;

        final String bgUrl = backgroundUrl;
        // Copied into finals so the anonymous callback can capture them.
        final int fallbackColor = backgroundColor == 0 ? ColorUtils.parseColor(StringDecryptor.decrypt2(new byte[]{}, 215)) : backgroundColor;
        // Without a URL only the color is set. On a successful load the color is cleared to 0
        // before the picture is applied, and on failure the fallback color is used.
        if (com.vivo.advv.TextUtils.isEmpty(bgUrl)) {
            nativeTextView.setTvBg(fallbackColor);
        } else {
            ImageLoader.getInstance().load(bgUrl, new ImageCallback() {
                @Override
                public void onSuccess(String url, Bitmap bitmap) {
                    super.onSuccess(url, bitmap);
                    AdTextView.getNativeView(AdTextView.this).setTvBg(0);
                    AdTextView.getNativeView(AdTextView.this).setPicBg(bitmap);
                }

                @Override
                public void onSuccess(String url, byte[] data, File file) {
                    super.onSuccess(url, data, file);
                    AdTextView.getNativeView(AdTextView.this).setTvBg(0);
                    AdTextView.getNativeView(AdTextView.this).loadImage(data, file);
                }

                @Override
                public void onFailure(VivoAdError error) {
                    AdTextView.getNativeView(AdTextView.this).setTvBg(fallbackColor);
                }
            });
        }
        // Runs right after the load starts, without waiting for the image callback.
        setRealText(TextUtils.isEmpty(text) ? "" : text);
    }
}
