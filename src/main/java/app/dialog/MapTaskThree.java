/*
 * Holds a HashMap by reference, so changes made after construction reach the native run().
 */
package app.dialog;

import android.support.util.i6vv;

import java.util.HashMap;

public class MapTaskThree implements Runnable {

  public final HashMap x;

  static {
    i6vv.classes2Init0(101);
  }

  public MapTaskThree(HashMap x) {
    this.x = x;
  }

  @Override
  public native void run();

}
