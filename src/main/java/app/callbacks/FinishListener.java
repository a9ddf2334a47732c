/*
 * Declares nothing; AdPresenter's O0O0O0O0 takes an object of this type.
 */
package app.callbacks;

public interface FinishListener {
}
