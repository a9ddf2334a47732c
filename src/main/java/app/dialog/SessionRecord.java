/*
 * Empty class with no fields or methods, so instances hold no data.
 */
package app.dialog;

public class SessionRecord {
}
