/*
 * Stores a single String once at construction as the input of its native run().
 */
package app.dialog;

import android.support.util.i6vv;

public class StringTaskFour implements Runnable {

  public final String x;

  static {
    i6vv.classes2Init0(87);
  }

  public StringTaskFour(String x) {
    this.x = x;
  }

  @Override
  public native void run();

}
