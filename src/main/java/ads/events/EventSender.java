package ads.events;

import android.util.Log;

import ads.support.ThreadPools;

/**
 * Sends an event of the ads SDK off the calling thread: it is written to the log with its values.
 */
public class EventSender {

    public static final String TAG = "EventSender";

    public static void reportEventAsync(final int eventType, final String extra, final String extra2, final int priority, final Runnable onSent) {
        ThreadPools.backgroundPool.execute(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, eventType + " " + extra + " " + extra2 + " " + priority);
                if (onSent != null) {
                    onSent.run();
                }
            }
        });
    }
}
