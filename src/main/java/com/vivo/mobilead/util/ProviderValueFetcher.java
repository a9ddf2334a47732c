/*
 * Singleton that reads one string value from a content provider on a background thread and waits
 * for it for a bounded time that depends on the id passed in. fetchValue submits queryProvider to
 * AsyncExecutor and picks one of the timeout fields by id. The setters change those fields,
 * treating -1 as "keep the current value". The result is "" on timeout, interruption, execution
 * failure or a missing context.
 */
package com.vivo.mobilead.util;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.net.Uri;
import android.os.Bundle;

import com.vivo.mobilead.manager.AdContextHolder;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ProviderValueFetcher {
    private static String tag = "SdCardUtils";
    /**
     * All timeouts are milliseconds, matching TimeUnit.MILLISECONDS in fetchValue.
     */
    private int type3Timeout = 50;
    private int defaultTimeout = 10;
    private int type4Timeout = 20;
    private int type5Timeout = 20;
    private int type9Timeout = 20;

    /**
     * Any value other than -1 is stored, including 0 or a negative one; those make future.get time
     * out at once unless the task has already finished.
     */
    public void setType9Timeout(int timeout) {
        if (timeout == -1) return;
        type9Timeout = timeout;
    }

    public void setType4Timeout(int timeout) {
        if (timeout == -1) return;
        type4Timeout = timeout;
    }

    public void setType5Timeout(int timeout) {
        if (timeout == -1) return;
        type5Timeout = timeout;
    }

    public void setType3Timeout(int timeout) {
        if (timeout == -1) return;
        type3Timeout = timeout;
    }

    public void setDefaultTimeout(int timeout) {
        if (timeout == -1) return;
        defaultTimeout = timeout;
    }

    /**
     * The argument is discarded and no timeout field changes.
     */
    public void setReservedTimeout(int timeout) {
        // Intentionally does nothing.
    }

    /**
     * The instance is created when Holder is first initialised, which the JVM does only once, so
     * every getInstance call returns the same object.
     */
    public static class Holder {
        private static final ProviderValueFetcher instance = new ProviderValueFetcher();

        public static ProviderValueFetcher getInstance() {
            return instance;
        }
    }

    private ProviderValueFetcher() {

    }

    public static ProviderValueFetcher getInstance() {
        return Holder.getInstance();
    }

    /**
     * Each call submits a new task. Ids 2 and any unknown id use defaultTimeout; id 3 waits up to
     * 50 ms by default. On timeout the task is not cancelled: it keeps running and its result is
     * dropped.
     */
    public String fetchValue(int id) {
        try {
            Future<String> future = AsyncExecutor.submit(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    return queryProvider();
                }
            });
            switch (id) {
                case 9:
                    return future.get(type9Timeout, TimeUnit.MILLISECONDS);
                case 2:
                    return future.get(defaultTimeout, TimeUnit.MILLISECONDS);
                case 3:
                    return future.get(type3Timeout, TimeUnit.MILLISECONDS);
                case 4:
                    return future.get(type4Timeout, TimeUnit.MILLISECONDS);
                case 5:
                    return future.get(type5Timeout, TimeUnit.MILLISECONDS);
                default:
                    return future.get(defaultTimeout, TimeUnit.MILLISECONDS);

            }
        } catch (ExecutionException e) {
            // The three catches only log. queryProvider can also return null when the bundle lacks
            // the key, and fetchValue then returns that null rather than "".
            Logger.logWarning(tag, StringDecryptor.decrypt2(new byte[]{},0xa5)+e.getMessage());
        } catch (InterruptedException e) {
            Logger.logWarning(tag, StringDecryptor.decrypt2(new byte[]{}, 0xf3)+e.getMessage());
        } catch (TimeoutException e) {
            Logger.logWarning(tag, StringDecryptor.decrypt2(new byte[]{}, 0x15)+e.getMessage());
        }

        return "";
    }

    private String queryProvider() {

        // Without a context held by AdContextHolder, no provider call is made.
        if (AdContextHolder.getInstance().getContext() == null)
            return "";
        try {
            Uri providerUri = Uri.parse(StringDecryptor.decrypt2(new byte[]{}, 0x99));

            // ContentResolver.call sends a method name with a null argument and null extras, and
            // returns the provider's Bundle or null; exceptions thrown here, such as when no
            // provider matches, are logged and give "".
            Bundle bundle = AdContextHolder.getInstance().getContext().getContentResolver().call(providerUri, StringDecryptor.decrypt2(new byte[]{}, 0x15), null, null);

            if (bundle != null) {
                return bundle.getString(ByteDecoderAlt.decrypt2(new byte[]{},0xce));
            }

        } catch (Exception e) {
            Logger.logWarning(tag, StringDecryptor.decrypt2(new byte[]{},0x8c));
        }
        return "";
    }

}
