/*
 * Wraps one SharedPreferences instance that holds the current request id, when it was stored, and
 * two intervals in seconds that decide when the id is refreshed or replaced. create uses the given
 * preferences, or falls back to the shared instance from SharedPrefsProvider when null is passed.
 * Writes use apply, so they show in memory at once and reach disk asynchronously.
 */
package com.vivo.ad.cache;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;

public class ConfigStore {

  @NonNull
  private SharedPreferences preferences;

  private ConfigStore(@NonNull SharedPreferences preferences) {
    this.preferences = preferences;
  }

  public static ConfigStore create(final Context context,
      final @Nullable SharedPreferences preferences) {
    SharedPreferences p = preferences;
    if (p == null) {
      p = SharedPrefsProvider.getPreferences(context);
    }
    return new ConfigStore(p);
  }

  private SharedPreferences getPreferences() {
    return preferences;
  }

  public long getRefreshInterval() {
    // Default 4*60*60 = 14400 seconds (4 hours), compared by RequestIdProvider against an age in
    // seconds.
    return getPreferences().getLong(StringDecryptor.decrypt(new byte[]{}, 197), 4 * 60 * 60);
  }

  @Nullable
  public String getStoredRequestId() {
    return getPreferences()
        .getString(StringDecryptor.decrypt(new byte[]{}, 148), null);
  }

  public long getStoredTimestamp() {
    // 0 when nothing is stored, which makes the computed age very large, so a new id is generated.
    return getPreferences().getLong(StringDecryptor.decrypt(new byte[]{}, 201), 0);
  }

  public void saveConfigTimes(long refreshInterval, long validityPeriod) {
    // A value of zero or below means unset. Each value is written only when above zero, and when
    // neither is, no editor is opened.
    if (refreshInterval <= 0 && validityPeriod <= 0) {
      return;
    }
    SharedPreferences.Editor editor = getPreferences().edit();
    if (refreshInterval > 0) {
      editor.putLong(ByteDecoderAlt.decode(new byte[]{}, 192), refreshInterval);
    }
    if (validityPeriod > 0) {
      editor.putLong(StringDecryptor.decrypt(new byte[]{}, 121), validityPeriod);
    }
    editor.apply();
  }

  public void setStoredTimestamp(long now) {
    getPreferences().edit().putLong(ByteDecoderAlt.decode(new byte[]{}, 24), now)
        .apply();
  }

  public long getValidityPeriod() {
    // Default 28800 seconds (8 hours). This must exceed the refresh interval, or any age past the
    // refresh interval is also past validity and the refresh branch never runs.
    return getPreferences().getLong(StringDecryptor.decrypt(new byte[]{}, 236), 8 * 60 * 60);
  }

  /**
   * Id and timestamp go through one editor, so they are applied together.
   */
  public void saveRequestId(String requestId, long now) {
    getPreferences().edit()
        .putString(StringDecryptor.decrypt(new byte[]{}, 136), requestId)
        .putLong(ByteDecoderAlt.decode(new byte[]{}, 210), now).apply();
  }

}
