package com.vivo.mobilead.util;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import com.vivo.ad.model.AdAppInfo;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdvancedInfo;
import com.vivo.mobilead.db.AdReport;
import com.vivo.mobilead.cache.AdCacheManager;
import com.vivo.mobilead.cachedata.AdCacheEntry;
import com.vivo.mobilead.manager.AdManager;
import com.vivo.mobilead.unified.exitFloat.ExitFloatItem;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdReportUtils {

    public static void reportAdBatch(
            List<AdItem> adItems, String impId, int materialPosition,
            int materialGroup, int mediaId) {
        if (adItems == null || adItems.size() == 0) {
            return;
        }
        JSONArray array = new JSONArray();
        for (AdItem item : adItems) {
            if (item == null) {
                continue;
            }
            JSONObject object = new JSONObject();
            if (!TextUtils.isEmpty(item.getSlotId())) {
                String slotId = item.getSlotId();
                JsonUtils.putStringSafe(object, StringDecryptor.decrypt2(new byte[]{}, 51), slotId);
            }
            if (!TextUtils.isEmpty(item.getTitle())) {
                String title = item.getTitle();
                JsonUtils.putStringSafe(object, StringDecryptor.decrypt2(new byte[]{}, 107), title);
            }
            if (item.getCountdown() != 0) {
                String countdown = String.valueOf(item.getCountdown());
                JsonUtils.putStringSafe(object, StringDecryptor.decrypt2(new byte[]{}, 103), countdown);
            }
            AdAppInfo imageInfo = item.getImageInfo();
            String name = "";
            if (imageInfo != null) {
                name = imageInfo.getName();
            }
            if (!TextUtils.isEmpty(name)) {
                JsonUtils.putStringSafe(object, ByteDecoderAlt.decrypt2(new byte[]{}, 65), name);
            }
            if (object.length() > 0) {
                array.put(object);
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put(ByteDecoderAlt.decrypt2(new byte[]{}, 49), ByteDecoderAlt.decrypt2(new byte[]{}, 229));
        params.put(ByteDecoderAlt.decrypt2(new byte[]{}, 183), impId);
        String materialGroupV = String.valueOf(materialGroup);
        params.put(StringDecryptor.decrypt2(new byte[]{}, 0), materialGroupV);
        String mediaIdV = String.valueOf(mediaId);
        params.put(ByteDecoderAlt.decrypt2(new byte[]{}, 181), mediaIdV);
        String materialPositionV = String.valueOf(materialPosition);
        params.put(ByteDecoderAlt.decrypt2(new byte[]{}, 183), materialPositionV);
        String adItemInfoV = array.toString();
        params.put(ByteDecoderAlt.decrypt2(new byte[]{}, 212), adItemInfoV);
        sendReport("", "", "", null, params);
    }


    public static void reportAdEvent(
            AdItem adItem, String traceId, String materialId,
            String detailTraceId, long duration, String cacheKey
    ) {
        if (adItem == null) {
            return;
        }
        Map<String, String> eventParams = new HashMap<String, String>();
        if (!TextUtils.isEmpty(cacheKey)) {
            AdCacheEntry entry = AdCacheManager.getInstance().getEntry(cacheKey);
            if (entry != null) {
                // 1 when caching is enabled and a cached value exists for the key
                boolean isPreLoad = AdManager.getInstance().isCacheEnabled() && !TextUtils.isEmpty(AdCacheManager.getInstance().getCachedValue(cacheKey));
                String preloadUsed = String.valueOf(isPreLoad ? 1 : 0);
                eventParams.put(StringDecryptor.decrypt2(new byte[]{}, 64), preloadUsed);
                String mLoadTime = String.valueOf(entry.loadTime);
                eventParams.put(ByteDecoderAlt.decrypt2(new byte[]{}, 219), mLoadTime);
                String loadCount = String.valueOf(entry.count);
                eventParams.put(ByteDecoderAlt.decrypt2(new byte[]{}, 97), loadCount);
            }
        }
        eventParams.put(ByteDecoderAlt.decrypt2(new byte[]{}, 99), StringDecryptor.decrypt2(new byte[]{}, 55));
        eventParams.put(ByteDecoderAlt.decrypt2(new byte[]{}, 247), materialId);
        String name = adItem.getTitle();
        eventParams.put(ByteDecoderAlt.decrypt2(new byte[]{}, 79), name);
        String adUsedTime = String.valueOf(duration);
        eventParams.put(StringDecryptor.decrypt2(new byte[]{}, 162), adUsedTime);
        String posId = adItem.getSlotId();
        eventParams.put(StringDecryptor.decrypt2(new byte[]{}, 228), posId);
        String adToken = "";
        if (adItem.getFeedback() != null) {
            adToken = adItem.getFeedback().getToken();
        }
        eventParams.put(StringDecryptor.decrypt2(new byte[]{}, 36), adToken);
        String countDown = String.valueOf(adItem.getCountdown());
        eventParams.put(StringDecryptor.decrypt2(new byte[]{}, 245), countDown);
        eventParams.put(ByteDecoderAlt.decrypt2(new byte[]{}, 143), detailTraceId);
        String useReqId = String.valueOf(adItem.getExtraInfo() == null ? -1 : adItem.getExtraInfo().getId());
        eventParams.put(StringDecryptor.decrypt2(new byte[]{}, 99), useReqId);

        AdReport report = new AdReport(AdReport.buildContent(StringDecryptor.decrypt2(new byte[]{}, 175), eventParams), ByteDecoderAlt.decrypt2(new byte[]{}, 109));
        report.setAdName(adItem.getName());
        report.setExtraId(adItem.getExtraId());
        report.setTraceId(traceId);
        report.setSourceId(materialId);
        sendReport(report);
    }


    public static void reportAdDetail(
            AdItem adItem, int duration, int adDuration,
            int adStatus, String errorCode, String mediaId,
            List<Long> times) {
        if (adItem == null) {
            return;
        }
        Map<String, String> event = new HashMap<String, String>();
        if (times != null && times.size() > 0) {
            long total = 0;
            for (Long item : times) {
                total += item;
            }
            String impTotalTime = String.valueOf(total);
            event.put(StringDecryptor.decrypt2(new byte[]{}, 164), impTotalTime);
            String impCount = String.valueOf(times.size());
            event.put(StringDecryptor.decrypt2(new byte[]{}, 192), impCount);
        }
        if (adItem.getAdType() == 9 && adItem.getFeedback() != null && !TextUtils.isEmpty(adItem.getFeedback().getPrefetchKey())) {
            String materialPrefetch = adItem.getFeedback().getPrefetchKey();
            AdCacheEntry entry = AdCacheManager.getInstance().getEntry(materialPrefetch);
            if (entry != null) {
                // 1 when caching is enabled and a cached value exists for the key
                boolean isPreLoad = AdManager.getInstance().isCacheEnabled() && !TextUtils.isEmpty(AdCacheManager.getInstance().getCachedValue(materialPrefetch));
                String preloadUsed = String.valueOf(isPreLoad ? 1 : 0);
                event.put(ByteDecoderAlt.decrypt2(new byte[]{}, 61), preloadUsed);
                String mLoadTime = String.valueOf(entry.loadTime);
                event.put(ByteDecoderAlt.decrypt2(new byte[]{}, 48), mLoadTime);
                String loadCount = String.valueOf(entry.count);
                event.put(StringDecryptor.decrypt2(new byte[]{}, 19), loadCount);
                String loadSource = entry.sourceName;
                event.put(ByteDecoderAlt.decrypt2(new byte[]{}, 23), loadSource);
            }
        }
        event.put(ByteDecoderAlt.decrypt2(new byte[]{}, 3), ByteDecoderAlt.decrypt2(new byte[]{}, 108));
        event.put(ByteDecoderAlt.decrypt2(new byte[]{}, 84), mediaId);
        String name = adItem.getTitle();
        event.put(ByteDecoderAlt.decrypt2(new byte[]{}, 111), name);
        String posId = adItem.getSlotId();
        event.put(ByteDecoderAlt.decrypt2(new byte[]{}, 208), posId);
        String eventId = AdDisplayUtils.getIconTag(adItem);
        event.put(ByteDecoderAlt.decrypt2(new byte[]{}, 21), eventId);
        String countDown = String.valueOf(adItem.getCountdown());
        event.put(ByteDecoderAlt.decrypt2(new byte[]{}, 207), countDown);
        String detailId = String.valueOf(duration);
        event.put(StringDecryptor.decrypt2(new byte[]{}, 55), detailId);
        if (adDuration > 0) {
            String durationV = String.valueOf(adDuration);
            event.put(ByteDecoderAlt.decrypt2(new byte[]{}, 123), durationV);
        }
        String useReqId = String.valueOf(adItem.getExtraInfo() == null ? -1 : adItem.getExtraInfo().getId());
        event.put(StringDecryptor.decrypt2(new byte[]{}, 186), useReqId);
        String whereId = String.valueOf(adStatus);
        event.put(StringDecryptor.decrypt2(new byte[]{}, 106), whereId);
        AdReport report = new AdReport(AdReport.buildContent(StringDecryptor.decrypt2(new byte[]{}, 100), event), ByteDecoderAlt.decrypt2(new byte[]{}, 156));
        report.setAdName(adItem.getName());
        report.setExtraId(adItem.getExtraId());
        report.setTraceId(errorCode);
        report.setSourceId(mediaId);
        sendReport(report);
    }

    public static void reportSimpleEvent(String mediaId, String reportMap, String triggerId, String durationId, String clk,
                                         String extId, boolean isError) {
        Map<String, String> extParams = new HashMap<String, String>();
        extParams.put(ByteDecoderAlt.decrypt2(new byte[]{}, 119), StringDecryptor.decrypt2(new byte[]{}, 194));
        extParams.put(ByteDecoderAlt.decrypt2(new byte[]{}, 255), mediaId);
        extParams.put(ByteDecoderAlt.decrypt2(new byte[]{}, 5), reportMap);
        extParams.put(StringDecryptor.decrypt2(new byte[]{}, 57), extId);
        if (isError) {
            extParams.put(StringDecryptor.decrypt2(new byte[]{}, 222), triggerId);
        } else {
            extParams.put(ByteDecoderAlt.decrypt2(new byte[]{}, 36), triggerId);
        }
        AdReport report = new AdReport(AdReport.buildContent(ByteDecoderAlt.decrypt2(new byte[]{}, 176), extParams), StringDecryptor.decrypt2(new byte[]{}, 35));
        report.setAdName(durationId);
        report.setExtraId(clk);
        report.setSourceId(mediaId);
        sendReport(report);
    }

    public static void reportAdDuration(String mediaId, AdItem adItem, String materialGroup, long time, int position) {
        if (adItem == null) {
            return;
        }
        Map<String, String> adDur = new HashMap<String, String>();
        adDur.put(ByteDecoderAlt.decrypt2(new byte[]{}, 134), StringDecryptor.decrypt2(new byte[]{}, 252));
        adDur.put(ByteDecoderAlt.decrypt2(new byte[]{}, 206), mediaId);
        String posId = adItem.getSlotId();
        adDur.put(StringDecryptor.decrypt2(new byte[]{}, 251), posId);
        String name = adItem.getTitle();
        adDur.put(ByteDecoderAlt.decrypt2(new byte[]{}, 122), name);
        String positionV = String.valueOf(position);
        adDur.put(ByteDecoderAlt.decrypt2(new byte[]{}, 226), positionV);
        long currentTime = System.currentTimeMillis();
        if (!adItem.isPlayed()) {
            String startTime = String.valueOf(adItem.getStartTime());
            adDur.put(StringDecryptor.decrypt2(new byte[]{}, 47), startTime);
            String stopTime = String.valueOf(currentTime - time);
            adDur.put(ByteDecoderAlt.decrypt2(new byte[]{}, 8), stopTime);
        }
        String materialTime = String.valueOf(currentTime - getStartTime(materialGroup));
        adDur.put(StringDecryptor.decrypt2(new byte[]{}, 5), materialTime);
        String isPlay = String.valueOf(adItem.isPlayed() ? 1 : 0);
        adDur.put(StringDecryptor.decrypt2(new byte[]{}, 57), isPlay);
        AdDisplayUtils.fillTrackingParams(adItem, adDur);
        AdReport report = new AdReport(AdReport.buildContent(StringDecryptor.decrypt2(new byte[]{}, 21), adDur), ByteDecoderAlt.decrypt2(new byte[]{}, 86));
        report.setAdName(adItem.getName());
        report.setExtraId(adItem.getExtraId());
        report.setSourceId(mediaId);
        sendReport(report);
    }

    public static void reportAdClick(
            String mediaId, AdItem adItem,
            int clickType, int autoClick, String sinkId) {
        if (adItem == null) {
            return;
        }
        Map<String, String> click = new HashMap<String, String>();
        click.put(ByteDecoderAlt.decrypt2(new byte[]{}, 74), StringDecryptor.decrypt2(new byte[]{}, 135));
        click.put(ByteDecoderAlt.decrypt2(new byte[]{}, 99), mediaId);
        String posId = adItem.getSlotId();
        click.put(StringDecryptor.decrypt2(new byte[]{}, 150), posId);
        String name = adItem.getTitle();
        click.put(StringDecryptor.decrypt2(new byte[]{}, 53), name);
        String clickTypeV = String.valueOf(clickType);
        click.put(StringDecryptor.decrypt2(new byte[]{}, 38), clickTypeV);
        if (clickType == 0) {
            click.put(StringDecryptor.decrypt2(new byte[]{}, 37), sinkId);
            String advancedS = String.valueOf(autoClick);
            click.put(ByteDecoderAlt.decrypt2(new byte[]{}, 47), advancedS);
        }
        AdvancedInfo advancedInfo = adItem.getAdvancedInfo();
        if (advancedInfo != null) {
            String advancedTitle = advancedInfo.getTitle();
            click.put(ByteDecoderAlt.decrypt2(new byte[]{}, 9), advancedTitle);
            String advancedContent = advancedInfo.getContent();
            click.put(StringDecryptor.decrypt2(new byte[]{}, 8), advancedContent);
            String advancedSt = String.valueOf(advancedInfo.getStatus());
            click.put(ByteDecoderAlt.decrypt2(new byte[]{}, 15), advancedSt);
        }


        AdReport report = new AdReport(AdReport.buildContent(ByteDecoderAlt.decrypt2(new byte[]{}, 156), click), StringDecryptor.decrypt2(new byte[]{}, 218));
        report.setAdName(adItem.getName());
        report.setExtraId(adItem.getExtraId());
        report.setSourceId(mediaId);
        sendReport(report);
    }

    public static void reportAdListInfo(String mediaId, List<ExitFloatItem> items, int mode) {
        JSONArray array = new JSONArray();
        if (items == null || items.size() <= 0) {
            return;
        }
        for (ExitFloatItem item : items) {
            if (item == null) {
                continue;
            }
            AdItem adItem = item.getAdItem();
            if (adItem == null) {
                continue;
            }
            JSONObject object = new JSONObject();
            if (!TextUtils.isEmpty(adItem.getTitle())) {
                String titleV = adItem.getTitle();
                JsonUtils.putStringSafe(object, StringDecryptor.decrypt2(new byte[]{}, 78), titleV);
            }
            AdAppInfo appInfo = adItem.getImageInfo();
            if (appInfo != null && !TextUtils.isEmpty(appInfo.getVersion())) {
                String version = appInfo.getVersion();
                JsonUtils.putStringSafe(object, ByteDecoderAlt.decrypt2(new byte[]{}, 131), version);
            }
            if (!TextUtils.isEmpty(adItem.getSlotId())) {
                String activityId = adItem.getSlotId();
                JsonUtils.putStringSafe(object, ByteDecoderAlt.decrypt2(new byte[]{}, 108), activityId);
            }
            String activityIdV = String.valueOf(mode);
            JsonUtils.putStringSafe(object, StringDecryptor.decrypt2(new byte[]{}, 113), activityIdV);
            if (object.length() > 0) {
                array.put(object);
            }
        }
        Map<String, String> event = new HashMap<String, String>();
        event.put(ByteDecoderAlt.decrypt2(new byte[]{}, 57), ByteDecoderAlt.decrypt2(new byte[]{}, 117));
        event.put(ByteDecoderAlt.decrypt2(new byte[]{}, 193), mediaId);
        String posId = array.toString();
        event.put(StringDecryptor.decrypt2(new byte[]{}, 184), posId);
        AdReport report = new AdReport(AdReport.buildContent(StringDecryptor.decrypt2(new byte[]{}, 197), event), ByteDecoderAlt.decrypt2(new byte[]{}, 77));
        report.setSourceId(mediaId);
        sendReport(report);
    }

}
