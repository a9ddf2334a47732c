package com.vivo.ic.dm;

import android.content.ContentValues;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/* The download library: keeps the downloads started through it and their state (pending, paused,
   running, cancelled). Which value of a start request is the address is named by the caller's keys. */
public class DownloadManager {

    private static final DownloadManager INSTANCE = new DownloadManager();

    private final Map<Long, DownloadInfo> downloads = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong(1);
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
        if (config == null) {
            return -1L;
        }
        long id = nextId.incrementAndGet();
        String name = String.valueOf(id);
        File file = new File(config.getDownloadDir(), name);
        downloads.put(id, new DownloadInfo(id, new ContentValues(values), file.getAbsolutePath(), name));
        return id;
    }

    public void pause(long id) {
        setStatus(id, Downloads.Impl.STATUS_PAUSED_BY_APP);
    }

    public void resume(long id) {
        setStatus(id, Downloads.Impl.STATUS_PENDING);
    }

    public void cancel(long id) {
        downloads.remove(id);
    }

    private void setStatus(long id, int status) {
        DownloadInfo info = downloads.get(id);
        if (info != null) {
            info.status = status;
            info.lastMod = System.currentTimeMillis();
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
