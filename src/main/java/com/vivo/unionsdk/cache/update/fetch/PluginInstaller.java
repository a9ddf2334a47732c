/*
 * Installs a plugin from an archive on disk and can first download that archive.
 * downloadAndInstall streams the file from the configured URL into the app's private files
 * directory, then hands the path to install. installApk checks the archive in order: it reads a
 * priority from the package metadata, matches the file's digest against the one in the config, and
 * passes a CacheEntry to PluginLoader.loadPlugin. Each result code from the install, and a failed
 * copy, is sent to StabilityReporter. A failed install also clears the plugin entry.
 */
package com.vivo.unionsdk.cache.update.fetch;

import app.crypto.strings.codec.bytes.ByteDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.unionsdk.cache.CacheEntry;
import com.vivo.unionsdk.module.cache.update.config.PluginConfig;
import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.http.StreamLoadCallback;
import com.vivo.unionsdk.http.DataLoadError;
import com.vivo.unionsdk.http.DataLoader;
import com.vivo.unionsdk.client.loader.PluginLoader;
import com.vivo.unionsdk.utils.FileUtils;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;
import java.io.InputStream;

public class PluginInstaller {

    /**
     * Public entry point that returns installApk's status code unchanged, so callers see the same
     * 0 to 5 values.
     */
    public static int install(Context context, String apkPath, PluginConfig pluginConfig) {
        return installApk(context, apkPath, pluginConfig);
    }

    // Returns 0 on success, -1 for missing arguments, 2 for a missing priority,
    // 3 for an unreadable archive, 4 for a digest mismatch and 5 if loading failed.
    private static int installApk(Context context, String apkPath, PluginConfig pluginConfig) {
        // Zero means no usable priority, so every path that leaves it at 0 ends at the check that
        // returns 2.
        int priority = 0;
        if (context == null || pluginConfig == null) {
        	LOG.d(StringDecryptor.decrypt(new byte[]{}, 177), StringDecryptor.decrypt(new byte[]{}, 198));
            return -1;
        }
        try {
            PackageManager pkgManager = context.getPackageManager();
            // GET_META_DATA is needed to fill applicationInfo.metaData; without it the priority
            // lookup finds nothing.
            PackageInfo packageInfo = pkgManager.getPackageArchiveInfo(apkPath, PackageManager.GET_META_DATA);
            if (null == packageInfo) {
            	LOG.d(StringDecryptor.decrypt(new byte[]{}, 146), StringDecryptor.decrypt(new byte[]{}, 199));
                return 3;
            }
            // A null metadata bundle throws here; the exception is caught below, priority is reset
            // to 0 and the call ends with code 2.
            Bundle metaData = packageInfo.applicationInfo.metaData;
            Object oPriority = metaData.get(StringDecryptor.decrypt(new byte[]{}, 244));
            if (null != oPriority) {
                priority = Helpers.stringToInt(oPriority.toString(), 0);
            }
        }catch (Exception e) {
        	LOG.e(StringDecryptor.decrypt(new byte[]{}, 45), ByteDecoder.decode(new byte[]{}, 130), e);
            priority = 0;
        }
        // Parse failures, exceptions and an absent key all meet here, so each of them gives code 2
        // rather than 3.
        if (0 == priority) {
        	LOG.e(StringDecryptor.decrypt(new byte[]{}, 65), ByteDecoder.decode(new byte[]{}, 167));
            return 2;
        }
        File archiveFile = new File(apkPath);
        String digest = FileUtils.digest(archiveFile, ByteDecoder.decode(new byte[]{}, 235));
        // An empty expected digest or an empty computed one fails just like a mismatch, and the
        // case of the letters is ignored.
        if (TextUtils.isEmpty(pluginConfig.apkMd5) || TextUtils.isEmpty(digest)
                || !pluginConfig.apkMd5.equalsIgnoreCase(digest)) {
        	LOG.e(ByteDecoder.decode(new byte[]{}, 244), StringDecryptor.decrypt(new byte[]{}, 71));
            return 4;
        }
        CacheEntry entry = new CacheEntry();
        entry.size = -1;
        // The stored file name is a second digest of the same file, made with a different
        // algorithm string than the check above.
        entry.fileName = FileUtils.digest(archiveFile, ByteDecoder.decode(new byte[]{}, 220));
        entry.packageName = pluginConfig.packageName;
        entry.versionCode = pluginConfig.versionCode;
        entry.priority = priority;
        entry.installPath = apkPath;
        // Loading happens only after the priority and digest checks have passed; a false result
        // maps to code 5.
        boolean ret = PluginLoader.loadPlugin(context, entry);
        String msg = StringDecryptor.decrypt(new byte[]{}, 67) + ret;
        LOG.d(ByteDecoder.decode(new byte[]{}, 49), msg);
        if (ret) {
            return 0;
        }
        return 5;
    }

