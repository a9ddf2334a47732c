/*
 * Process-wide singleton with two ways to run work: an unbounded thread pool for one-off tasks,
 * and named looper threads that are created on first use and retired by their TimedQuitHandler
 * once idle. The synchronized methods lock the manager instance, and TimedQuitHandler locks the
 * same instance when it decides to quit, so a post and a quit decision for one name never
 * interleave. Named threads live in a map keyed by name; removeHandler drops the entry and quits
 * the looper, after which the next post under that name starts a fresh thread.
 */
package com.vivo.ic.dm.thread;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.vivo.ic.VLog;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadManager {
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_URGENT = 2;

    private static final int CORE_POOL_SIZE = 4;
    private static final int MAX_POOL_SIZE = Integer.MAX_VALUE;
    private static final int KEEP_ALIVE_SECONDS = 10;

    private static ThreadManager sInstance;

    private final ExecutorService executor;

    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(final Runnable r) {
            // Pool threads are PriorityThreads named with a counter starting at 1, so they follow
            // the shared priority switch.
            return new PriorityThread(r, ByteDecoderAlt.decrypt(new byte[]{}, 190) + threadNumber.getAndIncrement());
        }
    };

    private final ConcurrentHashMap<String, TimedQuitHandler> handlers = new ConcurrentHashMap<>();

    private static final String TAG = StringDecryptor.decrypt(new byte[]{}, 56);

    private ThreadManager() {
        // A SynchronousQueue holds nothing: each task goes to an idle thread or makes the pool
        // start a new one, and with no upper bound a burst of N tasks can create N threads.
        final BlockingQueue<Runnable> queue = new SynchronousQueue<>();
        final ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE,
                KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, queue, THREAD_FACTORY);
        // Lets even the four core threads exit after ten idle seconds, so an idle pool shrinks to
        // zero threads.
        executor.allowCoreThreadTimeOut(true);
        this.executor = executor;
    }

    public synchronized static ThreadManager getInstance() {
        if (sInstance == null) {
            sInstance = new ThreadManager();
        }
        return sInstance;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    /**
     * Synchronized so two callers cannot both find no entry and start two threads for one name.
     */
    private synchronized Handler getHandler(String name) {
        TimedQuitHandler handler = handlers.get(name);
        if (handler == null) {
            VLog.d(ByteDecoderAlt.decrypt(new byte[]{}, 121), ByteDecoderAlt.decrypt(new byte[]{}, 255) + name);
            HandlerThread handlerThread = new PriorityHandlerThread(name);
            handlerThread.start();
            handler = new TimedQuitHandler(name, handlerThread.getLooper());
            handlers.put(name, handler);
        }
        return handler;
    }

    public synchronized void removeHandler(String name) {
        VLog.d(StringDecryptor.decrypt(new byte[]{}, 188), ByteDecoderAlt.decrypt(new byte[]{}, 99) + name);
        Handler handler = handlers.remove(name);
        if (handler != null && handler.getLooper() != null) {
            // Looper.quit discards messages still pending on that thread.
            handler.getLooper().quit();
        }
    }

    public synchronized void post(Runnable runnable, String threadName) {
        Handler handler = getHandler(threadName);
        handler.post(runnable);
    }

    public synchronized void postDelayed(Runnable runnable, String threadName, long delay) {
        Handler handler = getHandler(threadName);
        handler.postDelayed(runnable, delay);
    }

    public synchronized void postWithWhat(Runnable runnable, String threadName, int msgCode) {
        Handler handler = getHandler(threadName);
        handler.removeMessages(msgCode);
        Message msg = Message.obtain(handler, runnable);
        msg.what = msgCode;
        msg.sendToTarget();
    }

    public synchronized void postWithWhatDelayed(Runnable runnable, String threadName, int msgCode, long delay) {
        Handler handler = getHandler(threadName);
        handler.removeMessages(msgCode);
        Message msg = Message.obtain(handler, runnable);
        msg.what = msgCode;
        handler.sendMessageDelayed(msg, delay);
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
