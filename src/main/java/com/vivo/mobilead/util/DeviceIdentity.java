/*
 * Decides, for each kind of device data, whether the ad code may use it, and returns either the
 * live value from DeviceInfoProvider or a fallback. Each public getter or can-check passes a
 * numeric kind and four fallback flags to one of two getValue methods. Those methods pick one of
 * four mask pairs, based on whether AdContextHolder reports permission allowed and whether its
 * limit mode is 1, and then test that kind's bit with getState. The eight masks are shared mutable
 * state: the setXxxValues methods set them and persist them through AdManager, and
 * setCustomController reloads them from AdManager. A proxy controller layers a host-supplied
 * VCustomController over built-in defaults and supplies most of the fallback flags.
 */
package com.vivo.mobilead.util;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.text.TextUtils;

import com.vivo.mobilead.manager.AdContextHolder;
import com.vivo.mobilead.manager.AdManager;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;

/**
 * A lazily created singleton, so every caller shares one set of masks and one custom controller.
 */
public class DeviceIdentity {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object.
     */
    private static volatile DeviceIdentity instance;

    /**
     * Host-supplied controller. It stays null until setCustomController runs, and while it is null
     * the proxy and the FromController getters use their defaults.
     */
    private VCustomController customController;
    /**
     * The masks form four pairs, one per combination of permission allowed and limit mode 1. In
     * each pair, the int a setter receives as xorValue (privacy, key_12, rich_info, plurk)
     * selects, per bit, whether its partner mask overrides the caller's fallback flag. Those
     * selectors default to 0, so by default every bit is clear and the fallback flags decide.
     */
    private volatile int xiaomiPrivacy = 3903;
    private volatile int privacy = 0;
    /**
     * Pair used when permission is not allowed and limit mode is 1; key_12 is the selector.
     */
    private volatile int rank_ = 3351;
    private volatile int key_12 = 0;

    /**
     * Pair used when permission is allowed and limit mode is not 1; rich_info is the selector.
     */
    private volatile int youtube = 3903;
    private volatile int rich_info = 0;

    /**
     * Pair used when permission is not allowed and limit mode is not 1; plurk is the selector.
     */
    private volatile int pinterest = 3359;
    private volatile int plurk = 0;

    /**
     * Each method returns the custom controller's answer when one is set. With a null controller,
     * or when the controller throws an Exception, the default written after the try is used
     * instead, so host callback errors do not escape.
     */
    private VCustomController proxyController = new VCustomController() {

        @Override
        public String getImei() {
            try {
                if (customController != null) {
                    return customController.getImei();
                }
            } catch (Exception e) {

            }

            return super.getImei();
        }

        @Override
        public VLocation getLocation() {
            try {
                if (customController != null) {
                    return customController.getLocation();
                }
            } catch (Exception e) {

            }

            return super.getLocation();
        }

        @Override
        public String getOaid() {
            try {
                if (customController != null) {
                    return customController.getOaid();
                }
            } catch (Exception e) {

            }

            return super.getOaid();
        }

        @Override
        public boolean isCanPersonalRecommend() {
            try {
                if (customController != null) {
                    return customController.isCanPersonalRecommend();
                }
            } catch (Exception e) {

            }

            // Without a controller, personalized recommendation defaults to allowed.
            return true;
        }

        @Override
        public boolean isCanUseAndroidId() {
            try {
                if (customController != null) {
                    return customController.isCanUseAndroidId();
                }
            } catch (Exception e) {

            }

            // The Android ID default follows AdContextHolder's permission flag.
            return AdContextHolder.getInstance().isPermissionAllowed();
        }

        @Override
        public boolean isCanUseApplist() {
            try {
                if (customController != null) {
                    return customController.isCanUseApplist();
                }
            } catch (Exception e) {

            }

            return true;
        }

        @Override
        public boolean isCanUseImsi() {
            try {
                if (customController != null) {
                    return customController.isCanUseImsi();
                }
            } catch (Exception e) {

            }

            // IMSI use is off by default.
            return false;
        }

        @Override
        public boolean isCanUseIp() {
            try {
                if (customController != null) {
                    return customController.isCanUseIp();
                }
            } catch (Exception e) {

            }

            // IP use defaults to allowed unless the limit mode is 1.
            return AdContextHolder.getInstance().getLimitMode() != 1;
        }

        @Override
        public boolean isCanUseLocation() {
            try {
                if (customController != null) {
                    return customController.isCanUseLocation();
                }
            } catch (Exception e) {

            }

            return AdContextHolder.getInstance().isPermissionAllowed();
        }

        @Override
        public boolean isCanUseMac() {
            try {
                if (customController != null) {
                    return customController.isCanUseMac();
                }
            } catch (Exception e) {

            }

            // MAC use is off by default.
            return false;
        }

        @Override
        public boolean isCanUsePhoneState() {
            try {
                if (customController != null) {
                    return customController.isCanUsePhoneState();
                }
            } catch (Exception e) {

            }

            return true;
        }

        @Override
        public boolean isCanUseWriteExternal() {
            try {
                if (customController != null) {
                    return customController.isCanUseWriteExternal();
                }
            } catch (Exception e) {

            }

            return true;
        }
    };

