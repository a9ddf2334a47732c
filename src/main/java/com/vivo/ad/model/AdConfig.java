/*
 * Turns one JSON object from the ad server into a serializable bundle of ad settings. The
 * constructor reads every value with JsonParserUtil and falls back to a fixed default when a key
 * is missing. It builds lists and maps of nested model objects and pushes some values into the
 * shared AdManager and DiskCacheManager singletons. After construction, callers read the values
 * through getters and through boolean helpers that compare a stored int flag with 1 or 0.
 * reportByType later forwards one of two stored values to AdManager, depending on the type it is
 * given.
 */
package com.vivo.ad.model;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.text.TextUtils;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.cache.disk.DiskCacheManager;
import com.vivo.mobilead.manager.AdContextHolder;
import com.vivo.mobilead.manager.AdManager;
import com.vivo.mobilead.util.AdCacheUtils;
import com.vivo.mobilead.util.JsonUtils;
import com.vivo.mobilead.util.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * No setter is declared, so values are fixed by the constructor. The getters, however, hand out
 * the stored lists and maps themselves, so a caller that edits a returned collection changes this
 * object.
 */
public class AdConfig implements Serializable {
    // settings the event reports send (AdReportUtils)
    // nothing fills them: their keys in the answer are hidden text, so they keep their defaults
    private ModeConfig renderConfig;
    private ModeConfig clickConfig;
    private ModeConfig playConfig;
    private int duration;
    private int materialType;
    private int renderFlag;
    private int renderMode;
    private int renderType;
    private int reportMode;
    private int reportType;
    private int scene;
    private int subScene;
    private int style;
    public ModeConfig getRenderConfig() {
        return renderConfig;
    }

    public ModeConfig getClickConfig() {
        return clickConfig;
    }

    public ModeConfig getPlayConfig() {
        return playConfig;
    }

    public int getDuration() {
        return duration;
    }

    public int getMaterialType() {
        return materialType;
    }

    public int getRenderFlag() {
        return renderFlag;
    }

    public int getRenderMode() {
        return renderMode;
    }

    public int getRenderType() {
        return renderType;
    }

    public int getReportMode() {
        return reportMode;
    }

    public int getReportType() {
        return reportType;
    }

    public int getScene() {
        return scene;
    }

    public int getSubScene() {
        return subScene;
    }

    public int getStyle() {
        return style;
    }

    /**
     * Default 5 when the key is missing. getCheckInterval returns this same value.
     */
    private int skipDelay;
    private String title;
    /**
     * Null when the answer has no array or an empty one, so callers must check before iterating.
     * Otherwise it holds one entry per parsable array element.
     */
    private List<ActionInfo> adList;
    private int actionType;
    private int linkType;
    private int adFormat;
    private int mode;
    private int sdkFlag;
    private AdMaterialSpec nativeInfo;
    /**
     * Null unless the answer holds a non-empty array. Each key is the int read from its entry, so
     * a later entry with the same key replaces an earlier one.
     */
    private HashMap<Integer, AdMaterialSpec> nativeMap;
    /**
     * Null when the source text is missing or empty. getExtraText checks for that case.
     */
    private Map<String, Object> extraData;
    /**
     * Never null once the constructor returns, because an empty HashMap replaces a missing or
     * unparsable value.
     */
    private Map<String, Object> params;
    private int bidType;
    private int closeDelay = 0;
    private int bidPrice;
    private AdDownloadInfo speedConfig;
    private AdBadge videoInfo;
    private int routeType;
    private int maxRetry;
    private String logoUrl;
    /**
     * Created before its array is read, so it is never null, only possibly empty. Keys come from
     * MaterialMeta.getMode(), and the last entry with a given mode wins.
     */
    private HashMap<Integer, MaterialMeta> pageMap;
    private String downloadUrl;
    private AdDisplayFlags endCard;
    private int extraFlag;
    private int tagFlag;
    private int pageMode;
    private int hotFlag;
    private int timeout;
    private int durationSecond;
    private int durationFirst;
    private int orderFlag;
    private int bannerFlag;
    private int reportDelay;
    private int reportTrigger;
    private int splashFlag = 0;
    private int pageCount;
    private int mixerType;
    private int interactionType;
    private int hideDelay;
    private int retryCount;
    private int preloadFlag;
    private int intervalSeconds;
    private String description;
    private int maxDuration;
    private int reportFlag;
    private int layoutType;
    private int prefetchSize;
    private ResponseStatus nativeConfig;
    private float scaleFactor;
    private int priority;
    private int blockCount;
    private int hideSwitch;
    private int screenWidth;
    private int disableFlag;
    private long timeLong;
    private String appName;
    private int ratio;
    private int clickArea;
    private int cacheDuration;
    private int groupId;
    private int autoPlay;
    private int rotation;
    private int blurFlag;
    private int minDisplayMs;
    private int fullScreenFlag;
    private int countLimit;
    private int sortOrder;
    private int depth;
    private int autoStartFlag = 0;
    /**
     * Holds whatever AdItemConfig.parseList returns for the array, which may itself be absent from
     * the answer.
     */
    private List<AdItemConfig> trackers;
    private int maxCount;
    private int minCount;
    private int adTimeout;
    private int height;
    private int viewability = 0;
    private int exposureDelay;
    private int clickRadius;
    /**
     * Holds at least one default entry when the answer has no array or an empty one. A non-empty
     * array whose elements all fail to parse leaves it empty.
     */
    private List<AdMaterial> itemList;
    private int styleType;
    private int enableFlag;
    private int skipSeconds;
    private int shakeThreshold;
    private int loadTimeout;
    /**
     * Null only when the answer lacks the array. An empty array gives an empty map. Keys are
     * TimingConfig.id values, with later duplicates replacing earlier ones.
     */
    private HashMap<Integer, TimingConfig> jumpMap;

