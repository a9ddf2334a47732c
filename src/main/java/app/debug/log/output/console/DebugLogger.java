package app.debug.log.output.console;

import com.vivo.mobilead.util.Logger;

/**
 * The ad library's debug log under the name AdReport uses.
 */
public class DebugLogger {

    public static void log(String tag, String msg) {
        Logger.logDebug(tag, msg);
    }
}
