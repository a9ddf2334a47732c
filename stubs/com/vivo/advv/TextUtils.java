// Stand-in for the template renderer's text helper (outside code): only the members the ad views call.
package com.vivo.advv;

public class TextUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
