/*
 * Uses OemIdReader2's read unchanged; the constructor only passes the context up.
 */
package com.vivo.mobilead.antifraud.deviceid.provider;

import android.content.Context;

/* See OemIdReader2. */
public final class OemIdReader6 extends OemIdReader2 {

    public OemIdReader6(Context context) {
        super(context);
    }
}
