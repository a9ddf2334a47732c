/*
 * Sends one report about an ad, or an empty answer, that was dropped while loading, together with
 * the reason. The ten values are added as query parameters to the report URL. The resulting report
 * is tagged with the position and request ids and handed to the shared ReportManager.
 */
package com.vivo.mobilead.util;

import com.vivo.mobilead.db.AdReport;
import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.model.ApiConstants;

import java.util.LinkedHashMap;
import java.util.Map;

/* Reports an ad (or an empty answer) that AdLoadTask dropped, with the reason, to the report server. */
public class AdFilterReporter {

    public static void report(String positionId, String appId, String materialType, String downloadable,
                              String requestId, String title, String reason, String pageCount,
                              String cached, String adType) {
        // A LinkedHashMap keeps the parameters in the order they are added.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("positionId", positionId);
        params.put("appId", appId);
        params.put("materialType", materialType);
        params.put("downloadable", downloadable);
        params.put("requestId", requestId);
        params.put("title", title);
        params.put("reason", reason);
        params.put("pageCount", pageCount);
        params.put("cached", cached);
        params.put("adType", adType);
        // The report URL already carries every value as a parameter. The ids are also set on the
        // report object itself.
        AdReport adReport = new AdReport(AdReport.appendParams(ApiConstants.REPORT_URL, params), "");
        adReport.setPositionId(positionId);
        adReport.setRequestId(requestId);
        ReportManager.getInstance().report(adReport);
    }
}
