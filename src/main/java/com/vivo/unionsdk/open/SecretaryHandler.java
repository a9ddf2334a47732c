/*
 * Callbacks for the secretary being enabled or not, with an int reason, and for a changed message
 * count.
 */
package com.vivo.unionsdk.open;

public interface SecretaryHandler {
    void onSecretaryEnable(boolean enable, int reason);

    void onMessageCountChanged(int count);
}
