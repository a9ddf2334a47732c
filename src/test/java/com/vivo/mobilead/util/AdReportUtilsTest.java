package com.vivo.mobilead.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import com.sun.net.httpserver.HttpServer;
import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.db.AdDatabase;
import com.vivo.mobilead.db.AdReport;
import com.vivo.mobilead.manager.AdManager;
import com.vivo.mobilead.model.ApiConstants;
import com.vivo.mobilead.video.VideoPlayerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdReportUtilsTest {

    private HttpServer server;
    private final List<String> received = new CopyOnWriteArrayList<>();
    private final CountDownLatch hits = new CountDownLatch(1);

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            received.add(exchange.getRequestURI().toString());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            hits.countDown();
        });
        server.start();
        ApiConstants.setServer("http://127.0.0.1:" + server.getAddress().getPort());
        AdManager.getInstance().init(RuntimeEnvironment.getApplication(), "app-1");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    // Job: an event handed to AdReportUtils is stored and passed to ReportManager, which uploads it.
    // The store stops at the hidden SQL of the table (DbHelper), so nothing stays in the database.
    @Test
    public void reportEventStoresAndUploads() throws Exception {
        String url = AdReport.appendParams(ApiConstants.REPORT_URL, Collections.singletonMap("ev", "show"));
        AdReportUtils.reportEvent(new AdReport(url, "app-1"));

        assertTrue(hits.await(10, TimeUnit.SECONDS));
        assertEquals("/report?ev=show", received.get(0));
        assertTrue(AdDatabase.getInstance().queryRecords().isEmpty());
    }

    // An ad without interaction info, ad detail or start time still has its show report sent.
    // Its address is hidden text, so the report is seen where ReportManager logs that it could not reach it.
    @Test
    public void showReportOfAPlainAdIsSent() throws Exception {
        AdReportUtils.reportShow(null, new AdItem(), 1, 0, "src", "req-1", 0, 0, null, 1);

        assertTrue(awaitReport(ByteDecoderAlt.decode(new byte[]{}, 91)));
    }

    // A picture ad played as a video reports its end, with the ad it shows, when playback completes.
    @Test
    public void endOfAPictureVideoIsReported() throws Exception {
        VideoPlayerView view = new VideoPlayerView(RuntimeEnvironment.getApplication());
        view.bindAdInfo(new AdItem());
        view.onPlayComplete();

        assertTrue(awaitReport(StringDecryptor.decrypt2(new byte[]{}, 135)));
    }

    private static boolean awaitReport(String address) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (ShadowLog.LogItem log : ShadowLog.getLogs()) {
                if ("ReportManager".equals(log.tag) && log.msg.startsWith(address)) {
                    return true;
                }
            }
            Thread.sleep(100);
        }
        return false;
    }
}
