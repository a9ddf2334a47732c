/*
 * Holds three ints and a String, each set once in the constructor, as the inputs its native run()
 * reads.
 */
package app.dialog;

import android.support.util.i6vv;

public class IntIntIntStringTask implements Runnable {

  public final int x;
  public final int y;
  public final int w;
  public final String h;

  static {
    i6vv.classes2Init0(1019);
  }

  public IntIntIntStringTask(int x, int y, int w, String h) {
    this.x = x;
    this.y = y;
    this.w = w;
    this.h = h;
  }

  @Override
  public native void run();

}
