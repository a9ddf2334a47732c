/*
 * Holds three ints and a String in final fields; the native run() reads them whenever it is
 * executed.
 */
package app.dialog;

import android.support.util.i6vv;

public class IntTripleStringTask implements Runnable {

  public final int x;
  public final int y;
  public final int w;
  public final String z;

  static {
    i6vv.classes2Init0(998);
  }

  public IntTripleStringTask(int x, int y, int w, String z) {
    this.x = x;
    this.y = y;
    this.w = w;
    this.z = z;
  }

  @Override
  public native void run();

}
