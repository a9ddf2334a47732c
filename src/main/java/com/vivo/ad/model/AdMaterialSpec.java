/*
 * Describes one ad material: links, a label, a scale and sizes in dp read from JSON, plus helpers
 * that turn those sizes into pixels through DensityUtils.dip2px. isIncomplete reports whether the
 * minimum sizes, scale, label or url are unset. applyDefaults fills only zero or empty fields. The
 * pixel getters read whatever the fields hold when they are called, so running applyDefaults first
 * changes their results. Every numeric field defaults to 0, and the methods here treat 0 as "not
 * configured".
 */
package com.vivo.ad.model;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.util.DensityUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class AdMaterialSpec implements Serializable {

    public AdMaterialSpec(JSONObject obj) {
        this.url = JsonParserUtil.getString(ByteDecoderAlt.decode(new byte[]{}, 108), obj);
        this.label = JsonParserUtil.getString(StringDecryptor.decrypt2(new byte[]{}, 186), obj);
        // Scale is read as an int and widened into the float field, so any fraction is lost here
        // even though setScale accepts one.
        this.scale = JsonParserUtil.getInt(StringDecryptor.decrypt2(new byte[]{}, 232), obj, 0);
        this.minHeight = JsonParserUtil.getFloat(StringDecryptor.decrypt2(new byte[]{}, 62), obj, 0);
        this.minWidth = JsonParserUtil.getFloat(StringDecryptor.decrypt2(new byte[]{}, 168), obj, 0);
        this.height = JsonParserUtil.getFloat(ByteDecoderAlt.decode(new byte[]{}, 122), obj, 0);
        this.width = JsonParserUtil.getFloat(StringDecryptor.decrypt2(new byte[]{}, 239), obj, 0);
        this.landingUrl = JsonParserUtil.getString(ByteDecoderAlt.decode(new byte[]{}, 150), obj);
        this.description = JsonParserUtil.getString(StringDecryptor.decrypt2(new byte[]{}, 183), obj);
        this.deepLinkUrl = JsonParserUtil.getString(ByteDecoderAlt.decode(new byte[]{}, 160), obj);
    }

    private String url;
    private String label;
    private float scale;
    /**
     * 物料的最小高度
     */
    private float minHeight;
    /**
     * 物料最小宽度
     */
    private float minWidth;
    private float height;
    private float width;
    private String landingUrl;
    private String description;
    private String deepLinkUrl;

    /**
     * 计算物料宽高
     *
     * @return {max(宽, 最小宽), max(最小高, 高), 物料宽, 物料高}
     */
    public int[] computeSize(int width, int height) {
        // The caller's width and height are raised to the configured minimums, and the material's
        // own width and height are appended, all truncated to int. For example, width 100 with
        // minWidth 120.5 gives 120; height 200 with minHeight 50 gives 200.
        return new int[]{(int) Math.max(width, minWidth),
                (int) Math.max(minHeight, height),
                (int) this.width,
                (int) this.height};
    }

    public String getLabel() {
        return label;
    }

    public float getScale() {
        return scale;
    }

    public float getHeight() {
        return height;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public String getDeepLinkUrl() {
        return deepLinkUrl;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Only a zero in either dimension fails this check, so negative sizes count as valid.
     */
    public boolean hasValidSize() {
        return height != 0 && width != 0;
    }

    /**
     * True when any of minWidth, minHeight or scale is 0, or when label or url is empty. The plain
     * width and height are not checked.
     */
    public boolean isIncomplete() {
        return minWidth == 0
                || minHeight == 0
                || scale == 0
                || TextUtils.isEmpty(label)
                || TextUtils.isEmpty(url);
    }

    @NonNull
    @Override
    public String toString() {
        return StringDecryptor.decrypt2(new byte[]{}, 59) + minWidth + ByteDecoderAlt.decode(new byte[]{}, 192) + minWidth + StringDecryptor.decrypt2(new byte[]{}, 241) + width + StringDecryptor.decrypt2(new byte[]{}, 253) + height + ByteDecoderAlt.decode(new byte[]{}, 9) + label + ByteDecoderAlt.decode(new byte[]{}, 113) + scale + ByteDecoderAlt.decode(new byte[]{}, 178) + url + ByteDecoderAlt.decode(new byte[]{}, 67) + landingUrl + ByteDecoderAlt.decode(new byte[]{}, 62) + description + StringDecryptor.decrypt2(new byte[]{}, 154) + deepLinkUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setMinHeight(float minHeight) {
        this.minHeight = minHeight;
    }

    public int getMinWidthPx(Context context) {
        // Positive values are converted from dp to px. Zero or negative values are only truncated
        // and returned, for example -1 stays -1.
        return minWidth > 0 ? DensityUtils.dip2px(context, minWidth) : (int) (minWidth);
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public float getWidthPx(Context context) {
        // Follows the same rule as the minimum-width getter, but the result is widened to float.
        return width > 0 ? DensityUtils.dip2px(context, width) : (int) width;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setMinWidth(float minWidth) {
        this.minWidth = minWidth;
    }

    public int getMinHeightPx(Context context) {
        return minHeight > 0 ? DensityUtils.dip2px(context, minHeight) : (int) (minHeight);
    }

    /**
     * 获取物料最小宽度, 不能则使用默认值
     */
    public int getMinWidthOrDefaultPx(Context context, float defaultWidth) {
        // A stored 0 means unset, so the default is used, converted only if it is positive. A
        // negative stored value is returned as-is, and a positive one is converted. For example,
        // minWidth 0 with default 60 gives dip2px(60), and minWidth -2 gives -2.
        if (this.minWidth == 0) {
            return defaultWidth > 0 ? DensityUtils.dip2px(context, defaultWidth) : (int) (defaultWidth);
        }
        if (this.minWidth < 0) {
            return (int) this.minWidth;
        }
        return DensityUtils.dip2px(context, minWidth);
    }

    /**
     * 未配置不能则使用默认值
     */
    public int getMinHeightOrDefaultPx(Context context, float defaultHeight) {
        // Follows the same three cases as the width variant: a zero falls back to the default, a
        // negative value passes through, and a positive value is converted to px.
        if (this.minHeight == 0) {
            return defaultHeight > 0 ? DensityUtils.dip2px(context, defaultHeight) : (int) (defaultHeight);
        }
        if (this.minHeight < 0) {
            return (int) this.minHeight;
        }
        return DensityUtils.dip2px(context, minHeight);
    }

    public void applyDefaults(int minWidth, int minHeight, float scale, String label) {
        // Each field is replaced only while it is 0 or empty, so configured values win and repeat
        // calls change nothing once a field is set. For example, minWidth 0 with an argument of
        // 300 becomes 300, while minWidth 150 stays 150.
        setMinWidth(this.minWidth == 0 ? minWidth : this.minWidth);
        setMinHeight(this.minHeight == 0 ? minHeight : this.minHeight);
        setScale(this.scale == 0 ? scale : this.scale);
        setLabel(!TextUtils.isEmpty(this.label) ? this.label : label);
    }

    // Members the util classes read that the answer's fields above don't hold.
    // nothing fills them: their keys in the answer are hidden text, so they keep their defaults
    private String openText;
    private String downloadText;

    public String getOpenText() {
        return openText;
    }

    public String getDownloadText() {
        return downloadText;
    }
}
