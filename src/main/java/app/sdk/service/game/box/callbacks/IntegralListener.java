/*
 * Interface with no methods, so implementing it adds no behaviour.
 */
package app.sdk.service.game.box.callbacks;

public interface IntegralListener {
}
