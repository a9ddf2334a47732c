package app.log;

import com.vivo.mobilead.util.Logger;

/**
 * The ad library's log under the name its device-id classes use.
 */
public class LogUtil {

    public static void debug(String tag, String msg) {
        Logger.logDebug(tag, msg);
    }

    public static void error(String tag, String msg) {
        Logger.logError(tag, msg);
    }
}
