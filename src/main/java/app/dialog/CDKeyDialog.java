/*
 * Nests a listener handed a CD key string by startUseCDKey.
 */
package app.dialog;

public class CDKeyDialog {

    public interface CDKeyListener {
        void startUseCDKey(String cdkey);
    }
}
