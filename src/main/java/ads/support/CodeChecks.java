/*
 * Null-safe predicates that compare an AdRequest's two codes with fixed values, plus isTimedOut,
 * which reports whether a monotonic-clock timestamp lies in the past and logs the elapsed gap.
 */
package ads.support;

import android.os.SystemClock;

import app.crypto.ByteDecoderAlt;

import sdk.ads.core.common.base.request.AdRequest;
import sdk.log.AdLog;

import java.util.concurrent.ConcurrentHashMap;

public class CodeChecks {
    static {
        new ConcurrentHashMap<>();
    }

    /**
     * A null request yields false rather than throwing, and so does checkSecondCode.
     */
    public static boolean checkFirstCode(AdRequest adRequest) {
        if (adRequest == null) {
            return false;
        }
        return isCode46(adRequest.getFirstCode());
    }

    public static boolean checkSecondCode(AdRequest adRequest) {
        if (adRequest == null) {
            return false;
        }
        return isCode3(adRequest.getSecondCode());
    }

    public static boolean isCode46(int code) {
        return code == 46;
    }

    public static boolean isCode3(int code) {
        return code == 3;
    }

    public static int getVersion() {
        return 1;
    }

    /**
     * The timestamp must come from SystemClock.elapsedRealtime, not wall time; zero, negative or
     * future values return false, and any positive past value returns true, with no threshold.
     * Example: 3,725,000 ms elapsed gives 1 hour, 62 % 60 = 2 minutes and 3725 % 60 = 5 seconds in
     * the log.
     */
    public static boolean isTimedOut(long timestamp) {
        long elapsed = SystemClock.elapsedRealtime();
        if (elapsed <= timestamp || timestamp <= 0) {
            return false;
        }
        long currentTime = elapsed - timestamp;
        long hours = currentTime / 3600000;
        long minutes = (currentTime / 60000) % 60;
        long seconds = (currentTime / 1000) % 60;
        AdLog.log(String.format(ByteDecoderAlt.decode(new byte[]{}, 141), Long.valueOf(elapsed), Long.valueOf(timestamp), Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)));
        return true;
    }
}
