/*
 * Decides whether the current app is in the foreground by asking several sources in turn and
 * falling back whenever one cannot answer. isAppInForeground first checks the top running task on
 * releases before Lollipop. It then reads a per-process file through readFile, parsed by
 * isPidValid or isAllowed depending on whether a decoded path exists. Finally it scans the running
 * process list. Helpers signal "cannot tell" by throwing, which the dispatcher catches to try the
 * next source, and the static block registers a decoded settings key with value 1 at class load.
 */
package ads.support;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import sdk.ads.core.common.base.config.AppContextHolder;
import sdk.ads.core.common.base.text.Encodings;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class ConnectivityChecker {
    // Reads the whole file, joining the lines with a decoded separator.
    public static String readFile(String filePath) throws IOException {
        BufferedReader reader = null;
        try {
            StringBuilder stringBuilder = new StringBuilder();
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(filePath), Encodings.WEB_VIEW_ENCODING));
            String line = reader.readLine();
            // The separator starts empty and is set only after the first line, so nothing precedes
            // the first line: lines "a" and "b" give "a" + separator + "b", and an empty file
            // gives "".
            String separator = "";
            while (line != null) {
                stringBuilder.append(separator).append(line);
                line = reader.readLine();
                separator = StringDecryptor.decrypt2(new byte[]{}, 27);
            }
            return stringBuilder.toString();
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
    }

    /**
     * Throws IllegalStateException for a null context or an empty task list so the caller can fall
     * through; returns true only when the top activity of the single requested task belongs to
     * this package.
     */
    public static boolean isTopActivity(Context context) throws IllegalStateException {
        if (context == null) {
            throw new IllegalStateException(StringDecryptor.decrypt2(new byte[]{}, 42));
        }
        ActivityManager am = (ActivityManager) context.getSystemService(ByteDecoderAlt.decode(new byte[]{}, 37));
        String pkgName = context.getPackageName();
        List<ActivityManager.RunningTaskInfo> taskInfos = am.getRunningTasks(1);
        if (taskInfos == null || taskInfos.isEmpty()) {
            throw new IllegalStateException(ByteDecoderAlt.decode(new byte[]{}, 13));
        } else if (taskInfos.get(0).topActivity != null && pkgName.equals(taskInfos.get(0).topActivity.getPackageName())) {
            return true;
        } else {
            return false;
        }
    }

    static {
        AppContextHolder.getInstance().getSettings().put(ByteDecoderAlt.decode(new byte[]{}, 62), 1);
    }

    /**
     * Returns true only for a running process with IMPORTANCE_FOREGROUND whose name equals the
     * package name; a null context or a null or empty process list gives false.
     */
    public static boolean isProcessForeground(Context context) {
        if (context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(StringDecryptor.decrypt2(new byte[]{}, 211));
            List<ActivityManager.RunningAppProcessInfo> taskInfos = am.getRunningAppProcesses();
            if (taskInfos != null && !taskInfos.isEmpty()) {
                String pkgName = context.getPackageName();
                for (ActivityManager.RunningAppProcessInfo info : taskInfos) {
                    if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && pkgName.equals(info.processName)) {
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    public static boolean isAppInForeground(Context context) {
        int pid = android.os.Process.myPid();
        // The top-task check runs only below Lollipop, and its true or false is returned directly;
        // any exception is logged and the next source is tried.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            try {
                return isTopActivity(context);
            } catch (SecurityException e) {
                DebugLog.logArgs(ByteDecoderAlt.decode(new byte[]{}, 171));
            } catch (Exception e2) {
                DebugLog.logThrowable(e2.getMessage(), e2);
            }
        }
        // The existence of the decoded path chooses which parser reads the per-pid file; an
        // IOException from either falls through to the process-list scan.
        if (new File(StringDecryptor.decrypt2(new byte[]{}, 198)).exists()) {
            try {
                return isPidValid(pid);
            } catch (IOException e3) {
                DebugLog.logArgs(StringDecryptor.decrypt2(new byte[]{}, 8));
            }
        } else {
            try {
                return isAllowed(pid);
            } catch (IOException e5) {
                DebugLog.logArgs(ByteDecoderAlt.decode(new byte[]{}, 123));
            }
        }
        // Reached only when the earlier sources threw, so this scan is the last resort.
        return isProcessForeground(context);
    }

    /**
     * Formats the pid into a decoded path pattern and reads that file. Empty content throws
     * IOException so the caller falls back; content containing either of two decoded markers gives
     * false, and anything else gives true.
     */
    public static boolean isPidValid(int pid) throws IOException {
        String content = readFile(String.format(StringDecryptor.decrypt2(new byte[]{}, 17), Integer.valueOf(pid)));
        DebugLog.logFormat(ByteDecoderAlt.decode(new byte[]{}, 98), ByteDecoderAlt.decode(new byte[]{}, 103), content);
        if (TextUtils.isEmpty(content)) {
            throw new IOException(ByteDecoderAlt.decode(new byte[]{}, 117));
        } else if (content.contains(ByteDecoderAlt.decode(new byte[]{}, 246)) || content.contains(StringDecryptor.decrypt2(new byte[]{}, 193))) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean isAllowed(int pid) throws IOException {
        String content = readFile(String.format(StringDecryptor.decrypt2(new byte[]{}, 164), Integer.valueOf(pid)));
        DebugLog.logFormat(ByteDecoderAlt.decode(new byte[]{}, 225), StringDecryptor.decrypt2(new byte[]{}, 90), content);
        if (TextUtils.isEmpty(content)) {
            throw new IOException(StringDecryptor.decrypt2(new byte[]{}, 16));
        }
        // Content that splits into 40 or fewer fields throws IOException; otherwise field index 40
        // decides the result, so with 41 fields a last field of "0" gives true and "5" gives
        // false. A non-numeric field makes parseInt throw NumberFormatException, which
        // isAppInForeground does not catch.
        String[] infos = content.split(ByteDecoderAlt.decode(new byte[]{}, 78));
        if (infos == null || infos.length <= 40) {
            throw new IOException(ByteDecoderAlt.decode(new byte[]{}, 141));
        } else if (Integer.parseInt(infos[40]) == 0) {
            return true;
        } else {
            return false;
        }
    }
}
