/*
 * Exercises RewardVideoView under Robolectric by calling its playerListener callbacks directly
 * instead of playing any media. One test follows a reward ad from prepare to close and reads the
 * app listener's calls in order. Another feeds progress that stops moving and expects a media
 * error and no reward. The template test builds a small virtual view tree with a video part and a
 * page part for loadAd and onResume to find. The last test checks that the show report reaches the
 * listener on the main thread. Ad fields are filled through JSON keys the library's decoders
 * return, or through reflection.
 */
package com.vivo.mobilead.unified.base.view.appcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.VideoView;

import O0O.oO0OOO0.oO0OOO0.oooOo0.oooOo0.oO0OOO0_2;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdItem;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.IContainer;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.mobilead.model.AdViewHolder;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.nativeview.AdRenderView;
import com.vivo.mobilead.unified.base.template.nativeview.NativeVideoView;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoViewTest {

    @Test
    public void rewardVideoCountsDownVerifiesRewardShowsEndingAndCloses() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The holder has a null VafContext and a plain View instead of a template container; the
        // third test passes a real one.
        RewardVideoView view = new RewardVideoView(activity, new AdViewHolder(null, new View(activity)), 0);
        final List<String> calls = new ArrayList<>();
        // Each callback appends its own name, so the list records both which events fired and in
        // what order.
        view.setRewardVideoAdListener(new UnifiedVivoRewardVideoAdListener() {
            @Override
            public void onAdShow() {
                calls.add("show");
            }

            @Override
            public void onAdClick() {
                calls.add("click");
            }

            @Override
            public void onRewardVerify() {
                calls.add("reward");
            }

            @Override
            public void onAdClose() {
                calls.add("close");
            }
        });
        // the ad's own settings, under the keys AdItem and AdConfig read: the reward after 10 s of play
        JSONObject settings = new JSONObject().put(ByteDecoderAlt.decode(new byte[]{}, 74), 10);
        view.loadAd(new AdItem(new JSONObject().put(StringDecryptor.decrypt(new byte[0], 122), settings)),
                null, "src", 1, 1, false);

        // touches are swallowed until the video is prepared
        assertFalse(view.process(null));
        // Prepare and then start, the order a player reports them. onAdShow has fired by the time
        // onVideoStart returns, as the next assertion shows.
        view.playerListener.onPrepared();
        view.playerListener.onVideoStart();
        assertEquals("[show]", calls.toString());

        // the reward comes at the set time, once; play goes on past the ad's stall checks (every 5th tick)
        for (int second = 1; second <= 12; second++) {
            // Ticks come one second apart against a 60 s duration. Through second 9 the flag is
            // false, and from second 10 on it stays true. Over ticks 10, 11 and 12 the listener's
            // list still gains only one "reward" entry.
            view.playerListener.onProgress(second * 1000L, 60000L);
            assertEquals(second >= 10, view.rewardVerified);
        }
        assertEquals("[show, reward]", calls.toString());

        // the end of play shows the ending card, closing tells the app and finishes the screen
        view.playerListener.onVideoCompletion();
        assertTrue(view.ended);
        // closeAd(false) both reports the close to the listener and finishes the activity, so both
        // effects are checked together.
        view.closeAd(false);
        assertEquals("[show, reward, close]", calls.toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void stalledPlayEndsWithAnErrorAndNoReward() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RewardVideoView view = new RewardVideoView(activity, new AdViewHolder(null, new View(activity)), 0);
        // Only onVideoError records anything; the stall shows up in no other media callback this
        // test reads.
        final List<Integer> errors = new ArrayList<>();
        view.setMediaListener(new MediaListener() {
            @Override
            public void onVideoStart() {
            }

            @Override
            public void onVideoPlay() {
            }

            @Override
            public void onVideoPause() {
            }

            @Override
            public void onVideoCompletion() {
            }

            @Override
            public void onVideoError(VivoAdError error) {
                errors.add(error.getErrorCode());
            }
        });
        // A bare AdItem is enough to reach the stall check.
        view.loadAd(new AdItem(), null, "src", 1, 1, false);
        // every 5th progress tick checks that play moved at least 1 s since the last check
        for (int tick = 1; tick <= 5; tick++) {
            // Ticks at 1 to 5 s. At the fifth tick the position is 5000 ms, well past the 1 s
            // needed, so no error is raised.
            view.playerListener.onProgress(tick * 1000L, 60000L);
        }
        assertTrue(errors.isEmpty());
        for (int tick = 0; tick < 5; tick++) {
            // Five more ticks, all at 5500 ms. At the next fifth tick the position has moved only
            // 500 ms since 5000, under the 1 s needed, so a single error with code 40221 is
            // reported.
            view.playerListener.onProgress(5500L, 60000L);
        }
        assertEquals("[40221]", errors.toString());
        // No reward was verified at any point during the stalled run.
        assertFalse(view.rewardVerified);
    }

    /** The template renderer's output: a native view holding the virtual view tree. */
    private static class Template extends FrameLayout implements IContainer {
        /**
         * The tree the reward video searches by part name. It is created once and returned
         * unchanged by each getVirtualView call.
         */
        final ViewBase root;

        Template(VafContext vaf) {
            // The native frame is built on the context VafContext gives for view construction, the
            // same one the virtual parts use.
            super(vaf.forViewConstruction());
            root = new ViewBase(vaf, null);
        }

        @Override
        public ViewBase getVirtualView() {
            return root;
        }
    }

    @Test
    public void templateVideoGetsTheAdsFileAndPageEventsReachTheRewardVideo() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VafContext vaf = new VafContext(activity);
        Template template = new Template(vaf);
        // the parts under the names the reward video and its controller look them up by
        NativeVideoView video = new NativeVideoView(vaf, null);
        // The part names come from the library's decoders, so they match the lookup names exactly.
        video.setName(StringDecryptor.decrypt(new byte[]{}, 54));
        AdRenderView page = new AdRenderView(vaf, null);
        page.setName(oO0OOO0_2.oooOo0(new byte[]{}, 167));
        template.root.addChild(video);
        template.root.addChild(page);
        // a download-page ad (type 12 with its page address) whose material carries the video file
        JSONObject ad = new JSONObject().put(StringDecryptor.decrypt(new byte[0], 79), 12)
                .put(StringDecryptor.decrypt(new byte[0], 122), "http://127.0.0.1/page")
                .put(ByteDecoderAlt.decode(new byte[0], 19),
                        new JSONObject().put(StringDecryptor.decode(new byte[]{}, 240), "/sdcard/ad.mp4"));
        // Unlike the other tests, this holder carries both the VafContext and the Template, so
        // loadAd searches root for the named parts.
        RewardVideoView view = new RewardVideoView(activity, new AdViewHolder(vaf, template), 45);
        view.loadAd(new AdItem(ad), null, "src", 1, 1, false);
        // The material's file path is handed unchanged to the video part's native VideoView, which
        // the shadow records.
        assertEquals("/sdcard/ad.mp4", shadowOf((VideoView) video.getNativeView()).getVideoPath());

        // the download page renders on resume; its load tells the reward video, which (in this scene)
        // takes the page as untouched again
        view.onResume();
        // The page part's native view is read as a WebView once onResume has rendered it.
        WebView web = (WebView) page.getNativeView();
        // Set to true first, so the assertion shows that onPageFinished reset it, not merely that
        // it was never set.
        view.pageTouched = true;
        // The WebViewClient installed on the page is called directly, as a finished load would
        // call it.
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://127.0.0.1/page");
        assertFalse(view.pageTouched);
    }

    @Test
    public void showReportOfTheStartedVideoReachesTheListenerOnTheMainThread() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RewardVideoView view = new RewardVideoView(activity, new AdViewHolder(null, new View(activity)), 0);
        final List<Thread> shown = new ArrayList<>();
        view.setRewardVideoAdListener(new UnifiedVivoRewardVideoAdListener() {
            @Override
            public void onAdShow() {
                shown.add(Thread.currentThread());
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onRewardVerify() {
            }

            @Override
            public void onAdClose() {
            }
        });
        // an ad whose show is reported once play has begun (its key is hidden text: set as the parser would)
        AdItem ad = new AdItem(new JSONObject().put(StringDecryptor.decrypt(new byte[0], 122), new JSONObject()));
        // rewardState is a private field of AdConfig. Reflection sets it to 1 on the detail object
        // the AdItem built from the nested JSON.
        Field rewardState = AdConfig.class.getDeclaredField("rewardState");
        rewardState.setAccessible(true);
        rewardState.set(ad.getAdDetail(), 1);
        view.loadAd(ad, null, "src", 1, 1, false);
        view.playerListener.onPrepared();
        view.playerListener.onVideoStart();
        view.playerListener.onProgress(1000L, 60000L);
        // The report may come from another thread and be posted back. The loop sleeps in 20 ms
        // steps, up to 100 times (about 2 s), idling the main looper each time until the listener
        // has run.
        for (int wait = 0; wait < 100 && shown.isEmpty(); wait++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, shown.size());
        // Comparing against the main looper's thread proves that onAdShow ran there, whichever
        // thread produced the report.
        assertEquals(Looper.getMainLooper().getThread(), shown.get(0));
    }
}
