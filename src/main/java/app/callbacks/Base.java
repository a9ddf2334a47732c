/*
 * An empty interface: no methods, constants or defaults to implement.
 */
package app.callbacks;

public interface Base {
}
