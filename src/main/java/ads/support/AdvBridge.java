/*
 * Forwards ad-view checks to gdtadv, choosing each check by a fixed function id. The two boolean
 * checks pass the context, view, index and debug flag. getExposureResult returns a pair.
 */
package ads.support;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import yaq.gdtadv;

/**
 * Bridge to native checks on ad views.
 */
public class AdvBridge {

    /**
     * Each public method passes one of these ids to gdtadv, together with the constant 1.
     */
    private static final int EXPOSED_FUNC_ID = 420;
    private static final int CLICKED_FUNC_ID = 419;
    private static final int RESULT_FUNC_ID = 415;

    public static boolean isExposed(Context ctx, View view, int index, boolean debug) {
        return gdtadv.getZresult(EXPOSED_FUNC_ID, 1, ctx, view, index, debug);
    }

    public static boolean isClicked(Context ctx, View view, int index, boolean debug) {
        return gdtadv.getZresult(CLICKED_FUNC_ID, 1, ctx, view, index, debug);
    }

    public static Pair<Boolean, Integer> getExposureResult(View view, int index) {
        // The cast checks only that the result is a Pair; its element types go unchecked.
        return (Pair<Boolean, Integer>) gdtadv.getobjresult(RESULT_FUNC_ID, 1, view, index);
    }
}
