/*
 * Holds two Strings for its native run(); construction also takes a NativeSdk instance first.
 */
package app.dialog;

import android.support.util.i6vv;

public class OuterStringPairTask implements Runnable {

  public final String x;
  public final String y;

  static {
    i6vv.classes2Init0(920);
  }

  public OuterStringPairTask(NativeSdk nativeSdk, String x, String y) {
    this.x = x;
    this.y = y;
  }

  @Override
  public native void run();

}
