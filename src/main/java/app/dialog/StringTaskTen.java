/*
 * Stores one String in a final field for its native run() to read.
 */
package app.dialog;

import android.support.util.i6vv;

public class StringTaskTen implements Runnable {

  public final String x;

  static {
    i6vv.classes2Init0(771);
  }

  public StringTaskTen(String x) {
    this.x = x;
  }

  @Override
  public native void run();

}
