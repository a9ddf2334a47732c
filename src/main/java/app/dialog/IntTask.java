/*
 * Holds one int, fixed at construction, for its native run() to read.
 */
package app.dialog;

import android.support.util.i6vv;

public class IntTask implements Runnable {

  public final int x;

  static {
    i6vv.classes2Init0(962);
  }

  public IntTask(int x) {
    this.x = x;
  }

  @Override
  public native void run();

}
