package com.vivo.unionsdk.ui;

import android.app.Activity;
import android.content.Context;
import android.view.Window;

import java.util.Map;

/**
 * A page of the library shown in a host activity: it gets the activity's lifecycle calls and the
 * parameters it was opened with.
 */
public class ActivityDelegate {

    protected final Activity activity;

    protected final Map<String, String> params;

    public ActivityDelegate(Activity activity, Map<String, String> params) {
        this.activity = activity;
        this.params = params;
    }

    public void onCreate() {
        applyOrientation();
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    /** Whether the page handled the back key itself. */
    public boolean onBackPressed() {
        return false;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void applyOrientation() {
    }

    /** 0 for a full page, 1 for a dialog over the game. */
    public int getStyleType() {
        return 0;
    }

    public Context getHostContext() {
        return activity;
    }

    public Window getWindow() {
        return activity.getWindow();
    }

    public void finish() {
        activity.finish();
    }
}
