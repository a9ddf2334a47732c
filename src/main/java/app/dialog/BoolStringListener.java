/*
 * Native oooOo0(boolean, String) callback; its inherited onResult is the interface's empty
 * default.
 */
package app.dialog;

import android.support.util.i6vv;

public class BoolStringListener implements SdkCallbacks.BoolStringCallback {

  static {
    i6vv.classes2Init0(583);
  }

  @Override
  public native void oooOo0(boolean bl, String string);

}
