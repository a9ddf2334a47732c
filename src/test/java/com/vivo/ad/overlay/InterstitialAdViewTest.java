package com.vivo.ad.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vivo.ad.list.AdDialog;
import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.unified.base.view.adclick.InterstitialTouchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdViewTest {

    /** The smallest interstitial: its ad area is a touch view, its extra line one text. */
    static class PlainInterstitial extends InterstitialAdView {
        PlainInterstitial(Context context, AdItem adItem) {
            super(context, adItem, null, new InterstitialAdConfig(), "pos", null, null, 0);
        }

        @Override
        public void initAdViews() {
            containerView = new InterstitialTouchView(getContext());
            contentLayout.addView(containerView);
        }

        @Override
        public void initExtraViews() {
            extraTextView = new TextView(getContext());
            contentLayout.addView(extraTextView);
        }
    }

    @Test
    public void rendersAnAdItemAndPlacesAndHandsOnItsClose() {
        AdItem adItem = new AdItem();
        PlainInterstitial view = new PlainInterstitial(RuntimeEnvironment.getApplication(), adItem);

        // corner close, extra line, centre close, then the ad area carrying the "Ad" mark
        assertEquals(4, view.contentLayout.getChildCount());
        assertSame(view.extraTextView, view.contentLayout.getChildAt(1));
        assertSame(view.centerCloseButton, view.contentLayout.getChildAt(2));
        assertSame(view.containerView, view.contentLayout.getChildAt(3));
        assertTrue(view.adDialog instanceof AdDialog);
        assertSame(view.containerView, view.adDialog.getParent());
        assertEquals(View.VISIBLE, view.getViewVisible());

        // portrait, style 0: the centre close shows and the corner one hides
        view.setInterstitialStyle(0);
        assertEquals(View.VISIBLE, view.centerCloseButton.getVisibility());
        assertEquals(View.GONE, view.contentLayout.getChildAt(0).getVisibility());

        // landscape, style 0: the corner close takes over
        RuntimeEnvironment.setQualifiers("+land");
        view.setInterstitialStyle(0);
        assertEquals(View.GONE, view.centerCloseButton.getVisibility());
        assertEquals(View.VISIBLE, view.contentLayout.getChildAt(0).getVisibility());

        final int[] closed = {0};
        view.setOnCloseListener(new InterstitialAdView.OnCloseClickListener() {
            @Override
            public void onClose() {
                closed[0]++;
            }
        });
        view.centerCloseButton.performClick();
        view.contentLayout.getChildAt(0).performClick();
        assertEquals(2, closed[0]);
    }
}
