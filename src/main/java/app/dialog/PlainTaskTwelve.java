/*
 * Field-free Runnable; its whole behavior is the native run() method.
 */
package app.dialog;

import android.support.util.i6vv;

public class PlainTaskTwelve implements Runnable {

  static {
    i6vv.classes2Init0(752);
  }

  @Override
  public native void run();

}
