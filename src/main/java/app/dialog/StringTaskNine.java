/*
 * Holds one String x, fixed at construction, for the native run() to read later.
 */
package app.dialog;

import android.support.util.i6vv;

public class StringTaskNine implements Runnable {

  public final String x;

  static {
    i6vv.classes2Init0(893);
  }

  public StringTaskNine(String x) {
    this.x = x;
  }

  @Override
  public native void run();

}
