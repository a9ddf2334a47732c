/*
 * Reports, as booleans, whether ad-vendor integrations can be used. It loads class names produced
 * by StringDecryptor or ByteDecoderAlt with Class.forName and reads flags from the shared config
 * held by AdContextHolder. Each public availability check first passes one of three private gates
 * (GDT, KS or TT); each gate loads a marker class and then asks its sdkcheck helper. Only after
 * that does the check load its own one or two classes and combine the vendor flag with isThird,
 * returning false instead of throwing when a class is missing. The ForType methods map an integer
 * ad type to one of these checks, and nothing is cached, so every call repeats all lookups.
 */
package com.vivo.mobilead.util;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;
import com.vivo.mobilead.manager.AdContextHolder;
import com.vivo.mobilead.util.sdkcheck.VivoSdkCheck;
import com.vivo.mobilead.util.sdkcheck.KsSdkCheck;
import com.vivo.mobilead.util.sdkcheck.TtSdkCheck;

/**
 * Checks vendor SDK classes via Class.forName reflection.
 * Centralizes all SDK availability checks in one place.
 */
public class SdkAvailability {

    // --- Vendor SDK Configuration Checks ---

    public static boolean isTtAvailable() {
        // The gate runs before anything else, so when the TT marker or TtSdkCheck fails, no
        // further class is loaded and the config is never read.
        if (!isTtSdkReady()) return false;
        try {
            // One-argument Class.forName also initializes the class, so its static initializer
            // runs on the first successful lookup; only ClassNotFoundException is caught, so other
            // failures from loading propagate to the caller.
            Class.forName(ByteDecoderAlt.decode(new byte[]{}, 64));
            // Both flags must be true; because && short-circuits, isThird is read only when isTt
            // is true, and a failure while reading the config is not covered by the catch below.
            return AdContextHolder.getInstance().getConfig().isTt()
                    && AdContextHolder.getInstance().getConfig().isThird();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Same three stages as the TT check, but behind the GDT gate and the isGdt flag; reached for
     * type 2 from isGdtForType.
     */
    public static boolean isGdtPrimaryAvailable() {
        if (!isGdtSdkReady()) return false;
        try {
            Class.forName(StringDecryptor.decode(new byte[]{}, 27));
            return AdContextHolder.getInstance().getConfig().isGdt()
                    && AdContextHolder.getInstance().getConfig().isThird();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isGdtSecondaryAvailable() {
        if (!isGdtSdkReady()) return false;
        try {
            Class.forName(StringDecryptor.decode(new byte[]{}, 10));
            return AdContextHolder.getInstance().getConfig().isGdt()
                    && AdContextHolder.getInstance().getConfig().isThird();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isGdtTertiaryAvailable() {
        if (!isGdtSdkReady()) return false;
        try {
            Class.forName(StringDecryptor.decode(new byte[]{}, 220));
            return AdContextHolder.getInstance().getConfig().isGdt()
                    && AdContextHolder.getInstance().getConfig().isThird();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * The second lookup is attempted only after the first succeeds, and a failure of either lands
     * in the same catch, so a false result does not say which class was absent.
     */
    public static boolean isGdtDualAvailable() {
        if (!isGdtSdkReady()) return false;
        try {
            Class.forName(StringDecryptor.decode(new byte[]{}, 65));
            Class.forName(ByteDecoderAlt.decode(new byte[]{}, 119));
            return AdContextHolder.getInstance().getConfig().isGdt()
                    && AdContextHolder.getInstance().getConfig().isThird();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Needs two classes like the dual check above, with both names from StringDecryptor; type 51
     * in isGdtForType leads here.
     */
    public static boolean isGdtDualExtraAvailable() {
        if (!isGdtSdkReady()) return false;
        try {
            Class.forName(StringDecryptor.decode(new byte[]{}, 187));
            Class.forName(StringDecryptor.decode(new byte[]{}, 81));
            return AdContextHolder.getInstance().getConfig().isGdt()
                    && AdContextHolder.getInstance().getConfig().isThird();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isGdtQuaternaryAvailable() {
        if (!isGdtSdkReady()) return false;
        try {
            Class.forName(StringDecryptor.decode(new byte[]{}, 229));
            return AdContextHolder.getInstance().getConfig().isGdt()
                    && AdContextHolder.getInstance().getConfig().isThird();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isGdtQuinaryAvailable() {
        if (!isGdtSdkReady()) return false;
        try {
            Class.forName(StringDecryptor.decode(new byte[]{}, 214));
            return AdContextHolder.getInstance().getConfig().isGdt()
                    && AdContextHolder.getInstance().getConfig().isThird();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * KS variant of the two-class pattern: gated by isKsSdkReady, then both lookups in order, then
     * isKs and isThird.
     */
    public static boolean isKsDualAvailable() {
        if (!isKsSdkReady()) return false;
        try {
            Class.forName(ByteDecoderAlt.decode(new byte[]{}, 209));
            Class.forName(StringDecryptor.decode(new byte[]{}, 87));
            return AdContextHolder.getInstance().getConfig().isKs()
                    && AdContextHolder.getInstance().getConfig().isThird();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isKsSecondaryAvailable() {
        if (!isKsSdkReady()) return false;
        try {
            Class.forName(StringDecryptor.decode(new byte[]{}, 143));
            return AdContextHolder.getInstance().getConfig().isKs()
                    && AdContextHolder.getInstance().getConfig().isThird();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isKsTertiaryAvailable() {
        if (!isKsSdkReady()) return false;
        try {
            Class.forName(StringDecryptor.decode(new byte[]{}, 185));
            return AdContextHolder.getInstance().getConfig().isKs()
                    && AdContextHolder.getInstance().getConfig().isThird();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isKsQuaternaryAvailable() {
        if (!isKsSdkReady()) return false;
        try {
            Class.forName(StringDecryptor.decode(new byte[]{}, 169));
            return AdContextHolder.getInstance().getConfig().isKs()
                    && AdContextHolder.getInstance().getConfig().isThird();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isKsQuinaryAvailable() {
        if (!isKsSdkReady()) return false;
        try {
            Class.forName(ByteDecoderAlt.decode(new byte[]{}, 196));
            return AdContextHolder.getInstance().getConfig().isKs()
                    && AdContextHolder.getInstance().getConfig().isThird();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isKsSenaryAvailable() {
        if (!isKsSdkReady()) return false;
        try {
            Class.forName(ByteDecoderAlt.decode(new byte[]{}, 86));
            return AdContextHolder.getInstance().getConfig().isKs()
                    && AdContextHolder.getInstance().getConfig().isThird();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * The TT checks take their class names from either decoder; which decoder is used changes only
     * the name that is looked up, not the control flow.
     */
    public static boolean isTtSecondaryAvailable() {
        if (!isTtSdkReady()) return false;
        try {
            Class.forName(ByteDecoderAlt.decode(new byte[]{}, 237));
            return AdContextHolder.getInstance().getConfig().isTt()
                    && AdContextHolder.getInstance().getConfig().isThird();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isTtDualAvailable() {
        if (!isTtSdkReady()) return false;
        try {
            Class.forName(StringDecryptor.decode(new byte[]{}, 99));
            Class.forName(ByteDecoderAlt.decode(new byte[]{}, 78));
            return AdContextHolder.getInstance().getConfig().isTt()
                    && AdContextHolder.getInstance().getConfig().isThird();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Both names come from StringDecryptor; as with the other two-class checks, both must load
     * before the config is read.
     */
    public static boolean isTtTertiaryAvailable() {
        if (!isTtSdkReady()) return false;
        try {
            Class.forName(StringDecryptor.decode(new byte[]{}, 161));
            Class.forName(StringDecryptor.decode(new byte[]{}, 20));
            return AdContextHolder.getInstance().getConfig().isTt()
                    && AdContextHolder.getInstance().getConfig().isThird();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isTtQuaternaryAvailable() {
        if (!isTtSdkReady()) return false;
        try {
            Class.forName(ByteDecoderAlt.decode(new byte[]{}, 33));
            return AdContextHolder.getInstance().getConfig().isTt()
                    && AdContextHolder.getInstance().getConfig().isThird();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isTtQuinaryAvailable() {
        if (!isTtSdkReady()) return false;
        try {
            Class.forName(StringDecryptor.decode(new byte[]{}, 130));
            return AdContextHolder.getInstance().getConfig().isTt()
                    && AdContextHolder.getInstance().getConfig().isThird();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isTtSenaryAvailable() {
        if (!isTtSdkReady()) return false;
        try {
            Class.forName(ByteDecoderAlt.decode(new byte[]{}, 15));
            return AdContextHolder.getInstance().getConfig().isTt()
                    && AdContextHolder.getInstance().getConfig().isThird();
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    // --- SDK Presence Gates ---

    // GDT gate: marker class must load and the GDT SDK check must pass.
    private static boolean isGdtSdkReady() {
        // Unlike the public checks, this catch takes any Exception, so a RuntimeException thrown
        // inside VivoSdkCheck.isVivoSdk becomes false rather than escaping; Errors still
        // propagate.
        try {
            // The marker is loaded first, so the SDK check is consulted only once the class is
            // known to exist.
            Class.forName(StringDecryptor.decode(new byte[]{}, 242));
            return VivoSdkCheck.isVivoSdk();
        } catch (Exception e) {
            return false;
        }
    }

    // KS gate: marker class must load and the KS SDK check must pass.
    private static boolean isKsSdkReady() {
        try {
            // Same order as the GDT gate: marker class first, then KsSdkCheck.isKsSdk, with any
            // Exception turned into false.
            Class.forName(ByteDecoderAlt.decode(new byte[]{}, 178));
            return KsSdkCheck.isKsSdk();
        } catch (Exception e) {
            return false;
        }
    }

    // TT gate: marker class must load and the TT SDK check must pass.
    private static boolean isTtSdkReady() {
        try {
            // Same order again, ending in TtSdkCheck.isTtSdk; each public TT check calls this gate
            // anew on every call.
            Class.forName(StringDecryptor.decode(new byte[]{}, 75));
            return TtSdkCheck.isTtSdk();
        } catch (Exception e) {
            return false;
        }
    }

    // --- Utility Checks ---

    // True only when the first class is present and the second one is missing.
    public static boolean isFirstClassMissing() {
        try {
            // If the first class cannot be loaded, the method returns false at once without
            // looking at the second.
            Class.forName(ByteDecoderAlt.decode(new byte[]{}, 38));
        } catch (ClassNotFoundException e) {
            return false;
        }
        try {
            // A successful load here means both classes are present, which yields false. Only this
            // lookup's ClassNotFoundException yields true: first present and second absent gives
            // true, both present gives false, first absent gives false.
            Class.forName(StringDecryptor.decode(new byte[]{}, 158));
            return false;
        } catch (ClassNotFoundException e) {
            return true;
        }
    }

    // True only when the first class is present and the second one is missing.
    public static boolean isSecondClassMissing() {
        try {
            // Same present/absent test as the method above, on a different pair of decoded names.
            Class.forName(ByteDecoderAlt.decode(new byte[]{}, 234));
        } catch (ClassNotFoundException e) {
            return false;
        }
        try {
            Class.forName(StringDecryptor.decode(new byte[]{}, 101));
            return false;
        } catch (ClassNotFoundException e) {
            return true;
        }
    }

    // True only when the first class is present and the second one is missing.
    public static boolean isThirdClassMissing() {
        try {
            // Third pair, same outcome table: true only for present-then-absent.
            Class.forName(ByteDecoderAlt.decode(new byte[]{}, 151));
        } catch (ClassNotFoundException e) {
            return false;
        }
        try {
            Class.forName(StringDecryptor.decode(new byte[]{}, 115));
            return false;
        } catch (ClassNotFoundException e) {
            return true;
        }
    }

    /**
     * Returns true as soon as the class loads; any Exception, not just ClassNotFoundException,
     * yields false. No gate or config flag is consulted.
     */
    public static boolean isOptionalClassPresent() {
        try {
            Class.forName(ByteDecoderAlt.decode(new byte[]{}, 99));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Maps type codes 1, 2, 3, 5, 9 and 51 to one GDT check each; any other code, such as 0 or 4,
     * returns false without loading anything. For example, type 5 goes to isGdtDualAvailable,
     * which needs the GDT gate, two classes and both config flags.
     */
    public static boolean isGdtForType(int type) {
        switch (type) {
            case 1:
                return isGdtQuinaryAvailable();
            case 2:
                return isGdtPrimaryAvailable();
            case 3:
                return isGdtTertiaryAvailable();
            case 5:
                return isGdtDualAvailable();
            case 9:
                return isGdtQuaternaryAvailable();
            case 51:
                return isGdtDualExtraAvailable();
            default:
                return false;
        }
    }

    /**
     * Covers the same six codes as isGdtForType, with false for every other code.
     */
    public static boolean isKsForType(int type) {
        switch (type) {
            case 1:
                return isGdtQuinaryAvailable();
            case 2:
                return isGdtPrimaryAvailable();
            case 3:
                return isKsSecondaryAvailable();
            case 5:
                return isGdtDualAvailable();
            case 9:
                return isGdtQuaternaryAvailable();
            case 51:
                return isGdtDualExtraAvailable();
            default:
                return false;
        }
    }

    /**
     * Type 1 goes to isTtAvailable, 9 to isTtSenaryAvailable and 51 to isTtQuinaryAvailable; each
     * call re-runs the TT gate, and codes outside the six return false.
     */
    public static boolean isTtForType(int type) {
        switch (type) {
            case 1:
                return isTtAvailable();
            case 2:
                return isTtSecondaryAvailable();
            case 3:
                return isTtTertiaryAvailable();
            case 5:
                return isTtQuaternaryAvailable();
            case 9:
                return isTtSenaryAvailable();
            case 51:
                return isTtQuinaryAvailable();
            default:
                return false;
        }
    }
}
