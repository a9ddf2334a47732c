/*
 * Checks that setDefaultBackground leaves no background on a view that has never been measured or
 * laid out, given material built from an empty JSON object.
 */
package com.vivo.mobilead.util;

import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import com.vivo.ad.model.MaterialMeta;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdDecorationUtilsTest {

    @Test
    public void theDefaultBackgroundOfAViewNotYetLaidOutIsSkipped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Never added to a parent or laid out, so its width and height are still zero.
        View view = new View(activity);
        AdDecorationUtils.setDefaultBackground(activity, new MaterialMeta(new JSONObject()), view);
        assertNull(view.getBackground());
    }
}
