// Stand-in for the quick-app engine SDK (com.vivo.hybrid.sdk): hands a request to an engine app installed on the
// device as an activity intent (this stand-in's own action), and answers 0 when it was started, -1 when no engine took it.
package com.vivo.hybrid.sdk;

import android.content.Context;
import android.content.Intent;

public class Hybrid {

    public static final String ACTION_EXECUTE = "com.vivo.hybrid.sdk.action.EXECUTE";
    public static final String EXTRA_REQUEST_ACTION = "request_action";

    public interface Callback {
        void callback(int code, String msg);
    }

    public static boolean isHybridPlatformInstalled(Context context) {
        Intent intent = new Intent(ACTION_EXECUTE);
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    public static void execute(Context context, Request request, Callback callback) {
        Intent intent = new Intent(ACTION_EXECUTE);
        intent.putExtra(EXTRA_REQUEST_ACTION, request.getAction());
        intent.putExtras(request.getParams());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            if (callback != null) {
                callback.callback(0, "");
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.callback(-1, String.valueOf(e.getMessage()));
            }
        }
    }
}
