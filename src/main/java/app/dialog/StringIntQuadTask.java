/*
 * Holds a String and four ints in final fields; the native run() reads them, so the four ints must
 * be passed in order.
 */
package app.dialog;

import android.support.util.i6vv;

public class StringIntQuadTask implements Runnable {

  public final String x;
  public final int y;
  public final int w;
  public final int h;
  public final int z;

  static {
    i6vv.classes2Init0(427);
  }

  public StringIntQuadTask(String x, int y, int w, int h, int z) {
    this.x = x;
    this.y = y;
    this.w = w;
    this.h = h;
    this.z = z;
  }

  @Override
  public native void run();

}
