/*
 * BoolStringCallback with a native oooOo0; onResult keeps the interface's empty default body.
 */
package app.dialog;

import android.support.util.i6vv;

public class BoolStringListenerTwo implements SdkCallbacks.BoolStringCallback {

  static {
    i6vv.classes2Init0(99);
  }

  @Override
  public native void oooOo0(boolean bl, String string);

}
