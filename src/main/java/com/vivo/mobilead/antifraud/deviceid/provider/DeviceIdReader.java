/*
 * Subclasses supply a blocking getDeviceId. The timed overload runs that read on a shared pool
 * thread and waits for it up to the limit. A timeout, an exception or a null id all give an empty
 * string.
 */
package com.vivo.mobilead.antifraud.deviceid.provider;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/* Reads the device id a maker's id service gives; getDeviceId(timeout) waits at most that long. */
public abstract class DeviceIdReader {

    /**
     * One cached pool serves every reader, reusing idle threads.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public abstract String getDeviceId();

    public String getDeviceId(long timeoutMs) {
        Future<String> future = EXECUTOR.submit(new java.util.concurrent.Callable<String>() {
            @Override
            public String call() {
                return getDeviceId();
            }
        });
        try {
            String id = future.get(timeoutMs, TimeUnit.MILLISECONDS);
            return id == null ? "" : id;
        } catch (Exception e) {
            // Example: with timeoutMs 500 and a read taking two seconds, get times out, the
            // running read is interrupted and "" is returned.
            future.cancel(true);
            return "";
        }
    }
}
