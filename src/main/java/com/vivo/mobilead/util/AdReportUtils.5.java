package com.vivo.mobilead.util;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.text.TextUtils;
import android.util.Base64;

import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.db.AdReport;
import com.vivo.mobilead.cache.AdCacheManager;
import com.vivo.mobilead.cachemodel.AdCacheEntry;
import com.vivo.mobilead.manager.AdManager;
import com.vivo.mobilead.model.AdParams2;

import java.util.HashMap;
import java.util.Map;

// Builds ad report parameter maps and sends them.
public class AdReportUtils {

    public static void reportAdEvent(AdParams2 adParams, AdItem adItem, int type, int errorCode,
        String msg, String slotId, int loadType, long elapsedTime, String tagId, int retryCount) {
        if (adItem == null) {
            return;
        }
        adItem.setEndTime(System.currentTimeMillis());
        Map<String, String> reportParams = new HashMap<>();
        reportParams.put(StringDecryptor.decrypt(new byte[]{}, 123), ByteDecoderAlt.decode(new byte[]{}, 163));
        reportParams.put(ByteDecoderAlt.decode(new byte[]{}, 90), slotId);
        reportParams.put(ByteDecoderAlt.decode(new byte[]{}, 179), adItem.getTitle());
        reportParams.put(StringDecryptor.decrypt(new byte[]{}, 206), adItem.getSlotId());
        reportParams.put(ByteDecoderAlt.decode(new byte[]{}, 185), String.valueOf(elapsedTime));
        reportParams.put(StringDecryptor.decrypt(new byte[]{}, 191), String.valueOf(retryCount));
        reportParams.put(StringDecryptor.decrypt(new byte[]{}, 88), tagId);
        reportParams.put(StringDecryptor.decrypt(new byte[]{}, 188), String.valueOf(adItem.getExtraInfo().getValue()));
        String adid;
        if (adItem.getFeedback() != null) {
            reportParams.put(ByteDecoderAlt.decode(new byte[]{}, 167), String.valueOf(1));
            adid = adItem.getFeedback().getId();
            reportParams.put(ByteDecoderAlt.decode(new byte[]{}, 203), adid);
        } else if (adItem.getImageInfo() != null) {
            adid = adItem.getImageInfo().getId();
            reportParams.put(ByteDecoderAlt.decode(new byte[]{}, 251), adid);
        }
        if (adItem.getAdType() == 2) {
            reportParams.put(StringDecryptor.decrypt(new byte[]{}, 14), String.valueOf(type));
            if (type == 2) {
                reportParams.put(StringDecryptor.decrypt(new byte[]{}, 82), String.valueOf(errorCode));
            }
            reportParams.put(StringDecryptor.decrypt(new byte[]{}, 110), adItem.isReported() ? String.valueOf(2) : String.valueOf(1));
        }
        if (adItem.isReported()) {
            AdInfo adInfo = adItem.getMainItem();
            if (adInfo != null && adInfo.isValid()) {
                String title = adInfo.getTitle();
                title = Base64.encodeToString(title.getBytes(), Base64.NO_WRAP);
                reportParams.put(ByteDecoderAlt.decode(new byte[]{}, 62), title);
            }
        }
        if (adParams != null) {
            reportParams.put(ByteDecoderAlt.decode(new byte[]{}, 132), String.valueOf(adParams.width));
            reportParams.put(ByteDecoderAlt.decode(new byte[]{}, 57), String.valueOf(adParams.height));
            reportParams.put(ByteDecoderAlt.decode(new byte[]{}, 245), String.valueOf(adParams.duration));
            reportParams.put(StringDecryptor.decrypt(new byte[]{}, 39), adParams.encToken);
            reportParams.put(ByteDecoderAlt.decode(new byte[]{}, 123), adParams.debug);
            reportParams.put(StringDecryptor.decrypt(new byte[]{}, 130), adParams.appKey);
            reportParams.put(ByteDecoderAlt.decode(new byte[]{}, 117), adParams.appSign);
            reportParams.put(ByteDecoderAlt.decode(new byte[]{}, 234), adParams.packageName);
            reportParams.put(ByteDecoderAlt.decode(new byte[]{}, 14), String.valueOf(adParams.clientVersion));
        }
        reportParams.put(StringDecryptor.decrypt(new byte[]{}, 38), String.valueOf(adItem.getCountdown()));
        adid = String.valueOf(getAdStyle(adItem));
        reportParams.put(ByteDecoderAlt.decode(new byte[]{}, 74), adid);
        long currentTime = System.currentTimeMillis();
        adid = String.valueOf(currentTime - getStartTime(adItem.getExtraId()));
        reportParams.put(ByteDecoderAlt.decode(new byte[]{}, 99), adid);
        adid = String.valueOf(currentTime - adItem.getLoadTime());
        reportParams.put(StringDecryptor.decrypt(new byte[]{}, 189), adid);
        ReportParamsFiller.fill(adItem, reportParams);
        CommonParams.appendTo(reportParams);
        AdReport report = new AdReport(AdReport.appendParams(StringDecryptor.decrypt(new byte[]{}, 199), reportParams),
            ByteDecoderAlt.decode(new byte[]{}, 39));
        report.setClickUrl(adItem.getName());
        report.setAdToken(adItem.getExtraId());
        report.setTitle(msg);
        sendReport(report);
    }

