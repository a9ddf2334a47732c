package com.vivo.mobilead.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.vivo.ad.model.AdError;
import com.vivo.mobilead.config.AdParser;
import com.vivo.mobilead.io.DiskCache;
import com.vivo.mobilead.preload.PreloadManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PreloadTaskTest {

    private final List<Object> outcomes = new ArrayList<>();

    private final PreloadCallback callback = new PreloadCallback() {
        @Override
        public void onSuccess() {
            outcomes.add("ok");
        }

        @Override
        public void onError(AdError error) {
            outcomes.add(error.getErrorCode());
        }
    };

    // Job: a resource already in the disk cache is not fetched again; a missing one is fetched, and
    // the fetch stops at the hidden HTTP method (HttpRequestTask.execute, setRequestMethod) and is
    // reported as a failed request after the retries; no address reports the missing-id error. Each
    // preload of an address is kept in its record (PreloadManager), which the load reports read.
    @Test
    public void preloadUsesCacheAndReportsFetchFailure() throws Exception {
        DiskCache cache = DiskCache.getInstance();
        cache.initCaches(RuntimeEnvironment.getApplication());
        String cached = "http://127.0.0.1/res/cached.png";
        cache.saveToMainCache(cached, new ByteArrayInputStream(new byte[]{1, 2, 3}));

        assertEquals(Integer.valueOf(0), new PreloadTask("img", cached, callback).call());
        assertEquals(Integer.valueOf(1), new PreloadTask("img", "http://127.0.0.1/res/missing.png", callback).call());
        assertEquals(Integer.valueOf(1), new PreloadTask("img", null, callback).call());
        assertEquals("ok", outcomes.get(0));
        assertEquals(40216, outcomes.get(1));
        assertEquals(402122, outcomes.get(2));
        assertEquals(0, PreloadManager.getInstance().getRecord(cached).loadStatus);
        assertEquals(1, PreloadManager.getInstance().getRecord("http://127.0.0.1/res/missing.png").loadStatus);
    }

    // The ad-source answer's code is read under a hidden key (AdParser.java:24), so any answer counts as
    // code 0 and is refused; an absent answer is refused before that.
    @Test
    public void configAnswerParsingStopsAtHiddenKeys() throws Exception {
        try {
            new AdParser().parse(null);
            fail();
        } catch (RequestException e) {
            assertEquals(402123, e.getCode());
        }
        try {
            new AdParser().parse(new JSONObject("{\"code\":1}"));
            fail();
        } catch (RequestException e) {
            assertEquals(0, e.getCode());
        }
    }
}
