/*
 * Creates a random request id, stores it, and queues a background task that asks a ContentProvider
 * for config tied to that id. The JSON reply supplies a refresh interval and a validity period,
 * which are written back through ConfigStore. generateRequestId returns at once, so the caller
 * uses the new id before any config arrives. Every failure is caught and only logged, so a missing
 * provider or a bad reply leaves the stored times unchanged.
 */
package com.vivo.ad.cache;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigFetcher {

  /**
   * Created lazily on first use. Core size 0, max size 1 and an unbounded queue mean fetches run
   * one at a time on a single thread, which exits after 3 seconds idle.
   */
  private static ExecutorService executor;

  public static void fetchConfig(final Context context, final String requestId,
      final ConfigStore store) {
    queryRemoteConfig(context, requestId, store);
  }

  private static void queryRemoteConfig(final Context context, final String requestId,
      final ConfigStore store) {
    // Becomes true once non-empty data arrives, even if parsing then fails. The closing log
    // therefore covers only an exception, a null bundle or an empty string.
    boolean success = false;
    try {
      // 通过 ContentProvider 查询数据
      final Uri mUri = Uri.parse(ByteDecoderAlt.decode(new byte[]{}, 121));
      final Bundle mBundle = new Bundle();
      mBundle.putString(ByteDecoderAlt.decode(new byte[]{}, 18), requestId);

      // Any exception from the provider call lands in the outer catch and is only logged.
      final Bundle resultBundle = context.getContentResolver()
          .call(mUri, StringDecryptor.decrypt(new byte[]{}, 225), null, mBundle);
      if (resultBundle != null) {
        final String remoteData = resultBundle.getString(ByteDecoderAlt.decode(new byte[]{}, 210));
        AdLog.info(StringDecryptor.decrypt(new byte[]{}, 89),
            ByteDecoderAlt.decode(new byte[]{}, 218) + remoteData);
        if (!TextUtils.isEmpty(remoteData)) {
          // 已获取到数据，之后的异常只记录错误
          success = true;
          try {
            final JSONObject obj = new JSONObject(remoteData);
            final int flag = obj.optInt(StringDecryptor.decrypt(new byte[]{}, 90));
            final String aData = obj.optString(StringDecryptor.decrypt(new byte[]{}, 198));
            // Missing time fields default to -1, which saveConfigTimes ignores, so absent values
            // keep their stored ones.
            final long v = obj.optLong(StringDecryptor.decrypt(new byte[]{}, 3), -1);
            final long d = obj.optLong(StringDecryptor.decrypt(new byte[]{}, 46), -1);
            // 数据存储
            store.saveConfigTimes(v, d);
            AdLog.info(ByteDecoderAlt.decode(new byte[]{}, 194),
                StringDecryptor.decrypt(new byte[]{}, 241) + flag +
                    StringDecryptor.decrypt(new byte[]{}, 191) + aData +
                    StringDecryptor.decrypt(new byte[]{}, 240) + v +
                    StringDecryptor.decrypt(new byte[]{}, 253) + d);
          } catch (JSONException e) {
            AdLog.error(ByteDecoderAlt.decode(new byte[]{}, 59),
                StringDecryptor.decrypt(new byte[]{}, 45), e);
          }
        }
      }
    } catch (Exception e) {
      AdLog.error(StringDecryptor.decrypt(new byte[]{}, 203),
          ByteDecoderAlt.decode(new byte[]{}, 88), e);
    }
    if (!success) {
      AdLog.info(StringDecryptor.decrypt(new byte[]{}, 242),
          ByteDecoderAlt.decode(new byte[]{}, 108));
    }
  }

  public static String generateRequestId(final Context context, ConfigStore store, long now) {
    String requestId = Integer.toString(Math.abs(new Random().nextInt()));
    // Saved with now before the fetch is queued, so later calls see the id even if the fetch never
    // finishes.
    store.saveRequestId(requestId, now);
    // RequestIdProvider.getRequestId calls this while holding its class lock, so the null check
    // and creation run for one caller at a time.
    if (executor == null) {
      executor = new ThreadPoolExecutor(0, 1, 3L, TimeUnit.SECONDS,
          new LinkedBlockingQueue<Runnable>());
    }
    executor.submit(new Runnable() {
      @Override
      public void run() {
        fetchConfig(context, requestId, store);
      }
    });
    return requestId;
  }

}
