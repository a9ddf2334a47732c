/*
 * Holds one String for its native run(); the constructor also takes a NativeSdk.
 */
package app.dialog;

import android.support.util.i6vv;

public class OuterStringTask implements Runnable {

  public final String x;

  static {
    i6vv.classes2Init0(243);
  }

  public OuterStringTask(NativeSdk nativeSdk, String x) {
    this.x = x;
  }

  @Override
  public native void run();

}
