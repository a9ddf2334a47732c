package app.dialog;

public class SdkCallbacks {

  /**
   * Implementers answer in one of two forms (oooOo0 or onResult), so both have empty defaults.
   */
  public interface BoolStringCallback {
    default void oooOo0(boolean bl, String string) {
    }

    default void onResult(boolean success, String message) {
    }
  }

  public interface ActionCallback {
    void onAction();
  }

  public interface ItemCallback {
  }

  public interface SdkResultCallback {
    void onFail(boolean connected, String body);

    void onSuccess(boolean connected, String body);
  }

}
