/*
 * Picks one DeviceIdReader implementation for the running device and exposes its ID. It also
 * offers a static helper that reads integer extras from a sticky broadcast. The reader is chosen
 * once, in the Context constructor, by matching the lowercased Build.MANUFACTURER against a chain
 * of names. getDeviceId then delegates to that reader with a timeout of 150. With no context, or
 * no matching name, no reader is held and getDeviceId returns an empty string.
 */
package com.vivo.mobilead.antifraud.deviceid.provider;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.vivo.mobilead.antifraud.report.AppContextHolder;

import java.util.HashMap;
import java.util.Map;

public class DeviceIdCollector {

    /**
     * This is the context handed to each reader built here; it is null after the no-argument
     * constructor.
     */
    private Context context;
    /**
     * Set only in the Context constructor; null means no ID can be read.
     */
    private DeviceIdReader idReader;
    private static final long TIMEOUT_MS = 150;

    /**
     * Leaves both fields null, so getDeviceId on this instance always returns an empty string.
     */
    public DeviceIdCollector() {

    }

    public DeviceIdCollector(Context context) {
        this.context = context;
        DeviceIdReader reader;
        if (context == null) {
            reader = null;
        } else {
            // Substring matching lets maker names with extra text still match. The first matching
            // branch wins, so branch order matters if one name contains another.
            String manufacturer = Build.MANUFACTURER.toLowerCase();
            if (manufacturer.contains(StringDecryptor.decrypt2(new byte[]{}, 239))) {
                reader = new ServiceIdProvider(context);
            } else if (manufacturer.contains(StringDecryptor.decrypt2(new byte[]{}, 221))) {
                reader = new OemIdReader2(context);
            } else if (manufacturer.contains(ByteDecoderAlt.decrypt2(new byte[]{}, 9))) {
                reader = new OemIdReader3(context);
            } else if (manufacturer.contains(StringDecryptor.decrypt2(new byte[]{}, 158))) {
                reader = new ContentProviderIdProvider(context);
            } else if (manufacturer.contains(StringDecryptor.decrypt2(new byte[]{}, 78))) {
                reader = new BundleIdProvider(context);
            } else if (manufacturer.contains(StringDecryptor.decrypt2(new byte[]{}, 210))) {
                reader = new OemIdReader6(context);
            } else if (manufacturer.contains(StringDecryptor.decrypt2(new byte[]{}, 100))) {
                reader = new OemIdReader7(context);
            } else if (manufacturer.contains(StringDecryptor.decrypt2(new byte[]{}, 81))) {
                reader = new OemIdReader8(context);
            } else if (manufacturer.contains(ByteDecoderAlt.decrypt2(new byte[]{}, 58))) {
                reader = new ContentProviderIdReader(context);
            } else if (manufacturer.contains(StringDecryptor.decrypt2(new byte[]{}, 85))) {
                reader = new ReflectionIdReader(context);
            } else if (manufacturer.contains(ByteDecoderAlt.decrypt2(new byte[]{}, 190))) {
                reader = new ServiceBinderIdReader(context);
            } else {
                // An unrecognised maker gets no reader and no fallback.
                reader = null;
            }
        }

        this.idReader = reader;
    }

    /**
     * 根据设备或ROM平台选择ID读取器
     *
     * @return 对应的ID读取器，无匹配时为 null
     */
    private DeviceIdReader selectReader() {
        // Follows the same class order as the constructor, but compares against its own set of
        // strings and returns a new reader instead of storing it.
        if (context == null) {
            return null;
        }

        String manufacturer = Build.MANUFACTURER.toLowerCase();
        if (manufacturer.contains(StringDecryptor.decrypt2(new byte[]{}, 214))) {
            return new ServiceIdProvider(context);
        } else if (manufacturer.contains(StringDecryptor.decrypt2(new byte[]{}, 24))) {
            return new OemIdReader2(context);
        } else if (manufacturer.contains(ByteDecoderAlt.decrypt2(new byte[]{}, 102))) {
            return new OemIdReader3(context);
        } else if (manufacturer.contains(StringDecryptor.decrypt2(new byte[]{}, 76))) {
            return new ContentProviderIdProvider(context);
        } else if (manufacturer.contains(ByteDecoderAlt.decrypt2(new byte[]{}, 177))) {
            return new BundleIdProvider(context);
        } else if (manufacturer.contains(StringDecryptor.decrypt2(new byte[]{}, 146))) {
            return new OemIdReader6(context);
        } else if (manufacturer.contains(ByteDecoderAlt.decrypt2(new byte[]{}, 66))) {
            return new OemIdReader7(context);
        } else if (manufacturer.contains(ByteDecoderAlt.decrypt2(new byte[]{}, 55))) {
            return new OemIdReader8(context);
        } else if (manufacturer.contains(ByteDecoderAlt.decrypt2(new byte[]{}, 224))) {
            return new ContentProviderIdReader(context);
        } else if (manufacturer.contains(StringDecryptor.decrypt2(new byte[]{}, 18))) {
            return new ReflectionIdReader(context);
        } else if (manufacturer.contains(ByteDecoderAlt.decrypt2(new byte[]{}, 155))) {
            return new ServiceBinderIdReader(context);
        }

        return null;
    }

    public static Map<String, Integer> readStickyBroadcastExtras() {
        // Uses the process-wide context from AppContextHolder, so no collector instance is needed;
        // a null context gives an empty map.
        Context context = AppContextHolder.context;
        Map<String, Integer> extrasMap = new HashMap<>();
        if (context == null) {
            return extrasMap;
        }
        try {
            // With a null receiver nothing is registered; the call just returns the current sticky
            // Intent for the filter, or null if none exists.
            Intent intent = context.registerReceiver(null, new IntentFilter(StringDecryptor.decrypt2(new byte[]{}, 118)));
            if (intent == null) {
                return extrasMap;
            }
            // Missing extras take their defaults: 0 for four values and 100 for the third.
            int firstValue = intent.getIntExtra(StringDecryptor.decrypt2(new byte[]{}, 95), 0);
            int secondValue = intent.getIntExtra(ByteDecoderAlt.decrypt2(new byte[]{}, 63), 0);
            int thirdValue = intent.getIntExtra(ByteDecoderAlt.decrypt2(new byte[]{}, 82), 100);

            int fourthValue = intent.getIntExtra(ByteDecoderAlt.decrypt2(new byte[]{}, 94), 0);
            int fifthValue = intent.getIntExtra(StringDecryptor.decrypt2(new byte[]{}, 105), 0);

            // The five entries are stored only after every read has finished, each under its own
            // key string.
            extrasMap.put(StringDecryptor.decrypt2(new byte[]{}, 9), firstValue);
            extrasMap.put(StringDecryptor.decrypt2(new byte[]{}, 149), secondValue);
            extrasMap.put(ByteDecoderAlt.decrypt2(new byte[]{}, 15), thirdValue);
            extrasMap.put(ByteDecoderAlt.decrypt2(new byte[]{}, 36), fourthValue);
            extrasMap.put(ByteDecoderAlt.decrypt2(new byte[]{}, 228), fifthValue);
        } catch (Exception e) {
            // 出错时返回已收集的部分
        }

        return extrasMap;
    }

    /**
     * 获取ID
     *
     * @return 获取到的ID或者空字符串
     */
    public final String getDeviceId() {
        // Covers the no-argument constructor, a null context and an unmatched maker.
        if (idReader == null) {
            return "";
        }
        // Calls the timed overload declared on DeviceIdReader, not the untimed getDeviceId that
        // each reader overrides.
        return idReader.getDeviceId(TIMEOUT_MS);
    }
}
