/*
 * Empty interface with no members, so any class may implement it.
 */
package app.callbacks;

public interface Mark {
}