    private DeviceIdentity() { }

    /**
     * The unsynchronized first check avoids locking once the instance exists. The second check
     * inside the lock stops two threads that both saw null from creating two instances.
     */
    public static DeviceIdentity getInstance() {
        if (instance == null) {
            synchronized (DeviceIdentity.class) {
                if (instance == null) {
                    instance = new DeviceIdentity();
                }
            }
        }

        return instance;
    }

    /**
     * Uses kind 4 with the same proxy flag for all four modes, so the mode only matters when the
     * chosen selector has bit 4 set.
     */
    public boolean canUsePhoneState() {
        return getValue(
                4,
                proxyController.isCanUsePhoneState(),
                proxyController.isCanUsePhoneState(),
                proxyController.isCanUsePhoneState(),
                proxyController.isCanUsePhoneState()
        );
    }

    /**
     * True only when both the IP check (kind 2) and the MAC check (kind 1) pass. MAC defaults to
     * false when no controller is set.
     */
    public boolean canUseNetworkInfo() {
        return canUseIp() && canUseMac();
    }

    /**
     * Kind 6 appears only in this boolean check; getCurrentDeviceValue has no case for it.
     */
    public boolean canWriteExternalStorage() {
        return getValue(
                6,
                proxyController.isCanUseWriteExternal(),
                proxyController.isCanUseWriteExternal(),
                proxyController.isCanUseWriteExternal(),
                proxyController.isCanUseWriteExternal()
        );
    }

    /**
     * Updates the pair used when permission is not allowed and limit mode is 1, with rank_ as the
     * deciding mask, then persists both ints through AdManager.
     */
    public void setSecondaryValues(int value, int xorValue) {
        rank_ = value;
        key_12 = xorValue;

        AdManager.getInstance().putInt(StringDecryptor.decrypt2(new byte[]{}, 175), rank_);
        AdManager.getInstance().putInt(ByteDecoderAlt.decode(new byte[]{}, 82), key_12);
    }

    /**
     * Updates the pair used when permission is allowed and limit mode is not 1, then persists
     * both.
     */
    public void setTertiaryValues(int value, int xorValue) {
        youtube = value;
        rich_info = xorValue;

        AdManager.getInstance().putInt(ByteDecoderAlt.decode(new byte[]{}, 173), youtube);
        AdManager.getInstance().putInt(StringDecryptor.decrypt2(new byte[]{}, 97), rich_info);
    }

    /**
     * Updates the pair used when permission is not allowed and limit mode is not 1, then persists
     * both.
     */
    public void setQuaternaryValues(int value, int xorValue) {
        pinterest = value;
        plurk = xorValue;

        AdManager.getInstance().putInt(StringDecryptor.decrypt2(new byte[]{}, 125), pinterest);
        AdManager.getInstance().putInt(ByteDecoderAlt.decode(new byte[]{}, 131), plurk);
    }

    /**
     * Returns the proxy's IMEI with no mask check; getImeiOrFallback is the gated version.
     */
    public String getDeviceImei() {
        return proxyController.getImei();
    }

    public VLocation getDeviceLocation() {
        return proxyController.getLocation();
    }

