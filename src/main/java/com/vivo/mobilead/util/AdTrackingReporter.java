/*
 * Builds tracking reports for an ad event and queues them for upload. Every public entry point
 * ends in sendReport, filling unsupplied numeric fields with -999 and unsupplied texts with empty
 * strings. sendReport first drops ads that are missing or not eligible. It then lets
 * shouldSkipReport check and update the item's per-event flags, gets a type code from
 * resolveReportType, and expands each matching tracking template into a URL. Each resulting
 * AdReport is written to AdDatabase and handed to ReportManager.
 */
package com.vivo.mobilead.util;

import app.crypto.StringDecryptor;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdDisplayRule;
import com.vivo.ad.model.LinkInfo;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.Announcement;
import com.vivo.ad.model.FileInfo;
import com.vivo.ad.model.OrderedItem;
import com.vivo.mobilead.db.AdDatabase;
import com.vivo.mobilead.db.AdReport;
import com.vivo.mobilead.manager.AdContextHolder;
import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.model.ApiConstants.AdPositionType;
import com.vivo.mobilead.model.ApiConstants.AdSlotKey;
import com.vivo.mobilead.request.HttpUtil;

import java.util.ArrayList;
import java.util.List;

public class AdTrackingReporter {

    public static void reportAd(AdItem adData, AdPositionType adPositionType, int i, int i2, int clickType, int clickArea, int dpX, int dpY, int actionType, int code, String title, AdSlotKey adSlotKey, String customKey) {
        // No display rule is passed (null), and reportAdWithModel fixes the param index at 1.
        reportAdWithModel(adData, adPositionType, i, i2, clickType, clickArea, dpX, dpY, actionType, code, null, title, adSlotKey, customKey);
    }

    public static void reportSimple(AdItem adData, AdPositionType adPositionType, String title, String customKey) {
        // Only the title and custom key are given; every numeric field is -999 and no slot key is
        // passed.
        reportAd(adData, adPositionType, -999, -999, -999, -999, -999, -999, -999, -999, title, null, customKey);
    }

    public static void reportWithCodes(AdItem adData, AdPositionType adPositionType, int dpX, int dpY, int actionType, int code, String title, String customKey) {
        reportAd(adData, adPositionType, -999, -999, -999, -999, dpX, dpY, actionType, code, title, null, customKey);
    }

    public static void reportAdWithModel(AdItem adData, AdPositionType adPositionType, int i, int i2, int clickType, int clickArea, int dpX, int dpY, int actionType, int code, AdDisplayRule displayRule, String title, AdSlotKey adSlotKey, String customKey) {
        // paramIdx is fixed at 1. shouldSkipReport marks a TYPE_D item as counted for any index
        // except 2, so this path always does.
        sendReport(adData, adPositionType, i, i2, clickType, clickArea, displayRule, dpX, dpY, actionType, code, title, 1, "", "", "", "", "", "", adSlotKey, customKey);
    }

    public static void reportWithTexts(AdItem adData, AdPositionType adPositionType, String title, String text1, String text2, AdSlotKey adSlotKey, String customKey) {
        sendReport(adData, adPositionType, -999, -999, -999, -999, null, -999, -999, -999, -999, title, 1, "", "", "", "", text1, text2, adSlotKey, customKey);
    }

    /**
     * Returns true when this event must not be sent again for the item; otherwise it may set the
     * counted or exposed flag. Because it changes state, it must run once per report. Bid type
     * defaults to 0 when the ad has no detail.
     */
    private static boolean shouldSkipReport(AdItem adData, AdPositionType adPositionType, int ecode) {
        if (adPositionType == AdPositionType.TYPE_D) {
            AdConfig adConfig = adData.getAdDetail();
            int bidType = adConfig != null ? adConfig.getBidType() : 0;
            // Bid types 0 and 1 skip once the limit flag is set; other bid types never skip here.
            if ((bidType == 0 || bidType == 1) && adData.getExtraInfo().isLimitReached()) {
                return true;
            }
            // ecode is the caller's param index; the value 2 reports without marking the item
            // counted.
            if (ecode != 2) {
                adData.getExtraInfo().setCounted(true);
            }
        } else if (adPositionType == AdPositionType.TYPE_C) {
            AdConfig adConfig2 = adData.getAdDetail();
            int bidType2 = adConfig2 != null ? adConfig2.getBidType() : 0;
            // Example: with bid type 0, the first TYPE_C call finds exposed false and sets it, so
            // a second call returns true. With bid type 1, exposure is still marked but never
            // causes a skip.
            if ((bidType2 == 0 || bidType2 == 2) && adData.getExtraInfo().isExposed()) {
                return true;
            }
            adData.getExtraInfo().setExposed(true);
        }
        return false;
    }

