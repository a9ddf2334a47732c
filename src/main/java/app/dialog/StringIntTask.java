/*
 * Holds a String and an int, fixed at construction, for its native run().
 */
package app.dialog;

import android.support.util.i6vv;

public class StringIntTask implements Runnable {

  public final String x;
  public final int y;

  static {
    i6vv.classes2Init0(857);
  }

  public StringIntTask(String x, int y) {
    this.x = x;
    this.y = y;
  }

  @Override
  public native void run();

}
