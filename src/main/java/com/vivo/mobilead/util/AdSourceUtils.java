package com.vivo.mobilead.util;

/* Whether a request source is one of those an ad's config names: the config holds one bit per source
   (1-based, as AdJumpHelper2.extractBit counts them). */
public class AdSourceUtils {

    public static boolean matchSource(int sourceConfig, int source) {
        return source > 0 && AdJumpHelper2.isBitSet(sourceConfig, source);
    }
}
