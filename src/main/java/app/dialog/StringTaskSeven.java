/*
 * Carries a single String in a final field as the input of its native run().
 */
package app.dialog;

import android.support.util.i6vv;

public class StringTaskSeven implements Runnable {

  public final String x;

  static {
    i6vv.classes2Init0(715);
  }

  public StringTaskSeven(String x) {
    this.x = x;
  }

  @Override
  public native void run();

}
