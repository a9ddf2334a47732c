/*
 * Keeps the caller's HashMap itself, not a copy, as the input of its native run().
 */
package app.dialog;

import android.support.util.i6vv;

import java.util.HashMap;

public class MapTaskTwo implements Runnable {

  public final HashMap x;

  static {
    i6vv.classes2Init0(989);
  }

  public MapTaskTwo(HashMap x) {
    this.x = x;
  }

  @Override
  public native void run();

}
