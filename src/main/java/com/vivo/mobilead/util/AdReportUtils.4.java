package com.vivo.mobilead.util;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.text.TextUtils;
import android.util.Base64;
import com.vivo.ad.model.AdDisplayRule;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.FileInfo;
import com.vivo.ad.model.TimingConfig;
import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.manager.AdContextHolder;
import com.vivo.mobilead.model.AdParams2;
import com.vivo.mobilead.report.config.ReportConfig;
import com.vivo.mobilead.unified.base.AdParams;

import java.util.HashMap;
import java.util.Map;

public class AdReportUtils {

    public static void reportAdEventWithTag(final AdItem adItem, final int downloadType, final int engineType, final String pkgName, final String event, final int autoUpdate, final int videoTypeAutoPlay, final String batchId) {
        ThreadUtils2.post4(new Runnable() {
            @Override
            public void run() {
                if (adItem == null) {
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put(ByteDecoderAlt.decode(new byte[]{}, 129),
                        ByteDecoderAlt.decode(new byte[]{}, 1));
                map.put(StringDecryptor.decrypt2(new byte[]{}, 106), batchId);
                map.put(ByteDecoderAlt.decode(new byte[]{}, 198), adItem.getTitle());
                map.put(StringDecryptor.decrypt2(new byte[]{}, 121), adItem.getSlotId());
                map.put(StringDecryptor.decrypt2(new byte[]{}, 171),
                        String.valueOf(adItem.getExtraInfo() == null ? -1 : adItem.getExtraInfo().getId()));
                if (adItem.getFeedback() != null) {
                    map.put(StringDecryptor.decrypt2(new byte[]{}, 69), adItem.getFeedback().getId());
                    map.put(StringDecryptor.decrypt2(new byte[]{}, 57), String.valueOf(autoUpdate));
                    map.put(ByteDecoderAlt.decode(new byte[]{}, 156), String.valueOf(videoTypeAutoPlay));
                } else if (adItem.getImageInfo() != null) {
                    map.put(ByteDecoderAlt.decode(new byte[]{}, 32), adItem.getImageInfo().getId());
                }
                if (!SystemUtils.isVivoPhone() && adItem.getLinkInfo() != null && !TextUtils.isEmpty(adItem.getLinkInfo().getPackageName())) {
                    map.put(ByteDecoderAlt.decode(new byte[]{}, 80),
                            String.valueOf(AppStateUtils.checkPackageInstalled(AdContextHolder.getInstance().getContext(), adItem.getLinkInfo().getPackageName())));
                }
                map.put(ByteDecoderAlt.decode(new byte[]{}, 203), String.valueOf(downloadType));
                map.put(StringDecryptor.decrypt2(new byte[]{}, 76), String.valueOf(adItem.getCountdown()));
                FileInfo videoInfo = adItem.getVideoInfo();
                if (1 == downloadType) {
                    map.put(ByteDecoderAlt.decode(new byte[]{}, 157), videoInfo != null ? videoInfo.getUrl() : "");
                    map.put(ByteDecoderAlt.decode(new byte[]{}, 146), pkgName);
                    map.put(ByteDecoderAlt.decode(new byte[]{}, 134), String.valueOf(engineType));
                }
                AdReportUtils.reportRaw(adItem.getExtraId(), adItem.getName(), event, null, map);
            }
        });
    }

    public static void reportAdEventDefault(final AdItem ad, final String event, final String pkgName, final String batchId, final int adEventTime, final String pkgDownloadType, final int autoUpdate) {
        reportAdSimpleEvent(ad, event, pkgName, batchId, adEventTime, pkgDownloadType, autoUpdate, -999, -999, -999, -999);
    }

    public static void reportAdStatus(final AdItem ad, final int event, final String pkgName, final String failReason, final String md5, final int clickId, final int atvTime, final TimingConfig config, final int priority, final String batchId, final int feedbackClickType, final int adSourceType) {
        if (ad == null) {
            return;
        }
        ad.setEndTime(System.currentTimeMillis());
        Map<String, String> map = new HashMap<>();
        map.put(ByteDecoderAlt.decode(new byte[]{}, 88),
                StringDecryptor.decrypt2(new byte[]{}, 214));
        map.put(ByteDecoderAlt.decode(new byte[]{}, 66), failReason);
        map.put(StringDecryptor.decrypt2(new byte[]{}, 183), ad.getTitle());
        map.put(ByteDecoderAlt.decode(new byte[]{}, 215), ad.getSlotId());
        if (config != null) {
            map.put(ByteDecoderAlt.decode(new byte[]{}, 186),
                    StringDecryptor.decrypt2(new byte[]{}, 216));
        }
        map.put(ByteDecoderAlt.decode(new byte[]{}, 208), String.valueOf(clickId));
        // -999 marks an unset value
        if (atvTime != -999) {
            map.put(ByteDecoderAlt.decode(new byte[]{}, 179), String.valueOf(atvTime));
        }
        if (ad.getFeedback() != null) {
            map.put(ByteDecoderAlt.decode(new byte[]{}, 224), ad.getFeedback().getId());
            map.put(ByteDecoderAlt.decode(new byte[]{}, 134), String.valueOf(1));
        } else if (ad.getImageInfo() != null) {
            map.put(ByteDecoderAlt.decode(new byte[]{}, 53), ad.getImageInfo().getId());
        }
        map.put(StringDecryptor.decrypt2(new byte[]{}, 75), md5);
        map.put(ByteDecoderAlt.decode(new byte[]{}, 151),
                String.valueOf(ad.getExtraInfo() == null ? -1 : ad.getExtraInfo().getId()));
        map.put(StringDecryptor.decrypt2(new byte[]{}, 251), String.valueOf(ad.getCountdown()));
        map.put(ByteDecoderAlt.decode(new byte[]{}, 191), String.valueOf(event));
        if (ad.getAdType() == 9) {
            map.put(StringDecryptor.decrypt2(new byte[]{}, 163), String.valueOf(ad.getSubType()));
        }
        AdInfo adInfo = ad.getAdInfo();
        String adInfoMark = "";
        String adInfoContent;
        if (adInfo != null && adInfo.isValid()) {
            adInfoContent = adInfo.getContent();
        } else {
            adInfoContent = "";
        }
        AdInfo secondAdInfo = ad.getSecondAdInfo();
        if (secondAdInfo != null && secondAdInfo.isValid()) {
            if (TextUtils.isEmpty(adInfoContent)) {
                adInfoContent = secondAdInfo.getContent();
            } else {
                adInfoContent = adInfoContent + ByteDecoderAlt.decode(new byte[]{}, 162) + secondAdInfo.getContent();
            }
        }
        if (!TextUtils.isEmpty(adInfoContent)) {
            map.put(ByteDecoderAlt.decode(new byte[]{}, 89), Base64.encodeToString(adInfoContent.getBytes(), 2));
        }
        int styleLevel;
        if (ad.getAdDetail() != null && ad.getAdDetail().getRenderConfig() != null) {
            int renderType = ad.getAdDetail().getRenderConfig().getType();
            if (renderType == 1 || renderType == 2) {
                styleLevel = renderType + 1;
            } else {
                styleLevel = 1;
            }
        } else {
            styleLevel = 1;
        }
        map.put(ByteDecoderAlt.decode(new byte[]{}, 233), String.valueOf(styleLevel));
        if (ad.getAdType() == 9) {
            AdDisplayRule displayRule = ad.getDisplayRule();
            if (displayRule != null && displayRule.isEnabled()) {
                map.put(ByteDecoderAlt.decode(new byte[]{}, 166), displayRule.isChecked() ? String.valueOf(1) : String.valueOf(0));
            }
        }
        map.put(StringDecryptor.decrypt2(new byte[]{}, 250), String.valueOf(System.currentTimeMillis() - ad.getLoadTime()));
        map.put(StringDecryptor.decrypt2(new byte[]{}, 81),
                String.valueOf(System.currentTimeMillis() - getStartTime(ad.getExtraId())));
        AdExtraParams.append(ad, map);
        if (priority != -1) {
            map.put(ByteDecoderAlt.decode(new byte[]{}, 213), String.valueOf(priority));
        }
        CommonReportParams.fillCustom(map);
        if (!TextUtils.isEmpty(batchId)) {
            AdInfo markAdInfo = ad.getAdInfo();
            if (markAdInfo != null && markAdInfo.isValid()) {
                adInfoMark = StringDecryptor.decrypt2(new byte[]{}, 15);
            }
            AdInfo markSecondAdInfo = ad.getSecondAdInfo();
            if (markSecondAdInfo != null && markSecondAdInfo.isValid()) {
                if (TextUtils.isEmpty(adInfoMark)) {
                    adInfoMark = ByteDecoderAlt.decode(new byte[]{}, 168);
                } else {
                    adInfoMark = adInfoMark + ByteDecoderAlt.decode(new byte[]{}, 96);
                }
            }
            map.put(ByteDecoderAlt.decode(new byte[]{}, 164), adInfoMark);
        }
        if (feedbackClickType != -1) {
            map.put(StringDecryptor.decrypt2(new byte[]{}, 84), String.valueOf(feedbackClickType));
        }
        map.put(ByteDecoderAlt.decode(new byte[]{}, 149), String.valueOf(AdUtils.mapSourceType(adSourceType)));
        sendReport(ad.getExtraId(), ad.getName(), pkgName, null, map);
    }

    public static void reportAdResponse(AdItem ad, AdParams2 reportParams, boolean rendered) {
        reportAdResponse(ad, reportParams, rendered, false);
    }

    public static void reportAdResponse(AdItem ad, AdParams2 reportParams, boolean rendered, boolean fullScreen) {
        reportAdResponse(ad, reportParams, null, rendered, fullScreen, "", -1, null);
    }

    public static void reportAdResponse(AdItem ad, AdParams2 reportParams, AdItem2 extraItem, boolean rendered) {
        reportAdResponse(ad, reportParams, null, rendered, false, "", -1, null);
    }

    public static void reportAdResponse(AdItem ad, AdParams2 reportParams, AdItem2 extraItem, boolean rendered,
            boolean fullScreen, String ruleText, int ruleIndex, Map<String, String> extraParams) {
        if (ad != null && reportParams != null) {
            Map<String, String> map = new HashMap<>();
            if (extraParams != null) {
                map.putAll(extraParams);
            }
            map.put(ByteDecoderAlt.decode(new byte[]{}, 48),
                    StringDecryptor.decrypt2(new byte[]{}, 173));
            map.put(ByteDecoderAlt.decode(new byte[]{}, 147), ad.getTitle());
            if (ad.getFeedback() != null) {
                map.put(ByteDecoderAlt.decode(new byte[]{}, 73), ad.getFeedback().getId());
            } else if (ad.getImageInfo() != null) {
                map.put(ByteDecoderAlt.decode(new byte[]{}, 44), ad.getImageInfo().getId());
            }
            map.put(StringDecryptor.decrypt2(new byte[]{}, 229), String.valueOf(ad.getSequence()));
            map.put(StringDecryptor.decrypt2(new byte[]{}, 224), reportParams.requestId);
            map.put(ByteDecoderAlt.decode(new byte[]{}, 137), String.valueOf(reportParams.resultCode));
            map.put(StringDecryptor.decrypt2(new byte[]{}, 50), String.valueOf(reportParams.loadType));
            map.put(ByteDecoderAlt.decode(new byte[]{}, 18), String.valueOf(reportParams.slotKey));
            map.put(ByteDecoderAlt.decode(new byte[]{}, 70), String.valueOf(reportParams.fillType));
            map.put(StringDecryptor.decrypt2(new byte[]{}, 109), String.valueOf(reportParams.cacheType));
            map.put(StringDecryptor.decrypt2(new byte[]{}, 63),
                    reportParams.fromCache ? String.valueOf(2) : String.valueOf(1));
            map.put(StringDecryptor.decrypt2(new byte[]{}, 171), String.valueOf(reportParams.adCount));
            map.put(StringDecryptor.decrypt2(new byte[]{}, 73), String.valueOf(reportParams.retryCount));
            map.put(StringDecryptor.decrypt2(new byte[]{}, 142),
                    reportParams.preload ? StringDecryptor.decrypt2(new byte[]{}, 0)
                    : StringDecryptor.decrypt2(new byte[]{}, 83));
            AdUtils.putReportParams(reportParams, map, ad.getAdDetail());
            if (ad.getLinkInfo() != null) {
                map.put(ByteDecoderAlt.decode(new byte[]{}, 96), ad.getLinkInfo().getLinkUrl());
            }
            map.put(ByteDecoderAlt.decode(new byte[]{}, 222), ad.getSlotId());
            map.put(ByteDecoderAlt.decode(new byte[]{}, 216),
                    String.valueOf(ad.getExtraInfo() == null ? -1 : ad.getExtraInfo().getId()));
            map.put(ByteDecoderAlt.decode(new byte[]{}, 249), String.valueOf(ad.getCountdown()));
            if (ad.getAdType() == 5) {
                map.put(ByteDecoderAlt.decode(new byte[]{}, 253),
                        fullScreen ? String.valueOf(2) : String.valueOf(1));
            }
            if (ad.getLinkInfo() != null && !TextUtils.isEmpty(ad.getLinkInfo().getPackageName())) {
                map.put(ByteDecoderAlt.decode(new byte[]{}, 241), String.valueOf(ad.getAppStatus()));
            }
            AdDisplayRule displayRule = ad.getDisplayRule();
            if (displayRule != null && displayRule.isEnabled() && displayRule.isChecked()) {
                if (!TextUtils.isEmpty(ruleText)) {
                    map.put(StringDecryptor.decrypt2(new byte[]{}, 240), ruleText);
                }
                if (ruleIndex != -1) {
                    map.put(StringDecryptor.decrypt2(new byte[]{}, 217), String.valueOf(ruleIndex));
                }
                map.put(StringDecryptor.decrypt2(new byte[]{}, 104), displayRule.getTitle());
                map.put(ByteDecoderAlt.decode(new byte[]{}, 123), displayRule.getContent());
                map.put(StringDecryptor.decrypt2(new byte[]{}, 111), String.valueOf(displayRule.getDuration()));
            } else {
                map.put(ByteDecoderAlt.decode(new byte[]{}, 45),
                        reportParams.fromCache ? String.valueOf(2) : String.valueOf(1));
            }
            map.put(ByteDecoderAlt.decode(new byte[]{}, 165), String.valueOf(ReportConfig.state));
            if (reportParams.resultCode == 0 && ad.getAdType() == 2) {
                map.put(ByteDecoderAlt.decode(new byte[]{}, 109), String.valueOf(getDisplayIndex(ad)));
            }
            if (ad.isAdInfoEnabled()) {
                AdInfo adInfo = ad.getAdInfo();
                if (adInfo != null && adInfo.isValid()) {
                    map.put(StringDecryptor.decrypt2(new byte[]{}, 183), Base64.encodeToString(adInfo.getContent().getBytes(), 2));
                }
            }
            if (AdCheckUtils.isSupported(ad)) {
                map.put(StringDecryptor.decrypt2(new byte[]{}, 78),
                        rendered ? String.valueOf(1) : String.valueOf(0));
            }
            if (ad.getAdType() == 2) {
                map.put(StringDecryptor.decrypt2(new byte[]{}, 20),
                        ad.isAdInfoEnabled() ? String.valueOf(2) : String.valueOf(1));
                if (ad.isAdInfoEnabled()) {
                    AdInfo adInfo = ad.getAdInfo();
                    if (adInfo != null && adInfo.isValid()) {
                        map.put(ByteDecoderAlt.decode(new byte[]{}, 131),
                                Base64.encodeToString(adInfo.getContent().getBytes(), 2));
                    }
                }
            }
            int styleLevel = 1;
            if (ad.getAdDetail() != null && ad.getAdDetail().getRenderConfig() != null) {
                int renderType = ad.getAdDetail().getRenderConfig().getType();
                if (renderType == 1 || renderType == 2) {
                    styleLevel = 1 + renderType;
                }
            }
            map.put(StringDecryptor.decrypt2(new byte[]{}, 129), String.valueOf(styleLevel));
            map.put(ByteDecoderAlt.decode(new byte[]{}, 37),
                    String.valueOf(System.currentTimeMillis() - getStartTime(ad.getExtraId())));
            AdExtraParams.append(ad, map);
            MaterialParams.append(ad, map);
            CommonReportParams.fillCustom(map);
            sendReport(ad.getExtraId(), ad.getName(), reportParams.eventType, null, map);
        }
    }

    public static void reportAdEventWithInteraction(AdParams2 reportParams, AdItem ad, AdParams params, int err, int errCode,
            String id, long duration, String interactSummary, int autoUpdate) {
        if (params == null) {
            return;
        }
        reportAdEventWithInteraction(reportParams, ad, err, errCode, params.getSourceAppend(), id, params.getSplashOrientation(), duration, interactSummary, autoUpdate);
    }
}
