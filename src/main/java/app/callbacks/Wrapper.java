/*
 * An interface without methods; implementing it requires no code.
 */
package app.callbacks;

public interface Wrapper {
}
