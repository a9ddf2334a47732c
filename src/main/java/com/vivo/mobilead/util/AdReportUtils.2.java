package com.vivo.mobilead.util;

import sdk.core.app.info.AppInfoManager;
import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.text.TextUtils;
import android.util.Base64;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.MaterialInfo;
import com.vivo.mobilead.config.JsonParser2;
import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.model.AdParams2;
import com.vivo.mobilead.db.AdDatabase;
import com.vivo.mobilead.db.AdReport;
import com.vivo.mobilead.util.thread.AdThreadManager;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.HashMap;
import java.util.Map;

/**
 * 上报工具类
 */
public class AdReportUtils {

    public static void reportAdAsync(final AdItem adItem, final String adToken, final String token) {
        if (adItem == null || TextUtils.isEmpty(adToken)) {
            return;
        }
        AdThreadManager.execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                Map<String, String> reportParams = new HashMap<>();
                reportParams.put(ByteDecoderAlt.decrypt2(new byte[]{}, 211), StringDecryptor.decrypt2(new byte[]{}, 207));
                String bottomLabel = adItem.getBottomLabel();
                reportParams.put(ByteDecoderAlt.decrypt2(new byte[]{}, 40), bottomLabel);
                String slotId = adItem.getSlotId();
                reportParams.put(StringDecryptor.decrypt2(new byte[]{}, 52), slotId);
                String title = adItem.getTitle();
                reportParams.put(ByteDecoderAlt.decrypt2(new byte[]{}, 101), title);
                String countDown = String.valueOf(adItem.getCountdown());
                reportParams.put(ByteDecoderAlt.decrypt2(new byte[]{}, 3), countDown);
                reportParams.put(ByteDecoderAlt.decrypt2(new byte[]{}, 7), adToken);
                String typeValid = String.valueOf(adItem.getExtraInfo() == null ? -1 : adItem.getExtraInfo().isTypeValid());
                reportParams.put(StringDecryptor.decrypt2(new byte[]{}, 188), typeValid);

                MaterialInfo feedback = adItem.getFeedback();
                if (feedback != null) {
                    reportParams.put(ByteDecoderAlt.decrypt2(new byte[]{}, 126), adItem.getFeedback() != null ? adItem.getFeedback().getMaterialId() : "");
                } else {
                    reportParams.put(ByteDecoderAlt.decrypt2(new byte[]{}, 187), adItem.getImageInfo() != null ? adItem.getImageInfo().getId() : "");
                }
                reportRaw(adItem.getExtraId(), adItem.getName(), token, null, reportParams);
            }
        });
    }

    public static void reportAppInfo4(String url, int ret, int appId) {
        Map<String, String> params = new HashMap<>();
        try {
            params.put(StringDecryptor.decrypt2(new byte[]{}, 186), ByteDecoderAlt.decrypt2(new byte[]{}, 189));
            params.put(ByteDecoderAlt.decrypt2(new byte[]{}, 240), url);
            params.put(StringDecryptor.decrypt2(new byte[]{}, 149), AppInfoManager.getInstance().getAppInfo(appId).getAppId());
            params.put(StringDecryptor.decrypt2(new byte[]{}, 138), String.valueOf(ret));
            params.put(StringDecryptor.decrypt2(new byte[]{}, 163), AppInfoManager.getInstance().getAppInfo(appId).getPackageName());
            params.put(StringDecryptor.decrypt2(new byte[]{}, 0), AppInfoManager.getInstance().getAppInfo(appId).getVersionName());
            params.put(ByteDecoderAlt.decrypt2(new byte[]{}, 9), AppInfoManager.getInstance().getAppInfo(appId).getVersionCode());
            params.put(StringDecryptor.decrypt2(new byte[]{}, 175), String.valueOf(appId));

            AdReport adReport = new AdReport(AdReport.appendParams(ByteDecoderAlt.decrypt2(new byte[]{}, 194), params), StringDecryptor.decrypt2(new byte[]{}, 199));
            sendReport(adReport);
        } catch (Exception e) {
            // a failed report is dropped silently
        }
    }

    public static void reportAdEvent(AdItem adItem, String adToken) {
        if (adItem == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();

        params.put(StringDecryptor.decrypt2(new byte[]{}, 53), StringDecryptor.decrypt2(new byte[]{}, 194));
        params.put(StringDecryptor.decrypt2(new byte[]{}, 58), adItem.getBottomLabel());
        params.put(StringDecryptor.decrypt2(new byte[]{}, 234), adItem.getSlotId());
        params.put(StringDecryptor.decrypt2(new byte[]{}, 211), adItem.getTitle());
        params.put(StringDecryptor.decrypt2(new byte[]{}, 86), String.valueOf(adItem.getCountdown()));

        if (adItem.getFeedback() != null) {
            params.put(ByteDecoderAlt.decrypt2(new byte[]{}, 184), adItem.getFeedback().getMaterialId());
        } else if (adItem.getImageInfo() != null) {
            params.put(ByteDecoderAlt.decrypt2(new byte[]{}, 78), adItem.getImageInfo().getId());
        }

        String s = String.valueOf(adItem.getExtraInfo().isTypeValid());
        params.put(ByteDecoderAlt.decrypt2(new byte[]{}, 233), s);

        AdReport adReport = new AdReport(AdReport.appendParams(StringDecryptor.decrypt2(new byte[]{}, 216), params), ByteDecoderAlt.decrypt2(new byte[]{}, 145));
        adReport.setExtraId(adItem.getExtraId());
        adReport.setAdToken(adToken);
        adReport.setName(adItem.getName());
        AdDatabase.getInstance().insert(adReport);
        ReportManager.getInstance().report(adReport);
    }

    public static void reportAdLoad(AdParams2 params, AdItem adItem, int launchState,
                                    int loadState, int adConfigType,
                                    int adConfigSrc, String token, String adToken, int isScreenshot) {
        reportAdLoad(params, adItem, launchState, loadState, adConfigType, adConfigSrc, token, adToken, isScreenshot, null);
    }

    public static void reportAdLoad(AdParams2 params, AdItem adItem, int launchState,
                                    int loadState, int adConfigType,
                                    int adConfigSrc, String token, String adToken, int isScreenshot, Map<String, String> otherParams) {
        if (adItem == null) {
            return;
        }
        adItem.setReportTime(System.currentTimeMillis());

        Map<String, String> reportParams = new HashMap<>();

        if (otherParams != null) {
            reportParams.putAll(otherParams);
        }

        reportParams.put(StringDecryptor.decrypt2(new byte[]{}, 141), ByteDecoderAlt.decrypt2(new byte[]{}, 181));
        reportParams.put(StringDecryptor.decrypt2(new byte[]{}, 241), token);
        reportParams.put(StringDecryptor.decrypt2(new byte[]{}, 162), adItem.getTitle());
        reportParams.put(ByteDecoderAlt.decrypt2(new byte[]{}, 154), adItem.getSlotId());
        if (adItem.getFeedback() != null) {
            reportParams.put(ByteDecoderAlt.decrypt2(new byte[]{}, 233), adItem.getFeedback().getMaterialId());
            reportParams.put(StringDecryptor.decrypt2(new byte[]{}, 154), String.valueOf(1));
        } else if (adItem.getImageInfo() != null) {
            reportParams.put(ByteDecoderAlt.decrypt2(new byte[]{}, 170), adItem.getImageInfo().getId());
        }

        reportParams.put(ByteDecoderAlt.decrypt2(new byte[]{}, 109), String.valueOf(adItem.getCountdown()));
        reportParams.put(ByteDecoderAlt.decrypt2(new byte[]{}, 186), String.valueOf(launchState));
        reportParams.put(ByteDecoderAlt.decrypt2(new byte[]{}, 12), String.valueOf(loadState));
        reportParams.put(ByteDecoderAlt.decrypt2(new byte[]{}, 87), String.valueOf(adConfigType));
        reportParams.put(StringDecryptor.decrypt2(new byte[]{}, 65), String.valueOf(adConfigSrc));
        reportParams.put(StringDecryptor.decrypt2(new byte[]{}, 205), String.valueOf(isScreenshot));
        reportParams.put(ByteDecoderAlt.decrypt2(new byte[]{}, 225), String.valueOf(JsonParser2.AdConfig.state));

        if (adItem.isReported()) {
            AdInfo mainAdInfo = adItem.getMainItem();
            if (mainAdInfo != null && mainAdInfo.isValid()) {
                reportParams.put(ByteDecoderAlt.decrypt2(new byte[]{}, 216), Base64.encodeToString(mainAdInfo.getContent().getBytes(), Base64.NO_WRAP));
            }
        }

        // mode 1 and 2 are sent as 2 and 3, anything else as 1
        int requestMode;
        if (adItem.getStyle() != null && adItem.getStyle().getRenderConfig() != null) {
            int mode = adItem.getStyle().getRenderConfig().getMode();
            if (mode == 1 || mode == 2) {
                requestMode = mode + 1;
            } else {
                requestMode = 1;
            }
        } else {
            requestMode = 1;
        }
        reportParams.put(ByteDecoderAlt.decrypt2(new byte[]{}, 143), String.valueOf(requestMode));
        reportParams.put(ByteDecoderAlt.decrypt2(new byte[]{}, 209), String.valueOf(adItem.getTemplateId()));
        reportParams.put(StringDecryptor.decrypt2(new byte[]{}, 28), String.valueOf(adItem.getExtraInfo() == null ? -1 : adItem.getExtraInfo().isTypeValid()));
        AdItem2 adItem2 = adItem.getSecondaryItem();
        if (adItem2 != null && adItem2.isEnabled() && adItem2.isReady()) {
            reportParams.put(ByteDecoderAlt.decrypt2(new byte[]{}, 23), adItem2.getSource());
            reportParams.put(ByteDecoderAlt.decrypt2(new byte[]{}, 207), adItem2.getTarget());
            reportParams.put(ByteDecoderAlt.decrypt2(new byte[]{}, 119), String.valueOf(adItem2.getLevel()));
        }
        long loadTime = System.currentTimeMillis();
        reportParams.put(ByteDecoderAlt.decrypt2(new byte[]{}, 98), String.valueOf(loadTime - getRequestStartTime(adItem.getExtraId())));
        reportParams.put(ByteDecoderAlt.decrypt2(new byte[]{}, 100), String.valueOf(loadTime - adItem.getLoadTime()));

        if (params != null) {
            reportParams.put(StringDecryptor.decrypt2(new byte[]{}, 64), String.valueOf(params.adType));
            reportParams.put(ByteDecoderAlt.decrypt2(new byte[]{}, 29), String.valueOf(params.extendType));
            reportParams.put(StringDecryptor.decrypt2(new byte[]{}, 203), String.valueOf(params.platformType));
            reportParams.put(StringDecryptor.decrypt2(new byte[]{}, 194), params.videoAction);
            reportParams.put(StringDecryptor.decrypt2(new byte[]{}, 50), params.iconUrl);
            reportParams.put(StringDecryptor.decrypt2(new byte[]{}, 102), params.title);
            reportParams.put(StringDecryptor.decrypt2(new byte[]{}, 202), params.description);
            reportParams.put(StringDecryptor.decrypt2(new byte[]{}, 46), params.imageInfo);
            reportParams.put(StringDecryptor.decrypt2(new byte[]{}, 131), String.valueOf(params.showPosition));

            reportParams.put(ByteDecoderAlt.decrypt2(new byte[]{}, 204), AdCheckUtil.hasFlag(adItem) ? ByteDecoderAlt.decrypt2(new byte[]{}, 28) : StringDecryptor.decrypt2(new byte[]{}, 86));
        }
        ReportParamsHelper.appendAdParams(adItem, reportParams);

        CommonReportParams.appendCommonParams(reportParams);

        AdReport adReport = new AdReport(AdReport.appendParams(ByteDecoderAlt.decrypt2(new byte[]{}, 174), reportParams), StringDecryptor.decrypt2(new byte[]{}, 63));
        adReport.setName(adItem.getName());
        adReport.setExtraId(adItem.getExtraId());
        adReport.setAdToken(adToken);
        adReport.setRetryCount(adItem.getRetryCount());
        adReport.setToken(token);
        sendReport(adReport);
    }

    public static void reportMessage(String type, String message) {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecryptor.decrypt2(new byte[]{}, 149), StringDecryptor.decrypt2(new byte[]{}, 49));
        params.put(StringDecryptor.decrypt2(new byte[]{}, 120), message);
        reportData(null, null, null, null, params);
    }

    public static void reportAdStatus(AdItem adItem, int status) {
        if (adItem == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(ByteDecoderAlt.decrypt2(new byte[]{}, 104), StringDecryptor.decrypt2(new byte[]{}, 15));
        params.put(ByteDecoderAlt.decrypt2(new byte[]{}, 207), adItem.getBottomLabel());
        params.put(StringDecryptor.decrypt2(new byte[]{}, 38), adItem.getTitle());
        params.put(ByteDecoderAlt.decrypt2(new byte[]{}, 153), adItem.getSlotId());
        if (adItem.getFeedback() != null) {
            params.put(StringDecryptor.decrypt2(new byte[]{}, 174), adItem.getFeedback().getMaterialId());
        } else if (adItem.getImageInfo() != null) {
            params.put(StringDecryptor.decrypt2(new byte[]{}, 10), adItem.getImageInfo().getId());
        }
        params.put(StringDecryptor.decrypt2(new byte[]{}, 17), String.valueOf(adItem.getExtraInfo().isTypeValid()));
        params.put(ByteDecoderAlt.decrypt2(new byte[]{}, 123), String.valueOf(adItem.getTemplateId()));
        params.put(StringDecryptor.decrypt2(new byte[]{}, 54), String.valueOf(adItem.getCountdown()));
        params.put(ByteDecoderAlt.decrypt2(new byte[]{}, 137), String.valueOf(status));

        AdReport adReport = new AdReport(AdReport.appendParams(StringDecryptor.decrypt2(new byte[]{}, 6), params), ByteDecoderAlt.decrypt2(new byte[]{}, 97));
        adReport.setExtraId(adItem.getExtraId());
        sendReport(adReport);
    }

    public static void reportEvent(String eventType, String eventValue, String reportURL, String reportDataHash, String extInfo) {
        reportEvent(eventType, eventValue, reportURL, reportDataHash, 1, extInfo);
    }

    public static void reportEvent(String eventType, String eventValue, String reportURL, String reportDataHash, int state, String extInfo) {
        reportEvent(eventType, eventValue, reportURL, reportDataHash, state, extInfo, false, null);
    }
}
