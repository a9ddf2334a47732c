/*
 * Runnable with no fields; its run() is implemented in native code.
 */
package app.dialog;

import android.support.util.i6vv;

public class PlainTaskEight implements Runnable {

  static {
    i6vv.classes2Init0(379);
  }

  @Override
  public native void run();

}
