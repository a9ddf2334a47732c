/*
 * Picks tracker entries of an ad by code and count, checks that the hybrid platform can take the
 * ad, and sends hybrid requests on a pool thread. launchHybridAd handles ads flagged for auto
 * start: it builds a request from the tag info's author, the host package name and fixed flags,
 * and only logs the callback's result. executeAction runs canShowAction and then queues a
 * HybridLaunchTask. bindActionText maps a style type to a tracker code and writes the matching
 * entry's text into a TextView. All members are static and share no state.
 */
package com.vivo.mobilead.util;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdItemConfig;
import com.vivo.ad.model.Announcement;
import com.vivo.ad.model.AdInteractInfo;
import com.vivo.hybrid.sdk.Hybrid;
import com.vivo.hybrid.sdk.Request;
import com.vivo.mobilead.util.thread.SafeRunnable;

public class HybridHelper {

    /**
     * 获取那一行的 AdItemConfig 数据
     * @param adItem    广告数据
     * @param code      代码
     * @param count     序号
     * @return  那一行的 AdItemConfig 数据
     */
    public static AdItemConfig getAction(AdItem adItem, int code, int count) {
        // Delegates to findAction, so the result is the first tracker whose code and count both
        // match, or null.
        return findAction(adItem, code, count);
    }

    /**
     * 拉起广告
     * @param context   上下文对象
     * @param adItem    广告数据
     */
    public static void launchHybridAd(final Context context, final AdItem adItem) {
        // The checks run on the calling thread, so no pool task is queued for an ad that fails
        // them.
        if (!canLaunchHybrid(context, adItem)) {
            return;
        }

        AsyncExecutor.executeOnPool(new SafeRunnable() {
            @Override
            public void safelyRun() {
                // Tag info is not checked again here; canLaunchHybrid has already required it to
                // be non-null.
                Announcement announcement = adItem.getTagInfo();

                Request request = new Request(
                        StringDecryptor.decrypt2(new byte[]{}, 169)
                );

                String appType = announcement.getAuthor();
                request.addParam(
                        StringDecryptor.decrypt2(new byte[]{}, 109),
                        appType
                );

                String packageName = context.getPackageName();
                request.addParam(
                        StringDecryptor.decrypt2(new byte[]{}, 7),
                        packageName
                );

                request.addParam(
                        ByteDecoderAlt.decrypt(new byte[]{}, 143),
                        StringDecryptor.decrypt2(new byte[]{}, 6)
                );

                // Two fixed boolean parameters are added, one false and one true, under decoded
                // keys.
                request.addParam(
                        StringDecryptor.decrypt2(new byte[]{}, 205),
                        false
                );
                request.addParam(
                        ByteDecoderAlt.decrypt(new byte[]{}, 184),
                        true
                );

                Hybrid.execute(context, request, new Hybrid.Callback() {
                    @Override
                    public void callback(int code, String msg) {
                        // Each branch only logs the same form (decoded prefix, code, decoded
                        // separator, message), with its own texts for 0, -600 and any other code;
                        // nothing is reported back to the caller.
                        if (code == 0) {
                            String str = StringDecryptor.decrypt2(new byte[]{}, 102)
                                    + code
                                    + ByteDecoderAlt.decrypt(new byte[]{}, 189)
                                    + msg;
                            Logger.logInfo(
                                    ByteDecoderAlt.decrypt(new byte[]{}, 53), str
                            );
                        } else if (code == -600) {
                            String str = StringDecryptor.decrypt2(new byte[]{}, 158)
                                    + code
                                    + StringDecryptor.decrypt2(new byte[]{}, 153)
                                    + msg;
                            Logger.logInfo(
                                    StringDecryptor.decrypt2(new byte[]{}, 59), str
                            );
                        } else {
                            String str = StringDecryptor.decrypt2(new byte[]{}, 39)
                                    + code
                                    + ByteDecoderAlt.decrypt(new byte[]{}, 79)
                                    + msg;
                            Logger.logInfo(
                                    StringDecryptor.decrypt2(new byte[]{}, 123), str
                            );
                        }
                    }
                });
            }
        });
    }

    public static String getResultText(int result) {
        return describeResultCode(result);
    }

    /**
     * Requires the ad detail's auto-start flag and tag info; isAction is false, so only the
     * platform-install check applies afterwards.
     */
    private static boolean canLaunchHybrid(Context context, AdItem adItem) {
        if (
                context == null
                || adItem == null
                || adItem.getAdDetail() == null
                || !adItem.getAdDetail().isAutoStartFlag()
                || adItem.getTagInfo() == null
        ) {
            return false;
        }
        return isHybridAvailable(
                context,
                adItem,
                false
        );
    }

    /**
     * Does nothing unless canShowAction passes; the request itself is sent later on a pool thread.
     */
    public static void executeAction(Context context, AdItem adItem, int code, int count) {
        if (!canShowAction(context, adItem, code, count)) {
            return;
        }

        // 任务处理
        SafeRunnable runnable = new HybridLaunchTask(
                adItem,
                context,
                code,
                count
        );

        AsyncExecutor.executeOnPool(runnable);
    }

