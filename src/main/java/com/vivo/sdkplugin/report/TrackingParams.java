/*
 * Holds per-ad tracking fields as public strings plus a tag list, and moves them to and from a
 * string map. fillMap writes each non-empty field under its own key, and fromMap reads values by
 * key, calling a setter only for non-empty ones so other fields keep their values. Tags travel as
 * one string: joinTags appends a separator after each non-empty tag, and splitTags splits the
 * string and drops empty parts. resolveToken and resolveAdType prefer the fields of the instance
 * PluginRegistry holds for this adId.
 */
package com.vivo.sdkplugin.report;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class TrackingParams {
    public String slotId;
    public String adId;
    public String requestId;
    public String packageName;
    public String token;
    public String title;
    public String extra;
    /**
     * May be null; joinTags then returns null and fillMap writes no tags entry.
     */
    public ArrayList<String> tags;
    public String adType;
    public String sdkVersion;
    public String appName;
    public String clickUrl;
    public String deviceId;

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSlotId() {
        return this.slotId;
    }

    public String getExtra() {
        return this.extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public String getAdId() {
        return this.adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setClickUrl(String url) {
        this.clickUrl = url;
    }

    /**
     * Unlike the other setters, ignores null or empty input, so an existing title is kept.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            this.title = title;
        }

    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * Puts one entry for each non-empty field and replaces any existing value under the same key.
     * Nothing is removed from the map. A null map fails only if at least one field is non-empty.
     */
    public void fillMap(Map<String, String> paras) {
        if (!TextUtils.isEmpty(this.slotId)) {
            paras.put(ByteDecoderAlt.decode(new byte[]{},98), this.slotId);
        }

        if (!TextUtils.isEmpty(this.adId)) {
            paras.put(ByteDecoderAlt.decode(new byte[]{},208), this.adId);
        }

        if (!TextUtils.isEmpty(this.requestId)) {
            paras.put(ByteDecoderAlt.decode(new byte[]{},132), this.requestId);
        }

        if (!TextUtils.isEmpty(this.packageName)) {
            paras.put(StringDecryptor.decrypt(new byte[]{},218), this.packageName);
        }

        if (!TextUtils.isEmpty(this.token)) {
            paras.put(StringDecryptor.decrypt(new byte[]{},178), this.token);
        }

        if (!TextUtils.isEmpty(this.title)) {
            paras.put(StringDecryptor.decrypt(new byte[]{},65), this.title);
        }

        if (!TextUtils.isEmpty(this.adType)) {
            paras.put(StringDecryptor.decrypt(new byte[]{},121), this.adType);
        }

        if (!TextUtils.isEmpty(this.sdkVersion)) {
            paras.put(ByteDecoderAlt.decode(new byte[]{},79), this.sdkVersion);
        }

        if (!TextUtils.isEmpty(this.appName)) {
            paras.put(StringDecryptor.decrypt(new byte[]{},255), this.appName);
        }

        if (!TextUtils.isEmpty(this.clickUrl)) {
            paras.put(ByteDecoderAlt.decode(new byte[]{},255), this.clickUrl);
        }

        if (!TextUtils.isEmpty(this.deviceId)) {
            paras.put(StringDecryptor.decrypt(new byte[]{},58), this.deviceId);
        }

        // joinTags output ends with a separator after the last non-empty tag; a list of only empty
        // tags gives an empty string and no entry.
        String tagsStr = joinTags(this.tags);
        if (!TextUtils.isEmpty(tagsStr)) {
            paras.put(ByteDecoderAlt.decode(new byte[]{},130), tagsStr);
        }

        if (!TextUtils.isEmpty(this.extra)) {
            paras.put(ByteDecoderAlt.decode(new byte[]{},170), this.extra);
        }

    }

    /**
     * Returns the registered instance's token when it is non-empty, otherwise this object's own
     * token. An empty adId skips the registry lookup.
     */
    public String resolveToken() {
        if (!TextUtils.isEmpty(this.adId)) {
            TrackingParams params = PluginRegistry.getInstance().getPlugin(this.adId);
            if (params != null) {
                String token = params.getToken();
                if (!TextUtils.isEmpty(token)) {
                    return token;
                }
            }
        }

        return this.token;
    }

    /**
     * Unlike resolveToken, returns the registered instance's adType even when it is null or empty.
     * It falls back to this adType only when adId is empty or no instance is registered.
     */
    public String resolveAdType() {
        if (!TextUtils.isEmpty(this.adId)) {
            TrackingParams params = PluginRegistry.getInstance().getPlugin(this.adId);
            if (params != null) {
                return params.adType;
            }
        }

        return this.adType;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    /**
     * Copies non-empty map values into params through its setters. A null or empty map leaves
     * params untouched, and missing or empty keys keep the current field values. params must be
     * non-null once any value is present.
     */
    public static void fromMap(Map<String, String> map, TrackingParams params) {
        if (null != map && map.size() > 0) {
            String val = map.get(StringDecryptor.decrypt(new byte[]{},170));
            if (!TextUtils.isEmpty(val)) {
                params.setSlotId(val);
            }

            val = map.get(StringDecryptor.decrypt(new byte[]{},17));
            if (!TextUtils.isEmpty(val)) {
                params.setAdId(val);
            }

            val = map.get(ByteDecoderAlt.decode(new byte[]{},240));
            if (!TextUtils.isEmpty(val)) {
                params.setRequestId(val);
            }

            val = map.get(StringDecryptor.decrypt(new byte[]{},199));
            if (!TextUtils.isEmpty(val)) {
                params.setPackageName(val);
            }

            val = map.get(ByteDecoderAlt.decode(new byte[]{},116));
            if (!TextUtils.isEmpty(val)) {
                params.setToken(val);
            }

            val = map.get(ByteDecoderAlt.decode(new byte[]{},112));
            if (!TextUtils.isEmpty(val)) {
                params.setTitle(val);
            }

            val = map.get(ByteDecoderAlt.decode(new byte[]{},202));
            if (!TextUtils.isEmpty(val)) {
                params.setAdType(val);
            }

            val = map.get(StringDecryptor.decrypt(new byte[]{},251));
            if (!TextUtils.isEmpty(val)) {
                params.setSdkVersion(val);
            }

            val = map.get(StringDecryptor.decrypt(new byte[]{},145));
            if (!TextUtils.isEmpty(val)) {
                params.setAppName(val);
            }

            val = map.get(StringDecryptor.decrypt(new byte[]{},206));
            if (!TextUtils.isEmpty(val)) {
                params.setClickUrl(val);
            }

            val = map.get(StringDecryptor.decrypt(new byte[]{},84));
            if (!TextUtils.isEmpty(val)) {
                params.setDeviceId(val);
            }

            val = map.get(StringDecryptor.decrypt(new byte[]{},151));
            if (!TextUtils.isEmpty(val)) {
                // Tags are replaced only when splitting yields at least one non-empty part.
                ArrayList<String> tags = splitTags(val);
                if (null != tags && tags.size() > 0) {
                    params.setTags(tags);
                }
            }

            val = map.get(StringDecryptor.decrypt(new byte[]{},120));
            if (!TextUtils.isEmpty(val)) {
                params.setExtra(val);
            }

        }
    }

    /**
     * Returns null for a null or empty list. Otherwise it returns each non-empty tag followed by
     * the separator: [a, "", b] gives a, separator, b, separator.
     */
    private static String joinTags(ArrayList<String> tags) {
        if (tags != null && tags.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            Iterator<String> iterator = tags.iterator();

            while(iterator.hasNext()) {
                String tag = iterator.next();
                if (!TextUtils.isEmpty(tag)) {
                    stringBuilder.append(tag);
                    stringBuilder.append(StringDecryptor.decrypt(new byte[]{},154));
                }
            }

            return stringBuilder.toString();
        } else {
            return null;
        }
    }

    /**
     * Splits on a separator string that String.split reads as a regular expression and keeps the
     * non-empty parts. Returns null for empty input and an empty list when every part is empty.
     */
    private static ArrayList<String> splitTags(String tags) {
        if (TextUtils.isEmpty(tags)) {
            return null;
        } else {
            ArrayList<String> list = new ArrayList<>();
            String[] split = tags.split(StringDecryptor.decrypt(new byte[]{},129));
            if (split != null && split.length > 0) {
                String[] parts = split;
                int count = split.length;

                for(int index = 0; index < count; ++index) {
                    String str = parts[index];
                    if (!TextUtils.isEmpty(str)) {
                        list.add(str);
                    }
                }
            }

            return list;
        }
    }
}
