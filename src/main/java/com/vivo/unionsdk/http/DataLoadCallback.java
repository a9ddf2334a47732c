/*
 * Notified with a request's parsed response, or with its load error.
 */
package com.vivo.unionsdk.http;

public interface DataLoadCallback {

    void onDataLoadSucceeded(DataResponse response);

    void onDataLoadFailed(DataLoadError error);
}
