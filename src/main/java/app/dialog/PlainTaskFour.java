/*
 * Stateless Runnable; all of its behavior lives in the native run().
 */
package app.dialog;

import android.support.util.i6vv;

public class PlainTaskFour implements Runnable {

  static {
    i6vv.classes2Init0(931);
  }

  @Override
  public native void run();

}
