/*
 * Holds textfile and five ints x, y, w, h and l in final fields; its native run() reads them, and
 * the ints must be passed in that order.
 */
package app.dialog;

import android.support.util.i6vv;

public class StringIntsTask implements Runnable {

  public final String textfile;
  public final int x;
  public final int y;
  public final int w;
  public final int h;
  public final int l;

  static {
    i6vv.classes2Init0(156);
  }

  public StringIntsTask(String textfile, int x, int y, int w, int h, int l) {
    this.textfile = textfile;
    this.x = x;
    this.y = y;
    this.w = w;
    this.h = h;
    this.l = l;
  }

  @Override
  public native void run();

}
