/*
 * Runs requests off the caller's thread by queueing an HttpDataTask.
 */
package com.vivo.unionsdk.http;

import com.vivo.unionsdk.utils.ThreadUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts requests: each runs as an {@link HttpDataTask} on a worker thread.
 */
public class DataLoader {

    public static void load(String url, Map<String, String> params, DataLoadCallback callback, DataParser parser) {
        // The Map overload always uses method 1 and copies the params, so later changes by the
        // caller do not reach the queued task; null stays null.
        load(url, 1, params == null ? null : new HashMap<>(params), callback, parser);
    }

    public static void load(String url, int method, HashMap<String, String> params, DataLoadCallback callback,
                            DataParser parser) {
        ThreadUtils.runOnWorkerThread(new HttpDataTask(params, method, url, callback, parser));
    }
}
