package com.vivo.mobilead.util;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.text.TextUtils;
import android.util.Base64;

import com.vivo.ad.model.AdActionInfo;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdSetting;
import com.vivo.ad.model.AdVideo;
import com.vivo.mobilead.manager.ConfigManager;
import com.vivo.mobilead.preload.PreloadManager;
import com.vivo.mobilead.record.PreloadRecord;
import com.vivo.mobilead.db.AdReport;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Builds the parameter maps for ad events, load timings and statuses and hands them to the sender.
public class AdReportUtils {

    public static void reportMediaEvent(AdItem adItem, int status, String value, int position, int duration,
            String reason) {
        if (adItem == null) {
            return;
        }
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put(ByteDecoderAlt.decode(new byte[]{}, 86), ByteDecoderAlt.decode(new byte[]{}, 104));
        eventMap.put(StringDecryptor.decode(new byte[]{}, 143), reason);
        String adId = adItem.getAdId();
        eventMap.put(StringDecryptor.decode(new byte[]{}, 28), adId);
        String token = adItem.getToken();
        eventMap.put(ByteDecoderAlt.decode(new byte[]{}, 130), token);
        String styleType = String.valueOf(adItem.getAdStyle() == null ? -1 : adItem.getAdStyle().getStyleType());
        eventMap.put(StringDecryptor.decode(new byte[]{}, 194),
                styleType);
        if (adItem.getVideo() != null) {
            String videoId = adItem.getVideo().getVideoId();
            eventMap.put(StringDecryptor.decode(new byte[]{},
                    204), videoId);
            String positionValue = String.valueOf(position);
            eventMap.put(ByteDecoderAlt.decode(new byte[]{}, 158), positionValue);
            String durationValue = String.valueOf(duration);
            eventMap.put(StringDecryptor.decode(new byte[]{}, 182), durationValue);
        } else if (adItem.getMaterial() != null) {
            String materialId = adItem.getMaterial().getMaterialId();
            eventMap.put(ByteDecoderAlt.decode(new byte[]{}, 167), materialId);
        }
        String statusValue = String.valueOf(status);
        eventMap.put(ByteDecoderAlt.decode(new byte[]{}, 229), statusValue);
        String dspId = String.valueOf(adItem.getDspId());
        eventMap.put(StringDecryptor.decode(new byte[]{}, 135), dspId);
        sendReport(adItem.getRequestId(), adItem.getPositionId(), value, null, eventMap);
    }

    public static void reportAdAction(AdItem adItem, AdActionInfo actionInfo, int source) {
        if (adItem != null && actionInfo != null) {
            Map<String, String> eventMap = new HashMap<>();
            eventMap.put(ByteDecoderAlt.decode(new byte[]{}, 83),
                    StringDecryptor.decode(new byte[]{}, 77));
            String adType = String.valueOf(adItem.getAdType());
            eventMap.put(ByteDecoderAlt.decode(new byte[]{}, 12), adType);
            String adId = adItem.getAdId();
            eventMap.put(ByteDecoderAlt.decode(new byte[]{}, 181), adId);
            String token = adItem.getToken();
            eventMap.put(StringDecryptor.decode(new byte[]{}, 42), token);
            String styleType = String.valueOf(adItem.getAdStyle() == null ? -1 : adItem.getAdStyle().getStyleType());
            eventMap.put(ByteDecoderAlt.decode(new byte[]{}, 175), styleType);
            if (adItem.getVideo() != null) {
                String videoId = adItem.getVideo().getVideoId();
                eventMap.put(ByteDecoderAlt.decode(new byte[]{}, 122), videoId);
            } else if (adItem.getMaterial() != null) {
                String materialId = adItem.getMaterial().getMaterialId();
                eventMap.put(ByteDecoderAlt.decode(new byte[]{}, 76), materialId);
            }
            String dspId = String.valueOf(adItem.getDspId());
            eventMap.put(ByteDecoderAlt.decode(new byte[]{}, 195), dspId);
            // action types come in pairs: 1/2, 3/4 and 5/6
            if (actionInfo.getType() != 1 && actionInfo.getType() != 2) {
                if (actionInfo.getType() != 3 && actionInfo.getType() != 4) {
                    if (actionInfo.getType() == 5 || actionInfo.getType() == 6) {
                        eventMap.put(ByteDecoderAlt.decode(new byte[]{}, 183),
                                StringDecryptor.decode(new byte[]{}, 157));
                    }
                } else {
                    eventMap.put(StringDecryptor.decode(new byte[]{}, 150),
                            StringDecryptor.decode(new byte[]{}, 47));
                }
            } else {
                eventMap.put(StringDecryptor.decode(new byte[]{}, 58),
                        StringDecryptor.decode(new byte[]{}, 4));
            }
            String actionValue = actionInfo.getValue();
            eventMap.put(StringDecryptor.decode(new byte[]{}, 76), actionValue);
            String sourceValue = String.valueOf(source);
            eventMap.put(StringDecryptor.decode(new byte[]{}, 174), sourceValue);
            sendReport(adItem.getRequestId(), adItem.getPositionId(), "", null, eventMap);
        }
    }

