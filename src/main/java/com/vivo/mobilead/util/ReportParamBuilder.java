/*
 * Builds string maps of report parameters from location data and from an AdItem. Numbers become
 * decimal strings, and the BSSID and material id are Base64-encoded without line breaks.
 * buildReportParams merges the output of buildBasicParams into its own map before adding a final
 * version entry.
 */
package com.vivo.mobilead.util;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.text.TextUtils;
import android.util.Base64;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.config.JsonParser2;

import java.util.HashMap;
import java.util.Map;

public class ReportParamBuilder {

    /**
     * Fills the caller's map in place, or a new one when null, and returns it; values use string
     * concatenation, so 12.5 becomes "12.5". The BSSID entry is added only when it is non-empty.
     */
    public static Map<String, String> buildLocationParams(double altitude, double longitude, double accuracy, String bssid, Map<String, String> paramMap) {
        if (paramMap == null) {
            paramMap = new HashMap<>();
        }
        paramMap.put(StringDecryptor.decrypt2(new byte[]{}, 216), accuracy + "");
        paramMap.put(ByteDecoderAlt.decode(new byte[]{}, 21), altitude + "");
        paramMap.put(StringDecryptor.decrypt2(new byte[]{}, 90), longitude + "");
        if (!TextUtils.isEmpty(bssid)) {
            // Flag 2 is Base64.NO_WRAP, which gives one line without a trailing newline; the bytes
            // come from the platform default charset.
            String encoded = Base64.encodeToString(bssid.getBytes(), 2);
            paramMap.put(StringDecryptor.decrypt2(new byte[]{}, 241), encoded);
        }
        return paramMap;
    }

    /**
     * Needs a non-null adItem; each call returns a new map. needMode set to true omits the mode
     * entry.
     */
    public static Map<String, String> buildReportParams(AdItem adItem, int source, int type, String id, int materialIndex, String materialId, boolean needMode) {
        Map<String, String> reportParams = new HashMap<>();
        String bottomLabel = adItem.getBottomLabel();
        reportParams.put(ByteDecoderAlt.decode(new byte[]{}, 43), bottomLabel);

        String title = adItem.getTitle();
        reportParams.put(StringDecryptor.decrypt2(new byte[]{}, 68), title);

        String ack = String.valueOf(type);
        reportParams.put(ByteDecoderAlt.decode(new byte[]{}, 234), ack);

        String slotId = adItem.getSlotId();
        reportParams.put(ByteDecoderAlt.decode(new byte[]{}, 219), slotId);

        String countdown = String.valueOf(adItem.getCountdown());
        reportParams.put(ByteDecoderAlt.decode(new byte[]{}, 242), countdown);

        // The feedback text takes precedence over the image URL; when both objects are null,
        // neither entry is written.
        if (adItem.getFeedback() != null) {
            String feedbackField = adItem.getFeedback().getText();
            reportParams.put(ByteDecoderAlt.decode(new byte[]{}, 95), feedbackField);
        } else if (adItem.getImageInfo() != null) {
            String feedbackField = adItem.getImageInfo().getUrl();
            reportParams.put(StringDecryptor.decrypt2(new byte[]{}, 131), feedbackField);
        }

        // -1 marks an item without extra info.
        String extraCode = String.valueOf(adItem.getExtraInfo() == null ? -1 : adItem.getExtraInfo().getCode());
        reportParams.put(StringDecryptor.decrypt2(new byte[]{}, 246), extraCode);

        String adSource = String.valueOf(JsonParser2.SourceIds.DEFAULT_SOURCE);
        reportParams.put(StringDecryptor.decrypt2(new byte[]{}, 151), adSource);

        String isSuccess = String.valueOf(1);
        reportParams.put(StringDecryptor.decrypt2(new byte[]{}, 15), isSuccess);

        String failCode = String.valueOf(source);
        reportParams.put(StringDecryptor.decrypt2(new byte[]{}, 15), failCode);

        if (!needMode) {
            String adMode = String.valueOf(adItem.getMode());
            reportParams.put(ByteDecoderAlt.decode(new byte[]{}, 245), adMode);
        }

        long currentTime = System.currentTimeMillis();
        // Both durations subtract stored timestamps from the current epoch-millisecond time, so
        // they are milliseconds only when those stored values are too.
        long startTime = currentTime - AdReportUtils.getStartTime(adItem.getExtraId());
        String processTime = String.valueOf(startTime);
        reportParams.put(ByteDecoderAlt.decode(new byte[]{}, 93), processTime);

        long loadTime = currentTime - adItem.getLoadTime();
        String loadDuration = String.valueOf(loadTime);
        reportParams.put(StringDecryptor.decrypt2(new byte[]{}, 232), loadDuration);

        if (!TextUtils.isEmpty(materialId)) {
            String encodedMaterialId = Base64.encodeToString(materialId.getBytes(), 2);
            reportParams.put(StringDecryptor.decrypt2(new byte[]{}, 171), encodedMaterialId);
        }

        // putAll overwrites any entry with the same key written above.
        Map<String, String> basicParams = buildBasicParams(id, materialIndex);
        reportParams.putAll(basicParams);

        String reportVersion = StringDecryptor.decrypt2(new byte[]{}, 244);
        reportParams.put(StringDecryptor.decrypt2(new byte[]{}, 174), reportVersion);

        return reportParams;
    }

    /**
     * Returns a new two-entry map; the second argument is stored in decimal text, so 3 becomes
     * "3".
     */
    public static Map<String, String> buildBasicParams(String uuid, int adSource) {
        Map<String, String> basicParams = new HashMap<>();
        basicParams.put(StringDecryptor.decrypt2(new byte[]{}, 15), uuid);
        String sourceStr = String.valueOf(adSource);
        basicParams.put(StringDecryptor.decrypt2(new byte[]{}, 134), sourceStr);
        return basicParams;
    }
}
