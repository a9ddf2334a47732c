/*
 * Holds three ints and six Strings in final fields, read by its native run() on whatever thread
 * executes it.
 */
package app.dialog;

import android.support.util.i6vv;

public class NineFieldTaskTwo implements Runnable {

  public final int x;
  public final int y;
  public final String w;
  public final String h;
  public final int z;
  public final String s;
  public final String title;
  public final String msg;
  public final String s2;

  static {
    i6vv.classes2Init0(177);
  }

  /**
   * Ints are x, y and z; putting a String in the wrong String slot still compiles.
   */
  public NineFieldTaskTwo(
      int x,
      int y,
      String w,
      String h,
      int z,
      String s,
      String title,
      String msg,
      String s2) {
    this.x = x;
    this.y = y;
    this.w = w;
    this.h = h;
    this.z = z;
    this.s = s;
    this.title = title;
    this.msg = msg;
    this.s2 = s2;
  }

  @Override
  public native void run();

}
