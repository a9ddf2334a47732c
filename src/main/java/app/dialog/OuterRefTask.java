/*
 * Runnable with a native run(), built from a NativeSdk instance.
 */
package app.dialog;

import android.support.util.i6vv;

public class OuterRefTask implements Runnable {

  static {
    i6vv.classes2Init0(551);
  }

  public OuterRefTask(NativeSdk nativeSdk) {
  }

  @Override
  public native void run();

}
