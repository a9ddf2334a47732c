/*
 * Takes a type parameter T and declares no methods.
 */
package app.callbacks.listeners;

public interface TypedSlot<T> {
}
