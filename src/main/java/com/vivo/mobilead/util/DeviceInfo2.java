/*
 * Collects device and app details for the ad SDK: screen size, density and PPI, app version and
 * install times, package name, battery level, orientation, full-screen state and vendor system
 * strings. init fills the static caches by measuring the screen first, then deriving the diagonal
 * and PPI, then loading package data. Getters either return those cached statics or compute on
 * demand. Several getters retry lazily when a cache still holds its default. Every string used as
 * a service name, command, class or method name, setting key or log text is decoded at runtime by
 * ByteDecoderAlt or StringDecryptor.
 */
package com.vivo.mobilead.util;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.BatteryManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.manager.AdContextHolder;
import com.vivo.mobilead.unified.base.annotation.Nullable;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

/**
 * 设备基础信息获取工具类
 * 
 * 提供屏幕参数、应用版本、电量、横竖屏状态等信息的获取方法，
 * 部分结果在 init 时计算并缓存。
 *
 * 主要功能：
 * - 屏幕参数获取（尺寸、密度、PPI等）
 * - 版本信息获取（应用版本号、版本名称等）
 * - 系统属性获取
 */
public class DeviceInfo2 {

    /** 屏幕密度系数（DisplayMetrics.density） */
    private static float density;
    
    /** 缓存的屏幕对角线尺寸（英寸），避免重复计算 */
    private static double screenDiagonalInches;
    
    /** 缓存的PPI（像素密度）计算结果 */
    private static long ppi;
    
    /** 缓存的应用版本号 */
    private static int versionCodeValue = -1;
    
    /** 缓存的应用版本名称 */
    private static String versionNameValue = "0";

    /** getDeviceOsProperty 的缓存结果，使用 volatile 确保多线程可见性 */
    private static volatile String vivoSystemInfo = "";

    /** 标记屏幕信息是否已准备好 */
    private static boolean screenInfoReady = false;

    /**
     * PackageInfo 相关信息缓存类
     * 
     * 缓存应用安装和更新的相关时间信息，提供给外部使用
     * 使用 volatile 关键字确保多线程环境下的可见性
     */
    public static class PackageInfoCache {
        /** 应用首次安装时间 */
        private static volatile long firstInstallTime;
        
        /** 应用最后更新时间 */
        private static volatile long lastUpdateTime;

        /** 获取应用最后更新时间 */
        public static long getLastUpdateTime() { return lastUpdateTime; }
        
        /** 获取应用版本号 */
        public static int getAppVersionCode() { return versionCodeValue; }
        
        /** 获取应用版本名称 */
        public static String getAppVersionName() { return versionNameValue; }
        
        /** 获取应用首次安装时间 */
        public static long getFirstInstallTime() { return firstInstallTime; }

        /**
         * 加载应用包信息
         * 
         * 通过 PackageInfo API 获取应用的基本信息，包括版本号、版本名称和安装时间
         */
        public static void loadPackageInfo(Context context) {
            // The version code, version name and both timestamps stay at their defaults (-1, "0",
            // 0, 0) until this runs successfully.
            PackageManager pm = context.getPackageManager();

            if (pm != null) {
                try {
                    PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
                    if (info != null) {
                        // The version values are written into the outer class's statics, so
                        // DeviceInfo2.getVersionCode and PackageInfoCache.getAppVersionCode return
                        // the same value.
                        DeviceInfo2.setVersionCode(info.versionCode);
                        DeviceInfo2.setVersionName(info.versionName);
                        firstInstallTime = info.firstInstallTime;
                        lastUpdateTime = info.lastUpdateTime;
                    }
                } catch (Exception e) {
                    String msg = ByteDecoderAlt.decode(new byte[]{}, 243) + e;

                    Logger.logInfo(ByteDecoderAlt.decode(new byte[]{}, 93), msg);
                }
            }
        }
    }


    public static int getScreenWidthPx() {
        return DensityUtils.getScreenWidth(AdContextHolder.getInstance().getContext());
    }

