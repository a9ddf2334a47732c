/*
 * Holds two Strings, x and y, set once in the constructor for its native run() to read.
 */
package app.dialog;

import android.support.util.i6vv;

public class StringPairTaskOne implements Runnable {

  public final String x;
  public final String y;

  static {
    i6vv.classes2Init0(743);
  }

  public StringPairTaskOne(String x, String y) {
    this.x = x;
    this.y = y;
  }

  @Override
  public native void run();

}
