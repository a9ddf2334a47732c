/*
 * Stores two Strings once at construction, x then y, for its native run() to use.
 */
package app.dialog;

import android.support.util.i6vv;

public class StringPairTaskFour implements Runnable {

  public final String x;
  public final String y;

  static {
    i6vv.classes2Init0(432);
  }

  public StringPairTaskFour(String x, String y) {
    this.x = x;
    this.y = y;
  }

  @Override
  public native void run();

}