    public static void reportAdElapsed(AdItem adItem, long elapsedTime, int loadType, String slotId, String title) {
        if (adItem == null) {
            return;
        }
        Map<String, String> reportParams = new HashMap<>();
        reportParams.put(StringDecryptor.decrypt(new byte[]{}, 135), StringDecryptor.decrypt(new byte[]{}, 34));
        reportParams.put(ByteDecoderAlt.decode(new byte[]{}, 214), slotId);
        reportParams.put(ByteDecoderAlt.decode(new byte[]{}, 62), adItem.getTitle());
        if (adItem.getImageInfo() != null) {
            String adid = adItem.getImageInfo().getId();
            reportParams.put(StringDecryptor.decrypt(new byte[]{}, 197), adid);
        }
        reportParams.put(ByteDecoderAlt.decode(new byte[]{}, 183), String.valueOf(adItem.getElapsedTime()));
        reportParams.put(ByteDecoderAlt.decode(new byte[]{}, 141), String.valueOf(elapsedTime));
        reportParams.put(ByteDecoderAlt.decode(new byte[]{}, 22), String.valueOf(adItem.getCountdown()));
        reportParams.put(StringDecryptor.decrypt(new byte[]{}, 36), adItem.getSlotId());
        reportParams.put(StringDecryptor.decrypt(new byte[]{}, 55), String.valueOf(loadType));
        reportParams.put(ByteDecoderAlt.decode(new byte[]{}, 196), String.valueOf(System.currentTimeMillis() - adItem.getEndTime()));
        reportParams.put(StringDecryptor.decrypt(new byte[]{}, 198), String.valueOf(System.currentTimeMillis() - getStartTime(adItem.getExtraId())));
        ReportExtrasHelper.appendAdExtras(adItem, reportParams);
        AdReport report = new AdReport(AdReport.appendParams(ByteDecoderAlt.decode(new byte[]{}, 11), reportParams),
            StringDecryptor.decrypt(new byte[]{}, 49));
        report.setAdToken(adItem.getExtraId());
        report.setTitle(title);
        report.setImageUrl(slotId);
        sendReport(report);
    }

    public static void reportAdLoad(AdItem adItem, String title, String imgSrc, String source, String slotId) {
        if (adItem == null) {
            return;
        }
        Map<String, String> reportParams = new HashMap<>();
        if (!TextUtils.isEmpty(slotId)) {
            AdCacheEntry adCacheEntry = AdCacheManager.getInstance().getEntry(slotId);
            if (adCacheEntry != null) {
                boolean isReady = AdManager.getInstance().isCacheEnabled() && !TextUtils.isEmpty(AdCacheManager.getInstance().getCachedData(slotId));
                String value = String.valueOf(isReady ? 1 : 0);
                reportParams.put(StringDecryptor.decrypt(new byte[]{}, 192), value);
                value = String.valueOf(adCacheEntry.preloadCount);
                reportParams.put(ByteDecoderAlt.decode(new byte[]{}, 80), value);
                value = String.valueOf(adCacheEntry.cacheSize);
                reportParams.put(StringDecryptor.decrypt(new byte[]{}, 104), value);
            }
        }
        reportParams.put(StringDecryptor.decrypt(new byte[]{}, 249), ByteDecoderAlt.decode(new byte[]{}, 59));
        reportParams.put(ByteDecoderAlt.decode(new byte[]{}, 190), imgSrc);
        reportParams.put(StringDecryptor.decrypt(new byte[]{}, 25), adItem.getTitle());
        reportParams.put(StringDecryptor.decrypt(new byte[]{}, 141), adItem.getSlotId());
        String adid = adItem.getFeedback() != null ? adItem.getFeedback().getId() : "";
        reportParams.put(ByteDecoderAlt.decode(new byte[]{}, 64), adid);
        reportParams.put(StringDecryptor.decrypt(new byte[]{}, 209), String.valueOf(adItem.getCountdown()));
        reportParams.put(ByteDecoderAlt.decode(new byte[]{}, 117), source);
        adid = String.valueOf(adItem.getExtraInfo() == null ? -1 : adItem.getExtraInfo().getValue());
        reportParams.put(ByteDecoderAlt.decode(new byte[]{}, 21), adid);
        ReportExtrasHelper.appendAdExtras(adItem, reportParams);
        AdReport report = new AdReport(AdReport.appendParams(StringDecryptor.decrypt(new byte[]{}, 57), reportParams),
            StringDecryptor.decrypt(new byte[]{}, 103));
        report.setClickUrl(adItem.getName());
        report.setAdToken(adItem.getExtraId());
        report.setTitle(title);
        report.setImageUrl(imgSrc);
        sendReport(report);
    }

    public static void reportAdDetail(AdParams2 adParams, AdItem adItem, int eventType, int subEvent,
        int extraInt, int retryCount, String title, String positionId, int mode) {
        reportAdDetail(adParams, adItem, eventType, subEvent, extraInt, retryCount, title, positionId, mode, null);
    }
}
