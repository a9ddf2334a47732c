/*
 * Prepares, loads and removes plugin APKs described by a CacheEntry. loadPlugin first passes the
 * entry through verifyPlugin, then extracts native libraries once and records that by setting
 * enabled and saving the entry. createClassLoader copies selected plugin meta-data into SdkManager
 * configuration and builds a PluginClassLoader over the plugin file. Each method builds its
 * working directory from the app files directory, a decoded separator and the package name's
 * hashCode, which may be negative.
 */
package com.vivo.unionsdk.client.loader;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.unionsdk.cache.CacheEntry;
import com.vivo.unionsdk.cache.CacheManager;
import com.vivo.unionsdk.dynamic.stability.StabilityMonitor;
import com.vivo.unionsdk.utils.FileUtils;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;
import java.util.Set;

/**
 * @describe 加载插件包
 */
public class PluginLoader {
    /**
     * Priority value that verifyPlugin requires before running its file and signature checks.
     */
    private static final int PRIORITY_SECURE = 1;
    /**
     * Exclusive lower bound: verifyPlugin accepts version 4772 and above but rejects 4771.
     */
    private static final int MIN_COMPATIBLE_VER = 4771;

    public static boolean loadPlugin(Context context, final CacheEntry entry) {
        // Verification runs on every call, even for an entry already marked enabled.
        if (!verifyPlugin(entry)) {
            return false;
        }
        try {
            // 已经准备好的Plugin直接返回
            if (entry.enabled) {
                return true;
            }
            String cacheRoot = context.getFilesDir()
                    .getAbsolutePath() + StringDecryptor.decrypt2(new byte[0], 0x01) + entry.packageName.hashCode();
            // 解压lib目录
            String dest = cacheRoot + ByteDecoderAlt.decode(new byte[0], 126);
            PluginExtractor.extractPlugin(context, entry.installPath, dest);
            // enabled is set only after extraction returns without throwing, so a failed
            // extraction is retried on the next call.
            entry.enabled = true;
            CacheManager.getInstance(context).save(entry);
            return true;
        } catch (Exception e) {
            StabilityMonitor.getInstance().report(e, false);
            return false;
        }
    }

    public static ClassLoader createClassLoader(Context context, CacheEntry entry) {
        // 获取到sdk meta-data数据回传
        PackageInfo packageDetail = context.getPackageManager().getPackageArchiveInfo(entry.installPath, PackageManager.GET_META_DATA);
        // Meta-data is read from the archive file itself, which need not be installed.
        Bundle metaData = packageDetail.applicationInfo.metaData;
        // 空判断
        if (metaData != null) {
            // 遍历key
            Set<String> keys = metaData.keySet();
            for (String key : keys) {
                // Only keys beginning with a decoded prefix are forwarded; Bundle.getString yields
                // null when the stored value is not a String.
                if (!TextUtils.isEmpty(key) && key.startsWith(ByteDecoderAlt.decode(new byte[0], 10))) {
                    String value = metaData.getString(key);
                    SdkManager.getInstance().putConfig(key, value);
                }
            }
        }

        // The plugin's install path is also published to the configuration under a decoded key.
        SdkManager.getInstance().putConfig(StringDecryptor.decrypt2(new byte[0], 0x42), entry.installPath);

        String cacheRoot = context.getFilesDir().getAbsolutePath() + ByteDecoderAlt.decode(new byte[0], 26) + entry.packageName.hashCode();
        String dexoptCache = cacheRoot + StringDecryptor.decrypt2(new byte[0], 0x9a);
        // 指定lib目录
        String extractLib = cacheRoot + ByteDecoderAlt.decode(new byte[0], 208);
        // The lib directory is created before the class loader is built so the path handed to it
        // exists.
        new File(extractLib).mkdirs();

        // 以Context所在的ClassLoader作为parent
        PluginClassLoader classLoader = new PluginClassLoader(entry.installPath, extractLib, dexoptCache, Context.class.getClassLoader());
        // 设置当前类的ClassLoader
        classLoader.setParentLoader(PluginLoader.class.getClassLoader());
        return classLoader;
    }

    /**
     * Removes the working directory tree first, then the plugin APK itself.
     */
    public static void clearPlugin(Context context, CacheEntry entry) {
        String cacheRoot = context.getFilesDir()
                .getAbsolutePath() + ByteDecoderAlt.decode(new byte[0], 110) + entry.packageName.hashCode();
        // 清理解析目录
        FileUtils.delete(new File(cacheRoot));
        // 删除插件文件
        FileUtils.delete(new File(entry.installPath));
    }

    private static boolean verifyPlugin(CacheEntry entry) {
        if (entry == null) {
            return false;
        }
        File plugin = new File(entry.installPath);
        // Entries that are not priority 1 with a version above 4771 are logged and rejected
        // without any file check.
        if (PRIORITY_SECURE == entry.priority && MIN_COMPATIBLE_VER < entry.versionCode) {
            String digest = FileUtils.digest(plugin, StringDecryptor.decrypt2(new byte[0], 0x64));
            // The digest of the plugin file must equal the value stored in fileName;
            // TextUtils.equals treats two nulls as equal and one null as different.
            if (!TextUtils.equals(digest, entry.fileName)) {
                String sb = ByteDecoderAlt.decode(new byte[0], 7) + entry.fileName +
                        StringDecryptor.decrypt2(new byte[0], 0xb7) + digest;
                LOG.e(StringDecryptor.decrypt2(new byte[0], 0xd1), sb);
                return false;
            }
            String signature = Helpers.getSignatureSha256(entry.installPath);
            // The SHA-256 signature must match a fixed decoded value; the digest check above must
            // already have passed.
            if (!StringDecryptor.decrypt2(new byte[0], 0x13).equals(signature)) {
                LOG.e(ByteDecoderAlt.decode(new byte[0], 34),
                        StringDecryptor.decrypt2(new byte[0], 0x99) + signature);
                return false;
            }
            return true;
        }
        LOG.e(ByteDecoderAlt.decode(new byte[0], 206),
                ByteDecoderAlt.decode(new byte[0], 125));
        return false;
    }
}
