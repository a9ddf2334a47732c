package com.query;

/**
 * Client of the app layer's queries.
 */
public class QueryClient {

    /** Told a query's answer. */
    public interface Listener {
        void onResponse(int code, String body, String mark);
    }
}
