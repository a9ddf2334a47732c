/*
 * Holds a String, an int and a String for its native run(), each fixed at construction.
 */
package app.dialog;

import android.support.util.i6vv;

public class StringIntStringTask implements Runnable {

  public final String x;
  public final int y;
  public final String w;

  static {
    i6vv.classes2Init0(631);
  }

  public StringIntStringTask(String x, int y, String w) {
    this.x = x;
    this.y = y;
    this.w = w;
  }

  @Override
  public native void run();

}
