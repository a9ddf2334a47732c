/*
 * Runnable with no state; run() is native and has no Java body.
 */
package app.dialog;

import android.support.util.i6vv;

public class PlainTaskTwo implements Runnable {

  static {
    i6vv.classes2Init0(221);
  }

  @Override
  public native void run();

}
