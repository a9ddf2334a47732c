/*
 * Tests ViewUtils helpers on a TextView inside a FrameLayout: the hierarchy description, the
 * lowest alpha along the view and its parents as a percentage, and the effective visibility.
 */
package com.vivo.mobilead.util.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewUtilsTest {

    @Test
    public void describesAPlainViewAndItsContainers() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        TextView text = new TextView(activity);
        root.addView(text);
        activity.setContentView(root);

        String description = ViewUtils.describeHierarchy(text);
        // The description starts with the view's own class name and includes its parent
        // container's.
        assertTrue(description, description.startsWith("TextView") && description.contains("FrameLayout"));
        // Full opacity everywhere gives 100 percent.
        assertEquals(100, ViewUtils.getMinAlphaPercent(text));
        assertEquals(View.VISIBLE, ViewUtils.getEffectiveVisibility(text));

        root.setAlpha(0.5f);
        // The parent's alpha of 0.5 lowers the result to 50, so the minimum is taken over the
        // ancestors as well.
        assertEquals(50, ViewUtils.getMinAlphaPercent(text));
    }
}
