/*
 * Builds the query parameters for one ad-list request in the constructor and sends that request
 * when the task is called. The constructor merges caller values, values read from DeviceIdentity,
 * ScreenInfoManager, ProviderValueFetcher and AdContextHolder, and fields that depend on the ad
 * type into one HashMap. It then wraps the map in an EncryptedRequest whose AdListParser turns the
 * reply into AdItem objects. call() hands that request to HttpRequestTask and reports either the
 * parsed list or the RequestException's code and message to the callback. All parameters are
 * gathered at construction, so they reflect device state at that moment rather than at call time.
 */
package com.vivo.mobilead.request;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.ad.cache.CacheKeyHelper;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.ScreenInfo;
import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.config.AdListParser;
import com.vivo.mobilead.manager.AdContextHolder;
import com.vivo.mobilead.manager.AdManager;
import com.vivo.mobilead.manager.ScreenInfoManager;
import com.vivo.mobilead.model.ApiConstants;
import com.vivo.mobilead.util.AdUtils;
import com.vivo.mobilead.util.DeviceIdentity;
import com.vivo.mobilead.util.DeviceInfo2;
import com.vivo.mobilead.util.ProviderValueFetcher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Builds the ad request parameters, fetches the ad list and reports the result to the callback.
 */
public class AdRequestTask implements Callable<List<AdItem>> {
    private AdListCallback callback;
    private EncryptedRequest request;

