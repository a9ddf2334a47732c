/*
 * Drives the SDK's clickable ad views with synthetic touches and clicks, and checks what reaches a
 * WidgetClickListener. setUp gives each test a fresh activity whose content is an empty
 * FrameLayout. tap adds the view under test to it, lays it out and sends it a down/up pair. The
 * listener stores the view and AdClickParams it receives in two fields, which the assertions then
 * read.
 */
package com.vivo.mobilead.unified.base.view.adclick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.model.AdClickParams;
import com.vivo.mobilead.model.ApiConstants;
import com.vivo.mobilead.unified.base.callback.WidgetClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClickCaptureTest {

    private Activity activity;
    private FrameLayout root;
    private View clickedView;
    private AdClickParams clickParams;
    /**
     * Keeps only the latest click, so each assertion reads what the most recent tap or
     * performClick left.
     */
    private final WidgetClickListener listener = new WidgetClickListener() {
        @Override
        public void onWidgetClick(View view, AdClickParams adParams) {
            clickedView = view;
            clickParams = adParams;
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new FrameLayout(activity);
        activity.setContentView(root);
    }

    /**
     * Layout runs before the events so the view already has its 200 by 200 bounds around the
     * point. The events go straight to the view, not through the root, so x and y are view-local.
     */
    private void tap(View view, float x, float y) {
        root.addView(view, new FrameLayout.LayoutParams(200, 200));
        root.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 400, 400);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart and sharing the same downTime, form one
        // tap.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        // Idling the main looper runs anything the view posted there, such as the click queued by
        // the up event, before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tapHandsCoordinatesAndClickStyleToListener() {
        TouchTrackingClickView view = new TouchTrackingClickView(activity);
        view.setOnADWidgetClickListener(listener);
        tap(view, 30, 40);

        assertSame(view, clickedView);
        // The tap at (30, 40) comes back as the integers 30 and 40, so the listener sees
        // view-relative coordinates.
        assertEquals(30, clickParams.localX);
        assertEquals(40, clickParams.localY);
        assertTrue(clickParams.isTouch);
        assertSame(ApiConstants.AdSlotKey.DEFAULT, clickParams.extraParam);
        assertSame(view, clickParams.view);
        // the view tracks its own touch, which the click carries on
        assertEquals(1, clickParams.touchable);
    }

    @Test
    public void clickStyleAndJumpFollowTheViewMarker() {
        ConditionalClickView marked = new ConditionalClickView(activity);
        marked.setOnADWidgetClickListener(listener);
        tap(marked, 5, 6);
        // The values a ConditionalClickView reports are pinned here: area 9, a jump, and a
        // widthScale of exactly -1.
        assertEquals(9, clickParams.area);
        assertTrue(clickParams.jump);
        assertEquals(-1.0, clickParams.widthScale, 0.0);

        // Cleared so the null check below proves that the tap without a listener set nothing.
        clickParams = null;
        PlainClickView plain = new PlainClickView(activity);
        tap(plain, 7, 8);
        // no listener set: the click goes nowhere
        assertNull(clickParams);
        plain.setOnADWidgetClickListener(listener);
        // A performClick with no touch still reaches the listener and is flagged as not a touch.
        // It also carries x = 7 from the earlier tap, so the view keeps its last touch point
        // across clicks.
        plain.performClick();
        assertFalse(clickParams.isTouch);
        assertEquals(7, clickParams.localX);
    }
}
