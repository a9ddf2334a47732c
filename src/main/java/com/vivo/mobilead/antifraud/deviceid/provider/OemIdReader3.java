/*
 * Uses OemIdReader2's read unchanged; the constructor only passes the context up.
 */
package com.vivo.mobilead.antifraud.deviceid.provider;

import android.content.Context;

/* See OemIdReader2. */
public final class OemIdReader3 extends OemIdReader2 {

    public OemIdReader3(Context context) {
        super(context);
    }
}
