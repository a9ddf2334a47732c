package com.vivo.ad.endingcard;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EndingCardViewTest {

    @Test
    public void buildingTheCardStopsAtItsHiddenScoreColour() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the icon and title are laid out first; the score text colour is a hidden string
        // (EndingCardView.java:230), which Color.parseColor cannot read
        try {
            new EndingCardView(activity);
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().contains("color"));
            return;
        }
        throw new AssertionError("card built past the hidden colour");
    }
}