    public static int getScreenHeightPx() {
        return DensityUtils.getScreenHeight(AdContextHolder.getInstance().getContext());
    }

    /**
     * Holds 0 until init has run, because init is the only place that assigns it.
     */
    public static long getPpi() {
        return ppi;
    }

    private static String packageName = "";

    public static int getVersionCode() {
        return versionCodeValue;
    }

    public static String getVersionName() {
        return versionNameValue;
    }

    /**
     * Resolves the name lazily. It tries DeviceInfo first and falls back to
     * context.getPackageName() when that result is empty. With no held context it returns "" and
     * tries again on the next call.
     */
    public static String getPackageName() {
        if (TextUtils.isEmpty(packageName)) {
            Context context = AdContextHolder.getInstance().getContext();
            if (context != null && TextUtils.isEmpty(packageName = DeviceInfo.getInstance(context).getPackageName())) {
                packageName = context.getPackageName();
            }
        }
        return packageName;
    }

    public static long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * Init and fill params
     */
    public static void init(Context context) {
        try {
            // The order matters: updateScreenInfo must run first, because the PPI below is
            // computed from the pixel fields it fills.
            updateScreenInfo();
            screenDiagonalInches = calcDiagonalInch();
            // PPI is the pixel diagonal divided by the inch diagonal. For example, 1080×1920 px
            // with a 5-inch diagonal gives sqrt(1166400 + 3686400) ≈ 2202.9, divided by 5 ≈ 440.6,
            // which rounds to 441.
            ppi = Math.round(Math.sqrt(Math.pow(screenShortPx, 2.0d) + Math.pow(screenLongPx, 2.0d)) / screenDiagonalInches);
            String manufacturer = Build.MANUFACTURER;
            PackageInfoCache.loadPackageInfo(context);
            packageName = context.getPackageName();

        } catch (Exception e) {
            // On failure only the diagonal is reset to 5 inches. ppi keeps its previous value,
            // which is 0 if it was never set.
            Logger.logWarningWithError(StringDecryptor.decrypt2(new byte[]{}, 0), StringDecryptor.decrypt2(new byte[]{}, 114), e);
            screenDiagonalInches = 5.0d;
        }
    }

    /**
     * 计算屏幕对角线尺寸（英寸），失败时返回 5
     */
    private static double calcDiagonalInch() {
        // Before API 17 getRealSize is unavailable, so the 5-inch fallback is used. The same
        // fallback applies when no context is held or measuring throws.
        if (Build.VERSION.SDK_INT >= 17) {
            Context context = AdContextHolder.getInstance().getContext();
            if (context == null) {
                return 5;
            }
            try {
                WindowManager  windowManager = (WindowManager) context.getSystemService(ByteDecoderAlt.decode(new byte[]{}, 200));
                Display display = windowManager.getDefaultDisplay();
                Point point = new Point();
                // getRealSize gives the full physical pixel size, including areas that
                // DisplayMetrics.widthPixels may leave out.
                display.getRealSize(point);

                Resources resources = context.getResources();
                DisplayMetrics dm = resources.getDisplayMetrics();
                // Each side in inches is its pixel count over the dpi on that axis. For example,
                // 1080×2400 px at 400 dpi gives 2.7 and 6, and sqrt(7.29 + 36) ≈ 6.58 inches.
                double x = Math.pow(point.x / dm.xdpi, 2d);
                double y = Math.pow(point.y / dm.ydpi, 2d);
                return Math.sqrt(x + y);
            } catch (Exception e) {
                String msg = e.getMessage() + "";
                Logger.logWarning(ByteDecoderAlt.decode(new byte[]{}, 88), msg);
            }
        }
        return 5;
    }

    /**
     * Joins the first output lines of two runtime commands, only when SystemUtils.isVivoPhone() is
     * true. Otherwise it returns "".
     */
    public static String getVivoSystemInfo() {
        if (SystemUtils.isVivoPhone()) {
            return runPropertyCommandFirstLine() + runCommandFirstLine();
        }
        return "";
    }

