/*
 * Builds analytics reports for ad events and hands them to ReportManager. Each public method first
 * reads the report flag word from AdManager and returns early unless AdJumpHelper2.isBitSet
 * accepts the bit index it checks, so one int decides which groups of events are sent. It then
 * fills a HashMap of string pairs, mostly through emptyToDefault so that a null or empty value
 * goes out as "-10000". It turns the map into a report string with AdReport.appendParams, wraps
 * that in an AdReport, sets the report's ad id and/or request id, and passes it to
 * ReportManager.getInstance().report. The class has no fields; every method is static and uses
 * only its arguments and the singletons it calls.
 */
package com.vivo.mobilead.util;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.FileInfo;
import com.vivo.mobilead.manager.AdManager;
import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.db.AdReport;
import com.vivo.mobilead.unified.exitFloat.ExitFloatItem;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static helpers only; each public method builds and sends at most one report per call, and
 * nothing is sent when its flag bit is off.
 */
public class AdReporter {

    /**
     * Same as the seven-argument form with an empty requestId.
     */
    public static void reportBasicEvent(String materialVersion, String sspVersion,
                                        String materialType, String materialId,
                                        String slotId, String media) {
        reportBasicEvent(materialVersion, sspVersion, materialType, materialId, slotId, media, "");
    }

