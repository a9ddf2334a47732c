package com.vivo.mobilead.util;

import strings.decode.table.cipher.core.KeyedStringDecoder;
import strings.decode.table.cipher.core.StringDecoder;
import android.util.Base64;

import com.vivo.ad.model.AdAppPackage;
import com.vivo.ad.model.AdEntity;
import com.vivo.ad.model.AdItemData;
import com.vivo.ad.model.InteractInfo;
import com.vivo.mobilead.info.config.AdConfig;
import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.model.AdParams;
import com.vivo.mobilead.report.ReportEvent;
import com.vivo.mobilead.report.ReportSender;

import java.util.HashMap;
import java.util.Map;

public class AdReportUtils {

    public static void reportAdAction(AdParams adParams, AdItemData adItem, int duration, int download_state, int click_source, int down_x, String position_id, String token, int down_y, Map<String, String> stat) {
        if (adItem == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        if (stat != null) {
            map.putAll(stat);
        }
        map.put(StringDecoder.decrypt2(new byte[]{}, 151), KeyedStringDecoder.decrypt2(new byte[]{}, 32));
        map.put(KeyedStringDecoder.decrypt2(new byte[]{}, 148), position_id);
        map.put(StringDecoder.decrypt2(new byte[]{}, 18), adItem.getAdId());
        map.put(StringDecoder.decrypt2(new byte[]{}, 89), adItem.getToken());
        if (adItem.getVideo() != null) {
            map.put(KeyedStringDecoder.decrypt2(new byte[]{}, 103), adItem.getVideo().getVideoId());
            map.put(StringDecoder.decrypt2(new byte[]{}, 62), String.valueOf(1));
        } else if (adItem.getImage() != null) {
            map.put(KeyedStringDecoder.decrypt2(new byte[]{}, 121), adItem.getImage().getImageId());
        }
        map.put(StringDecoder.decrypt2(new byte[]{}, 140), String.valueOf(adItem.getAdStyle()));
        map.put(StringDecoder.decrypt2(new byte[]{}, 29), String.valueOf(duration));
        map.put(KeyedStringDecoder.decrypt2(new byte[]{}, 151), String.valueOf(download_state));
        map.put(KeyedStringDecoder.decrypt2(new byte[]{}, 168), String.valueOf(click_source));
        map.put(StringDecoder.decrypt2(new byte[]{}, 250), String.valueOf(down_x));
        map.put(KeyedStringDecoder.decrypt2(new byte[]{}, 79), String.valueOf(down_y));
        map.put(KeyedStringDecoder.decrypt2(new byte[]{}, 180), String.valueOf(AdConfig.sdkVersion));
        if (adItem.hasAppPackage()) {
            AdAppPackage mDPkgInfo = adItem.getAppPackage();
            if (mDPkgInfo != null && mDPkgInfo.isValid()) {
                map.put(StringDecoder.decrypt2(new byte[]{}, 50), Base64.encodeToString(mDPkgInfo.getInfo().getBytes(), 2));
            }
        }
        // only types 1 and 2 are shifted up by one, anything else reports 1
        int subMDType = 1;
        if (!(adItem.getAdEntity() == null || adItem.getAdEntity().getDownloadConfig() == null)) {
            int mDType = adItem.getAdEntity().getDownloadConfig().getType();
            if (mDType == 1 || mDType == 2) {
                subMDType = mDType + 1;
            } else {
                subMDType = 1;
            }
        }
        map.put(KeyedStringDecoder.decrypt2(new byte[]{}, 153), String.valueOf(subMDType));
        map.put(KeyedStringDecoder.decrypt2(new byte[]{}, 88), String.valueOf(adItem.getAdType()));
        map.put(StringDecoder.decrypt2(new byte[]{}, 211), String.valueOf(adItem.getExtraInfo() == null ? -1 : adItem.getExtraInfo().getCode()));
        InteractInfo interact = adItem.getInteractInfo();
        if (interact != null && interact.isSupported() && interact.isEnabled()) {
            map.put(KeyedStringDecoder.decrypt2(new byte[]{}, 68), interact.getId());
            map.put(StringDecoder.decrypt2(new byte[]{}, 78), interact.getName());
            map.put(StringDecoder.decrypt2(new byte[]{}, 116), String.valueOf(interact.getType()));
        }
        long current = System.currentTimeMillis();
        map.put(KeyedStringDecoder.decrypt2(new byte[]{}, 166), String.valueOf(current - getRequestTime(adItem.getRequestId())));
        map.put(StringDecoder.decrypt2(new byte[]{}, 207), String.valueOf(current - adItem.getLoadTime()));
        AdEntity dataParams = adItem.getAdEntity();
        if (dataParams != null) {
            map.put(StringDecoder.decrypt2(new byte[]{}, 170),
                    String.valueOf(adItem.isCached() ? System.currentTimeMillis() - adItem.getStartTime() : dataParams.getElapsedTime()));
        }
        AdDecorationUtils.fillParams(adItem, map);
        ReportExtrasHelper.addExtras(adItem, map);
        CommonReportParams.fill(map);
        if (adParams != null) {
            map.put(StringDecoder.decrypt2(new byte[]{}, 142), String.valueOf(adParams.screenType));
            map.put(KeyedStringDecoder.decrypt2(new byte[]{}, 230), String.valueOf(adParams.orientation));
            map.put(KeyedStringDecoder.decrypt2(new byte[]{}, 34), String.valueOf(adParams.fetchType));
            map.put(StringDecoder.decrypt2(new byte[]{}, 96), adParams.mediaId);
            map.put(KeyedStringDecoder.decrypt2(new byte[]{}, 253), adParams.mediaName);
            map.put(StringDecoder.decrypt2(new byte[]{}, 17), adParams.pageId);
            map.put(KeyedStringDecoder.decrypt2(new byte[]{}, 114), adParams.pageName);
            map.put(KeyedStringDecoder.decrypt2(new byte[]{}, 137), adParams.extra);
            map.put(KeyedStringDecoder.decrypt2(new byte[]{}, 27), String.valueOf(adParams.adCount));
            map.put(KeyedStringDecoder.decrypt2(new byte[]{}, 165), (AdCheckUtil.isAppAd(adItem) ? StringDecoder.decrypt2(new byte[]{}, 148) : KeyedStringDecoder.decrypt2(new byte[]{}, 85)));
        }
        ReportEvent adEvent = new ReportEvent(ReportEvent.buildUrl(KeyedStringDecoder.decrypt2(new byte[]{}, 83), map), KeyedStringDecoder.decrypt2(new byte[]{}, 168));
        adEvent.setSourceId(adItem.getSourceId());
        adEvent.setRequestId(adItem.getRequestId());
        adEvent.setPositionId(token);
        adEvent.setReportType(adItem.getReportType());
        sendEvent(adEvent);
    }

    public static void reportModuleEvent(AdItemData adItem, String module, String subType, String position_id) {
        if (adItem == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(StringDecoder.decrypt2(new byte[]{}, 214), KeyedStringDecoder.decrypt2(new byte[]{}, 200));
        map.put(StringDecoder.decrypt2(new byte[]{}, 199), module);
        map.put(StringDecoder.decrypt2(new byte[]{}, 98), subType);
        if (adItem.getVideo() != null) {
            map.put(KeyedStringDecoder.decrypt2(new byte[]{}, 170), adItem.getVideo().getVideoId());
        }
        map.put(StringDecoder.decrypt2(new byte[]{}, 37), adItem.getToken());
        map.put(StringDecoder.decrypt2(new byte[]{}, 234), adItem.getAdId());
        map.put(KeyedStringDecoder.decrypt2(new byte[]{}, 153), String.valueOf(adItem.getAdStyle()));
        map.put(KeyedStringDecoder.decrypt2(new byte[]{}, 43), String.valueOf(adItem.getExtraInfo() == null ? -1 : adItem.getExtraInfo().getCode()));
        ReportEvent adEvent = new ReportEvent(ReportEvent.buildUrl(KeyedStringDecoder.decrypt2(new byte[]{}, 154), map), KeyedStringDecoder.decrypt2(new byte[]{}, 245));
        adEvent.setSourceId(adItem.getSourceId());
        adEvent.setRequestId(adItem.getRequestId());
        adEvent.setPositionId(position_id);
        adEvent.setModule(module);
        sendEvent(adEvent);
    }

    public static void reportAppState(AdItemData adItem, int clickReportIndex, int windowReportExposure, int pkgVersion, String position_id, String from) {
        if (adItem == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(StringDecoder.decrypt2(new byte[]{}, 234), KeyedStringDecoder.decrypt2(new byte[]{}, 210));
        map.put(KeyedStringDecoder.decrypt2(new byte[]{}, 67), from);
        map.put(StringDecoder.decrypt2(new byte[]{}, 48), adItem.getAdId());
        map.put(StringDecoder.decrypt2(new byte[]{}, 172), adItem.getToken());
        map.put(StringDecoder.decrypt2(new byte[]{}, 177), ReportExtrasHelper.getMaterialType(adItem));
        map.put(StringDecoder.decrypt2(new byte[]{}, 186), String.valueOf(adItem.getAdStyle()));
        map.put(StringDecoder.decrypt2(new byte[]{}, 237), String.valueOf(clickReportIndex));
        if (windowReportExposure > 0) {
            map.put(StringDecoder.decrypt2(new byte[]{}, 123), String.valueOf(windowReportExposure));
        }
        map.put(KeyedStringDecoder.decrypt2(new byte[]{}, 72), String.valueOf(adItem.getExtraInfo() == null ? -1 : adItem.getExtraInfo().getCode()));
        map.put(StringDecoder.decrypt2(new byte[]{}, 213), String.valueOf(pkgVersion));
        ReportEvent adEvent = new ReportEvent(ReportEvent.buildUrl(StringDecoder.decrypt2(new byte[]{}, 90), map), KeyedStringDecoder.decrypt2(new byte[]{}, 6));
        adEvent.setSourceId(adItem.getSourceId());
        adEvent.setRequestId(adItem.getRequestId());
        adEvent.setPositionId(position_id);
        adEvent.setModule(from);
        sendEvent(adEvent);
    }

    public static void reportAppFront(String position_id, AdItemData adItem, int isAppFront, int reason, String module) {
        if (adItem != null) {
            Map<String, String> map = new HashMap<>();
            map.put(StringDecoder.decrypt2(new byte[]{}, 203), KeyedStringDecoder.decrypt2(new byte[]{}, 90));
            map.put(KeyedStringDecoder.decrypt2(new byte[]{}, 50), position_id);
            map.put(KeyedStringDecoder.decrypt2(new byte[]{}, 145), adItem.getToken());
            map.put(KeyedStringDecoder.decrypt2(new byte[]{}, 0), adItem.getAdId());
            map.put(KeyedStringDecoder.decrypt2(new byte[]{}, 22), String.valueOf(isAppFront));
            if (isAppFront == 0) {
                map.put(KeyedStringDecoder.decrypt2(new byte[]{}, 158), module);
                map.put(StringDecoder.decrypt2(new byte[]{}, 184), String.valueOf(reason));
            }
            InteractInfo interact = adItem.getInteractInfo();
            if (interact != null) {
                map.put(KeyedStringDecoder.decrypt2(new byte[]{}, 232), interact.getId());
                map.put(StringDecoder.decrypt2(new byte[]{}, 79), interact.getName());
                map.put(KeyedStringDecoder.decrypt2(new byte[]{}, 65), String.valueOf(interact.getType()));
            }
            ReportEvent adEvent = new ReportEvent(ReportEvent.buildUrl(KeyedStringDecoder.decrypt2(new byte[]{}, 52), map), StringDecoder.decrypt2(new byte[]{}, 127));
            adEvent.setSourceId(adItem.getSourceId());
            adEvent.setRequestId(adItem.getRequestId());
            adEvent.setModule(position_id);
            sendEvent(adEvent);
        }
    }

    public static void reportClickDetail(AdItemData adItem, String clickInfo, String placeId, int click_source, int down_x, int down_y, int up_x, long double_click, int cost_time) {
        Map<String, String> map = new HashMap<>();
        map.put(StringDecoder.decrypt2(new byte[]{}, 128), KeyedStringDecoder.decrypt2(new byte[]{}, 174));
        map.put(KeyedStringDecoder.decrypt2(new byte[]{}, 42), placeId);
        map.put(StringDecoder.decrypt2(new byte[]{}, 135), String.valueOf(click_source));
        map.put(KeyedStringDecoder.decrypt2(new byte[]{}, 36), String.valueOf(down_x));
        map.put(StringDecoder.decrypt2(new byte[]{}, 254), String.valueOf(down_y));
        map.put(KeyedStringDecoder.decrypt2(new byte[]{}, 213), String.valueOf(up_x));
        map.put(KeyedStringDecoder.decrypt2(new byte[]{}, 130), clickInfo);
        map.put(KeyedStringDecoder.decrypt2(new byte[]{}, 122), String.valueOf(double_click));
        AdEntity dataParams = adItem.getAdEntity();
        if (dataParams != null) {
            map.put(KeyedStringDecoder.decrypt2(new byte[]{}, 216),
                    String.valueOf(adItem.isCached() ? System.currentTimeMillis() - adItem.getStartTime() : dataParams.getElapsedTime()));
        }
        CommonReportParams.fill(map);
        map.put(StringDecoder.decrypt2(new byte[]{}, 51), String.valueOf(AdParamsFiller.convert(cost_time)));
        ReportEvent adEvent = new ReportEvent(ReportEvent.buildUrl(KeyedStringDecoder.decrypt2(new byte[]{}, 241), map), StringDecoder.decrypt2(new byte[]{}, 107));
        adEvent.setModule(placeId);
        sendEvent(adEvent);
    }

    // hands the event to both the sender and the report manager
    private static void sendEvent(ReportEvent adEvent) {
        if (adEvent == null) {
            return;
        }
        ReportSender.getInstance().send(adEvent);
        ReportManager.getInstance().report(adEvent);
    }

    public static void reportSimple(String reqId) {
        Map<String, String> map = new HashMap<>();
        map.put(StringDecoder.decrypt2(new byte[]{}, 67), StringDecoder.decrypt2(new byte[]{}, 73));
        map.put(StringDecoder.decrypt2(new byte[]{}, 122), StringDecoder.decrypt2(new byte[]{}, 229));
        ReportEvent adEvent = new ReportEvent(ReportEvent.buildUrl(KeyedStringDecoder.decrypt2(new byte[]{}, 19), map), KeyedStringDecoder.decrypt2(new byte[]{}, 222));
        adEvent.setPositionId(reqId);
        adEvent.setModule(KeyedStringDecoder.decrypt2(new byte[]{}, 36));
        sendEvent(adEvent);
    }
}
