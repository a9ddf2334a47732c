package com.vivo.mobilead.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;
import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.manager.AdContextHolder;
import com.vivo.mobilead.model.ApiConstants;
import com.vivo.mobilead.util.NetworkStateMonitor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class AdRequestTaskTest {

    // Job: request ads and parse the answer. AdRequestTask builds the request for the ad server the
    // setting names (ApiConstants) and HttpRequestTask posts it. Signing the parameters stops at a
    // hidden charset (RequestSigner.buildQuery, caught in HttpUtil.sendRequest) and the post at the
    // hidden HTTP method (HttpRequestTask.execute, setRequestMethod), so nothing reaches the server
    // and the callback gets the failed-request code instead of parsed AdItems.
    @Test
    public void adRequestStopsAtHiddenMethodAndReportsFailure() throws Exception {
        AtomicInteger hits = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            ApiConstants.setServer("http://127.0.0.1:" + server.getAddress().getPort());
            AdContextHolder.getInstance().init(RuntimeEnvironment.getApplication(), "app");
            assertFalse(NetworkStateMonitor.isOffline(RuntimeEnvironment.getApplication()));
            final List<Object> outcomes = new ArrayList<>();
            AdRequestTask task = new AdRequestTask("app", "pos", 3, 1, 1, 1, 1, "req", null,
                    new HashMap<String, String>(), new AdListCallback() {
                        @Override
                        public void onSuccess(List<AdItem> list) {
                            outcomes.add(list);
                        }

                        @Override
                        public void onError(int code, String message) {
                            outcomes.add(code);
                        }
                    }, -1, -1, "sdk", "", 0, 0);

            assertNull(task.call());
            assertEquals(1, outcomes.size());
            assertEquals(40216, outcomes.get(0));
            assertEquals(0, hits.get());
        } finally {
            server.stop(0);
            ApiConstants.setServer("");
        }
    }
}
