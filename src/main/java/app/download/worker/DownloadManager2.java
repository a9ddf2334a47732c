/*
 * Coordinates download tasks: a caller fills in a TaskBuilder, submits or enqueues it to get a
 * long ID, and can attach a ProgressListener under that ID. Task configs and listeners are held in
 * maps keyed by long, and finished and cancelled flags in maps keyed by String. The constructor
 * subscribes the manager to the default EventBus, so DownloadRecord events posted anywhere reach
 * onMessageEvent on the main thread. This gives progress updates a path back to the manager and
 * from there to registered listeners.
 */
package app.download.worker;

import android.content.Context;
import android.support.util.i6vv;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 下载管理器类，用于管理文件下载任务
 *
 */
public class DownloadManager2 {

    /**
     * 上下文对象
     */
    public Context context;

    /**
     * 任务配置表
     */
    public HashMap<Long, TaskBuilder> taskConfigs;

    /**
     * 已完成任务表
     */
    public HashMap<String, Boolean> finishedTasks;

    /**
     * 已取消任务表
     */
    public HashMap<String, Boolean> cancelledTasks;

    /**
     * 进度监听器表
     */
    public HashMap<Long, ProgressListener> progressListeners;

    /**
     * 下载管理器实例
     */
    public static DownloadManager2 instance;

    static {
        i6vv.classes2Init0(899);
    }

    /**
     * 构造函数
     *
     * @param context 上下文对象
     */
    public DownloadManager2(Context context) {
        // All four maps start empty for each instance, and every construction adds one more
        // EventBus subscriber.
        this.context = context;
        taskConfigs = new HashMap<>();
        finishedTasks = new HashMap<>();
        cancelledTasks = new HashMap<>();
        progressListeners = new HashMap<>();

        // EventBus rejects a subscriber that has no @Subscribe method, and onMessageEvent fills
        // that need. Without this call, no DownloadRecord events would reach the manager.
        EventBus.getDefault().register(this);
    }

    /**
     * 获取下载管理器实例
     *
     * @param context 上下文对象
     * @return 下载管理器实例
     */
    public static native DownloadManager2 getInstance(Context context);

    /**
     * 提交下载任务
     *
     * @param taskBuilder 下载任务构建器
     */
    public native long submitTask(TaskBuilder taskBuilder);

    /**
     * 添加下载任务到队列中
     *
     * @param taskBuilder 下载任务构建器
     */
    public final native long enqueueTask(TaskBuilder taskBuilder);

    /**
     * 取消下载任务
     *
     * @param taskId 任务ID
     */
    public final native void cancelTask(long taskId);

    /**
     * 通过下载地址取消下载任务
     *
     * @param taskUrl 任务地址
     */
    public native void cancelTaskByUrl(String taskUrl);

    /**
     * 添加进度监听器
     *
     * @param taskId   任务ID
     * @param listener 进度监听器
     */
    public native void addProgressListener(long taskId, ProgressListener listener);

    /**
     * 获取默认下载目录
     *
     * @param context 上下文对象
     * @return 默认下载目录
     */
    public final native String getDefaultDirectory(Context context);

    /**
     * 处理下载进度更新事件
     *
     * @param messageEvent 下载进度更新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public native void onMessageEvent(DownloadRecord messageEvent);

    /**
     * 下载进度监听器接口
     */
    public interface ProgressListener {
        /**
         * 进度更新回调方法
         *
         * @param messageEvent 下载进度更新事件
         */
        void onProgress(DownloadRecord messageEvent);
    }

    /**
     * Plain holder for one download's options. The setters return TaskBuilder, so calls can be
     * chained after the URL-only constructor.
     */
    public static class TaskBuilder {
        public String url;
        public String fileName;
        public boolean overwrite;
        public String userAgent = "";
        /**
         * threadCount and maxRetries both default to 1, the same values DownloadWorker falls back
         * to when its input data lacks them.
         */
        public int threadCount = 1;
        public int maxRetries = 1;
        public String referer = "";
        /**
         * resumable defaults to false here. DownloadWorker, by contrast, reads its resume flag
         * with a default of true when the key is absent.
         */
        public boolean resumable;

        static {
            i6vv.classes2Init0(1025);
        }

        /**
         * 创建任务构建者
         *
         * @param url 下载地址
         */
        public TaskBuilder(String url) {
            // Only the URL is required. The other fields keep their declared defaults (empty
            // userAgent and referer, false flags) until a setter changes them.
            this.url = url;
        }

        /**
         * 设置保存文件名
         *
         * @param fileName 文件名
         */
        public native TaskBuilder setFileName(String fileName);

        /**
         * 设置线程数
         */
        public native TaskBuilder setThreadCount(int count);

        /**
         * 设置是否支持断点续传
         */
        public native TaskBuilder setResumable(boolean resumable);

        /**
         * 设置下载请求失败的重试次数
         */
        public native TaskBuilder setMaxRetries(int maxRetries);

        /**
         * 设置下载请求时的Referer
         */
        public native TaskBuilder setReferer(String referer);

        /**
         * 是否覆盖已下载的文件
         */
        public native TaskBuilder setOverwrite(boolean overwrite);
    }
}
