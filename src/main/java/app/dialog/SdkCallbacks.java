package app.dialog;

public class SdkCallbacks {

  /**
   * It has a single abstract method, so a lambda can implement this interface.
   */
  public interface BoolStringCallback {
    void oooOo0(boolean bl, String string);
  }

}
