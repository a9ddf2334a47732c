package com.vivo.mobilead.provider;

import android.content.Context;

/* The device ids the maker's id provider answers (ContentUriClient): 0 the OAID, 1 the VAID of this
   app, 3 whether the provider supports ids. */
public class DeviceInfoHelper {

    public static String getOaid(Context context) {
        return context == null ? null : new ContentUriClient(context).queryValue(0, null);
    }

    public static String getVaid(Context context) {
        return context == null ? null : new ContentUriClient(context).queryValue(1, context.getPackageName());
    }

    public static String getSupportState(Context context) {
        return context == null ? null : new ContentUriClient(context).queryValue(3, null);
    }
}
