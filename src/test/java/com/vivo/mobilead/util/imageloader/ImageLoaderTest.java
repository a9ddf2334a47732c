/*
 * Tests that ImageLoader reports load failures to its listener for an empty URL and for an
 * uncached address. A local HTTP server counts the requests that reach it. The test polls the main
 * looper so that callbacks posted there run, and stops once two results arrive or 20 seconds pass.
 */
package com.vivo.mobilead.util.imageloader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.vivo.mobilead.manager.AdContextHolder;
import com.vivo.mobilead.model.VivoAdError;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    // A picture not in the disk cache is fetched through the library's request, whose HTTP method is a hidden text
    // (request/HttpRequestTask.java:87): the fetch stops there, the server is never reached and the listener gets the error.
    @Test
    public void uncachedPictureIsFetchedAndItsFailureReachesTheListener() throws Exception {
        AdContextHolder.getInstance().init(RuntimeEnvironment.getApplication(), "app");
        final AtomicInteger hits = new AtomicInteger();
        // Port 0 lets the system pick a free port, which is read back to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        final List<String> got = new ArrayList<>();
        ImageLoadCallbacks.ImageLoadListener listener = new ImageLoadCallbacks.ImageLoadListener() {
            @Override
            public void onImageLoaded(String url, Bitmap bitmap) {
                got.add("bitmap");
            }

            @Override
            public void onFileLoaded(String url, byte[] bytes, File file) {
                got.add("file");
            }

            @Override
            public void onError(VivoAdError error) {
                got.add("error " + error.getErrorCode());
            }
        };
        try {
            // The empty URL produces error 40219 and is loaded first, so its result is first in
            // the list.
            ImageLoader.getInstance().load("", listener);
            ImageLoader.getInstance().load("http://127.0.0.1:" + server.getAddress().getPort() + "/ad.png", listener);
            long end = System.currentTimeMillis() + 20000;
            // Each pass idles the main looper and then sleeps 20 ms, so callbacks from background
            // work get a chance to run before the deadline.
            while (got.size() < 2 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } finally {
            // The server is stopped in finally so that a failed wait does not leave the port open.
            server.stop(0);
        }
        assertEquals("[error 40219, error 40214]", got.toString());
        // A count of zero shows that no request reached the server.
        assertEquals(0, hits.get());
    }
}
