/*
 * Callback pair, onAccept and onReject, held by DialogBridge and passed to OOoo0o0.
 */
package app.bridge2;

public interface DialogCallback {
    void onAccept();
    void onReject();
}
