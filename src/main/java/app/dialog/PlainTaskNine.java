/*
 * Runnable with no fields whose run() is bound to native code.
 */
package app.dialog;

import android.support.util.i6vv;

public class PlainTaskNine implements Runnable {

  static {
    i6vv.classes2Init0(255);
  }

  @Override
  public native void run();

}