    /**
     * Keys are added in a fixed order into a HashMap, so a later put replaces an earlier value
     * under the same key. Entries from reqs therefore override the first two entries if their keys
     * match, and every put after putAll overrides a matching entry from reqs.
     */
    public AdRequestTask(String appId, String posId, int adType, int width, int height, int adCount,
                         int orientation, String reqId, Map<String, String> reqs,
                         HashMap<String, String> adReqs, AdListCallback listener, int requiredChecks,
                         int suggestedSize, String sdkInfo, String adSource, int pkg,
                         int category) {
        this.callback = listener;
        AdUtils.getAdTypeName(adType);
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecryptor.decrypt2(new byte[]{}, 60), appId);
        params.put(ByteDecoderAlt.decrypt(new byte[]{}, 71), sdkInfo);
        if (reqs != null) {
            params.putAll(reqs);
        }
        // -1 is the "not given" marker: any other value, including 0, is sent as a string.
        if (suggestedSize != -1) {
            String countConstraint = String.valueOf(suggestedSize);
            params.put(ByteDecoderAlt.decrypt(new byte[]{}, 8), countConstraint);
        }
        if (!TextUtils.isEmpty(adSource)) {
            params.put(StringDecryptor.decrypt2(new byte[]{}, 248), adSource);
        }
        // A pkg of 0 omits this entry entirely, while category below is sent on every call, even
        // when it is 0.
        if (pkg != 0) {
            String packageVer = String.valueOf(pkg);
            params.put(StringDecryptor.decrypt2(new byte[]{}, 70), packageVer);
        }
        String adDate = String.valueOf(category);
        params.put(StringDecryptor.decrypt2(new byte[]{}, 145), adDate);
        // The empty-string default keeps the entry put further down present even when posId is
        // null or empty, so the server always receives that key.
        String adAttr = "";
        if (!TextUtils.isEmpty(posId)) {
            adAttr = posId;
        }
        // Only one extra field is sent, chosen by adType. Type 2 sends an int from shared
        // preferences, or 1 if none is stored. Type 4 sends width. Type 5 sends requiredChecks.
        // Any other type, for example 3, sends the current screen orientation.
        if (adType == 2) {
            int screenType = AdManager.getSharedPreferences().getInt(ByteDecoderAlt.decrypt(new byte[]{}, 49), 1);
            String splashType = String.valueOf(screenType);
            params.put(StringDecryptor.decrypt2(new byte[]{}, 212), splashType);
            params.put(StringDecryptor.decrypt2(new byte[]{}, 152), ByteDecoderAlt.decrypt(new byte[]{}, 139));
        } else if (adType == 4) {
            String poolIndex = String.valueOf(width);
            params.put(StringDecryptor.decrypt2(new byte[]{}, 131), poolIndex);
        } else if (adType != 5) {
            String numAds = String.valueOf(AdUtils.getScreenOrientation());
            params.put(ByteDecoderAlt.decrypt(new byte[]{}, 239), numAds);
        } else {
            String slaveIdx = String.valueOf(requiredChecks);
            params.put(ByteDecoderAlt.decrypt(new byte[]{}, 114), slaveIdx);
        }
        // Orientation is sent here for every ad type, separately from the type-specific branch
        // above.
        String displayType = String.valueOf(AdUtils.getScreenOrientation());
        params.put(ByteDecoderAlt.decrypt(new byte[]{}, 83), displayType);
        String displayTimes = String.valueOf(height);
        params.put(ByteDecoderAlt.decrypt(new byte[]{}, 76), displayTimes);
        params.put(StringDecryptor.decrypt2(new byte[]{}, 117), adAttr);
        // The adReqs map is turned into JSON and then base64-encoded. The entry is skipped when
        // the JSON string comes back empty.
        String adAttrs = HttpUtil.toJsonString(adReqs);
        if (!TextUtils.isEmpty(adAttrs)) {
            String base64 = HttpUtil.base64Encode(adAttrs);
            params.put(ByteDecoderAlt.decrypt(new byte[]{}, 119), base64);
        }
        String deviceId = DeviceIdentity.getInstance().getDeviceKeyD();
        params.put(ByteDecoderAlt.decrypt(new byte[]{}, 44), deviceId);
        // The app-list value is fetched and sent only on a vivo phone and only when DeviceIdentity
        // allows it. Otherwise the key is absent.
        if (SystemUtils.isVivoPhone()) {
            if (DeviceIdentity.getInstance().canUseAppList()) {
                String app_list = ProviderValueFetcher.getInstance().fetchValue(adType);
                params.put(ByteDecoderAlt.decrypt(new byte[]{}, 192), app_list);
            }
        }
        // Without a Context, both the screen size and the cache key are left out. The screen size
        // is also left out when ScreenInfoManager returns null.
        Context context = AdContextHolder.getInstance().getContext();
        if (context != null) {
            ScreenInfo screenInfo = ScreenInfoManager.getInstance().getScreenInfo(context);
            if (screenInfo != null) {
                int screenWidth = screenInfo.getWidth();
                int screenHeight = screenInfo.getHeight();
                String screenWidthString = String.valueOf(screenWidth);
                params.put(StringDecryptor.decrypt2(new byte[]{}, 113), screenWidthString);
                String screenHeightString = String.valueOf(screenHeight);
                params.put(ByteDecoderAlt.decrypt(new byte[]{}, 171), screenHeightString);
            }
            if (SystemUtils.isVivoPhone()) {
                String cache = CacheKeyHelper.getCacheKey(context);
                params.put(ByteDecoderAlt.decrypt(new byte[]{}, 88), cache);
            }
        }
        // adCount is sent only for the one case adType 5 with height 2. For example, adType 5 with
        // height 1 leaves it out.
        if (2 == height && 5 == adType) {
            String adNum = String.valueOf(adCount);
            params.put(ByteDecoderAlt.decrypt(new byte[]{}, 42), adNum);
        }
        // This value comes from the shared context holder, not from the appId constructor
        // argument, so both can be sent under different keys.
        String appId1 = AdContextHolder.getInstance().getAppId();
        params.put(ByteDecoderAlt.decrypt(new byte[]{}, 95), appId1);

        String orientationValue = String.valueOf(orientation);

        params.put(StringDecryptor.decrypt2(new byte[]{}, 23), orientationValue);
        String deviceOsProperty = DeviceInfo2.getDeviceOsProperty();
        params.put(StringDecryptor.decrypt2(new byte[]{}, 41), deviceOsProperty);
        // The parser gets adType and requiredChecks so it can handle the response for the same ad
        // type the parameters were built for.
        request = new EncryptedRequest(2, ApiConstants.AD_REQUEST_URL, params, null, new AdListParser(adType, requiredChecks));
    }

    @Override
    public List<AdItem> call() throws Exception {
        HttpRequestTask task = new HttpRequestTask(request);
        try {
            // The unchecked cast relies on the AdListParser set in the constructor producing a
            // List<AdItem>.
            List<AdItem> result = (List<AdItem>) task.execute();
            if (callback != null) {
                callback.onSuccess(result);
            }
            return result;
        } catch (RequestException e) {
            if (callback != null) {
                callback.onError(e.getCode(), e.getErrorMessage());
            }
            return null;
        }
    }
}
