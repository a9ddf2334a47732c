package com.vivo.mobilead.util;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;
import app.info.AppInfoRegistry;

import android.text.TextUtils;
import android.util.Base64;

import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.Announcement;
import com.vivo.mobilead.model.AdParams2;
import com.vivo.mobilead.config.JsonParser2;
import com.vivo.mobilead.db.AdReport;

import java.util.HashMap;
import java.util.Map;

public class AdReportUtils {

    public static void reportEvent(
            String event,
            String reportUrl,
            String adId,
            String token,
            int type,
            String subToken,
            boolean binat,
            String startTime) {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecryptor.decrypt2(new byte[] {}, 158), StringDecryptor.decrypt2(new byte[] {}, 46));
        params.put(StringDecryptor.decrypt2(new byte[] {}, 148), event);
        if (binat) {
            params.put(ByteDecoderAlt.decode(new byte[] {}, 242), reportUrl);
        } else {
            params.put(ByteDecoderAlt.decode(new byte[] {}, 184), reportUrl);
        }
        if (startTime != null) {
            params.put(StringDecryptor.decrypt2(new byte[] {}, 67), startTime);
        }
        params.put(StringDecryptor.decrypt2(new byte[] {}, 64), subToken);
        String duration = String.valueOf(System.currentTimeMillis() - getStartTime(adId));
        params.put(ByteDecoderAlt.decode(new byte[] {}, 118), duration);
        String adPosId = String.valueOf(com.vivo.mobilead.manager.AdContextHolder.getInstance().getState());
        params.put(StringDecryptor.decrypt2(new byte[] {}, 194), adPosId);
        String typeValue = String.valueOf(type);
        params.put(StringDecryptor.decrypt2(new byte[] {}, 18), typeValue);
        sendReport(adId, token, null, null, params);
    }

    public static void reportAppStatus(String eventName, final int status) {
        reportAppInfo3(eventName, status, 2);
    }

    public static void reportAppInfo3(String event,
                                      final int status,
                                      final int areaNum) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put(ByteDecoderAlt.decode(new byte[] {}, 190), ByteDecoderAlt.decode(new byte[] {}, 39));
            params.put(ByteDecoderAlt.decode(new byte[] {}, 25), event);
            params.put(StringDecryptor.decrypt2(new byte[] {}, 87), AppInfoRegistry.getInstance().getAppInfo(areaNum).getAppId());
            params.put(ByteDecoderAlt.decode(new byte[] {}, 175), String.valueOf(status));
            params.put(StringDecryptor.decrypt2(new byte[] {}, 144), AppInfoRegistry.getInstance().getAppInfo(areaNum).getPackageName());
            params.put(StringDecryptor.decrypt2(new byte[] {}, 134), AppInfoRegistry.getInstance().getAppInfo(areaNum).getVersionName());
            params.put(StringDecryptor.decrypt2(new byte[] {}, 169), AppInfoRegistry.getInstance().getAppInfo(areaNum).getVersionCode());
            params.put(StringDecryptor.decrypt2(new byte[] {}, 149), String.valueOf(areaNum));

            String url = AdReport.appendParams(StringDecryptor.decrypt2(new byte[] {}, 59), params);
            AdReport report = new AdReport(url, ByteDecoderAlt.decode(new byte[] {}, 245));
            submitReport(report);
        } catch (Exception e) {
            // ignored
        }
    }

    public static void reportEventWithVersion(String event,
                                              String reportUrl,
                                              String adId,
                                              int slotNumber,
                                              String reportId,
                                              String token,
                                              String subToken,
                                              String startTime,
                                              String extra,
                                              boolean sdkKey) {
        reportDetailEvent(event, reportUrl, adId, String.valueOf(slotNumber), reportId, token, subToken, startTime, extra, -999, 1, sdkKey);
    }

    public static void reportDetailEvent(String event,
                                         String reportUrl,
                                         String hl,
                                         String slotNumber,
                                         String token,
                                         String s,
                                         String subToken,
                                         String startTime,
                                         String extra,
                                         final int t,
                                         final int u,
                                         boolean bool) {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecryptor.decrypt2(new byte[] {}, 211), ByteDecoderAlt.decode(new byte[] {}, 17));
        params.put(ByteDecoderAlt.decode(new byte[] {}, 190), event);
        if (bool) {
            params.put(StringDecryptor.decrypt2(new byte[] {}, 144), TextUtils.isEmpty(slotNumber) ? ByteDecoderAlt.decode(new byte[] {}, 164) : slotNumber);
        } else {
            params.put(StringDecryptor.decrypt2(new byte[] {}, 109), slotNumber);
            params.put(StringDecryptor.decrypt2(new byte[] {}, 210), hl);
        }
        params.put(ByteDecoderAlt.decode(new byte[] {}, 127), reportUrl);
        params.put(ByteDecoderAlt.decode(new byte[] {}, 51), s);
        params.put(StringDecryptor.decrypt2(new byte[] {}, 35), token);
        params.put(StringDecryptor.decrypt2(new byte[] {}, 103), extra);
        if (-999 != t) {
            params.put(StringDecryptor.decrypt2(new byte[] {}, 87), String.valueOf(t));
        }
        String duration = String.valueOf(System.currentTimeMillis() - getStartTime(startTime));
        params.put(ByteDecoderAlt.decode(new byte[] {}, 200), duration);
        String parsed = String.valueOf(parseDuration(event));
        params.put(StringDecryptor.decrypt2(new byte[] {}, 18), parsed);
        String source = String.valueOf(u);
        params.put(StringDecryptor.decrypt2(new byte[] {}, 201), source);
        sendReport(startTime, subToken, null, null, params);
    }

    public static void reportAdInfo(final AdItem adItem,
                                    final int toastShown,
                                    String startTime) {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecryptor.decrypt2(new byte[] {}, 196), ByteDecoderAlt.decode(new byte[] {}, 247));
        String name = adItem.getAdId();
        params.put(StringDecryptor.decrypt2(new byte[] {}, 41), name);
        String hl = adItem.getToken();
        params.put(StringDecryptor.decrypt2(new byte[] {}, 183), hl);
        String title = adItem.getPositionId();
        params.put(ByteDecoderAlt.decode(new byte[] {}, 230), title);
        String duration = String.valueOf(adItem.getAdType());
        params.put(StringDecryptor.decrypt2(new byte[] {}, 101), duration);
        if (adItem.getVideo() != null) {
            String dk_fun = adItem.getVideo().getVideoId();
            params.put(ByteDecoderAlt.decode(new byte[] {}, 118), dk_fun);
        } else if (adItem.getMaterial() != null) {
            String cacheKey = adItem.getMaterial().getMaterialId();
            params.put(StringDecryptor.decrypt2(new byte[] {}, 99), cacheKey);
        }
        Announcement model = adItem.getAnnouncement();
        if (model != null) {
            String s = String.valueOf(model.getStatus());
            params.put(ByteDecoderAlt.decode(new byte[] {}, 57), s);
            String sourceType = model.getSource();
            params.put(ByteDecoderAlt.decode(new byte[] {}, 147), sourceType);
        }
        String parsedDuration = String.valueOf(toastShown);
        params.put(StringDecryptor.decrypt2(new byte[] {}, 147), parsedDuration);
        params.put(StringDecryptor.decrypt2(new byte[] {}, 173), startTime);

        AdReport report = new AdReport(AdReport.appendParams(StringDecryptor.decrypt2(new byte[] {}, 8), params), ByteDecoderAlt.decode(new byte[] {}, 188));
        report.setPlacementId(adItem.getPlacementId());
        report.setRequestId(adItem.getRequestId());
        report.setAdId(adItem.getAdId());
        submitReport(report);
    }

    public static void reportAdTiming(final AdItem adItem,
                                      String page,
                                      String adId,
                                      String name,
                                      String startTime,
                                      long totalTime,
                                      long minHeight,
                                      long maxHeight) {
        Map<String, String> map = new HashMap<>();
        map.put(ByteDecoderAlt.decode(new byte[] {}, 178), StringDecryptor.decrypt2(new byte[] {}, 70));
        String duration = String.valueOf(adItem.getAdType());
        map.put(StringDecryptor.decrypt2(new byte[] {}, 17), duration);
        map.put(ByteDecoderAlt.decode(new byte[] {}, 172), adId);
        map.put(StringDecryptor.decrypt2(new byte[] {}, 14), page);
        String duration2 = adItem.getPositionId();
        map.put(StringDecryptor.decrypt2(new byte[] {}, 1), duration2);
        String scale = String.valueOf(totalTime);
        map.put(ByteDecoderAlt.decode(new byte[] {}, 6), scale);
        String minW = String.valueOf(minHeight);
        map.put(StringDecryptor.decrypt2(new byte[] {}, 155), minW);
        String maxW = String.valueOf(maxHeight);
        map.put(ByteDecoderAlt.decode(new byte[] {}, 9), maxW);

        if (adItem.getVideo() != null) {
            String dk_fun = adItem.getVideo().getVideoId();
            map.put(StringDecryptor.decrypt2(new byte[] {}, 210), dk_fun);
        }

        sendReport(startTime, name, null, null, map);
    }

    public static long getStartTime(String startTime) {
        long start = -1;
        if (!TextUtils.isEmpty(startTime)) {
            String separator = StringDecryptor.decrypt2(new byte[] {}, 111);
            String[] splits = startTime.split(separator);
            if (splits != null && splits.length > 0) {
                if (!TextUtils.isEmpty(splits[0])) {
                    try {
                        start = Long.parseLong(splits[0]);
                    } catch (NumberFormatException e) {
                        start = -1;
                    }
                }
            }
        }
        return start;
    }

    public static void reportAdDetail(final AdItem adItem, AdParams2 adParams) {
        if (null == adItem) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(StringDecryptor.decrypt2(new byte[] {}, 112), ByteDecoderAlt.decode(new byte[] {}, 199));
        String duration = adItem.getPositionId();
        params.put(StringDecryptor.decrypt2(new byte[] {}, 46), duration);
        if (adItem.getVideo() != null) {
            String dk_fun = adItem.getVideo().getVideoId();
            params.put(ByteDecoderAlt.decode(new byte[] {}, 67), dk_fun);
        } else if (adItem.getMaterial() != null) {
            String cacheKey = adItem.getMaterial().getMaterialId();
            params.put(ByteDecoderAlt.decode(new byte[] {}, 222), cacheKey);
        }
        String name = adItem.getToken();
        params.put(StringDecryptor.decrypt2(new byte[] {}, 165), name);
        String sdkKey = String.valueOf(adItem.getAppEntry() == null ? -1 : adItem.getAppEntry().getState());
        params.put(StringDecryptor.decrypt2(new byte[] {}, 54), sdkKey);
        String encodeType = String.valueOf(adItem.getAdType());
        params.put(ByteDecoderAlt.decode(new byte[] {}, 51), encodeType);
        int clickMode = 1;
        String name2 = "";
        if (null != adParams) {
            String productId = String.valueOf(adParams.loadMode);
            params.put(StringDecryptor.decrypt2(new byte[] {}, 167), productId);
            String imgUrl = String.valueOf(adParams.showMode);
            params.put(StringDecryptor.decrypt2(new byte[] {}, 112), imgUrl);
            String adId = String.valueOf(adParams.adCount);
            params.put(StringDecryptor.decrypt2(new byte[] {}, 120), adId);
            String pN = String.valueOf(adParams.retryCount);
            params.put(StringDecryptor.decrypt2(new byte[] {}, 70), pN);
            String timeOut = String.valueOf(adParams.timeout);
            params.put(StringDecryptor.decrypt2(new byte[] {}, 65), timeOut);
            String imp_beat = adParams.isPreload ? String.valueOf(2) : String.valueOf(1);
            params.put(StringDecryptor.decrypt2(new byte[] {}, 122), imp_beat);
            String videoTp = String.valueOf(adParams.videoType);
            params.put(ByteDecoderAlt.decode(new byte[] {}, 223), videoTp);
            String deepL = String.valueOf(adParams.deepLinkType);
            params.put(ByteDecoderAlt.decode(new byte[] {}, 211), deepL);
            String mobile_no = adParams.extraInfo;
            params.put(StringDecryptor.decrypt2(new byte[] {}, 77), mobile_no);
            name2 = adParams.requestToken;
            String deviceId = adParams.deviceId;
            params.put(ByteDecoderAlt.decode(new byte[] {}, 75), deviceId);
            AdUtils.putReportParams(adParams, params, adItem.getRenderConfig());
        }

        if (adItem.getAnnouncement() != null) {
            String sn_log = adItem.getAnnouncement().getExtra();
            params.put(StringDecryptor.decrypt2(new byte[] {}, 243), sn_log);
        }
        String value = String.valueOf(JsonParser2.AdConfig.status);
        params.put(StringDecryptor.decrypt2(new byte[] {}, 242), value);
        String value2 = String.valueOf(adItem.getSubType());
        params.put(ByteDecoderAlt.decode(new byte[] {}, 55), value2);

        if (adItem.getMaterialType() == 2) {
            boolean isAutoPlay = adItem.isAutoPlay();
            String autoPlayValue = isAutoPlay ? String.valueOf(2) : String.valueOf(1);
            params.put(StringDecryptor.decrypt2(new byte[] {}, 50), autoPlayValue);

            if (adItem.isAutoPlay()) {
                AdInfo adInfo = adItem.getAdInfo();
                if (adInfo != null && adInfo.isEnabled()) {
                    String name4 = adInfo.getContent();
                    String name5 = Base64.encodeToString(name4.getBytes(), 2);
                    params.put(StringDecryptor.decrypt2(new byte[] {}, 152), name5);
                }
            }
        }

        if (adItem.getAnnouncement() != null && !TextUtils.isEmpty(adItem.getAnnouncement().getSource())) {
            String valueOf = String.valueOf(adItem.getSourceLevel());
            params.put(StringDecryptor.decrypt2(new byte[] {}, 219), valueOf);
        }
        if (adItem.getRenderConfig() != null && adItem.getRenderConfig().getClickConfig() != null) {
            int encoded_type = adItem.getRenderConfig().getClickConfig().getMode();
            if (encoded_type == 1 || encoded_type == 2) {
                clickMode = 1 + encoded_type;
            }
        }
        String evt_no = String.valueOf(clickMode);
        params.put(StringDecryptor.decrypt2(new byte[] {}, 198), evt_no);
        String desc = String.valueOf((System.currentTimeMillis() - getStartTime(adItem.getRequestId())));
        params.put(ByteDecoderAlt.decode(new byte[] {}, 223), desc);

        AdDecorationUtils.fillAdInfo(adItem, params);
        AdDisplayUtils.fillTrackingParams(adItem, params);
        CommonReportParams.addCommonParams(params);
        sendReport(adItem.getRequestId(), adItem.getPlacementId(), name2, null, params);
    }

    public static void reportAdExposure(final AdItem adItem,
                                        String startTime,
                                        String sessionId,
                                        int trackTime,
                                        int preloadMaxHeight,
                                        int preloadMinHeight,
                                        int preloadTotalTime,
                                        long totalDuration,
                                        int maxDuration) {
        Map<String, String> map = new HashMap<>();
        map.put(ByteDecoderAlt.decode(new byte[] {}, 179), ByteDecoderAlt.decode(new byte[] {}, 51));
        map.put(ByteDecoderAlt.decode(new byte[] {}, 221), sessionId);
        String control = String.valueOf(trackTime);
        map.put(StringDecryptor.decrypt2(new byte[] {}, 139), control);
        String name = String.valueOf(preloadMaxHeight);
        map.put(StringDecryptor.decrypt2(new byte[] {}, 32), name);
        String status = String.valueOf(preloadMinHeight);
        map.put(ByteDecoderAlt.decode(new byte[] {}, 55), status);
        String duration = String.valueOf(preloadTotalTime);
        map.put(ByteDecoderAlt.decode(new byte[] {}, 240), duration);
        map.put(StringDecryptor.decrypt2(new byte[] {}, 28), startTime);
        String timeOut = String.valueOf(totalDuration);
        map.put(StringDecryptor.decrypt2(new byte[] {}, 164), timeOut);
        String source = String.valueOf(AdUtils.mapSourceType(maxDuration));
        map.put(ByteDecoderAlt.decode(new byte[] {}, 125), source);
        CommonReportParams.addCommonParams(map);
        AdReport report = new AdReport(AdReport.appendParams(ByteDecoderAlt.decode(new byte[] {}, 109), map), StringDecryptor.decrypt2(new byte[] {}, 103));
        submitReport(report);
    }
}
