package com.vivo.mobilead.util;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.text.TextUtils;

import com.vivo.ad.model.AdDisplayRule;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.db.AdReport;
import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.model.ApiConstants.AdPositionType;
import com.vivo.mobilead.model.ApiConstants.AdSlotKey;
import com.vivo.mobilead.request.HttpUtil;
import com.vivo.mobilead.db.AdDatabase;

import java.util.HashMap;
import java.util.Map;

public class AdReportUtils {

    public static void reportAdCode(AdItem adItem, int code, String extraInfo) {
        if (adItem != null) {
            Map<String, String> params = new HashMap<String, String>();
            params.put(ByteDecoderAlt.decrypt(new byte[]{}, 187), StringDecryptor.decrypt(new byte[]{}, 154));
            params.put(StringDecryptor.decrypt(new byte[]{}, 87), String.valueOf(code));
            params.put(StringDecryptor.decrypt(new byte[]{}, 30), adItem.getSlotId());
            params.put(StringDecryptor.decrypt(new byte[]{}, 230), adItem.getBottomLabel());
            params.put(StringDecryptor.decrypt(new byte[]{}, 109), String
                    .valueOf(adItem.getExtraInfo() == null ? -1 : adItem.getExtraInfo().getCode()));
            if (adItem.getFeedback() != null) {
                params.put(StringDecryptor.decrypt(new byte[]{}, 150), adItem.getFeedback().getValue());
            } else if (adItem.getImageInfo() != null) {
                params.put(ByteDecoderAlt.decrypt(new byte[]{}, 61), adItem.getImageInfo().getUrl());
            }
            AdReport report = new AdReport(
                    AdReport.appendParams(StringDecryptor.decrypt(new byte[]{}, 1), params),
                    StringDecryptor.decrypt(new byte[]{}, 21));
            report.setAdToken(adItem.getExtraId());
            report.setClickUrl(adItem.getName());
            report.setTitle(extraInfo);
            report.setImageUrl(adItem.getBottomLabel());
            sendReport(report);
        }
    }

    public static void reportAdRequest(AdItem adItem, AdPositionType adPositionType,
            String requestUrl, String appId) {
        AdReporter2.reportAd(adItem, adPositionType,
                -999, -999,
                -999, -999, -999,
                -999, -999, -999,
                requestUrl, null, appId);
    }

    public static void reportAdPosition(AdItem adItem, AdPositionType adPositionType, int btnType,
            int downX, int downY, int upX, String requestUrl, String appId) {
        AdReporter2.reportAd(adItem, adPositionType,
                -999, -999,
                -999, -999, btnType,
                downX, downY, upX,
                requestUrl, null, appId);
    }

    public static void reportAdPositionDetail(AdItem adItem, AdPositionType adPositionType,
            int downX, int downY, int upX, int upY,
            int btnType,
            int jumpStatus, int downTime, int upTime, String requestUrl,
            AdSlotKey adSlotKey, String appId) {
        reportAdFeatureDetail(adItem, adPositionType, downX, downY, upX, upY,
                null, btnType, jumpStatus,
                downTime, upTime, requestUrl, adSlotKey, appId);

    }

    public static void reportAdFeatureDetail(AdItem adItem, AdPositionType adPositionType,
            int downX, int downY, int upX, int upY,
            AdDisplayRule adRule, int btnType,
            int jumpStatus, int downTime, int upTime, String requestUrl,
            AdSlotKey adSlotKey, String appId) {
        reportAdFeatureFull(adItem, adPositionType, downX, downY, upX, upY,
                adRule, btnType, jumpStatus,
                downTime, upTime, requestUrl, 0,
                "", "", "", "",
                adSlotKey, appId);
    }

    public static void reportAdFeatureFull(AdItem adItem, AdPositionType adPositionType,
            int downX, int downY, int upX, int upY,
            AdDisplayRule adRule, int btnType,
            int jumpStatus, int downTime, int upTime, String requestUrl,
            int assetsMd5, String fcm, String deepMd5, String deepId, String jumpFailMd5,
            AdSlotKey adSlotKey, String appId) {
        AdReporter2.sendReport(adItem, adPositionType,
                downX, downY, upX, upY,
                adRule, btnType,
                jumpStatus, downTime, upTime, requestUrl,
                assetsMd5, fcm, deepMd5, deepId, jumpFailMd5,
                "", "",
                adSlotKey, appId);
    }

