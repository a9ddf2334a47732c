/*
 * Extracts native library files from a plugin APK into a cache directory, choosing which ABI
 * folder to copy. getSupportedAbis scans the host application's own APK for entries that match a
 * decoded prefix and suffix, collects the distinct middle path segment of each, and intersects
 * that set with the device ABIs in device preference order. extractEntries then opens the plugin
 * APK and hands each candidate ABI to extractAbi in order, stopping at the first one that reports
 * success. Files are written under their base names, so the destination holds one flat directory
 * of libraries.
 */
package com.vivo.unionsdk.client.loader;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.unionsdk.utils.FileUtils;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class PluginExtractor {

    /**
     * Entry point: creates the destination directory (with any missing parents) before extraction;
     * an IOException from opening either APK or copying a file reaches the caller.
     */
    public static void extractPlugin(Context context, String apkPath, String cachePath) throws IOException {
        File nativeLibraryDir = new File(cachePath);
        nativeLibraryDir.mkdirs();
        extractEntries(apkPath, nativeLibraryDir, getSupportedAbis(context));
    }

    /**
     * Tries ABIs in preference order and returns after the first that extractAbi accepts; if none
     * is accepted, nothing is copied and no error is raised.
     */
    private static void extractEntries(String src, File dest, ArrayList<String> abis) throws IOException {
        try (ZipFile zipFile = new ZipFile(src)) {
            for (String abi : abis) {
                if (extractAbi(zipFile, abi, dest)) {
                    LOG.d(StringDecryptor.decrypt2(new byte[0], 0xf4), ByteDecoderAlt.decode(new byte[0], 28) + abi);
                    return;
                }
            }
        }
    }

    /**
     * The ABI candidates come from the host app's installed APK (sourceDir), not from the plugin
     * file passed to extractPlugin.
     */
    private static ArrayList<String> getSupportedAbis(Context context) throws IOException {
        ArrayList<String> pluginAbis = new ArrayList<>();
        try (ZipFile zipFile = new ZipFile(context.getApplicationInfo().sourceDir)) {
            Enumeration<? extends ZipEntry> enumeration = zipFile.entries();
            while (enumeration.hasMoreElements()) {
                String name = enumeration.nextElement().getName();
                if (name.startsWith(StringDecryptor.decrypt2(new byte[0], 0xe3)) && name.endsWith(ByteDecoderAlt.decode(new byte[0], 32))) {
                    String[] fields = name.split(ByteDecoderAlt.decode(new byte[0], 11));
                    // Only names that split into exactly three fields count, and duplicates are
                    // skipped, so several files under one ABI folder add that ABI once.
                    if (fields.length == 3 && !pluginAbis.contains(fields[1])) {
                        pluginAbis.add(fields[1]);
                    }
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append(ByteDecoderAlt.decode(new byte[0], 69));
        sb.append(pluginAbis);
        LOG.d(ByteDecoderAlt.decode(new byte[0], 115), sb.toString());

        ArrayList<String> supportedAbis = new ArrayList<>();
        // From API 21 the full ordered ABI list is used; older devices offer only CPU_ABI and,
        // when non-empty, CPU_ABI2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            supportedAbis.addAll(Arrays.asList(Build.SUPPORTED_ABIS));
        } else {
            supportedAbis.add(Build.CPU_ABI);
            String abi2 = Build.CPU_ABI2;
            if (!TextUtils.isEmpty(abi2)) {
                supportedAbis.add(abi2);
            }
        }
        StringBuilder sb2 = new StringBuilder();
        sb2.append(ByteDecoderAlt.decode(new byte[0], 227));
        sb2.append(supportedAbis);
        LOG.d(StringDecryptor.decrypt2(new byte[0], 0xfc), sb2.toString());

        // Device order is kept, so if the device reports A then B and the APK lists only B and A,
        // the result is [A, B].
        ArrayList<String> matchingAbis = new ArrayList<>();
        Iterator<String> it = supportedAbis.iterator();
        while (it.hasNext()) {
            String each = it.next();
            if (pluginAbis.contains(each)) {
                matchingAbis.add(each);
            }
        }
        // When no ABI matches, a single decoded fallback ABI is returned, so the list handed to
        // extractEntries is never empty.
        if (matchingAbis.isEmpty()) {
            matchingAbis.add(StringDecryptor.decrypt2(new byte[0], 0x90));
        }
        LOG.d(ByteDecoderAlt.decode(new byte[0], 243), ByteDecoderAlt.decode(new byte[0], 81) + matchingAbis);
        return matchingAbis;
    }

    /**
     * Returns true when at least one file under the ABI's folder was copied, and also when the APK
     * has no entry with the library prefix at all, since there is then nothing to extract.
     */
    private static boolean extractAbi(ZipFile zipFile, String abi, File dest) throws IOException {
        LOG.d(StringDecryptor.decrypt2(new byte[0], 0xdf), StringDecryptor.decrypt2(new byte[0], 0x6e) + abi);
        byte[] buffer = null;
        boolean found = false;
        boolean found_lib = false;
        String zipName = ByteDecoderAlt.decode(new byte[0], 25) + abi + ByteDecoderAlt.decode(new byte[0], 72);
        Enumeration<? extends ZipEntry> enumeration = zipFile.entries();
        while (enumeration.hasMoreElements()) {
            ZipEntry zipEntry = enumeration.nextElement();
            String name = zipEntry.getName();
            // Names starting below 'l' are skipped and the first name starting after 'l' ends the
            // scan.
            if (name.charAt(0) >= 'l') {
                if (name.charAt(0) > 'l') {
                    break;
                }
                // Once one entry has matched the library prefix, found_lib stays true and later
                // 'l' entries are checked without repeating the prefix test.
                if (found_lib || name.startsWith(ByteDecoderAlt.decode(new byte[0], 203))) {
                    found_lib = true;
                    if (name.endsWith(StringDecryptor.decrypt2(new byte[0], 0xa5)) && name.startsWith(zipName)) {
                        // The null check on buffer makes the log line and found = true happen
                        // once, on the first matching entry for this ABI.
                        if (buffer == null) {
                            LOG.d(ByteDecoderAlt.decode(new byte[0], 56), ByteDecoderAlt.decode(new byte[0], 81) + abi);
                            buffer = new byte[8192];
                            found = true;
                        }
                        // Only the part after the last '/' is kept, so the file lands directly in
                        // dest whatever its folder depth in the archive.
                        String name2 = name.substring(name.lastIndexOf('/') + 1);
                        File lib = new File(dest, name2);
                        LOG.d(ByteDecoderAlt.decode(new byte[0], 105), StringDecryptor.decrypt2(new byte[0], 0xed) + zipEntry.getName() + ByteDecoderAlt.decode(new byte[0], 38) + abi);
                        FileUtils.copyToFile(zipFile.getInputStream(zipEntry), lib, true);
                    }
                }
            }
        }
        // No library entries means success; returning true here makes extractEntries stop trying
        // further ABIs.
        if (!found_lib) {
            LOG.d(ByteDecoderAlt.decode(new byte[0], 11), ByteDecoderAlt.decode(new byte[0], 46));
            return true;
        }
        return found;
    }
}
