/*
 * Holds two final Strings, x then y; swapping the arguments compiles, so order matters for run().
 */
package app.dialog;

import android.support.util.i6vv;

public class StringPairTaskSix implements Runnable {

  public final String x;
  public final String y;

  static {
    i6vv.classes2Init0(539);
  }

  public StringPairTaskSix(String x, String y) {
    this.x = x;
    this.y = y;
  }

  @Override
  public native void run();

}
