/*
 * Holds only a nested listener interface that takes one int result code.
 */
package app.sdk.lifecycle;

public class SdkCore {

    public interface ResultListener {
        void onResult(int code);
    }
}
