/*
 * Empty interface; it declares no methods for implementers to supply.
 */
package app.dialog;

public interface NativeHandle {
}
