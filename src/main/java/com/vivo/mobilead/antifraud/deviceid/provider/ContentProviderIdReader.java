/*
 * Reads an ID string from a content provider. It queries a fixed URI, takes the first row and
 * returns one named column's value, or an empty string when there is no resolver or cursor.
 */
package com.vivo.mobilead.antifraud.deviceid.provider;

import app.crypto.StringDecryptor;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public final class ContentProviderIdReader extends DeviceIdReader {

    private Context context;

    public ContentProviderIdReader(Context context) {
        this.context = context;
    }

    @Override
    public final String getDeviceId() {
        Uri uri = Uri.parse(StringDecryptor.decrypt2(new byte[]{}, 148));
        ContentResolver contentResolver = context.getContentResolver();
        if (contentResolver == null) {
            return "";
        }
        // A null projection asks the provider for all columns, and the wanted column is then
        // looked up by name.
        Cursor cursor = contentResolver.query(uri, null, null, null, null);
        String str = "";
        if (cursor != null) {
            cursor.moveToNext();
            str = cursor.getString(cursor.getColumnIndex(
                    StringDecryptor.decrypt2(new byte[]{}, 128)));
            cursor.close();
        }
        return str;
    }
}
