/*
 * Holds an int and a String, fixed at construction, for its native run() to read.
 */
package app.dialog;

import android.support.util.i6vv;

public class IntStringTask implements Runnable {

  public final int x;
  public final String y;

  static {
    i6vv.classes2Init0(201);
  }

  public IntStringTask(int x, String y) {
    this.x = x;
    this.y = y;
  }

  @Override
  public native void run();

}
