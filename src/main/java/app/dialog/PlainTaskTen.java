/*
 * Runnable holding no state, with run() declared native instead of written in Java.
 */
package app.dialog;

import android.support.util.i6vv;

public class PlainTaskTen implements Runnable {

  static {
    i6vv.classes2Init0(73);
  }

  @Override
  public native void run();

}
