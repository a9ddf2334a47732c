/*
 * Holds a single String x, set once at construction, for its native run() to read.
 */
package app.dialog;

import android.support.util.i6vv;

public class StringTaskEight implements Runnable {

  public final String x;

  static {
    i6vv.classes2Init0(1018);
  }

  public StringTaskEight(String x) {
    this.x = x;
  }

  @Override
  public native void run();

}
