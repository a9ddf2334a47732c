/*
 * Carries Strings x and y, fixed at construction, as the only inputs of its native run().
 */
package app.dialog;

import android.support.util.i6vv;

public class StringPairTaskSeven implements Runnable {

  public final String x;
  public final String y;

  static {
    i6vv.classes2Init0(777);
  }

  public StringPairTaskSeven(String x, String y) {
    this.x = x;
    this.y = y;
  }

  @Override
  public native void run();

}
