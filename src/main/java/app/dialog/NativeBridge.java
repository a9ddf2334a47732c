/*
 * Nests a listener whose single callback receives one boolean flag.
 */
package app.dialog;

public class NativeBridge {

    public interface ResponseListener {
        void onResponse(boolean flag);
    }
}