    /**
     * When the gate passes, the provider's IMEI is returned. Otherwise the fallback is
     * getDeviceImei, the controller's or default IMEI, so an IMEI string can still come back when
     * the gate fails.
     */
    public String getImeiOrFallback() {
        String v = getValue(
                4,
                getDeviceImei(),
                proxyController.isCanUsePhoneState(),
                proxyController.isCanUsePhoneState(),
                proxyController.isCanUsePhoneState(),
                proxyController.isCanUsePhoneState()
        );

        return v;
    }

    /**
     * The fallback is longitude, a decoded separator, then latitude from the proxy location, or
     * empty when that location is null. The kind 5 gate chooses between this fallback and the
     * provider's location string.
     */
    public String getLocationString() {
        VLocation location = getDeviceLocation();

        String v = getValue(
                5,
                location != null ? location.getLng() + StringDecryptor.decrypt2(new byte[]{}, 124) + location.getLat() : "",
                proxyController.isCanUseLocation(),
                proxyController.isCanUseLocation(),
                proxyController.isCanUseLocation(),
                proxyController.isCanUseLocation()
        );

        return v;
    }

    /**
     * The fallback is empty, so a MAC address is returned only when kind 1 passes the gate.
     * Example: with no controller and zero selectors, the flag is isCanUseMac() = false, so the
     * result is "".
     */
    public String getMacAddress() {
        String v = getValue(
                1,
                "",
                proxyController.isCanUseMac(),
                proxyController.isCanUseMac(),
                proxyController.isCanUseMac(),
                proxyController.isCanUseMac()
        );

        return v;
    }

    /**
     * Kind 13 with every flag true. With zero selectors the provider's operator name is returned.
     * The result is empty only when the selector bit is set and the partner bit is clear.
     */
    public String getDeviceKeyA() {
        String v = getValue(
                13,
                "",
                true,
                true,
                true,
                true
        );

        return v;
    }

    /**
     * Kind 10 returns the provider's brand string, or the proxy OAID when that string is empty. It
     * uses the same gating as getDeviceKeyA.
     */
    public String getDeviceKeyB() {
        String v = getValue(
                10,
                "",
                true,
                true,
                true,
                true
        );

        return v;
    }

    /**
     * Kind -101 returns the provider's network type as text, with "-1" as the fallback.
     * isFlagEnabled reads bit 10 for it, the same bit as getDeviceKeyB and canUseOaid.
     */
    public String getDeviceKeyC() {
        String v = getValue(
                -101,
                String.valueOf(-1),
                true,
                true,
                true,
                true
        );

        return v;
    }

    /**
     * Maps the proxy answer to 1 or 0; no mask applies here.
     */
    public int getPersonalRecommendFlag() {
        return proxyController.isCanPersonalRecommend() ? 1 : 0;
    }

    /**
     * Reads the custom controller directly, bypassing the proxy's defaults. Exceptions it throws
     * reach the caller, and the result is empty when no controller is set.
     */
    public String getImeiFromController() {
        if (customController != null) {
            return customController.getImei();
        }

        return "";
    }

    /**
     * Puts latitude first, then a decoded separator, then longitude, which is the reverse of
     * getLocationString's fallback order. Returns empty when there is no controller or no
     * location.
     */
    public String getLocationFromController() {
        if (customController != null) {
            VLocation location = customController.getLocation();

            if (location != null) {
                return location.getLat() + ByteDecoderAlt.decode(new byte[]{}, 9) + location.getLng();
            }
        }

        return "";
    }

    public String getOaidFromController() {
        if (customController != null) {
            return customController.getOaid();
        }

        return "";
    }

    /**
     * Starts from the gated IMEI and replaces it in two steps when it is empty or matches a marker
     * string.
     */
    public String getOaidWithFallback() {
        String imei = getImeiOrFallback();

        // An empty IMEI, or one equal to a decoded marker, is replaced by the IMEI stored in
        // AdManager.
        if (TextUtils.isEmpty(imei) || ByteDecoderAlt.decode(new byte[]{}, 129).equals(imei)) {
            imei = AdManager.getInstance().getStoredImei();
        }

        // If the IMEI is still empty or equals a second decoded marker, it is replaced with a
        // third decoded constant.
        if (TextUtils.isEmpty(imei) || TextUtils.equals(ByteDecoderAlt.decode(new byte[]{}, 74), imei)) {
            imei = ByteDecoderAlt.decode(new byte[]{}, 164);
        }

        return imei;
    }

