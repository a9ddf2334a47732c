/*
 * Works out a name for the app's uid and passes it to a callback once a separate shell command
 * returns usable output. The uid is taken first from parsing the output of one command, and
 * otherwise from the application info in AppContextHolder. resolveUidName turns the uid into a
 * name, either by formatting uid minus 10000 or, on API 27 and below, by a reflective lookup.
 * runCommand and readStream carry each shell call, and each step swallows its exceptions, so
 * callers see only null or no callback.
 */
package com.vivo.mobilead.antifraud.device2;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.antifraud.device.DeviceIdCallback;
import com.vivo.mobilead.antifraud.report.AppContextHolder;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;

/**
 * 设备信息采集器：
 * <p>根据当前应用 uid 解析名称，并在命令输出有效时通过回调上报。</p>
 */
public final class DeviceInfoCollector {

    /**
     * 获取当前应用 uid 对应的名称。
     * <p>优先从命令输出中截取 uid，失败时回退到 {@link AppContextHolder} 中的应用 uid。</p>
     * @return uid 对应的名称，无法获取 uid 时返回 null
     */
    private static String getAppUidString() {
        String appName = null;
        int uid = 0;
        try {
            byte[] encCmd = new byte[]{0x4C, 0x2D, 0x59, 0x79, 0x56, 0x26, 0x54, 0x3B, 0x58, 0x77, 4, 0x61, 0xD, 0x6B, 0x44, 0x27, 0x40, 0x32, 0x5D, 0x28, 0x58};
            String output = runCommand(ByteDecoderAlt.decode(encCmd, 47));
            if (!TextUtils.isEmpty(output)) {
                // Both markers are searched from the end, so only their last occurrence in the
                // output counts.
                int startMarker = output.lastIndexOf(StringDecryptor.decode(new byte[]{}, 25));
                int endMarker = output.lastIndexOf(StringDecryptor.decode(new byte[]{}, 106));
                if (startMarker >= 0) {
                    // 截取两个标记之间的内容，去除分隔字符后作为 uid
                    int end = endMarker > 0 ? endMarker : output.length();
                    // The substring begins four characters after the start marker; if the end
                    // marker lies before that point, substring throws and uid stays 0.
                    String uidStr = output.substring(startMarker + 4, end)
                            .replaceAll(StringDecryptor.decode(new byte[]{}, 54), "");
                    if (uidStr != null && uidStr.length() != 0) {
                        // A digit string too long for an int makes Integer.valueOf throw, which is
                        // caught and also leaves uid at 0.
                        uid = !isNumeric(uidStr) ? 0 : Integer.valueOf(uidStr);
                    }
                }
            }
        } catch (Exception e) {
        }

        // 兜底：通过 AppContextHolder 获取当前进程 uid
        if (uid == 0) {
            try {
                Context context = AppContextHolder.context;
                if (context != null) {
                    uid = context.getApplicationInfo().uid;
                }
            } catch (Exception e) {
            }
        }

        // A uid of 0 is treated as not found, so it never reaches resolveUidName.
        if (uid == 0) {
            return null;
        }

        String resolvedName = resolveUidName(uid);
        if (resolvedName != null) {
            appName = resolvedName;
        }
        return appName;
    }

