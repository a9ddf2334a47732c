/*
 * Builds the set of data items that the VivoAntiFraud SDK is told not to collect, then creates
 * that SDK and stores the server id it returns. Each data type number goes through
 * applyPermission. That method picks one of four mask pairs from AdContextHolder's collect-allowed
 * flag and collect mode, and adds the type's items to notCollect when the pair or the controller
 * denies it. The masks start with built-in defaults. The setMaskStates methods replace them and
 * write them to AdManager preferences, and setCustomController reads them back from preferences.
 * init reads the controller and masks while it builds the list, so both need to be set before it
 * runs.
 */
package com.vivo.mobilead.util;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.app.Application;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.manager.AdContextHolder;
import com.vivo.mobilead.manager.AdManager;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;

import java.util.HashSet;
import java.util.Set;

/**
 * Process-wide singleton reached through getInstance; its state is shared by every caller.
 */
public class AntiFraudManager {


    private static AntiFraudManager instance;

    /**
     * Caller-supplied controller; stays null until setCustomController, and defaultController
     * falls back to its own answers while it is null.
     */
    private VCustomController customController;

    /**
     * Server id delivered by the callback registered in init; null until the first onSuccess.
     */
    private String smid;
    /**
     * Wall-clock milliseconds at which smid was last stored.
     */
    private long smidTime;
    /**
     * A HashSet, so adding the same item twice, for example when applyPermission runs again for a
     * type, leaves one entry.
     */
    private Set<String> notCollect = new HashSet<>();

    /**
     * Four allow/override pairs, one per branch of applyPermission: A/B for collect allowed with
     * mode 1, E/F for allowed with another mode, C/D for not allowed with mode 1, G/H for not
     * allowed with another mode. With all override masks at 0 by default, only the local choice
     * counts until they are changed.
     */
    private volatile int maskStateA = 3903;
    private volatile int maskStateB = 0;
    private volatile int maskStateC = 3351;
    private volatile int maskStateD = 0;
    private volatile int maskStateE = 3903;
    private volatile int maskStateF = 0;
    private volatile int maskStateG = 3359;
    private volatile int maskStateH = 0;
    /**
     * Each method asks customController first and uses a fixed fallback when it is null or throws;
     * the exception is swallowed, so a faulty custom controller behaves like an absent one.
     */
    private VCustomController defaultController = new VCustomController() {
        @Override
        public boolean isCanUseApplist() {
            try {
                if(getCustomController(AntiFraudManager.this) != null)
                    return getCustomController(AntiFraudManager.this).isCanUseApplist();
            } catch (Exception e) {
            }
            return true;
        }

        @Override
        public boolean isCanUseWriteExternal() {
            try {
                if(getCustomController(AntiFraudManager.this) != null)
                    return getCustomController(AntiFraudManager.this).isCanUseWriteExternal();
            } catch (Exception e) {
            }
            return true;
        }

        @Override
        public boolean isCanUseImsi() {
            try {
                if(getCustomController(AntiFraudManager.this) != null)
                    return getCustomController(AntiFraudManager.this).isCanUseImsi();
            } catch (Exception e) {
            }
            return false;
        }

        @Override
        public boolean isCanUseAndroidId() {
            try {
                if(getCustomController(AntiFraudManager.this) != null)
                    return getCustomController(AntiFraudManager.this).isCanUseAndroidId();
            } catch (Exception e) {
            }
            // Without a custom controller, Android id access follows the global collect-allowed
            // flag.
            return AdContextHolder.getInstance().isCollectAllowed();
        }

        @Override
        public boolean isCanUseMac() {
            try {
                if(getCustomController(AntiFraudManager.this) != null)
                    return getCustomController(AntiFraudManager.this).isCanUseMac();
            } catch (Exception e) {
            }
            return false;
        }



        @Override
        public boolean isCanUseIp() {
            try {
                if(getCustomController(AntiFraudManager.this) != null)
                    return getCustomController(AntiFraudManager.this).isCanUseIp();
            } catch (Exception e) {
            }
            // IP is allowed by default in every collect mode except 1.
            return AdContextHolder.getInstance().getCollectMode() != 1;
        }

        @Override
        public VLocation getLocation() {
            try {
                if(getCustomController(AntiFraudManager.this) != null)
                    return getCustomController(AntiFraudManager.this).getLocation();
            } catch (Exception e) {
            }
            // No custom controller, so the base VCustomController's own value is returned.
            return super.getLocation();
        }

        @Override
        public boolean isCanPersonalRecommend() {
            try {
                if(getCustomController(AntiFraudManager.this) != null)
                    return getCustomController(AntiFraudManager.this).isCanPersonalRecommend();
            } catch (Exception e) {
            }
            return true;
        }

        @Override
        public boolean isCanUsePhoneState() {
            try {
                if(getCustomController(AntiFraudManager.this) != null)
                    return getCustomController(AntiFraudManager.this).isCanUsePhoneState();
            } catch (Exception e) {
            }
            return true;
        }

        @Override
        public String getImei() {
            try {
                if(getCustomController(AntiFraudManager.this) != null)
                    return getCustomController(AntiFraudManager.this).getImei();
            } catch (Exception e) {
            }
            return super.getImei();
        }

        @Override
        public boolean isCanUseLocation() {
            try {
                if(getCustomController(AntiFraudManager.this) != null)
                    return getCustomController(AntiFraudManager.this).isCanUseLocation();
            } catch (Exception e) {
            }
            return AdContextHolder.getInstance().isCollectAllowed();
        }
    };

