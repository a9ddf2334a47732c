/*
 * Carries an int, String, long, int and raw HashMap into a native run(); the map is the caller's
 * own instance, so edits after construction are visible.
 */
package app.dialog;

import android.support.util.i6vv;

import java.util.HashMap;

public class IntStringLongIntMapTask implements Runnable {

  public final int x;
  public final String y;
  public final long w;
  public final int h;
  public final HashMap l;

  static {
    i6vv.classes2Init0(766);
  }

  public IntStringLongIntMapTask(int x, String y, long w, int h, HashMap l) {
    this.x = x;
    this.y = y;
    this.w = w;
    this.h = h;
    this.l = l;
  }

  @Override
  public native void run();

}