    /**
     * Kind 12 returns the provider's screen resolution, with every flag true.
     */
    public String getDeviceKeyD() {
        String v = getValue(
                12,
                "",
                true,
                true,
                true,
                true
        );

        return v;
    }

    /**
     * Kind 11 is the provider's SIM operator. Unlike the other keys, resultB is false, so when
     * permission is not allowed, limit mode is 1 and key_12 has bit 11 clear, the result is empty.
     */
    public String getDeviceKeyE() {
        String v = getValue(
                11,
                "",
                true,
                false,
                true,
                true
        );

        return v;
    }

    /**
     * Calls each gated getter once, in the order shown, and discards the results. Any effect comes
     * from the calls into DeviceInfoProvider and the controller.
     */
    public void prefetchDeviceInfo() {
        getMacAddress();
        getImeiOrFallback();
        getLocationString();
        getAndroidId();
        getDeviceKeyB();
        getDeviceKeyE();
        getDeviceKeyC();
        getDeviceExtraInfo();
        getDeviceKeyA();
        getDeviceKeyD();
    }

    /**
     * Kind 3 is used only in this boolean check; the String path has no provider case for it.
     */
    public boolean canUseAppList() {
        return getValue(
                3,
                proxyController.isCanUseApplist(),
                proxyController.isCanUseApplist(),
                proxyController.isCanUseApplist(),
                proxyController.isCanUseApplist()
        );
    }

    /**
     * Kind 2 uses the proxy IP flag, which by default is false only in limit mode 1.
     */
    public boolean canUseIp() {
        return getValue(
                2,
                proxyController.isCanUseIp(),
                proxyController.isCanUseIp(),
                proxyController.isCanUseIp(),
                proxyController.isCanUseIp()
        );
    }

    /**
     * Kind 5 with the same proxy flag as getLocationString, so this check and the string getter
     * reach the same decision.
     */
    public boolean canUseLocation() {
        return getValue(
                5,
                proxyController.isCanUseLocation(),
                proxyController.isCanUseLocation(),
                proxyController.isCanUseLocation(),
                proxyController.isCanUseLocation()
        );
    }

    public boolean canUseMac() {
        return getValue(
                1,
                proxyController.isCanUseMac(),
                proxyController.isCanUseMac(),
                proxyController.isCanUseMac(),
                proxyController.isCanUseMac()
        );
    }

    /**
     * Every fallback flag is true. OAID use is refused only when the chosen selector has bit 10
     * set and its partner mask has bit 10 clear.
     */
    public boolean canUseOaid() {
        return getValue(
                10,
                true,
                true,
                true,
                true
        );
    }

    /**
     * Kind -101 has no bit of its own, so it is mapped to bit 10 before the lookup. Every other
     * kind is used directly as a 1-based bit number.
     */
    private boolean isFlagEnabled(int mask, int brand) {
        if (brand == -101) {
            brand = 10;
        }

        return getState(mask, brand) != 0;
    }

    public boolean isCustomControllerSet() {
        return customController != null;
    }

    /**
     * Stores the controller, initializes DeviceInfoProvider with the app context, then reads all
     * eight masks from AdManager using the same defaults as the field initializers. Calling it
     * again repeats the initialization and the reload.
     */
    public void setCustomController(VCustomController controller) {
        customController = controller;
        DeviceInfoProvider.getInstance().init(AdContextHolder.getInstance().getContext());

        xiaomiPrivacy = AdManager.getInstance().getInt(StringDecryptor.decrypt2(new byte[]{}, 254), 3903);
        privacy = AdManager.getInstance().getInt(ByteDecoderAlt.decode(new byte[]{}, 143), 0);
        rank_ = AdManager.getInstance().getInt(StringDecryptor.decrypt2(new byte[]{}, 71), 3351);
        key_12 = AdManager.getInstance().getInt(StringDecryptor.decrypt2(new byte[]{}, 95), 0);
        youtube = AdManager.getInstance().getInt(StringDecryptor.decrypt2(new byte[]{}, 153), 3903);
        rich_info = AdManager.getInstance().getInt(ByteDecoderAlt.decode(new byte[]{}, 15), 0);
        pinterest = AdManager.getInstance().getInt(ByteDecoderAlt.decode(new byte[]{}, 186), 3359);
        plurk = AdManager.getInstance().getInt(ByteDecoderAlt.decode(new byte[]{}, 170), 0);
    }

