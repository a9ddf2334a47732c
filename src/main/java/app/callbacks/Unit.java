/*
 * Declares no members, so it can be used only as a type.
 */
package app.callbacks;

public interface Unit {
}
