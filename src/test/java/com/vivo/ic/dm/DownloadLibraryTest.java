package com.vivo.ic.dm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.vivo.ic.dm.config.NetworkChecker;
import com.vivo.ic.dm.thread.ThreadManager;
import com.vivo.mobilead.download.DownloadUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class DownloadLibraryTest {

    // Job: the downloader is set up, a download is started, paused with all others, and cancelled by
    // its address. (Which start value is the address is named by hidden keys: DownloadController
    // .enqueueDownload stops there, and the file is not fetched.)
    @Test
    public void downloadsAreStartedPausedAndCancelled() {
        Context context = RuntimeEnvironment.getApplication();
        DownloadUtils.initDownloader(context);
        assertTrue(DownloadManager.getInstance().isInit());
        ContentValues values = new ContentValues();
        values.put("k", "http://127.0.0.1/app.apk");
        long id = DownloadManager.getInstance().start(values);
        assertTrue(id > 0);
        DownloadUtils.pauseAllDownloads();
        DownloadInfo info = DownloadManager.getInstance().queryDownloads(null, new String[]{"http://127.0.0.1/app.apk"}, null).get(0);
        assertEquals(2, DownloadUtils.mapDownloadStatus(info.getStatus()));
        assertEquals(4, DownloadUtils.mapDownloadStatus(200));
        assertEquals(5, DownloadUtils.mapDownloadStatus(404));
        DownloadUtils.cancelDownload("http://127.0.0.1/app.apk");
        assertTrue(DownloadManager.getInstance().queryDownloads(null, null, null).isEmpty());
    }

    // Job: the portal check asks the probe address; reading its answer needs a hidden charset
    // (NetworkChecker.checkResponseBody), so the network counts as not checked-free.
    @Test
    public void portalCheckAsksTheProbeAddress() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        AtomicInteger hits = new AtomicInteger();
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            byte[] body = "<html>login</html>".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            DownloadUtils.initDownloader(context);
            NetworkChecker checker = NetworkChecker.getAltInstance();
            checker.portalUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/generate_204";
            assertFalse(checker.isPortalAvailable(context));
            assertTrue(hits.get() > 0);
        } finally {
            server.stop(0);
        }
    }

    // Job: the thread helpers run a task on the named thread, and a removed thread stops.
    @Test
    public void namedThreadRunsTasksUntilRemoved() throws Exception {
        CountDownLatch ran = new CountDownLatch(1);
        AtomicReference<String> name = new AtomicReference<>();
        AtomicReference<Looper> looper = new AtomicReference<>();
        ThreadManager.getInstance().post(() -> {
            name.set(Thread.currentThread().getName());
            looper.set(Looper.myLooper());
            ran.countDown();
        }, "dl-worker");
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        assertEquals("dl-worker", name.get());
        ThreadManager.getInstance().removeHandler("dl-worker");
        looper.get().getThread().join(5000);
        assertFalse(looper.get().getThread().isAlive());
    }
}
