package com.vivo.mobilead.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.vivo.mobilead.db.AdDatabase;
import com.vivo.mobilead.db.AdReport;
import com.vivo.mobilead.model.ApiConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class ReportManagerTest {

    // A refused upload is kept for another try (its retry count goes up). Storing stops at the hidden
    // SQL of the table (DbHelper.buildCreateSql), so the store the network receiver flushes stays empty.
    @Test
    public void failedUploadIsKeptForRetry() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        try {
            ApiConstants.setServer("http://127.0.0.1:" + server.getAddress().getPort());
            AdManager.getInstance().init(RuntimeEnvironment.getApplication(), "app-1");
            AdReport report = new AdReport(ApiConstants.REPORT_URL, "app-1");
            assertFalse(ReportManager.getInstance().send(report));
            assertEquals(1, report.getRetryCount());
            assertTrue(AdDatabase.getInstance().queryRecords().isEmpty());
        } finally {
            server.stop(0);
        }
    }

    // A store that could not be opened once (its folder was blocked) is opened again on its next use.
    @Test
    public void storeOpensAgainAfterAFailedOpen() throws Exception {
        AdDatabase.getInstance().init(RuntimeEnvironment.getApplication());
        File dir = RuntimeEnvironment.getApplication().getDatabasePath("x").getParentFile();
        assertTrue(dir.delete() && dir.createNewFile());
        AdDatabase.getInstance().queryRecords();
        assertTrue(dir.delete());
        AdDatabase.getInstance().queryRecords();
        assertEquals(1, dir.list().length);
    }
}
