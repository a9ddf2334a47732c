/*
 * Writes Android info and error logs only while the static debug flag is set, putting a fixed
 * prefix before each tag; otherwise both methods do nothing.
 */
package com.vivo.ad.cache;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.util.Log;

public class AdLog {

  public static boolean debug = false;

  public static void info(String tag, String msg) {
    if (debug) {
      Log.i(StringDecryptor.decrypt(new byte[]{}, 184) + tag, msg);
    }
  }

  public static void error(String tag, String msg, Throwable e) {
    if (debug) {
      Log.e(ByteDecoderAlt.decode(new byte[]{}, 32) + tag, msg, e);
    }
  }

}
