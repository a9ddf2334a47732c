/*
 * Reads single values from, and bulk-inserts rows into, content providers chosen by a numeric
 * type, building each URI from a decrypted base string and, for some types, the caller's code.
 * queryValue serves types 0–5 and bulkInsertValues types 6 and 7; any other type returns null or
 * false without touching the content resolver.
 */
package com.vivo.mobilead.provider;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.vivo.mobilead.util.Logger;

public class ContentUriClient {

    private Context context;

    public ContentUriClient(Context ctx) {
        context = ctx;
    }

    /**
     * Types 1, 2 and 4 append code to the base URI, while 0, 3 and 5 ignore it. Only the first row
     * is read, from a single named column; no row, a null cursor or an exception gives null.
     */
    public String queryValue(int type, String code) {
        Uri uri = null;
        switch (type) {
            case 0:
                uri = Uri.parse(StringDecryptor.decrypt2(new byte[]{}, 17));
                break;
            case 1:
                uri = Uri.parse(ByteDecoderAlt.decode(new byte[]{}, 77) +
                        code);
                break;
            case 2:
                uri = Uri.parse(StringDecryptor.decrypt2(new byte[]{}, 249) + code);
                break;
            case 3:
                uri = Uri.parse(StringDecryptor.decrypt2(new byte[]{}, 255));
                break;
            case 4:
                uri = Uri.parse(StringDecryptor.decrypt2(new byte[]{}, 172) + code);
                break;
            case 5:
                uri = Uri.parse(StringDecryptor.decrypt2(new byte[]{}, 22));
                break;
            default:
                break;
        }
        if (null == uri) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            String value = null;
            if (null != cursor) {
                if (cursor.moveToNext()) {
                    value = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt2(new byte[]{}, 146)));
                }
            } else {
                Logger.logDebug(ByteDecoderAlt.decode(new byte[]{}, 151), ByteDecoderAlt.decode(new byte[]{}, 72));
            }
            return value;
        } catch (Exception e) {
            Logger.logError(StringDecryptor.decrypt2(new byte[]{}, 114), StringDecryptor.decrypt2(new byte[]{}, 7));
            return null;
        } finally {
            // Runs on every path, including the early return of value and the exception path, so
            // the cursor is always released.
            if (null != cursor) {
                cursor.close();
            }
        }
    }

    /**
     * Both types append code to the base URI. A result of true means the provider reported a
     * non-zero count, for example 3 gives true and 0 gives false; an exception is logged and gives
     * false.
     */
    public boolean bulkInsertValues(int type, String code, ContentValues[] values) {
        Uri uri = null;
        switch (type) {
            case 6:
                uri = Uri.parse(ByteDecoderAlt.decode(new byte[]{}, 181) + code);
                break;
            case 7:
                uri = Uri.parse(ByteDecoderAlt.decode(new byte[]{}, 129) + code);
                break;
            default:
                break;
        }
        if (null == uri) {
            return false;
        }
        try {
            int resultCount = context.getContentResolver().bulkInsert(uri, values);
            // The count is logged before it is turned into the boolean result.
            Logger.logDebug(ByteDecoderAlt.decode(new byte[]{}, 147), ByteDecoderAlt.decode(new byte[]{}, 242) + resultCount);
            return resultCount != 0;
        } catch (Exception e) {
            Logger.logError(ByteDecoderAlt.decode(new byte[]{}, 36), StringDecryptor.decrypt2(new byte[]{}, 252));
            return false;
        }
    }
}