    public static void reportBasicEvent(String materialVersion, String sspVersion,
                                        String materialType, String materialId,
                                        String slotId, String media, String requestId) {
        // The flag word is read again on every call, so a change in AdManager takes effect on the
        // next report.
        int reportConfig = AdManager.getInstance().getReportFlags();
        // Bit index 1 gates only this event; the other methods check 2, 3, 4 or 5.
        if (!AdJumpHelper2.isBitSet(reportConfig, 1)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Each map opens with one constant entry whose key and value both come from the decoder
        // calls, not from arguments.
        params.put(StringDecryptor.decrypt2(new byte[]{}, 251), ByteDecoderAlt.decode(new byte[]{}, 225));
        // emptyToDefault turns null or "" into "-10000", so the map never carries a null value for
        // this field.
        String mt = emptyToDefault(materialType);
        params.put(StringDecryptor.decrypt2(new byte[]{}, 170), mt);
        String mi = emptyToDefault(materialId);
        params.put(ByteDecoderAlt.decode(new byte[]{}, 64), mi);
        String st = emptyToDefault(slotId);
        params.put(StringDecryptor.decrypt2(new byte[]{}, 205), st);
        String md = emptyToDefault(media);
        params.put(ByteDecoderAlt.decode(new byte[]{}, 84), md);
        // This field goes through String.valueOf only, so a null arrives as the text "null" and an
        // empty string is sent unchanged, as the overload above does.
        String rid = String.valueOf(requestId);
        params.put(ByteDecoderAlt.decode(new byte[]{}, 130), rid);

        // The base string passed to appendParams is the same decoder call as the constant value
        // put first in the map.
        AdReport adReport = new AdReport(AdReport.appendParams(ByteDecoderAlt.decode(new byte[]{}, 225), params), StringDecryptor.decrypt2(new byte[]{}, 232));
        // materialVersion, not requestId, fills the report's request id slot; requestId itself
        // travels inside the params map and sspVersion is not sent.
        adReport.setRequestId(emptyToDefault(materialVersion));
        // The setters above must run before this call, since the report object is handed off here.
        ReportManager.getInstance().report(adReport);
    }

    /**
     * Forwards with an empty requestId, which the longer form turns into "-10000"; c2MustReport
     * and viewSourceType land in the parameters named report and showEffect.
     */
    public static void reportLevel2Event(String slotId, String slotType, String eminTitle, String showType,
                                         String c2MustReport, String viewSourceType, String viewMargin, String animationType,
                                         String viewSize, String splash_logo_type) {
        reportLevel2Event(slotId, slotType, eminTitle, showType, c2MustReport, viewSourceType,
                viewMargin, animationType, viewSize, splash_logo_type, "");
    }

    public static void reportLevel2Event(String slotId, String slotType, String eminTitle, String showType,
                                         String report, String showEffect, String viewMargin, String animationType,
                                         String viewSize, String splash_logo_type, String requestId) {
        int reportConfig = AdManager.getInstance().getReportFlags();
        // Bit index 2 gates only this event.
        if (!AdJumpHelper2.isBitSet(reportConfig, 2)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(StringDecryptor.decrypt2(new byte[]{}, 240), StringDecryptor.decrypt2(new byte[]{}, 78));
        // Each optional argument is normalized before insertion so a missing value still produces
        // its key with "-10000".
        String title = emptyToDefault(eminTitle);
        params.put(StringDecryptor.decrypt2(new byte[]{}, 192), title);
        String show = emptyToDefault(showType);
        params.put(StringDecryptor.decrypt2(new byte[]{}, 72), show);
        String effect = emptyToDefault(showEffect);
        params.put(StringDecryptor.decrypt2(new byte[]{}, 81), effect);
        String margin = emptyToDefault(viewMargin);
        params.put(StringDecryptor.decrypt2(new byte[]{}, 195), margin);
        String animation = emptyToDefault(animationType);
        params.put(ByteDecoderAlt.decode(new byte[]{}, 46), animation);
        String size = emptyToDefault(viewSize);
        params.put(ByteDecoderAlt.decode(new byte[]{}, 176), size);
        String logoType = emptyToDefault(splash_logo_type);
        params.put(StringDecryptor.decrypt2(new byte[]{}, 162), logoType);
        // Unlike the basic event, requestId here goes through emptyToDefault, so the delegating
        // overload's "" is sent as "-10000".
        String rid = emptyToDefault(requestId);
        params.put(ByteDecoderAlt.decode(new byte[]{}, 17), rid);

        // Built the same way as the basic event: encoded params appended to a base string, plus a
        // second string for the constructor.
        AdReport adReport = new AdReport(AdReport.appendParams(StringDecryptor.decrypt2(new byte[]{}, 57), params), ByteDecoderAlt.decode(new byte[]{}, 35));
        // The report argument fills the ad id slot and slotId the request id slot; neither is also
        // placed in the map.
        adReport.setAdId(emptyToDefault(report));
        adReport.setRequestId(emptyToDefault(slotId));
        ReportManager.getInstance().report(adReport);
    }

    /**
     * Sends one report for the twelve status arguments; ten of them go into the map, two into the
     * report's id slots, and offlineStatus is not sent.
     */
    public static void reportLevel3Event(String divineSenseSupport, String l2Report, String offlineStatus,
                                         String floatShowStatus, String infoFlowShow, String listStyleData,
                                         String siInitStatus, String renderAdStatus, String muteStatus,
                                         String siLoadControlReport, String siPlayControlStatus, String hipStatus) {
        int reportConfig = AdManager.getInstance().getReportFlags();
        // Bit index 3 is also checked by the exit-float list overload of reportBasicEvent, so one
        // bit turns both on or off.
        if (!AdJumpHelper2.isBitSet(reportConfig, 3)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(StringDecryptor.decrypt2(new byte[]{}, 50), StringDecryptor.decrypt2(new byte[]{}, 206));
        // Every value below passes through emptyToDefault, so a caller may pass null for any
        // status it does not know.
        String divine = emptyToDefault(divineSenseSupport);
        params.put(ByteDecoderAlt.decode(new byte[]{}, 36), divine);
        String floatShow = emptyToDefault(floatShowStatus);
        params.put(StringDecryptor.decrypt2(new byte[]{}, 172), floatShow);
        String infoFlow = emptyToDefault(infoFlowShow);
        params.put(StringDecryptor.decrypt2(new byte[]{}, 36), infoFlow);
        String siInit = emptyToDefault(siInitStatus);
        params.put(ByteDecoderAlt.decode(new byte[]{}, 180), siInit);
        String renderAd = emptyToDefault(renderAdStatus);
        params.put(ByteDecoderAlt.decode(new byte[]{}, 234), renderAd);
        String mute = emptyToDefault(muteStatus);
        params.put(ByteDecoderAlt.decode(new byte[]{}, 51), mute);
        String siLoad = emptyToDefault(siLoadControlReport);
        params.put(ByteDecoderAlt.decode(new byte[]{}, 238), siLoad);
        String siPlay = emptyToDefault(siPlayControlStatus);
        params.put(StringDecryptor.decrypt2(new byte[]{}, 255), siPlay);
        String hip = emptyToDefault(hipStatus);
        params.put(ByteDecoderAlt.decode(new byte[]{}, 136), hip);

        // Encoded params are appended to a base string and paired with a second constructor
        // string, as in the other events.
        AdReport adReport = new AdReport(AdReport.appendParams(StringDecryptor.decrypt2(new byte[]{}, 104), params), StringDecryptor.decrypt2(new byte[]{}, 166));
        // listStyleData fills the ad id slot and l2Report the request id slot.
        adReport.setAdId(emptyToDefault(listStyleData));
        adReport.setRequestId(emptyToDefault(l2Report));
        ReportManager.getInstance().report(adReport);
    }

    /**
     * Packs a list of ExitFloatItem entries into one JSON array string and sends it with the exit
     * settings; extraInfo is not sent.
     */
    public static void reportBasicEvent(List<ExitFloatItem> itemList, String slotId, String extraInfo,
                                        String type, String styleType, String exitType,
                                        String loadType, String reportState,
                                        String innerExpose) {
        int reportConfig = AdManager.getInstance().getReportFlags();
        // Shares bit index 3 with reportLevel3Event.
        if (!AdJumpHelper2.isBitSet(reportConfig, 3)) {
            return;
        }
        // The array is filled only with the items that pass the checks below.
        JSONArray arr = new JSONArray();
        // A null or empty list leaves the array empty, and the report is still sent.
        if (itemList != null && itemList.size() > 0) {
            for (ExitFloatItem item : itemList) {
                // Null items and items without an AdItem are skipped silently, so the array can be
                // shorter than the list.
                if (item == null) {
                    continue;
                }
                AdItem adItem = item.getAdItem();
                if (adItem == null) {
                    continue;
                }
                JSONObject obj = new JSONObject();

                // Slot id, ad id and title are written only when non-empty, so an item can lack
                // those keys instead of carrying "-10000".
                if (!TextUtils.isEmpty(adItem.getSlotId())) {
                    String slotId2 = adItem.getSlotId();
                    JsonUtils.putStringSafe(obj, ByteDecoderAlt.decode(new byte[]{}, 30), slotId2);
                }
                if (!TextUtils.isEmpty(adItem.getAdId())) {
                    String adId = adItem.getAdId();
                    JsonUtils.putStringSafe(obj, ByteDecoderAlt.decode(new byte[]{}, 188), adId);
                }
                // Material type is written for every item that reaches this point, even without
                // the optional fields.
                String mt = String.valueOf(adItem.getMaterialType());
                JsonUtils.putStringSafe(obj, ByteDecoderAlt.decode(new byte[]{}, 203), mt);
                if (!TextUtils.isEmpty(adItem.getTitle())) {
                    String title = adItem.getTitle();
                    JsonUtils.putStringSafe(obj, ByteDecoderAlt.decode(new byte[]{}, 76), title);
                }
                FileInfo fileInfo = adItem.getVideoInfo();
                // Defaults to "0"; it becomes "1" only when video info exists and its size is
                // exactly 1, so a size of 0 or 2 gives "0".
                String canDown = "0";
                if (fileInfo != null && 1 == fileInfo.getSize()) {
                    canDown = "1";
                }
                JsonUtils.putStringSafe(obj, ByteDecoderAlt.decode(new byte[]{}, 25), canDown);
                // Objects with nothing written into them are not added to the array.
                if (obj.length() > 0) {
                    arr.put(obj);
                }
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put(StringDecryptor.decrypt2(new byte[]{}, 194), StringDecryptor.decrypt2(new byte[]{}, 48));
        // The exit settings go into the map with the same null/empty handling as the other events.
        String t = emptyToDefault(type);
        params.put(ByteDecoderAlt.decode(new byte[]{}, 72), t);
        String high = emptyToDefault(styleType);
        params.put(StringDecryptor.decrypt2(new byte[]{}, 67), high);
        String e_type = emptyToDefault(exitType);
        params.put(ByteDecoderAlt.decode(new byte[]{}, 22), e_type);
        String loadStr = emptyToDefault(loadType);
        params.put(StringDecryptor.decrypt2(new byte[]{}, 42), loadStr);
        String rptStr = emptyToDefault(reportState);
        params.put(StringDecryptor.decrypt2(new byte[]{}, 92), rptStr);
        String innerStr1 = emptyToDefault(innerExpose);
        params.put(StringDecryptor.decrypt2(new byte[]{}, 64), innerStr1);
        // JSONArray.toString gives "[]" for an empty array, so emptyToDefault does not replace it;
        // two items, one of them null, yield a one-object array.
        String jsonStr = emptyToDefault(arr.toString());
        params.put(StringDecryptor.decrypt2(new byte[]{}, 246), jsonStr);

        // Encoded params are appended to a base string, with a second string for the constructor.
        AdReport adReport = new AdReport(AdReport.appendParams(StringDecryptor.decrypt2(new byte[]{}, 136), params), StringDecryptor.decrypt2(new byte[]{}, 206));
        // slotId fills the request id slot and is not in the map; per-item slot ids are only in
        // the JSON.
        adReport.setRequestId(emptyToDefault(slotId));
        ReportManager.getInstance().report(adReport);
    }

    /**
     * Reports one ad event for a single AdItem, adding a validity flag and the extra info source
     * type.
     */
    public static void reportAdEvent(AdItem adItem, String materialState, String videoStore) {
        int reportConfig = AdManager.getInstance().getReportFlags();
        // Bit index 5 also gates reportAdShow, reportAdDeepLink, reportAdInstall, reportAdStatus
        // and reportAdDownload.
        if (!AdJumpHelper2.isBitSet(reportConfig, 5)) {
            return;
        }
        // The null check runs after the flag check, so with the bit off a null item is never
        // looked at.
        if (adItem == null) {
            return;
        }
        // valid is 1 when AdDisplayUtils.isMissingRequiredFields returns false and 0 when it
        // returns true; it is sent as "1" or "0".
        boolean isValid = !AdDisplayUtils.isMissingRequiredFields(adItem);
        int valid = 0;
        if (isValid) {
            valid = 1;
        }
        String valid1 = String.valueOf(valid);
        DeviceInfo2.getPackageName();
        // With no extra info the source type is "", which emptyToDefault below sends as "-10000".
        String audioType = adItem.getExtraInfo() == null ? "" : String.valueOf(adItem.getExtraInfo().getSourceType());
        Map<String, String> params = new HashMap<>();
        // Constant first entry, as in the other events.
        params.put(StringDecryptor.decrypt2(new byte[]{}, 129), ByteDecoderAlt.decode(new byte[]{}, 114));
        String slotId = emptyToDefault(adItem.getSlotId());
        params.put(ByteDecoderAlt.decode(new byte[]{}, 84), slotId);
        String mp = emptyToDefault(String.valueOf(adItem.getMaterialType()));
        params.put(StringDecryptor.decrypt2(new byte[]{}, 74), mp);
        String validStr = emptyToDefault(valid1);
        params.put(ByteDecoderAlt.decode(new byte[]{}, 240), validStr);
        String title = emptyToDefault(adItem.getTitle());
        params.put(StringDecryptor.decrypt2(new byte[]{}, 171), title);
        String state = emptyToDefault(materialState);
        params.put(StringDecryptor.decrypt2(new byte[]{}, 106), state);
        String sourceType = emptyToDefault(audioType);
        params.put(ByteDecoderAlt.decode(new byte[]{}, 173), sourceType);
        String store = emptyToDefault(videoStore);
        params.put(StringDecryptor.decrypt2(new byte[]{}, 37), store);
        // The same material type text is written a second time under another key.
        String mt = emptyToDefault(String.valueOf(adItem.getMaterialType()));
        params.put(StringDecryptor.decrypt2(new byte[]{}, 209), mt);

        // The report string and constructor string follow the pattern of the other ad events.
        AdReport adReport = new AdReport(AdReport.appendParams(StringDecryptor.decrypt2(new byte[]{}, 45), params), ByteDecoderAlt.decode(new byte[]{}, 168));
        // Ad id and request id come from the AdItem, each replaced by "-10000" when null or empty.
        adReport.setAdId(emptyToDefault(adItem.getAdId()));
        adReport.setRequestId(emptyToDefault(adItem.getRequestId()));
        ReportManager.getInstance().report(adReport);
    }

    /**
     * Same shape as reportAdEvent, with logo and closeType in place of materialState and
     * videoStore.
     */
    public static void reportAdShow(AdItem adItem, String logo, String closeType) {
        int reportConfig = AdManager.getInstance().getReportFlags();
        // Gated by bit index 5 like the other single-item ad events.
        if (!AdJumpHelper2.isBitSet(reportConfig, 5)) {
            return;
        }
        if (adItem == null) {
            return;
        }
        // The validity flag is derived exactly as in reportAdEvent.
        boolean isValid = !AdDisplayUtils.isMissingRequiredFields(adItem);
        int valid = 0;
        if (isValid) {
            valid = 1;
        }
        String valid1 = String.valueOf(valid);
        DeviceInfo2.getPackageName();
        // Null extra info gives an empty source type, later sent as "-10000".
        String audioType = adItem.getExtraInfo() == null ? "" : String.valueOf(adItem.getExtraInfo().getSourceType());
        Map<String, String> params = new HashMap<>();
        params.put(StringDecryptor.decrypt2(new byte[]{}, 186), ByteDecoderAlt.decode(new byte[]{}, 66));
        String slotId = emptyToDefault(adItem.getSlotId());
        params.put(StringDecryptor.decrypt2(new byte[]{}, 236), slotId);
        String mp = emptyToDefault(String.valueOf(adItem.getMaterialType()));
        params.put(ByteDecoderAlt.decode(new byte[]{}, 72), mp);
        String vd = emptyToDefault(valid1);
        params.put(StringDecryptor.decrypt2(new byte[]{}, 141), vd);
        String title = emptyToDefault(adItem.getTitle());
        params.put(StringDecryptor.decrypt2(new byte[]{}, 161), title);
        // logo and closeType are normalized like the AdItem fields.
        String ll = emptyToDefault(logo);
        params.put(ByteDecoderAlt.decode(new byte[]{}, 158), ll);
        String sourceType = emptyToDefault(audioType);
        params.put(ByteDecoderAlt.decode(new byte[]{}, 231), sourceType);
        String ct = emptyToDefault(closeType);
        params.put(StringDecryptor.decrypt2(new byte[]{}, 138), ct);
        String mt = emptyToDefault(String.valueOf(adItem.getMaterialType()));
        params.put(ByteDecoderAlt.decode(new byte[]{}, 114), mt);

        // Each event uses its own pair of base and constructor strings, which is what separates it
        // from the other ad events with the same fields.
        AdReport adReport = new AdReport(AdReport.appendParams(StringDecryptor.decrypt2(new byte[]{}, 204), params), ByteDecoderAlt.decode(new byte[]{}, 187));
        adReport.setAdId(emptyToDefault(adItem.getAdId()));
        adReport.setRequestId(emptyToDefault(adItem.getRequestId()));
        ReportManager.getInstance().report(adReport);
    }

    /**
     * Like reportAdEvent but with no validity flag; reportV2 and reportId go into the map.
     */
    public static void reportAdDeepLink(AdItem adItem, String reportV2, String reportId) {
        int reportConfig = AdManager.getInstance().getReportFlags();
        // Gated by bit index 5.
        if (!AdJumpHelper2.isBitSet(reportConfig, 5)) {
            return;
        }
        if (adItem == null) {
            return;
        }
        DeviceInfo2.getPackageName();
        // Source type comes from extra info, or "" when it is null.
        String audioType = adItem.getExtraInfo() == null ? "" : String.valueOf(adItem.getExtraInfo().getSourceType());
        Map<String, String> params = new HashMap<>();
        params.put(ByteDecoderAlt.decode(new byte[]{}, 13), StringDecryptor.decrypt2(new byte[]{}, 237));
        String slotId = emptyToDefault(adItem.getSlotId());
        params.put(StringDecryptor.decrypt2(new byte[]{}, 164), slotId);
        String mt = emptyToDefault(String.valueOf(adItem.getMaterialType()));
        params.put(ByteDecoderAlt.decode(new byte[]{}, 130), mt);
        String title = emptyToDefault(adItem.getTitle());
        params.put(ByteDecoderAlt.decode(new byte[]{}, 0), title);
        String v2 = emptyToDefault(reportV2);
        params.put(ByteDecoderAlt.decode(new byte[]{}, 9), v2);
        String sourceType = emptyToDefault(audioType);
        params.put(StringDecryptor.decrypt2(new byte[]{}, 55), sourceType);
        // reportId stays in the map; the report's request id slot takes the AdItem's request id
        // below.
        String id = emptyToDefault(reportId);
        params.put(ByteDecoderAlt.decode(new byte[]{}, 235), id);
        String mp = emptyToDefault(String.valueOf(adItem.getMaterialType()));
        params.put(ByteDecoderAlt.decode(new byte[]{}, 169), mp);

        // Report and constructor strings are specific to this event.
        AdReport adReport = new AdReport(AdReport.appendParams(StringDecryptor.decrypt2(new byte[]{}, 195), params), ByteDecoderAlt.decode(new byte[]{}, 15));
        adReport.setAdId(emptyToDefault(adItem.getAdId()));
        adReport.setRequestId(emptyToDefault(adItem.getRequestId()));
        ReportManager.getInstance().report(adReport);
    }

    /**
     * Same fields as reportAdShow but without the validity flag.
     */
    public static void reportAdInstall(AdItem adItem, String logo, String closeType) {
        int reportConfig = AdManager.getInstance().getReportFlags();
        // Gated by bit index 5.
        if (!AdJumpHelper2.isBitSet(reportConfig, 5)) {
            return;
        }
        if (adItem == null) {
            return;
        }
        DeviceInfo2.getPackageName();
        // Source type falls back to "" and then "-10000" when extra info is missing.
        String audioType = adItem.getExtraInfo() == null ? "" : String.valueOf(adItem.getExtraInfo().getSourceType());
        Map<String, String> params = new HashMap<>();
        params.put(StringDecryptor.decrypt2(new byte[]{}, 89), ByteDecoderAlt.decode(new byte[]{}, 96));
        String slotId = emptyToDefault(adItem.getSlotId());
        params.put(ByteDecoderAlt.decode(new byte[]{}, 230), slotId);
        String mp = emptyToDefault(String.valueOf(adItem.getMaterialType()));
        params.put(ByteDecoderAlt.decode(new byte[]{}, 131), mp);
        String title = emptyToDefault(adItem.getTitle());
        params.put(ByteDecoderAlt.decode(new byte[]{}, 123), title);
        String ll = emptyToDefault(logo);
        params.put(ByteDecoderAlt.decode(new byte[]{}, 20), ll);
        String sourceType = emptyToDefault(audioType);
        params.put(ByteDecoderAlt.decode(new byte[]{}, 30), sourceType);
        String ct = emptyToDefault(closeType);
        params.put(ByteDecoderAlt.decode(new byte[]{}, 227), ct);
        String mt = emptyToDefault(String.valueOf(adItem.getMaterialType()));
        params.put(ByteDecoderAlt.decode(new byte[]{}, 177), mt);

        // Report and constructor strings are specific to this event.
        AdReport adReport = new AdReport(AdReport.appendParams(ByteDecoderAlt.decode(new byte[]{}, 68), params), ByteDecoderAlt.decode(new byte[]{}, 220));
        adReport.setAdId(emptyToDefault(adItem.getAdId()));
        adReport.setRequestId(emptyToDefault(adItem.getRequestId()));
        ReportManager.getInstance().report(adReport);
    }

    /**
     * Sends an item's status and reason, without the validity flag.
     */
    public static void reportAdStatus(AdItem adItem, String status, String reason) {
        int reportConfig = AdManager.getInstance().getReportFlags();
        // Gated by bit index 5.
        if (!AdJumpHelper2.isBitSet(reportConfig, 5)) {
            return;
        }
        if (adItem == null) {
            return;
        }
        DeviceInfo2.getPackageName();
        String audioType = adItem.getExtraInfo() == null ? "" : String.valueOf(adItem.getExtraInfo().getSourceType());
        Map<String, String> params = new HashMap<>();
        params.put(ByteDecoderAlt.decode(new byte[]{}, 153), ByteDecoderAlt.decode(new byte[]{}, 136));
        String slotId = emptyToDefault(adItem.getSlotId());
        params.put(StringDecryptor.decrypt2(new byte[]{}, 63), slotId);
        String mp = emptyToDefault(String.valueOf(adItem.getMaterialType()));
        params.put(StringDecryptor.decrypt2(new byte[]{}, 203), mp);
        String title = emptyToDefault(adItem.getTitle());
        params.put(ByteDecoderAlt.decode(new byte[]{}, 108), title);
        // status and reason are normalized like every other optional field.
        String st = emptyToDefault(status);
        params.put(ByteDecoderAlt.decode(new byte[]{}, 22), st);
        String sourceType = emptyToDefault(audioType);
        params.put(StringDecryptor.decrypt2(new byte[]{}, 220), sourceType);
        String rs = emptyToDefault(reason);
        params.put(ByteDecoderAlt.decode(new byte[]{}, 10), rs);
        String mt = emptyToDefault(String.valueOf(adItem.getMaterialType()));
        params.put(StringDecryptor.decrypt2(new byte[]{}, 69), mt);

        // Report and constructor strings are specific to this event.
        AdReport adReport = new AdReport(AdReport.appendParams(ByteDecoderAlt.decode(new byte[]{}, 188), params), StringDecryptor.decrypt2(new byte[]{}, 235));
        adReport.setAdId(emptyToDefault(adItem.getAdId()));
        adReport.setRequestId(emptyToDefault(adItem.getRequestId()));
        ReportManager.getInstance().report(adReport);
    }

    /**
     * Same fields as reportAdShow, including the validity flag, under its own keys and report
     * strings.
     */
    public static void reportAdDownload(AdItem adItem, String logo, String closeType) {
        int reportConfig = AdManager.getInstance().getReportFlags();
        // Gated by bit index 5.
        if (!AdJumpHelper2.isBitSet(reportConfig, 5)) {
            return;
        }
        if (adItem == null) {
            return;
        }
        // Validity is 1 only when no required field is reported missing.
        boolean isValid = !AdDisplayUtils.isMissingRequiredFields(adItem);
        int valid = 0;
        if (isValid) {
            valid = 1;
        }
        String valid1 = String.valueOf(valid);
        DeviceInfo2.getPackageName();
        String audioType = adItem.getExtraInfo() == null ? "" : String.valueOf(adItem.getExtraInfo().getSourceType());
        Map<String, String> params = new HashMap<>();
        params.put(StringDecryptor.decrypt2(new byte[]{}, 244), StringDecryptor.decrypt2(new byte[]{}, 204));
        String slotId = emptyToDefault(adItem.getSlotId());
        params.put(ByteDecoderAlt.decode(new byte[]{}, 58), slotId);
        String mp = emptyToDefault(String.valueOf(adItem.getMaterialType()));
        params.put(StringDecryptor.decrypt2(new byte[]{}, 20), mp);
        String vd = emptyToDefault(valid1);
        params.put(ByteDecoderAlt.decode(new byte[]{}, 248), vd);
        String title = emptyToDefault(adItem.getTitle());
        params.put(StringDecryptor.decrypt2(new byte[]{}, 93), title);
        String ll = emptyToDefault(logo);
        params.put(ByteDecoderAlt.decode(new byte[]{}, 131), ll);
        String sourceType = emptyToDefault(audioType);
        params.put(StringDecryptor.decrypt2(new byte[]{}, 79), sourceType);
        String ct = emptyToDefault(closeType);
        params.put(ByteDecoderAlt.decode(new byte[]{}, 66), ct);
        String mt = emptyToDefault(String.valueOf(adItem.getMaterialType()));
        params.put(ByteDecoderAlt.decode(new byte[]{}, 162), mt);

        // Report and constructor strings are specific to this event.
        AdReport adReport = new AdReport(AdReport.appendParams(ByteDecoderAlt.decode(new byte[]{}, 221), params), ByteDecoderAlt.decode(new byte[]{}, 106));
        adReport.setAdId(emptyToDefault(adItem.getAdId()));
        adReport.setRequestId(emptyToDefault(adItem.getRequestId()));
        ReportManager.getInstance().report(adReport);
    }

    /**
     * Same fields as reportAdDownload, but gated by its own bit.
     */
    public static void reportAdClose(AdItem adItem, String logo, String closeType) {
        int reportConfig = AdManager.getInstance().getReportFlags();
        // Bit index 4 gates only this event, so close reports can be switched apart from the bit-5
        // group.
        if (!AdJumpHelper2.isBitSet(reportConfig, 4)) {
            return;
        }
        if (adItem == null) {
            return;
        }
        // Same validity derivation as the other events that send it.
        boolean isValid = !AdDisplayUtils.isMissingRequiredFields(adItem);
        int valid = 0;
        if (isValid) {
            valid = 1;
        }
        String valid1 = String.valueOf(valid);
        DeviceInfo2.getPackageName();
        String audioType = adItem.getExtraInfo() == null ? "" : String.valueOf(adItem.getExtraInfo().getSourceType());
        Map<String, String> params = new HashMap<>();
        params.put(ByteDecoderAlt.decode(new byte[]{}, 28), ByteDecoderAlt.decode(new byte[]{}, 224));
        String slotId = emptyToDefault(adItem.getSlotId());
        params.put(ByteDecoderAlt.decode(new byte[]{}, 89), slotId);
        String mp = emptyToDefault(String.valueOf(adItem.getMaterialType()));
        params.put(ByteDecoderAlt.decode(new byte[]{}, 60), mp);
        String vd = emptyToDefault(valid1);
        params.put(StringDecryptor.decrypt2(new byte[]{}, 92), vd);
        String title = emptyToDefault(adItem.getTitle());
        params.put(ByteDecoderAlt.decode(new byte[]{}, 31), title);
        String ll = emptyToDefault(logo);
        params.put(ByteDecoderAlt.decode(new byte[]{}, 216), ll);
        String sourceType = emptyToDefault(audioType);
        params.put(StringDecryptor.decrypt2(new byte[]{}, 238), sourceType);
        String ct = emptyToDefault(closeType);
        params.put(ByteDecoderAlt.decode(new byte[]{}, 38), ct);
        String mt = emptyToDefault(String.valueOf(adItem.getMaterialType()));
        params.put(StringDecryptor.decrypt2(new byte[]{}, 228), mt);

        // Report and constructor strings are specific to this event.
        AdReport adReport = new AdReport(AdReport.appendParams(StringDecryptor.decrypt2(new byte[]{}, 129), params), ByteDecoderAlt.decode(new byte[]{}, 236));
        adReport.setAdId(emptyToDefault(adItem.getAdId()));
        adReport.setRequestId(emptyToDefault(adItem.getRequestId()));
        ReportManager.getInstance().report(adReport);
    }

    /**
     * Normalizes map values and id slots so a field is never sent as null or empty.
     */
    private static String emptyToDefault(String content) {
        if (TextUtils.isEmpty(content)) {
            // TextUtils.isEmpty is true for both null and "", so either input gives the string
            // "-10000".
            return String.valueOf(-10000);
        }
        return content;
    }

}
