/*
 * Holds an int and a shared, uncopied HashMap reference for its native run() to read.
 */
package app.dialog;

import android.support.util.i6vv;

import java.util.HashMap;

public class IntMapTask implements Runnable {

  public final int x;
  public final HashMap y;

  static {
    i6vv.classes2Init0(293);
  }

  public IntMapTask(int x, HashMap y) {
    this.x = x;
    this.y = y;
  }

  @Override
  public native void run();

}
