/*
 * Static helpers for host-app and device facts: lenient string parsing, package version lookup,
 * process name, runtime checks, window flags, browser launch and signing-certificate hashes. The
 * version getters share packageInfo, which turns a missing package into null so each caller picks
 * its own fallback. isThirdApp and getSignatureSha256 read the host context from HostContext.
 */
package com.vivo.unionsdk.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.view.WindowManager;

import com.vivo.unionsdk.client.loader.PluginClassLoader;
import com.vivo.unionsdk.dynamic.client.internal.HostContext;

import java.security.MessageDigest;

public class Helpers {

    /**
     * Any parse failure, including null or text such as "12a", gives defValue, while "42" gives
     * 42.
     */
    public static int stringToInt(String value, int defValue) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return defValue;
        }
    }

    public static boolean stringToBoolean(String value, boolean defValue) {
        // Null or empty text gives defValue; other text is true only when it equals "true"
        // ignoring case, so "yes" gives false.
        if (TextUtils.isEmpty(value)) {
            return defValue;
        }
        return Boolean.parseBoolean(value);
    }

    /** The version code of an installed package, -1 when it is not installed. */
    public static int getAppVersionCode(Context context, String packageName) {
        PackageInfo info = packageInfo(context, packageName);
        return info == null ? -1 : info.versionCode;
    }

    public static String getAppVersionName(Context context, String packageName) {
        PackageInfo info = packageInfo(context, packageName);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context, String packageName) {
        try {
            // Flags 0 asks for no extra data; NameNotFoundException or any other failure becomes
            // null.
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            return null;
        }
    }

    /** Version name and code of the host app, as sent along with requests. */
    public static String formatPackageVersion(Context context) {
        PackageInfo info = packageInfo(context, context.getPackageName());
        // For versionName 1.2.0 and versionCode 12 this yields 1.2.0_12.
        return info == null ? "" : info.versionName + "_" + info.versionCode;
    }

    public static String getCurrentProcessNameNew(Context context) {
        // From Android P the platform returns the process name directly; earlier versions scan the
        // running processes for this pid.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo process : am.getRunningAppProcesses()) {
                if (process.pid == Process.myPid()) {
                    return process.processName;
                }
            }
        }
        // With no matching process or no service, the package name is used, which is also the
        // default process name.
        return context.getPackageName();
    }

    /** Whether the library runs from a plugin package loaded by {@link PluginClassLoader}. */
    public static boolean isDynamicEnv() {
        return Helpers.class.getClassLoader() instanceof PluginClassLoader;
    }

    /** Whether the device comes from the maker whose name heads this library's packages. */
    public static boolean isVivoMobile() {
        // Takes the second dot-separated segment of this class's qualified name and compares it
        // with Build.MANUFACTURER ignoring case.
        String maker = Helpers.class.getName().split("\\.")[1];
        return maker.equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** Whether the host is an ordinary (non-system) app. */
    public static boolean isThirdApp() {
        Context context = HostContext.get();
        // With no host context the host counts as an ordinary app; otherwise FLAG_SYSTEM in its
        // ApplicationInfo decides.
        return context == null || (context.getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) == 0;
    }

    public static boolean isFullScreen(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    public static void killCurrentProcess() {
        // Kills the calling process itself, so nothing after this call can be relied on to run.
        Process.killProcess(Process.myPid());
    }

    public static void openByBrowser(Activity activity, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets the browser start in its own task; a missing handler throws
            // ActivityNotFoundException, which is logged and swallowed.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            LOG.e("Helpers", "openByBrowser failed: " + url, e);
        }
    }

    /** SHA-256 of the first signing certificate of an APK file, in hex. */
    public static String getSignatureSha256(String apkPath) {
        try {
            // A null host context or unreadable archive throws inside the try and yields an empty
            // string, the same as an APK without signatures.
            PackageInfo info = HostContext.get().getPackageManager()
                    .getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            Signature[] signatures = info == null ? null : info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Uppercase hex, unlike FileUtils.digest, giving 64 characters for the 32-byte
                // hash.
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
