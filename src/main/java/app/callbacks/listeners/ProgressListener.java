/*
 * Empty listener interface: it declares no callback methods at all.
 */
package app.callbacks.listeners;

public interface ProgressListener {
}