    /**
     * Kind 9 is the provider's system setting, with an empty fallback, gated by the proxy Android
     * ID flag.
     */
    public String getAndroidId() {
        return getValue(
                9,
                "",
                proxyController.isCanUseAndroidId(),
                proxyController.isCanUseAndroidId(),
                proxyController.isCanUseAndroidId(),
                proxyController.isCanUseAndroidId()
        );
    }

    public boolean isPersonalRecommendAllowed() {
        return proxyController.isCanPersonalRecommend();
    }

    /**
     * Kind 14 is the provider's user agent, with every flag true and an empty fallback.
     */
    public String getDeviceExtraInfo() {
        return getValue(
                14,
                "",
                true,
                true,
                true,
                true
        );
    }

    /**
     * Updates the pair used when permission is allowed and limit mode is 1, with xiaomiPrivacy as
     * the deciding mask, then persists both.
     */
    public void setPrimaryValues(int value, int xorValue) {
        xiaomiPrivacy = value;
        privacy = xorValue;

        AdManager.getInstance().putInt(StringDecryptor.decrypt2(new byte[]{}, 169), xiaomiPrivacy);
        AdManager.getInstance().putInt(ByteDecoderAlt.decode(new byte[]{}, 167), privacy);
    }

    // Picks the mask pair for the current mode: if the first mask has the bit set, the second mask decides;
    // otherwise the matching fallback flag decides.
    private String getValue(int brand, String deviceValue, boolean resultA, boolean resultB, boolean resultC, boolean resultD) {
        // Every branch below overwrites this with either the provider value or deviceValue.
        String value = "";

        // Permission allowed leads to the resultA and resultC branches; otherwise resultB and
        // resultD apply.
        if (AdContextHolder.getInstance().isPermissionAllowed()) {
            if (AdContextHolder.getInstance().getLimitMode() == 1) {
                // Example: kind 4 with privacy = 8 (binary 1000). getState(8, 4) = (8 >> 3) & 1 =
                // 1, so xiaomiPrivacy's bit 4 alone decides and resultA is ignored.
                boolean condA = isFlagEnabled(privacy, brand);

                if (condA) {
                    boolean condB = isFlagEnabled(xiaomiPrivacy, brand);

                    if (condB) {
                        value = getCurrentDeviceValue(brand);
                    } else {
                        value = deviceValue;
                    }
                } else {
                    // Selector bit clear: the caller's flag for this mode decides.
                    if (resultA) {
                        value = getCurrentDeviceValue(brand);
                    } else {
                        value = deviceValue;
                    }
                }
            } else {
                boolean condA = isFlagEnabled(rich_info, brand);

                if (condA) {
                    boolean condB = isFlagEnabled(youtube, brand);

                    if (condB) {
                        value = getCurrentDeviceValue(brand);
                    } else {
                        value = deviceValue;
                    }
                } else {
                    if (resultC) {
                        value = getCurrentDeviceValue(brand);
                    } else {
                        value = deviceValue;
                    }
                }
            }
        } else {
            if (AdContextHolder.getInstance().getLimitMode() == 1) {
                // Same two-step test using key_12 as the selector and rank_ as the deciding mask.
                boolean condA = isFlagEnabled(key_12, brand);

                if (condA) {
                    boolean condB = isFlagEnabled(rank_, brand);

                    if (condB) {
                        value = getCurrentDeviceValue(brand);
                    } else {
                        value = deviceValue;
                    }
                } else {
                    if (resultB) {
                        value = getCurrentDeviceValue(brand);
                    } else {
                        value = deviceValue;
                    }
                }
            } else {
                // Same two-step test using plurk as the selector and pinterest as the deciding
                // mask.
                boolean condA = isFlagEnabled(plurk, brand);

                if (condA) {
                    boolean condB = isFlagEnabled(pinterest, brand);

                    if (condB) {
                        value = getCurrentDeviceValue(brand);
                    } else {
                        value = deviceValue;
                    }
                } else {
                    if (resultD) {
                        value = getCurrentDeviceValue(brand);
                    } else {
                        value = deviceValue;
                    }
                }
            }
        }

        return value;
    }

