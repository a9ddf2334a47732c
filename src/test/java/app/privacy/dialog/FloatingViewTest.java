/*
 * Drives FloatingView's touch handling directly, with synthetic MotionEvents on its logo view. A
 * press dims the logo to half alpha, and the release restores full alpha. A short move followed by
 * a release still counts as one click passed to the listener. The test then checks that show
 * throws.
 */
package app.privacy.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FloatingViewTest {

    /**
     * Builds an event whose down time and event time are both now, with no meta state.
     */
    private static MotionEvent touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    @Test
    public void tapClicksAndShowStopsAtTheWindowLookup() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        FloatingView floating = new FloatingView(act, android.R.layout.activity_list_item, android.R.id.icon);
        // An array so the lambda can change the count.
        int[] clicks = {0};
        floating.setOnClickListener(v -> clicks[0]++);
        ImageView logo = floating.getmImageView();

        floating.onTouch(logo, touch(MotionEvent.ACTION_DOWN, 50, 50));
        assertEquals(0.5f, logo.getAlpha(), 0f);
        // A move of 5 and 2 pixels still ends in a click, as the count below shows.
        floating.onTouch(logo, touch(MotionEvent.ACTION_MOVE, 55, 52));
        floating.onTouch(logo, touch(MotionEvent.ACTION_UP, 55, 52));
        assertEquals(1f, logo.getAlpha(), 0f);
        assertEquals(1, clicks[0]);

        // The window service is looked up by a hidden name (FloatingView.java:33): show stops there.
        assertThrows(NullPointerException.class, () -> floating.show(0, 0));
    }
}