    public static void reportLoadResult(String sourceId, String first, String second, String third, int code,
            String message, String positionId, String requestId, List<Long> durations, String extra) {
        Map<String, String> eventMap = new HashMap<>();
        if (durations != null && durations.size() > 0) {
            long total = 0L;
            for (Long duration : durations) {
                total += duration;
            }
            String totalValue = String.valueOf(total);
            eventMap.put(StringDecryptor.decode(new byte[]{}, 95), totalValue);
            String countValue = String.valueOf(durations.size());
            eventMap.put(StringDecryptor.decode(new byte[]{}, 156), countValue);
        }
        if (!TextUtils.isEmpty(sourceId)) {
            PreloadRecord record = PreloadManager.getInstance().getRecord(sourceId);
            if (record != null) {
                String cachedFlag = String.valueOf(ConfigManager.getInstance().isPreloadEnabled()
                        && !TextUtils.isEmpty(PreloadManager.getInstance().getCachedPath(sourceId)) ? 1 : 0);
                eventMap.put(ByteDecoderAlt.decode(new byte[]{}, 120), cachedFlag);
                String loadCount = String.valueOf(record.loadCount);
                eventMap.put(StringDecryptor.decode(new byte[]{}, 151), loadCount);
                String loadStatus = String.valueOf(record.loadStatus);
                eventMap.put(ByteDecoderAlt.decode(new byte[]{}, 215), loadStatus);
                String recordExtra = record.extra;
                eventMap.put(StringDecryptor.decode(new byte[]{}, 132), recordExtra);
            }
        }
        eventMap.put(ByteDecoderAlt.decode(new byte[]{}, 76), ByteDecoderAlt.decode(new byte[]{}, 46));
        eventMap.put(ByteDecoderAlt.decode(new byte[]{}, 154), sourceId);
        eventMap.put(ByteDecoderAlt.decode(new byte[]{}, 39), first);
        eventMap.put(ByteDecoderAlt.decode(new byte[]{}, 100), second);
        eventMap.put(StringDecryptor.decode(new byte[]{}, 3),
                third);
        String codeValue = String.valueOf(code);
        eventMap.put(ByteDecoderAlt.decode(new byte[]{}, 14), codeValue);
        eventMap.put(ByteDecoderAlt.decode(new byte[]{}, 47), message);
        String stateValue = String.valueOf(StateTracker.getInstance().getState());
        eventMap.put(ByteDecoderAlt.decode(new byte[]{}, 222),
                stateValue);
        eventMap.put(StringDecryptor.decode(new byte[]{}, 51), extra);
        sendReport(requestId, positionId, null, null, eventMap);
    }

