/*
 * Exercises the download library against local HttpServer instances on free ports of 127.0.0.1.
 * The tests cover start, pause, resume and cancel, and a resumed download whose stale fetch must
 * not finish it. They also cover the portal probe and its retries, and ThreadManager's named
 * looper threads. Latches inside the server handlers hold responses at chosen points, so each test
 * can act while a fetch is waiting. The numbers 2, 4 and 5 are what mapDownloadStatus returns for
 * the library statuses compared.
 */
package com.vivo.ic.dm;

import static org.junit.Assert.assertArrayEquals;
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
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class DownloadLibraryTest {

    // Job: the downloader is set up and a download is started; pausing all downloads stops it while it
    // waits for the server, resuming fetches it again to success, and it is cancelled by its address.
    @Test
    public void downloadsArePausedResumedAndCancelled() throws Exception {
        // Holds the response until the test has paused downloads, so the pause lands while the
        // fetch waits for the server.
        CountDownLatch answer = new CountDownLatch(1);
        // Port 0 picks a free port; a backlog of 0 uses the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try {
                // Waits at most 5 seconds so the handler cannot hang if the latch is never
                // released.
                answer.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Interrupted: nothing is answered.
                return;
            }
            // A content length of 3 matches the three bytes written.
            exchange.sendResponseHeaders(200, 3);
            exchange.getResponseBody().write(new byte[]{1, 2, 3});
            exchange.close();
        });
        server.start();
        try {
            DownloadUtils.initDownloader(RuntimeEnvironment.getApplication());
            assertTrue(DownloadManager.getInstance().isInit());
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk";
            ContentValues values = new ContentValues();
            values.put(Downloads.Impl.COLUMN_URI, url);
            DownloadManager.getInstance().start(values);
            // queryDownloads finds the record by its address; index 0 is the one just started.
            DownloadInfo info = DownloadManager.getInstance().queryDownloads(null, new String[]{url}, null).get(0);
            // Paused before the server is released, so the fetch stops before any data arrives;
            // the sleep gives the worker time to record the pause.
            DownloadUtils.pauseAllDownloads();
            answer.countDown();
            Thread.sleep(300);
            // The paused status maps to 2.
            assertEquals(2, DownloadUtils.mapDownloadStatus(info.getStatus()));
            DownloadManager.getInstance().resume(info.getId());
            // Polls up to 100 times at 50 ms, about 5 seconds, for success.
            for (int i = 0; i < 100 && info.getStatus() != Downloads.Impl.STATUS_SUCCESS; i++) {
                Thread.sleep(50);
            }
            assertEquals(4, DownloadUtils.mapDownloadStatus(info.getStatus()));
            // Passing the status 404 maps to 5.
            assertEquals(5, DownloadUtils.mapDownloadStatus(404));
            // Cancelling by address removes the record, so the same query comes back empty.
            DownloadUtils.cancelDownload(url);
            assertTrue(DownloadManager.getInstance().queryDownloads(null, new String[]{url}, null).isEmpty());
        } finally {
            server.stop(0);
        }
    }

    // A fetch paused while it waits for data, then resumed: the old fetch stops there, so the new one
    // alone writes the file and ends the download.
    @Test
    public void resumedDownloadIsEndedByItsNewFetchAlone() throws Exception {
        // Index n belongs to the nth request: sent marks its first three bytes flushed, and rest
        // releases its last three.
        CountDownLatch[] sent = {new CountDownLatch(1), new CountDownLatch(1)};
        CountDownLatch[] rest = {new CountDownLatch(1), new CountDownLatch(1)};
        AtomicInteger requests = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool lets the second request be served while the first handler still blocks.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", exchange -> {
            // getAndIncrement numbers the requests 0, then 1.
            int n = requests.getAndIncrement();
            // Six bytes are announced and sent in two halves of three.
            exchange.sendResponseHeaders(200, 6);
            // The first byte is 10 * n + 1, that is 1 for the first fetch and 11 for the resumed
            // one, so the saved file shows which fetch wrote it.
            exchange.getResponseBody().write(new byte[]{(byte) (10 * n + 1), 2, 3});
            // Flushed so the client sees the first half before the handler blocks.
            exchange.getResponseBody().flush();
            sent[n].countDown();
            try {
                rest[n].await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                return;
            }
            exchange.getResponseBody().write(new byte[]{4, 5, 6});
            exchange.close();
        });
        server.start();
        try {
            DownloadUtils.initDownloader(RuntimeEnvironment.getApplication());
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/twice.apk";
            ContentValues values = new ContentValues();
            values.put(Downloads.Impl.COLUMN_URI, url);
            DownloadManager.getInstance().start(values);
            DownloadInfo info = DownloadManager.getInstance().queryDownloads(null, new String[]{url}, null).get(0);
            assertTrue(sent[0].await(5, TimeUnit.SECONDS));
            // Gives the client time to read the first half before the pause.
            Thread.sleep(200);
            DownloadManager.getInstance().pause(info.getId());
            // Resuming at once opens the second request while the first handler is still blocked.
            DownloadManager.getInstance().resume(info.getId());
            assertTrue(sent[1].await(5, TimeUnit.SECONDS));
            Thread.sleep(200);
            // The old fetch is released first; its last bytes must not complete the download, so
            // the status stays running.
            rest[0].countDown();
            Thread.sleep(300);
            assertEquals(Downloads.Impl.STATUS_RUNNING, info.getStatus());
            rest[1].countDown();
            for (int i = 0; i < 100 && info.getStatus() != Downloads.Impl.STATUS_SUCCESS; i++) {
                Thread.sleep(50);
            }
            assertEquals(Downloads.Impl.STATUS_SUCCESS, info.getStatus());
            // 11 shows the second fetch wrote the file alone; 2, 3 and then 4, 5, 6 make up the
            // full six bytes.
            assertArrayEquals(new byte[]{11, 2, 3, 4, 5, 6}, Files.readAllBytes(new File(info.getFileName()).toPath()));
        } finally {
            server.stop(0);
        }
    }

    // Job: the portal check asks the probe address; reading its answer needs a hidden charset
    // (NetworkChecker.checkResponseBody), so the network counts as not checked-free.
    @Test
    public void portalCheckAsksTheProbeAddress() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        AtomicInteger hits = new AtomicInteger();
        // Every probe gets 200 with an HTML body, and each request is counted.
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
            // getAltInstance gives the second checker; its probe address is pointed at the local
            // server.
            NetworkChecker checker = NetworkChecker.getAltInstance();
            checker.portalUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/generate_204";
            assertFalse(checker.isPortalAvailable(context));
            // The count confirms the probe reached the server even though the result is false.
            assertTrue(hits.get() > 0);
        } finally {
            server.stop(0);
        }
    }

    // Job: a probe address that answers too slowly is asked again, three times in all.
    @Test
    public void portalProbeRetriesAfterAReadTimeout() throws Exception {
        // Never released before the probe ends, so each request gets no reply until the client
        // times out.
        CountDownLatch release = new CountDownLatch(1);
        AtomicInteger hits = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool so each retry is served while earlier handlers still block.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            try {
                release.await(30, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            exchange.close();
        });
        server.start();
        try {
            DownloadUtils.initDownloader(RuntimeEnvironment.getApplication());
            NetworkChecker checker = NetworkChecker.getAltInstance();
            checker.portalUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/generate_204";
            // The second checker's probe needs no context; without one no network id is kept,
            // so a later isPortalAvailable probes again.
            Thread probe = new Thread(() -> checker.startProbe(null));
            probe.start();
            // Waits up to 30 seconds for all of the probe's attempts to end.
            probe.join(30000);
            // Three requests are the first try plus two retries after read timeouts.
            assertEquals(3, hits.get());
        } finally {
            // Releases any handlers still blocked so the server can stop.
            release.countDown();
            server.stop(0);
        }
    }

    // Job: the thread helpers run a task on the named thread, and a removed thread stops.
    @Test
    public void namedThreadRunsTasksUntilRemoved() throws Exception {
        CountDownLatch ran = new CountDownLatch(1);
        AtomicReference<String> name = new AtomicReference<>();
        AtomicReference<Looper> looper = new AtomicReference<>();
        // post starts the thread named by the second argument and runs the task on its looper.
        ThreadManager.getInstance().post(() -> {
            name.set(Thread.currentThread().getName());
            looper.set(Looper.myLooper());
            ran.countDown();
        }, "dl-worker");
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        assertEquals("dl-worker", name.get());
        // removeHandler quits that thread's looper; the join then waits for the thread to end.
        ThreadManager.getInstance().removeHandler("dl-worker");
        looper.get().getThread().join(5000);
        assertFalse(looper.get().getThread().isAlive());
    }

    // Job: a task posted while the idle named thread is handling its quit still runs.
    @Test
    public void taskPostedWhileTheThreadQuitsRuns() throws Exception {
        // The singleton also used by the other tests; the first post creates the dl-quit thread.
        ThreadManager manager = ThreadManager.getInstance();
        AtomicReference<Thread> thread = new AtomicReference<>();
        manager.post(() -> thread.set(Thread.currentThread()), "dl-quit");
        CountDownLatch ran = new CountDownLatch(1);
        // Up to 10 seconds of real time to reach the quit.
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        // Holding the manager's monitor makes the quit on dl-quit block when it tries to take it.
        synchronized (manager) {
            // The quit comes due and waits for the manager, which this thread holds.
            while (System.nanoTime() < deadline && (thread.get() == null || ManagementFactory.getThreadMXBean()
                    .getThreadInfo(thread.get().getId()).getLockOwnerId() != Thread.currentThread().getId())) {
                // Each pass advances Robolectric's clock by 11 seconds, until the thread MXBean
                // reports dl-quit blocked on a lock owned by this thread.
                ShadowSystemClock.advanceBy(Duration.ofSeconds(11));
                Thread.sleep(10);
            }
            // Posted while the quit is held up; the latch shows the task still runs.
            manager.post(ran::countDown, "dl-quit");
        }
        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }
}