    public static void reportAdLink(AdItem adItem, boolean isClick, int requestCount, int leftCount,
            String appId) {
        String URL = null;
        if (adItem != null && !TextUtils.isEmpty(adItem.getHashKey())) {
            URL = adItem.getHashKey();
            if (!isClick) {
                if (URL.contains(StringDecryptor.decrypt(new byte[]{}, 13))) {
                    String str = HttpUtil.urlEncode(leftCount < 1 || leftCount > 3 ? "10001"
                            : String.valueOf(leftCount));
                    URL = URL.replace(ByteDecoderAlt.decrypt(new byte[]{}, 87), str);
                }
            } else {
                if (adItem.getReserve() == 2) {
                    if (requestCount <= 0 || requestCount > adItem.getSequence()) {
                        if (URL.contains(ByteDecoderAlt.decrypt(new byte[]{}, 209))) {
                            String str = HttpUtil.urlEncode(String.valueOf(10001));
                            URL = URL.replace(StringDecryptor.decrypt(new byte[]{}, 23), str);
                        }
                    }
                }
            }
            if (URL.contains(ByteDecoderAlt.decrypt(new byte[]{}, 126))) {
                String str = HttpUtil.urlEncode(String.valueOf(requestCount));
                URL = URL.replace(ByteDecoderAlt.decrypt(new byte[]{}, 115), str);
            }
            AdReport report = new AdReport(URL, ByteDecoderAlt.decrypt(new byte[]{}, 123));
            report.setPriority(1);
            report.setRetryCount(1);
            report.setTitle(appId);
            report.setAdModel(AdPositionType.LINK);
            report.setImageUrl(adItem.getBottomLabel());
            sendReport(report);
        }
    }

    public static void reportAdEventMap(AdItem adItem, boolean isClickReport,
            int requestCount, int leftCount,
            int listSize, String requestUrl, String appId) {
        if (adItem == null || TextUtils.isEmpty(adItem.getHashKey())) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put(StringDecryptor.decrypt(new byte[]{}, 13), StringDecryptor.decrypt(new byte[]{}, 60));
        params.put(StringDecryptor.decrypt(new byte[]{}, 170), adItem.getBottomLabel());
        params.put(ByteDecoderAlt.decrypt(new byte[]{}, 183), adItem.getSlotId());
        params.put(StringDecryptor.decrypt(new byte[]{}, 143), adItem.getTitle());
        params.put(StringDecryptor.decrypt(new byte[]{}, 238), String.valueOf(adItem.getCountdown()));
        if (!TextUtils.isEmpty(adItem.getTemplateName())) {
            params.put(ByteDecoderAlt.decrypt(new byte[]{}, 0), String.valueOf(adItem.getTemplateName()));
        }
        params.put(ByteDecoderAlt.decrypt(new byte[]{}, 132), String.valueOf(adItem.getExtraInfo() == null ? -1
                : adItem.getExtraInfo().getCode()));
        if (adItem.getFeedback() != null) {
            params.put(StringDecryptor.decrypt(new byte[]{}, 212), adItem.getFeedback().getValue());
        } else if (adItem.getImageInfo() != null) {
            params.put(ByteDecoderAlt.decrypt(new byte[]{}, 74), adItem.getImageInfo().getUrl());
        }
        if (isClickReport) {
            params.put(StringDecryptor.decrypt(new byte[]{}, 48), StringDecryptor.decrypt(new byte[]{}, 22));
            if (adItem.getReserve() == 2) {
                params.put(StringDecryptor.decrypt(new byte[]{}, 88),
                        String.valueOf(requestCount));
            } else {
                params.put(StringDecryptor.decrypt(new byte[]{}, 9), String.valueOf(adItem.getSequence()));
            }
            if (adItem.getReserve() == 2) {
                if (requestCount <= 0 || requestCount > adItem.getSequence()) {
                    params.put(ByteDecoderAlt.decrypt(new byte[]{}, 70), String.valueOf(10001));
                }
            }
        } else {
            params.put(StringDecryptor.decrypt(new byte[]{}, 123), StringDecryptor.decrypt(new byte[]{}, 100));
            if (leftCount != -1) {
                params.put(StringDecryptor.decrypt(new byte[]{}, 240),
                        String.valueOf(leftCount));
            }
            if (requestCount != -1) {
                params.put(ByteDecoderAlt.decrypt(new byte[]{}, 139),
                        String.valueOf(requestCount));
            }
            if (listSize != -1) {
                params.put(StringDecryptor.decrypt(new byte[]{}, 55), String.valueOf(listSize));
            }
            if (!TextUtils.isEmpty(requestUrl)) {
                params.put(ByteDecoderAlt.decrypt(new byte[]{}, 139), requestUrl);
            }
        }
        params.put(ByteDecoderAlt.decrypt(new byte[]{}, 170), String.valueOf(adItem.getSequence()));
        sendReport(adItem.getExtraId(), adItem.getName(), appId, null, params);
    }

