/*
 * Helpers that turn virtual-view template attributes and ad parameters into layout values.
 * parseEdges reads a bracketed four-value string into an EdgeInsets and converts each value to
 * pixels according to its suffix, calling toPx for one of those suffixes. toPx scales a value
 * through the context's ViewManager. getExpressSize gives a template's design size. getWidthRatio
 * uses that size as the lower bound when working out what share of the display a template should
 * span.
 */
package com.vivo.mobilead.unified.base.vafutil;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.ad.model.EdgeInsets;
import com.vivo.advv.Utils;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.framework.ViewManager;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.util.VVLog;
import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DeviceInfo2;

import org.json.JSONObject;

public final class VafLayoutUtils {
    /**
     * 解析四个边距数值
     */
    public static EdgeInsets parseEdges(VafContext vafContext, String strNum) {
        if (strNum == null) {
            return null;
        }
        strNum = strNum.trim();
        // Both the opening and closing markers must be present after trimming, and the substring
        // below then drops exactly one character from each end.
        if (!strNum.startsWith(ByteDecoderAlt.decode(new byte[]{}, 208)) || !strNum
                .endsWith(StringDecryptor.decrypt2(new byte[]{}, 100))) {
            VVLog.e(StringDecryptor.decrypt2(new byte[]{}, 177), ByteDecoderAlt.decode(new byte[]{}, 76));
            return null;
        }
        strNum = strNum.substring(1, strNum.length() - 1);
        // Exactly four parts are required, read in the order left, top, right, bottom; any other
        // count is logged and returns null.
        String[] numStrs = strNum.split(ByteDecoderAlt.decode(new byte[]{}, 152));
        if (numStrs.length != 4) {
            String msg = ByteDecoderAlt.decode(new byte[]{}, 200)
                    + numStrs.length;
            VVLog.e(ByteDecoderAlt.decode(new byte[]{}, 132), msg);
            return null;
        }
        float[] nums = new float[numStrs.length];

        int i = 0;
        try {
            for (; i < numStrs.length; i++) {
                // Each suffixed part has its last two characters cut before parsing: the first
                // suffix keeps the number as given, the second scales it through toPx, and a bare
                // number goes through dp2px.
                if (numStrs[i].endsWith(ByteDecoderAlt.decode(new byte[]{}, 161))) {
                    nums[i] = Float.parseFloat(numStrs[i]
                            .substring(0, numStrs[i].length() - 2));
                } else if (numStrs[i].endsWith(StringDecryptor.decrypt2(new byte[]{}, 201))) {
                    nums[i] = toPx(vafContext, Float.parseFloat(numStrs[i]
                            .substring(0, numStrs[i].length() - 2)));
                } else {
                    nums[i] = Utils.dp2px(Float.parseFloat(numStrs[i]));
                }
            }
        }
        catch (Exception e) {
            // 解析失败时 i 小于数组长度，下面返回 null
        }
        // A parse failure leaves i at the index of the bad part, so the method returns null rather
        // than a partly filled EdgeInsets.
        if (i != numStrs.length) {
            return null;
        }
        EdgeInsets edges = new EdgeInsets();
        edges.setLeft(nums[0]);
        edges.setTop(nums[1]);
        edges.setRight(nums[2]);
        edges.setBottom(nums[3]);
        return edges;
    }

    /**
     * 将逻辑像素转换成物理像素
     */
    public static int toPx(VafContext vafContext, double dpValue) {
        // Without a context or view manager, the value is only truncated toward zero, e.g. 12.7
        // becomes 12, with no scaling.
        if (vafContext == null) {
            return (int) dpValue;
        }
        ViewManager viewManager = vafContext.getViewManager();
        if (viewManager != null) {
            return viewManager.rp2px(dpValue);
        } else {
            return (int) dpValue;
        }
    }

    /**
     * 获取view参数值
     * @return 参数值
     */
    public static String getActionParamValue(ViewBase viewBase) {
        if (viewBase == null) {
            return "";
        }
        String actionParam = viewBase.getActionParam();
        // Checks emptiness with both the Android and the framework TextUtils; if either reports
        // empty, the method returns "".
        if (TextUtils.isEmpty(actionParam) || com.vivo.advv.TextUtils.isEmpty(actionParam)) {
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject(actionParam);
            // Returns the string stored under one decoded key of the action-param JSON; malformed
            // JSON is caught and yields "".
            return JsonParserUtil.getString(ByteDecoderAlt.decode(new byte[]{}, 74), jsonObject);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 根据模板id获取模板的转出规格
     * [width, height]
     */
    public static int[] getExpressSize(int templateId) {
        // Ids without a case, including 0 and negatives, keep 240 by 210, and ids 5 and 6 return
        // that same size; each call builds a new array, so callers may modify it.
        int[] expressSize = new int[]{240, 210};
        switch (templateId) {
            case 1:
                expressSize = new int[]{240, 173};
                break;
            case 2:
                expressSize = new int[]{240, 125};
                break;
            case 3:
                expressSize = new int[]{240, 100};
                break;
            case 4:
                expressSize = new int[]{240, 100};
                break;
            case 5:
                expressSize = new int[]{240, 210};
                break;
            case 6:
                expressSize = new int[]{240, 210};
                break;
            case 7:
                expressSize = new int[]{131, 292};
                break;
            default:
                break;
        }
        return expressSize;
    }

    /**
     * 获取模板宽占手机宽比例
     */
    public static float getWidthRatio(AdParams adParams, Context context, int templateId) {
        if (adParams == null || context == null) {
            return 1f;
        }
        // Display height for the current orientation, converted with px2dip; the requested width
        // is compared with this value and divided by it.
        int screenHeight = DensityUtils.px2dip(context, DeviceInfo2.getDisplayHeightForOrientation(context));
        if (screenHeight == 0) {
            return 1f;
        }
        int[] expressSize = getExpressSize(templateId);
        // 360 is used whenever adParams reports -1 for the native express width.
        int expressWidth = 360;
        if (adParams != null && adParams.getNativeExpressWidth() != -1) {
            expressWidth = adParams.getNativeExpressWidth();
        }
        //控制开发者设置宽度比例，不允许大于手机宽度
        if (expressWidth > screenHeight) {
            expressWidth = screenHeight;
        } else if (expressWidth < expressSize[0]) {
            //控制开发者设置宽度比例，不允许小于模板规定宽度
            expressWidth = expressSize[0];
        }
        // The upper cap is tested first, so a screen value below the template width can still give
        // a ratio above 1; e.g. 200 with template 1 raises a request of 150 to 240 and returns
        // 1.2.
        return (float) expressWidth / screenHeight;
    }
}
