package com.vivo.mobilead.util;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;
import com.vivo.ad.model.AdAppInfo;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.FileInfo;
import com.vivo.ad.model.MaterialInfo;
import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.db.AdDatabase;
import com.vivo.mobilead.db.AdReport;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

/*
 * Builds ad report entries and hands them to the report pipeline.
 */
public class AdReportUtils {

    private static void sendReport(String token, String ext, String clickUrl, JSONObject deeplink, Map<String, String> bodyExt) {
        AdReport adReport = new AdReport(AdReport.appendParams(ByteDecoderAlt.decode(new byte[]{}, 125)
                , bodyExt), StringDecryptor.decode(new byte[]{}, 110));
        adReport.setAdToken(token);
        adReport.setTitle(clickUrl);
        adReport.setClickUrl(ext);
        if (bodyExt != null) {
            adReport.setImageUrl(bodyExt.get(ByteDecoderAlt.decode(new byte[]{}, 56)));
        }
        if (deeplink != null) {
            adReport.setDeepLink(deeplink.toString());
        }
        AdDatabase.getInstance().insert(adReport);
        ReportManager.getInstance().report(adReport);
    }

    public static void reportAdEvent(AdItem adItem, final String clickUrl, final String ext, final String reportAction, final String buttonName) {
        if (adItem == null) {
            return;
        }

        FileInfo videoInfo = adItem.getVideoInfo();
        int isAdVideoMute = videoInfo != null && 1 == videoInfo.getSize() ? 1 : 0;

        AdAppInfo imageInfo = adItem.getImageInfo();
        MaterialInfo feedback = adItem.getFeedback();
        String appName = imageInfo != null ? imageInfo.getName() : "";
        String packageName = feedback != null ? feedback.getMaterialId() : appName;
        Map<String, String> exMap = new HashMap<>();
        exMap.put(StringDecryptor.decode(new byte[]{}, 57), StringDecryptor.decode(new byte[]{}, 136));
        String bottomLabel = adItem.getBottomLabel();
        exMap.put(StringDecryptor.decode(new byte[]{}, 75), bottomLabel);
        exMap.put(StringDecryptor.decode(new byte[]{}, 170), ext);
        String slotId = adItem.getSlotId();
        exMap.put(StringDecryptor.decode(new byte[]{}, 214), slotId);
        String title = adItem.getTitle();
        exMap.put(StringDecryptor.decode(new byte[]{}, 210), title);
        exMap.put(ByteDecoderAlt.decode(new byte[]{}, 106), packageName);
        String materialType = String.valueOf(adItem.getMaterialType());
        exMap.put(StringDecryptor.decode(new byte[]{}, 102), materialType);
        String videoMute = String.valueOf(isAdVideoMute);
        exMap.put(ByteDecoderAlt.decode(new byte[]{}, 57), videoMute);
        exMap.put(ByteDecoderAlt.decode(new byte[]{}, 197), reportAction);
        exMap.put(StringDecryptor.decode(new byte[]{}, 247), buttonName);

        sendReport(adItem.getExtraId(), adItem.getName(), clickUrl, null, exMap);

    }

    public static void reportAdExtra(AdItem adItem, final String clickUrl, final String ext) {
        if (adItem == null) {
            return;
        }
        Map<String, String> exMap = new HashMap<>();
        exMap.put(ByteDecoderAlt.decode(new byte[]{}, 26), ByteDecoderAlt.decode(new byte[]{}, 11));
        String title = adItem.getTitle();
        exMap.put(StringDecryptor.decode(new byte[]{}, 125), title);
        exMap.put(clickUrl, ext);

        AdReport adReport = new AdReport(AdReport.appendParams(StringDecryptor.decode(new byte[]{}, 210), exMap), ByteDecoderAlt.decode(new byte[]{}, 190));
        adReport.setClickUrl(adItem.getName());
        adReport.setAdToken(adItem.getExtraId());
        adReport.setImageUrl(adItem.getBottomLabel());
        sendReport(adReport);

    }

    public static void reportAdStatus(AdItem adItem, String clickUrl) {
        if (adItem == null) {
            return;
        }
        Map<String, String> exMap = new HashMap<>();
        exMap.put(ByteDecoderAlt.decode(new byte[]{}, 63), StringDecryptor.decode(new byte[]{}, 112));
        String bottomLabel = adItem.getBottomLabel();
        exMap.put(ByteDecoderAlt.decode(new byte[]{}, 45), bottomLabel);
        String slotId = adItem.getSlotId();
        exMap.put(StringDecryptor.decode(new byte[]{}, 1), slotId);
        String title = adItem.getTitle();
        exMap.put(StringDecryptor.decode(new byte[]{}, 217), title);
        String countDown = String.valueOf(adItem.getCountdown());
        exMap.put(StringDecryptor.decode(new byte[]{}, 166), countDown);
        if(adItem.getFeedback() != null) {
            String mid = adItem.getFeedback().getMaterialId();
            exMap.put(StringDecryptor.decode(new byte[]{}, 245), mid);
        }else if(adItem.getImageInfo() != null) {
            String pkg = adItem.getImageInfo().getName();
            exMap.put(StringDecryptor.decode(new byte[]{}, 236), pkg);
        }
        String ac = String.valueOf(adItem.getExtraInfo().getValue());
        exMap.put(ByteDecoderAlt.decode(new byte[]{}, 231), ac);
        AdReport adReport = new AdReport(AdReport.appendParams(StringDecryptor.decode(new byte[]{}, 101), exMap), StringDecryptor.decode(new byte[]{}, 198));
        adReport.setAdToken(adItem.getExtraId());
        adReport.setTitle(clickUrl);
        adReport.setClickUrl(adItem.getName());
        AdDatabase.getInstance().insert(adReport);
        ReportManager.getInstance().report(adReport);
    }