    public static void reportAdInfo(AdItem adItem, String imgsCount,
            String appId) {
        if (adItem == null || TextUtils.isEmpty(imgsCount)) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put(StringDecryptor.decrypt(new byte[]{}, 199), ByteDecoderAlt.decrypt(new byte[]{}, 19));
        params.put(StringDecryptor.decrypt(new byte[]{}, 2), adItem.getBottomLabel());
        params.put(ByteDecoderAlt.decrypt(new byte[]{}, 84), adItem.getSlotId());
        params.put(StringDecryptor.decrypt(new byte[]{}, 168), adItem.getTitle());
        params.put(StringDecryptor.decrypt(new byte[]{}, 27), String.valueOf(adItem.getCountdown()));
        params.put(StringDecryptor.decrypt(new byte[]{}, 220), imgsCount);
        params.put(StringDecryptor.decrypt(new byte[]{}, 224), String.valueOf(adItem.getExtraInfo() == null ? -1
                : adItem.getExtraInfo().getCode()));
        if (adItem.getFeedback() != null) {
            params.put(ByteDecoderAlt.decrypt(new byte[]{}, 59), adItem.getFeedback().getValue());
        } else if (adItem.getImageInfo() != null) {
            params.put(ByteDecoderAlt.decrypt(new byte[]{}, 11), adItem.getImageInfo().getUrl());
        }
        sendReport(adItem.getExtraId(), adItem.getName(), appId, null, params);
    }

    public static void reportAdCoordinates(AdItem adItem, String appId, int upX, int upY) {
        if (adItem == null) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put(ByteDecoderAlt.decrypt(new byte[]{}, 254), ByteDecoderAlt.decrypt(new byte[]{}, 94));
        params.put(StringDecryptor.decrypt(new byte[]{}, 46), adItem.getBottomLabel());
        params.put(ByteDecoderAlt.decrypt(new byte[]{}, 43), adItem.getSlotId());
        params.put(StringDecryptor.decrypt(new byte[]{}, 185), adItem.getTitle());
        params.put(StringDecryptor.decrypt(new byte[]{}, 217), String.valueOf(upX));
        params.put(StringDecryptor.decrypt(new byte[]{}, 70), String.valueOf(upY));
        AdItem2 interactInfo = adItem.getInteractInfo();
        if (interactInfo != null) {
            params.put(ByteDecoderAlt.decrypt(new byte[]{}, 137), interactInfo.getPkgName());
        } else if (adItem.getShakeInfo() != null) {
            params.put(ByteDecoderAlt.decrypt(new byte[]{}, 2), adItem.getShakeInfo().getContent());
        }
        params.put(StringDecryptor.decrypt(new byte[]{}, 223), String.valueOf(adItem.getCountdown()));

        params.put(ByteDecoderAlt.decrypt(new byte[]{}, 31), String.valueOf(adItem.getExtraInfo() == null ? -1
                : adItem.getExtraInfo().getCode()));
        if (adItem.getFeedback() != null) {
            params.put(ByteDecoderAlt.decrypt(new byte[]{}, 116), adItem.getFeedback().getValue());
        } else if (adItem.getImageInfo() != null) {
            params.put(StringDecryptor.decrypt(new byte[]{}, 171), adItem.getImageInfo().getUrl());
        }
        sendReport(adItem.getExtraId(), adItem.getName(), appId, null, params);
    }