    @Nullable
    private static String runCommandFirstLine() {
        Process process = null;
        BufferedReader reader = null;
        try {
            process = Runtime.getRuntime().exec(ByteDecoderAlt.decode(new byte[]{}, 8));
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            String line = reader.readLine();
            reader.close();
            return line;
        } catch (Exception e) {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception ignored) {
            }
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception ignored) {
            }
        }
        return "";
    }

    @Nullable
    private static String runPropertyCommandFirstLine() {
        Process process = null;
        BufferedReader reader = null;
        try {
            process = Runtime.getRuntime().exec(StringDecryptor.decrypt2(new byte[]{}, 188));
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            String line = reader.readLine();
            reader.close();
            return line;
        } catch (Exception e) {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception ignored) {
            }
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception ignored) {
            }
        }
        return "";
    }

    public static String getDeviceOsProperty() {
        // 如果已经获取过，直接返回缓存结果
        if (!TextUtils.isEmpty(vivoSystemInfo)) {
            return vivoSystemInfo;
        }
        try {
            // Calls a static two-String method on a class loaded by name. Passing clz as the
            // receiver is harmless, because the receiver is ignored for static methods.
            Class<?> clz = Class.forName(StringDecryptor.decrypt2(new byte[]{}, 175));
            Method method = clz.getMethod(ByteDecoderAlt.decode(new byte[]{}, 127),
                    String.class, String.class);

            return vivoSystemInfo =(String) method.invoke(
                    clz, ByteDecoderAlt.decode(new byte[]{}, 16), ByteDecoderAlt.decode(new byte[]{}, 34));

        } catch (Throwable th) {
            String msg =StringDecryptor.decrypt2(new byte[]{}, 170) + th.getMessage();

            Logger.logWarning(ByteDecoderAlt.decode(new byte[]{}, 148), msg);

            return "";
        }
    }

    /** 屏幕长边、短边的像素值 */
    private static int screenLongPx, screenShortPx;

    // 计算并缓存屏幕参数
    private static void updateScreenInfo() {
        // Stores the screen edges sorted by length, so the result does not depend on the current
        // orientation. For example, a landscape reading of 1920×1080 still gives long 1920 and
        // short 1080.
        try {
            // With no context the fallback values are used and screenInfoReady stays false, so
            // getDensity will call this method again later.
            if (AdContextHolder.getInstance().getContext() == null) {
                // 使用默认值避免崩溃
                screenShortPx = 1080;
                screenLongPx = 1920;
                density = 3.0F;
                return;
            }

            int x = AdContextHolder.getInstance().getContext().getResources().getDisplayMetrics().widthPixels;
            int y = AdContextHolder.getInstance().getContext().getResources().getDisplayMetrics().heightPixels;
            if (y < x) {
                screenLongPx = x;
                screenShortPx = y;
            } else {
                screenLongPx = y;
                screenShortPx = x;
            }
            density = AdContextHolder.getInstance().getContext().getResources().getDisplayMetrics().density;
            
            // 验证屏幕信息是否有效
            if (screenShortPx > 0 && screenLongPx > 0 && density > 0) {
                screenInfoReady = true;
            }
        } catch (Exception e) {
            Logger.logWarningWithError(StringDecryptor.decrypt2(new byte[]{}, 223), StringDecryptor.decrypt2(new byte[]{}, 182), e);

            // 设置默认值避免崩溃
            screenShortPx = 1080;
            screenLongPx = 1920;
            density = 3.0F;
        }

        String msg = ByteDecoderAlt.decode(new byte[]{}, 210) +screenShortPx + ByteDecoderAlt.decode(new byte[]{}, 104) +screenLongPx + ByteDecoderAlt.decode(new byte[]{}, 89) +density;

        Logger.logInfo(StringDecryptor.decrypt2(new byte[]{}, 68), msg);
    }

    /**
     * Each missing link in the chain (context, resources, metrics or configuration) returns
     * DensityUtils.dip2px(context, 1080f) instead of a measured value. Otherwise the result is the
     * current width in pixels, which follows the orientation.
     */
    public static int getDisplayWidthPx(Context context) {
        if (context == null) {
            return DensityUtils.dip2px(context, 1080.0f);
        }

        Resources resources = context.getResources();
        if (resources == null) {
            return DensityUtils.dip2px(context, 1080.0f);
        }

        DisplayMetrics metrics = resources.getDisplayMetrics();
        if (metrics == null) {
            return DensityUtils.dip2px(context, 1080.0f);
        }

        Configuration configuration = resources.getConfiguration();
        if (configuration == null) {
            return DensityUtils.dip2px(context, 1080.0f);
        }
        return metrics.widthPixels;
    }

    /**
     * Returns heightPixels in landscape and widthPixels otherwise, so it yields the shorter edge
     * in both orientations. For example, a 1080×2400 screen gives 1080 whether held upright or
     * sideways. The fallbacks are the same as in getDisplayWidthPx.
     */
    public static int getDisplayHeightForOrientation(Context context) {
        if (context == null) {
            return DensityUtils.dip2px(context, 1080.0f);
        }

        Resources resources = context.getResources();
        if (resources == null) {
            return DensityUtils.dip2px(context, 1080.0f);
        }

        DisplayMetrics metrics = resources.getDisplayMetrics();
        if (metrics == null) {
            return DensityUtils.dip2px(context, 1080.0f);
        }

        Configuration configuration = resources.getConfiguration();
        if (configuration == null) {
            return DensityUtils.dip2px(context, 1080.0f);
        }

        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return metrics.heightPixels;
        } else {
            return metrics.widthPixels;
        }
    }

    /**
     * Any missing context, resources or configuration counts as portrait (false).
     */
    public static boolean isLandscape(Context context) {
        if (context == null) {
            return false;
        }
        Resources resources = context.getResources();
        if (resources == null) {
            return false;
        }
        Configuration configuration = resources.getConfiguration();
        if (configuration == null) {
            return false;
        }
        return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Returns a new two-element array each call: index 0 is x and index 1 is y, in screen
     * coordinates.
     */
    public static int[] getViewLocationOnScreen(View side) {
        int location[] = new int[2];
        side.getLocationOnScreen(location);
        return location;
    }

    public static int getViewTopOnScreen(View side) {
        return getViewLocationOnScreen(side)[1];
    }

    public static float getDensity() {
        // Re-measures lazily when density has never been set or the last measurement was not
        // marked ready.
        if (density <= 0 || !screenInfoReady) {
            updateScreenInfo();
        }
        return density;
    }

    /**
     * Returns the right and bottom edges of the view's visible rectangle in global coordinates, as
     * {right, bottom}.
     */
    public static int[] getVisibleBottomRight(View v) {
        Rect rect = new Rect();
        v.getGlobalVisibleRect(rect);
        return new int[]{rect.right, rect.bottom};
    }

    /**
     * Returns the charge capacity as text, or "-1" when no BatteryManager is available. Below API
     * 21, or when the lookup throws, it returns a decoded fallback string instead.
     */
    public static String getBatteryLevel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                BatteryManager batteryManager = (BatteryManager) context.getSystemService(ByteDecoderAlt.decode(new byte[]{}, 201));
                return String.valueOf(batteryManager != null ? batteryManager.getIntProperty(
                        BatteryManager.BATTERY_PROPERTY_CAPACITY) : -1);
            } catch (Exception e) {
                String msg = e.getMessage() + "";

                Logger.logWarning(StringDecryptor.decrypt2(new byte[]{}, 115), msg);
            }
        }
        return ByteDecoderAlt.decode(new byte[]{}, 62);
    }

    /**
     * Returns -1 when the setting is missing or reading it throws. Any stored integer is returned
     * unchanged.
     */
    public static int getSystemSettingInt(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        int value = -1;
        try {
            value = Settings.System.getInt(contentResolver, ByteDecoderAlt.decode(new byte[]{}, 131));
        } catch (Exception ignored) {
        }
        return value;
    }

    // 通过反射读取窗口状态，任何异常都视为 false
    public static boolean isFullScreenWindow(Activity activity) {
        // The initial true is always overwritten: each branch, and the outer Throwable catch,
        // assigns a definite value before the log line.
        boolean isFullScreen = true;
        try {
            // From API 30 on, a method found by name on the window's superclass is invoked to get
            // an object. A second method found by name on that object supplies the boolean. When
            // several methods share a name, the last one in the declared list wins.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Window window = activity.getWindow();
                Method fitMethod = null;

                try {
                    // window 的类或父类为 null 时不查找方法
                    if (window.getClass() != null && window.getClass().getSuperclass() != null) {
                        Class<?> windowClass = window.getClass().getSuperclass();
                        Method[] methods = windowClass.getDeclaredMethods();
                        
                        for (Method method : methods) {
                            if (method != null && ByteDecoderAlt.decode(new byte[]{}, 63).equals(method.getName())) {
                                fitMethod = method;
                            }
                        }
                    }

                    if (fitMethod != null) {
                        Object obj = fitMethod.invoke(window);
                        if (obj != null) {
                            Class<?> objClz = obj.getClass();
                            // 未找到时仍使用 fitMethod
                            Method isInsetMethod = fitMethod;
                            for (Method method : objClz.getDeclaredMethods()) {
                                if (method != null && ByteDecoderAlt.decode(new byte[]{}, 166).equals(method.getName())) {
                                    isInsetMethod = method;
                                }
                            }
                            // The cast throws if the invoked method does not return a Boolean. The
                            // inner catch then turns that into false.
                            isFullScreen = (boolean) isInsetMethod.invoke(obj);
                        } else {
                            isFullScreen = false;
                        }
                    } else {
                        Logger.logWarning(StringDecryptor.decrypt2(new byte[]{}, 77), StringDecryptor.decrypt2(new byte[]{}, 144));
                        isFullScreen = false;
                    }
                } catch (Exception e) {
                    Logger.logWarningWithError(StringDecryptor.decrypt2(new byte[]{}, 166), ByteDecoderAlt.decode(new byte[]{}, 60), e);
                    isFullScreen = false;
                }

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Object obj = invokeReflectiveNoArg(activity, ByteDecoderAlt.decode(new byte[]{}, 62),
                        StringDecryptor.decrypt2(new byte[]{}, 63));
                if (obj != null) {
                    isFullScreen = (boolean) obj;
                } else {
                    isFullScreen = false;
                }
            } else {
                // Below API 28 the reflective call returns an int, and only the value 2 counts as
                // full-screen.
                Object obj = invokeReflectiveNoArg(activity, StringDecryptor.decrypt2(new byte[]{}, 67),
                        StringDecryptor.decrypt2(new byte[]{}, 189));
                if (obj != null) {
                    isFullScreen = ((int) obj) == 2;
                } else {
                    isFullScreen = false;
                }
            }
        } catch (Throwable e) {
            isFullScreen = false;
        }
        String msg = StringDecryptor.decrypt2(new byte[]{}, 125) +isFullScreen;

        Logger.logInfo(StringDecryptor.decrypt2(new byte[]{}, 208), msg);
        return isFullScreen;
    }

    /**
     * Looks up a public no-argument method on the named class and invokes it on obj. Any failure,
     * including obj not being an instance of that class, yields null, which callers treat as
     * "unknown".
     */
    private static Object invokeReflectiveNoArg(
            Object obj, String clzName, String methodName) {
        try {
            Class<?> clz = Class.forName(clzName);
            Method m = clz.getMethod(methodName);
            if (m != null) {
                m.setAccessible(true);
                return m.invoke(obj);
            }
        } catch (Exception e) {
            e.getMessage();

        }
        return null;
    }

    /**
     * 设置缓存的应用版本号和版本名称，返回传入的值
     */


    public static int setVersionCode(int value) {
        versionCodeValue = value;
        return value;
    }

    /**
     * Stores the name as given, so a null versionName from PackageInfo replaces the "0" default
     * with null.
     */
    public static String setVersionName(String value) {
        versionNameValue = value;
        return value;
    }
}
