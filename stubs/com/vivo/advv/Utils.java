// Stand-in for the template renderer's helper class (outside code): only the members the ad views call.
package com.vivo.advv;

import android.content.res.Resources;

public class Utils {

    /** True when a template value is an expression like ${name} that the engine fills later. */
    public static boolean isEL(String value) {
        return value != null && value.startsWith("${") && value.endsWith("}");
    }

    public static int dp2px(double dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }
}
