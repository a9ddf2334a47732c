package com.vivo.ad.model;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AdAppInfo implements Serializable {
    // ids the event reports send (AdReportUtils)
    // nothing fills them: their keys in the answer are hidden text, so they keep their defaults
    private String id;
    private String imageId;
    public String getId() {
        return id;
    }

    public String getImageId() {
        return imageId;
    }


    private String name;

    private String version;

    private String developer;

    private String privacyUrl;

    private List<String> keywords = new ArrayList<>();

    private List<String> permissions = new ArrayList<>();

    public AdAppInfo(JSONObject jsonObject) {

        name = JsonParserUtil.getString(StringDecryptor.decrypt2(new byte[0], 216), jsonObject);
        version = JsonParserUtil.getString(ByteDecoderAlt.registry(new byte[0], 169), jsonObject);
        developer = JsonParserUtil.getString(StringDecryptor.decrypt2(new byte[0], 131), jsonObject);
        privacyUrl = JsonParserUtil.getString(ByteDecoderAlt.registry(new byte[0], 217), jsonObject);
        keywords = JsonParserUtil.getStringArray(ByteDecoderAlt.registry(new byte[0], 42), jsonObject);
        permissions = JsonParserUtil.getStringArray(ByteDecoderAlt.registry(new byte[0], 53), jsonObject);
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public List<String> getPermissions() {
        return permissions;
    }

    // the first string list of the part, whose first entry VideoPlayerView.bindAdInfo loads as the image
    public List<String> getImageUrls() {
        return keywords;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public String getDeveloper() {
        return developer;
    }

    public String getVersion() {
        return version;
    }


    public String getName() {
        return name;
    }


    @Override
    public String toString() {
        return ByteDecoderAlt.registry(new byte[0], 253) + name + '\'' +
                StringDecryptor.decrypt2(new byte[0], 250) + version + '\'' +
                StringDecryptor.decrypt2(new byte[0], 186) + developer + '\'' +
                ByteDecoderAlt.registry(new byte[0], 165) + privacyUrl + '\'' +
                '}';
    }

    // Members the util classes read that the answer's fields above don't hold.
    // nothing fills them: their keys in the answer are hidden text, so they keep their defaults
    private String sourceUrl;
    private String linkUrl;
    private String iconTag;
    private String url;

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getIconTag() {
        return iconTag;
    }

    public String getUrl() {
        return url;
    }
}
