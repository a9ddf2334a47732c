package com.vivo.unionsdk.utils;

public class MiitHelper {

    /**
     * Whether this is the overseas (outward) build of the library; this project ships only the domestic one.
     */
    public static boolean isOutward() {
        return false;
    }
}