    public static void reportLoadTime(String sourceId, String value, String type, String requestId,
            String positionId, long cost, int code, boolean alternate) {
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put(StringDecryptor.decode(new byte[]{}, 75),
                ByteDecoderAlt.decode(new byte[]{}, 121));
        eventMap.put(StringDecryptor.decode(new byte[]{}, 33), sourceId);
        eventMap.put(StringDecryptor.decode(new byte[]{}, 71), type);
        String costValue = String.valueOf(cost);
        eventMap.put(ByteDecoderAlt.decode(new byte[]{}, 227), costValue);
        String codeValue = String.valueOf(code);
        eventMap.put(ByteDecoderAlt.decode(new byte[]{}, 255), codeValue);
        if (alternate) {
            eventMap.put(ByteDecoderAlt.decode(new byte[]{}, 224), value);
        } else {
            eventMap.put(ByteDecoderAlt.decode(new byte[]{}, 223), value);
        }
        String costCopy = String.valueOf(cost);
        eventMap.put(StringDecryptor.decode(new byte[]{}, 172), costCopy);
        String elapsed = String.valueOf(System.currentTimeMillis() - getStartTime(requestId));
        eventMap.put(StringDecryptor.decode(new byte[]{}, 117),
                elapsed);
        DeviceParamsUtil.addCommonParams(eventMap);
        sendReport(requestId, positionId, null, null, eventMap);
    }

    public static void reportLoadStatus(String sourceId, String value, String type, String requestId,
            String positionId, int code, boolean secondary, boolean alternate) {
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put(StringDecryptor.decode(new byte[]{}, 99),
                StringDecryptor.decode(new byte[]{}, 142));
        eventMap.put(StringDecryptor.decode(new byte[]{}, 134), sourceId);
        eventMap.put(ByteDecoderAlt.decode(new byte[]{}, 255), type);
        String codeValue = String.valueOf(code);
        eventMap.put(StringDecryptor.decode(new byte[]{}, 67), codeValue);
        if (alternate) {
            eventMap.put(StringDecryptor.decode(new byte[]{}, 160), value);
        } else {
            eventMap.put(ByteDecoderAlt.decode(new byte[]{}, 181), value);
        }
        eventMap.put(ByteDecoderAlt.decode(new byte[]{}, 194), String.valueOf(secondary ? 2 : 1));
        String elapsed = String.valueOf(System.currentTimeMillis() - getStartTime(requestId));
        eventMap.put(ByteDecoderAlt.decode(new byte[]{}, 167), elapsed);
        DeviceParamsUtil.addCommonParams(eventMap);
        sendReport(requestId, positionId, null, null, eventMap);
    }

    public static void reportRequestError(String sourceId, String value, String type, String requestId,
            String positionId, boolean alternate) {
        reportRequestError(sourceId, value, type, requestId, positionId, -1, alternate);
    }

    public static void reportRequestError(String sourceId, String value, String type, String requestId,
            String positionId, int code, boolean alternate) {
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put(StringDecryptor.decode(new byte[]{}, 1),
                StringDecryptor.decode(new byte[]{}, 72));
        eventMap.put(ByteDecoderAlt.decode(new byte[]{}, 186), sourceId);
        eventMap.put(StringDecryptor.decode(new byte[]{}, 32), type);
        if (alternate) {
            eventMap.put(StringDecryptor.decode(new byte[]{}, 135), value);
        } else {
            eventMap.put(ByteDecoderAlt.decode(new byte[]{}, 66), value);
        }
        // -1 means no code was given
        if (code != -1) {
            String codeValue = String.valueOf(code);
            eventMap.put(StringDecryptor.decode(new byte[]{},
                    52), codeValue);
        }
        AdReport adReport = new AdReport(AdReport.appendParams(StringDecryptor.decode(new byte[]{}, 218), eventMap), ByteDecoderAlt.decode(new byte[]{}, 138));
        adReport.setRequestId(requestId);
        adReport.setPositionId(positionId);
        adReport.setSourceId(sourceId);
        sendReport(adReport);
    }

    public static void reportAdEvent(AdItem adItem, String value, String eventName, String eventKey, int sequence,
            String payload) {
        reportAdEventDefault(adItem, value, eventName, eventKey, sequence, payload, -1);
    }