    public static void reportAdIndex(AdItem adItem, String appId, int requestCount) {
        if (adItem == null) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put(StringDecryptor.decrypt(new byte[]{}, 46), ByteDecoderAlt.decrypt(new byte[]{}, 0));
        params.put(StringDecryptor.decrypt(new byte[]{}, 105), adItem.getBottomLabel());
        params.put(StringDecryptor.decrypt(new byte[]{}, 15), String.valueOf(requestCount));
        params.put(ByteDecoderAlt.decrypt(new byte[]{}, 72), adItem.getSlotId());
        params.put(StringDecryptor.decrypt(new byte[]{}, 133), adItem.getTitle());
        AdItem2 interactInfo = adItem.getInteractInfo();
        // material types 5 and 12 report the deep link instead of the package name
        if (adItem.getMaterialType() == 5
                || adItem.getMaterialType() == 12) {
            params.put(StringDecryptor.decrypt(new byte[]{}, 93), adItem.getDeepLink());
        } else {
            if (interactInfo != null) {
                params.put(ByteDecoderAlt.decrypt(new byte[]{}, 106), interactInfo.getPkgName());
            }
        }
        params.put(StringDecryptor.decrypt(new byte[]{}, 233), String.valueOf(adItem.getCountdown()));
        params.put(ByteDecoderAlt.decrypt(new byte[]{}, 90), String.valueOf(adItem.getExtraInfo() == null ? -1
                : adItem.getExtraInfo().getCode()));
        if (adItem.getFeedback() != null) {
            params.put(ByteDecoderAlt.decrypt(new byte[]{}, 65), adItem.getFeedback().getValue());
        } else if (adItem.getImageInfo() != null) {
            params.put(ByteDecoderAlt.decrypt(new byte[]{}, 63), adItem.getImageInfo().getUrl());
        }
        sendReport(adItem.getExtraId(), adItem.getName(), appId, null, params);
    }

    public static void reportAdResult(AdItem adItem, int num, int result, String url, String appId) {
        if (adItem == null) {
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put(ByteDecoderAlt.decrypt(new byte[]{}, 92), ByteDecoderAlt.decrypt(new byte[]{}, 2));
        params.put(StringDecryptor.decrypt(new byte[]{}, 184), adItem.getBottomLabel());
        params.put(ByteDecoderAlt.decrypt(new byte[]{}, 51), adItem.getTitle());
        params.put(ByteDecoderAlt.decrypt(new byte[]{}, 109), adItem.getSlotId());
        params.put(StringDecryptor.decrypt(new byte[]{}, 191), String.valueOf(num));
        params.put(ByteDecoderAlt.decrypt(new byte[]{}, 10), String.valueOf(adItem.getExtraInfo() == null ? -1
                : adItem.getExtraInfo().getCode()));
        if (adItem.getFeedback() != null) {
            params.put(ByteDecoderAlt.decrypt(new byte[]{}, 91), adItem.getFeedback().getValue());
        } else if (adItem.getImageInfo() != null) {
            params.put(ByteDecoderAlt.decrypt(new byte[]{}, 123), adItem.getImageInfo().getUrl());
        }
        params.put(ByteDecoderAlt.decrypt(new byte[]{}, 78), String.valueOf(result));

        params.put(StringDecryptor.decrypt(new byte[]{}, 251), url);

        AdReport report = new AdReport(
                AdReport.appendParams(StringDecryptor.decrypt(new byte[]{}, 67), params),
                ByteDecoderAlt.decrypt(new byte[]{}, 18));
        report.setAdToken(adItem.getExtraId());
        report.setTitle(appId);
        report.setClickUrl(adItem.getName());

        // store the report, then send it
        AdDatabase.getInstance().save(report);
        ReportManager.getInstance().report(report);
    }

    public static void reportAdLocation(AdItem adItem, String appId, double diffLat, double upLon,
            double accAltitude) {
        reportAdMetrics(adItem, appId, diffLat, upLon, accAltitude, null);
    }
}
