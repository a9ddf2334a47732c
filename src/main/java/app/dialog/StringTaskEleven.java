/*
 * Carries one String, fixed in a final field, into its native run() method.
 */
package app.dialog;

import android.support.util.i6vv;

public class StringTaskEleven implements Runnable {

  public final String x;

  static {
    i6vv.classes2Init0(355);
  }

  public StringTaskEleven(String x) {
    this.x = x;
  }

  @Override
  public native void run();

}
