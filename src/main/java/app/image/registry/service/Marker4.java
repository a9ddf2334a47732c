/*
 * Has no methods, constants or supertypes of its own.
 */
package app.image.registry.service;

public interface Marker4 {
}
