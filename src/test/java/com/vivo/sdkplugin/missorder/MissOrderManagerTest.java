/*
 * Tests how MissOrderManager matches order ids against its set of pending ids, including empty and
 * null input and a later set that replaces the earlier one.
 */
package com.vivo.sdkplugin.missorder;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MissOrderManagerTest {

    @Test
    public void matchesCompletedOrdersAgainstTheMissedOnes() {
        // The order callback does nothing here, since only matching is checked.
        MissOrderManager manager = new MissOrderManager(RuntimeEnvironment.getApplication(), orders -> { });
        assertFalse(manager.containsAnyOrderId(Arrays.asList("t1")));
        manager.setPendingOrderIds(Arrays.asList("t1", "t2"));
        // One shared id, "t2", is enough for a match.
        assertTrue(manager.containsAnyOrderId(Arrays.asList("t9", "t2")));
        assertFalse(manager.containsAnyOrderId(Arrays.asList("t3")));
        // Empty and null lists never match.
        assertFalse(manager.containsAnyOrderId(Collections.emptyList()));
        assertFalse(manager.containsAnyOrderId(null));
        // a new query result replaces the missed orders
        manager.setPendingOrderIds(Arrays.asList("t3"));
        // After the new set, "t1" no longer matches, so the set replaces the earlier one instead
        // of adding to it.
        assertFalse(manager.containsAnyOrderId(Arrays.asList("t1")));
        assertTrue(manager.containsAnyOrderId(Arrays.asList("t3")));
    }
}
