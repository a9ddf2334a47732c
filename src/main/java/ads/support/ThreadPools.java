/*
 * Shared executors created once at class load, each with a ThreadFactory that gives all its
 * threads one fixed decoded name. cachedExecutor adds threads on demand, and defaultExecutor is
 * the same instance, so shutting down either stops both. backgroundPool and singleThreadPool are
 * separate single-thread executors that run tasks one at a time in submission order, and
 * scheduledPool runs delayed or periodic tasks on one thread. None of them is shut down here.
 */
package ads.support;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

public class ThreadPools {

    public static final ExecutorService cachedExecutor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, StringDecryptor.decrypt2(new byte[]{}, 34));
        }
    });
    /**
     * An alias, not a second pool: tasks submitted through either name share the same threads.
     */
    public static final ExecutorService defaultExecutor = cachedExecutor;

    public static final ExecutorService backgroundPool = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, ByteDecoderAlt.decode(new byte[]{}, 68));
        }
    });
    public static final ScheduledExecutorService scheduledPool = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, ByteDecoderAlt.decode(new byte[]{}, 160));
        }
    });

    public static final ExecutorService singleThreadPool = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, ByteDecoderAlt.decode(new byte[]{}, 4));
        }
    });
}
