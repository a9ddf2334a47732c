/*
 * Field-free Runnable: calling run() executes native code with no Java inputs.
 */
package app.dialog;

import android.support.util.i6vv;

public class PlainTaskEleven implements Runnable {

  static {
    i6vv.classes2Init0(102);
  }

  @Override
  public native void run();

}
