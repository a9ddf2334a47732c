/*
 * Opens this module's SQLite database through SQLiteOpenHelper and creates a table whose SQL is
 * assembled from decrypted fragments. The constructors chain down to a fixed file name and schema
 * version 4. When the stored version differs in either direction, a table is dropped and onCreate
 * runs again, so a version change discards the stored rows. Errors during create or drop are
 * logged and swallowed, not thrown.
 */
package com.vivo.mobilead.db;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.vivo.mobilead.util.Logger;

public class DbHelper extends SQLiteOpenHelper {
    public DbHelper(Context context) {
        // Passing the application context keeps the helper from holding the caller's own context;
        // the database file name is decrypted.
        this(context.getApplicationContext(), StringDecryptor.decrypt2(new byte[]{}, 154));
    }

    private String buildCreateSql(String tableName) {
        // The table name is spliced in after the first decrypted fragment; the fragments after it
        // complete the statement.
        return ByteDecoderAlt.decrypt(new byte[]{}, 215) + tableName + ByteDecoderAlt.decrypt(new byte[]{}, 107) + ByteDecoderAlt.decrypt(new byte[]{}, 66) + StringDecryptor.decrypt2(new byte[]{}, 29) + StringDecryptor.decrypt2(new byte[]{}, 137) + StringDecryptor.decrypt2(new byte[]{}, 59) + ByteDecoderAlt.decrypt(new byte[]{}, 86) + ByteDecoderAlt.decrypt(new byte[]{}, 154) + StringDecryptor.decrypt2(new byte[]{}, 43) + StringDecryptor.decrypt2(new byte[]{}, 42) + StringDecryptor.decrypt2(new byte[]{}, 204) + StringDecryptor.decrypt2(new byte[]{}, 217) + ByteDecoderAlt.decrypt(new byte[]{}, 55) + StringDecryptor.decrypt2(new byte[]{}, 19) + ByteDecoderAlt.decrypt(new byte[]{}, 214) + ByteDecoderAlt.decrypt(new byte[]{}, 189) + StringDecryptor.decrypt2(new byte[]{}, 188) + StringDecryptor.decrypt2(new byte[]{}, 185) + ByteDecoderAlt.decrypt(new byte[]{}, 4) + StringDecryptor.decrypt2(new byte[]{}, 244) + StringDecryptor.decrypt2(new byte[]{}, 17) + StringDecryptor.decrypt2(new byte[]{}, 18) + StringDecryptor.decrypt2(new byte[]{}, 30) + ByteDecoderAlt.decrypt(new byte[]{}, 189);
    }

    private String buildDropSql(String tableName) {
        return ByteDecoderAlt.decrypt(new byte[]{}, 141) + tableName;
    }

    private void createTables(SQLiteDatabase database) {
        try {
            database.execSQL(buildCreateSql(ByteDecoderAlt.decrypt(new byte[]{}, 189)));
        } catch(Exception exception) {
            String message = ByteDecoderAlt.decrypt(new byte[]{}, 204) + exception.getMessage();
            Logger.logWarning(ByteDecoderAlt.decrypt(new byte[]{}, 170), message);
        }
    }

    private void dropTables(SQLiteDatabase database) {
        try {
            database.execSQL(buildDropSql(ByteDecoderAlt.decrypt(new byte[]{}, 64)));
        } catch(Exception exception) {
            Logger.logWarning(StringDecryptor.decrypt2(new byte[]{}, 130), ByteDecoderAlt.decrypt(new byte[]{}, 76) + exception.getMessage());
        }
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        try {
            this.createTables(database);
        } catch(Exception exception) {
            String message = ByteDecoderAlt.decrypt(new byte[]{}, 77) + exception;
            Logger.logWarning(StringDecryptor.decrypt2(new byte[]{}, 89), message);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // SQLiteOpenHelper calls this when the stored version is above 4, e.g. stored 5 gives
        // onDowngrade(db, 5, 4). The framework default would throw here, while this override drops
        // and rebuilds instead.
        if(newVersion < oldVersion) {
            this.dropTables(database);
            this.onCreate(database);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        if(newVersion > oldVersion) {
            // Dropping before onCreate discards the old table and its rows, then the schema is
            // built again. For example, a database stored at version 3 arrives here as (3, 4).
            this.dropTables(database);
            this.onCreate(database);
        }
    }

    public DbHelper(Context context, String name) {
        // Raising this version on an existing install triggers onUpgrade and the drop-and-recreate
        // path.
        this(context, name, 4);
    }

    public DbHelper(Context context, String name, int version) {
        this(context, name, null, version);
    }

    public DbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
}
