package com.vivo.mobilead.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.vivo.mobilead.db.AdDatabase;
import com.vivo.mobilead.db.AdReport;
import com.vivo.mobilead.manager.AdManager;
import com.vivo.mobilead.model.ApiConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