    /**
     * Fills all parsed fields in one pass over json. adType and flag matter only for the default
     * of durationFirst. Building an instance also has side effects: it sets AdManager's cache
     * expiry and three DiskCacheManager settings, and it starts a cache download with the context
     * AdContextHolder holds at that moment. Because the latest instance overwrites those shared
     * settings, the most recently built AdConfig decides them.
     */
    public AdConfig(JSONObject json, int adType, boolean flag) {
        this.autoPlay = JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[]{}, 29), json, 0);
        this.interactionType = JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[]{}, 10), json, 0);
        // Default 2 when the key is missing.
        this.retryCount = JsonParserUtil.getInt(StringDecryptor.decrypt2(new byte[]{}, 70), json, 2);
        this.styleType = JsonParserUtil.getInt(StringDecryptor.decrypt2(new byte[]{}, 19), json, 0);
        this.priority = JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[]{}, 99), json, 0);
        // maxCount and minCount below both default to 15, so without the keys the two bounds are
        // equal.
        this.maxCount = JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[]{}, 45), json, 15);
        this.minCount = JsonParserUtil.getInt(StringDecryptor.decrypt2(new byte[]{}, 134), json, 15);
        JsonParserUtil.getInt(StringDecryptor.decrypt2(new byte[]{}, 129), json, 0);
        JsonParserUtil.getInt(StringDecryptor.decrypt2(new byte[]{}, 13), json, 0);
        JsonParserUtil.getInt(StringDecryptor.decrypt2(new byte[]{}, 92), json, 0);
        JsonParserUtil.getInt(StringDecryptor.decrypt2(new byte[]{}, 155), json, 300000);
        JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[]{}, 163), json, 0);
        JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[]{}, 89), json, 0);
        JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[]{}, 179), json, 0);
        this.layoutType = JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[]{}, 199), json, 1);
        // Default 80. getTriggerPercent also returns this value.
        this.adTimeout = JsonParserUtil.getInt(StringDecryptor.decrypt2(new byte[]{}, 199), json, 80);
        this.skipDelay = JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[]{}, 238), json, 5);
        // Stored only here; reportByType(9) later hands it to AdManager.
        this.reportTrigger = JsonParserUtil.getInt(StringDecryptor.decrypt2(new byte[]{}, 68), json, 0);
        // Default 180; reportByType(5) later hands it to AdManager.
        this.reportDelay = JsonParserUtil.getInt(StringDecryptor.decrypt2(new byte[]{}, 86), json, 180);
        this.maxDuration = JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[]{}, 67), json, 60);
        this.hideSwitch = JsonParserUtil.getInt(StringDecryptor.decrypt2(new byte[]{}, 11), json, 0);
        this.clickArea = JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[]{}, 210), json, 0);
        this.bannerFlag = JsonParserUtil.getInt(StringDecryptor.decrypt2(new byte[]{}, 157), json, 0);
        this.orderFlag = JsonParserUtil.getInt(StringDecryptor.decrypt2(new byte[]{}, 43), json, 0);
        this.groupId = JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[]{}, 158), json, 0);
        this.rotation = JsonParserUtil.getInt(StringDecryptor.decrypt2(new byte[]{}, 30), json, 0);
        this.disableFlag = JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[]{}, 39), json, 0);
        // The array is optional. Its elements become AdMaterial entries in itemList, in array
        // order.
        JSONArray itemArray = JsonParserUtil.getJSONArray(StringDecryptor.decrypt2(new byte[]{}, 28), json);
        this.itemList = new ArrayList<>();
        if (itemArray != null && itemArray.length() > 0) {
            for (int index = 0; index < itemArray.length(); index++) {
                // An element that is not an object throws JSONException inside getJSONObject and
                // is skipped silently. The loop then continues with the next index.
                try {
                    JSONObject item = itemArray.getJSONObject(index);
                    // Inside one element, a missing primary value gives 10 and a missing secondary
                    // value gives 6, the same pair used for the fallback entry.
                    int primary = item.optInt(StringDecryptor.decrypt2(new byte[]{}, 204), 10);
                    int secondary = item.optInt(StringDecryptor.decrypt2(new byte[]{}, 251), 6);
                    String label = item.optString(ByteDecoderAlt.decode(new byte[]{}, 159), ByteDecoderAlt.decode(new byte[]{}, 191));
                    this.itemList.add(new AdMaterial(primary, label, secondary));
                } catch (JSONException e) {
                }
            }
        } else {
            // A missing or empty array still yields exactly one entry (10, fallback label, 6), so
            // consumers of a key-less answer always find one item.
            this.itemList.add(new AdMaterial(10, ByteDecoderAlt.decode(new byte[]{}, 99), 6));
        }
        // the default for durationFirst depends on the ad type
        int durationFirstDefault = 511;
        // Worked values: adType 2 gives 383. adType 4 with flag true, or adType 9, gives 447.
        // adType 4 with flag false, or any other type, keeps 511. Because && binds tighter than
        // ||, flag matters only when adType is 4.
        if (adType == 2) {
            durationFirstDefault = 383;
        } else if (adType == 4 && flag || adType == 9) {
            durationFirstDefault = 447;
        }
        // mode is read first because it chooses both the keys and the defaults for durationSecond
        // and timeout just below.
        this.mode = JsonParserUtil.getInt(StringDecryptor.decrypt2(new byte[]{}, 120), json, 0);
        this.durationFirst = JsonParserUtil.getInt(StringDecryptor.decrypt2(new byte[]{}, 170), json, durationFirstDefault);
        // mode 1 reads one pair of keys with defaults 15 and 10. Any other mode, including the
        // default 0, reads a different pair with defaults 30 and 12. For example, an answer with
        // neither key gives 15/10 in mode 1 and 30/12 in mode 0.
        if (this.mode == 1) {
            this.durationSecond = JsonParserUtil.getInt(StringDecryptor.decrypt2(new byte[]{}, 157), json, 15);
            this.timeout = JsonParserUtil.getInt(StringDecryptor.decrypt2(new byte[]{}, 41), json, 10);
        } else {
            this.durationSecond = JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[]{}, 74), json, 30);
            this.timeout = JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[]{}, 7), json, 12);
        }
        this.countLimit = JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[]{}, 223), json, 3);
        this.title = JsonParserUtil.getString(StringDecryptor.decrypt2(new byte[]{}, 201), json);
        // Read as a long with default 1800.
        this.timeLong = JsonParserUtil.getLong(StringDecryptor.decrypt2(new byte[]{}, 239), json, 1800L);
        this.tagFlag = JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[]{}, 169), json, 0);
        this.intervalSeconds = JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[]{}, 237), json, 0);
        this.routeType = JsonParserUtil.getInt(StringDecryptor.decrypt2(new byte[]{}, 218), json, 0);
        JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[]{}, 93), json, 200);
        this.actionType = JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[]{}, 8), json, 0);
        this.enableFlag = JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[]{}, 178), json, 1);
        this.linkType = JsonParserUtil.getInt(StringDecryptor.decrypt2(new byte[]{}, 75), json, 0);
        this.depth = JsonParserUtil.getInt(StringDecryptor.decrypt2(new byte[]{}, 23), json, 0);
        this.height = JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[]{}, 48), json, 1);
        this.extraFlag = JsonParserUtil.getInt(StringDecryptor.decrypt2(new byte[]{}, 137), json, 0);
        this.pageMode = JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[]{}, 135), json, 0);
        this.pageCount = JsonParserUtil.getInt(StringDecryptor.decrypt2(new byte[]{}, 115), json, 5);
        // nativeConfig stays null when the object is absent.
        JSONObject nativeConfigObject = JsonParserUtil.getObject(ByteDecoderAlt.decode(new byte[]{}, 33), json);
        if (nativeConfigObject != null) {
            this.nativeConfig = new ResponseStatus(nativeConfigObject);
        }
        // The list is sized to the array length up front. Elements that fail as objects are logged
        // with Logger.logWarningWithError and left out, so the list can end up shorter than the
        // array.
        JSONArray adListArray = JsonParserUtil.getJSONArray(StringDecryptor.decrypt2(new byte[]{}, 121), json);
        if (adListArray != null && adListArray.length() > 0) {
            this.adList = new ArrayList<>(adListArray.length());
            for (int index = 0; index < adListArray.length(); index++) {
                try {
                    JSONObject item = adListArray.getJSONObject(index);
                    if (item != null) {
                        this.adList.add(new ActionInfo(item));
                    }
                } catch (JSONException e) {
                    Logger.logWarningWithError(ByteDecoderAlt.decode(new byte[]{}, 216), "", e);
                }
            }
        }
        this.sdkFlag = JsonParserUtil.getInt(StringDecryptor.decrypt2(new byte[]{}, 179), json, 0);
        this.sortOrder = JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[]{}, 101), json, 0);
        JSONObject nativeInfoObject = JsonParserUtil.getObject(ByteDecoderAlt.decode(new byte[]{}, 251), json);
        if (nativeInfoObject != null) {
            this.nativeInfo = new AdMaterialSpec(nativeInfoObject);
        }
        // optJSONObject returns null for non-object elements, so those are skipped without an
        // exception. An element without its nested spec object is skipped as well.
        JSONArray nativeMapArray = JsonParserUtil.getJSONArray(ByteDecoderAlt.decode(new byte[]{}, 160), json);
        if (nativeMapArray != null && nativeMapArray.length() > 0) {
            this.nativeMap = new HashMap<>();
            for (int index = 0; index < nativeMapArray.length(); index++) {
                JSONObject entry = nativeMapArray.optJSONObject(index);
                if (entry != null) {
                    // The two-argument getInt supplies no explicit default here, so an entry
                    // missing this key is stored under whatever JsonParserUtil returns in that
                    // case.
                    int key = JsonParserUtil.getInt(StringDecryptor.decrypt2(new byte[]{}, 183), entry);
                    JSONObject specObject = JsonParserUtil.getObject(ByteDecoderAlt.decode(new byte[]{}, 174), entry);
                    if (specObject != null) {
                        AdMaterialSpec spec = new AdMaterialSpec(specObject);
                        this.nativeMap.put(key, spec);
                    }
                }
            }
        }
        this.hotFlag = JsonParserUtil.getInt(StringDecryptor.decrypt2(new byte[]{}, 38), json, 0);
        // The raw value is JSON text, not an object. It is turned into a map only when the text is
        // non-empty.
        String extraText = JsonParserUtil.getString(ByteDecoderAlt.decode(new byte[]{}, 246), json);
        if (!TextUtils.isEmpty(extraText)) {
            this.extraData = JsonUtils.parseJsonToMap(extraText, 10);
        }
        String paramsText = JsonParserUtil.getString(StringDecryptor.decrypt2(new byte[]{}, 107), json);
        if (!TextUtils.isEmpty(paramsText)) {
            this.params = JsonUtils.parseJsonToMap(paramsText, 10);
        }
        // This guarantees getParams never returns null, even when the text was missing or its
        // parsing gave null.
        if (this.params == null) {
            this.params = new HashMap<>();
        }
        // Sets AdManager's cache expiry on every construction, using -1 when the key is missing.
        AdManager.getInstance().setCacheExpiry(JsonParserUtil.getLong(StringDecryptor.decrypt2(new byte[]{}, 133), json, -1L));
        this.bidType = JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[]{}, 29), json, 0);
        this.fullScreenFlag = JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[]{}, 221), json, 1);
        this.bidPrice = JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[]{}, 69), json, 0);
        this.closeDelay = JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[]{}, 112), json, 0);
        JSONObject speedConfigObject = JsonParserUtil.getObject(ByteDecoderAlt.decode(new byte[]{}, 17), json);
        if (speedConfigObject != null) {
            this.speedConfig = new AdDownloadInfo(speedConfigObject);
        }
        this.preloadFlag = JsonParserUtil.getInt(StringDecryptor.decrypt2(new byte[]{}, 3), json, 1);
        JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[]{}, 196), json, -1);
        this.maxRetry = JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[]{}, 47), json, 6);
        this.reportFlag = JsonParserUtil.getInt(StringDecryptor.decrypt2(new byte[]{}, 191), json, 0);
        // Default 10. It is passed straight to DiskCacheManager.setConcurrentDownloads on the next
        // line.
        this.prefetchSize = JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[]{}, 29), json, 10);
        DiskCacheManager.getInstance().setConcurrentDownloads(this.prefetchSize);
        // Default 3000. This value goes to DiskCacheManager.setMaxSizeKb, and getters return it
        // under the name loadTimeout.
        this.loadTimeout = JsonParserUtil.getInt(StringDecryptor.decrypt2(new byte[]{}, 0), json, 3000);
        DiskCacheManager.getInstance().setMaxSizeKb(this.loadTimeout);
        // Default 4320. It is passed to DiskCacheManager.setExpiryMinutes.
        this.cacheDuration = JsonParserUtil.getInt(StringDecryptor.decrypt2(new byte[]{}, 90), json, 4320);
        DiskCacheManager.getInstance().setExpiryMinutes(this.cacheDuration);
        this.pageMap = new HashMap<>();
        JSONArray pageMapArray = JsonParserUtil.getJSONArray(ByteDecoderAlt.decode(new byte[]{}, 62), json);
        // A missing array leaves pageMap empty. Elements that are not objects are dropped
        // silently.
        if (pageMapArray != null) {
            int length = pageMapArray.length();
            for (int index = 0; index < length; index++) {
                try {
                    JSONObject item = pageMapArray.getJSONObject(index);
                    if (item != null) {
                        MaterialMeta meta = new MaterialMeta(item);
                        this.pageMap.put(meta.getMode(), meta);
                    }
                } catch (JSONException e) {
                }
            }
        }
        this.appName = JsonParserUtil.getString(StringDecryptor.decrypt2(new byte[]{}, 160), json);
        this.downloadUrl = JsonParserUtil.getString(ByteDecoderAlt.decode(new byte[]{}, 10), json);
        this.adFormat = JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[]{}, 144), json, 0);
        this.logoUrl = JsonParserUtil.getString(StringDecryptor.decrypt2(new byte[]{}, 104), json);
        JSONObject endCardObject = JsonParserUtil.getObject(ByteDecoderAlt.decode(new byte[]{}, 135), json);
        if (endCardObject != null) {
            this.endCard = new AdDisplayFlags(endCardObject);
        }
        JSONObject videoInfoObject = JsonParserUtil.getObject(StringDecryptor.decrypt2(new byte[]{}, 159), json);
        if (videoInfoObject != null) {
            this.videoInfo = new AdBadge(videoInfoObject);
        }
        this.description = JsonParserUtil.getString(ByteDecoderAlt.decode(new byte[]{}, 178), json);
        this.viewability = JsonParserUtil.getInt(StringDecryptor.decrypt2(new byte[]{}, 172), json, 0);
        // Runs unconditionally with whatever appName and downloadUrl hold, including null when
        // their keys were absent. The last argument is passed as null.
        AdCacheUtils.downloadToCache(AdContextHolder.getInstance().getContext(), this.appName, this.downloadUrl, null);
        this.splashFlag = JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[]{}, 91), json, 0);
        // Unlike the other arrays, parse failures here go to Logger.logException before the
        // element is skipped.
        JSONArray jumpArray = JsonParserUtil.getJSONArray(StringDecryptor.decrypt2(new byte[]{}, 179), json);
        if (jumpArray != null) {
            this.jumpMap = new HashMap<>();
            for (int index = 0; index < jumpArray.length(); index++) {
                try {
                    JSONObject item = jumpArray.getJSONObject(index);
                    if (item != null) {
                        TimingConfig timingConfig = new TimingConfig(item);
                        this.jumpMap.put(timingConfig.id, timingConfig);
                    }
                } catch (JSONException e) {
                    Logger.logException(e);
                }
            }
        }
        this.blockCount = JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[]{}, 202), json, 0);
        this.exposureDelay = JsonParserUtil.getInt(StringDecryptor.decrypt2(new byte[]{}, 210), json, 0);
        this.shakeThreshold = JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[]{}, 104), json, 0);
        this.mixerType = JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[]{}, 191), json, 0);
        this.trackers = AdItemConfig.parseList(JsonParserUtil.getJSONArray(StringDecryptor.decrypt2(new byte[]{}, 178), json));
        this.autoStartFlag = JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[]{}, 149), json, 0);
        // Default 1552 when the key is missing.
        this.screenWidth = JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[]{}, 139), json, 1552);
        this.clickRadius = JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[]{}, 69), json, 0);
        this.blurFlag = JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[]{}, 162), json, 1);
        // Read as a float with default 1.5.
        this.scaleFactor = JsonParserUtil.getFloat(StringDecryptor.decrypt2(new byte[]{}, 78), json, 1.5f);
        this.ratio = JsonParserUtil.getInt(StringDecryptor.decrypt2(new byte[]{}, 85), json, 0);
        // Default 1.
        this.hideDelay = JsonParserUtil.getInt(StringDecryptor.decrypt2(new byte[]{}, 190), json, 1);
        this.skipSeconds = JsonParserUtil.getInt(StringDecryptor.decrypt2(new byte[]{}, 30), json, 0);
        this.minDisplayMs = JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[]{}, 88), json, 0);
    }

    public int getMinCount() {
        return this.minCount;
    }

    /**
     * Returns true when the key was missing, because disableFlag then defaults to 0. Any non-zero
     * value gives false.
     */
    public boolean isDisableFlagOff() {
        return this.disableFlag == 0;
    }

    public int getMaxCount() {
        return this.maxCount;
    }

    public int getExtraFlag() {
        return this.extraFlag;
    }

    public AdDownloadInfo getSpeedConfig() {
        return this.speedConfig;
    }

    public int getDurationSecond() {
        return this.durationSecond;
    }

    /**
     * Never returns null. It returns "" when extraData is null, when the key is absent, or when
     * the value there is not a String, such as a number or a nested map.
     */
    public String getExtraText() {
        if (this.extraData != null) {
            Object obj = this.extraData.get(ByteDecoderAlt.decode(new byte[]{}, 143));
            if (obj != null && (obj instanceof String)) {
                return (String) obj;
            }
        }
        return "";
    }

    public int getStyleType() {
        return this.styleType;
    }

    public int getMinDisplayMs() {
        return this.minDisplayMs;
    }

    public int getSkipSeconds() {
        return this.skipSeconds;
    }

    public String getAppName() {
        return this.appName;
    }

    public String getDownloadUrl() {
        return this.downloadUrl;
    }

    public int getRouteType() {
        return this.routeType;
    }

    public int getExposureDelay() {
        return this.exposureDelay;
    }

    public AdDisplayFlags getEndCard() {
        return this.endCard;
    }

    public int getClickRadius() {
        return this.clickRadius;
    }

    public int getLayoutType() {
        return this.layoutType;
    }

    public int getSdkFlag() {
        return this.sdkFlag;
    }

    public int getViewability() {
        return this.viewability;
    }

    public int getPageMode() {
        return this.pageMode;
    }

    public String getDescription() {
        return this.description;
    }

    public List<AdItemConfig> getTrackers() {
        return this.trackers;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public int getAdTimeout() {
        return this.adTimeout;
    }

    public int getIntervalSeconds() {
        return this.intervalSeconds;
    }

    public int getShakeThreshold() {
        return this.shakeThreshold;
    }

    public int getBidType() {
        return this.bidType;
    }

    public int getCountLimit() {
        return this.countLimit;
    }

    public int getCloseDelay() {
        return this.closeDelay;
    }

    /**
     * Only 9 and 5 have an effect: 9 forwards reportTrigger and 5 forwards reportDelay to
     * AdManager. Any other value does nothing, so the caller must pass the matching type for the
     * value it wants pushed.
     */
    public void reportByType(int i) {
        if (i == 9) {
            AdManager.getInstance().setReportTrigger(this.reportTrigger);
        } else if (i == 5) {
            AdManager.getInstance().setReportDelay(this.reportDelay);
        }
    }

    /**
     * Only the value 1 counts. Any other value, including the default 0, gives false.
     */
    public boolean isAutoStartFlag() {
        return this.autoStartFlag == 1;
    }

    public List<ActionInfo> getAdList() {
        return this.adList;
    }

    public int getRatio() {
        return this.ratio;
    }

    public int getDepth() {
        return this.depth;
    }

    public int getBannerFlag() {
        return this.bannerFlag;
    }

    public int getHeight() {
        return this.height;
    }

    public int getTimeout() {
        return this.timeout;
    }

    public int getPriority() {
        return this.priority;
    }

    public int getMode() {
        return this.mode;
    }

    public String getTitle() {
        return this.title;
    }

    public int getAdFormat() {
        return this.adFormat;
    }

    public ResponseStatus getNativeConfig() {
        return this.nativeConfig;
    }

    public int getHideSwitch() {
        return this.hideSwitch;
    }

    public float getScaleFactor() {
        return this.scaleFactor;
    }

    public AdBadge getVideoInfo() {
        return this.videoInfo;
    }

    public int getRotation() {
        return this.rotation;
    }

    public int getOrderFlag() {
        return this.orderFlag;
    }

    /**
     * Not null after construction, and non-empty whenever the answer lacked the array or had an
     * empty one.
     */
    public List<AdMaterial> getItemList() {
        return this.itemList;
    }

    public int getActionType() {
        return this.actionType;
    }

    public int getGroupId() {
        return this.groupId;
    }

    /**
     * Never null, because the constructor substitutes an empty map.
     */
    public Map<String, Object> getParams() {
        return this.params;
    }

    public int getDurationFirst() {
        return this.durationFirst;
    }

    public int getSortOrder() {
        return this.sortOrder;
    }

    public int getBlockCount() {
        return this.blockCount;
    }

    public int getSkipDelay() {
        return this.skipDelay;
    }

    public AdMaterialSpec getNativeInfo() {
        return this.nativeInfo;
    }

    public int getMaxRetry() {
        return this.maxRetry;
    }

    public String getLogoUrl() {
        return this.logoUrl;
    }

    /**
     * True only for exactly 1. The default 0 and any other value give false.
     */
    public boolean isSplashEnabled() {
        return this.splashFlag == 1;
    }

    public int getPageCount() {
        return this.pageCount;
    }

    /**
     * interactionType 1 means click-to-open and 2 means download mode, as tested in
     * isDownloadMode. The default 0 makes both helpers return false.
     */
    public boolean isClickToOpen() {
        return this.interactionType == 1;
    }

    public int getClickArea() {
        return this.clickArea;
    }

    /**
     * True when the key is missing, since preloadFlag defaults to 1.
     */
    public boolean isPreload() {
        return this.preloadFlag == 1;
    }

    public int getHideDelay() {
        return this.hideDelay;
    }

    public boolean isReportEnabled() {
        return this.reportFlag == 1;
    }

    /**
     * May return null when the answer had no non-empty array for this map.
     */
    public HashMap<Integer, AdMaterialSpec> getNativeMap() {
        return this.nativeMap;
    }

    public boolean isDownloadMode() {
        return this.interactionType == 2;
    }

    /**
     * Never null, only possibly empty.
     */
    public HashMap<Integer, MaterialMeta> getPageMap() {
        return this.pageMap;
    }

    public boolean isLinkEnabled() {
        return this.linkType == 1;
    }

    public int getMixerType() {
        return this.mixerType;
    }

    public boolean isAutoPlay() {
        return this.autoPlay == 1;
    }

    public int getBidPrice() {
        return this.bidPrice;
    }

    /**
     * Any non-zero value counts, and a missing key gives the default 1, so this is true unless the
     * answer sets 0.
     */
    public boolean isBlurEnabled() {
        return this.blurFlag != 0;
    }

    public int getTagFlag() {
        return this.tagFlag;
    }

    /**
     * True when the key is missing, because enableFlag defaults to 1. Only exactly 1 counts.
     */
    public boolean isEnabled() {
        return this.enableFlag == 1;
    }

    public int getScreenWidth() {
        return this.screenWidth;
    }

    public boolean isHot() {
        return this.hotFlag == 1;
    }

    public int getMaxDuration() {
        return this.maxDuration;
    }

    /**
     * True when the key is missing, since fullScreenFlag defaults to 1.
     */
    public boolean isFullScreen() {
        return this.fullScreenFlag == 1;
    }

    /**
     * Returns null both when jumpMap was never built and when no entry has this id. The int is
     * boxed for the map lookup.
     */
    public TimingConfig getJumpConfig(int i) {
        if (this.jumpMap != null) {
            return this.jumpMap.get(i);
        }
        return null;
    }

    public long getTimeLong() {
        return this.timeLong;
    }

    // Members the util classes read that the answer's fields above don't hold.
    // nothing fills them: their keys in the answer are hidden text, so they keep their defaults
    private String buttonText;
    private MaterialInfo apkInfo;
    private String themeColor;
    private AdDisplayRule skipConfig;
    private boolean vivoExcluded;
    private boolean primaryTag;
    private boolean secondaryTag;
    private float touchValidSeconds;
    private int jumpCacheMode;
    private int sourceConfig;

    public String getButtonText() {
        return buttonText;
    }

    public MaterialInfo getApkInfo() {
        return apkInfo;
    }

    public String getThemeColor() {
        return themeColor;
    }

    public AdDisplayRule getSkipConfig() {
        return skipConfig;
    }

    public boolean isVivoExcluded() {
        return vivoExcluded;
    }

    public boolean hasPrimaryTag() {
        return primaryTag;
    }

    public boolean hasSecondaryTag() {
        return secondaryTag;
    }

    public float getTouchValidSeconds() {
        return touchValidSeconds;
    }

    // 1: an app opened from the store keeps its token in the jump cache (AdJumpHelper2)
    public int getJumpCacheMode() {
        return jumpCacheMode;
    }

    // bits of the request sources whose app ads open the store's detail page (AdSourceUtils)
    public int getSourceConfig() {
        return sourceConfig;
    }

    // the reward video's play settings (RewardVideoView.loadAd): the reward time, the progress-check interval and
    // the mid-roll percent are durationSecond, skipDelay and adTimeout above; the keys of the others are hidden
    // text, so they keep the view's defaults
    private int overlayType;
    private int disableSkip;
    private int countdownDelay;
    private boolean muteOnStart;
    private int flags;
    /**
     * The only field in this group with a non-zero starting value, so isAllowSkip returns true.
     */
    private boolean allowSkip = true;
    private int rewardState;

    public int getOverlayType() {
        return overlayType;
    }

    public int getDisableSkip() {
        return disableSkip;
    }

    public int getCountdownDelay() {
        return countdownDelay;
    }

    public boolean isMuteOnStart() {
        return muteOnStart;
    }

    public int getFlags() {
        return flags;
    }

    /**
     * With their keys missing, getTriggerPercent gives 80, getCheckInterval gives 5, and
     * getRewardSeconds gives 15 in mode 1 or 30 otherwise.
     */
    public int getTriggerPercent() {
        return adTimeout;
    }

    public int getCheckInterval() {
        return skipDelay;
    }

    public int getRewardSeconds() {
        return durationSecond;
    }

    public boolean isAllowSkip() {
        return allowSkip;
    }

    public int getRewardState() {
        return rewardState;
    }

    // 1: a landing page's script starts a download only after the user tapped the page (web.ClickChecker);
    // its key is hidden text, so it keeps LandingPageWebView's default 1
    private int clickMode = 1;
    /**
     * Never set by the constructor, so it keeps its initializer value of 1.
     */
    public int getClickMode() {
        return clickMode;
    }
}