    public static void downloadAndInstall(final Context context, final PluginConfig config) {
        if (config == null) {
        	LOG.d(ByteDecoder.decode(new byte[]{}, 128), ByteDecoder.decode(new byte[]{}, 163));
            return;
        }
        String msg = StringDecryptor.decrypt(new byte[]{}, 160) + config.packageName;
        LOG.d(StringDecryptor.decrypt(new byte[]{}, 57), msg);
        // The result arrives through the callback, so this method returns before anything is
        // written or installed.
        DataLoader.load(config.downloadUrl, 1, null, new StreamLoadCallback() {
            @Override
            public void onDataLoaded(InputStream byteData) {
                final CacheEntry entry = new CacheEntry();
                entry.versionCode = config.versionCode;
                entry.packageName = config.packageName;
                entry.size = -1;
                final String versionCode = String.valueOf(entry.versionCode);
                StabilityReporter.report(context, String.valueOf(entry.versionCode));
                // The target path is the files directory plus a separator string and the package
                // name, so a new download of the same package overwrites the old file.
                final String unCryptedFile = context.getFilesDir().getAbsolutePath() + ByteDecoder.decode(new byte[]{}, 248) + config.packageName;
                if (FileUtils.copyToFile(byteData, new File(unCryptedFile), false)) {
                    int status = install(context, unCryptedFile, config);
                    // On any nonzero status, the loader's entry for this package and version is
                    // cleared before the failure is reported.
                    if (0 != status) {
                        LOG.e(ByteDecoder.decode(new byte[]{}, 149), StringDecryptor.decrypt(new byte[]{}, 12));
                        try {
                            PluginLoader.clearPlugin(context, entry);
                        } catch (Exception e) {
                            LOG.e(ByteDecoder.decode(new byte[]{}, 81), ByteDecoder.decode(new byte[]{}, 7));
                        }
                        // The report passes 1 for failure and 0 for success as the second
                        // argument, and the install status as the third.
                        StabilityReporter.report(context, 1, status, versionCode);
                    } else {
                        LOG.d(StringDecryptor.decrypt(new byte[]{}, 212), StringDecryptor.decrypt(new byte[]{}, 186));
                        StabilityReporter.report(context, 0, status, versionCode);
                    }
                } else {
                    // installApk never returns 1, so a status of 1 here marks a failed copy rather
                    // than a failed install.
                    StabilityReporter.report(context, 1, 1, versionCode);
                    LOG.e(ByteDecoder.decode(new byte[]{}, 64), ByteDecoder.decode(new byte[]{}, 21));
                }
            }

            @Override
            public void onDataLoadFailed(DataLoadError loadError) {
                // A failed download is only logged; nothing is reported and no cleanup is done.
                LOG.e(StringDecryptor.decrypt(new byte[]{}, 71), ByteDecoder.decode(new byte[]{}, 184));
            }
        }, null);
    }
}
