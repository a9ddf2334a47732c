/*
 * Collects device identifiers and attributes into one shared DeviceInfoModel, loading each value
 * lazily with a capped number of attempts. A single instance, built on first use, takes its
 * context from AdContextHolder and starts a background HandlerThread. That thread's callback runs
 * loaders by message code: 1 runs all ten loaders, 4 only the resolution loader and 7 only the
 * user agent loader. The public getters return the cached value when present. Otherwise most run
 * the loader on the caller's thread, while getUserAgent posts message 7 and returns what is cached
 * now. Each loader pairs its own AtomicInteger counter with its own lock object, so concurrent
 * callers cannot exceed the attempt limit.
 */
package com.vivo.mobilead.util;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.deviceid.DeviceIdManager;
import com.vivo.mobilead.manager.AdContextHolder;
import com.vivo.mobilead.model.DeviceInfoModel;
import com.vivo.mobilead.model.VLocation;
import com.vivo.mobilead.unified.base.annotation.RequiresApi;

import java.util.concurrent.atomic.AtomicInteger;

public class DeviceInfoProvider {

    /**
     * Caps attempts for each loader. An attempt counts whether or not it yields a value, so after
     * three attempts that loader does nothing for the rest of the process. Location uses a limit
     * of one instead.
     */
    private static final int MAX_RETRY_COUNT = 3;

    // Retry counters for each initialization
    private final AtomicInteger macAddressAttempts = new AtomicInteger(0);
    private final AtomicInteger systemSettingAttempts = new AtomicInteger(0);
    private final AtomicInteger locationAttempts = new AtomicInteger(0);
    private final AtomicInteger brandAttempts = new AtomicInteger(0);
    private final AtomicInteger resolutionAttempts = new AtomicInteger(0);
    private final AtomicInteger networkTypeAttempts = new AtomicInteger(0);
    private final AtomicInteger userAgentAttempts = new AtomicInteger(0);
    private final AtomicInteger imeiAttempts = new AtomicInteger(0);
    private final AtomicInteger simOperatorAttempts = new AtomicInteger(0);
    private final AtomicInteger operatorNameAttempts = new AtomicInteger(0);

    // Locks for synchronized initialization
    private final byte[] macAddressLock = new byte[0];
    private final byte[] systemSettingLock = new byte[0];
    private final byte[] locationLock = new byte[0];
    private final byte[] brandLock = new byte[0];
    private final byte[] resolutionLock = new byte[0];
    private final byte[] networkTypeLock = new byte[0];
    private final byte[] userAgentLock = new byte[0];
    private final byte[] imeiLock = new byte[0];
    private final byte[] simOperatorLock = new byte[0];
    private final byte[] operatorNameLock = new byte[0];

    /**
     * Wall-clock milliseconds of the last resolution attempt made through getScreenResolution. It
     * starts at 0, so the first call always passes the 260 ms gate.
     */
    private long lastResolutionTime = 0L;

    /**
     * One mutable model shared by every loader and getter. It is written under different locks,
     * from the handler thread, from caller threads and from the location callback.
     */
    private DeviceInfoModel info = new DeviceInfoModel();
    /**
     * May be null if AdContextHolder has none yet. Loaders that need it return early until init
     * supplies one.
     */
    private Context context;
    /**
     * Stays null when the thread setup below throws.
     */
    private Handler handler;

    /**
     * Static holder for singleton instance
     */
    public static class InstanceHolder {
        /**
         * The JVM initializes this holder class once, on the first get(), so the provider is
         * constructed lazily and exactly once.
         */
        private static final DeviceInfoProvider instance = new DeviceInfoProvider();

        public static DeviceInfoProvider get() {
            return instance;
        }
    }

    private DeviceInfoProvider() {
        context = AdContextHolder.getInstance().getContext();

        try {
            // All messages below run on this one looper, so loaders triggered through the handler
            // run one message at a time.
            HandlerThread thread = new HandlerThread(ByteDecoderAlt.decode(new byte[] {}, 214));
            thread.start();
            handler = new Handler(thread.getLooper(), new Handler.Callback() {
                @RequiresApi(api = Build.VERSION_CODES.M)
                @Override
                public boolean handleMessage(Message msg) {
                    // Code 1 loads everything, in the order listed. Codes 4 and 7 refresh a single
                    // value.
                    switch (msg.what) {
                        case 1:
                            loadImei();
                            loadMacAddress();
                            loadOperatorName();
                            loadSimOperator();
                            loadLocationIfPermitted();
                            loadSystemSetting();
                            loadBrand();
                            loadResolution();
                            loadNetworkType();
                            loadUserAgent();
                            break;
                        case 4:
                            loadResolution();
                            break;
                        case 7:
                            loadUserAgent();
                            break;
                    }
                    // Returning false lets the Handler's own handleMessage run as well after this
                    // callback.
                    return false;
                }
            });
        } catch (Exception e) {
            // handler stays null if the thread cannot be set up
        }
    }

