/*
 * Carries the init settings and round-trips them through a string map: appendToMap writes them as
 * text and fromMap parses them back. Defaults are appType -1, passPrivacy false and selfCheck
 * true. For absent keys, fromMap sets processName to null, passPrivacy to false and selfCheck to
 * true, while appType keeps its current value. initCallback lives only in the object and never
 * goes into the map.
 */
package com.vivo.unionsdk.open;

import java.util.Map;

/**
 * What the game tells the library at init.
 */
public class VivoConfigInfo {

    private static final String PROCESS_NAME = "processName";
    private static final String APP_TYPE = "appType";
    private static final String PASS_PRIVACY = "passPrivacy";
    private static final String SELF_CHECK = "selfCheck";

    private String processName;
    /**
     * Stays -1 unless set, and appendToMap then writes it as "-1".
     */
    private int appType = -1;
    private boolean passPrivacy;
    private boolean selfCheck = true;
    private InitCallback initCallback;

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public boolean isPassPrivacy() {
        return passPrivacy;
    }

    public void setPassPrivacy(boolean passPrivacy) {
        this.passPrivacy = passPrivacy;
    }

    public boolean isSelfCheck() {
        return selfCheck;
    }

    public void setSelfCheck(boolean selfCheck) {
        this.selfCheck = selfCheck;
    }

    public InitCallback getInitCallback() {
        return initCallback;
    }

    public void setInitCallback(InitCallback initCallback) {
        this.initCallback = initCallback;
    }

    /** Writes the settings into the map handed to the client's init. */
    public void appendToMap(Map<String, String> map) {
        // A null processName writes no key, and fromMap reads it back as null.
        if (processName != null) {
            map.put(PROCESS_NAME, processName);
        }
        map.put(APP_TYPE, String.valueOf(appType));
        map.put(PASS_PRIVACY, String.valueOf(passPrivacy));
        map.put(SELF_CHECK, String.valueOf(selfCheck));
    }

    /** Reads back what {@link #appendToMap} wrote. */
    public void fromMap(Map<String, String> map) {
        if (map == null) {
            return;
        }
        processName = map.get(PROCESS_NAME);
        if (map.containsKey(APP_TYPE)) {
            // Integer.parseInt throws NumberFormatException for a value that is null or not a
            // whole number, leaving fromMap part-way with processName already replaced.
            appType = Integer.parseInt(map.get(APP_TYPE));
        }
        // parseBoolean gives true only for "true" in any letter case, so an absent key or any
        // other text gives false.
        passPrivacy = Boolean.parseBoolean(map.get(PASS_PRIVACY));
        // Unlike passPrivacy, a missing key keeps selfCheck true, and only a present value other
        // than "true" turns it off.
        selfCheck = !map.containsKey(SELF_CHECK) || Boolean.parseBoolean(map.get(SELF_CHECK));
    }
}
