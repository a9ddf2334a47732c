/*
 * Queries a content provider and returns the string in one named column of the cursor's first row.
 * It returns an empty string when the cursor is null, the column is absent, or any Throwable is
 * thrown.
 */
package com.vivo.mobilead.antifraud.deviceid.provider;

import app.common.crypto.strings.decode.Logger2;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * 通过 ContentProvider 查询获取标识
 */
public final class ContentProviderIdProvider extends DeviceIdReader {
    private Context context;

    public ContentProviderIdProvider(Context context) {
        this.context = context;
    }

    @Override
    public final String getDeviceId() {
        String str = "";
        try {
            Cursor cursor = this.context.getContentResolver().query(Uri.parse(Logger2.registry(new byte[]{}, 109)), null, null, new String[]{}, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(StringDecryptor.decrypt2(new byte[]{}, 100));
                // getColumnIndex returns -1 for an unknown column name, so this guard leaves str
                // as "" instead of reading an invalid index.
                if (columnIndex >= 0) {
                    str = cursor.getString(columnIndex);
                }
                cursor.close();
            }
        } catch (Throwable ignored) {
            return "";
        }
        return str;
    }
}
