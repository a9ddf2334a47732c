package com.app.analytics;

/**
 * Bridge to the analytics service.
 */
public class AnalyticsBridge {

    /** Told the analytics service's answer. */
    public interface ResponseListener {
        void onResponse(int code, String name, String hint);
    }
}
