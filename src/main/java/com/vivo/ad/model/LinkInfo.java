/*
 * Parses the link and app part of an ad answer from a JSON object. The base class keeps the
 * object's text, and the constructor reads each field once through JsonParserUtil, using keys
 * produced at runtime by two decoder helpers. It also builds the permission list entry by entry.
 * The values are exposed only through getters, and some getters share a field: getLogoUrl and
 * getIconUrl, getLink and getDownloadUrl. getTitle returns the summary rather than title2, and
 * toString joins the parsed values with the base's JSON text.
 */
package com.vivo.ad.model;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * There are no setters, so every value is fixed once the constructor returns.
 */
public class LinkInfo extends BaseAdModel {
    // what the event reports send of the link (AdReportUtils)
    // nothing fills them: their keys in the answer are hidden text, so they keep their defaults
    private String jumpType;
    private String linkUrl;
    private String quickAppPackage;
    public String getJumpType() {
        return jumpType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getQuickAppPackage() {
        return quickAppPackage;
    }

    /**
     * True only for a non-null, non-empty app name; "" gives false.
     */
    public boolean hasAppName() {
        return getAppName() != null && getAppName().length() > 0;
    }


    private String source2;
    private String title2;
    private int type;
    private long appSize;
    private int weight;
    private String link;

    private String description;
    private int flags;
    private float rating;
    private int level;
    private String appName;
    private String packageName;
    private List<Permission> permissions;
    private int enabledFlag;
    private String buttonText;
    private int installable;
    private String imageUrl;
    private String coverUrl;
    private String logoUrl;
    private String summary;
    private String tag;
    private int priority = -1;

    /**
     * adType only picks the fallback for flags; no other field depends on it.
     */
    public LinkInfo(JSONObject jsonObject, int adType) {
        super(jsonObject);
        this.title2 = JsonParserUtil.getString(StringDecryptor.decrypt2(new byte[]{}, 196), jsonObject);
        this.appSize = JsonParserUtil.getLong(StringDecryptor.decrypt2(new byte[]{}, 17), jsonObject);
        this.type = JsonParserUtil.getInt(StringDecryptor.decrypt2(new byte[]{}, 200), jsonObject);
        this.packageName = JsonParserUtil.getString(ByteDecoderAlt.decode(new byte[]{}, 80), jsonObject);
        this.appName = JsonParserUtil.getString(ByteDecoderAlt.decode(new byte[]{}, 155), jsonObject);
        JsonParserUtil.getString(ByteDecoderAlt.decode(new byte[]{}, 19), jsonObject);
        this.source2 = JsonParserUtil.getString(StringDecryptor.decrypt2(new byte[]{}, 116), jsonObject);
        // With adType 2 the fallback is 127; any other adType falls back to 511.
        this.flags = JsonParserUtil.getInt(StringDecryptor.decrypt2(new byte[]{}, 159), jsonObject, adType == 2 ? 127 : 511);
        this.rating = JsonParserUtil.getFloat(StringDecryptor.decrypt2(new byte[]{}, 227), jsonObject, 0.0f);
        this.description = JsonParserUtil.getString(ByteDecoderAlt.decode(new byte[]{}, 183), jsonObject);
        this.weight = JsonParserUtil.getInt(StringDecryptor.decrypt2(new byte[]{}, 170), jsonObject);
        this.link = JsonParserUtil.getString(StringDecryptor.decrypt2(new byte[]{}, 134), jsonObject);
        // The fallback of -1 matches the field's initial value.
        this.priority = JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[]{}, 121), jsonObject, -1);
        this.level = JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[]{}, 238), jsonObject, 0);
        this.enabledFlag = JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[]{}, 78), jsonObject, 0);
        this.imageUrl = JsonParserUtil.getString(StringDecryptor.decrypt2(new byte[]{}, 150), jsonObject);
        this.buttonText = JsonParserUtil.getString(ByteDecoderAlt.decode(new byte[]{}, 30), jsonObject);
        this.coverUrl = JsonParserUtil.getString(ByteDecoderAlt.decode(new byte[]{}, 220), jsonObject);
        this.logoUrl = JsonParserUtil.getString(StringDecryptor.decrypt2(new byte[]{}, 13), jsonObject);
        this.summary = JsonParserUtil.getString(ByteDecoderAlt.decode(new byte[]{}, 29), jsonObject);
        this.tag = JsonParserUtil.getString(ByteDecoderAlt.decode(new byte[]{}, 77), jsonObject);
        // The list is always created, so getPermissions never returns null; it is simply empty
        // when the array is missing.
        this.permissions = new ArrayList();
        JSONArray jsonArray = JsonParserUtil.getJSONArray(StringDecryptor.decrypt2(new byte[]{}, 234), jsonObject);
        if (jsonArray != null) {
            for (int i2 = 0; i2 < jsonArray.length(); i2++) {
                // An entry that fails to parse is skipped and the loop goes on. For example, three
                // entries with a bad second one give two permissions.
                try {
                    this.permissions.add(new Permission(jsonArray.getJSONObject(i2)));
                } catch (Exception unused) {
                }
            }
        }
        this.installable = JsonParserUtil.getInt(StringDecryptor.decrypt2(new byte[]{}, 205), jsonObject, 0);
    }

    /**
     * Replaces the base's null title with the parsed summary, not title2.
     */
    @Override
    public String getTitle() {
        return this.summary;
    }

    public String getLink() {
        return this.link;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getCoverUrl() {
        return this.coverUrl;
    }

    public String getLogoUrl() {
        return this.logoUrl;
    }

    /**
     * Returns the same field as getLogoUrl.
     */
    public String getIconUrl() {
        return this.logoUrl;
    }

    /**
     * Returns the same field as getLink.
     */
    public String getDownloadUrl() {
        return this.link;
    }

    public int getPriority() {
        return this.priority;
    }

    public int getFlags() {
        return this.flags;
    }

    public String getDescription() {
        return this.description;
    }

    public String getTitle2() {
        return this.title2;
    }

    public String getAppName() {
        return this.appName;
    }

    public int getLevel() {
        return this.level;
    }

    public List<Permission> getPermissions() {
        return this.permissions;
    }

    public String getButtonText() {
        return this.buttonText;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public float getRating() {
        return this.rating;
    }

    public long getAppSize() {
        return this.appSize;
    }

    public String getSource2() {
        return this.source2;
    }

    public String getTag() {
        return this.tag;
    }

    /**
     * Any non-zero value counts as enabled. For example, 2 gives true, while the fallback 0 gives
     * false.
     */
    public boolean isEnabled() {
        return this.enabledFlag != 0;
    }

    /**
     * Only exactly 1 counts; 2 or the fallback 0 give false.
     */
    public boolean isInstallable() {
        return this.installable == 1;
    }

    // Members the util classes read that the answer's fields above don't hold.
    // nothing fills them: their keys in the answer are hidden text, so they keep their defaults
    private String altPackageName;
    private String deepLink;
    private String version;
    private String developer;
    private boolean restricted;
    private long id;
    private String channelInfo;
    private String extraJson;

    public String getAltPackageName() {
        return this.altPackageName;
    }

    public String getDeepLink() {
        return this.deepLink;
    }

    public String getVersion() {
        return this.version;
    }

    public String getDeveloper() {
        return this.developer;
    }

    public boolean isRestricted() {
        return this.restricted;
    }

    // what the app store's detail page is handed (AdJumpHelper2)
    public long getId() {
        return this.id;
    }

    public String getChannelInfo() {
        return this.channelInfo;
    }

    public String getExtraJson() {
        return this.extraJson;
    }

    // what the reward video's app info views show (RewardVideoView)
    // nothing fills them: their keys in the answer are hidden text, so they keep their defaults
    private int actionType;
    private String downloadText;
    private long size;

    public int getActionType() {
        return this.actionType;
    }

    public String getDownloadText() {
        return this.downloadText;
    }

    public long getSize() {
        return this.size;
    }

    /**
     * Joins the field values between decoded label strings, quotes some of them with a single
     * quote, and ends with the base's JSON text and '}'.
     */
    @Override
    public String toString() {
        return StringDecryptor.decrypt2(new byte[]{}, 107) + this.title2 + '\'' + ByteDecoderAlt.decode(new byte[]{}, 90) + this.appSize + ByteDecoderAlt.decode(new byte[]{}, 166) + this.type + StringDecryptor.decrypt2(new byte[]{}, 8) + this.appName + '\'' + StringDecryptor.decrypt2(new byte[]{}, 159) + this.source2 + '\'' + ByteDecoderAlt.decode(new byte[]{}, 160) + this.flags + ByteDecoderAlt.decode(new byte[]{}, 30) + this.rating + StringDecryptor.decrypt2(new byte[]{}, 74) + this.description + ByteDecoderAlt.decode(new byte[]{}, 37) + this.weight + ByteDecoderAlt.decode(new byte[]{}, 225) + this.link + StringDecryptor.decrypt2(new byte[]{}, 75) + this.level + StringDecryptor.decrypt2(new byte[]{}, 200) + getContent() + '}';
    }
}
