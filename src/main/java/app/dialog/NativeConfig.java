/*
 * Only nests BoolResponse, an interface that declares no methods.
 */
package app.dialog;

public class NativeConfig {

    public interface BoolResponse {
    }
}
