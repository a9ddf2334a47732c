package com.vivo.mobilead.unified.base.view.appcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;

import com.vivo.ad.model.AdItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CardViewsTest {

    private static void assertStopsAtHiddenColour(Runnable build) {
        try {
            build.run();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().contains("color"));
            return;
        }
        throw new AssertionError("view built past its hidden colour");
    }

    @Test
    public void feedAndAppCardsStopAtTheirHiddenColours() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the app name colour of the feed card (FeedAdCardView.java:108) and the description colour of
        // the app card (AppCardView.java:154) are hidden strings
        assertStopsAtHiddenColour(new Runnable() {
            @Override
            public void run() {
                new FeedAdCardView(activity);
            }
        });
        assertStopsAtHiddenColour(new Runnable() {
            @Override
            public void run() {
                new AppCardView(activity);
            }
        });
        // a dialog ad paints its black ground, then builds its app card panel, which stops there too
        final DialogAdView dialogAd = new DialogAdView(activity);
        assertStopsAtHiddenColour(new Runnable() {
            @Override
            public void run() {
                dialogAd.loadAd(new AdItem(), null, null, 0, 0, false);
            }
        });
        assertEquals(0xFF000000, ((ColorDrawable) dialogAd.getBackground()).getColor());
    }
}
