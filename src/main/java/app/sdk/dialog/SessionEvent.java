/*
 * Empty class with no fields or methods.
 */
package app.sdk.dialog;

public class SessionEvent {
}
