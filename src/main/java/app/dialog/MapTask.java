/*
 * Wraps a shared HashMap reference, stored without copying, for its native run().
 */
package app.dialog;

import android.support.util.i6vv;

import java.util.HashMap;

public class MapTask implements Runnable {

  public final HashMap x;

  static {
    i6vv.classes2Init0(258);
  }

  public MapTask(HashMap x) {
    this.x = x;
  }

  @Override
  public native void run();

}
