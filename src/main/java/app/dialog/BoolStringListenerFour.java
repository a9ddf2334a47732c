/*
 * Implements oooOo0 natively; onResult is not overridden, so it remains the interface's no-op
 * default.
 */
package app.dialog;

import android.support.util.i6vv;

public class BoolStringListenerFour implements SdkCallbacks.BoolStringCallback {

  static {
    i6vv.classes2Init0(852);
  }

  @Override
  public native void oooOo0(boolean bl, String string);

}
