/*
 * Serves a 20000-byte body from a local HTTP server and downloads it twice through the shared
 * DownloadManager after AdManager.init, which must run first. startAndWait starts each download
 * and polls its record until success. The first run checks status and file bytes. The second first
 * enqueues an ad whose link is set to the same address and attaches a button to that address's
 * controller in AdDownloadManager. It then waits for the record to be removed and checks the
 * button's texts and that the file is gone.
 */
package com.vivo.mobilead.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;

import app.crypto.StringDecryptor;

import com.sun.net.httpserver.HttpServer;
import com.vivo.ad.model.LinkInfo;
import com.vivo.ad.model.AdItem;
import com.vivo.ic.dm.DownloadInfo;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.ic.dm.Downloads;
import com.vivo.mobilead.manager.AdManager;
import com.vivo.mobilead.unified.base.view.InstallButton;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadJobTest {

    /**
     * Submits the address with a file-name hint, then polls about 5 seconds (100 × 50 ms); the
     * info is returned even if unfinished, so callers check its status themselves.
     */
    private static DownloadInfo startAndWait(String url) throws Exception {
        ContentValues values = new ContentValues();
        values.put(Downloads.Impl.COLUMN_URI, url);
        values.put(Downloads.Impl.COLUMN_FILE_NAME_HINT, "app.apk");
        long id = DownloadManager.getInstance().start(values);
        DownloadInfo info = null;
        // The query by address can return several records, as the second run reuses the address;
        // only the one with the new id is kept, and it must exist before the poll below.
        for (DownloadInfo each : DownloadManager.getInstance().queryDownloads(null, new String[]{url}, null)) {
            info = each.getId() == id ? each : info;
        }
        for (int i = 0; i < 100 && info.getStatus() != Downloads.Impl.STATUS_SUCCESS; i++) {
            Thread.sleep(50);
        }
        return info;
    }

    // Job: after AdManager.init, an address started under the library's own column is fetched into the
    // download folder and the download goes to success; the ad's controller for that address
    // (AdDownloadManager) hears the progress and the end. DownloadController.enqueueDownload names the
    // address by hidden keys (DownloadController.java:232-236), so its own start is refused there; its
    // end checks the file against the app's size, read under a hidden key (LinkInfo.java:63), so the
    // check fails (DownloadController.java:523): the controller cancels the download by its address,
    // the file is deleted and its button shows the failure.
    @Test
    public void startedAddressIsFetchedAndItsControllerHearsProgressAndTheEnd() throws Exception {
        // One nonzero byte among zeros makes the byte comparison check content, not only length.
        byte[] apk = new byte[20000];
        apk[7] = 42;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            exchange.getResponseBody().write(apk);
            exchange.close();
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            AdManager.getInstance().init(app, "app-1");
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk";
            // Values without an address are refused with -1, so no record is made.
            assertEquals(-1L, DownloadManager.getInstance().start(new ContentValues()));

            DownloadInfo first = startAndWait(url);
            assertEquals(Downloads.Impl.STATUS_SUCCESS, DownloadUtils.queryDownloadStatus(url));
            assertArrayEquals(apk, Files.readAllBytes(new File(first.getFileName()).toPath()));

            AdItem ad = new AdItem();
            // A LinkInfo from empty JSON gets its private link set by reflection, so the ad points
            // at the local address.
            LinkInfo link = new LinkInfo(new JSONObject(), 0);
            Field field = LinkInfo.class.getDeclaredField("link");
            field.setAccessible(true);
            field.set(link, url);
            field = AdItem.class.getDeclaredField("linkInfo");
            field.setAccessible(true);
            field.set(ad, link);
            AdDownloadManager.getInstance().enqueue(ad, 0, 0);
            InstallButton button = new InstallButton(app);
            List<String> texts = new ArrayList<>();
            // Records every text the button shows, in order, so both the failure text and the
            // final text can be checked.
            button.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    texts.add(s.toString());
                }
            });
            AdDownloadManager.getInstance().get(url).addView(button);
            DownloadInfo second = startAndWait(url);
            // The download reaches success before the controller's end check cancels it.
            assertEquals(Downloads.Impl.STATUS_SUCCESS, second.getStatus());
            // Waits up to about 5 seconds for the cancel to remove the record for this address.
            for (int i = 0; i < 100 && !DownloadManager.getInstance().queryDownloads(null, new String[]{url}, null).isEmpty(); i++) {
                Thread.sleep(50);
            }
            // Runs the UI updates posted to the main looper before the button's texts are read.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(texts.contains(StringDecryptor.decrypt2(new byte[0], 189)));
            assertEquals(StringDecryptor.decrypt2(new byte[0], 170), texts.get(texts.size() - 1));
            assertEquals(1, DownloadUtils.queryDownloadStatus(url));
            assertFalse(new File(second.getFileName()).exists());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }
}
