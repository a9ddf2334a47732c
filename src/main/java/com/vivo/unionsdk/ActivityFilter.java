package com.vivo.unionsdk;

/**
 * Tells the game's own activities (main) from the pages of this library (sub).
 */
public class ActivityFilter {

    public static boolean isMainActivity(String className) {
        return className != null && !className.startsWith(ActivityFilter.class.getPackage().getName());
    }
}
