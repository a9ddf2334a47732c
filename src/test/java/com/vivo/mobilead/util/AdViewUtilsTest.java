/*
 * Checks AdViewUtils.isViewVisibleEnough against 50 for a 200x200 view inside a 400x400 parent,
 * first in place and then after scrolling the parent past the view.
 */
package com.vivo.mobilead.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdViewUtilsTest {

    @Test
    public void aViewScrolledOutOfItsParentIsNotVisibleEnough() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View ad = new View(activity);
        root.addView(ad, new FrameLayout.LayoutParams(200, 200));
        activity.setContentView(root);
        // Measuring and laying out by hand gives the views real bounds, so the visibility check
        // sees the full 200x200 inside the parent.
        root.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 400, 400);
        assertTrue(AdViewUtils.isViewVisibleEnough(ad, 50));

        // Scrolling the parent's content down 1000 pixels leaves none of the 200-pixel view inside
        // the 400-pixel parent.
        root.scrollTo(0, 1000);
        assertFalse(AdViewUtils.isViewVisibleEnough(ad, 50));
    }
}
