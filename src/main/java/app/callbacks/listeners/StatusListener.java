/*
 * Three abstract callbacks: no arguments, three Strings, or one int result.
 */
package app.callbacks.listeners;

public interface StatusListener {
    void O0O();

    void oO0OOO0(String t, String amount, String orderId);

    void oooOo0(int result);
}
