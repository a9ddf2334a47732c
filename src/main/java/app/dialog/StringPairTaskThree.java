/*
 * Stores Strings x and y once at construction for the native run() to read later.
 */
package app.dialog;

import android.support.util.i6vv;

public class StringPairTaskThree implements Runnable {

  public final String x;
  public final String y;

  static {
    i6vv.classes2Init0(886);
  }

  public StringPairTaskThree(String x, String y) {
    this.x = x;
    this.y = y;
  }

  @Override
  public native void run();

}
