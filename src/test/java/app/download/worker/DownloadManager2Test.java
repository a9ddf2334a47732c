/*
 * Checks that constructing DownloadManager2 registers it with the default EventBus and that a
 * posted DownloadRecord reaches it. The test itself subscribes to SubscriberExceptionEvent, which
 * EventBus posts when a subscriber throws, and keeps the throwable for the assertion.
 */
package app.download.worker;

import static org.junit.Assert.assertTrue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadManager2Test {

    private Throwable failure;

    @Subscribe
    public void onFailure(SubscriberExceptionEvent event) {
        // Stores the exception a subscriber threw during delivery.
        failure = event.throwable;
    }

    @Test
    public void constructorRegistersForDownloadRecords() {
        DownloadManager2 manager = new DownloadManager2(RuntimeEnvironment.getApplication());
        EventBus bus = EventBus.getDefault();
        assertTrue(bus.isRegistered(manager));
        bus.register(this);
        try {
            // The record reaches onMessageEvent, whose body is native.
            bus.post(new DownloadRecord(1L, 2, "done"));
            assertTrue(failure instanceof UnsatisfiedLinkError);
        } finally {
            bus.unregister(this);
            // The manager is unregistered too, since the default bus is shared across the process
            // and would otherwise keep it for later tests.
            bus.unregister(manager);
        }
    }
}