    public static void reportAdClickEvent(AdItem adItem, String value, String eventName, String eventKey,
            int sequence, String payload, int retry, int downX, int downY, int upX, int upY) {
        if (adItem == null) {
            return;
        }
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put(ByteDecoderAlt.decode(new byte[]{}, 0),
                StringDecryptor.decode(new byte[]{}, 11));
        eventMap.put(StringDecryptor.decode(new byte[]{}, 118), eventName);
        String adId = adItem.getAdId();
        eventMap.put(ByteDecoderAlt.decode(new byte[]{}, 205), adId);
        String token = adItem.getToken();
        eventMap.put(StringDecryptor.decode(new byte[]{}, 195), token);
        String sequenceValue = String.valueOf(sequence);
        eventMap.put(StringDecryptor.decode(new byte[]{}, 203), sequenceValue);
        AdVideo video = adItem.getVideo();
        String empty = "";
        if (video != null) {
            eventMap.put(ByteDecoderAlt.decode(new byte[]{}, 152),
                    adItem.getVideo() != null ? adItem.getVideo().getVideoId() : empty);
            String videoFlag = String.valueOf(1);
            eventMap.put(ByteDecoderAlt.decode(new byte[]{}, 117), videoFlag);
        } else if (adItem.getMaterial() != null) {
            eventMap.put(StringDecryptor.decode(new byte[]{},
                    224), adItem.getMaterial() != null ? adItem.getMaterial().getMaterialId() : empty);
        }
        String dspId = String.valueOf(adItem.getDspId());
        eventMap.put(ByteDecoderAlt.decode(new byte[]{}, 176), dspId);
        String downXValue = String.valueOf(downX);
        eventMap.put(ByteDecoderAlt.decode(new byte[]{}, 46), downXValue);
        String downYValue = String.valueOf(downY);
        eventMap.put(ByteDecoderAlt.decode(new byte[]{}, 225), downYValue);
        String upXValue = String.valueOf(upX);
        eventMap.put(ByteDecoderAlt.decode(new byte[]{}, 46), upXValue);
        String upYValue = String.valueOf(upY);
        eventMap.put(StringDecryptor.decode(new byte[]{}, 107), upYValue);
        String styleType = String.valueOf(adItem.getAdStyle() == null ? -1 : adItem.getAdStyle().getStyleType());
        eventMap.put(StringDecryptor.decode(new byte[]{}, 75),
                styleType);
        String dspIdCopy = String.valueOf(adItem.getDspId());
        eventMap.put(StringDecryptor.decode(new byte[]{}, 98), dspIdCopy);
        if (adItem.getAdType() == 9) {
            String subType = String.valueOf(adItem.getSubType());
            eventMap.put(StringDecryptor.decode(new byte[]{}, 88), subType);
        }
        if (!TextUtils.isEmpty(payload)) {
            String encodedPayload = Base64.encodeToString(payload.getBytes(), 2);
            eventMap.put(ByteDecoderAlt.decode(new byte[]{}, 119), encodedPayload);
        }
        if (adItem.getAdType() == 9) {
            AdSetting setting = adItem.getSetting();
            if (setting != null) {
                eventMap.put(StringDecryptor.decode(new byte[]{}, 239), setting.isEnabled() ? String.valueOf(1) : String.valueOf(0));
            }
        }
        String sinceLoad = String.valueOf(System.currentTimeMillis() - adItem.getLoadTime());
        eventMap.put(StringDecryptor.decode(new byte[]{}, 111), sinceLoad);
        String sinceStart = String.valueOf(System.currentTimeMillis() - getStartTime(adItem.getRequestId()));
        eventMap.put(ByteDecoderAlt.decode(new byte[]{}, 93), sinceStart);
        ReportParamsHelper.appendAdParams(adItem, eventMap);
        DeviceParamsUtil.addCommonParams(eventMap);
        sendReport(adItem.getRequestId(), adItem.getPositionId(), value, null, eventMap);
    }
}
