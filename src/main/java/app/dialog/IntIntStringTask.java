/*
 * Keeps two ints and a String in final fields as the inputs of its native run().
 */
package app.dialog;

import android.support.util.i6vv;

public class IntIntStringTask implements Runnable {

  public final int x;
  public final int y;
  public final String w;

  static {
    i6vv.classes2Init0(810);
  }

  public IntIntStringTask(int x, int y, String w) {
    this.x = x;
    this.y = y;
    this.w = w;
  }

  @Override
  public native void run();

}
