package sdk.ads.core.common.base.event;

import android.util.Log;

/**
 * Sends an event of the SDK: it is written to the log with its values and the callback, when
 * there is one, is told.
 */
public class EventSender {

    public static final String TAG = "EventSender";

    public static void send(int eventId, String extra, Integer code, Integer subCode, EventCallback callback) {
        Log.i(TAG, eventId + " " + extra + " " + code + " " + subCode);
        if (callback != null) {
            callback.onSent(eventId);
        }
    }
}
