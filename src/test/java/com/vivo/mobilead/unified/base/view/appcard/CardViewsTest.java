/*
 * Builds the app-card views under Robolectric and checks how far their construction and loading
 * get. assertStopsAtHiddenColour runs a build step and passes only if that step throws an
 * IllegalArgumentException whose message mentions colour. The second test also checks that loading
 * a dialog card leaves a black background. It then checks that the button listener of both the
 * dialog and banner cards forwards clicks to the card's AppCardListener.
 */
package com.vivo.mobilead.unified.base.view.appcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.model.AdClickParams;
import com.vivo.mobilead.unified.base.callback.WidgetClickListener;
import com.vivo.mobilead.unified.base.view.adclick.AdRootClickView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CardViewsTest {

    /**
     * Any other exception escapes and fails the test as an error. An IllegalArgumentException
     * without "color" in its message fails the assertTrue.
     */
    private static void assertStopsAtHiddenColour(Runnable build) {
        try {
            build.run();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().contains("color"));
            return;
        }
        // Reached only when the build step returned normally, which the helper treats as a
        // failure.
        throw new AssertionError("view built past its hidden colour");
    }

    @Test
    public void feedAndAppCardsStopAtTheirHiddenColours() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the app name colour of the feed card (FeedAdCardView.java:108) and the description colour of
        // the app card (AppCardView.java:154) are hidden strings; so are the ending card's score colour
        // (EndingCardView.java:230) and the ad list's row colour (AdItemAdapter.java:132)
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
    }

    @Test
    public void aTapOnTheDialogAndBannerButtonsReachesTheCardsListeners() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each entry names the callback and the click area, so the final string shows both which
        // method ran and which area it was given.
        final List<String> clicks = new ArrayList<>();
        BaseAppCardView.AppCardListener cardListener = new BaseAppCardView.AppCardListener() {
            @Override
            public void onButtonClick(AdClickParams params, int clickArea) {
                clicks.add("button " + clickArea);
            }

            @Override
            public void onBackgroundClick(AdClickParams params, int clickArea) {
                clicks.add("ground " + clickArea);
            }
        };
        DialogAdView dialogAd = new DialogAdView(activity);
        SuperBannerAdView bannerAd = new SuperBannerAdView(activity);
        // dialogListener is assigned only after loadAd has thrown. For the clicks below to reach
        // cardListener, the card's button listener must read dialogListener at click time, not
        // capture it during loading.
        for (final BaseAppCardView card : new BaseAppCardView[]{dialogAd, bannerAd}) {
            // loading keeps the ad, then builds the card's app panel, which stops at its hidden colour
            assertStopsAtHiddenColour(new Runnable() {
                @Override
                public void run() {
                    card.loadAd(new AdItem(), null, null, 0, 0, false);
                }
            });
            card.dialogListener = cardListener;
        }
        // 0xFF000000 is opaque black. Because it is already set after the failed load, the dialog
        // card sets its background before the panel build throws.
        assertEquals(0xFF000000, ((ColorDrawable) dialogAd.getBackground()).getColor());
        // the panel's button is an AdRootClickView holding the card's listener (AppCardView.setBtnClick)
        for (WidgetClickListener listener : new WidgetClickListener[]{dialogAd.btnClickListener, bannerAd.btnClickListener}) {
            // A fresh AdRootClickView stands in for the panel's own button, so the card's
            // btnClickListener is exercised directly through performClick.
            AdRootClickView button = new AdRootClickView(activity);
            button.setOnAWClickListener(listener);
            button.performClick();
        }
        // Exactly two clicks, one per card, both through onButtonClick with area 0. A background
        // click would have shown up as "ground".
        assertEquals("[button 0, button 0]", clicks.toString());
    }
}
