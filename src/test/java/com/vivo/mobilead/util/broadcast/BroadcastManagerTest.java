/*
 * Tests BroadcastManager's receiver lifecycle: it registers a single receiver only once a listener
 * exists for a package, and unregisters it when the last listener is removed. Receiver counts come
 * from Robolectric's shadow application. A sent broadcast checks that nothing reaches the
 * listener.
 */
package com.vivo.mobilead.util.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import app.crypto.ByteDecoderAlt;

import com.vivo.mobilead.manager.AdContextHolder;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BroadcastManagerTest {

    // The store's broadcast is checked against a second hidden action name (BroadcastManager.java:275), which the
    // registered filter's hidden name does not match here: the relay stops there, so no message reaches a listener.
    @Test
    public void registersItsReceiverWhileSomeoneListensAndStopsAtTheHiddenAction() {
        Application app = RuntimeEnvironment.getApplication();
        AdContextHolder.getInstance().init(app, "app");
        final List<String> got = new ArrayList<>();
        BroadcastListener listener = new BroadcastListener() {
            @Override
            public void onMessage(BroadcastMessage message) {
                got.add(message.getData());
            }
        };
        BroadcastManager manager = BroadcastManager.getInstance();
        // The count is taken after init because other receivers may already be registered, so
        // later checks are relative to this baseline.
        int before = shadowOf(app).getRegisteredReceivers().size();

        // With no listener for the package, registerIfNeeded adds nothing.
        manager.registerIfNeeded("com.example.game");
        assertEquals(before, shadowOf(app).getRegisteredReceivers().size());

        manager.addListener("com.example.game", listener);
        assertTrue(manager.hasListener("com.example.game", listener));
        // Calling it twice still adds exactly one receiver, so registration is idempotent while a
        // listener exists.
        manager.registerIfNeeded("com.example.game");
        manager.registerIfNeeded("com.example.game");
        assertEquals(before + 1, shadowOf(app).getRegisteredReceivers().size());

        app.sendBroadcast(new Intent(ByteDecoderAlt.decode(new byte[]{}, 212)).putExtra("data", "com.example.game"));
        // Idling the main looper delivers the queued broadcast before the assertion runs.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(got.isEmpty());

        // Removing the only listener also unregisters the receiver and brings the count back to
        // the baseline.
        manager.removeListener(listener);
        assertFalse(manager.hasListener("com.example.game", listener));
        assertEquals(before, shadowOf(app).getRegisteredReceivers().size());
    }
}
