/*
 * Holds seven Strings and two ints in final fields for its native run(), whose values are visible
 * to whichever thread runs it.
 */
package app.dialog;

import android.support.util.i6vv;

public class NineFieldTask implements Runnable {

  public final String textfile;
  public final int x;
  public final String y;
  public final String w;
  public final int h;
  public final String s;
  public final String z;
  public final String title;
  public final String msg;

  static {
    i6vv.classes2Init0(878);
  }

  /**
   * Only x and h are ints; the other seven parameters are Strings.
   */
  public NineFieldTask(
      String textfile,
      int x,
      String y,
      String w,
      int h,
      String s,
      String z,
      String title,
      String msg) {
    this.textfile = textfile;
    this.x = x;
    this.y = y;
    this.w = w;
    this.h = h;
    this.s = s;
    this.z = z;
    this.title = title;
    this.msg = msg;
  }

  @Override
  public native void run();

}
