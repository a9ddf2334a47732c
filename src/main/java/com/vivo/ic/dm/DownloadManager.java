package com.vivo.ic.dm;

import android.content.ContentValues;
import android.os.SystemClock;
import android.text.TextUtils;

import com.vivo.ic.dm.network.ConnectionFactory;
import com.vivo.ic.dm.thread.ThreadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/* The download library: fetches each download started through it into the download folder on its
   threads, keeps its state (pending, running, paused, success or an error) and tells the config's
   listener of its progress and status. A start names its address, title and file-name hint under the
   library's own columns (Downloads.Impl); one without an address is refused. */
public class DownloadManager {

    private static final DownloadManager INSTANCE = new DownloadManager();

    private final Map<Long, DownloadInfo> downloads = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong(1);
    // The thread that holds each download's current run.
    private final Map<Long, Thread> runners = new ConcurrentHashMap<>();
    private volatile DownloadConfig config;

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void init(DownloadConfig config) {
        this.config = config;
    }

    public boolean isInit() {
        return config != null;
    }

    public long start(ContentValues values) {
        if (config == null || TextUtils.isEmpty(values.getAsString(Downloads.Impl.COLUMN_URI))) {
            return -1L;
        }
        long id = nextId.incrementAndGet();
        String hint = values.getAsString(Downloads.Impl.COLUMN_FILE_NAME_HINT);
        String title = values.getAsString(Downloads.Impl.COLUMN_TITLE);
        String name = !TextUtils.isEmpty(hint) ? hint : !TextUtils.isEmpty(title) ? title : String.valueOf(id);
        File file = new File(config.getDownloadDir(), name);
        DownloadInfo info = new DownloadInfo(id, new ContentValues(values), file.getAbsolutePath(), hint);
        downloads.put(id, info);
        enqueue(info);
        return id;
    }

    public void pause(long id) {
        DownloadInfo info = downloads.get(id);
        if (info != null && !move(info, Downloads.Impl.STATUS_PENDING, Downloads.Impl.STATUS_PAUSED_BY_APP)) {
            move(info, Downloads.Impl.STATUS_RUNNING, Downloads.Impl.STATUS_PAUSED_BY_APP);
        }
    }

    // A paused download is fetched again from its start.
    public void resume(long id) {
        DownloadInfo info = downloads.get(id);
        if (info != null && move(info, Downloads.Impl.STATUS_PAUSED_BY_APP, Downloads.Impl.STATUS_PENDING)) {
            enqueue(info);
        }
    }

    public void cancel(long id) {
        downloads.remove(id);
    }

    // Moves a download from one status to another, if it still has the first, and tells the listener.
    private boolean move(DownloadInfo info, int from, int to) {
        synchronized (info) {
            if (info.status != from) {
                return false;
            }
            info.status = to;
            info.lastMod = System.currentTimeMillis();
        }
        DownloadConfig.DataReportListener listener = config.getDataReportListener();
        if (listener != null) {
            listener.onStatusChanged(info, to);
        }
        return true;
    }

    private void enqueue(final DownloadInfo info) {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                fetch(info);
            }
        });
    }

    // A pause or a cancel stops the fetch; the answer's error code, or a broken transfer, ends it in an error.
    private void fetch(DownloadInfo info) {
        synchronized (info) {
            if (!move(info, Downloads.Impl.STATUS_PENDING, Downloads.Impl.STATUS_RUNNING)) {
                return;
            }
            runners.put(info.getId(), Thread.currentThread());
        }
        DownloadConfig.DataReportListener listener = config.getDataReportListener();
        int end = Downloads.Impl.STATUS_HTTP_DATA_ERROR;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) ConnectionFactory.getInstance().createConnection(new URL(info.getUri()), null, 0);
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                end = Downloads.Impl.isStatusError(code) ? code : end;
            } else {
                File file = new File(info.getFileName());
                file.getParentFile().mkdirs();
                long total = connection.getContentLength();
                long current = 0;
                long reported = 0;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        synchronized (info) {
                            if (info.status != Downloads.Impl.STATUS_RUNNING || downloads.get(info.getId()) != info
                                    || runners.get(info.getId()) != Thread.currentThread()) {
                                return;
                            }
                        }
                        out.write(buffer, 0, read);
                        current += read;
                        if (listener != null && SystemClock.uptimeMillis() - reported >= config.getDownloadProgressGapMs()) {
                            reported = SystemClock.uptimeMillis();
                            listener.onProgress(info, current, total);
                        }
                    }
                }
                if (listener != null) {
                    listener.onProgress(info, current, current);
                }
                end = Downloads.Impl.STATUS_SUCCESS;
            }
        } catch (Exception e) {
            // a broken transfer ends in the data error
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        synchronized (info) {
            if (runners.remove(info.getId(), Thread.currentThread())) {
                move(info, Downloads.Impl.STATUS_RUNNING, end);
            }
        }
    }

    // The selection is the caller's own; a download is chosen when every argument is one of its values.
    public List<DownloadInfo> queryDownloads(String selection, String[] args, String sortOrder) {
        List<DownloadInfo> result = new ArrayList<>();
        for (DownloadInfo info : downloads.values()) {
            if (info.matches(args)) {
                result.add(info);
            }
        }
        return result;
    }
}
