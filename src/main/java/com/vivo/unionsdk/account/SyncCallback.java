/*
 * Declares one callback, onComplete, with no arguments and no result.
 */
package com.vivo.unionsdk.account;

public interface SyncCallback {
    void onComplete();
}
