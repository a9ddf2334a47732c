/*
 * Reads an ad style, a mode and a title from JSON. When the mode is 2, it also turns a list of
 * color strings into ints with ColorUtils.parseColor. codes stays null in every other case, and
 * setCodes can replace it later.
 */
package com.vivo.ad.model;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.util.ColorUtils;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

public class MaterialMeta implements Serializable {

    private int adStyle;
    private int mode;
    private String title;
    private int[] codes;

    public MaterialMeta(JSONObject obj) {
        adStyle = JsonParserUtil.getInt(StringDecryptor.decrypt2(new byte[]{}, 234), obj);
        mode = JsonParserUtil.getInt(StringDecryptor.decrypt2(new byte[]{}, 182), obj);
        title = JsonParserUtil.getString(ByteDecoderAlt.decode(new byte[]{}, 36), obj);
        // Only mode 2 reads the color list. A null or empty list returns early and leaves codes
        // null rather than an empty array.
        if (mode == 2) {
            List<String> codes = JsonParserUtil.getStringArray(StringDecryptor.decrypt2(new byte[]{}, 89), obj);
            if (codes == null || codes.isEmpty()) {
                return;
            }
            // The array matches the list size and is filled in list order, so two strings give two
            // ints at indexes 0 and 1.
            this.codes = new int[codes.size()];
            int index = 0;
            for (String code : codes) {
                this.codes[index++] = ColorUtils.parseColor(code);
            }
        }
    }

    public int[] getCodes() {
        return codes;
    }

    public int getMode() {
        return mode;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public String getTitle() {
        return title;
    }

    public void setCodes(int[] codes) {
        this.codes = codes;
    }
}
