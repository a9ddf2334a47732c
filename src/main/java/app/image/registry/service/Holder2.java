/*
 * Empty interface, unrelated to Holder since it extends nothing.
 */
package app.image.registry.service;

public interface Holder2 {
}
