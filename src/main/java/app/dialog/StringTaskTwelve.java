/*
 * Carries one String, fixed in a final field, into its native run() method.
 */
package app.dialog;

import android.support.util.i6vv;

public class StringTaskTwelve implements Runnable {

  public final String x;

  static {
    i6vv.classes2Init0(529);
  }

  public StringTaskTwelve(String x) {
    this.x = x;
  }

  @Override
  public native void run();

}
