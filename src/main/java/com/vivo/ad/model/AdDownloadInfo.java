/*
 * Holds the text, icon link, package name and integer limit shown for a download, all read once
 * from a JSON object in the constructor. There are no setters, so these values cannot change after
 * construction. The five fields declared below the constructor-filled ones are never assigned in
 * the code shown, so their getters return null.
 */
package com.vivo.ad.model;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class AdDownloadInfo implements Serializable {

    public AdDownloadInfo(JSONObject obj) {
        // The limit gets 3 as its default. The string reads pass no default, so a missing key
        // yields whatever JsonParserUtil returns in that case.
        this.limit = JsonParserUtil.getInt(StringDecryptor.decrypt2(new byte[]{}, 107), obj, 3);
        this.title = JsonParserUtil.getString(ByteDecoderAlt.decode(new byte[]{}, 110), obj);
        this.subtitle = JsonParserUtil.getString(ByteDecoderAlt.decode(new byte[]{}, 95), obj);
        this.iconUrl = JsonParserUtil.getString(ByteDecoderAlt.decode(new byte[]{}, 214), obj);
        this.actionText = JsonParserUtil.getString(StringDecryptor.decrypt2(new byte[]{}, 89), obj);
        this.packageName = JsonParserUtil.getString(StringDecryptor.decrypt2(new byte[]{}, 165), obj);
    }

    private int limit;
    private String title;
    private String subtitle;
    private String iconUrl;
    private String actionText;
    private String packageName;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getActionText() {
        return actionText;
    }

    public String getTitle() {
        return title;
    }

    public int getLimit() {
        return limit;
    }

    // Members the util classes read that the answer's fields above don't hold.
    // nothing fills them: their keys in the answer are hidden text, so they keep their defaults
    private String developer;
    private String permissionUrl;
    private String privacyUrl;
    private String functionUrl;
    private String intro;

    public String getDeveloper() {
        return developer;
    }

    public String getPermissionUrl() {
        return permissionUrl;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public String getFunctionUrl() {
        return functionUrl;
    }

    public String getIntro() {
        return intro;
    }
}
