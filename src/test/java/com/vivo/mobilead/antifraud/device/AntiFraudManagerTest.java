package com.vivo.mobilead.antifraud.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.codec.DigestUtil;
import com.vivo.mobilead.antifraud.report.AppContextHolder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class AntiFraudManagerTest {

    // Job: collect the fingerprint, hand back the device id, and upload the fingerprint for the
    // server's id. The upload stops at ConfigSubmitTask.java:29 (the charset of the body is hidden
    // text), so the server gets nothing and the server-id callback is not reached.
    @Test
    public void fingerprintIsCollectedAndUploadStopsAtHiddenCharset() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            VivoAntiFraud.VivoOption option = new VivoAntiFraud.VivoOption();
            option.setUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/af");
            assertTrue(VivoAntiFraud.create(RuntimeEnvironment.getApplication(), option));
            AppContextHolder.deviceId = null;
            AntiFraudManager manager = AntiFraudManager.getInstance();

            // No id from the server: the id is the hex of a fresh fingerprint (ids only, flag 1).
            String id = manager.getDeviceId();
            String fingerprint = DeviceIdSource.getInstance().getCachedId();
            assertTrue(id.endsWith(DigestUtil.toHex(fingerprint.getBytes())));
            JSONObject json = new JSONObject(fingerprint);
            assertEquals(1, json.getInt("flags"));
            assertFalse(json.has("battery"));
            // Then the kept fingerprint is handed back as it is.
            assertTrue(manager.getDeviceId().endsWith(fingerprint));

            BlockingQueue<String> ids = new ArrayBlockingQueue<>(1);
            manager.requestDeviceId(new VivoAntiFraud.IDeviceIdCallback() {
                @Override
                public void onSuccess(String deviceId) {
                    ids.add(deviceId);
                }

                @Override
                public void onError(int code) {
                }
            }, true);
            assertTrue(ids.poll(5, TimeUnit.SECONDS).endsWith(fingerprint));

            // The upload task collects the full fingerprint (collecting on, server on) ...
            long end = System.currentTimeMillis() + 5000;
            while (!DeviceIdSource.getInstance().getCachedId().contains("\"flags\":3")
                    && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            JSONObject uploaded = new JSONObject(DeviceIdSource.getInstance().getCachedId());
            assertEquals(3, uploaded.getInt("flags"));
            assertTrue(uploaded.has("battery") && uploaded.has("sensors"));
            // ... and stops before sending it.
            Thread.sleep(300);
            assertEquals(0, requests.get());
        } finally {
            server.stop(0);
        }
    }
}
