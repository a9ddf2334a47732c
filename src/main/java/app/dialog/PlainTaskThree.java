/*
 * Stateless Runnable whose run() is implemented natively with no Java inputs.
 */
package app.dialog;

import android.support.util.i6vv;

public class PlainTaskThree implements Runnable {

  static {
    i6vv.classes2Init0(405);
  }

  @Override
  public native void run();

}
