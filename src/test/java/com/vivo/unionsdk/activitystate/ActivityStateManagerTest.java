/*
 * Checks that a listener added after the state is set to 7 is replayed states 1, 2 and 3 in that
 * order. The manager is a shared singleton, so the finally block removes the listener and puts
 * back the earlier state for other tests.
 */
package com.vivo.unionsdk.activitystate;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityStateManagerTest {

    @Test
    public void aListenerAddedWhileTheGameIsInTheBackgroundLearnsItIsInitialisedAndRunning() {
        ActivityStateManager manager = ActivityStateManager.getInstance();
        int before = manager.getState();
        List<Integer> states = new ArrayList<>();
        ActivityStateListener listener = states::add;
        manager.setState(7); // the main activity has stopped
        try {
            manager.addListener(listener);
            assertEquals(Arrays.asList(1, 2, 3), states);
        } finally {
            manager.removeListener(listener);
            manager.setState(before);
        }
    }
}
