/*
 * Both methods have empty defaults, so implementers override only what they need.
 */
package app.callback;

import app.model.Payload;
import app.model.ServiceConfig;

public interface RequestCallback {
    default void onRequest(ServiceConfig config, Payload payload) {
    }

    default void oooOo0(ServiceConfig config, Payload payload) {
    }
}
