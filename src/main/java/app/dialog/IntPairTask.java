/*
 * Holds two ints, fixed at construction as x and y, that its native run() reads.
 */
package app.dialog;

import android.support.util.i6vv;

public class IntPairTask implements Runnable {

  public final int x;
  public final int y;

  static {
    i6vv.classes2Init0(393);
  }

  public IntPairTask(int x, int y) {
    this.x = x;
    this.y = y;
  }

  @Override
  public native void run();

}
