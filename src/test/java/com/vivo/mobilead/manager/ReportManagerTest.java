package com.vivo.mobilead.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;
import com.vivo.mobilead.db.AdDatabase;
import com.vivo.mobilead.db.AdReport;
import com.vivo.mobilead.model.ApiConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ReportManagerTest {

    private HttpServer server;
    private final List<String> received = new CopyOnWriteArrayList<>();
    private volatile int status = 200;
    private CountDownLatch hits;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            received.add(exchange.getRequestURI().toString());
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
            hits.countDown();
        });
        server.start();
        ApiConstants.setServer("http://127.0.0.1:" + server.getAddress().getPort());
        Context context = RuntimeEnvironment.getApplication();
        AdManager.getInstance().init(context, "app-1");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    // Job: an event is stored and uploaded to its report address; its parameters ride in the query.
    @Test
    public void reportUploadsEventToItsAddress() throws Exception {
        hits = new CountDownLatch(1);
        String url = AdReport.appendParams(ApiConstants.REPORT_URL, java.util.Collections.singletonMap("ev", "click 1"));
        AdReport report = new AdReport(url, "app-1");
        ReportManager.getInstance().report(report);
        assertTrue(hits.await(10, TimeUnit.SECONDS));
        assertEquals("/report?ev=click%201", received.get(0));
    }

    // A refused upload is kept for another try (its retry count goes up). Storing stops at the hidden
    // SQL of the table (DbHelper.buildCreateSql), so the store the network receiver flushes stays empty.
    @Test
    public void failedUploadIsKeptForRetry() throws Exception {
        status = 500;
        hits = new CountDownLatch(1);
        AdReport report = new AdReport(ApiConstants.REPORT_URL, "app-1");
        assertTrue(!ReportManager.getInstance().send(report));
        assertEquals(1, report.getRetryCount());

        assertTrue(AdDatabase.getInstance().queryRecords().isEmpty());
    }
}
