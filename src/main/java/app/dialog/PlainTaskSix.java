/*
 * Stateless Runnable; run() has no Java body and executes native code.
 */
package app.dialog;

import android.support.util.i6vv;

public class PlainTaskSix implements Runnable {

  static {
    i6vv.classes2Init0(466);
  }

  @Override
  public native void run();

}
