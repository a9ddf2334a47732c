package com.vivo.ad.cache;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RequestIdProviderTest {

    // Job: an ad request takes its request id from RequestIdProvider (through CacheKeyHelper).
    // The id is stored under one hidden key and read under another (ConfigStore.saveRequestId vs
    // getStoredRequestId), so with the hidden keys here each request gets a fresh id.
    @Test
    public void requestGetsAFreshNumericId() {
        Context context = RuntimeEnvironment.getApplication();
        String first = CacheKeyHelper.getCacheKey(context);
        String second = CacheKeyHelper.getCacheKey(context);
        assertTrue(first.matches("\\d+"));
        assertTrue(second.matches("\\d+"));
        assertNotEquals(first, second);
    }
}
