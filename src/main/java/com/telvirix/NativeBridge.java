/*
 * Static-only holder of four native entry points taking event names, strings and maps; the private
 * constructor prevents instances, and no Java code in this class changes initialized from false.
 */
package com.telvirix;

import android.support.util.i6vv;

import java.util.HashMap;
import java.util.Map;

public final class NativeBridge {
    private static boolean initialized = false;

    static {
        i6vv.classes2Init0(26);
    }

    private NativeBridge() {
    }

    public static native void QyBUsieQoy();

    public static native void kXfjcrIdhTeou(String eventName, Map<String, Object> event);

    public static native void nZmPfPjVl(String context);

    public static native void oooOo0(String callSite, HashMap<String, String> params);
}
