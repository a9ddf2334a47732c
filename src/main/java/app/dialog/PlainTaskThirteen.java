/*
 * Runnable with no fields; executing it calls straight into native run() code.
 */
package app.dialog;

import android.support.util.i6vv;

public class PlainTaskThirteen implements Runnable {

  static {
    i6vv.classes2Init0(225);
  }

  @Override
  public native void run();

}
