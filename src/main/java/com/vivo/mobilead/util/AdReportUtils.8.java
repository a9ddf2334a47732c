package com.vivo.mobilead.util;

import app.config.AppConfigManager;
import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import com.vivo.ad.model.AdAppInfo;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.Announcement;
import com.vivo.ad.model.MaterialInfo;
import com.vivo.ad.model.MaterialMeta;
import com.vivo.mobilead.db.AdReport;
import com.vivo.mobilead.db.ExtraInfo;
import com.vivo.mobilead.model.AdParams2;

import android.text.TextUtils;
import android.util.Base64;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class AdReportUtils {

    public static void reportAppInfo2(String appLabel, int whetherSuccess, int adId) {
        try {
            Map<String, String> vx = new HashMap<>();
            vx.put(StringDecryptor.decrypt2(new byte[]{}, 214), StringDecryptor.decrypt2(new byte[]{}, 244));
            vx.put(ByteDecoderAlt.decode(new byte[]{}, 197), appLabel);
            vx.put(StringDecryptor.decrypt2(new byte[]{}, 57), AppConfigManager.getInstance().getAppConfig(adId).getAppId());
            vx.put(ByteDecoderAlt.decode(new byte[]{}, 132), String.valueOf(whetherSuccess));
            vx.put(ByteDecoderAlt.decode(new byte[]{}, 5), AppConfigManager.getInstance().getAppConfig(adId).getPackageName());
            vx.put(StringDecryptor.decrypt2(new byte[]{}, 235), AppConfigManager.getInstance().getAppConfig(adId).getVersionName());
            vx.put(ByteDecoderAlt.decode(new byte[]{}, 170), AppConfigManager.getInstance().getAppConfig(adId).getVersionCode());
            vx.put(StringDecryptor.decrypt2(new byte[]{}, 148), String.valueOf(adId));
            sendReport(new AdReport(AdReport.appendParams(StringDecryptor.decrypt2(new byte[]{}, 131), vx), ByteDecoderAlt.decode(new byte[]{}, 141)));
        } catch (Exception e) {
            // reporting is best effort; failures are ignored
        }

    }

    public static void reportAdEvent(String token, String productEventToken, String adPosition, String adSource, int startInterval, int endInterval, int startPosition, int endPosition, String adType, int code, boolean timeInKey) {
        Map<String, String> vx = new HashMap<>();
        vx.put(ByteDecoderAlt.decode(new byte[]{}, 157), ByteDecoderAlt.decode(new byte[]{}, 29));
        vx.put(ByteDecoderAlt.decode(new byte[]{}, 11), adPosition);
        vx.put(ByteDecoderAlt.decode(new byte[]{}, 0), adSource);
        vx.put(ByteDecoderAlt.decode(new byte[]{}, 105), String.valueOf(startInterval));
        vx.put(ByteDecoderAlt.decode(new byte[]{}, 242), String.valueOf(endInterval));
        vx.put(ByteDecoderAlt.decode(new byte[]{}, 13), String.valueOf(startPosition));
        vx.put(ByteDecoderAlt.decode(new byte[]{}, 213), String.valueOf(endPosition));
        vx.put(ByteDecoderAlt.decode(new byte[]{}, 180), adType);
        if (timeInKey) {
            vx.put(StringDecryptor.decrypt2(new byte[]{}, 154), String.valueOf(code));
        } else {
            vx.put(StringDecryptor.decrypt2(new byte[]{}, 226), String.valueOf(code));
        }
        vx.put(ByteDecoderAlt.decode(new byte[]{}, 133), String.valueOf((System.currentTimeMillis() - getStartTime(productEventToken))));
        vx.put(ByteDecoderAlt.decode(new byte[]{}, 25), String.valueOf(parseDuration(adPosition)));

        AdReport info = new AdReport(AdReport.appendParams(ByteDecoderAlt.decode(new byte[]{}, 113), vx), StringDecryptor.decrypt2(new byte[]{}, 171));
        info.setToken(token);
        info.setRequestId(productEventToken);
        info.setPositionId(adPosition);
        sendReport(info);

    }

    public static void reportAdStatus(AdItem adItem, int code) {
        if (adItem == null) {
            return;
        }
        Map<String, String> ww = new HashMap<>();
        ww.put(StringDecryptor.decrypt2(new byte[]{}, 226), StringDecryptor.decrypt2(new byte[]{}, 113));
        ww.put(ByteDecoderAlt.decode(new byte[]{}, 0), adItem.getSlotId());
        ww.put(ByteDecoderAlt.decode(new byte[]{}, 107), adItem.getBottomLabel());
        ww.put(ByteDecoderAlt.decode(new byte[]{}, 175), adItem.getTitle());
        ww.put(ByteDecoderAlt.decode(new byte[]{}, 16), String.valueOf(adItem.getCountdown()));
        if (adItem.getFeedback() != null) {
            ww.put(StringDecryptor.decrypt2(new byte[]{}, 186), adItem.getFeedback().getMaterialId());
        } else if (adItem.getImageInfo() != null) {
            ww.put(ByteDecoderAlt.decode(new byte[]{}, 218), adItem.getImageInfo().getName());
        }

        Announcement linkInfo = adItem.getLinkInfo();
        if (linkInfo != null) {
            ww.put(ByteDecoderAlt.decode(new byte[]{}, 211), String.valueOf(linkInfo.getTimestamp()));
            ww.put(ByteDecoderAlt.decode(new byte[]{}, 150), linkInfo.getAuthor());
        }
        ww.put(ByteDecoderAlt.decode(new byte[]{}, 194), String.valueOf(code));
        AdReport adReport = new AdReport(AdReport.appendParams(ByteDecoderAlt.decode(new byte[]{}, 113), ww), ByteDecoderAlt.decode(new byte[]{}, 255));
        adReport.setToken(adItem.getName());
        adReport.setRequestId(adItem.getExtraId());
        adReport.setPositionId(adItem.getBottomLabel());
        sendReport(adReport);
    }

    public static void reportAdExposure(List<AdItem> adItems, String region, String token, int regionType,
                                        int errorCode, int interactionType, int startPosition, int endPosition, boolean amountInKey) {
        if (adItems == null || adItems.isEmpty()) {
            return;
        }
        AdItem adItem = adItems.get(0);
        if (adItem == null) {
            return;
        }
        String adTitle = "";
        String materialId = "";
        String extraId = "";
        String slotId = "";
        int countdown = 0;
        if (adItem != null) {
            adTitle = adItem.getTitle();
            AdAppInfo imageInfo = adItem.getImageInfo();
            MaterialInfo feedback = adItem.getFeedback();
            materialId = imageInfo != null ? imageInfo.getName() : adTitle;
            if (feedback != null) {
                materialId = feedback.getMaterialId();
            }
            countdown = adItem.getCountdown();
            extraId = adItem.getExtraId();
            slotId = adItem.getSlotId();
        }
        Logger.logInfo(StringDecryptor.decrypt2(new byte[]{}, 35), ByteDecoderAlt.decode(new byte[]{}, 223) + adTitle);
        Map<String, String> vx = new HashMap<>();
        vx.put(ByteDecoderAlt.decode(new byte[]{}, 193), StringDecryptor.decrypt2(new byte[]{}, 163));
        vx.put(StringDecryptor.decrypt2(new byte[]{}, 6), String.valueOf(interactionType));
        vx.put(ByteDecoderAlt.decode(new byte[]{}, 149), region);
        vx.put(ByteDecoderAlt.decode(new byte[]{}, 105), String.valueOf(1));
        vx.put(ByteDecoderAlt.decode(new byte[]{}, 150), adTitle);
        vx.put(StringDecryptor.decrypt2(new byte[]{}, 242), materialId);
        vx.put(ByteDecoderAlt.decode(new byte[]{}, 91), slotId);
        vx.put(StringDecryptor.decrypt2(new byte[]{}, 224), String.valueOf(errorCode));
        vx.put(ByteDecoderAlt.decode(new byte[]{}, 234), String.valueOf(adItem.getTemplateId()));
        if (amountInKey) {
            vx.put(StringDecryptor.decrypt2(new byte[]{}, 25), String.valueOf(startPosition));
        } else {
            vx.put(ByteDecoderAlt.decode(new byte[]{}, 220), String.valueOf(startPosition));
        }
        vx.put(ByteDecoderAlt.decode(new byte[]{}, 25), String.valueOf(endPosition));
        if (adItem.getAdType() == 4) {
            vx.put(ByteDecoderAlt.decode(new byte[]{}, 219), String.valueOf(adItem.getFeedback() != null ? 2 : 1));
        }
        vx.put(ByteDecoderAlt.decode(new byte[]{}, 26), String.valueOf(adItem.getExtraInfo() == null ? -1 : adItem.getExtraInfo().getSourceType()));
        if (StringDecryptor.decrypt2(new byte[]{}, 219).equals(region) || StringDecryptor.decrypt2(new byte[]{}, 145).equals(region)) {
            vx.put(StringDecryptor.decrypt2(new byte[]{}, 175), String.valueOf(getAdStyle(adItem)));
        }
        if (adItem != null) {
            vx.put(ByteDecoderAlt.decode(new byte[]{}, 148), String.valueOf(countdown));
        }
        if (9 == adItem.getAdType()) {
            vx.put(ByteDecoderAlt.decode(new byte[]{}, 240), String.valueOf(adItem.getMode()));
        }
        vx.put(ByteDecoderAlt.decode(new byte[]{}, 88), AdCheckUtil.getCheckedInfo(adItem) != null ? StringDecryptor.decrypt2(new byte[]{}, 136) : StringDecryptor.decrypt2(new byte[]{}, 235));
        String itemText = "";
        AdInfo mainItem = adItem.getMainItem();
        if (mainItem != null && mainItem.isEnabled()) {
            itemText = mainItem.getText();
        }
        AdInfo interstitialItem = adItem.getInterstitialItem();
        if (interstitialItem != null && interstitialItem.isEnabled()) {
            if (TextUtils.isEmpty(itemText)) {
                itemText = interstitialItem.getText();
            } else {
                itemText = itemText + StringDecryptor.decrypt2(new byte[]{}, 1) + interstitialItem.getText();
            }
        }
        if (!TextUtils.isEmpty(itemText)) {
            vx.put(StringDecryptor.decrypt2(new byte[]{}, 82), Base64.encodeToString(itemText.getBytes(), Base64.NO_WRAP));
        }
        if (adItem.getAdType() == 9 || adItem.getAdType() == 4) {
            String itemMarks = "";
            AdInfo markMainItem = adItem.getMainItem();
            if (markMainItem != null && markMainItem.isEnabled()) {
                itemMarks = StringDecryptor.decrypt2(new byte[]{}, 233);
            }
            AdInfo markInterstitialItem = adItem.getInterstitialItem();
            if (markInterstitialItem != null && markInterstitialItem.isEnabled()) {
                if (TextUtils.isEmpty(itemMarks)) {
                    itemMarks = StringDecryptor.decrypt2(new byte[]{}, 88);
                } else {
                    itemMarks = itemMarks + ByteDecoderAlt.decode(new byte[]{}, 88);
                }
            }
            vx.put(StringDecryptor.decrypt2(new byte[]{}, 58), itemMarks);
        }
        // styles 1 and 2 are reported shifted by one; anything else as 1
        int resultType = 1;
        if (adItem.getAdDetail() != null && adItem.getAdDetail().getNativeConfig() != null) {
            resultType = adItem.getAdDetail().getNativeConfig().getStyle();
            if (resultType == 1 || resultType == 2) {
                resultType += 1;
            } else {
                resultType = 1;
            }
        }
        vx.put(StringDecryptor.decrypt2(new byte[]{}, 54), String.valueOf(resultType));
        vx.put(ByteDecoderAlt.decode(new byte[]{}, 167), String.valueOf((System.currentTimeMillis() - getStartTime(extraId))));
        vx.put(StringDecryptor.decrypt2(new byte[]{}, 90), String.valueOf(parseDuration(region)));
        vx.put(StringDecryptor.decrypt2(new byte[]{}, 144), String.valueOf(adItem.getAdDetail() != null ? adItem.getAdDetail().getRenderType() : 0));

        AdDecorationUtils.fillAdInfo(adItem, vx);

        AdConfig adDetail = adItem.getAdDetail();
        if (adDetail != null) {
            vx.put(StringDecryptor.decrypt2(new byte[]{}, 144), String.valueOf(adDetail.getScene()));
            vx.put(ByteDecoderAlt.decode(new byte[]{}, 65), String.valueOf(adDetail.getSubScene()));
        }
        ExtraInfo extraInfo = new ExtraInfo();
        extraInfo.setType(ByteDecoderAlt.decode(new byte[]{}, 13));
        extraInfo.setCode(String.valueOf(-99));
        extraInfo.setStatus(String.valueOf(1));
        extraInfo.setMessage("");
        sendReport(extraId, adItem.getName(), token, extraInfo.toJsonString(), vx);
    }

    public static void reportAdDetail(AdItem adItem, AdParams2 adParams, int detailAdType) {
        if (adItem == null || adParams == null) {
            return;
        }
        Map<String, String> vx = new HashMap<>();
        vx.put(StringDecryptor.decrypt2(new byte[]{}, 109), StringDecryptor.decrypt2(new byte[]{}, 248));
        vx.put(ByteDecoderAlt.decode(new byte[]{}, 48), adItem.getBottomLabel());
        vx.put(StringDecryptor.decrypt2(new byte[]{}, 253), adItem.getSlotId());
        vx.put(ByteDecoderAlt.decode(new byte[]{}, 151), adItem.getTitle());
        vx.put(StringDecryptor.decrypt2(new byte[]{}, 44), String.valueOf(adItem.getCountdown()));
        if (adItem.getFeedback() != null) {
            vx.put(StringDecryptor.decrypt2(new byte[]{}, 117), adItem.getFeedback().getMaterialId());
        } else if (adItem.getImageInfo() != null) {
            vx.put(ByteDecoderAlt.decode(new byte[]{}, 91), adItem.getImageInfo().getName());
        }
        vx.put(ByteDecoderAlt.decode(new byte[]{}, 141), String.valueOf(adItem.getExtraInfo().getSourceType()));
        vx.put(ByteDecoderAlt.decode(new byte[]{}, 193), String.valueOf(detailAdType));
        JSONArray eventArray = adParams.eventArray;
        if (eventArray != null) {
            vx.put(ByteDecoderAlt.decode(new byte[]{}, 22), eventArray.toString());
        }
        JSONArray clickArray = adParams.clickArray;
        if (clickArray != null) {
            vx.put(StringDecryptor.decrypt2(new byte[]{}, 233), clickArray.toString());
        }
        JSONArray exposeArray = adParams.exposeArray;
        if (exposeArray != null) {
            vx.put(StringDecryptor.decrypt2(new byte[]{}, 244), exposeArray.toString());
        }
        AdReport adReport = new AdReport(AdReport.appendParams(ByteDecoderAlt.decode(new byte[]{}, 66), vx), StringDecryptor.decrypt2(new byte[]{}, 13));
        adReport.setRequestId(adItem.getExtraId());
        sendReport(adReport);
    }

    private static String[] buildAdTexts(AdItem adItem) {
        StringBuilder modeBuilder = new StringBuilder();
        StringBuilder adStyleBuilder = new StringBuilder();
        if (adItem != null && adItem.getAdDetail() != null && adItem.getAdDetail().getPageMap() != null) {
            for (MaterialMeta meta : adItem.getAdDetail().getPageMap().values()) {
                if (meta == null) {
                    continue;
                }
                modeBuilder.append(meta.getMode());
                modeBuilder.append(StringDecryptor.decrypt2(new byte[]{}, 43));
                if (adStyleBuilder.length() == 0) {
                    adStyleBuilder.append(meta.getAdStyle());
                }
            }
            if (modeBuilder.length() != 0) {
                modeBuilder.deleteCharAt(modeBuilder.length() - 1);
            }
        }
        if (modeBuilder.length() != 0) {
            return new String[]{modeBuilder.toString(), adStyleBuilder.toString()};
        }
        return null;
    }
}
