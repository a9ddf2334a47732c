/*
 * Lazily opens one private preferences file and caches it for the process. Only the first caller's
 * context is used.
 */
package com.vivo.ad.cache;

import app.crypto.StringDecryptor;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.mobilead.unified.base.annotation.NonNull;

public class SharedPrefsProvider {

  /**
   * volatile makes the instance written inside the lock visible to threads on the unlocked fast
   * path of the double-checked locking.
   */
  private static volatile SharedPreferences prefs = null;

  @NonNull
  public static SharedPreferences getPreferences(Context context) {
    if (prefs == null) {
      synchronized (SharedPrefsProvider.class) {
        if (prefs == null) {
          prefs = context
              .getSharedPreferences(StringDecryptor.decrypt(new byte[]{}, 118), Context.MODE_PRIVATE);
        }
      }
    }
    return prefs;
  }

}
