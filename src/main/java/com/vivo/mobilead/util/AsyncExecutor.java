/*
 * Offers shared places to run work: one background HandlerThread for posted and delayed runnables,
 * two cached thread pools, and a Handler on the main thread. The HandlerThread is started in the
 * static block before the handler field is initialized. Static initializers run in source order,
 * and that handler needs the thread's looper.
 */
package com.vivo.mobilead.util;

import app.crypto.ByteDecoderAlt;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/*异步线程池*/
public class AsyncExecutor {
    /*定义了一个HandlerThread*/
    private static HandlerThread handlerThread = new HandlerThread(
            ByteDecoderAlt.decode(new byte[0], 182));
    /**
     * 任务线程池
     *
     */
    private static ExecutorService taskPool = Executors.newCachedThreadPool();

    /**
     * 执行池
     */
    private static ExecutorService executePool = Executors.newCachedThreadPool();

    static {
        /*设置优先级*/
        handlerThread.setPriority(Thread.NORM_PRIORITY);
        handlerThread.start();
        new ThreadPoolExecutor(1, 8, 10L, TimeUnit.SECONDS,
                new LinkedBlockingDeque<Runnable>());
    }

    /*handler进行消息的处理*/
    private static Handler handler = new Handler(handlerThread.getLooper());

    /**
     * 延时执行
     * @param runnable
     * @param delayMillis
     */
    public static void postDelayed(Runnable runnable, long delayMillis) {
        /*当前已在该线程中则直接执行*/
        if (handlerThread.getThreadId() == Process.myTid()) {
            // A call that is already on the background thread runs the task at once and ignores
            // delayMillis, so the task runs before anything still queued there.
            runnable.run();
        } else {
            handler.postDelayed(runnable, delayMillis);
        }
    }

    /**
     * 在线程池中执行
     * @param runnable
     */
    public static void executeOnPool(Runnable runnable) {
        executePool.execute(runnable);
    }

    /**
     * 在任务线程池中进行执行
     * @param runnable
     */
    public static void executeOnTaskPool(Runnable runnable) {
        // executePool and taskPool are separate cached pools; submit and executeOnTaskPool share
        // taskPool.
        taskPool.execute(runnable);
    }

    /**
     * 主线程执行
     * @param runnable
     */
    public static void runOnMainThread(Runnable runnable) {
        /*handler发送*/
        MainHandlerHolder.getHandler().post(runnable);
    }

    /**
     * 不延时地在HandlerThread中执行
     * @param runnable
     */
    public static void post4G(Runnable runnable) {
        // A zero delay still queues the task, unless the caller is already on the background
        // thread.
        postDelayed(runnable, 0);
    }

    /**
     * The main-thread Handler is created the first time this nested class is used.
     */
    public static class MainHandlerHolder {
        /*定义了主线程的handler对应的Looper*/
        private final static Handler handler = new Handler(Looper.getMainLooper());

        public static Handler getHandler() {
            return handler;
        }
    }

    /**
     * 移除回调函数
     * @param task
     */
    public static void removeCallbacks(Runnable task) {
        // Removes tasks only from the background handler's queue; runnables sent through
        // runOnMainThread are not affected.
        handler.removeCallbacks(task);
    }

    /**
     * 提交callable对象到任务线程池
     * @param callable
     * @param <T>
     * @return
     */
    public static <T> Future<T> submit(Callable<T> callable) {
        return taskPool.submit(callable);
    }
}
