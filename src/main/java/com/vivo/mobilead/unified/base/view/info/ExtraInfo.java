/*
 * Holds four values read from a JSON object once, when it is built: title, subtitle and url as
 * strings and extras as a nested object. Only url and extras have getters. title and subtitle can
 * be read back only through toString, which joins all four values.
 */
package com.vivo.mobilead.unified.base.view.info;

import O0O.oO0OOO0.oO0OOO0.oooOo0.oooOo0.oO0OOO0_2;
import O0O.oO0OOO0.oO0OOO0.oooOo0.oooOo0.oooOo0;

import com.vivo.ic.jsonparser.JsonParserUtil;

import org.json.JSONObject;

public class ExtraInfo {
    private String title;
    private JSONObject extras;
    private String subtitle;
    private String url;

    /**
     * Each field is read with JsonParserUtil under its own key string. What a missing key produces
     * is up to JsonParserUtil. No field is ever changed after this point.
     */
    public ExtraInfo(JSONObject jsonObject) {
        this.title = JsonParserUtil.getString(oO0OOO0_2.oooOo0(new byte[]{}, 82), jsonObject);
        this.extras = JsonParserUtil.getObject(oO0OOO0_2.oooOo0(new byte[]{}, 244), jsonObject);
        this.subtitle = JsonParserUtil.getString(oooOo0.oooOo0(new byte[]{}, 24), jsonObject);
        this.url = JsonParserUtil.getString(oooOo0.oooOo0(new byte[]{}, 22), jsonObject);
    }

    public String getUrl() {
        return url;
    }

    public JSONObject getExtras() {
        return extras;
    }

    @Override
    public String toString() {
        // Joins the four values between fixed label strings. A quote character follows title, url
        // and subtitle, and a closing brace ends the text.
        return oO0OOO0_2.oooOo0(new byte[]{}, 133) + title + '\'' +
                oooOo0.oooOo0(new byte[]{}, 119) + extras +
                oooOo0.oooOo0(new byte[]{}, 179) + url + '\'' +
                oO0OOO0_2.oooOo0(new byte[]{}, 85) + subtitle + '\'' +
                '}';
    }

}
