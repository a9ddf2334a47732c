/*
 * Runnable carrying no state; run() is declared native and has no Java body.
 */
package app.dialog;

import android.support.util.i6vv;

public class PlainTaskFive implements Runnable {

  static {
    i6vv.classes2Init0(371);
  }

  @Override
  public native void run();

}
