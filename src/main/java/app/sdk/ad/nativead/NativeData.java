/*
 * Empty class that holds no state and defines no behaviour.
 */
package app.sdk.ad.nativead;

public class NativeData {
}
