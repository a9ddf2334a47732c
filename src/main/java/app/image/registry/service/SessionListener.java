/*
 * An interface with an empty body and no supertypes.
 */
package app.image.registry.service;

public interface SessionListener {
}
