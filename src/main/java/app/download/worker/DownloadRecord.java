/*
 * Carries one download update: the task ID, an int status, an int progress and a message. Four
 * constructors each fill a different subset, and fields they skip keep Java defaults.
 */
package app.download.worker;

import android.support.util.i6vv;

/**
 * 下载进度消息数据模型
 */

public class DownloadRecord {

    static {
        i6vv.classes2Init0(927);
    }

    public DownloadRecord(long taskId, int status, int current, String message) {
        this.taskId = taskId;
        this.status = status;
        this.progress = current;
        this.message = message;
    }

    /**
     * There is no progress argument, so progress stays 0.
     */
    public DownloadRecord(long taskId, int status, String message) {
        this.taskId = taskId;
        this.status = status;
        this.message = message;
    }

    /**
     * message is left null by this constructor and the long-total one below, so anything reading
     * it must allow for null.
     */
    public DownloadRecord(long taskId, int status, int current, int total) {
        this.taskId = taskId;
        this.status = status;
        this.progress = current;
    }

    public DownloadRecord(long taskId, int status, int current, long total) {
        this.taskId = taskId;
        this.status = status;
        this.progress = current;
    }

    public long taskId;
    public int status;
    public int progress;
    public String message;

    public native int getStatus();

    public native int getProgress();

    public native String getMessage();

    public native long getTaskId();
}
