package com.vivo.ad.cache;

import android.content.Context;

/* The request id an ad request carries: the one RequestIdProvider keeps and rotates. */
public class CacheKeyHelper {

    public static String getCacheKey(Context context) {
        return RequestIdProvider.getRequestId(context, SharedPrefsProvider.getPreferences(context));
    }
}
