/*
 * Carries two Strings, x then y, fixed at construction, as the inputs of its native run().
 */
package app.dialog;

import android.support.util.i6vv;

public class StringPairTaskEight implements Runnable {

  public final String x;
  public final String y;

  static {
    i6vv.classes2Init0(59);
  }

  public StringPairTaskEight(String x, String y) {
    this.x = x;
    this.y = y;
  }

  @Override
  public native void run();

}
