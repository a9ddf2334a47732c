/*
 * Gathers app-related device state. It builds one string listing up to 300 user-installed package
 * names, answers whether a given package is installed using a small cache, and checks whether a
 * stored time is more than an hour old. That time is written both to a local static field and to
 * AdManager, and it is read from the local copy unless the local copy is still zero. Install
 * checks all go through one lazily created PackageExistsCache that remembers recent answers.
 */
package com.vivo.mobilead.util;

import app.crypto.ByteDecoderAlt;

import com.vivo.mobilead.manager.AdManager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AppStateUtils {

    /*定义一个cacheTime*/
    private static long cacheTime;

    /*定义了一个已经存在的包的缓存*/
    private static PackageExistsCache existsCache;

    /**
     * 获取用户安装的包
     * @param context
     * @return
     */
    public static String getUserPackageNames(Context context) {

        if (context == null || context.getPackageManager() == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();

        try {
            // fetch current user's install packages
            List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(5);
            if (packageInfos != null && packageInfos.size() > 0) {
                int count = 0;
                // Only packages without the system flag and with a non-empty name are counted, and
                // the scan stops after 300. A decoded prefix goes in before the first name and a
                // decoded separator after each name.
                for (int i = 0; i < packageInfos.size() && count < 300; i++) {
                    PackageInfo packageInfo = packageInfos.get(i);
            		/*只获取用户安装的包名，系统默认的预装的不要获取*/
                    if (packageInfo != null && (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0 && !TextUtils.isEmpty(packageInfo.packageName)) {
                        ++count;
                        if (sb.length() == 0) {
                            sb.append(ByteDecoderAlt.decode(new byte[]{-115}, 246));
                        }
                        sb.append(packageInfo.packageName).append(ByteDecoderAlt.decode(new byte[]{75}, 103));
                    }
                }
            }
        } catch (Exception e) {

        }
        // The trailing separator is overwritten with a decoded closing string. This also runs
        // after an exception, so a partly gathered list is still closed and returned, while an
        // empty result stays empty.
        if (sb.length() > 1)
            sb.replace(sb.length() - 1, sb.length(), ByteDecoderAlt.decode(new byte[]{84}, 41));
        return sb.toString();
    }

    /**
     * 功能是否启用
     * @return
     */
    public static boolean isFeatureEnabled() {

        return DeviceIdentity.getInstance().canUseAppList();

    }


    public static boolean isCacheExpired() {
        // The time counts as expired once more than 3,600,000 ms, one hour, have passed since it
        // was stored; a time of zero from both sources counts as long expired.
        return (System.currentTimeMillis() - getCacheTime()) > 60 * 60 * 1000;
    }

    /**
     * 检查包是否已安装，已安装返回1，否则返回0
     * @param context
     * @param packageName
     * @return
     */
    public static int checkPackageInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName) || context == null) { return 0; }
        if (existsCache == null) {
            existsCache = new PackageExistsCache();
        }
        return existsCache.queryPackageState(context, packageName);
    }

    public static class PackageExistsCache extends LinkedHashMap<String, Integer> {

        public PackageExistsCache() {
            // The map is access-ordered and removeEldestEntry caps it at ten entries. It keeps the
            // ten most recently queried packages and drops the least recently used one on the
            // eleventh put.
            super(11, 1.0f, true);
        }

        public int queryPackageState(Context context, String packageName) {

            if (containsKey(packageName)) {
                return get(packageName);
            } else {
                PackageInfo backToReturn = null;
                final PackageManager pm = context.getPackageManager();
                if (pm != null) {
                    try {
                        backToReturn = pm.getPackageInfo(packageName, 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        // package not exist
                    } catch (Exception e) {

                    }
                }

                // Both outcomes are stored, so a package checked before it was installed keeps
                // returning 0 until its entry is evicted.
                int state = (backToReturn == null) ? 0 : 1;
                put(packageName, state);
                return state;
            }
        }

        @Override
        public boolean removeEldestEntry(Map.Entry eldest) {
            // The eldest entry will remove when accessed order is in effect, and new element put and size of map exceeds max capacity
            return size() > 10;
        }
    }

    public static void setCacheTime(long cacheTime) {
        AppStateUtils.cacheTime = cacheTime;
        AdManager.getInstance().setCacheTime(cacheTime);
    }

    private static long getCacheTime() {
        if (cacheTime != 0) {
            return cacheTime;
        }
        return AdManager.getInstance().getCacheTime();
    }
}
