package com.vivo.mobilead.util;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.TimingConfig;
import com.vivo.mobilead.cache.AdCacheManager;
import com.vivo.mobilead.cachedata.AdCacheEntry;
import com.vivo.mobilead.manager.AdManager;
import com.vivo.mobilead.model.AdParams2;

import android.text.TextUtils;
import android.util.Base64;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Builds ad report parameter maps from ad items and their settings, then hands them to the sender.
public class AdReportUtils {

    public static void reportWithDurations(AdItem item, int eventType,
                                           String eventName, String value, List<Long> durations) {
        if (item == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();

        if (durations != null && durations.size() > 0) {
            long durationOnScreen = 0;
            for (long timeSpan : durations) {
                durationOnScreen += timeSpan;
            }
            params.put(ByteDecoderAlt.decode(new byte[] {}, 200), String.valueOf(durationOnScreen));
            params.put(StringDecryptor.decrypt2(new byte[] {}, 67), String.valueOf(durations.size()));
        }

        if (item.getAdType() == 9 && item.getMaterial() != null && !TextUtils.isEmpty(item.getMaterial().getCacheKey())) {
            String sliceId = item.getMaterial().getCacheKey();
            AdCacheEntry cacheEntry = AdCacheManager.getInstance().getEntry(sliceId);
            if (cacheEntry != null) {
                String hitCache = String.valueOf(AdManager.getInstance().isEnabled()
                        && !TextUtils.isEmpty(AdCacheManager.getInstance().getToken(sliceId)) ? 1 : 0);
                params.put(ByteDecoderAlt.decode(new byte[] {}, 255), hitCache);
                params.put(ByteDecoderAlt.decode(new byte[] {}, 129), String.valueOf(cacheEntry.hitCount));
                params.put(ByteDecoderAlt.decode(new byte[] {}, 61), String.valueOf(cacheEntry.level));
                params.put(StringDecryptor.decrypt2(new byte[] {}, 5), cacheEntry.source);
            }
        }

        params.put(StringDecryptor.decrypt2(new byte[] {}, 155), StringDecryptor.decrypt2(new byte[] {}, 103));
        params.put(ByteDecoderAlt.decode(new byte[] {}, 47), item.getRequestId());
        params.put(ByteDecoderAlt.decode(new byte[] {}, 39), value);
        params.put(StringDecryptor.decrypt2(new byte[] {}, 5), item.getAdId());
        if (item.getMaterial() != null) {
            params.put(ByteDecoderAlt.decode(new byte[] {}, 84), item.getMaterial().getMaterialId());
        } else if (item.getBackupMaterial() != null) {
            params.put(StringDecryptor.decrypt2(new byte[] {}, 173), item.getBackupMaterial().getBackupMaterialId());
        }

        params.put(ByteDecoderAlt.decode(new byte[] {}, 134), String.valueOf(item.getStyleInfo() == null ? -1 : item.getStyleInfo().getStyleId()));
        params.put(ByteDecoderAlt.decode(new byte[] {}, 9), String.valueOf(item.getAdLevel()));
        params.put(ByteDecoderAlt.decode(new byte[] {}, 32), String.valueOf(eventType));

        sendReport(item.getReportKey(),
                item.getSlotId(), eventName, null, params);
    }

    public static void reportAdEvent(AdItem item, int eventType, AdParams2 adParams, String eventName) {
        reportAdEventWithUrl(item, eventType, adParams, eventName,
                false, ByteDecoderAlt.decode(new byte[] {}, 74));
    }
    public static void reportAdAction(AdItem item, AdParams2 adParams, String url, String count,
                                      String clickPounts, int medium, String reportUrl) {
        if(item==null) {
            return;
        }
        Map<String, String> params = new HashMap<>();

        params.put(StringDecryptor.decrypt2(new byte[] {}, 123), StringDecryptor.decrypt2(new byte[] {}, 115));
        params.put(StringDecryptor.decrypt2(new byte[] {}, 160), item.getAdId());
        if(item.getMaterial()!=null) {
            params.put(StringDecryptor.decrypt2(new byte[] {}, 139), item.getMaterial().getMaterialId());
        }
        params.put(StringDecryptor.decrypt2(new byte[] {}, 23), item.getRequestId());
        params.put(ByteDecoderAlt.decode(new byte[] {}, 12), item.getAdLevel() + "");
        if(adParams!=null) {
            params.put(ByteDecoderAlt.decode(new byte[] {}, 241), adParams.positionId);
            params.put(StringDecryptor.decrypt2(new byte[] {}, 40),  adParams.requestCount+ "");
            params.put(ByteDecoderAlt.decode(new byte[] {}, 138), adParams.sourceType+ "");
            params.put(StringDecryptor.decrypt2(new byte[] {}, 198),  adParams.pageIndex+"");
            params.put(ByteDecoderAlt.decode(new byte[] {}, 90),  adParams.loadMode+ "");
            params.put(ByteDecoderAlt.decode(new byte[] {}, 68),  adParams.displayMode+ "");
            params.put(ByteDecoderAlt.decode(new byte[] {}, 36),  adParams.adSource+"");
            params.put(ByteDecoderAlt.decode(new byte[] {}, 40),  adParams.timeout+ "");
            AdUtils.putReportParams(adParams, params, item.getSettings());
        }
        if(item.getAppInfo()!=null) {
            params.put(StringDecryptor.decrypt2(new byte[] {}, 138), item.getAppInfo().getInfoId());
        }
        AdItem2 aiD = item.getExtensionItem();
        if (aiD != null) {
            if (aiD.isActive() && aiD.isChecked()) {
                if(!TextUtils.isEmpty(url)) {
                    params.put(ByteDecoderAlt.decode(new byte[] {}, 175), url);
                }

                if(medium!=-1) {
                    params.put(StringDecryptor.decrypt2(new byte[] {}, 68),
                            medium+ "");
                }
                params.put(ByteDecoderAlt.decode(new byte[] {}, 73),  aiD.getName());
                params.put(StringDecryptor.decrypt2(new byte[] {}, 57), aiD.getDescription());
                params.put(ByteDecoderAlt.decode(new byte[] {}, 114), aiD.getAmount() + "");
            }

            if(item.getAdType()==9) {
                params.put(StringDecryptor.decrypt2(new byte[] {}, 65), aiD.isChecked() ? "1" : "0");
            }

        }

        params.put(StringDecryptor.decrypt2(new byte[] {}, 73), count);
        if(item.getAppInfo()!=null) {
            if(!TextUtils.isEmpty(item.getAppInfo().getExtra())) {
                params.put(StringDecryptor.decrypt2(new byte[] {}, 183), item.getAppState()+"");
            }
        }
        params.put(StringDecryptor.decrypt2(new byte[] {}, 184), (item.getStyleInfo() != null ? item.getStyleInfo().getStyleId() : -1)+"");

        if(item.getAdType()==9) {
            params.put(StringDecryptor.decrypt2(new byte[] {}, 88), (item.getPlayState()) + "");
        }

        if (!TextUtils.isEmpty(clickPounts)) {
            params.put(StringDecryptor.decrypt2(new byte[] {}, 27), clickPounts);
        }

        if(!TextUtils.isEmpty(reportUrl)) {
            String encodedClickParams =
                    Base64.encodeToString(reportUrl.getBytes(), Base64.NO_WRAP);
            params.put(StringDecryptor.decrypt2(new byte[] {}, 142),
                    encodedClickParams);
        }
        params.put(StringDecryptor.decrypt2(new byte[] {}, 71),
                (System.currentTimeMillis() - getStartTime(item.getReportKey())) + "");
        AdDecorationUtils.fillAdInfo(item,  params);
        CommonReportParams.addCommonParams(params);
        sendReport(item.getReportKey(), item.getSlotId(), "", null, params);
    }

    public static void reportAdEventFlagged(AdItem item, int eventType,
                                            AdParams2 adParams, String eventName,
                                            boolean fromCache, String webUrl,
                                            int errorCode) {
        reportAdEventWithExtras(item, eventType, adParams, eventName, fromCache,
                webUrl, errorCode, null);
    }

    public static void reportAdEventWithExtras(AdItem item, int eventType,
                                               AdParams2 adParams, String eventName,
                                               boolean fromCache, String webUrl,
                                               int errorCode, Map<String, String> trackParams) {
        reportAdEventFull(item, eventType, adParams, eventName, fromCache,
                webUrl, errorCode, trackParams, null);
    }

    public static void reportAdEventFull(AdItem item, int eventType,
                                         AdParams2 adParams, String eventName,
                                         boolean fromCache, String webUrl,
                                         int errorCode, Map<String, String> trackParams,
                                         TimingConfig timingConfig) {
        if(item==null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        if(trackParams!=null) {
            params.putAll(trackParams);
        }
        params.put(StringDecryptor.decrypt2(new byte[] {}, 231), ByteDecoderAlt.decode(new byte[] {}, 200));
        params.put(ByteDecoderAlt.decode(new byte[] {}, 155), item.getAdId());

        if(timingConfig!=null) {
            params.put(ByteDecoderAlt.decode(new byte[] {}, 212), ByteDecoderAlt.decode(new byte[] {}, 158));
        }
        if(errorCode!=-1) {
            params.put(StringDecryptor.decrypt2(new byte[] {}, 136), errorCode + "");
        }
        if(item.getMaterial()!=null) {
            params.put(StringDecryptor.decrypt2(new byte[] {}, 192), item.getMaterial().getMaterialId());
        }
        params.put(StringDecryptor.decrypt2(new byte[] {}, 81), item.getRequestId());
        params.put(StringDecryptor.decrypt2(new byte[] {}, 71), item.getAdLevel() + "");
        if (adParams != null) {
            params.put(ByteDecoderAlt.decode(new byte[] {}, 137), adParams.positionId);
            params.put(StringDecryptor.decrypt2(new byte[] {}, 240), adParams.requestCount+ "");
            params.put(StringDecryptor.decrypt2(new byte[] {}, 16), adParams.sourceType+ "");
            params.put(StringDecryptor.decrypt2(new byte[] {}, 110),  adParams.pageIndex+ "");
            params.put(ByteDecoderAlt.decode(new byte[] {}, 236),  adParams.loadMode+ "");
            params.put(ByteDecoderAlt.decode(new byte[] {}, 100),  adParams.displayMode+ "");
            params.put(StringDecryptor.decrypt2(new byte[] {}, 218), adParams.templateType + "");
            params.put(ByteDecoderAlt.decode(new byte[] {}, 26), adParams.extraMode + "");
            params.put(StringDecryptor.decrypt2(new byte[] {}, 25),  adParams.adSource+"");
            params.put(ByteDecoderAlt.decode(new byte[] {}, 163),  adParams.timeout+ "");
            if (adParams.templateType == 1 ||
                    adParams.templateType == 4) {
                params.put(StringDecryptor.decrypt2(new byte[] {}, 215),  eventType+"");
            }

            AdUtils.putReportParams(adParams, params, item.getSettings());
        }

        if(item.getAppInfo()!=null) {
            params.put(StringDecryptor.decrypt2(new byte[] {}, 140), item.getAppInfo().getInfoId());
        }
        params.put(ByteDecoderAlt.decode(new byte[] {}, 4), eventName);

        if (item.getAdType() == 9) {
            AdItem2 aiD = item.getExtensionItem();
            if (aiD !=null) {
                if (aiD.isActive()) {
                    params.put(ByteDecoderAlt.decode(new byte[] {}, 55), aiD.isChecked() ? "1" : "0");
                }
            }
        }
        if(item.getAppInfo()!=null) {
            if(!TextUtils.isEmpty(item.getAppInfo().getExtra())) {
                params.put(StringDecryptor.decrypt2(new byte[] {}, 208), item.getAppState()+"");
            }
        }

        params.put(StringDecryptor.decrypt2(new byte[] {}, 250),
                (item.getStyleInfo() == null ? -1 : item.getStyleInfo().getStyleId()) + "");
        if (AdTypeChecker.isValid(item)) {
            params.put(ByteDecoderAlt.decode(new byte[] {}, 3), fromCache ? "1" : "0");
        }

        if (item.getAdType() == 9) {
            params.put(ByteDecoderAlt.decode(new byte[] {}, 118), (item.getPlayState()) + "");
        }

        if(!TextUtils.isEmpty(webUrl)) {
            params.put(StringDecryptor.decrypt2(new byte[] {}, 171), webUrl);
        }

        if (item.hasDetailInfo()) {
            AdInfo aiL = null;
            if(TextUtils.equals(webUrl, ByteDecoderAlt.decode(new byte[] {}, 154))) {
                aiL = item.getPrimaryInfo();
            }else {
                aiL = item.getSecondaryInfo();
            }
            if(aiL!=null && aiL.isValid()) {
                String encodedVastXml = Base64.encodeToString(
                           aiL.getContent().getBytes(), Base64.NO_WRAP);
                params.put(ByteDecoderAlt.decode(new byte[] {}, 243), encodedVastXml);
            }
        }

        int clickType=1;
        if(item.getSettings()!=null && item.getSettings().getClickConfig()!=null) {
            if(item.getSettings().getClickConfig().getClickMode()==1) {
                clickType=2;
            }else if (item.getSettings().getClickConfig().getClickMode()==2){
                clickType=3;
            }
        }
        params.put(ByteDecoderAlt.decode(new byte[] {}, 176), clickType + "");
        params.put(StringDecryptor.decrypt2(new byte[] {}, 67),
                (System.currentTimeMillis() - getStartTime(item.getReportKey())) + "");
        AdDecorationUtils.fillAdInfo(item,  params);
        AdDisplayUtils.fillTrackingParams(item, params);
        CommonReportParams.addCommonParams(params);

        sendReport(item.getReportKey(), item.getSlotId(),
                "", null, params);
    }

}
