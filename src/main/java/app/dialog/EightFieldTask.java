/*
 * Holds three ints and five Strings in final fields, set once, for the native run() to read.
 */
package app.dialog;

import android.support.util.i6vv;

public class EightFieldTask implements Runnable {

  public final int x;
  public final int y;
  public final String w;
  public final String h;
  public final int z;
  public final String s;
  public final String title;
  public final String msg;

  static {
    i6vv.classes2Init0(228);
  }

  /**
   * Ints go to x, y and z and Strings to the rest, so swapping two String arguments still
   * compiles.
   */
  public EightFieldTask(
      int x, int y, String w, String h, int z, String s, String title, String msg) {
    this.x = x;
    this.y = y;
    this.w = w;
    this.h = h;
    this.z = z;
    this.s = s;
    this.title = title;
    this.msg = msg;
  }

  @Override
  public native void run();

}
