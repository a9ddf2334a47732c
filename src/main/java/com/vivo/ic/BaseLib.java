package com.vivo.ic;

import android.content.Context;

/* Start of the shared library: keeps the application context and the tag its logs use. */
public class BaseLib {

    private static Context context;
    private static String tag;

    public static void init(Context ctx, String logTag) {
        context = ctx == null ? null : ctx.getApplicationContext();
        tag = logTag;
    }

    public static Context getContext() {
        return context;
    }

    public static String getTag() {
        return tag;
    }
}