    /**
     * Get singleton instance of DeviceInfoProvider
     *
     * @return DeviceInfoProvider instance
     */
    public static DeviceInfoProvider getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Load a value from the system settings with retry mechanism
     */
    private void loadSystemSetting() {
        // The unlocked check is a fast path once attempts are used up. The locked increment below
        // is the real gate, because two threads can both pass this check. For example, with the
        // counter at 2, both threads enter: the first gets 3 and reads, the second gets 4 and
        // returns.
        if (context == null || systemSettingAttempts.get() >= MAX_RETRY_COUNT) {
            return;
        }

        synchronized (systemSettingLock) {
            int currentAttempt = systemSettingAttempts.incrementAndGet();
            if (currentAttempt > MAX_RETRY_COUNT) {
                return;
            }

            String settingValue = Settings.System.getString(
                    context.getContentResolver(), ByteDecoderAlt.decode(new byte[] {}, 135));
            // A null result is stored as is and still uses up the attempt, so getSystemSetting
            // keeps retrying only until the counter reaches three.
            info.setSystemSetting(settingValue);
        }
    }

    /**
     * Load operator name with retry mechanism
     */
    private void loadOperatorName() {
        if (context == null || operatorNameAttempts.get() >= MAX_RETRY_COUNT) {
            return;
        }

        synchronized (operatorNameLock) {
            int currentAttempt = operatorNameAttempts.incrementAndGet();
            if (currentAttempt > MAX_RETRY_COUNT) {
                return;
            }

            try {
                TelephonyManager manager = (TelephonyManager) context
                        .getSystemService(StringDecryptor.decrypt2(new byte[] {}, 191));
                if (manager == null) {
                    return;
                }
                String operator = manager.getSimOperator();

                // The first value acts as the default for a non-empty operator code that matches
                // none of the prefixes below. An empty code selects a separate value. The branches
                // are checked in order and the first matching prefix wins.
                String operatorName = StringDecryptor.decrypt2(new byte[] {}, 189);
                if (TextUtils.isEmpty(operator)) {
                    operatorName = StringDecryptor.decrypt2(new byte[] {}, 206);
                } else if (operator.startsWith(ByteDecoderAlt.decode(new byte[] {}, 159))
                        || operator.startsWith(StringDecryptor.decrypt2(new byte[] {}, 125))) {
                    operatorName = ByteDecoderAlt.decode(new byte[] {}, 3);
                } else if (operator.startsWith(ByteDecoderAlt.decode(new byte[] {}, 181))) {
                    operatorName = ByteDecoderAlt.decode(new byte[] {}, 235);
                } else if (operator.startsWith(StringDecryptor.decrypt2(new byte[] {}, 101))) {
                    operatorName = StringDecryptor.decrypt2(new byte[] {}, 120);
                }
                // Any exception skips this store, but the attempt already counted, so failures
                // also use up the three tries.
                info.setOperatorName(operatorName);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Load IMEI with retry mechanism
     */
    private void loadImei() {
        // Returns before the counter is touched, so no attempts are used on Q and later. getImei
        // also returns an empty string there.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            return;
        }

        // The permission check also runs before the counter, so a denied permission uses no
        // attempt, and a later grant can still load the value.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && context != null
                && context.checkSelfPermission(
                        ByteDecoderAlt.decode(new byte[] {}, 178)) == PackageManager.PERMISSION_DENIED) {
            return;
        }

        if (imeiAttempts.get() >= MAX_RETRY_COUNT) {
            return;
        }

        synchronized (imeiLock) {
            int currentAttempt = imeiAttempts.incrementAndGet();
            if (currentAttempt > MAX_RETRY_COUNT) {
                return;
            }

            // The value is stored as returned. getImei retries while it is empty or equals the
            // marker checked in shouldReloadImei.
            info.setImei(SystemUtils.getImei(context));
        }
    }

    /**
     * Load location, based on permission
     */
    private void loadLocationIfPermitted() {
        // Below M there are no runtime permissions, so the location loads directly. From M on,
        // either of the two permissions being granted is enough.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (context != null && (context.checkSelfPermission(
                    StringDecryptor.decrypt2(new byte[] {}, 16)) == PackageManager.PERMISSION_GRANTED
                    || context.checkSelfPermission(
                            StringDecryptor.decrypt2(new byte[] {}, 88)) == PackageManager.PERMISSION_GRANTED)) {
                loadLocation();
            }
        } else {
            loadLocation();
        }
    }

    /**
     * Load MAC address with retry mechanism
     */
    private void loadMacAddress() {
        if (macAddressAttempts.get() >= MAX_RETRY_COUNT || context == null) {
            return;
        }

        synchronized (macAddressLock) {
            int currentAttempt = macAddressAttempts.incrementAndGet();
            if (currentAttempt > MAX_RETRY_COUNT) {
                return;
            }

            // The result is stored even if empty, and the attempt is counted either way.
            String macAddress = DeviceMacUtils.getDeviceMacAddress(context);
            info.setMacAddress(macAddress);
        }
    }

    /**
     * Load SIM operator with retry mechanism
     */
    private void loadSimOperator() {
        if (context == null || simOperatorAttempts.get() >= MAX_RETRY_COUNT) {
            return;
        }

        synchronized (simOperatorLock) {
            int currentAttempt = simOperatorAttempts.incrementAndGet();
            if (currentAttempt > MAX_RETRY_COUNT) {
                return;
            }

            try {
                TelephonyManager manager = (TelephonyManager) context
                        .getSystemService(ByteDecoderAlt.decode(new byte[] {}, 188));
                if (manager == null) {
                    return;
                }
                // The raw operator code is stored here. loadOperatorName reads the same code and
                // maps it through prefixes to a name.
                String simOperator = manager.getSimOperator();
                info.setSimOperator(simOperator);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Load brand (OAID) with retry mechanism
     */
    private void loadBrand() {
        // The value stored as brand comes from DeviceIdManager.getOaid, so getBrand returns that
        // identifier.
        if (brandAttempts.get() >= MAX_RETRY_COUNT) {
            return;
        }

        synchronized (brandLock) {
            int currentAttempt = brandAttempts.incrementAndGet();
            if (currentAttempt > MAX_RETRY_COUNT) {
                return;
            }

            String oaid = DeviceIdManager.getInstance().getOaid();
            info.setBrand(oaid);
        }
    }

    /**
     * Load network type with retry mechanism
     */
    private void loadNetworkType() {
        // The stored network type comes from DeviceIdManager.getVendorType.
        if (networkTypeAttempts.get() >= MAX_RETRY_COUNT) {
            return;
        }

        synchronized (networkTypeLock) {
            int currentAttempt = networkTypeAttempts.incrementAndGet();
            if (currentAttempt > MAX_RETRY_COUNT) {
                return;
            }

            int networkType = DeviceIdManager.getInstance().getVendorType();
            info.setNetworkType(networkType);
        }
    }

    /**
     * Load user agent with retry mechanism
     */
    private void loadUserAgent() {
        // Normally reached through message 7 on the handler thread, as well as from message 1.
        if (userAgentAttempts.get() >= MAX_RETRY_COUNT || context == null) {
            return;
        }

        synchronized (userAgentLock) {
            int currentAttempt = userAgentAttempts.incrementAndGet();
            if (currentAttempt > MAX_RETRY_COUNT) {
                return;
            }

            // Catches Throwable, so Errors are swallowed here as well as Exceptions. The attempt
            // stays counted.
            try {
                String userAgent = WebSettings.getDefaultUserAgent(context);
                info.setUserAgent(userAgent);
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Load screen resolution with retry mechanism
     */
    private void loadResolution() {
        // The stored screen resolution comes from DeviceIdManager.getVaid.
        if (resolutionAttempts.get() >= MAX_RETRY_COUNT) {
            return;
        }

        synchronized (resolutionLock) {
            int currentAttempt = resolutionAttempts.incrementAndGet();
            if (currentAttempt > MAX_RETRY_COUNT) {
                return;
            }

            String resolution = DeviceIdManager.getInstance().getVaid();
            info.setScreenResolution(resolution);
        }
    }

    /**
     * Load location information, at most once
     */
    private void loadLocation() {
        // The limit here is one, not MAX_RETRY_COUNT, so only one location request is ever made.
        // If it fails, no retry follows.
        if (locationAttempts.get() >= 1 || context == null) {
            return;
        }

        synchronized (locationLock) {
            int currentAttempt = locationAttempts.incrementAndGet();
            if (currentAttempt > 1) {
                return;
            }

            // info is written only inside the callback. getLocation can therefore return an empty
            // string right after triggering this, when the callback has not yet run.
            LocationHelper.getInstance().requestLocation(context, new LocationCallback() {
                @Override
                public void onLocationResult(VLocation location) {
                    // A null location stores a fixed fallback string, so the value is no longer
                    // empty and getLocation stops asking for a reload.
                    String locationInfo = (location == null
                            ? ByteDecoderAlt.decode(new byte[] {}, 152)
                            : location.getLocationInfo());
                    info.setLocation(locationInfo);
                }
            });
        }
    }

    /**
     * Get the value read from the system settings
     *
     * @return the setting value or empty string
     */
    public String getSystemSetting() {
        // Like most getters below, this loads synchronously on the caller's thread when the value
        // is missing, and turns null into an empty string.
        if (TextUtils.isEmpty(info.getSystemSetting())) {
            loadSystemSetting();
        }
        return info.getSystemSetting() == null ? "" : info.getSystemSetting();
    }

    /**
     * Get operator name
     *
     * @return the operator name or empty string
     */
    public String getOperatorName() {
        if (TextUtils.isEmpty(info.getOperatorName())) {
            loadOperatorName();
        }
        return info.getOperatorName() == null ? "" : info.getOperatorName();
    }

    /**
     * Get IMEI
     *
     * @return the IMEI or empty string
     */
    public String getImei() {
        // On Q and later, info is never read or loaded.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            return "";
        }

        String imei = info.getImei();
        // Besides an empty value, a stored marker string also counts as not loaded.
        if (shouldReloadImei(imei)) {
            loadImei();
        }
        return info.getImei() == null ? "" : info.getImei();
    }

    /**
     * Get location information
     *
     * @return the location info or empty string
     */
    public String getLocation() {
        if (TextUtils.isEmpty(info.getLocation())) {
            loadLocationIfPermitted();
        }
        return info.getLocation() == null ? "" : info.getLocation();
    }

    /**
     * Get MAC address
     *
     * @return the MAC address or empty string
     */
    public String getMacAddress() {
        if (TextUtils.isEmpty(info.getMacAddress())) {
            loadMacAddress();
        }
        return info.getMacAddress() == null ? "" : info.getMacAddress();
    }

    /**
     * Get SIM operator
     *
     * @return the SIM operator or empty string
     */
    public String getSimOperator() {
        if (TextUtils.isEmpty(info.getSimOperator())) {
            loadSimOperator();
        }
        return info.getSimOperator() == null ? "" : info.getSimOperator();
    }

    /**
     * Get device brand (OAID)
     *
     * @return the brand or empty string
     */
    public String getBrand() {
        if (TextUtils.isEmpty(info.getBrand())) {
            loadBrand();
        }
        return info.getBrand() == null ? "" : info.getBrand();
    }

    /**
     * Get network type
     *
     * @return the network type, -1 while not loaded
     */
    public int getNetworkType() {
        // Treats -1 as "not loaded". Any other value, including 0, is returned without a reload.
        if (info.getNetworkType() == -1) {
            loadNetworkType();
        }
        return info.getNetworkType();
    }

    /**
     * Get user agent
     *
     * @return the user agent or empty string
     */
    public String getUserAgent() {
        if (TextUtils.isEmpty(info.getUserAgent())) {
            // Posts to the handler thread instead of loading here, so the first call usually
            // returns an empty string and later calls see the loaded value.
            handler.sendEmptyMessage(7);
        }
        return info.getUserAgent() == null ? "" : info.getUserAgent();
    }

    /**
     * Get screen resolution
     *
     * @return the screen resolution or empty string
     */
    public String getScreenResolution() {
        if (TextUtils.isEmpty(info.getScreenResolution())) {
            // Throttles synchronous loads to one per 260 ms window. For example, with the last
            // attempt at 900, a call at 1000 gives 100 ≤ 260 and is skipped, while a call at 1200
            // gives 300 > 260 and loads. The field is read and written without a lock.
            if (System.currentTimeMillis() - lastResolutionTime > 260) {
                loadResolution();
                lastResolutionTime = System.currentTimeMillis();
            }
        }
        return info.getScreenResolution() == null ? "" : info.getScreenResolution();
    }

    /**
     * Initialize device info provider with context
     *
     * @param context the context to use
     */
    public void init(Context context) {
        // A null argument keeps the current context, yet DeviceIdManager still receives the
        // argument as passed, even when it is null.
        if (context != null) {
            this.context = context;
        }
        DeviceIdManager.getInstance().setContext(context);
    }

    /**
     * Check if the IMEI has to be loaded again
     *
     * @param value the string value to check
     * @return true if value is null, empty or equal to the stored marker value
     */
    private boolean shouldReloadImei(String value) {
        // Returns true for a null or empty value, or for a value equal to the decoded marker
        // string.
        return TextUtils.isEmpty(value) || StringDecryptor.decrypt2(new byte[] {}, 199).equals(value);
    }

}
