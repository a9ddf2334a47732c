/*
 * Reads an identifier string by invoking a content provider's call method and unpacking the
 * returned Bundle. The string is returned only when the Bundle's status int equals 0. In every
 * other case, including any Exception, the result is an empty string.
 */
package com.vivo.mobilead.antifraud.deviceid.provider;

import app.common.crypto.strings.decode.Logger2;
import app.crypto.StringDecryptor;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

/**
 * 通过 ContentProvider call 返回的 Bundle 获取标识
 */
public final class BundleIdProvider extends DeviceIdReader {
    private final Context context;

    public BundleIdProvider(Context context) {
        this.context = context;
    }

    @Override
    public final String getDeviceId() {
        String str = "";
        Uri uri = Uri.parse(StringDecryptor.decrypt2(new byte[]{}, 153));
        Bundle bundle = null;
        try {
            // Above API 17 a ContentProviderClient is acquired for the URI and the call goes
            // through it; on API 17 and below the resolver's own call(Uri, ...) is used instead.
            if (Build.VERSION.SDK_INT > 17) {
                ContentProviderClient client = this.context.getContentResolver().acquireContentProviderClient(uri);
                if (client != null) {
                    bundle = client.call(StringDecryptor.decrypt2(new byte[]{}, 252), null, null);
                    // ContentProviderClient.close() exists only from API 24, so older releases
                    // fall back to release().
                    if (Build.VERSION.SDK_INT >= 24) {
                        client.close();
                    } else {
                        client.release();
                    }
                }
            } else {
                bundle = this.context.getContentResolver().call(uri, Logger2.registry(new byte[]{}, 96), null, null);
            }
            // A null Bundle maps to -1, and so does a missing key through the default, so only an
            // explicit status of 0 lets the string be read; a status of 1 leaves str as "".
            if ((bundle != null ? bundle.getInt(StringDecryptor.decrypt2(new byte[]{}, 136), -1) : -1) == 0) {
                str = bundle.getString(StringDecryptor.decrypt2(new byte[]{}, 30));
            }
        } catch (Exception ignored) {
        }
        return str;
    }
}