    /**
     * Static accessor so the anonymous controller reads the live field, not a copy taken when it
     * was built.
     */
    private static VCustomController getCustomController(AntiFraudManager manager) {
        return manager.customController;
    }

    /**
     * Stores the pair for the collect-allowed, mode 1 branch and persists both, so a later
     * setCustomController reloads them from preferences.
     */
    public void setMaskStatesAB(int maskA, int maskB) {
        maskStateA = maskA;
        maskStateB = maskB;
        AdManager.getPreferences().putInt(ByteDecoderAlt.decode(new byte[]{}, 225), maskA);
        AdManager.getPreferences().putInt(StringDecryptor.decrypt2(new byte[]{}, 149), maskB);
    }

    public void setMaskStatesCD(int maskC, int maskD) {
        maskStateC = maskC;
        maskStateD = maskD;
        AdManager.getPreferences().putInt(ByteDecoderAlt.decode(new byte[]{}, 82), maskC);
        AdManager.getPreferences().putInt(StringDecryptor.decrypt2(new byte[]{}, 238), maskD);
    }

    public void setMaskStatesEF(int maskE, int maskF) {
        maskStateE = maskE;
        maskStateF = maskF;
        AdManager.getPreferences().putInt(ByteDecoderAlt.decode(new byte[]{}, 4), maskE);
        AdManager.getPreferences().putInt(ByteDecoderAlt.decode(new byte[]{}, 10), maskF);
    }

    public void setMaskStatesGH(int maskG, int maskH) {
        maskStateG = maskG;
        maskStateH = maskH;
        AdManager.getPreferences().putInt(ByteDecoderAlt.decode(new byte[]{}, 7), maskG);
        AdManager.getPreferences().putInt(ByteDecoderAlt.decode(new byte[]{}, 217), maskH);
    }

    /**
     * Double-checked creation; the lock is taken on the DeviceIdentity class, not on this class.
     */
    public static AntiFraudManager getInstance() {
        if (instance == null) {
            synchronized (DeviceIdentity.class) {
                if (instance == null) {
                    instance = new AntiFraudManager();
                }
            }
        }
        return instance;
    }

    /**
     * Runs after notCollect is cleared in init, so the list reflects the controller and masks at
     * that moment.
     */
    private void initNotCollectList() {

        applyPermission(1, defaultController.isCanUseMac());
        applyPermission(2, defaultController.isCanUseIp());
        // Types 10 and 13 pass true, so they are excluded only when the chosen override mask has
        // their bit set and the allow mask does not.
        applyPermission(10, true);
        applyPermission(9, defaultController.isCanUseAndroidId());
        applyPermission(13, true);
        applyPermission(5, defaultController.isCanUseLocation());
        applyPermission(6, defaultController.isCanUseWriteExternal());
        // These two items are excluded in every case, whatever the controller or masks say.
        notCollect.add(StringDecryptor.decrypt2(new byte[]{}, 29));
        notCollect.add(ByteDecoderAlt.decode(new byte[]{}, 76));
    }
    public String getSmid() {
        return smid;
    }

    public long getSmidTime() {
        return smidTime;
    }

    /**
     * Call once the controller and masks are in place; calling again rebuilds the list from
     * scratch.
     */
    public void init(Application application) {
        notCollect.clear();
        initNotCollectList();

        VivoAntiFraud.VivoOption option = new VivoAntiFraud.VivoOption();
        option.setOrganization(StringDecryptor.decrypt2(new byte[]{}, 45));
        option.setAppId(ByteDecoderAlt.decode(new byte[]{}, 10));
        option.setPublicKey(StringDecryptor.decrypt2(new byte[]{}, 176));

        option.setUrl(ByteDecoderAlt.decode(new byte[]{}, 46));
        option.setConfUrl(StringDecryptor.decrypt2(new byte[]{}, 180));
        // The set is built before create is called, so the SDK receives the finished exclusions.
        option.setNotCollect(notCollect);

        // The creation result is only logged; the callback below is registered whether or not
        // creation succeeded.
        boolean result = VivoAntiFraud.create(application, option);
        Logger.logInfo(StringDecryptor.decrypt2(new byte[]{}, 103), ByteDecoderAlt.decode(new byte[]{}, 30) + result);
        VivoAntiFraud.registerServerIdCallback(new VivoAntiFraud.IServerSmidCallback() {
            @Override
            public void onSuccess(String s) {
                smid = s;
                smidTime = System.currentTimeMillis();
            }

            // Errors are ignored, so smid and smidTime keep their last successful values.
            @Override
            public void onError(int i) {
            }
        });
    }

