/*
 * Native-backed BoolStringCallback: only oooOo0 is overridden, so onResult falls back to an empty
 * default.
 */
package app.dialog;

import android.support.util.i6vv;

public class BoolStringListenerThree implements SdkCallbacks.BoolStringCallback {

  static {
    i6vv.classes2Init0(314);
  }

  @Override
  public native void oooOo0(boolean bl, String string);

}
