/*
 * Holds Strings x and y in final fields; the native run() reads them whenever it executes.
 */
package app.dialog;

import android.support.util.i6vv;

public class StringPairTaskFive implements Runnable {

  public final String x;
  public final String y;

  static {
    i6vv.classes2Init0(992);
  }

  public StringPairTaskFive(String x, String y) {
    this.x = x;
    this.y = y;
  }

  @Override
  public native void run();

}