    /**
     * Besides storing the controller, this overwrites all eight masks with their persisted values,
     * or with the built-in defaults when none are stored.
     */
    public void setCustomController(VCustomController controller) {
        customController = controller;
        maskStateA = AdManager.getPreferences().getInt(
                ByteDecoderAlt.decode(new byte[]{}, 103),
                3903);
        maskStateB = AdManager.getPreferences().getInt(
                StringDecryptor.decrypt2(new byte[]{}, 128),
                0);
        maskStateC = AdManager.getPreferences().getInt(
                StringDecryptor.decrypt2(new byte[]{}, 46),
                3351);
        maskStateD = AdManager.getPreferences().getInt(
                ByteDecoderAlt.decode(new byte[]{}, 120),
                0);
        maskStateE = AdManager.getPreferences().getInt(
                ByteDecoderAlt.decode(new byte[]{},
                 181),
                3903);
        maskStateF = AdManager.getPreferences().getInt(
                StringDecryptor.decrypt2(new byte[]{}, 64),
                0);
        maskStateG = AdManager.getPreferences().getInt(
                StringDecryptor.decrypt2(new byte[]{}, 6),
                3359);
        maskStateH = AdManager.getPreferences().getInt(
                StringDecryptor.decrypt2(new byte[]{},
                92),
                0);
    }

    // When the override mask has the type's bit set, the allow mask decides; otherwise the local choice does.
    public void applyPermission(int type, boolean isAgree) {
        // Example: collect allowed, mode 1, maskStateB has bit 13 set (4096) and maskStateA is
        // 3903. Then 3903 >> 12 is 0, so bit 13 is clear and type 13 is excluded even though
        // isAgree is true. With maskStateB at 0, the local isAgree alone decides.
        if (AdContextHolder.getInstance().isCollectAllowed()) {
            if (AdContextHolder.getInstance().getCollectMode() == 1) {
                if (isBitSet(maskStateB, type)) {
                    if (!isBitSet(maskStateA, type)) {
                        addNotCollectItems(type);
                    }
                } else {
                    if (!isAgree) {
                        addNotCollectItems(type);
                    }
                }
            } else {
                if (isBitSet(maskStateF, type)) {
                    if (!isBitSet(maskStateE, type)) {
                        addNotCollectItems(type);
                    }
                } else {
                    if (!isAgree) {
                        addNotCollectItems(type);
                    }
                }
            }
        } else {
            if (AdContextHolder.getInstance().getCollectMode() == 1) {
                if (isBitSet(maskStateD, type)) {
                    if (!isBitSet(maskStateC, type)) {
                        addNotCollectItems(type);
                    }
                } else {
                    if (!isAgree) {
                        addNotCollectItems(type);
                    }
                }
            } else {
                if (isBitSet(maskStateH, type)) {
                    if (!isBitSet(maskStateG, type)) {
                        addNotCollectItems(type);
                    }
                } else {
                    if (!isAgree) {
                        addNotCollectItems(type);
                    }
                }
            }
        }
    }

    /**
     * Checks a single 1-based bit; for example, field 9 on 3903 gives 3903 >> 8 = 15, and 15 & 1 =
     * 1, so the bit is set.
     */
    private boolean isBitSet(int mask, int field) {
        return getBit(mask, field) != 0;
    }

    // Bit positions are 1-based.
    private int getBit(int value, int pos) {
        return (value >> (pos - 1)) & 1;
    }

    /**
     * Maps a type number to the items it stands for. Type 1 adds three items and the others add
     * one each. Numbers not listed, such as 3 or 4, add nothing.
     */
    private void addNotCollectItems(int type) {
        switch (type) {
            case 1:
                notCollect.add(StringDecryptor.decrypt2(new byte[]{}, 216));
                notCollect.add(ByteDecoderAlt.decode(new byte[]{}, 153));
                notCollect.add(ByteDecoderAlt.decode(new byte[]{}, 242));
                break;
            case 2:
                notCollect.add(StringDecryptor.decrypt2(new byte[]{}, 14));
                break;
            case 5:
                notCollect.add(ByteDecoderAlt.decode(new byte[]{}, 24));
                break;
            case 6:
                notCollect.add(ByteDecoderAlt.decode(new byte[]{}, 131));
                break;
            case 10:
                notCollect.add(ByteDecoderAlt.decode(new byte[]{}, 188));
                break;
            case 13:
                notCollect.add(StringDecryptor.decrypt2(new byte[]{}, 25));
                break;
            case 9:
                notCollect.add(ByteDecoderAlt.decode(new byte[]{}, 243));
                break;
            // Unknown types are ignored, so applyPermission with such a type never changes the
            // list.
            default:
                break;
        }
    }
}
