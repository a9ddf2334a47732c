/*
 * Opens game-service pages in one of two ways: it starts a VIEW intent for a URL with the params
 * as string extras, or it sends a JumpCommand over the command bus. The two named variants pass
 * their arguments to the URL form unchanged.
 */
package com.vivo.unionsdk.cmd;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.vivo.unionsdk.utils.LOG;

import java.util.Map;

/**
 * Opens pages of the game-service app: by deep link (the caller's address as it is, its parameters as
 * extras), or by a jump command over the bus.
 */
public class JumpUtils {

    /**
     * Returns true once startActivity returns. Any exception, such as ActivityNotFoundException
     * when nothing handles the URL, is logged and yields false. packageName appears only in that
     * log line.
     */
    public static boolean jumpTo(Activity activity, String url, String packageName, Map<String, String> params) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    intent.putExtra(param.getKey(), param.getValue());
                }
            }
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            LOG.e("JumpUtils", "jump failed " + url + " for " + packageName, e);
            return false;
        }
    }

    /**
     * Returns no result; whether the command goes out depends on CommandClient's current
     * connection.
     */
    public static void jumpTo(Activity activity, int jumpType, String packageName, Map<String, String> params) {
        CommandClient.getInstance().sendCommandToServer(packageName, new JumpCommand(activity, jumpType, params));
    }

    public static boolean jumpToClientActivity(Activity activity, String url, String packageName,
                                               Map<String, String> params) {
        return jumpTo(activity, url, packageName, params);
    }

    public static boolean jumpToGameCenter(Activity activity, String url, String packageName,
                                           Map<String, String> params) {
        return jumpTo(activity, url, packageName, params);
    }
}
