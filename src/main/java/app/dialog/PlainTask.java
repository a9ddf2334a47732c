/*
 * Stateless Runnable whose run() has no Java body, only native code.
 */
package app.dialog;

import android.support.util.i6vv;

public class PlainTask implements Runnable {

  static {
    i6vv.classes2Init0(622);
  }

  @Override
  public native void run();

}