    public static void reportPlayEvent(final String clickUrl, final String adType, final String canPlay, final int reportType, final int position, final int playable, final int audioSwitch, final int errorCode, final int reserved, final boolean isClick) {

        ThreadUtils2.executeOnPool(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = new HashMap<>();
                map.put(StringDecryptor.decode(new byte[]{}, 51), ByteDecoderAlt.decode(new byte[]{}, 117));
                map.put(StringDecryptor.decode(new byte[]{}, 131), canPlay);
                String key = ByteDecoderAlt.decode(new byte[]{}, 234);
                map.put(key, String.valueOf(reportType));
                String canPlayKey = ByteDecoderAlt.decode(new byte[]{}, 66);
                map.put(canPlayKey, String.valueOf(playable));
                String videoPlayTimeKey = ByteDecoderAlt.decode(new byte[]{}, 250);
                map.put(videoPlayTimeKey, String.valueOf(position));
                if (isClick) {
                    map.put(StringDecryptor.decode(new byte[]{}, 26), String.valueOf(audioSwitch));
                } else {
                    String keyfail = ByteDecoderAlt.decode(new byte[]{}, 85);
                    map.put(keyfail, String.valueOf(audioSwitch));
                }
                map.put(ByteDecoderAlt.decode(new byte[]{}, 237), String.valueOf(errorCode));
                // device identifiers are optional; the first failure stops adding the rest
                try {
                    final String devImei = StringDecryptor.decode(new byte[]{}, 147);
                    String imei = PermissionController.getInstance().getImeiFromController();
                    map.put(devImei, imei);
                    final String devOaid = ByteDecoderAlt.decode(new byte[]{}, 159);
                    String oaid = PermissionController.getInstance().getOaidFromController();
                    map.put(devOaid, oaid);
                    final String location = ByteDecoderAlt.decode(new byte[]{}, 73);
                    String loc = PermissionController.getInstance().getLocationFromController();
                    map.put(location, loc);
                } catch (Exception e) {
                }
                String duration = String.valueOf(System.currentTimeMillis() - getStartTime(adType));
                map.put(StringDecryptor.decode(new byte[]{}, 153), duration);
                AdReport adReport = new AdReport(AdReport.appendParams(StringDecryptor.decode(new byte[]{}, 91), map), ByteDecoderAlt.decode(new byte[]{}, 211));
                adReport.setClickUrl(clickUrl);
                adReport.setAdToken(adType);
                adReport.setImageUrl(canPlay);
                reportEvent(adReport);
            }
        });

    }

    public static void reportPlayProgress(final String clickUrl, final String adType, final String canPlay, final int reportType, final int position, final int playable, final int audioSwitch, final int errorCode, final boolean isClick) {

        ThreadUtils2.executeOnPool(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = new HashMap<>();
                map.put(StringDecryptor.decode(new byte[]{}, 197), StringDecryptor.decode(new byte[]{}, 143));
                map.put(ByteDecoderAlt.decode(new byte[]{}, 171), canPlay);
                String key = ByteDecoderAlt.decode(new byte[]{}, 6);
                map.put(key, String.valueOf(reportType));
                String canPlayKey = StringDecryptor.decode(new byte[]{}, 101);
                map.put(canPlayKey, String.valueOf(playable));
                String videoPlayTimeKey = ByteDecoderAlt.decode(new byte[]{}, 173);
                map.put(videoPlayTimeKey, String.valueOf(position));
                if (isClick) {
                    map.put(StringDecryptor.decode(new byte[]{}, 250), String.valueOf(audioSwitch));
                } else {
                    String keyfail = StringDecryptor.decode(new byte[]{}, 98);
                    map.put(keyfail, String.valueOf(audioSwitch));
                }
                map.put(StringDecryptor.decode(new byte[]{}, 114), String.valueOf(errorCode));

                String duration = String.valueOf(System.currentTimeMillis() - getStartTime(adType));
                map.put(StringDecryptor.decode(new byte[]{}, 119), duration);
                // device identifiers are optional; the first failure stops adding the rest
                try {
                    final String devImei = ByteDecoderAlt.decode(new byte[]{}, 100);
                    String imei = PermissionController.getInstance().getImeiFromController();
                    map.put(devImei, imei);
                    final String devOaid = ByteDecoderAlt.decode(new byte[]{}, 160);
                    String oaid = PermissionController.getInstance().getOaidFromController();
                    map.put(devOaid, oaid);
                    final String location = ByteDecoderAlt.decode(new byte[]{}, 71);
                    String loc = PermissionController.getInstance().getLocationFromController();
                    map.put(location, loc);
                } catch (Exception e) {
                }
                AdReport adReport = new AdReport(AdReport.appendParams(StringDecryptor.decode(new byte[]{}, 10), map), ByteDecoderAlt.decode(new byte[]{}, 164));
                adReport.setClickUrl(clickUrl);
                adReport.setAdToken(adType);
                adReport.setImageUrl(canPlay);
                reportEvent(adReport);
            }
        });
    }

    public static void reportVideoEvent(final String clickUrl, final String adType, final String canPlay, final String extra,
                                        final int reportType, final int position, final int duration, final int overReason,
                                        final int stepNumber, final int duringTime, final int errorReason, final int videoDuration,
                                        final boolean isClick) {

        ThreadUtils2.executeOnPool(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = new HashMap<>();
                map.put(ByteDecoderAlt.decode(new byte[]{}, 255), StringDecryptor.decode(new byte[]{}, 5));
                map.put(StringDecryptor.decode(new byte[]{}, 174), clickUrl);
                String keyOverReason = ByteDecoderAlt.decode(new byte[]{}, 53);
                map.put(keyOverReason, String.valueOf(overReason));
                String keyDuration = StringDecryptor.decode(new byte[]{}, 69);
                map.put(keyDuration, String.valueOf(duration));
                String keyPosition = ByteDecoderAlt.decode(new byte[]{}, 120);
                map.put(keyPosition, String.valueOf(position));
                String keyStepNumber = ByteDecoderAlt.decode(new byte[]{}, 104);
                map.put(keyStepNumber, String.valueOf(stepNumber));
                if (isClick) {
                    String clickedTime = StringDecryptor.decode(new byte[]{}, 154);
                    map.put(clickedTime, String.valueOf(videoDuration));
                } else {
                    String playedTime = StringDecryptor.decode(new byte[]{}, 245);
                    map.put(playedTime, String.valueOf(videoDuration));
                }
                String keyDuringTime = ByteDecoderAlt.decode(new byte[]{}, 231);
                map.put(keyDuringTime, String.valueOf(duringTime));
                if (errorReason != -1) {
                    String errorKey = ByteDecoderAlt.decode(new byte[]{}, 70);
                    map.put(errorKey, String.valueOf(errorReason));
                }
                // device identifiers are optional; the first failure stops adding the rest
                try {
                    final String devImei = ByteDecoderAlt.decode(new byte[]{}, 169);
                    String imei = PermissionController.getInstance().getImeiFromController();
                    map.put(devImei, imei);
                    final String devOaid = ByteDecoderAlt.decode(new byte[]{}, 252);
                    String oaid = PermissionController.getInstance().getOaidFromController();
                    map.put(devOaid, oaid);
                    final String location = StringDecryptor.decode(new byte[]{}, 191);
                    String loc = PermissionController.getInstance().getLocationFromController();
                    map.put(location, loc);
                } catch (Exception e) {
                }
                String elapsed = String.valueOf(System.currentTimeMillis() - AdReportUtils.getStartTime(adType));
                String elapsedKey = StringDecryptor.decode(new byte[]{}, 198);
                map.put(elapsedKey, elapsed);

                reportRaw(adType, canPlay, extra, null, map);
            }
        });
    }

    public static void reportDownloadEvent(AdItem adItem, String url, String packageName, long startTime, long endTime, String spentTime, int reportType) {
        if (adItem == null) {
            return;
        }
        try {
            Map<String, String> map = new HashMap<>();
            map.put(ByteDecoderAlt.decode(new byte[]{}, 79), ByteDecoderAlt.decode(new byte[]{}, 230));
            map.put(StringDecryptor.decode(new byte[]{}, 100), url);
            String key = StringDecryptor.decode(new byte[]{}, 235);
            map.put(key, String.valueOf(reportType));
            if (1 == reportType) {
                map.put(ByteDecoderAlt.decode(new byte[]{}, 200), String.valueOf(startTime));
                map.put(ByteDecoderAlt.decode(new byte[]{}, 60), String.valueOf(endTime));
            }
            String traceKey = ByteDecoderAlt.decode(new byte[]{}, 168);
            map.put(traceKey, String.valueOf(adItem.getMode()));
            String timeKey = ByteDecoderAlt.decode(new byte[]{}, 178);
            map.put(timeKey, spentTime);
            map.put(StringDecryptor.decode(new byte[]{}, 99), packageName);
            AdReport adReport = new AdReport(AdReport.appendParams(ByteDecoderAlt.decode(new byte[]{}, 78), map), StringDecryptor.decode(new byte[]{}, 31));
            adReport.setClickUrl(adItem.getName());
            adReport.setAdToken(adItem.getExtraId());
            adReport.setImageUrl(url);
            sendReport(adReport);
        } catch (Exception e) {
        }

    }

    public static void sendReportPlay(String ADType, int stateType) {
        reportSimpleEvent(ADType, stateType, 2);
    }

}
