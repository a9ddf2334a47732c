/*
 * Holds one final String x that its native run() reads whenever the task executes.
 */
package app.dialog;

import android.support.util.i6vv;

public class StringTaskFive implements Runnable {

  public final String x;

  static {
    i6vv.classes2Init0(796);
  }

  public StringTaskFive(String x) {
    this.x = x;
  }

  @Override
  public native void run();

}
