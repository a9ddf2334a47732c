/*
 * Has no methods or constants; implementing classes need add nothing.
 */
package app.callbacks;

public interface Stub {
}
