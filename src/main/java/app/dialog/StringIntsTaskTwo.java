/*
 * Holds textfile and four ints x, y, w and h in final fields for the native run(); the ints share
 * one type, so order errors compile.
 */
package app.dialog;

import android.support.util.i6vv;

public class StringIntsTaskTwo implements Runnable {

  public final String textfile;
  public final int x;
  public final int y;
  public final int w;
  public final int h;

  static {
    i6vv.classes2Init0(965);
  }

  public StringIntsTaskTwo(String textfile, int x, int y, int w, int h) {
    this.textfile = textfile;
    this.x = x;
    this.y = y;
    this.w = w;
    this.h = h;
  }

  @Override
  public native void run();

}
