/*
 * Builds request parameters from the device, OS, network and current cache version, and loads them
 * through DataLoader with a parser that turns the JSON reply into a PluginConfig. The cached entry
 * is read once before the request and captured by the callback, so the version comparison uses the
 * value known when the request was built. The caller is notified only when the server version is
 * newer, its package is not already cached according to CacheManager, and its available flag is
 * set. Every other outcome, including a load failure, is only logged.
 */
package com.vivo.unionsdk.cache.update.fetch;

import obfuscation.strings.codec.runtime.core.StringDecoder;
import obfuscation.strings.codec.runtime.core.StringCipher;

import android.content.Context;
import android.os.Build;

import com.vivo.unionsdk.info.DeviceInfoParams;
import com.vivo.unionsdk.cache.CacheEntry;
import com.vivo.unionsdk.cache.CacheManager;
import com.vivo.unionsdk.module.cache.update.config.PluginConfig;
import com.vivo.unionsdk.http.DataLoadCallback;
import com.vivo.unionsdk.http.DataLoadError;
import com.vivo.unionsdk.http.DataLoader;
import com.vivo.unionsdk.http.DataParser;
import com.vivo.unionsdk.http.DataResponse;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.JsonParser;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.NetworkUnit;

import java.util.HashMap;

import org.json.JSONObject;

public class UpdateFetcher {

    public static void fetchUpdate(final Context context, final UpdateCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        // Device identifier from DeviceInfoParams, sent alongside the model and OS details.
        String uuId = DeviceInfoParams.getInstance(context).getUuid();
        params.put(StringCipher.decrypt2(new byte[]{}, 6), uuId);
        String model = Device.getProductName();
        params.put(StringCipher.decrypt2(new byte[]{}, 12), model);
        // A fixed value under its own key.
        params.put(StringDecoder.decrypt2(new byte[]{}, 153), StringCipher.decrypt2(new byte[]{}, 210));
        String osVersion = Build.VERSION.RELEASE;
        params.put(StringDecoder.decrypt2(new byte[]{}, 102), osVersion);
        String osApi = String.valueOf(Build.VERSION.SDK_INT);
        params.put(StringCipher.decrypt2(new byte[]{}, 38), osApi);
        String connType = NetworkUnit.getConnectionType(context);
        params.put(StringDecoder.decrypt2(new byte[]{}, 30), connType);
        // Fixed code 4771, sent as the string "4771".
        String unionCode = String.valueOf(4771);
        params.put(StringCipher.decrypt2(new byte[]{}, 113), unionCode);
        final CacheEntry cacheEntry = CacheManager.getInstance(context).getEntry();
        // With no cached entry this sends "0" (the long 0L prints as "0"); otherwise it sends the
        // int, e.g. "12".
        String entryCode = String.valueOf(cacheEntry != null ? cacheEntry.versionCode : 0L);
        params.put(StringDecoder.decrypt2(new byte[]{}, 48), entryCode);
        DataLoadCallback loadCallback = new DataLoadCallback() {
            @Override
            public void onDataLoadSucceeded(DataResponse response) {
                // The cast depends on DataLoader handing over the object returned by the parser
                // below.
                PluginConfig config = (PluginConfig) response;
                // Skip when the cached entry is already at least as new.
                if (cacheEntry != null && cacheEntry.versionCode >= config.versionCode) {
                    LOG.d(StringCipher.decrypt2(new byte[]{}, 203), StringCipher.decrypt2(new byte[]{}, 212));
                    return;
                }
                // Even a newer version is skipped when CacheManager already reports the package as
                // cached.
                if (CacheManager.getInstance(context).isCached(config.packageName)) {
                    String msg = StringDecoder.decrypt2(new byte[]{}, 77) + config.packageName;
                    LOG.d(StringCipher.decrypt2(new byte[]{}, 81), msg);
                    return;
                }
                // A null reply reaches here with available false, because the parser sets it so.
                if (config.available) {
                    callback.onUpdateAvailable(config);
                } else {
                    LOG.d(StringDecoder.decrypt2(new byte[]{}, 86), StringDecoder.decrypt2(new byte[]{}, 3));
                }
            }

            @Override
            public void onDataLoadFailed(DataLoadError error) {
                LOG.e(StringDecoder.decrypt2(new byte[]{}, 198), StringCipher.decrypt2(new byte[]{}, 152));
            }
        };
        DataParser dataParser = new DataParser() {
            @Override
            public DataResponse parseData(JSONObject json) {
                PluginConfig config = new PluginConfig();
                // Never returns null: a null JSON gives a config marked unavailable, with its
                // other fields left at their defaults.
                if (json == null) {
                    config.available = false;
                    return config;
                }
                config.available = JsonParser.getBoolean(json, StringDecoder.decrypt2(new byte[]{}, 215));
                config.packageName = JsonParser.getString(json, StringDecoder.decrypt2(new byte[]{}, 133));
                config.versionCode = JsonParser.getInt(json, StringDecoder.decrypt2(new byte[]{}, 103));
                config.downloadUrl = JsonParser.getString(json, StringDecoder.decrypt2(new byte[]{}, 237));
                // This value is read but not stored.
                JsonParser.getLong(json, StringCipher.decrypt2(new byte[]{}, 234));
                config.apkMd5 = JsonParser.getString(json, StringDecoder.decrypt2(new byte[]{}, 43));
                return config;
            }
        };
        // The parser's result is what onDataLoadSucceeded receives as its response.
        DataLoader.load(StringDecoder.decrypt2(new byte[]{}, 27), params, loadCallback, dataParser);
    }

    /**
     * UpdateChecker implements this to apply the offered update.
     */
    public interface UpdateCallback {
        void onUpdateAvailable(PluginConfig config);
    }
}
