/*
 * Returns the cached request id, or a new one when it is missing or older than the validity
 * period. When it is only older than the refresh interval, the id is kept and its timestamp moved
 * to now.
 */
package com.vivo.ad.cache;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class RequestIdProvider {

  /**
   * Class-level lock, so two threads can't both see an expired id and generate two.
   */
  public static synchronized String getRequestId(final Context context,
      final SharedPreferences preferences) {
    ConfigStore store = ConfigStore.create(context, preferences);
    long now = System.currentTimeMillis();
    String storedRequestId = store.getStoredRequestId();
    long storedTimestamp = store.getStoredTimestamp();
    // Age in seconds, and abs counts a stored time in the future as age too. Example: stored 5
    // hours ago gives 18000, which is above 14400 but not above 28800, so the id is kept and its
    // timestamp reset. At 9 hours, 32400 > 28800 yields a new id.
    long diff = Math.abs(now - storedTimestamp) / 1000;
    if (TextUtils.isEmpty(storedRequestId) || diff > store.getValidityPeriod()) {
      String requestId = ConfigFetcher.generateRequestId(context, store, now);
      if (AdLog.debug) {
        String msg = StringDecryptor.decrypt(new byte[]{}, 218) + requestId
            + ByteDecoderAlt.decode(new byte[]{}, 194) + storedTimestamp
            + ByteDecoderAlt.decode(new byte[]{}, 29) + store.getValidityPeriod();
        AdLog.info(StringDecryptor.decrypt(new byte[]{}, 88), msg);
      }
      return requestId;
    }
    if (diff > store.getRefreshInterval()) {
      // This restarts both windows, so an id called at least once per validity period is never
      // replaced. No fetch happens on this path.
      store.setStoredTimestamp(now);
      if (AdLog.debug) {
        String msg = StringDecryptor.decrypt(new byte[]{}, 158) + storedRequestId
            + ByteDecoderAlt.decode(new byte[]{}, 172) + storedTimestamp
            + StringDecryptor.decrypt(new byte[]{}, 26) + store.getRefreshInterval();
        AdLog.info(StringDecryptor.decrypt(new byte[]{}, 65), msg);
      }
    } else {
      if (AdLog.debug) {
        String msg = StringDecryptor.decrypt(new byte[]{}, 210) + storedRequestId
            + StringDecryptor.decrypt(new byte[]{}, 78) + storedTimestamp
            + ByteDecoderAlt.decode(new byte[]{}, 181) + store.getRefreshInterval();
        AdLog.info(StringDecryptor.decrypt(new byte[]{}, 81), msg);
      }
    }
    return storedRequestId;
  }

}
