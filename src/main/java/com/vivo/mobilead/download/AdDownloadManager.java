/*
 * Keys one DownloadController to each ad's download address, taken from its link info, and keeps
 * the addresses in start order. enqueue replaces any controller for the address, moves the address
 * to the end and starts it. resume reuses a known controller or falls back to enqueue. getPriority
 * reads positions from that order, and remove drops both the controller and the position.
 */
package com.vivo.mobilead.download;

import com.vivo.ad.model.LinkInfo;
import com.vivo.ad.model.AdItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/* The app downloads the ads started, one DownloadController per download address. */
public class AdDownloadManager {

    private static final AdDownloadManager INSTANCE = new AdDownloadManager();

    private final Map<String, DownloadController> controllers = new ConcurrentHashMap<>();
    /**
     * A plain list, so every method that touches it is synchronized; the map alone is concurrent.
     */
    private final List<String> order = new ArrayList<>();

    public static AdDownloadManager getInstance() {
        return INSTANCE;
    }

    private static String urlOf(AdItem adItem) {
        LinkInfo info = adItem == null ? null : adItem.getLinkInfo();
        return info == null ? null : info.getDownloadUrl();
    }

    public synchronized void enqueue(AdItem adItem, int mode, int flags) {
        String url = urlOf(adItem);
        // An ad without link info or address is ignored.
        if (url == null) {
            return;
        }
        DownloadController controller = new DownloadController(adItem);
        controllers.put(url, controller);
        // Removing before adding moves a restarted address to the end. Example: order [a, b],
        // enqueue a gives [b, a], so getPriority(a) becomes 2.
        order.remove(url);
        order.add(url);
        controller.startDownload();
    }

    public void resume(AdItem adItem) {
        String url = urlOf(adItem);
        DownloadController controller = url == null ? null : controllers.get(url);
        if (controller == null) {
            // An unknown address starts a new download with mode and flags 0.
            enqueue(adItem, 0, 0);
        } else {
            controller.updateModel(adItem);
            controller.resumeDownload();
        }
    }

    DownloadController get(String url) {
        return url == null ? null : controllers.get(url);
    }

    public boolean isQueued(String url) {
        return url != null && controllers.containsKey(url);
    }

    public boolean isDownloading(String url) {
        DownloadController controller = url == null ? null : controllers.get(url);
        return controller != null && !controller.isInactive();
    }

    // 1 for the download started first, 2 for the next ...; 0 when there is none for the address
    public synchronized int getPriority(String url) {
        // indexOf gives -1 for a missing or null address, so the result is 0.
        return order.indexOf(url) + 1;
    }

    public synchronized void remove(String url) {
        if (url != null) {
            controllers.remove(url);
            order.remove(url);
        }
    }
}
