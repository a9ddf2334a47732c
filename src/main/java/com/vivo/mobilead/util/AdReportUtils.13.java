package com.vivo.mobilead.util;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.db.AdReport;
import com.vivo.mobilead.cache.AdCacheManager;
import com.vivo.mobilead.cachedata.AdCacheEntry;
import com.vivo.mobilead.manager.AdManager;
import com.vivo.mobilead.model.AdParams2;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdReportUtils {

    public static void reportAdEvent(AdItem item, int reportType, AdParams2 adParams2, String url, boolean result, String scene) {
        if (item == null) {
            return;
        }

        Map<String, String> data = new HashMap<>();
        data.put(ByteDecoderAlt.decode(new byte[]{}, 108), ByteDecoderAlt.decode(new byte[]{}, 144));
        String title = item.getTitle();
        data.put(ByteDecoderAlt.decode(new byte[]{}, 84), title);
        if (item.getFeedback() != null) {
            String feedbackId = item.getFeedback().getId();
            data.put(StringDecryptor.decrypt(new byte[]{}, 223), feedbackId);
        }
        String positionId = item.getSlotId();
        data.put(ByteDecoderAlt.decode(new byte[]{}, 224), positionId);
        String countdown = item.getCountdown() + "";
        data.put(StringDecryptor.decrypt(new byte[]{}, 43), countdown);
        data.put(StringDecryptor.decrypt(new byte[]{}, 4), url);
        if (adParams2 != null) {
            String showSource = "" + adParams2.showSource;
            data.put(StringDecryptor.decrypt(new byte[]{}, 253), showSource);
            data.put(ByteDecoderAlt.decode(new byte[]{}, 3), showSource);
            String splashType = "" + adParams2.splashType;
            data.put(StringDecryptor.decrypt(new byte[]{}, 172), splashType);
            String fullType = "" + adParams2.fullType;
            data.put(StringDecryptor.decrypt(new byte[]{}, 53), fullType);
            String interType = "" + adParams2.interType;
            data.put(ByteDecoderAlt.decode(new byte[]{}, 200), interType);
            String canSkip = "" + adParams2.canSkip;
            data.put(StringDecryptor.decrypt(new byte[]{}, 32), canSkip);
            String closeType = "" + adParams2.closeType;
            data.put(StringDecryptor.decrypt(new byte[]{}, 215), closeType);
            if (adParams2.interType == 1 || adParams2.interType == 4) {
                String flowIndex = "" + reportType;
                data.put(StringDecryptor.decrypt(new byte[]{}, 138), flowIndex);
            }
            String msgId = "" + adParams2.msgId;
            data.put(StringDecryptor.decrypt(new byte[]{}, 123), msgId);
            String userBrowse = adParams2.userBrowse;
            data.put(ByteDecoderAlt.decode(new byte[]{}, 141), userBrowse);
            String splashShowSeq = "" + adParams2.splashShowSeq;
            data.put(StringDecryptor.decrypt(new byte[]{}, 84), splashShowSeq);
            AdParamsFiller.fill(adParams2, data, item.getAdDetail());
        }
        if (item.getLinkInfo() != null) {
            String jumpType = item.getLinkInfo().getJumpType();
            data.put(StringDecryptor.decrypt(new byte[]{}, 179), jumpType);
        }
        String typeId = item.getExtraInfo() == null ? "-1" : item.getExtraInfo().getTypeId() + "";
        data.put(ByteDecoderAlt.decode(new byte[]{}, 208), typeId);
        if (AdTypeChecker.isApplicable(item)) {
            data.put(StringDecryptor.decrypt(new byte[]{}, 101), (result ? 1 : 0) + "");
        }

        if (item.getAdType() == 9) {
            String mode = item.getMode() + "";
            data.put(StringDecryptor.decrypt(new byte[]{}, 52), mode);
        }
        if (!TextUtils.isEmpty(scene)) {
            data.put(ByteDecoderAlt.decode(new byte[]{}, 191), scene);
        }
        if (item.getLinkInfo() != null && !TextUtils.isEmpty(item.getLinkInfo().getLinkUrl())) {
            String priority = item.getPriority() + "";
            data.put(StringDecryptor.decrypt(new byte[]{}, 37), priority);
        }
        String payTime = "" + (System.currentTimeMillis() - getStartTime(item.getExtraId()));
        data.put(ByteDecoderAlt.decode(new byte[]{}, 194), payTime);
        AdDecorationUtils.fillAdInfo(item, data);
        AdDisplayUtils.fillTrackingParams(item, data);
        CommonReportParams.addTo(data);
        String detailTemplateId = "";
        if (adParams2 != null) {
            detailTemplateId = adParams2.detailTemplateId;
        }
        sendReport(item.getExtraId(), item.getName(), detailTemplateId, null, data);
    }

    public static void reportAdState(AdItem item, int type, int index, int count, String scene, String url) {
        if (item == null) {
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put(StringDecryptor.decrypt(new byte[]{}, 246), ByteDecoderAlt.decode(new byte[]{}, 13));
        data.put(ByteDecoderAlt.decode(new byte[]{}, 49), scene);
        String title = item.getTitle();
        data.put(ByteDecoderAlt.decode(new byte[]{}, 95), title);
        String positionId = item.getSlotId();
        data.put(StringDecryptor.decrypt(new byte[]{}, 111), positionId);
        String typeId = item.getExtraInfo() == null ? "-1" : item.getExtraInfo().getTypeId() + "";
        data.put(StringDecryptor.decrypt(new byte[]{}, 8), typeId);
        if (item.getFeedback() != null) {
            if (type == 1) {
                String childIndex = "" + index;
                data.put(ByteDecoderAlt.decode(new byte[]{}, 58), childIndex);
                data.put(StringDecryptor.decrypt(new byte[]{}, 167), StringDecryptor.decrypt(new byte[]{}, 178));
            } else {
                data.put(StringDecryptor.decrypt(new byte[]{}, 138), ByteDecoderAlt.decode(new byte[]{}, 21));
            }
            String flowType = "" + type;
            data.put(ByteDecoderAlt.decode(new byte[]{}, 37), flowType);
            String feedFeedbackId = item.getFeedback().getId();
            data.put(StringDecryptor.decrypt(new byte[]{}, 23), feedFeedbackId);
        } else if (item.getImageInfo() != null) {
            String feedbackId = item.getImageInfo().getImageId();
            data.put(StringDecryptor.decrypt(new byte[]{}, 89), feedbackId);
        }
        AdDisplayUtils.fillTrackingParams(item, data);
        String countdown = item.getCountdown() + "";
        data.put(ByteDecoderAlt.decode(new byte[]{}, 11), countdown);
        String serverIndex = "" + count;
        data.put(ByteDecoderAlt.decode(new byte[]{}, 201), serverIndex);

        String viewRemain = "" + (System.currentTimeMillis() - item.getEndTime());
        data.put(ByteDecoderAlt.decode(new byte[]{}, 132), viewRemain);
        String requestTime = "" + (System.currentTimeMillis() - getStartTime(item.getExtraId()));
        data.put(StringDecryptor.decrypt(new byte[]{}, 59), requestTime);
        new AdReport(AdReport.build(ByteDecoderAlt.decode(new byte[]{}, 93), data),
                ByteDecoderAlt.decode(new byte[]{}, 69));
        sendReport(item.getExtraId(), item.getName(), url, null, data);
    }

    /**
     * Reports without a channel and without extra parameters.
     */
    public static void reportAdSimple(AdItem item, String adSource, String reportType,
            int clickInvaildCode, int viewRemain, int requestNum) {
        reportAdWithExtras(item, adSource, reportType, clickInvaildCode, viewRemain, requestNum, "",
                null);
    }

    public static void reportAdWithDurations(AdItem item, String adSource, String reportType,
            int clickInvaildCode, int viewRemain, int requestNum, String reportChannel, int popupScene, List<Long> feedViewDuration) {
        if (item == null) {
            return;
        }
        Map<String, String> data = new HashMap<>();
        if (feedViewDuration != null && feedViewDuration.size() > 0) {
            long duration = 0;
            for (Long l :
                    feedViewDuration) {
                duration += l;
            }
            String timeTotal = duration + "";
            data.put(ByteDecoderAlt.decode(new byte[]{}, 170), timeTotal);
            String timeCount = feedViewDuration.size() + "";
            data.put(StringDecryptor.decrypt(new byte[]{}, 233), timeCount);
        }
        data.put(ByteDecoderAlt.decode(new byte[]{}, 30), ByteDecoderAlt.decode(new byte[]{}, 76));
        if (item.getAdType() == 9 && item.getFeedback() != null && !TextUtils.isEmpty(item.getFeedback().getUrl())) {
            String url = item.getFeedback().getUrl();
            AdCacheEntry entry = AdCacheManager.getInstance().getEntry(url);
            if (entry != null) {
                String available = "" + (AdManager.getInstance().isCacheEnabled() && !TextUtils.isEmpty(
                        AdCacheManager.getInstance().getCachedPath(url)) ? 1 : 0);
                data.put(ByteDecoderAlt.decode(new byte[]{}, 228), available);
                String cacheTime = entry.cacheTime + "";
                data.put(StringDecryptor.decrypt(new byte[]{}, 206), cacheTime);
                data.put(StringDecryptor.decrypt(new byte[]{}, 9), entry.validTime + "");
                data.put(ByteDecoderAlt.decode(new byte[]{}, 16), entry.cacheKey);
            }
        }
        data.put(ByteDecoderAlt.decode(new byte[]{}, 93), reportType);
        String title = item.getTitle();
        data.put(ByteDecoderAlt.decode(new byte[]{}, 179), title);
        String positionId = item.getSlotId();
        data.put(ByteDecoderAlt.decode(new byte[]{}, 131), positionId);
        String typeId = item.getExtraInfo() == null ? "-1" : item.getExtraInfo().getTypeId() + "";
        data.put(ByteDecoderAlt.decode(new byte[]{}, 71), typeId);
        String nums = popupScene + "";
        data.put(ByteDecoderAlt.decode(new byte[]{}, 167), nums);
        String mode = item.getMode() + "";
        data.put(ByteDecoderAlt.decode(new byte[]{}, 79), mode);
        String templateId = item.getTemplateId() + "";
        data.put(ByteDecoderAlt.decode(new byte[]{}, 255), templateId);

        if (item.getFeedback() != null) {
            if (TextUtils.isEmpty(reportChannel)) {
                if (clickInvaildCode == 1) {
                    String childIndex = "" + viewRemain;
                    data.put(ByteDecoderAlt.decode(new byte[]{}, 13), childIndex);
                    data.put(StringDecryptor.decrypt(new byte[]{}, 174), ByteDecoderAlt.decode(new byte[]{}, 100));
                } else {
                    data.put(StringDecryptor.decrypt(new byte[]{}, 142), ByteDecoderAlt.decode(new byte[]{}, 142));
                }
            } else {
                if (ByteDecoderAlt.decode(new byte[]{}, 1).equals(
                        reportChannel)) {
                    String childIndex = "" + viewRemain;
                    data.put(StringDecryptor.decrypt(new byte[]{}, 185), childIndex);
                    data.put(ByteDecoderAlt.decode(new byte[]{}, 72),
                            ByteDecoderAlt.decode(new byte[]{}, 245));
                } else {
                    data.put(StringDecryptor.decrypt(new byte[]{}, 156), StringDecryptor.decrypt(new byte[]{}, 45));
                }
            }
            String flowType = "" + clickInvaildCode;
            data.put(StringDecryptor.decrypt(new byte[]{}, 151), flowType);
            String feedFeedbackId = item.getFeedback().getId();
            data.put(ByteDecoderAlt.decode(new byte[]{}, 172), feedFeedbackId);
        } else if (item.getImageInfo() != null) {
            String feedbackId = item.getImageInfo().getImageId();
            data.put(StringDecryptor.decrypt(new byte[]{}, 245), feedbackId);
        }
        String countdown = item.getCountdown() + "";
        data.put(StringDecryptor.decrypt(new byte[]{}, 233), countdown);
        String serverIndex = "" + requestNum;
        data.put(ByteDecoderAlt.decode(new byte[]{}, 70), serverIndex);
        String requestTime = "" + (System.currentTimeMillis() - item.getEndTime());
        data.put(ByteDecoderAlt.decode(new byte[]{}, 32), requestTime);
        String clickInterval = "" + (System.currentTimeMillis() - getStartTime(item.getExtraId()));
        data.put(StringDecryptor.decrypt(new byte[]{}, 187), clickInterval);
        AdDisplayUtils.fillTrackingParams(item, data);
        sendReport(item.getExtraId(), item.getName(), adSource, null, data);
    }

    public static void reportAdWithExtras(AdItem item, String adSource, String reportType,
            int clickInvaildCode, int viewRemain, int requestNum, String reportChannel,
            Map<String, String> extras) {
        if (item == null) {
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put(StringDecryptor.decrypt(new byte[]{}, 46), StringDecryptor.decrypt(new byte[]{}, 56));
        data.put(StringDecryptor.decrypt(new byte[]{}, 181), reportType);
        String title = item.getTitle();
        data.put(ByteDecoderAlt.decode(new byte[]{}, 33), title);
        String positionId = item.getSlotId();
        data.put(StringDecryptor.decrypt(new byte[]{}, 13), positionId);
        String typeId = item.getExtraInfo() == null ? "-1" : item.getExtraInfo().getTypeId() + "";
        data.put(ByteDecoderAlt.decode(new byte[]{}, 37), typeId);
        String templateId = item.getTemplateId() + "";
        data.put(ByteDecoderAlt.decode(new byte[]{}, 197), templateId);

        if (item.getFeedback() != null) {
            if (TextUtils.isEmpty(reportChannel)) {
                if (clickInvaildCode == 1) {
                    String childIndex = "" + viewRemain;
                    data.put(ByteDecoderAlt.decode(new byte[]{}, 12), childIndex);
                    data.put(ByteDecoderAlt.decode(new byte[]{}, 255),
                            ByteDecoderAlt.decode(new byte[]{}, 89));
                } else {
                    data.put(ByteDecoderAlt.decode(new byte[]{}, 73),
                            StringDecryptor.decrypt(new byte[]{}, 129));
                }
            } else {
                if (StringDecryptor.decrypt(new byte[]{}, 85).equals(
                        reportChannel)) {
                    String childIndex = "" + viewRemain;
                    data.put(ByteDecoderAlt.decode(new byte[]{}, 51), childIndex);
                    data.put(ByteDecoderAlt.decode(new byte[]{}, 103),
                            StringDecryptor.decrypt(new byte[]{}, 191));
                } else {
                    data.put(StringDecryptor.decrypt(new byte[]{}, 7), StringDecryptor.decrypt(new byte[]{}, 45));
                }
            }
            String flowType = "" + clickInvaildCode;
            data.put(ByteDecoderAlt.decode(new byte[]{}, 53), flowType);
            String feedFeedbackId = item.getFeedback().getId();
            data.put(StringDecryptor.decrypt(new byte[]{}, 45), feedFeedbackId);
        } else if (item.getImageInfo() != null) {
            String feedbackId = item.getImageInfo().getImageId();
            data.put(ByteDecoderAlt.decode(new byte[]{}, 66), feedbackId);
        }
        String mode = item.getMode() + "";
        data.put(StringDecryptor.decrypt(new byte[]{}, 203), mode);
        String countdown = item.getCountdown() + "";
        data.put(ByteDecoderAlt.decode(new byte[]{}, 21), countdown);
        String serverIndex = "" + requestNum;
        data.put(StringDecryptor.decrypt(new byte[]{}, 69), serverIndex);
        String requestTime = "" + (System.currentTimeMillis() - item.getEndTime());
        data.put(StringDecryptor.decrypt(new byte[]{}, 19), requestTime);
        String clickInterval = "" + (System.currentTimeMillis() - getStartTime(item.getExtraId()));
        data.put(ByteDecoderAlt.decode(new byte[]{}, 152), clickInterval);
        if (extras != null) {
            data.putAll(extras);
        }
        AdDisplayUtils.fillTrackingParams(item, data);
        sendReport(item.getExtraId(), item.getName(), adSource, null, data);
    }

}
