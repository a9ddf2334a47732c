/*
 * Static helpers that inspect an Android view and the chain of its ancestor ViewGroups. Each
 * helper walks upward through getParent() while the parent is a ViewGroup, so the walk stops at
 * the root. From that walk they report effective visibility, alpha as a truncated 0–100
 * percentage, on-screen bounds as text, and which later-drawn siblings of the view or of any
 * ancestor intersect its visible rectangle. The overlap search runs in both
 * getOverlappingViewsJson and collectOverlapping, and both rely on absRect and indexInParent.
 * isAllowedByLimit separately compares an ad's click radius with a configured limit.
 */
package com.vivo.mobilead.util.view;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.model.MobileAdParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewUtils {

    /**
     * Returns false only when the ad, params and ad detail are non-null, the limit is not -1, blur
     * is off and the click radius is at least the limit. For example, with a limit of 20, a radius
     * of 25 gives false and a radius of 15 gives true; a limit of -1 always gives true.
     */
    public static boolean isAllowedByLimit(AdItem ad, MobileAdParams params) {
        if (ad != null && params != null && params.clickRadiusLimit != -1) {
            AdConfig config = ad.getAdDetail();
            if (config != null && !config.isBlurEnabled() && config.getClickRadius() >= params.clickRadiusLimit) {
                return false;
            }
        }
        return true;
    }

    /**
     * Starts with the view's own name and alpha, then appends each ancestor innermost first as a
     * separator, its simple class name, another separator and its alpha percentage. Only the
     * view's own visibility is checked; a null or non-visible view gives an empty string.
     */
    public static String describeHierarchy(View view) {
        if(view == null || view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(describeViewAlpha(view));
        View currentGroup = view;
        while (currentGroup.getParent() instanceof ViewGroup) {
            currentGroup = (ViewGroup) currentGroup.getParent();
            sb.append(StringDecryptor.decrypt(new byte[]{},67));
            String groupName = currentGroup.getClass().getSimpleName();
            // A zero alpha is reported as 100, as in describeViewAlpha, so a fully transparent
            // ancestor reads as opaque here.
            float alpha = currentGroup.getAlpha() == 0 ? 1 : currentGroup.getAlpha();
            sb.append(groupName + ByteDecoderAlt.decode(new byte[]{-106},172) + (int) (alpha * 100));
        }
        return sb.toString();
    }

    /**
     * Returns the lowest alpha along the view and its ancestors as a truncated percentage,
     * ignoring visibility. It returns -1 for null or if the walk throws. Example: a view at 0.8
     * under a parent at 0.5 gives 50.
     */
    public static int getMinAlphaPercent(View view) {
        if (view == null) {
            return -1;
        }
        float minAlpha;
        try {
            // Only the view's own zero alpha is read as 1; an ancestor at alpha 0 still lowers the
            // minimum to 0 in the loop below.
            minAlpha = view.getAlpha() == 0 ? 1 : view.getAlpha();
            View currentGroup = view;
            // Walks up the ancestors, keeping the lowest alpha
            while (currentGroup.getParent() instanceof ViewGroup) {
                currentGroup = (ViewGroup) currentGroup.getParent();
                if (!(currentGroup.getAlpha() < minAlpha)) {
                    continue;
                }
                minAlpha = currentGroup.getAlpha();
            }
        } catch (Exception ignored) {
            return -1;
        }
        return (int) (minAlpha * 100);
    }

    /**
     * 获取透明百分比
     *
     * @return 0-100，不可见时返回 -1
     */
    public static int getAlphaPercent(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return -1;
        }
        // Both 0 and 1.0 return 100, and ancestors' alpha and visibility play no part; 0.555
        // truncates to 55.
        float alpha = view.getAlpha() == 0 ? 1 : view.getAlpha();
        return (int) (alpha * 100);
    }

    /**
     * Returns one JSON object for each later sibling, at every level up to the root, whose visible
     * rectangle intersects the view's. It returns null for a null or non-visible view, a view with
     * no visible area, or any non-VISIBLE ancestor. An empty array means nothing overlaps.
     */
    public static JSONArray getOverlappingViewsJson(View view) {
        // This getGlobalVisibleRect call only tests that some part of the view is on screen; its
        // Rect is discarded and the rectangle is fetched again below.
        if (view == null || view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        Rect viewRect = new Rect();
        view.getGlobalVisibleRect(viewRect);
        // The view's edges and every sibling's edges go through absRect before Rect.intersects
        // compares them.
        absRect(viewRect);
        JSONArray jsonArray = new JSONArray();
        View current = view;
        // Siblings after the view in each ancestor are drawn above it
        while (current.getParent() instanceof ViewGroup) {
            ViewGroup parentGroup = (ViewGroup) current.getParent();
            if (parentGroup.getVisibility() != View.VISIBLE) {
                return null;
            }
            int index = indexInParent(current, parentGroup);
            // Only children after the current one are checked. If current is not found,
            // indexInParent returns getChildCount, so this loop does not run.
            for (int i = index + 1; i < parentGroup.getChildCount(); i++) {
                View otherView = parentGroup.getChildAt(i);
                Rect otherRect = new Rect();
                otherView.getGlobalVisibleRect(otherRect);
                absRect(otherRect);
                if (Rect.intersects(viewRect, otherRect)) {
                    JSONObject json = viewToJson(otherView);
                    // viewToJson returns null for siblings that are not visible, so they are left
                    // out even when their rectangles intersect.
                    if (json != null) {
                        jsonArray.put(json);
                    }
                }
            }
            current = parentGroup;
        }
        return jsonArray;
    }

    /**
     * Maps the view's simple class name to its left, top, right and bottom, joined by separators,
     * where right and bottom add width and height to the screen location. Example: location (10,
     * 20) with size 100x50 gives 10, 20, 110, 70. Returns null for a null or non-visible view, or
     * if put throws.
     */
    private static JSONObject viewToJson(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getWidth();
        int bottom = top + view.getHeight();
        StringBuilder sb = new StringBuilder();
        sb.append(left);
        sb.append(ByteDecoderAlt.decode(new byte[]{55},27));
        sb.append(top);
        sb.append(StringDecryptor.decrypt(new byte[]{},214));
        sb.append(right);
        sb.append(ByteDecoderAlt.decode(new byte[]{-51},225));
        sb.append(bottom);
        String value = sb.toString();
        try {
            JSONObject json = new JSONObject();
            json.put(view.getClass().getSimpleName(), value);
            return json;
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Builds the same four coordinates as viewToJson but as a plain string. A null or non-visible
     * view gives an empty string; ancestor visibility is not checked.
     */
    public static String getViewBounds(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return "";
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getWidth();
        int bottom = top + view.getHeight();
        return left + ByteDecoderAlt.decode(new byte[]{60},16) + top + StringDecryptor.decrypt(new byte[]{},110) + right + ByteDecoderAlt.decode(new byte[]{-35},241) + bottom;
    }

    /**
     * Joins the non-empty entries from collectOverlapping, placing a separator only between
     * entries. The result is empty when collectOverlapping returns null or every entry is empty.
     */
    public static String describeOverlapping(View view) {
        List<String> descriptions = collectOverlapping(view);
        if (descriptions == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int added = 0;
        for (String desc : descriptions) {
            // describeView returns an empty string for siblings that are not visible; skipping
            // those keeps the separators from doubling.
            if (!TextUtils.isEmpty(desc)) {
                if (added > 0) {
                    sb.append(ByteDecoderAlt.decode(new byte[]{101},94));
                }
                sb.append(desc);
                added++;
            }
        }
        return sb.toString();
    }

    /**
     * Returns the simple class name followed by the on-screen left, top, right and bottom, with a
     * separator before each; the result is empty for a null or non-visible view.
     */
    private static String describeView(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return "";
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getWidth();
        int bottom = top + view.getHeight();
        return view.getClass().getSimpleName() + ByteDecoderAlt.decode(new byte[]{-12},206) + left + ByteDecoderAlt.decode(new byte[]{-95},141) + top + ByteDecoderAlt.decode(new byte[]{-47},253) + right + StringDecryptor.decrypt(new byte[]{},60) + bottom;
    }

    /**
     * Uses the same walk and intersection test as getOverlappingViewsJson, returning null in the
     * same cases. It collects describeView strings instead, which are empty for siblings that are
     * not visible.
     */
    private static List<String> collectOverlapping(View target) {
        if (target == null || target.getVisibility() != View.VISIBLE || !target.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        Rect targetRect = new Rect();
        target.getGlobalVisibleRect(targetRect);
        absRect(targetRect);
        List<String> result = new ArrayList<>();
        View current = target;
        while (current.getParent() instanceof ViewGroup) {
            ViewGroup parentGroup = (ViewGroup) current.getParent();
            if (parentGroup.getVisibility() != View.VISIBLE) {
                return null;
            }
            int index = indexInParent(current, parentGroup);
            for (int i = index + 1; i < parentGroup.getChildCount(); i++) {
                View otherView = parentGroup.getChildAt(i);
                Rect otherRect = new Rect();
                otherView.getGlobalVisibleRect(otherRect);
                absRect(otherRect);
                if (Rect.intersects(targetRect, otherRect)) {
                    result.add(describeView(otherView));
                }
            }
            current = parentGroup;
        }
        return result;
    }

    /**
     * Returns GONE for null and the view's own value when it is not VISIBLE. Otherwise it returns
     * the visibility of the nearest non-VISIBLE ancestor, or VISIBLE if there is none. Example: a
     * VISIBLE view under an INVISIBLE parent under a GONE grandparent gives INVISIBLE, because the
     * walk stops at the first hit.
     */
    public static int getEffectiveVisibility(View view) {
        if (view == null) {
            return View.GONE;
        }
        int effectiveVisibility = view.getVisibility();
        View currentGroup = view;
        if (effectiveVisibility == View.VISIBLE) {
            while (currentGroup.getParent() instanceof ViewGroup) {
                currentGroup = (ViewGroup) currentGroup.getParent();
                if (currentGroup.getVisibility() != View.VISIBLE) {
                    effectiveVisibility = currentGroup.getVisibility();
                    break;
                }
            }
            if (effectiveVisibility == View.VISIBLE) {
                return View.VISIBLE;
            }
            return effectiveVisibility;
        }
        return view.getVisibility();
    }

    /**
     * True only when the view and every ancestor ViewGroup up to the root are VISIBLE. For a
     * non-null view this matches getEffectiveVisibility returning VISIBLE; alpha and screen
     * position are ignored.
     */
    public static boolean isEffectivelyVisible(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        View current = view;
        while (current.getParent() instanceof ViewGroup) {
            ViewGroup parentGroup = (ViewGroup) current.getParent();
            if (parentGroup.getVisibility() != View.VISIBLE) {
                return false;
            }
            current = parentGroup;
        }
        return true;
    }

    /**
     * Gives the simple class name, a separator and the alpha percentage, with zero read as 100;
     * describeHierarchy uses it as its first segment.
     */
    private static String describeViewAlpha(View view) {
        if (view == null) {
            return "";
        }
        String viewName = view.getClass().getSimpleName();
        float alpha = view.getAlpha() == 0 ? 1 : view.getAlpha();
        return viewName + ByteDecoderAlt.decode(new byte[]{-36},230) + (int) (alpha * 100);
    }

    /**
     * Replaces each edge with its absolute value in place and ignores null. Example: (-10, 5, 20,
     * 30) becomes (10, 5, 20, 30).
     */
    private static void absRect(Rect rect) {
        if (rect == null) {
            return;
        }
        rect.set(Math.abs(rect.left), Math.abs(rect.top), Math.abs(rect.right), Math.abs(rect.bottom));
    }

    /**
     * Searches the children by identity; returns getChildCount() when the view is not a direct
     * child.
     */
    private static int indexInParent(View view, ViewGroup group) {
        int index;
        for (index = 0; index < group.getChildCount(); index++) {
            if (group.getChildAt(index) == view) {
                break;
            }
        }
        return index;
    }
}
