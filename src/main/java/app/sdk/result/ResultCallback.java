/*
 * Callback interface whose one method receives a NativeInfo object.
 */
package app.sdk.result;

import app.stats.callback.NativeInfo;

public interface ResultCallback {
    void onResult(NativeInfo info);
}
