package com.vivo.mobilead.util;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.text.TextUtils;
import android.util.Base64;
import com.vivo.ad.model.AdDetail;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.Attachment;
import com.vivo.ad.model.ClickInfo;
import com.vivo.ad.model.VideoInfo;
import com.vivo.mobilead.model.ReportContext;
import com.vivo.mobilead.db.AdReport;
import com.vivo.mobilead.unified.base.AdParams;

import java.util.HashMap;
import java.util.Map;

public class AdReportUtils {

    public static void reportExposure(AdItem item, String sourceAppend, String requestId, String extraInfo, int status,
            String text, int scene) {
        if (item == null) {
            return;
        }
        item.setReportTime(System.currentTimeMillis());
        Map<String, String> map = new HashMap<>();
        map.put(ByteDecoderAlt.decode(new byte[]{}, 80), ByteDecoderAlt.decode(new byte[]{}, 24));
        map.put(ByteDecoderAlt.decode(new byte[]{}, 128), requestId);
        String adId = item.getAdId();
        map.put(StringDecryptor.decrypt2(new byte[]{}, 32), adId);
        String materialId = item.getMaterialId();
        map.put(StringDecryptor.decrypt2(new byte[]{}, 226), materialId);
        String statusValue = String.valueOf(status);
        map.put(StringDecryptor.decrypt2(new byte[]{}, 95), statusValue);
        if (item.getQuickAppInfo() != null) {
            String packageName = item.getQuickAppInfo().getPackageName();
            map.put(ByteDecoderAlt.decode(new byte[]{}, 238), packageName);
            String quickAppFlag = String.valueOf(1);
            map.put(ByteDecoderAlt.decode(new byte[]{}, 137), quickAppFlag);
        } else if (item.getAppInfo() != null) {
            String packageName = item.getAppInfo().getPackageName();
            map.put(ByteDecoderAlt.decode(new byte[]{}, 199), packageName);
        }
        map.put(StringDecryptor.decrypt2(new byte[]{}, 121), extraInfo);
        String style = String.valueOf(item.getStyleInfo() == null ? -1 : item.getStyleInfo().getStyle());
        map.put(ByteDecoderAlt.decode(new byte[]{}, 200), style);
        String renderType = String.valueOf(item.getRenderType());
        map.put(StringDecryptor.decrypt2(new byte[]{}, 195), renderType);
        AdDetail detail = item.getAdDetail();
        if (detail != null) {
            map.put(ByteDecoderAlt.decode(new byte[]{},
                    107), String.valueOf(item.hasStartTime() ? System.currentTimeMillis() - item.getStartTime() : detail.getDuration()));
        }
        if (item.getAdType() == 9) {
            String videoLength = String.valueOf(item.getVideoLength());
            map.put(ByteDecoderAlt.decode(new byte[]{}, 178), videoLength);
        }
        if (!TextUtils.isEmpty(text)) {
            String encodedText = Base64.encodeToString(text.getBytes(), 2);
            map.put(StringDecryptor.decrypt2(new byte[]{},
                    154), encodedText);
        }
        if (item.getAdType() == 9) {
            VideoInfo videoInfo = item.getVideoInfo();
            if (videoInfo != null) {
                map.put(ByteDecoderAlt.decode(new byte[]{},
                        92), videoInfo.isMuted() ? String.valueOf(1) : String.valueOf(0));
            }
        }
        String sinceLoad = String.valueOf(System.currentTimeMillis() - item.getLoadTime());
        map.put(StringDecryptor.decrypt2(new byte[]{}, 139), sinceLoad);
        String sinceStart = String.valueOf(System.currentTimeMillis() - getStartTime(item.getPositionId()));
        map.put(StringDecryptor.decrypt2(new byte[]{},
                195), sinceStart);
        AdTrackParams.fill(item, map);
        CommonParams.fill(map);
        if (scene != -1) {
            String sceneValue = String.valueOf(scene);
            map.put(StringDecryptor.decrypt2(new byte[]{}, 210), sceneValue);
        }
        sendReportData(item.getPositionId(), item.getToken(), sourceAppend, null, map);
    }