    /**
     * Gives the code that goes into the template. It is 0 outside TYPE_D, and 0 for fallback ads
     * or ads without link info.
     */
    private static int resolveReportType(AdItem adData, AdPositionType adPositionType) {
        if (AdPositionType.TYPE_D == adPositionType) {
            // Video ads: 1 when the app is not installed, 2 when it is installed but video info is
            // missing or its size is not 1, and 3 otherwise.
            if (adData.isVideoType()) {
                LinkInfo announcement = adData.getLinkInfo();
                if (announcement == null) {
                    return 0;
                }
                boolean installed = AdJumpHelper2.isPackageInstalled(AdContextHolder.getInstance().getContext(), announcement.getPackageName());
                if (!installed) {
                    return 1;
                }
                FileInfo fileInfo = adData.getVideoInfo();
                if (fileInfo == null || 1 != fileInfo.getSize()) {
                    return 2;
                }
                return 3;
            }
            // Native ads with link info: 2 when the install check passes, 4 when it fails.
            if (adData.isNativeType()) {
                LinkInfo linkInfo = adData.getLinkInfo();
                if (linkInfo != null) {
                    boolean installed = AdJumpHelper2.isPackageInstalled(AdContextHolder.getInstance().getContext(), linkInfo.getLink());
                    if (installed) {
                        return 2;
                    } else {
                        return 4;
                    }
                }
                return 0;
            }
            if (adData.isFallback()) {
                return 0;
            }
            // Any other TYPE_D ad that is not a fallback reports 3.
            return 3;
        }
        return 0;
    }

    public static void reportWithIndex(AdItem adData, AdPositionType adPositionType, String title, int songIdx, String numText1, String numText2, String text1, String text2, AdSlotKey adSlotKey, String customKey) {
        // songIdx becomes the param index, so it also reaches shouldSkipReport as ecode.
        sendReport(adData, adPositionType, -999, -999, -999, -999, null, -999, -999, -999, -999, title, songIdx, numText1, numText2, text1, text2, "", "", adSlotKey, customKey);
    }

    public static void sendReport(AdItem adData, AdPositionType adPositionType, int i, int i2, int clickType, int clickArea, AdDisplayRule displayRule, int dpX, int dpY, int actionType, int code, String title, int paramIdx, String numText1, String numText2, String text1, String text2, String text3, String text4, AdSlotKey adSlotKey, String customKey) {
        if (adData == null) {
            return;
        }
        AdConfig adConfig = adData.getAdDetail();
        // Ads of type 9 in download mode are never reported.
        if (adConfig != null && adConfig.isDownloadMode() && adData.getAdType() == 9) {
            return;
        }
        List<OrderedItem> materials = adData.getMaterials();
        if (materials == null || materials.size() <= 0) {
            return;
        }
        // Runs after the null, download-mode and empty-materials exits, so those cases leave the
        // item's flags untouched.
        if (shouldSkipReport(adData, adPositionType, paramIdx)) {
            return;
        }
        int reportType = resolveReportType(adData, adPositionType);
        // Only the tracking entries that belong to this event type are reported.
        List<OrderedItem> filtered = new ArrayList();
        for (OrderedItem item : materials) {
            // Items match when their rank equals the position type's value. If none match, nothing
            // is sent, but the flags have already been updated.
            if (item.getRank() == adPositionType.getValue()) {
                filtered.add(item);
            }
        }
        // Computed once and shared by every template of this event.
        String mapStringValue = AdDisplayUtils.getMapStringValue(adData, adPositionType, adSlotKey);
        for (OrderedItem orderedItem : filtered) {
            // The timestamp is read for each item, so reports of one event can differ by a few
            // milliseconds.
            String url = HttpUtil.fillTemplate(orderedItem.getLabel(), System.currentTimeMillis(), reportType, i, i2, clickType, clickArea, dpX, dpY, actionType, code, displayRule, paramIdx, numText1, numText2, text1, text2, text3, text4, mapStringValue, customKey);
            AdReport record = new AdReport(url, StringDecryptor.decrypt2(new byte[]{}, 40));
            record.setPriority(orderedItem.getOrder());
            // Each record starts with retry count 1 and takes its priority from the item's order.
            record.setRetryCount(1);
            record.setAdModel(adPositionType);
            record.setTitle(title);
            record.setPosition(adData.getRetryCount());
            // The record is stored in the database first, then the same record object is queued
            // with ReportManager.
            AdDatabase.getInstance().insertReport(record);
            ReportManager.getInstance().add(record);
        }
    }
}
