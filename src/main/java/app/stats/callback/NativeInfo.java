/*
 * Empty class with no fields or methods.
 */
package app.stats.callback;

public class NativeInfo {
}
