package com.vivo.ic.dm;

import android.content.ContentValues;

/* One download of the download library: the values it was started with, its status and when it last changed. */
public class DownloadInfo {

    private final long id;
    private final ContentValues values;
    private final String fileName;
    private final String hint;
    volatile int status = Downloads.Impl.STATUS_PENDING;
    volatile long lastMod = System.currentTimeMillis();

    DownloadInfo(long id, ContentValues values, String fileName, String hint) {
        this.id = id;
        this.values = values;
        this.fileName = fileName;
        this.hint = hint;
    }

    public long getId() {
        return id;
    }

    public String getFileName() {
        return fileName;
    }

    public String getUri() {
        return values.getAsString(Downloads.Impl.COLUMN_URI);
    }

    public String getHint() {
        return hint;
    }

    public long getLastMod() {
        return lastMod;
    }

    public int getStatus() {
        return status;
    }

    // whether every one of the given values is among the values the download was started with
    boolean matches(String[] args) {
        if (args == null) {
            return true;
        }
        for (String arg : args) {
            boolean found = false;
            for (String key : values.keySet()) {
                if (arg != null && arg.equals(values.getAsString(key))) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }
}