    /**
     * 根据 uid 解析对应的名称。
     * <ul>
     *   <li>API &gt; 27：直接以 uid - 10000 格式化</li>
     *   <li>API ≤ 27：反射取得静态实例，调用其按 uid 查询的方法并读取结果字段；
     *       反射出错时回退到 uid - 10000 格式化</li>
     * </ul>
     *
     * @param uid 应用 uid
     * @return 名称；静态实例、查询方法或查询结果为空时返回 null
     */
    private static String resolveUidName(int uid) {
        // For example, uid 10123 on API 28 or later gives 123 as the format argument; the
        // exception fallback at the end uses the same subtraction.
        if (Build.VERSION.SDK_INT > 27) {
            return String.format(Locale.CHINA, ByteDecoderAlt.decode(new byte[]{}, 140), Integer.valueOf(uid - 10000));
        }

        try {
            Field instanceField = Class.forName(StringDecryptor.decode(new byte[]{}, 102))
                    .getDeclaredField(StringDecryptor.decode(new byte[]{}, 77));
            if (!instanceField.isAccessible()) {
                instanceField.setAccessible(true);
            }
            Object instance = instanceField.get(null);
            if (instance == null) {
                return null;
            }
            Class<?> clazz = instance.getClass();
            String methodName = ByteDecoderAlt.decode(new byte[]{}, 197);
            Method lookupMethod = clazz.getMethod(methodName, int.class);
            if (lookupMethod != null) {
                if (!lookupMethod.isAccessible()) {
                    lookupMethod.setAccessible(true);
                }
                Object entry = lookupMethod.invoke(instance, Integer.valueOf(uid));
                if (entry != null) {
                    Field nameField = entry.getClass().getDeclaredField(StringDecryptor.decode(new byte[]{}, 94));
                    if (!nameField.isAccessible()) {
                        nameField.setAccessible(true);
                    }
                    return (String) nameField.get(entry);
                }
            }
            // Reached when the lookup returns null, so an unknown uid yields null; only a thrown
            // exception falls through to the formatted name.
            return null;
        } catch (Exception e) {
            // 反射失败，回退到格式化名称
        }

        return String.format(Locale.CHINA, ByteDecoderAlt.decode(new byte[]{}, 153), Integer.valueOf(uid - 10000));
    }

    /**
     * Reads in 512-byte chunks and stops after the first read that returns fewer than 512 bytes,
     * including the -1 at end of stream. Each chunk is decoded with the default charset, and on a
     * read error the text gathered so far is returned.
     */
    private static String readStream(BufferedInputStream in) {
        byte[] bArr = new byte[512];
        StringBuilder sb = new StringBuilder();
        try {
            while (true) {
                int len = in.read(bArr);
                if (len > 0) {
                    sb.append(new String(bArr, 0, len));
                }
                if (len < 512) {
                    break;
                }
            }
        } catch (Exception e) {
        }
        return sb.toString();
    }

    /**
     * Returns the command's standard output, or null if starting the process or waiting for it
     * throws.
     */
    private static String runCommand(String command) {
        Process p = null;
        BufferedInputStream in = null;
        try {
            p = Runtime.getRuntime().exec(command);
            in = new BufferedInputStream(p.getInputStream());
            // The process is waited for before its output is read; the stream is closed and the
            // process destroyed in finally on both success and failure.
            p.waitFor();
            return readStream(in);
        } catch (Exception e) {
            return null;
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e2) {
                }
            }
            if (null != p) {
                p.destroy();
            }
        }
    }

    /**
     * 上报当前 uid 对应的名称。
     */
    public static void reportDeviceId(DeviceIdCallback callback) {
        try {
            String appName = getAppUidString();
            // The callback fires only when the name is non-empty and the second command's output
            // splits into at least one piece; only the name is passed on, not the output.
            if (TextUtils.isEmpty(appName)) {
                return;
            }
            String output = runCommand(StringDecryptor.decode(new byte[]{}, 178));
            if (TextUtils.isEmpty(output)) {
                return;
            }
            String[] parts = output.split(ByteDecoderAlt.decode(new byte[]{}, 153));
            // split returns an empty array only when the output consists entirely of delimiter
            // matches, because trailing empty strings are dropped.
            if (parts.length <= 0) {
                return;
            }
            callback.onDeviceId(appName);
        } catch (Exception e) {
        }
    }

    /**
     * 上报当前 uid 对应的名称（使用另一条命令校验输出）。
     */
    private static void reportUidId(DeviceIdCallback callback) {
        try {
            String appName = getAppUidString();
            if (TextUtils.isEmpty(appName)) {
                return;
            }

            String idOutput = runCommand(ByteDecoderAlt.decode(new byte[]{}, 130));

            if (TextUtils.isEmpty(idOutput)) {
                return;
            }

            String[] parts = idOutput.split(ByteDecoderAlt.decode(new byte[]{}, 79));
            if (parts.length <= 0) {
                return;
            }

            callback.onDeviceId(appName);
        } catch (Exception e) {
        }
    }

    /**
     * True only for a non-empty string in which every character is a Unicode digit;
     * Integer.valueOf accepts the same characters.
     */
    private static boolean isNumeric(String input) {
        if (input == null || input.length() == 0) {
            return false;
        }
        for (int i = 0; i < input.length(); i++) {
            if (!Character.isDigit(input.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
