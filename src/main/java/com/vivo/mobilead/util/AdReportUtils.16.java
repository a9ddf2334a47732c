package com.vivo.mobilead.util;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;
import app.info.AppInfoProvider;
import android.util.Base64;

import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdMaterial;
import com.vivo.mobilead.config.JsonParser2;
import com.vivo.mobilead.manager.AdContextHolder;
import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.db.AdDatabase;
import com.vivo.mobilead.db.AdReport;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdReportUtils {

    // 埋点上报
    public static void reportAdMetrics(AdItem adItem, String dltp, double touchX, double touchY, double touchPrecision, Map<String, String> map) {
        if (adItem == null) {
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        if (map != null) {
            params.putAll(map);
        }

        params.put(ByteDecoderAlt.decode(new byte[]{}, 249), StringDecryptor.decrypt2(new byte[]{}, 44));
        params.put(StringDecryptor.decrypt2(new byte[]{}, 52), adItem.getToken());
        String adId = adItem.getAdId();
        params.put(ByteDecoderAlt.decode(new byte[]{}, 161), adId);
        String title = adItem.getTitle();
        params.put(StringDecryptor.decrypt2(new byte[]{}, 12), title);
        String showdl = String.valueOf(adItem.getShowType());
        params.put(StringDecryptor.decrypt2(new byte[]{}, 236), showdl);

        if (adItem.getMultiMaterial() != null) {
            String mtrid = adItem.getMultiMaterial().getMaterialIds();
            params.put(StringDecryptor.decrypt2(new byte[]{}, 192), mtrid);
        } else if (adItem.getImageMaterial() != null) {
            String imid = adItem.getImageMaterial().getMaterialId();
            params.put(ByteDecoderAlt.decode(new byte[]{}, 160), imid);
        }

        String netType = String.valueOf(adItem.getNetwork().getType());
        params.put(StringDecryptor.decrypt2(new byte[]{}, 127), netType);

        String showW = String.valueOf(JsonParser2.AdConfig.showWidth);
        params.put(StringDecryptor.decrypt2(new byte[]{}, 251), showW);

        params.put(StringDecryptor.decrypt2(new byte[]{}, 114), adItem.isDownloadAd() ? String.valueOf(2) : String.valueOf(1));

        if (adItem.isDownloadAd()) {
            // 下载类广告增加以下参数
            AdInfo appInfo = adItem.getAppInfo();
            if (appInfo != null) {
                if (appInfo.hasAppName()) {
                    String appName = Base64.encodeToString(appInfo.getAppName().getBytes(), Base64.NO_WRAP);
                    params.put(ByteDecoderAlt.decode(new byte[]{}, 254), appName);
                }
            }
            String screenresolution = String.valueOf(touchPrecision);
            params.put(StringDecryptor.decrypt2(new byte[]{}, 102), screenresolution);

            String x = String.valueOf(touchX);
            params.put(ByteDecoderAlt.decode(new byte[]{}, 238), x);
            String y = String.valueOf(touchY);
            params.put(StringDecryptor.decrypt2(new byte[]{}, 70), y);
        }

        AdReport report = new AdReport(AdReport.appendParams(ByteDecoderAlt.decode(new byte[]{}, 188), params), StringDecryptor.decrypt2(new byte[]{}, 65));
        report.setPositionId(adItem.getPositionId());
        report.setDownloadType(dltp);
        report.setRequestId(adItem.getRequestId());
        AdDatabase.getInstance().insert(report);

        ReportManager.getInstance().submit(report);
    }

    /**
     * 广告行为上报
     */
    public static void reportAdAction(AdItem adItem, String action, String dltp, String eleKey) {
        if (null == adItem) return;
        try {
            Map<String, String> params = new HashMap<String, String>();

            params.put(StringDecryptor.decrypt2(new byte[]{}, 101), ByteDecoderAlt.decode(new byte[]{}, 236));
            params.put(ByteDecoderAlt.decode(new byte[]{}, 201), action);
            params.put(StringDecryptor.decrypt2(new byte[]{}, 95), adItem.getToken());
            params.put(StringDecryptor.decrypt2(new byte[]{}, 250), adItem.getTitle());
            params.put(StringDecryptor.decrypt2(new byte[]{}, 51), adItem.getAdId());
            params.put(StringDecryptor.decrypt2(new byte[]{}, 2), String.valueOf(adItem.getNetwork().getType()));

            if (adItem.getMultiMaterial() != null) {
                params.put(ByteDecoderAlt.decode(new byte[]{}, 230), adItem.getMultiMaterial().getMaterialIds());
            } else {
                params.put(ByteDecoderAlt.decode(new byte[]{}, 233), adItem.getImageMaterial().getMaterialId());
            }
            params.put(ByteDecoderAlt.decode(new byte[]{}, 232), String.valueOf(adItem.getShowType()));

            AdReport report = new AdReport(AdReport.appendParams(StringDecryptor.decrypt2(new byte[]{}, 208), params),
                    StringDecryptor.decrypt2(new byte[]{}, 167));
            report.setPositionId(adItem.getPositionId());
            report.setDownloadType(dltp);
            report.setElementKey(eleKey);
            report.setToken(adItem.getToken());
            sendReport(report);
        } catch (Exception e) {
        }
    }

    // 以默认类型 2 上报
    public static void reportAppEvent(String appPackageName, int openResult) {
        reportAppInfo(appPackageName, openResult, 2);
    }

    public static void reportErrorCode(int adtype, String version, String error, String calc, String traceStackStr) {
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put(ByteDecoderAlt.decode(new byte[]{}, 12), StringDecryptor.decrypt2(new byte[]{}, 159));
            params.put(StringDecryptor.decrypt2(new byte[]{}, 45), error);
            params.put(ByteDecoderAlt.decode(new byte[]{}, 247), calc);
            params.put(StringDecryptor.decrypt2(new byte[]{}, 95), traceStackStr);
            params.put(ByteDecoderAlt.decode(new byte[]{}, 75), String.valueOf(adtype));
            params.put(ByteDecoderAlt.decode(new byte[]{}, 138), version);

            sendReport(new AdReport(AdReport.appendParams(ByteDecoderAlt.decode(new byte[]{}, 82), params),
                    ByteDecoderAlt.decode(new byte[]{}, 166)));
        } catch (Exception e) {
        }
    }

    public static void reportAppInfo(String appPackageName, int openResult, int actType) {
        try {
            Map<String, String> params = new HashMap<String, String>();

            params.put(ByteDecoderAlt.decode(new byte[]{}, 101), ByteDecoderAlt.decode(new byte[]{}, 65));
            params.put(StringDecryptor.decrypt2(new byte[]{}, 255), appPackageName);

            params.put(ByteDecoderAlt.decode(new byte[]{}, 227), AppInfoProvider.getInstance().getAppInfo(actType).getAppId());
            params.put(ByteDecoderAlt.decode(new byte[]{}, 198), AppInfoProvider.getInstance().getAppInfo(actType).getPackageName());
            params.put(ByteDecoderAlt.decode(new byte[]{}, 61), AppInfoProvider.getInstance().getAppInfo(actType).getVersionName());
            params.put(StringDecryptor.decrypt2(new byte[]{}, 11), AppInfoProvider.getInstance().getAppInfo(actType).getVersionCode());
            params.put(StringDecryptor.decrypt2(new byte[]{}, 75), String.valueOf(actType));
            params.put(StringDecryptor.decrypt2(new byte[]{}, 196), String.valueOf(openResult));

            sendReport(new AdReport(AdReport.appendParams(ByteDecoderAlt.decode(new byte[]{}, 1), params),
                    ByteDecoderAlt.decode(new byte[]{}, 115)));
        } catch (Exception e) {
        }
    }

    public static void reportIdList(String appPackageName, List<Integer> appIds) {
        try {
            if (appIds == null || appIds.isEmpty()) {
                return;
            }
            Map<String, String> params = new HashMap<String, String>();
            params.put(ByteDecoderAlt.decode(new byte[]{}, 77), ByteDecoderAlt.decode(new byte[]{}, 232));
            params.put(StringDecryptor.decrypt2(new byte[]{}, 69), DeviceInfo.getInstance(AdContextHolder.getInstance().getContext()).getPackageName());
            params.put(ByteDecoderAlt.decode(new byte[]{}, 246), DeviceInfo.getInstance(AdContextHolder.getInstance().getContext()).getVersionName());
            params.put(StringDecryptor.decrypt2(new byte[]{}, 161), String.valueOf(DeviceInfo.getInstance(AdContextHolder.getInstance().getContext()).getVersionCode()));

            JSONArray packages = new JSONArray();
            JSONObject app;
            for (int appId : appIds) {
                app = new JSONObject();
                app.put(StringDecryptor.decrypt2(new byte[]{}, 233), String.valueOf(appId));
                app.put(ByteDecoderAlt.decode(new byte[]{}, 181), StringDecryptor.decrypt2(new byte[]{}, 247));
                packages.put(app);
            }
            params.put(StringDecryptor.decrypt2(new byte[]{}, 13), packages.toString());

            sendReport(new AdReport(AdReport.appendParams(StringDecryptor.decrypt2(new byte[]{}, 135), params),
                    StringDecryptor.decrypt2(new byte[]{}, 158)));
        } catch (Exception e) {
        }
    }

    public static void reportAdView(int adItemType, int times, AdItem adItem, String url, String render, String posIdAndAdIndex, int src) {
        if (null == adItem) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        if (adItemType == 0) {
            params.put(StringDecryptor.decrypt2(new byte[]{}, 37), ByteDecoderAlt.decode(new byte[]{}, 53));
        } else if (adItemType == 1) {
            params.put(StringDecryptor.decrypt2(new byte[]{}, 119), ByteDecoderAlt.decode(new byte[]{}, 103));
            String time = String.valueOf(times);
            params.put(ByteDecoderAlt.decode(new byte[]{}, 108), time);
        }
        params.put(ByteDecoderAlt.decode(new byte[]{}, 31), render);
        String adid = adItem.getAdId();
        params.put(StringDecryptor.decrypt2(new byte[]{}, 48), adid);
        String dltp = adItem.getTitle();
        params.put(StringDecryptor.decrypt2(new byte[]{}, 250), dltp);
        String posid = String.valueOf(src);
        params.put(ByteDecoderAlt.decode(new byte[]{}, 133), posid);
        if (adItem.getMultiMaterial() != null) {
            String mtrid = adItem.getMultiMaterial().getMaterialIds();
            params.put(StringDecryptor.decrypt2(new byte[]{}, 10), mtrid);
        } else if (adItem.getImageMaterial() != null) {
            String imid = adItem.getImageMaterial().getMaterialId();
            params.put(ByteDecoderAlt.decode(new byte[]{}, 218), imid);
        }
        params.put(ByteDecoderAlt.decode(new byte[]{}, 124), posIdAndAdIndex);
        String showdl = String.valueOf(adItem.getShowType());
        params.put(ByteDecoderAlt.decode(new byte[]{}, 90), showdl);

        // 首个素材的计数为正且上报模式为 1 时追加字段
        if (adItem != null) {
            if (adItem.getMaterialGroup() != null) {
                if (adItem.getMaterialGroup().getMaterials() != null) {
                    List<AdMaterial> adMaterialList = adItem.getMaterialGroup().getMaterials();
                    if (adMaterialList != null && adMaterialList.size() > 0) {
                        AdMaterial material = adMaterialList.get(0);
                        if (material != null) {
                            int c = material.getReportCount();
                            if (c > 0) {
                                if (adItem != null) {
                                    if (adItem.getMaterialGroup() != null) {
                                        if (adItem.getMaterialGroup().getReportMode() == 1) {
                                            if (adItemType == 0) {
                                                String cc = String.valueOf(c);
                                                params.put(StringDecryptor.decrypt2(new byte[]{}, 195), cc);
                                            } else if (adItemType == 1) {
                                                String cc = String.valueOf(10);
                                                params.put(ByteDecoderAlt.decode(new byte[]{}, 68), cc);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        sendReport(adItem.getPositionId(), adItem.getRequestId(), url, null, params);
    }

    public static void reportVideoProgress(AdItem adItem, String source, String ov, String ad, int reportType, int progress) {
        if (null == adItem) return;
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put(StringDecryptor.decrypt2(new byte[]{}, 152), ByteDecoderAlt.decode(new byte[]{}, 153));
            params.put(StringDecryptor.decrypt2(new byte[]{}, 207), source);
            params.put(ByteDecoderAlt.decode(new byte[]{}, 114), ad);
            params.put(ByteDecoderAlt.decode(new byte[]{}, 164), ov);
            params.put(ByteDecoderAlt.decode(new byte[]{}, 204), String.valueOf(reportType));
            if (reportType == 0) {
                params.put(StringDecryptor.decrypt2(new byte[]{}, 117), String.valueOf(progress));
            }
            params.put(ByteDecoderAlt.decode(new byte[]{}, 74), String.valueOf(adItem.getMode()));
            AdReport report = new AdReport(AdReport.appendParams(StringDecryptor.decrypt2(new byte[]{}, 135), params),
                    StringDecryptor.decrypt2(new byte[]{}, 249));
            report.setRequestId(adItem.getRequestId());
            report.setPositionId(adItem.getPositionId());
            report.setToken(source);
            sendReport(report);
        } catch (Exception e) {
        }
    }

}
