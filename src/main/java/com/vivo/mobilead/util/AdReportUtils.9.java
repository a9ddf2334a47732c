package com.vivo.mobilead.util;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.text.TextUtils;
import android.util.Base64;

import com.vivo.ad.model.AdAppInfo;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.FileInfo;
import com.vivo.ad.model.MaterialInfo;
import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.db.ExtraInfo;
import com.vivo.mobilead.manager.AdContextHolder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdReportUtils {

    public static void reportAdBatch(List<AdItem> itemList, int adType, int pageNo, int number, String extraId,
                                     String slotId, String name, String type, int errorCode, int status, int fillSize) {
        JSONArray adData = new JSONArray();
        Map<String, String> params = new HashMap<>();
        int template_id;

        String[] nativeReports = null;
        template_id = 0;
        for (AdItem entity : itemList) {
            if(entity == null) {
                continue;
            }

            template_id = entity.getTemplateId();
            JSONObject jsonObject = new JSONObject();
            if (!TextUtils.isEmpty(entity.getSlotId())) {
                JsonUtils.putStringSafe(jsonObject, StringDecryptor.decrypt(new byte[]{}, 59), entity.getSlotId());
            }

            if (!TextUtils.isEmpty(entity.getTitle())) {
                JsonUtils.putStringSafe(jsonObject, StringDecryptor.decrypt(new byte[]{}, 186), entity.getTitle());
            }

            if (entity.getCountdown() != 0) {
                JsonUtils.putStringSafe(jsonObject, StringDecryptor.decrypt(new byte[]{}, 14), String.valueOf(entity.getCountdown()));
            }

            AdAppInfo imageInfo = entity.getImageInfo();
            MaterialInfo modelFeedback = entity.getFeedback();
            String advertiser = "";
            if(imageInfo != null) {
                advertiser = imageInfo.getName();
            }

            if (modelFeedback != null) {
                advertiser = modelFeedback.getMaterialId();
            }

            if (!TextUtils.isEmpty(advertiser)) {
                JsonUtils.putStringSafe(jsonObject, StringDecryptor.decrypt(new byte[]{}, 110), advertiser);
            }
            JsonUtils.putStringSafe(jsonObject, StringDecryptor.decrypt(new byte[]{}, 148), String.valueOf(fillSize));
            if (jsonObject.length() > 0) {
                adData.put(jsonObject);
            }
            nativeReports = buildAdTexts(entity);
        }

        params.put(StringDecryptor.decrypt(new byte[]{}, 120), ByteDecoderAlt.combineBytes(new byte[]{}, 216));
        params.put(StringDecryptor.decrypt(new byte[]{}, 2), String.valueOf(pageNo));
        params.put(StringDecryptor.decrypt(new byte[]{}, 22), type);
        params.put(ByteDecoderAlt.combineBytes(new byte[]{}, 134), String.valueOf(1));
        params.put(StringDecryptor.decrypt(new byte[]{}, 212), String.valueOf(adType));
        params.put(ByteDecoderAlt.combineBytes(new byte[]{}, 69), String.valueOf(template_id));
        params.put(StringDecryptor.decrypt(new byte[]{}, 199), String.valueOf(number));
        params.put(StringDecryptor.decrypt(new byte[]{}, 107), String.valueOf(errorCode));
        params.put(ByteDecoderAlt.combineBytes(new byte[]{}, 115), String.valueOf(status));
        params.put(ByteDecoderAlt.combineBytes(new byte[]{}, 194), adData.toString());
        params.put(ByteDecoderAlt.combineBytes(new byte[]{}, 44), String.valueOf(System.currentTimeMillis() - getStartTime(extraId)));
        params.put(StringDecryptor.decrypt(new byte[]{}, 94), String.valueOf(parseDuration(type)));
        if(nativeReports != null) {
            params.put(StringDecryptor.decrypt(new byte[]{}, 206), nativeReports[0]);
            params.put(StringDecryptor.decrypt(new byte[]{}, 189), nativeReports[1]);
        }
        params.put(StringDecryptor.decrypt(new byte[]{}, 86), String.valueOf(itemList != null && !itemList.isEmpty() && itemList.get(0).getAdDetail() != null ? itemList.get(0).getAdDetail().getReportType() : 0));
        ExtraInfo extraInfo = new ExtraInfo();
        extraInfo.setSessionId(ByteDecoderAlt.combineBytes(new byte[]{}, 40));
        extraInfo.setChannel(String.valueOf(-99));
        extraInfo.setTraceId(String.valueOf(fillSize));
        extraInfo.setExtra("");
        sendReport(extraId, slotId, name, extraInfo.toJson(), params);

    }

    public static void reportAdBatchWithFlag(List<AdItem> itemList, int adType, int pageNo, int number, String extraId,
                                     String slotId, String name, String type, int errorCode, int status, boolean modify) {
        JSONArray adData = new JSONArray();
        Map<String, String> params = new HashMap<>();
        int template_id;

        String[] nativeReports = null;
        template_id = 0;
        for (AdItem entity : itemList) {
            if(entity == null) {
                continue;
            }

            template_id = entity.getTemplateId();
            JSONObject jsonObject = new JSONObject();
            if (!TextUtils.isEmpty(entity.getTitle())) {
                JsonUtils.putStringSafe(jsonObject, ByteDecoderAlt.combineBytes(new byte[]{}, 243), entity.getTitle());
            }

            if (entity.getCountdown() != 0) {
                JsonUtils.putStringSafe(jsonObject, ByteDecoderAlt.combineBytes(new byte[]{}, 60), String.valueOf(entity.getCountdown()));
            }

            AdAppInfo imageInfo = entity.getImageInfo();
            MaterialInfo modelFeedback = entity.getFeedback();
            String advertiser = "";
            if(imageInfo != null) {
                advertiser = imageInfo.getName();
            }

            if (modelFeedback != null) {
                advertiser = modelFeedback.getMaterialId();
            }

            if (!TextUtils.isEmpty(advertiser)) {
                JsonUtils.putStringSafe(jsonObject, StringDecryptor.decrypt(new byte[]{}, 4), advertiser);
            }
            if (!TextUtils.isEmpty(entity.getSlotId())) {
                JsonUtils.putStringSafe(jsonObject, ByteDecoderAlt.combineBytes(new byte[]{}, 206), entity.getSlotId());
            }

            int adStyle = AdStyleUtil.getStyle(entity);
            JsonUtils.putStringSafe(jsonObject, ByteDecoderAlt.combineBytes(new byte[]{}, 17), String.valueOf(adStyle));
            AdInfo adInfo = entity.getMainItem();
            if(adInfo != null && adInfo.isValid()) {
                String base64Title = Base64.encodeToString(adInfo.getTitle().getBytes(), Base64.NO_WRAP);
                JsonUtils.putStringSafe(jsonObject,
                        StringDecryptor.decrypt(new byte[]{}, 89), base64Title);
            }

            AdConfig adConfig = entity.getAdDetail();
            if(adConfig != null) {
                JsonUtils.putStringSafe(jsonObject, StringDecryptor.decrypt(new byte[]{}, 227),
                        String.valueOf(adConfig.getRenderFlag()));
                JsonUtils.putStringSafe(jsonObject, StringDecryptor.decrypt(new byte[]{}, 101),
                        String.valueOf(adConfig.getRenderMode()));
            }

            if (jsonObject.length() > 0) {
                adData.put(jsonObject);
            }
            nativeReports = buildAdTexts(entity);
        }

        params.put(StringDecryptor.decrypt(new byte[]{}, 222), StringDecryptor.decrypt(new byte[]{}, 252));
        params.put(ByteDecoderAlt.combineBytes(new byte[]{}, 79), String.valueOf(pageNo));
        params.put(StringDecryptor.decrypt(new byte[]{}, 82), type);
        params.put(StringDecryptor.decrypt(new byte[]{}, 101), String.valueOf(1));
        params.put(StringDecryptor.decrypt(new byte[]{}, 49), String.valueOf(adType));
        params.put(ByteDecoderAlt.combineBytes(new byte[]{}, 122), String.valueOf(template_id));
        // the flag only chooses the key under which the number is reported
        if(modify) {
            params.put(ByteDecoderAlt.combineBytes(new byte[]{}, 150), String.valueOf(number));
        } else {
            params.put(ByteDecoderAlt.combineBytes(new byte[]{}, 235), String.valueOf(number));
        }
        params.put(ByteDecoderAlt.combineBytes(new byte[]{}, 223), String.valueOf(errorCode));
        params.put(ByteDecoderAlt.combineBytes(new byte[]{}, 104), String.valueOf(status));
        params.put(StringDecryptor.decrypt(new byte[]{}, 3), adData.toString());
        params.put(StringDecryptor.decrypt(new byte[]{}, 221), String.valueOf(System.currentTimeMillis() - getStartTime(extraId)));
        params.put(ByteDecoderAlt.combineBytes(new byte[]{}, 130), String.valueOf(parseDuration(type)));
        params.put(ByteDecoderAlt.combineBytes(new byte[]{}, 168), String.valueOf(itemList != null && !itemList.isEmpty() && itemList.get(0).getAdDetail() != null ? itemList.get(0).getAdDetail().getReportType() : 0));
        if(nativeReports != null) {
            params.put(ByteDecoderAlt.combineBytes(new byte[]{}, 116), nativeReports[0]);
            params.put(StringDecryptor.decrypt(new byte[]{}, 205), nativeReports[1]);
        }
        ExtraInfo extraInfo = new ExtraInfo();
        extraInfo.setSessionId(ByteDecoderAlt.combineBytes(new byte[]{}, 146));
        extraInfo.setChannel(String.valueOf(-99));
        extraInfo.setTraceId(String.valueOf(1));
        extraInfo.setExtra("");
        sendReport(extraId, slotId, name, extraInfo.toJson(), params);
    }

    public static int getAdStyle(AdItem itemEntry) {
        int adStyle = 1;

        if (itemEntry == null) {
            return adStyle;
        }
        AdConfig itemModel = itemEntry.getAdDetail();
        if (itemModel != null) {
            switch (itemModel.getStyleType()) {
                case 0:
                    adStyle = 1;
                    break;
                case 1:
                    adStyle = 2;
                    break;
                case 2:
                    adStyle = 3;
            }

        }
        return adStyle;
    }

    /** 广告出错数据上报 */
    public static void reportAdError(AdError error, String name, String extraId,
                                     String slotId, int errorCode , int fillSize, int status, int pageNo, int number,
                                     int template_id, boolean modify) {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecryptor.decrypt(new byte[]{}, 146), StringDecryptor.decrypt(new byte[]{}, 135));
        params.put(StringDecryptor.decrypt(new byte[]{}, 197), slotId);
        params.put(ByteDecoderAlt.combineBytes(new byte[]{}, 227), String.valueOf(status));
        params.put(ByteDecoderAlt.combineBytes(new byte[]{}, 42), String.valueOf(2));
        params.put(StringDecryptor.decrypt(new byte[]{}, 187), error.getADID());
        params.put(StringDecryptor.decrypt(new byte[]{}, 13), error.getToken());
        params.put(StringDecryptor.decrypt(new byte[]{}, 110), error.getMaterialsIDs());
        params.put(StringDecryptor.decrypt(new byte[]{}, 191), String.valueOf(fillSize));
        params.put(StringDecryptor.decrypt(new byte[]{}, 122), String.valueOf(error.getErrorCode()));
        params.put(StringDecryptor.decrypt(new byte[]{}, 199), String.valueOf(pageNo));

        if(modify) {
            params.put(ByteDecoderAlt.combineBytes(new byte[]{}, 161), String.valueOf(number));
        } else {
            params.put(StringDecryptor.decrypt(new byte[]{}, 9), String.valueOf(number));
        }

        if (ByteDecoderAlt.combineBytes(new byte[]{}, 48).equals(slotId)) {
        } else if (ByteDecoderAlt.combineBytes(new byte[]{}, 146).equals(slotId)) {
        }
        params.put(ByteDecoderAlt.combineBytes(new byte[]{}, 244), String.valueOf(template_id));
        params.put(StringDecryptor.decrypt(new byte[]{}, 63), String.valueOf(System.currentTimeMillis() - getStartTime(error.getRequestId())));
        params.put(ByteDecoderAlt.combineBytes(new byte[]{}, 220), String.valueOf(parseDuration(slotId)));
        params.put(StringDecryptor.decrypt(new byte[]{}, 223), ByteDecoderAlt.combineBytes(new byte[]{}, 1));
        ExtraInfo extraInfo = new ExtraInfo();
        extraInfo.setSessionId(ByteDecoderAlt.combineBytes(new byte[]{}, 20));
        extraInfo.setChannel(String.valueOf(-99));
        extraInfo.setTraceId(StringDecryptor.decrypt(new byte[]{}, 54));
        extraInfo.setExtra(error.getErrorMsg());
        sendReport(error.getRequestId(), name, extraId, extraInfo.toJson(), params);
    }

    public static void reportErrorCode(int errorCode) {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecryptor.decrypt(new byte[]{}, 239), StringDecryptor.decrypt(new byte[]{}, 188));
        params.put(StringDecryptor.decrypt(new byte[]{}, 123), String.valueOf(errorCode));
        sendReport(null, null, null, null, params);
    }

    public static void reportAdEventAsync(final AdItem model, final int templateId, final int videoSize, final String clickArea, final String extraId, final int adWidth, final int adHeight, final String slotId) {
        AsyncExecutor.post4(new Runnable() {
            @Override
            public void run() {
                if (model == null) {
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put(StringDecryptor.decrypt(new byte[]{}, 56), StringDecryptor.decrypt(new byte[]{}, 110));
                params.put(StringDecryptor.decrypt(new byte[]{}, 249), slotId);
                params.put(ByteDecoderAlt.combineBytes(new byte[]{}, 120), model.getTitle());
                params.put(ByteDecoderAlt.combineBytes(new byte[]{}, 128), model.getSlotId());
                params.put(StringDecryptor.decrypt(new byte[]{}, 216), String.valueOf(model.getExtraInfo() == null ? -1 : model.getExtraInfo().getType()));
                if (model.getFeedback() != null) {
                    params.put(ByteDecoderAlt.combineBytes(new byte[]{}, 247), model.getFeedback().getMaterialId());

                    params.put(ByteDecoderAlt.combineBytes(new byte[]{}, 195), String.valueOf(adWidth));
                    params.put(ByteDecoderAlt.combineBytes(new byte[]{}, 106), String.valueOf(adHeight));
                } else if (model.getImageInfo() != null) {
                    params.put(ByteDecoderAlt.combineBytes(new byte[]{}, 201), model.getImageInfo().getName());
                }

                if (!SystemUtils.isVivoPhone()) {
                    // only on non-vivo devices: whether the linked package is installed

                    if (model.getLinkInfo() != null && !TextUtils.isEmpty(model.getLinkInfo().getPackageName())) {
                        params.put(ByteDecoderAlt.combineBytes(new byte[]{}, 132),
                                String.valueOf(AppStateUtils.checkPackageInstalled(AdContextHolder.getInstance().getContext(), model.getLinkInfo().getPackageName())));
                    }
                }

                params.put(ByteDecoderAlt.combineBytes(new byte[]{}, 168), String.valueOf(templateId));
                params.put(StringDecryptor.decrypt(new byte[]{}, 28), String.valueOf(model.getCountdown()));
                FileInfo videoInfo = model.getVideoInfo();
                if (1 == templateId) {
                    params.put(StringDecryptor.decrypt(new byte[]{}, 168), videoInfo != null ? videoInfo.getUrl() : "");
                    params.put(ByteDecoderAlt.combineBytes(new byte[]{}, 137), clickArea);
                    params.put(ByteDecoderAlt.combineBytes(new byte[]{}, 228), String.valueOf(videoSize));
                }

                AdReportUtils.reportRaw(model.getExtraId(), model.getName(), extraId, null, params);

            }
        });

    }
}
