/*
 * Holds a String followed by three ints in final fields, set once and read by its native run().
 */
package app.dialog;

import android.support.util.i6vv;

public class StringIntTripleTask implements Runnable {

  public final String x;
  public final int y;
  public final int w;
  public final int h;

  static {
    i6vv.classes2Init0(904);
  }

  public StringIntTripleTask(String x, int y, int w, int h) {
    this.x = x;
    this.y = y;
    this.w = w;
    this.h = h;
  }

  @Override
  public native void run();

}
