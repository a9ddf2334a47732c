/*
 * Holds one ad parsed from a JSON answer, plus the runtime state callers attach to it later. The
 * JSON constructor reads the flat fields first, then builds each nested object only when its
 * sub-object is present, and leaves the others null. The parse order matters: adType is read
 * before the link info that takes it, feedback before the detail config that is told whether
 * feedback exists, and the detail config before the info items and image materials that copy its
 * hide delay. After construction, setters record times, flags and ids, and the derived getters
 * read the material type, ad type or detail config.
 */
package com.vivo.ad.model;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.text.TextUtils;

import com.vivo.ic.SystemUtils;
import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.download.AdDownloadManager;
import com.vivo.mobilead.manager.AdManager;
import com.vivo.mobilead.util.AdDisplayUtils;
import com.vivo.mobilead.util.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdItem implements Serializable {
    private String name;
    private int code;
    private String title;
    private int adType;
    private int materialType;
    private int mode;
    private String slotId;
    private String deepLink;
    private String url;
    private int duration;
    private String tagline;
    private int templateId;
    private String templateName;
    private int sequence;
    private long expire;
    private int reserve;
    private String hashKey;
    private String ctaText;
    private String iconUrl;
    private String imageUrl;
    private AdTagInfo appInfo;
    private VideoInfo videoInfo;
    private FileInfo nativeInfo;
    private AdAppInfo imageInfo;
    private LinkInfo linkInfo;
    private Announcement tagInfo;
    /**
     * Always non-null after JSON construction, possibly empty; the no-argument constructor leaves
     * it null.
     */
    private List<OrderedItem> materials;
    private ArrayList<AdTreeNode> events;
    private MaterialInfo feedback;
    private AdConfig adDetail;
    private AdMediaInfo adHint;
    /**
     * Zero until setFetchTime is called, so a zero value means no fetch time was recorded.
     */
    private long fetchTime = 0L;
    private long startTime;
    private long loadTime;
    private long endTime;
    private AppInfo shakeInfo;
    private AdInfo mainItem;
    private AdLinkInfo labelInfo;
    private AdInfo interstitialItem;
    private AdInteractInfo interactInfo;
    /**
     * Parsed in seconds; the constructor replaces zero or negative values with 10800, so a parsed
     * item always has a positive timeout.
     */
    private long timeoutSeconds;
    private int delay;
    private VideoMaterial privacy;
    private String sessionId;
    private int countdown;
    /**
     * Zero until setElapsedTime is called; toString prints it as is.
     */
    private long elapsedTime = 0L;
    /**
     * Keyed by the group index from the answer, in first-insertion order; null when the group
     * array is absent or empty.
     */
    private LinkedHashMap<Integer, LinkedList<ImageAdMaterial>> itemGroups;
    /**
     * Filled alongside itemGroups, holding the getTitle value of each material whose isSizeValid
     * check passes; null whenever itemGroups is null.
     */
    private ArrayList<String> clickableUrls;
    private String bottomLabel;
    /**
     * Created at declaration and never reassigned here, so getExtraId and getRequestId see a
     * non-null object on freshly built items.
     */
    private AdExtra extraInfo = new AdExtra();
    private int level;
    /**
     * Stays null when the answer has no offsets array or an empty one, never a zero-length array.
     */
    private int[] offsets;
    private int fallbackFlag;
    /**
     * Defaults to 3 both here and when the JSON key is missing, so items from either constructor
     * start at the same limit.
     */
    private int loadCount = 3;
    private boolean prefetched = false;
    private boolean reported = false;
    private boolean canSkip = false;
    private String tokenId;
    /**
     * Starts at 1 and only refreshSourceId replaces it, with the download manager's priority for
     * the link's package.
     */
    private int priority = 1;
    private boolean clickEnabled = false;
    private int retryCount;
    // what the event reports read of the ad (AdReportUtils)
    // nothing fills them: their keys in the answer are hidden text, so they keep their defaults (parts: null)
    private String materialId;
    private String source;
    private String sourceId;
    private int appState;
    private int appStatus;
    private int playState;
    private int dspId;
    private int renderType;
    private int reportType;
    private int showType;
    private int sourceLevel;
    private int subType;
    private boolean adInfoEnabled;
    private boolean dualMode;
    private boolean played;
    private long reportTime;
    private AdEntity adEntity;
    private AdvancedInfo advancedInfo;
    private AdAppPackage appPackage;
    private AdDisplayRule displayRule;
    private Attachment firstAttachment;
    private Attachment secondAttachment;
    private MultiMaterial multiMaterial;
    private NetworkInfo network;
    private AppEntry appEntry;
    private BackupMaterial backupMaterial;
    private AdVideo video;
    private AdSetting setting;
    private InteractInfo interaction;
    public AdVideo getVideo() {
        return video;
    }

    public AdSetting getSetting() {
        return setting;
    }

    public InteractInfo getInteraction() {
        return interaction;
    }

    public String getMaterialId() {
        return materialId;
    }

    public String getSource() {
        return source;
    }

    public String getSourceId() {
        return sourceId;
    }

    public int getAdLevel() {
        return level;
    }

    public int getAppState() {
        return appState;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public int getPlayState() {
        return playState;
    }

    public int getDspId() {
        return dspId;
    }

    public int getRenderType() {
        return renderType;
    }

    public int getReportType() {
        return reportType;
    }

    public int getShowType() {
        return showType;
    }

    public int getSourceLevel() {
        return sourceLevel;
    }

    public int getSubType() {
        return subType;
    }

    public boolean isAdInfoEnabled() {
        return adInfoEnabled;
    }

    public boolean isDualMode() {
        return dualMode;
    }

    public boolean isPlayed() {
        return played;
    }

    public boolean hasStartTime() {
        return startTime > 0;
    }

    public boolean hasDetailInfo() {
        return adDetail != null;
    }

    public boolean hasAppPackage() {
        return appPackage != null;
    }

    public void setReportTime(long reportTime) {
        this.reportTime = reportTime;
    }

    public AdEntity getAdEntity() {
        return adEntity;
    }

    public AdvancedInfo getAdvancedInfo() {
        return advancedInfo;
    }

    public AdAppPackage getAppPackage() {
        return appPackage;
    }

    public AdDisplayRule getDisplayRule() {
        return displayRule;
    }

    public Attachment getFirstAttachment() {
        return firstAttachment;
    }

    public Attachment getSecondAttachment() {
        return secondAttachment;
    }

    public MultiMaterial getMultiMaterial() {
        return multiMaterial;
    }

    public NetworkInfo getNetwork() {
        return network;
    }

    public AppEntry getAppEntry() {
        return appEntry;
    }

    public BackupMaterial getBackupMaterial() {
        return backupMaterial;
    }


    public AdItem() {

    }

    /**
     * Each JsonParserUtil call takes a decoded key and the source object; calls with a trailing
     * argument use that value when the key is missing, the others rely on the helper's own
     * default.
     */
    public AdItem(JSONObject jsonObject) {
        name = JsonParserUtil.getString(ByteDecoderAlt.decode(new byte[0], 180), jsonObject);
        code = JsonParserUtil.getInt(StringDecryptor.decrypt(new byte[0], 144), jsonObject);
        title = JsonParserUtil.getString(StringDecryptor.decrypt(new byte[0], 126), jsonObject);
        adType = JsonParserUtil.getInt(StringDecryptor.decrypt(new byte[0], 79), jsonObject);
        materialType = JsonParserUtil.getInt(StringDecryptor.decrypt(new byte[0], 83), jsonObject);
        mode = JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[0], 208), jsonObject);
        level = JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[0], 130), jsonObject);
        slotId = JsonParserUtil.getString(ByteDecoderAlt.decode(new byte[0], 69), jsonObject);
        deepLink = JsonParserUtil.getString(ByteDecoderAlt.decode(new byte[0], 64), jsonObject);
        url = JsonParserUtil.getString(StringDecryptor.decrypt(new byte[0], 122), jsonObject);
        duration = JsonParserUtil.getInt(StringDecryptor.decrypt(new byte[0], 142), jsonObject);
        // Explicit defaults of 0 here and on the next numeric reads keep a missing key from
        // failing the parse.
        countdown = JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[0], 87), jsonObject, 0);
        tagline = JsonParserUtil.getString(StringDecryptor.decrypt(new byte[0], 23), jsonObject);
        templateId = JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[0], 246), jsonObject, 0);
        templateName = JsonParserUtil.getString(ByteDecoderAlt.decode(new byte[0], 87), jsonObject);
        sequence = JsonParserUtil.getInt(StringDecryptor.decrypt(new byte[0], 227), jsonObject, 0);
        expire = JsonParserUtil.getLong(StringDecryptor.decrypt(new byte[0], 141), jsonObject, 0);
        reserve = JsonParserUtil.getInt(StringDecryptor.decrypt(new byte[0], 74), jsonObject, 0);
        hashKey = JsonParserUtil.getString(StringDecryptor.decrypt(new byte[0], 90), jsonObject);
        ctaText = JsonParserUtil.getString(ByteDecoderAlt.decode(new byte[0], 75), jsonObject);
        // An absent or empty call-to-action text is replaced with a fixed decoded label, so
        // getCtaText is not empty after JSON construction.
        if (TextUtils.isEmpty(ctaText)) {
            ctaText = ByteDecoderAlt.decode(new byte[0], 77);
        }
        iconUrl = JsonParserUtil.getString(StringDecryptor.decrypt(new byte[0], 238), jsonObject);
        imageUrl = JsonParserUtil.getString(StringDecryptor.decrypt(new byte[0], 58), jsonObject);
        // A missing key yields 3, matching the field's declared default.
        loadCount = JsonParserUtil.getInt(StringDecryptor.decrypt(new byte[0], 223), jsonObject, 3);
        timeoutSeconds = JsonParserUtil.getLong(ByteDecoderAlt.decode(new byte[0], 66), jsonObject);
        // The warning log records the parsed load count with a decoded prefix; it runs on every
        // construction.
        String step = StringDecryptor.decrypt(new byte[0], 212) + loadCount;
        Logger.logWarning(StringDecryptor.decrypt(new byte[0], 40), step);
        // Default 1 when the key is missing, unlike the fields read with 0.
        delay = JsonParserUtil.getInt(StringDecryptor.decrypt(new byte[0], 152), jsonObject, 1);
        fallbackFlag = JsonParserUtil.getInt(StringDecryptor.decrypt(new byte[0], 106), jsonObject);

        // From here on, each nested object is created only when its JSON object exists; otherwise
        // the field stays null and its getter returns null.
        JSONObject appInfoJson = JsonParserUtil.getObject(StringDecryptor.decrypt(new byte[0], 234), jsonObject);
        if (appInfoJson != null) {
            appInfo = new AdTagInfo(appInfoJson);
        }

        JSONObject videoInfoJsonObj = JsonParserUtil.getObject(StringDecryptor.decrypt(new byte[0], 186), jsonObject);
        if (videoInfoJsonObj != null) {
            videoInfo = new VideoInfo(videoInfoJsonObj);
        }
        JSONObject nativeInfoObj = JsonParserUtil.getObject(ByteDecoderAlt.decode(new byte[0], 203), jsonObject);
        if (nativeInfoObj != null) {
            nativeInfo = new FileInfo(nativeInfoObj);
        }
        JSONObject imageInfoObj = JsonParserUtil.getObject(StringDecryptor.decrypt(new byte[0], 120), jsonObject);
        if (imageInfoObj != null) {
            imageInfo = new AdAppInfo(imageInfoObj);
        }
        JSONObject objectLink = JsonParserUtil.getObject(StringDecryptor.decrypt(new byte[0], 204), jsonObject);
        if (objectLink != null) {
            // LinkInfo is handed adType, so adType must already be parsed, as it is above.
            linkInfo = new LinkInfo(objectLink, adType);
        }
        JSONObject jsonTag = JsonParserUtil.getObject(StringDecryptor.decrypt(new byte[0], 181), jsonObject);
        if (jsonTag != null) {
            tagInfo = new Announcement(jsonTag);
        }
        // The list is created before the array lookup, so a missing array gives an empty list
        // rather than null.
        materials = new ArrayList<OrderedItem>();
        JSONArray materialJsonArray = JsonParserUtil.getJSONArray(StringDecryptor.decrypt(new byte[0], 242), jsonObject);
        if (materialJsonArray != null) {
            for (int i = 0; i < materialJsonArray.length(); i++) {
                // A bad entry is printed and skipped while the loop goes on, so three entries with
                // one malformed give a two-element list.
                try {
                    OrderedItem item = new OrderedItem(materialJsonArray.getJSONObject(i));
                    materials.add(item);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        JSONArray eventsJArr = JsonParserUtil.getJSONArray(ByteDecoderAlt.decode(new byte[0], 168), jsonObject);
        if (eventsJArr != null) {
            // Unlike materials, events is created only when the array exists; entries that are not
            // JSON objects are skipped by optJSONObject returning null.
            events = new ArrayList<AdTreeNode>();
            for (int i = 0; i < eventsJArr.length(); i++) {
                JSONObject eventsJObj = eventsJArr.optJSONObject(i);
                if (eventsJObj != null) {
                    events.add(new AdTreeNode(eventsJObj));
                }
            }
        }
        // Feedback is parsed first because the AdConfig constructor is told whether feedback is
        // present.
        JSONObject feedbackObj = JsonParserUtil.getObject(ByteDecoderAlt.decode(new byte[0], 19), jsonObject);
        if (feedbackObj != null) {
            feedback = new MaterialInfo(feedbackObj);
        }

        JSONObject adDetailJsonObj = JsonParserUtil.getObject(StringDecryptor.decrypt(new byte[0], 122), jsonObject);
        if (adDetailJsonObj != null){
            // The config is built with adType and the feedback flag, then reportByType runs at
            // once with the same adType.
            adDetail = new AdConfig(adDetailJsonObj, adType, feedback != null);
            adDetail.reportByType(adType);
        }

        System.currentTimeMillis();
        // Fall back to a three hour timeout when none is given
        if (timeoutSeconds <= 0) {
            timeoutSeconds = 3 * 60 * 60;
        }
        JSONArray offsetsJArr = JsonParserUtil.getJSONArray(StringDecryptor.decrypt(new byte[0], 88), jsonObject);
        if (offsetsJArr != null && offsetsJArr.length() > 0) {
            offsets = new int[offsetsJArr.length()];
            for (int i = 0; i < offsetsJArr.length(); i++) {
                // optInt yields 0 for an entry that is not a number, so the array length always
                // matches the JSON array.
                offsets[i] = offsetsJArr.optInt(i);
            }
        }
        JSONObject privacyObj = JsonParserUtil.getObject(ByteDecoderAlt.decode(new byte[0], 202), jsonObject);
        if (privacyObj != null) {
            privacy = new VideoMaterial(privacyObj);
        }
        // Each object entry is sorted by its own mode: 0 or 1 becomes mainItem, 2 becomes
        // interstitialItem, and any other mode sets neither.
        JSONArray infoArr = JsonParserUtil.getJSONArray(ByteDecoderAlt.decode(new byte[0], 210), jsonObject);
        if (infoArr != null && infoArr.length() > 0) {
            for (int i = 0; i < infoArr.length(); i++) {
                JSONObject adItemJObj = infoArr.optJSONObject(i);
                if (adItemJObj != null) {
                    AdInfo adInfo = new AdInfo(adItemJObj);
                    if (adInfo.getMode() == 0 || adInfo.getMode() == 1) {
                        // A later entry with the same role overwrites an earlier one, so with
                        // modes [0, 1] the second entry ends up as mainItem.
                        mainItem = adInfo;
                    } else if (adInfo.getMode() == 2) {
                        interstitialItem = adInfo;
                    }
                    // The hide delay is copied into every parsed entry, including those with an
                    // unmatched mode, and only when the detail config exists.
                    if (adDetail != null) {
                        adInfo.updateExtInfo(adDetail.getHideDelay());
                    }
                }
            }
        }
        JSONObject adHintObj = JsonParserUtil.getObject(StringDecryptor.decrypt(new byte[0], 0), jsonObject);
        if (adHintObj != null) {
            adHint = new AdMediaInfo(adHintObj);
        }
        JSONObject shakeInfoObj = JsonParserUtil.getObject(ByteDecoderAlt.decode(new byte[0], 216), jsonObject);
        if (shakeInfoObj != null) {
            shakeInfo = new AppInfo(shakeInfoObj);
        }
        JSONObject interactInfoObj = JsonParserUtil.getObject(ByteDecoderAlt.decode(new byte[0], 227), jsonObject);
        if (interactInfoObj != null) {
            interactInfo = new AdInteractInfo(interactInfoObj);
        }
        JSONObject labelInfoObj = JsonParserUtil.getObject(ByteDecoderAlt.decode(new byte[0], 157), jsonObject);
        if (labelInfoObj != null) {
            labelInfo = new AdLinkInfo(labelInfoObj);
        }
        JSONArray materialGroupJsArr = JsonParserUtil.getJSONArray(StringDecryptor.decrypt(new byte[0], 132), jsonObject);
        if (materialGroupJsArr != null && materialGroupJsArr.length() > 0) {
            // Both the map and the URL list are created together, only for a non-empty group
            // array.
            itemGroups = new LinkedHashMap<Integer, LinkedList<ImageAdMaterial>>();
            clickableUrls = new ArrayList<String>();
            for (int i = 0; i < materialGroupJsArr.length(); i++) {
                JSONObject materialGroupJsObj = materialGroupJsArr.optJSONObject(i);
                // Each group object supplies its index key and its material array; a group without
                // a material array is not added to the map.
                int index = JsonParserUtil.getInt(StringDecryptor.decrypt(new byte[0], 220), materialGroupJsObj);
                JSONArray adIArr = JsonParserUtil.getJSONArray(ByteDecoderAlt.decode(new byte[0], 199), materialGroupJsObj);
                LinkedList<ImageAdMaterial> group = new LinkedList<ImageAdMaterial>();
                if (adIArr != null){
                    for (int j = 0; j < adIArr.length(); j++) {
                        JSONObject materialObj = adIArr.optJSONObject(j);
                        // Every material joins its group, but only materials passing isSizeValid
                        // also add their getTitle value to clickableUrls.
                        ImageAdMaterial material = new ImageAdMaterial(materialObj);
                        String url = material.getTitle();
                        if (material.isSizeValid()) {
                            clickableUrls.add(url);
                        }
                        group.add(material);
                        // Same hide-delay propagation as for the info items, so the detail config
                        // must be parsed before this loop.
                        if (adDetail != null) {
                            material.updateExtInfo(adDetail.getHideDelay());
                        }
                    }
                    // A repeated index replaces the earlier group's list, and LinkedHashMap keeps
                    // that key at its original position.
                    itemGroups.put(index, group);
                }
            }
        }
        // A decoded label is picked for ad types 3, 4, 5, 9 and 2; any other type, including 1 and
        // 6, leaves bottomLabel null.
        if (adType == 3) {
            bottomLabel = ByteDecoderAlt.decode(new byte[0], 197);
        } else if (adType == 4) {
            bottomLabel = ByteDecoderAlt.decode(new byte[0], 60);
        } else if (adType == 5) {
            bottomLabel = ByteDecoderAlt.decode(new byte[0], 187);
        } else if (adType == 9) {
            bottomLabel = StringDecryptor.decrypt(new byte[0], 155);
        } else if (adType == 2) {
            bottomLabel = StringDecryptor.decrypt(new byte[0], 218);
        }
    }

    /**
     * Returns the size-valid material list built in the constructor, which is null when the answer
     * had no material groups.
     */
    public ArrayList<String> getLoadCount() {
        return clickableUrls;
    }

    /**
     * Reads the global AdManager state, not this item's data, so every item gives the same answer
     * at a given moment.
     */
    public boolean isAdEnabled() {
        return AdManager.getInstance().isEnabled();
    }

    public AdTagInfo getAppInfo() {
        return appInfo;
    }

    public AdMediaInfo getAdHint() {
        return adHint;
    }

    public LinkedHashMap<Integer, LinkedList<ImageAdMaterial>> getItemGroups() {
        return itemGroups;
    }

    /**
     * Reads its value from the detail config and returns 0 when there is none; getVideoLength
     * forwards here.
     */
    public int getVideoDuration() {
        if (getAdDetail() != null) {
            return getAdDetail().getRouteType();
        }
        return 0;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getMode() {
        return mode;
    }

    public LinkInfo getLinkInfo() {
        return linkInfo;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public String getHashKey() {
        return hashKey;
    }

    /**
     * The long expire value is narrowed to int by a cast, keeping its low 32 bits.
     */
    public int getExpire() {
        return (int) expire;
    }

    /**
     * Also reads the detail config and returns 0 without one.
     */
    public int getEcpm() {
        if (getAdDetail() != null) {
            return getAdDetail().getIntervalSeconds();
        }
        return 0;
    }

    public String getName() {
        return name;
    }

    public int getSequence() {
        return sequence;
    }

    public String getUrl() {
        return url;
    }

    public int getTemplateId() {
        return templateId;
    }

    /**
     * Falls back to an empty string only when extraInfo is null.
     */
    public String getExtraId() {
        if (extraInfo != null) {
            return extraInfo.getText();
        }
        return "";
    }

    public AdInfo getInterstitialItem() {
        return interstitialItem;
    }

    public Announcement getTagInfo() {
        return tagInfo;
    }

    public FileInfo getNativeInfo() {
        return nativeInfo;
    }

    public int[] getOffsets() {
        return offsets;
    }

    public int getMaxLoadCount() {
        return loadCount;
    }

    public String getTagline() {
        return tagline;
    }

    public AdExtra getExtraInfo() {
        return extraInfo;
    }

    public int getPriority() {
        return priority;
    }

    public AdInteractInfo getInteractInfo() {
        return interactInfo;
    }

    public AdConfig getAdDetail() {
        return adDetail;
    }

    public int getCode() {
        return code;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getCtaText() {
        return ctaText;
    }

    public String getTitle() {
        return title;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public MaterialInfo getFeedback() {
        return feedback;
    }

    public AdAppInfo getImageInfo() {
        return imageInfo;
    }

    public int getDuration() {
        return duration;
    }

    public AdLinkInfo getLabelInfo() {
        return labelInfo;
    }

    public String getSessionId() {
        return sessionId;
    }

    public List<OrderedItem> getMaterials() {
        return materials;
    }

    /**
     * Material types 2, 5, 6 and 12 count as video; isInteractiveType's 5 and 6 are a subset, so
     * every interactive item is also a video item.
     */
    public boolean isVideoType() {
        return materialType == 2 || materialType == 5 || materialType == 6 || materialType == 12;
    }

    public long getLoadTime() {
        return loadTime;
    }

    public boolean isNativeType() {
        return materialType == 9;
    }

    public String getBottomLabel() {
        return bottomLabel;
    }

    public boolean isCanSkip() {
        return canSkip;
    }

    public int getMaterialType() {
        return materialType;
    }

    /**
     * False when no video info was parsed; only an autoplay value of exactly 1 counts.
     */
    public boolean isVideoAutoPlay() {
        return videoInfo != null && videoInfo.getAutoPlay() == 1;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isClickEnabled() {
        return clickEnabled;
    }

    public int getAdType() {
        return adType;
    }

    public boolean isPrefetched() {
        return prefetched;
    }

    public String getTokenId() {
        return tokenId;
    }

    public boolean isInteractiveType() {
        return materialType == 5 || materialType == 6;
    }

    public int getDelay() {
        return delay;
    }

    /**
     * Checks the image info, its URL list, the list size and the first URL in turn, so later URLs
     * are never looked at; an empty first URL gives false even when others exist.
     */
    public boolean hasImageUrl() {
        return getImageInfo() != null && getImageInfo().getImageUrls() != null && getImageInfo().getImageUrls().size() > 0 && !TextUtils.isEmpty(getImageInfo().getImageUrls().get(0));
    }

    public int getReserve() {
        return reserve;
    }

    /**
     * Only a flag of exactly 1 counts; 0 and values such as 2 give false.
     */
    public boolean isFallback() {
        return fallbackFlag == 1;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public boolean isReported() {
        return reported;
    }

    public String getTemplateName() {
        return templateName;
    }

    /**
     * Compares the mutable mode, so a later setMode call can change the result.
     */
    public boolean isDeepLinkType() {
        return mode == 20;
    }

    /**
     * Passes the detail config's native map, or null without a config, to AdDisplayUtils; the
     * debug log runs only when a spec comes back, and null is returned unchanged.
     */
    public AdMaterialSpec fetchAdInfo() {
        AdConfig config = adDetail;
        AdMaterialSpec spec = AdDisplayUtils.getAdByPosition(this, config != null ? config.getNativeMap() : null);
        if (spec != null) {
            String specText = spec.toString();
            Logger.logDebug(ByteDecoderAlt.decode(new byte[0], 122), specText);
        }
        return spec;
    }

    public boolean isFeedType() {
        return materialType == 8;
    }

    @Override
    public String toString() {
        // Concatenates decoded labels with field values; null fields and nested objects appear
        // through string concatenation, and string fields are wrapped in single quotes.
        return StringDecryptor.decrypt(new byte[0], 157) + name + "'"
                + StringDecryptor.decrypt(new byte[0], 33)
                + code + StringDecryptor.decrypt(new byte[0], 82) + title + "'"
                + ByteDecoderAlt.decode(new byte[0], 215) + adType
                + StringDecryptor.decrypt(new byte[0], 129) + materialType + ByteDecoderAlt.decode(new byte[0], 192) + mode
                + ByteDecoderAlt.decode(new byte[0], 118) + level
                + ByteDecoderAlt.decode(new byte[0], 189) + slotId + "'"
                + ByteDecoderAlt.decode(new byte[0], 225) + deepLink + "'"
                + ByteDecoderAlt.decode(new byte[0], 89) + url + "'"
                + ByteDecoderAlt.decode(new byte[0], 211) + feedback
                + StringDecryptor.decrypt(new byte[0], 202) + duration + StringDecryptor.decrypt(new byte[0], 193) + videoInfo + StringDecryptor.decrypt(new byte[0], 225) + linkInfo + StringDecryptor.decrypt(new byte[0], 30) + elapsedTime
                + ByteDecoderAlt.decode(new byte[0], 120) + extraInfo
                + ByteDecoderAlt.decode(new byte[0], 150) + loadCount
                + ByteDecoderAlt.decode(new byte[0], 47) + countdown + StringDecryptor.decrypt(new byte[0], 182) + timeoutSeconds
                + StringDecryptor.decrypt(new byte[0], 51) + offsets + ByteDecoderAlt.decode(new byte[0], 235) + sequence
                + ByteDecoderAlt.decode(new byte[0], 137) + reserve
                + StringDecryptor.decrypt(new byte[0], 51)
                + interactInfo + "}";
    }

    /**
     * Returns the detail config's native info, or null when no config was parsed.
     */
    public AdMaterialSpec getAdExtra() {
        if (adDetail != null) {
            return adDetail.getNativeInfo();
        }
        return null;
    }

    public boolean isSplashType() {
        return materialType == 11;
    }

    public VideoMaterial getPrivacy() {
        return privacy;
    }

    public boolean isBannerType() {
        // Type 11 is in both this set and isSplashType, so a splash item is also a banner item;
        // types 1 and 10 are banner only.
        return materialType == 1 || materialType == 10 || materialType == 11;
    }

    public int getCountdown() {
        return countdown;
    }

    /**
     * The priority refresh runs when the detail config reports hot or the SystemUtils.isVivoPhone
     * check fails, and only with link info present; otherwise priority keeps its value, 1 unless
     * set before.
     */
    public void refreshSourceId() {
        if ((adDetail != null && adDetail.isHot()) || !SystemUtils.isVivoPhone()) {
            if (linkInfo != null) {
                priority = AdDownloadManager.getInstance().getPriority(linkInfo.getPackageName());
            }
        }
    }

    public long getFetchTime() {
        return fetchTime;
    }

    public AppInfo getShakeInfo() {
        return shakeInfo;
    }

    public ArrayList<AdTreeNode> getEvents() {
        return events;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public AdInfo getMainItemField() {
        return mainItem;
    }

    public void setCanSkip(boolean canSkip) {
        this.canSkip = canSkip;
    }

    public void setPrefetched(boolean prefetched) {
        this.prefetched = prefetched;
    }

    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    public void setFetchTime(long fetchTime) {
        this.fetchTime = fetchTime;
    }

    public void setEvents(ArrayList<AdTreeNode> events) {
        this.events = events;
    }

    public void setClickEnabled(boolean clickEnabled) {
        this.clickEnabled = clickEnabled;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setStartTime(long startTime) {
        // Any positive value makes hasStartTime true; 0 or negative values make it false again.
        this.startTime = startTime;
    }

    // Names other parts of the library call these members by.
    public ArrayList<AdTreeNode> getTreeNodes() {
        // Each alias forwards to its underlying getter or setter, so both names always agree.
        return getEvents();
    }

    public void setTreeNodes(ArrayList<AdTreeNode> events) {
        setEvents(events);
    }

    public AdInfo getMainItem() {
        return getMainItemField();
    }

    public String getToken() {
        return getTokenId();
    }

    public int getVideoLength() {
        // Chains through getVideoDuration to the detail config, so it returns 0 when no config was
        // parsed.
        return getVideoDuration();
    }

    public boolean isAutoPlay() {
        return isVideoAutoPlay();
    }

    // Members the util classes read that the answer's fields above don't hold.
    // nothing fills them: their keys in the answer are hidden text, so they keep their defaults
    private String adId;
    private String brandName;
    private boolean altPackageAd;
    private boolean miniAppAd;
    private boolean displayOnlyAd;
    private boolean downloadAd;
    private boolean customDuration;
    private VideoMaterial durationInfo;
    private int jumpType;

    public String getAdId() {
        return adId;
    }

    // AdLoadTask keeps the request id in the extra info
    public String getRequestId() {
        // Null only when extraInfo is null, otherwise whatever the extra info holds, which may
        // itself be null.
        return extraInfo != null ? extraInfo.getRequestId() : null;
    }

    public String getBrandName() {
        return brandName;
    }

    // ad type 1 reads its link from the image info, 2, 5 and 6 are the app ads (AdDisplayUtils)
    public boolean isWebAd() {
        return adType == 1;
    }

    public boolean isAppAd() {
        // Types outside both sets, such as 3 or 9, make both isWebAd and isAppAd false.
        return adType == 2 || adType == 5 || adType == 6;
    }

    public boolean isAltPackageAd() {
        return altPackageAd;
    }

    public boolean isMiniAppAd() {
        return miniAppAd;
    }

    public boolean isDisplayOnlyAd() {
        return displayOnlyAd;
    }

    public boolean isDownloadAd() {
        return downloadAd;
    }

    public boolean hasCustomDuration() {
        return customDuration;
    }

    public VideoMaterial getDurationInfo() {
        return durationInfo;
    }

    // 1: the landing page in the SDK's web view, 2: the browser (AdJumpHelper2.dispatchByType)
    public int getJumpType() {
        return jumpType;
    }

    // what the reward video view reads (RewardVideoView, AdViewController)
    // nothing fills them: their keys in the answer are hidden text, so they keep their defaults
    private String videoTitle;
    private String videoTag;
    private String endPageUrl;
    private String backgroundUrl;
    private boolean clicked;

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideoTag() {
        return videoTag;
    }

    public String getEndPageUrl() {
        return endPageUrl;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void markClicked() {
        // One-way: nothing in this class clears the flag once set.
        clicked = true;
    }
}
