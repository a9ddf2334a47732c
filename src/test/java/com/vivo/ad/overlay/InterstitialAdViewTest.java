/*
 * Builds InterstitialAdView through a minimal subclass and checks its layout. It covers the child
 * order in contentLayout, where the ad mark dialog is attached, which close button shows for style
 * 0 in each orientation, and that both close buttons call the close listener. A second test puts a
 * background animation in DiskCache and fills the ad item's badge fields by reflection. It then
 * checks that the animation view becomes the first child of the root layout.
 */
package com.vivo.ad.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vivo.ad.list.AdDialog;
import com.vivo.ad.model.AdBadge;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.view.LottieView;
import com.vivo.mobilead.io.DiskCache;
import com.vivo.mobilead.unified.base.view.adclick.InterstitialTouchView;

import java.io.ByteArrayInputStream;
import java.io.FileWriter;
import java.io.Writer;
import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdViewTest {

    /** The smallest interstitial: its ad area is a touch view, its extra line one text. */
    static class PlainInterstitial extends InterstitialAdView {
        /**
         * Only the context, ad item, config and position are supplied. The base constructor runs
         * the two hooks below, since their views are already in place right after construction.
         */
        PlainInterstitial(Context context, AdItem adItem) {
            super(context, adItem, null, new InterstitialAdConfig(), "pos", null, null, 0);
        }

        @Override
        public void initAdViews() {
            // The touch view becomes containerView, to which the AdDialog is later attached.
            containerView = new InterstitialTouchView(getContext());
            contentLayout.addView(containerView);
        }

        @Override
        public void initExtraViews() {
            // extraTextView must be set here; the test expects it at index 1 of contentLayout.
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
        // The ad mark is an AdDialog placed inside the ad area.
        assertTrue(view.adDialog instanceof AdDialog);
        assertSame(view.containerView, view.adDialog.getParent());
        // A freshly built view reports VISIBLE.
        assertEquals(View.VISIBLE, view.getViewVisible());

        // portrait, style 0: the centre close shows and the corner one hides
        view.setInterstitialStyle(0);
        assertEquals(View.VISIBLE, view.centerCloseButton.getVisibility());
        assertEquals(View.GONE, view.contentLayout.getChildAt(0).getVisibility());

        // landscape, style 0: the corner close takes over
        RuntimeEnvironment.setQualifiers("+land");
        // The same style gives a different result after the qualifier change, so
        // setInterstitialStyle reads the current orientation on each call.
        view.setInterstitialStyle(0);
        assertEquals(View.GONE, view.centerCloseButton.getVisibility());
        assertEquals(View.VISIBLE, view.contentLayout.getChildAt(0).getVisibility());

        // An array so the anonymous listener can change the count.
        final int[] closed = {0};
        view.setOnCloseListener(new InterstitialAdView.OnCloseClickListener() {
            @Override
            public void onClose() {
                closed[0]++;
            }
        });
        // Both close buttons reach the same listener, one call each, giving 2.
        view.centerCloseButton.performClick();
        view.contentLayout.getChildAt(0).performClick();
        assertEquals(2, closed[0]);
    }

    // the badge's keys in the answer are hidden text, so its fields are set as the parser would leave them
    private static void set(Object target, String name, Object value) throws Exception {
        // getDeclaredField looks only at the object's own class, so the field must be declared
        // there, not inherited.
        Field field = target.getClass().getDeclaredField(name);
        // Lifts private access so the field can be written.
        field.setAccessible(true);
        field.set(target, value);
    }

    @Test
    public void cachedBackgroundAnimationSitsBehindTheAd() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String animation = "https://ad.example/bg.json";
        // Minimal animation JSON: one empty layer.
        String layers = "{\"layers\":[{}]}";
        // initCaches prepares the cache before anything is saved.
        DiskCache.getInstance().initCaches(context);
        DiskCache.getInstance().saveToSubCache(animation, new ByteArrayInputStream(layers.getBytes()));
        // Writes the JSON to the path getSubPath gives, so that path holds the layers text
        // whatever form saveToSubCache stored.
        try (Writer out = new FileWriter(DiskCache.getInstance().getSubPath(context, animation))) {
            out.write(layers);
        }
        // A badge with status 1 and the cached animation address, chained into the ad item through
        // AdConfig's videoInfo and AdItem's adDetail.
        AdBadge badge = new AdBadge(new JSONObject());
        set(badge, "status", 1);
        set(badge, "animationUrl", animation);
        AdConfig config = new AdConfig(new JSONObject(), 0, false);
        set(config, "videoInfo", badge);
        AdItem adItem = new AdItem();
        set(adItem, "adDetail", config);

        PlainInterstitial view = new PlainInterstitial(context, adItem);
        // The animation view is inserted at index 0, beneath the ad's other content.
        assertTrue(view.rootLayout.getChildAt(0) instanceof LottieView);
    }
}
