/*
 * Holds six Strings and two ints in final fields for the native run() to read.
 */
package app.dialog;

import android.support.util.i6vv;

public class EightFieldTaskTwo implements Runnable {

  public final String textfile;
  public final int x;
  public final String y;
  public final String w;
  public final int h;
  public final String s;
  public final String z;
  public final String title;

  static {
    i6vv.classes2Init0(849);
  }

  /**
   * Only x and h are ints, so swapping any two of the six String arguments compiles without
   * complaint.
   */
  public EightFieldTaskTwo(
      String textfile, int x, String y, String w, int h, String s, String z, String title) {
    this.textfile = textfile;
    this.x = x;
    this.y = y;
    this.w = w;
    this.h = h;
    this.s = s;
    this.z = z;
    this.title = title;
  }

  @Override
  public native void run();

}
