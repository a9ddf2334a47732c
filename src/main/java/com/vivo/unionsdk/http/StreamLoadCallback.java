package com.vivo.unionsdk.http;

import java.io.InputStream;

/**
 * Receives the raw answer body instead of a parsed response.
 */
public interface StreamLoadCallback extends DataLoadCallback {

    void onDataLoaded(InputStream body);

    @Override
    default void onDataLoadSucceeded(DataResponse response) {
    }
}
