/*
 * Launches GameActivity through Robolectric and expects an UnsatisfiedLinkError whose stack trace
 * includes GameActivity.onCreate, which ties the failure to that method rather than to earlier
 * setup.
 */
package com.game;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameActivityStartTest {

    @Test
    public void launchEndsInNativeOnCreate() {
        UnsatisfiedLinkError error = assertThrows(UnsatisfiedLinkError.class,
                () -> Robolectric.buildActivity(GameActivity.class).setup());
        boolean inOnCreate = false;
        // Any frame in GameActivity.onCreate sets the flag, and |= keeps it set once found.
        for (StackTraceElement frame : error.getStackTrace()) {
            inOnCreate |= frame.getClassName().equals(GameActivity.class.getName())
                    && frame.getMethodName().equals("onCreate");
        }
        assertTrue(inOnCreate);
    }
}