    /**
     * Maps a kind to its live provider value. Kinds without a case, such as 2, 3 and 6, return "",
     * and this class uses those kinds only with the boolean getValue.
     */
    private String getCurrentDeviceValue(int brand) {
        String result = "";

        switch (brand) {
            case 1:
                result = DeviceInfoProvider.getInstance().getMacAddress();

                break;

            case 4:
                result = DeviceInfoProvider.getInstance().getImei();

                break;

            case 5:
                result = DeviceInfoProvider.getInstance().getLocation();

                break;

            case 11:
                result = DeviceInfoProvider.getInstance().getSimOperator();

                break;

            case 12:
                result = DeviceInfoProvider.getInstance().getScreenResolution();

                break;

            case 13:
                result = DeviceInfoProvider.getInstance().getOperatorName();

                break;

            case 9:
                result = DeviceInfoProvider.getInstance().getSystemSetting();

                break;

            case 10:
                result = DeviceInfoProvider.getInstance().getBrand();

                String value = result;

                // An empty brand string falls back to the proxy OAID, which is the controller's
                // OAID or the default one.
                result = TextUtils.isEmpty(value) ? proxyController.getOaid() : value;

                break;

            case -101:
                // The numeric network type is turned into text so it fits the String path.
                result = String.valueOf(DeviceInfoProvider.getInstance().getNetworkType());

                break;

            case 14:
                result = DeviceInfoProvider.getInstance().getUserAgent();

                break;
        }

        return result;
    }

    /**
     * Uses the same mode and mask selection as the String version, but returns the deciding mask
     * bit or the fallback flag directly. The initial true is overwritten on every path.
     */
    public boolean getValue(int brand, boolean resultA, boolean resultB, boolean resultC, boolean resultD) {
        boolean value = true;

        if (AdContextHolder.getInstance().isPermissionAllowed()) {
            if (AdContextHolder.getInstance().getLimitMode() == 1) {
                boolean condA = isFlagEnabled(privacy, brand);

                if (condA) {
                    boolean condB = isFlagEnabled(xiaomiPrivacy, brand);

                    // Selector bit set: the partner mask's bit is the answer, whatever resultA
                    // says.
                    value = condB;
                } else {
                    value = resultA;
                }
            } else {
                boolean condA = isFlagEnabled(rich_info, brand);

                if (condA) {
                    boolean condB = isFlagEnabled(youtube, brand);

                    value = condB;
                } else {
                    // Selector bit clear when permission is allowed and limit mode is not 1:
                    // resultC decides.
                    value = resultC;
                }
            }
        } else {
            if (AdContextHolder.getInstance().getLimitMode() == 1) {
                boolean condA = isFlagEnabled(key_12, brand);

                if (condA) {
                    boolean condB = isFlagEnabled(rank_, brand);

                    value = condB;
                } else {
                    // Selector bit clear when permission is not allowed and limit mode is 1:
                    // resultB decides.
                    value = resultB;
                }
            } else {
                boolean condA = isFlagEnabled(plurk, brand);

                if (condA) {
                    boolean condB = isFlagEnabled(pinterest, brand);

                    value = condB;
                } else {
                    value = resultD;
                }
            }
        }

        return value;
    }

    // Bit number "shift" of the mask, counted from 1.
    private int getState(int mask, int shift) {
        int value = mask;

        // The subtraction binds tighter than the shift, so this computes mask >> (shift - 1).
        // Example: mask 6 (binary 110) with shift 2 gives (6 >> 1) & 1 = 1, while shift 1 gives 6
        // & 1 = 0.
        return (value >> shift - 1) & 1;
    }
}
