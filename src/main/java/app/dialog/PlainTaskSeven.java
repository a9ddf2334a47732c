/*
 * Field-free Runnable; its native run() takes no inputs from this object.
 */
package app.dialog;

import android.support.util.i6vv;

public class PlainTaskSeven implements Runnable {

  static {
    i6vv.classes2Init0(552);
  }

  @Override
  public native void run();

}
