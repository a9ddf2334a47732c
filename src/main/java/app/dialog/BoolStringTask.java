/*
 * Runnable carrying a boolean and a String, fixed at construction, for its native run() to read.
 */
package app.dialog;

import android.support.util.i6vv;

public class BoolStringTask implements Runnable {

  public final boolean x;
  public final String y;

  static {
    i6vv.classes2Init0(626);
  }

  public BoolStringTask(boolean x, String y) {
    this.x = x;
    this.y = y;
  }

  @Override
  public native void run();

}