    public static void reportClickSimple(AdItem item, int clickArea, String sourceAppend, String requestId, String extraInfo,
            int position, int subPosition, String text, int scene, int clickType) {
        reportClickEvent(item, clickArea, sourceAppend, requestId, extraInfo, position, subPosition, null, -1, text, scene, clickType);
    }

    public static void reportClick(AdItem item, int clickArea, String sourceAppend, String requestId, String extraInfo,
            int position, int subPosition, ClickInfo clickInfo, int triggerType, String text, int scene, int clickType) {
        if (item == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(ByteDecoderAlt.decode(new byte[]{}, 164),
                StringDecryptor.decrypt2(new byte[]{}, 59));
        map.put(StringDecryptor.decrypt2(new byte[]{}, 193), requestId);
        String adId = item.getAdId();
        map.put(ByteDecoderAlt.decode(new byte[]{}, 221), adId);
        String materialId = item.getMaterialId();
        map.put(StringDecryptor.decrypt2(new byte[]{}, 70), materialId);
        if (clickInfo != null) {
            map.put(ByteDecoderAlt.decode(new byte[]{}, 225),
                    ByteDecoderAlt.decode(new byte[]{}, 77));
        }
        String positionValue = String.valueOf(position);
        map.put(StringDecryptor.decrypt2(new byte[]{}, 22), positionValue);
        if (subPosition != -999) {
            String subPositionValue = String.valueOf(subPosition);
            map.put(ByteDecoderAlt.decode(new byte[]{},
                    176), subPositionValue);
        }
        if (item.getQuickAppInfo() != null) {
            String packageName = item.getQuickAppInfo().getPackageName();
            map.put(ByteDecoderAlt.decode(new byte[]{}, 164), packageName);
            String quickAppFlag = String.valueOf(1);
            map.put(ByteDecoderAlt.decode(new byte[]{}, 206), quickAppFlag);
        } else if (item.getAppInfo() != null) {
            String packageName = item.getAppInfo().getPackageName();
            map.put(StringDecryptor.decrypt2(new byte[]{},
                    253), packageName);
        }
        map.put(ByteDecoderAlt.decode(new byte[]{}, 55), extraInfo);
        String style = String.valueOf(item.getStyleInfo() == null ? -1 : item.getStyleInfo().getStyle());
        map.put(ByteDecoderAlt.decode(new byte[]{}, 168), style);
        String renderType = String.valueOf(item.getRenderType());
        map.put(ByteDecoderAlt.decode(new byte[]{}, 210), renderType);
        String clickAreaValue = String.valueOf(clickArea);
        map.put(StringDecryptor.decrypt2(new byte[]{}, 172),
                clickAreaValue);
        if (item.getAdType() == 9) {
            String videoLength = String.valueOf(item.getVideoLength());
            map.put(ByteDecoderAlt.decode(new byte[]{}, 232), videoLength);
        }
        Attachment firstAttachment = item.getFirstAttachment();
        String attachmentLabel = "";
        String attachmentText;
        if (firstAttachment != null && firstAttachment.isValid()) {
            attachmentText = firstAttachment.getText();
        } else {
            attachmentText = "";
        }
        Attachment secondAttachment = item.getSecondAttachment();
        if (secondAttachment != null && secondAttachment.isValid()) {
            if (TextUtils.isEmpty(attachmentText)) {
                attachmentText = secondAttachment.getText();
            } else {
                attachmentText = attachmentText + ByteDecoderAlt.decode(new byte[]{}, 121) + secondAttachment.getText();
            }
        }
        if (!TextUtils.isEmpty(attachmentText)) {
            String encodedText = Base64.encodeToString(attachmentText.getBytes(), 2);
            map.put(ByteDecoderAlt.decode(new byte[]{}, 86), encodedText);
        }
        // Play types 1 and 2 are reported shifted by one; everything else as 1
        int playMode;
        if (item.getAdDetail() != null && item.getAdDetail().getPlayConfig() != null) {
            int playType = item.getAdDetail().getPlayConfig().getType();
            if (playType == 1 || playType == 2) {
                playMode = playType + 1;
            } else {
                playMode = 1;
            }
        } else {
            playMode = 1;
        }
        String playModeValue = String.valueOf(playMode);
        map.put(StringDecryptor.decrypt2(new byte[]{}, 135),
                playModeValue);
        if (item.getAdType() == 9) {
            VideoInfo videoInfo = item.getVideoInfo();
            if (videoInfo != null && videoInfo.isMuteSet()) {
                map.put(ByteDecoderAlt.decode(new byte[]{},
                        69), videoInfo.isMuted() ? String.valueOf(1) : String.valueOf(0));
            }
        }
        String sinceLoad = String.valueOf(System.currentTimeMillis() - item.getLoadTime());
        map.put(ByteDecoderAlt.decode(new byte[]{}, 181), sinceLoad);
        String sinceStart = String.valueOf(System.currentTimeMillis() - getStartTime(item.getPositionId()));
        map.put(ByteDecoderAlt.decode(new byte[]{}, 191), sinceStart);
        AdDetail detail = item.getAdDetail();
        if (detail != null) {
            map.put(ByteDecoderAlt.decode(new byte[]{}, 73),
                    String.valueOf(item.hasStartTime() ? System.currentTimeMillis() - item.getStartTime() : detail.getDuration()));
        }
        AdTrackParams.fill(item, map);
        AdSourceParams.fill(item, map);
        CommonParams.fill(map);
        if (triggerType != -1) {
            String triggerValue = String.valueOf(triggerType);
            map.put(ByteDecoderAlt.decode(new byte[]{}, 107), triggerValue);
        }
        if (!TextUtils.isEmpty(text)) {
            Attachment first = item.getFirstAttachment();
            if (first != null && first.isValid()) {
                attachmentLabel = ByteDecoderAlt.decode(new byte[]{}, 54);
            }
            Attachment second = item.getSecondAttachment();
            if (second != null && second.isValid()) {
                if (TextUtils.isEmpty(attachmentLabel)) {
                    attachmentLabel = StringDecryptor.decrypt2(new byte[]{}, 58);
                } else {
                    attachmentLabel = attachmentLabel + ByteDecoderAlt.decode(new byte[]{}, 219);
                }
            }
            map.put(StringDecryptor.decrypt2(new byte[]{},
                    46), attachmentLabel);
        }
        if (scene != -1) {
            String sceneValue = String.valueOf(scene);
            map.put(StringDecryptor.decrypt2(new byte[]{},
                    191), sceneValue);
        }
        String clickTypeValue = String.valueOf(ClickTypeUtils.convert(clickType));
        map.put(StringDecryptor.decrypt2(new byte[]{},
                186), clickTypeValue);
        sendReportData(item.getPositionId(), item.getToken(), sourceAppend, null, map);
    }

    public static void reportShowWithParams(ReportContext context, AdItem item, AdParams params, int mode, int subMode,
            String requestId, long duration, String extraInfo, int status) {
        if (params == null) {
            return;
        }
        reportShow(context, item, mode, subMode, params.getSourceAppend(), requestId, params.getSplashOrientation(), duration, extraInfo, status);
    }

    public static void reportShow(ReportContext context, AdItem item, int mode, int subMode, String sourceAppend, String requestId,
            int orientation, long duration, String extraInfo, int status) {
        if (item == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(StringDecryptor.decrypt2(new byte[]{}, 39),
                StringDecryptor.decrypt2(new byte[]{}, 79));
        map.put(ByteDecoderAlt.decode(new byte[]{}, 168), requestId);
        String adId = item.getAdId();
        map.put(StringDecryptor.decrypt2(new byte[]{}, 12), adId);
        String materialId = item.getMaterialId();
        map.put(ByteDecoderAlt.decode(new byte[]{}, 237), materialId);
        String durationValue = String.valueOf(duration);
        map.put(StringDecryptor.decrypt2(new byte[]{}, 145), durationValue);
        String statusValue = String.valueOf(status);
        map.put(ByteDecoderAlt.decode(new byte[]{}, 173), statusValue);
        map.put(StringDecryptor.decrypt2(new byte[]{}, 46), extraInfo);
        String style = String.valueOf(item.getStyleInfo().getStyle());
        map.put(StringDecryptor.decrypt2(new byte[]{}, 118),
                style);
        if (item.getQuickAppInfo() != null) {
            String quickAppFlag = String.valueOf(1);
            map.put(ByteDecoderAlt.decode(new byte[]{}, 67), quickAppFlag);
            String packageName = item.getQuickAppInfo().getPackageName();
            map.put(ByteDecoderAlt.decode(new byte[]{}, 91), packageName);
        } else if (item.getAppInfo() != null) {
            String packageName = item.getAppInfo().getPackageName();
            map.put(ByteDecoderAlt.decode(new byte[]{}, 81), packageName);
        }
        if (item.getAdType() == 2) {
            String modeValue = String.valueOf(mode);
            map.put(StringDecryptor.decrypt2(new byte[]{},
                    146), modeValue);
            if (mode == 2) {
                String subModeValue = String.valueOf(subMode);
                map.put(ByteDecoderAlt.decode(new byte[]{}, 83), subModeValue);
            }
            map.put(StringDecryptor.decrypt2(new byte[]{}, 223),
                    item.isDualMode() ? String.valueOf(2) : String.valueOf(1));
        }
        if (item.isDualMode()) {
            Attachment firstAttachment = item.getFirstAttachment();
            if (firstAttachment != null && firstAttachment.isValid()) {
                String encodedText = Base64.encodeToString(firstAttachment.getText().getBytes(), 2);
                map.put(StringDecryptor.decrypt2(new byte[]{},
                        65), encodedText);
            }
        }
        if (context != null) {
            String launchType = String.valueOf(context.launchType);
            map.put(ByteDecoderAlt.decode(new byte[]{}, 94), launchType);
            String showScene = String.valueOf(context.showScene);
            map.put(StringDecryptor.decrypt2(new byte[]{}, 250), showScene);
            String showStyle = String.valueOf(context.showStyle);
            map.put(ByteDecoderAlt.decode(new byte[]{}, 75), showStyle);
            String sceneId = context.sceneId;
            map.put(ByteDecoderAlt.decode(new byte[]{}, 1), sceneId);
            String extraParam = context.extraParam;
            map.put(ByteDecoderAlt.decode(new byte[]{}, 121), extraParam);
            String extraData = context.extraData;
            map.put(StringDecryptor.decrypt2(new byte[]{}, 121), extraData);
            String pageName = context.pageName;
            map.put(ByteDecoderAlt.decode(new byte[]{}, 244), pageName);
            String sessionId = context.sessionId;
            map.put(ByteDecoderAlt.decode(new byte[]{}, 204),
                    sessionId);
            String loadCount = String.valueOf(context.loadCount);
            map.put(StringDecryptor.decrypt2(new byte[]{},
                    135), loadCount);
        }
        String renderType = String.valueOf(item.getRenderType());
        map.put(ByteDecoderAlt.decode(new byte[]{}, 117), renderType);
        String adStyle = String.valueOf(getAdStyle(item));
        map.put(ByteDecoderAlt.decode(new byte[]{},
                184), adStyle);
        long currentTimeMillis = System.currentTimeMillis();
        String sinceStart = String.valueOf(currentTimeMillis - getStartTime(item.getPositionId()));
        map.put(StringDecryptor.decrypt2(new byte[]{},
                199), sinceStart);
        String sinceLoad = String.valueOf(currentTimeMillis - item.getLoadTime());
        map.put(StringDecryptor.decrypt2(new byte[]{}, 75), sinceLoad);
        map.put(ByteDecoderAlt.decode(new byte[]{}, 93),
                String.valueOf(item.hasStartTime() ? System.currentTimeMillis() - item.getStartTime() : item.getAdDetail().getDuration()));
        AdTrackParams.fill(item, map);
        AdSourceParams.fill(item, map);
        CommonParams.fill(map);
        AdReport report = new AdReport(AdReport.buildUrl(ByteDecoderAlt.decode(new byte[]{}, 91),
                map), StringDecryptor.decrypt2(new byte[]{}, 136));
        report.setToken(item.getToken());
        report.setPositionId(item.getPositionId());
        report.setSourceAppend(sourceAppend);
        report.setRequestId(requestId);
        sendReport(report);
    }

    public static void reportEvent(AdItem item, int type, String sourceAppend, String requestId) {
        reportEventWithExtra(item, type, sourceAppend, requestId, null);
    }
}
