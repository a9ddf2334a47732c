/*
 * Gathers string fields under fixed keys in one JSONObject through the setters, each of which goes
 * through put. toJson returns a copy made from the text of those values with reportId added, so
 * changing the result leaves the stored values untouched. The report id is a random UUID fixed
 * when the object is created.
 */
package com.vivo.mobilead.antifraud.device;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/* One error report of the anti-fraud part: where it ran and what failed. */
public class ReportData {

    private final String reportId = UUID.randomUUID().toString();
    private final JSONObject values = new JSONObject();

    /**
     * A JSONException is dropped, so a setter never throws. Setting the same key twice keeps the
     * last value.
     */
    private void put(String key, String value) {
        try {
            values.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    public String getReportId() {
        return reportId;
    }

    public void setModule(String v) {
        put("module", v);
    }

    public void setSdkVersion(String v) {
        put("sdkVersion", v);
    }

    public void setPlatform(String v) {
        put("platform", v);
    }

    public void setOsVersion(String v) {
        put("osVersion", v);
    }

    public void setModel(String v) {
        put("model", v);
    }

    public void setAppId(String v) {
        put("appId", v);
    }

    public void setMediaId(String v) {
        put("mediaId", v);
    }

    public void setOaid(String v) {
        put("oaid", v);
    }

    public void setVaid(String v) {
        put("vaid", v);
    }

    public void setAaid(String v) {
        put("aaid", v);
    }

    public void setStackTrace(String v) {
        put("stackTrace", v);
    }

    public JSONObject toJson() throws JSONException {
        // Reparsing the text gives a separate object, so adding reportId never writes into values.
        JSONObject json = new JSONObject(values.toString());
        json.put("reportId", reportId);
        return json;
    }
}