    /**
     * 是否可以展示
     */
    private static boolean canShowAction(Context context, AdItem adItem, int code, int count) {
        // Uses the same null checks as launchHybridAd, minus the auto-start flag, plus a matching
        // tracker; isAction true also applies the interact-info and video checks.
        if (
                context == null
                        || adItem == null
                        || adItem.getAdDetail() == null
                        || adItem.getAdDetail().getTrackers() == null
                        || adItem.getTagInfo() == null
                        || findAction(adItem, code, count) == null
        ) {
            return false;
        }
        return isHybridAvailable(context, adItem, true);
    }

    private static String describeResultCode(int result) {
        String str;

        // Known codes map to fixed decoded texts. Any other code, for example -9, gives a decoded
        // prefix, then "-9", then a decoded suffix.
        switch (result) {
            case 0:
                str = ByteDecoderAlt.decrypt(new byte[]{}, 90);
                break;
            case -1:
                str = StringDecryptor.decrypt2(new byte[]{}, 229);
                break;
            case -7:
                str = StringDecryptor.decrypt2(new byte[]{}, 35);
                break;
            case -4:
                str = StringDecryptor.decrypt2(new byte[]{}, 75);
                break;
            case -5:
                str = StringDecryptor.decrypt2(new byte[]{}, 171);
                break;
            case -6:
                str = StringDecryptor.decrypt2(new byte[]{}, 85);
                break;
            case -500:
                str = StringDecryptor.decrypt2(new byte[]{}, 87);
                break;
            case -404:
                str = ByteDecoderAlt.decrypt(new byte[]{}, 205);
                break;
            case -3:
                str = StringDecryptor.decrypt2(new byte[]{}, 208);
                break;
            case -8:
                str = ByteDecoderAlt.decrypt(new byte[]{}, 25);
                break;
            case -2:
                str = ByteDecoderAlt.decrypt(new byte[]{}, 177);
                break;
            default:
                str = StringDecryptor.decrypt2(new byte[]{}, 184)
                        + result
                        + ByteDecoderAlt.decrypt(new byte[]{}, 85);
                break;
        }
        return str;
    }

    private static AdItemConfig findAction(AdItem adItem, int code, int count) {
        if (
                adItem == null
                || adItem.getAdDetail() == null
                || adItem.getAdDetail().getTrackers() == null
        ) {
            return null;
        }

        // A linear scan that returns the first match, so any later entry with the same code and
        // count is never returned.
        for (AdItemConfig adItemConfig : adItem.getAdDetail().getTrackers()) {
            if (adItemConfig.getCode() == code
                    && adItemConfig.getCount() == count
            ) {
                return adItemConfig;
            }
        }
        return null;
    }

    /**
     * 是否可用
     */
    private static boolean isHybridAvailable(Context context, AdItem adItem, boolean isAction) {
        // Without the hybrid platform installed, the result is false whatever isAction is.
        if (!Hybrid.isHybridPlatformInstalled(context)) {
            return false;
        }

        if (isAction) {
            AdInteractInfo interactInfo = adItem.getInteractInfo();

            // For actions only: an interact info with resetType 1 and a non-empty package name
            // blocks the hybrid path, and so does valid video info.
            if (
                    interactInfo != null
                            && interactInfo.resetType() == 1
                            && !TextUtils.isEmpty(interactInfo.getPkgName())
            ) {
                return false;
            }
            if (AdDisplayUtils.hasValidVideoInfo(adItem)) {
                return false;
            }
        }
        return true;
    }

    private static void setActionText(
            Context context,
            AdItem item,
            int code,
            int count,
            TextView target
    ) {
        if (!canShowAction(context, item, code, count)) {
            return;
        }
        // canShowAction has already found this entry, so it is not null here; target is checked
        // only after the availability checks.
        AdItemConfig action = findAction(item, code, count);
        if (target == null) {
            return;
        }
        if (action != null) {
            target.setText(action.getText());
        }
    }

    public static void bindActionText(
            Context context,
            int styleType,
            AdItem item,
            TextView target
    ) {
        // Style types map to tracker codes 1→1, 2→3, 3→2, 4→4, 5→5 and 6→6, always with count 1;
        // any other style type leaves the TextView unchanged.
        if (styleType == 1) {           // 类型1
            setActionText(context, item, 1, 1, target);
        } else if (styleType == 2) {   // 类型2
            setActionText(context, item, 3, 1, target);
        } else if (styleType == 3) {   // 类型3
            setActionText(context, item, 2, 1, target);
        } else if (styleType == 4) {   // 类型4
            setActionText(context, item, 4, 1, target);
        } else if (styleType == 6) {   // 类型6
            setActionText(context, item, 6, 1, target);
        } else if (styleType == 5) {   // 类型5
            setActionText(context, item, 5, 1, target);
        }
    }
}
