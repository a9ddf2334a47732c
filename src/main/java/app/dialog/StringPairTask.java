/*
 * Holds two Strings, x and y, set once in the constructor for its native run() to read.
 */
package app.dialog;

import android.support.util.i6vv;

public class StringPairTask implements Runnable {

  public final String x;
  public final String y;

  static {
    i6vv.classes2Init0(776);
  }

  public StringPairTask(String x, String y) {
    this.x = x;
    this.y = y;
  }

  @Override
  public native void run();

}
