/*
 * Holds one String, fixed at construction, as the input of its native run().
 */
package app.dialog;

import android.support.util.i6vv;

public class StringTask implements Runnable {

  public final String x;

  static {
    i6vv.classes2Init0(919);
  }

  public StringTask(String x) {
    this.x = x;
  }

  @Override
  public native void run();

}
