package com.vivo.mobilead.unified.base.view.appcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.model.AdViewHolder;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoViewTest {

    @Test
    public void rewardVideoCountsDownVerifiesRewardShowsEndingAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RewardVideoView view = new RewardVideoView(activity, new AdViewHolder(null, new View(activity)), 0);
        final List<String> calls = new ArrayList<>();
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
        view.loadAd(new AdItem(), null, "src", 1, 1, false);

        // touches are swallowed until the video is prepared
        assertFalse(view.process(null));
        view.playerListener.onPrepared();
        view.playerListener.onVideoStart();
        assertEquals("[show]", calls.toString());

        // the reward comes at 30 s of play (the default reward time), once
        view.playerListener.onProgress(10000L, 60000L);
        assertFalse(view.rewardVerified);
        view.playerListener.onProgress(31000L, 60000L);
        view.playerListener.onProgress(40000L, 60000L);
        assertEquals("[show, reward]", calls.toString());

        // the end of play shows the ending card, closing tells the app and finishes the screen
        view.playerListener.onVideoCompletion();
        assertTrue(view.ended);
        view.closeAd(false);
        assertEquals("[show, reward, close]", calls.toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void stalledPlayEndsWithAnErrorAndNoReward() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RewardVideoView view = new RewardVideoView(activity, new AdViewHolder(null, new View(activity)), 0);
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
        view.loadAd(new AdItem(), null, "src", 1, 1, false);
        // every 5th progress tick checks that play moved at least 1 s since the last check
        for (int tick = 1; tick <= 5; tick++) {
            view.playerListener.onProgress(tick * 1000L, 60000L);
        }
        assertTrue(errors.isEmpty());
        for (int tick = 0; tick < 5; tick++) {
            view.playerListener.onProgress(5500L, 60000L);
        }
        assertEquals("[40221]", errors.toString());
        assertFalse(view.rewardVerified);
    }
}
