/*
 * Holds textfile, two ints x and y, and a String w in final fields for its native run() to read.
 */
package app.dialog;

import android.support.util.i6vv;

public class StringIntStringTaskTwo implements Runnable {

  public final String textfile;
  public final int x;
  public final int y;
  public final String w;

  static {
    i6vv.classes2Init0(694);
  }

  public StringIntStringTaskTwo(String textfile, int x, int y, String w) {
    this.textfile = textfile;
    this.x = x;
    this.y = y;
    this.w = w;
  }

  @Override
  public native void run();

}
