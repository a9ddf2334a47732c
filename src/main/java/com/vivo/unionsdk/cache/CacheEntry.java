/*
 * Holds one cached package record and converts it to and from a flat JSON object with seven
 * fields, each key coming from a decrypt2 call. Entries order by versionCode alone. fromJson and
 * toJson turn every failure into a fallback value (null and an empty string) rather than throwing.
 */
package com.vivo.unionsdk.cache;

import obfuscation.strings.codec.runtime.core.StringDecoder;
import obfuscation.strings.codec.runtime.core.StringCipher;

import org.json.JSONObject;

public class CacheEntry implements Comparable<CacheEntry> {
    public String packageName;
    public int versionCode;
    public int priority;
    public String installPath;
    public String fileName;
    public int size;
    public boolean enabled;

    @Override
    public int compareTo(CacheEntry another) {
        if (another == null) {
            return 1;
        }
        // Orders by subtracting version codes: for versions 5 and 3 the result is 2, so the first
        // entry sorts after the second; a null argument counts as smaller.
        return versionCode - another.versionCode;
    }

    @Override
    public String toString() {
        // Wraps the JSON text between two decoded pieces; when toJson fails, only the two pieces
        // remain.
        return StringDecoder.decrypt2(new byte[]{}, 100) + toJson(this) + StringDecoder.decrypt2(new byte[]{}, 34);
    }

    public static CacheEntry fromJson(String json) {
        try {
            // A missing key, a wrong value type or malformed text throws inside this try, so
            // callers get null rather than a partly filled entry and must check for it.
            CacheEntry entry = new CacheEntry();
            JSONObject jsonObject = new JSONObject(json);
            entry.packageName = jsonObject.getString(StringDecoder.decrypt2(new byte[]{}, 74));
            entry.versionCode = jsonObject.getInt(StringDecoder.decrypt2(new byte[]{}, 242));
            entry.priority = jsonObject.getInt(StringCipher.decrypt2(new byte[]{}, 244));
            entry.installPath = jsonObject.getString(StringCipher.decrypt2(new byte[]{}, 88));
            entry.fileName = jsonObject.getString(StringCipher.decrypt2(new byte[]{}, 182));
            entry.size = jsonObject.getInt(StringCipher.decrypt2(new byte[]{}, 212));
            entry.enabled = jsonObject.getBoolean(StringDecoder.decrypt2(new byte[]{}, 132));
            return entry;
        } catch (Exception e) {
        }
        return null;
    }

    public static String toJson(CacheEntry entry) {
        try {
            JSONObject jsonObject = new JSONObject();
            // A null entry throws here and is caught, so the method returns an empty string.
            try {
                jsonObject.put(StringCipher.decrypt2(new byte[]{}, 85), entry.packageName);
                jsonObject.put(StringCipher.decrypt2(new byte[]{}, 160), entry.versionCode);
                jsonObject.put(StringCipher.decrypt2(new byte[]{}, 16), entry.priority);
                jsonObject.put(StringDecoder.decrypt2(new byte[]{}, 208), entry.installPath);
                jsonObject.put(StringCipher.decrypt2(new byte[]{}, 130), entry.fileName);
                jsonObject.put(StringCipher.decrypt2(new byte[]{}, 200), entry.size);
                jsonObject.put(StringCipher.decrypt2(new byte[]{}, 214), entry.enabled);
                // Reached only when all seven puts succeed.
                return jsonObject.toString();
            } catch (Exception e) {
            }
        } catch (Exception e) {
        }
        return "";
    }
}
