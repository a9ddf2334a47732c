/*
 * Builds a string of device-environment flags, one per check, by appending them in a fixed order:
 * an su file, a keyword inside a file, root files, a constant false slot, the package name against
 * a list, Build fields against decoded values, and the app name against a decoded value. Each
 * check turns its boolean into text through toFlag. Exceptions inside every check are swallowed
 * and reported as false, so a failing check never stops the string from being built.
 */
package com.vivo.mobilead.antifraud.device2;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import com.vivo.mobilead.antifraud.codec.DigestUtil;

import android.os.Build;

import java.io.File;
import java.io.FileInputStream;

/**
 * 设备环境检测工具
 */
public final class DeviceDetector {

    private static String cachedInfo = "";

    /**
     * Any one of these paths existing makes hasSuFile report true.
     */
    private static final String[] suPaths = {
    };

    /**
     * Substrings searched for in the content of the file read by fileContainsKeyword.
     */
    private static final String[] keywords = {
    };

    /**
     * Any one of these paths existing makes hasRootFile report true.
     */
    private static final String[] rootPaths = {
    };

    /**
     * Compared case-insensitively against the package name by matchesKnownValue.
     */
    private static final String[] knownValues = {
    };

    /**
     * 获取检测结果字符串
     *
     * @param packageName 应用包名
     * @param appName 应用名称
     * @return 检测结果
     */
    public static String buildDeviceInfo(String packageName, String appName) {
        // Seven flags are appended, so reordering or dropping any append shifts the position of
        // every later flag in the result.
        StringBuilder sb = new StringBuilder();

        // su文件检测
        sb.append(toFlag(hasSuFile()));
        sb.append(toFlag(fileContainsKeyword()));       // 检测关键文件
        sb.append(toFlag(hasRootFile()));             // 检测系统文件
        // Keeps this slot in the sequence filled with a false flag so later flags stay at their
        // positions.
        sb.append(toFlag(false));    // 占位
        sb.append(toFlag(matchesKnownValue(packageName))); // 检测包名

        // 检测Build参数
        String board = Build.BOARD;
        String bootloader = Build.BOOTLOADER;
        String brand = Build.BRAND;
        String device = Build.DEVICE;
        String hardware = Build.HARDWARE;
        String model = Build.MODEL;
        String product = Build.PRODUCT;
        // One flag for all seven fields: it is true as soon as any single field equals its decoded
        // value, and a null Build field simply fails equals.
        sb.append(toFlag(
                (StringDecryptor.decrypt2(new byte[] {
                }, 222).equals(board) ||
                        StringDecryptor.decrypt2(new byte[] {
                        }, 92).equals(bootloader) ||
                        ByteDecoderAlt.decode(new byte[] {
                        }, 73).equals(brand) ||
                        ByteDecoderAlt.decode(new byte[] {
                        }, 57).equals(device) ||
                        StringDecryptor.decrypt2(new byte[] {
                        }, 13).equals(model) ||
                        StringDecryptor.decrypt2(new byte[] {
                        }, 89).equals(product) ||
                        StringDecryptor.decrypt2(new byte[] {
                        }, 22).equals(hardware))
        ));

        // 检测应用名称
        sb.append(toFlag(isLowerCaseMatch(appName)));
        return sb.toString();
    }

    /**
     * 布尔值转字符
     */
    private static String toFlag(boolean value) {
        // Each boolean maps to its own decoded string, so the width of each flag follows the
        // decoded lengths.
        if (value) {
            return ByteDecoderAlt.decode(new byte[] {
            }, 130);
        }
        return ByteDecoderAlt.decode(new byte[] {
        }, 54);
    }

    private static boolean hasSuFile() {
        try {
            // Returns on the first existing path, and a SecurityException from exists is caught
            // and yields false.
            for (String path : suPaths) if (new File(path).exists()) return true;
        } catch (Exception ignore) {}
        return false;
    }

    private static boolean hasRootFile() {
        try {
            for (String path : rootPaths) if (new File(path).exists()) return true;
        } catch (Exception ignore) {}
        return false;
    }

    private static boolean fileContainsKeyword() {
        FileInputStream fis = null;
        try {
            // The path is decoded at runtime, and the outer Throwable catch also covers a failing
            // decode.
            File file = new File(StringDecryptor.decrypt2(new byte[] {
            }, 80));
            if (file.exists() && file.canRead()) {
                // The buffer is sized from the file's reported length and filled by the single
                // read call below.
                byte[] buf = new byte[(int) file.length()];
                try {
                    fis = new FileInputStream(file);
                    fis.read(buf);
                    // Bytes are turned into text with the platform default charset before the
                    // keyword search.
                    String content = new String(buf);
                    for (String keyword : keywords) if (content.contains(keyword)) return true;
                } catch (Exception ignore) {
                } finally {
                    // Runs on the early true return too, so the stream is closed in every path.
                    DigestUtil.closeQuietly(fis);
                }
            }
        } catch (Throwable ignore) {}
        return false;
    }

    private static boolean matchesKnownValue(String info) {
        try {
            // equalsIgnoreCase returns false for a null argument, so a null package name gives
            // false.
            for (String s : knownValues) if (s.equalsIgnoreCase(info)) return true;
        } catch (Exception ignore) {}
        return false;
    }

    private static boolean isLowerCaseMatch(String info) {
        try {
            // A null appName throws here and is caught, giving false, and lowering uses the
            // default locale.
            return info.toLowerCase().equals(ByteDecoderAlt.decode(new byte[] {
            }, 65));
        } catch (Exception ignore) {}
        return false;
    }

    private static boolean isEmulatorPlaceholder() {
        return false;
    }

    /**
     * Same seven Build fields as in buildDeviceInfo, but each compared with a value decoded under
     * a different key; it short-circuits on the first match.
     */
    private static boolean matchesBuildValues() {
        String board = Build.BOARD;
        String bootloader = Build.BOOTLOADER;
        String brand = Build.BRAND;
        String device = Build.DEVICE;
        String hardware = Build.HARDWARE;
        String model = Build.MODEL;
        String product = Build.PRODUCT;
        return StringDecryptor.decrypt2(new byte[] {
        }, 120).equals(board)
                || StringDecryptor.decrypt2(new byte[] {
                }, 112).equals(bootloader)
                || ByteDecoderAlt.decode(new byte[] {
                }, 159).equals(brand)
                || ByteDecoderAlt.decode(new byte[] {
                }, 226).equals(device)
                || ByteDecoderAlt.decode(new byte[] {
                }, 156).equals(model)
                || ByteDecoderAlt.decode(new byte[] {
                }, 153).equals(product)
                || StringDecryptor.decrypt2(new byte[] {
                }, 141).equals(hardware);
    }

}
