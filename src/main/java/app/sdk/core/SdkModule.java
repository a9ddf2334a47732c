/*
 * Interface with no methods, so implementing it adds no behaviour.
 */
package app.sdk.core;

public interface SdkModule {
}
