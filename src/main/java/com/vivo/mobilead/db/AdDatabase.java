/*
 * Stores ad report records in SQLite behind a process-wide singleton. After init, queryRecords
 * runs on the calling thread. Inserts, status updates and deletes are posted to a single
 * background HandlerThread, so writes run one at a time in the order they were posted. Every
 * database access goes through openDatabase and closeDatabase, which share a reference count so
 * one writable connection stays open while any caller holds it. An inserted report's duration
 * field is overwritten with its new row id, and later updates and deletes use that value to select
 * the row.
 */
package com.vivo.mobilead.db;

import strings.runtime.decode.core.impl.StringDecoder;
import strings.runtime.decode.core.impl.AltStringDecoder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.vivo.mobilead.util.Logger;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class AdDatabase {

    /**
     * Set by init and null before it; the write methods check handler and return without doing
     * anything until init has run.
     */
    private HandlerThread handlerThread;
    private Handler handler;

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to a partly constructed object.
     */
    private static volatile AdDatabase instance;

    public static AdDatabase getInstance() {
        if (instance == null) {
            synchronized (AdDatabase.class) {
                if (instance == null) {
                    instance = new AdDatabase();
                }
            }
        }

        return instance;
    }

    /**
     * Each call replaces the helper and starts a new background thread. The helper gets the
     * application context, so it does not keep the caller's context alive.
     */
    public synchronized void init(final Context context) {
        dbHelper = new DbHelper(context.getApplicationContext());
        handlerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, 252));
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    /**
     * Runs synchronously on the caller's thread. Any exception is logged rather than thrown, so
     * the caller gets whatever rows were read before the failure, possibly an empty list.
     */
    public List<AdReport> queryRecords() {
        List<AdReport> reportList = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {
            db = openDatabase();
            cursor = queryCursor(db);
            if (null != cursor) {
                while (cursor.moveToNext()) {
                    int repeatTime = cursor.getInt(cursor.getColumnIndexOrThrow(AltStringDecoder.decrypt(new byte[]{}, 124)));
                    // A negative stored value is replaced by 5 before the increment below, so the
                    // record gets 6. A stored 0 becomes 1, and a stored 2 becomes 3.
                    if (repeatTime < 0) {
                        repeatTime = 5;
                    }
                    long duration = cursor.getLong(cursor.getColumnIndexOrThrow(AltStringDecoder.decrypt(new byte[]{}, 41)));
                    String appKey = cursor.getString(cursor.getColumnIndexOrThrow(AltStringDecoder.decrypt(new byte[]{}, 153)));
                    String source = cursor.getString(cursor.getColumnIndexOrThrow(AltStringDecoder.decrypt(new byte[]{}, 120)));
                    long createTime = cursor.getLong(cursor.getColumnIndexOrThrow(AltStringDecoder.decrypt(new byte[]{}, 58)));
                    int status = cursor.getInt(cursor.getColumnIndexOrThrow(AltStringDecoder.decrypt(new byte[]{}, 33)));
                    String adToken = cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, 78)));
                    String clickUrl = cursor.getString(cursor.getColumnIndexOrThrow(AltStringDecoder.decrypt(new byte[]{}, 94)));
                    String deepLink = cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, 78)));
                    int priority = cursor.getInt(cursor.getColumnIndexOrThrow(AltStringDecoder.decrypt(new byte[]{}, 154)));
                    int retryCount = cursor.getInt(cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, 70)));

                    // The constructor's last argument receives the stored duration column. That
                    // column is where insertReport wrote the row id, so update and delete on this
                    // record target the same row.
                    AdReport record = new AdReport(appKey, source, createTime, status, repeatTime + 1, duration);
                    record.setAdToken(adToken);
                    record.setClickUrl(clickUrl);
                    record.setDeepLink(deepLink);
                    record.setPriority(priority);
                    record.setRetryCount(retryCount);
                    reportList.add(record);
                }
            } else {
                Logger.logWarning(AltStringDecoder.decrypt(new byte[]{}, 212), StringDecoder.decode(new byte[]{}, 29));
            }
        } catch (Exception e) {
            Logger.logWarningWithError(AltStringDecoder.decrypt(new byte[]{}, 227), StringDecoder.decode(new byte[]{}, 233), e);
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    Logger.logWarningWithError(AltStringDecoder.decrypt(new byte[]{}, 107), StringDecoder.decode(new byte[]{}, 57), e);
                }
            }
            // Runs even when opening or querying failed, keeping the shared open count balanced
            // with the openDatabase call above.
            closeDatabase();
        }
        Logger.logInfo(StringDecoder.decode(new byte[]{}, 163), AltStringDecoder.decrypt(new byte[]{}, 155) + reportList.size());
        return reportList;
    }

    public void insertReport(final AdReport report) {
        if (handler == null) {
            return;
        }
        // The task reads the report's fields when it runs on the background thread, not when it is
        // posted.
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                Logger.logError(AltStringDecoder.decrypt(new byte[]{}, 91), StringDecoder.decode(new byte[]{}, 43) + System.currentTimeMillis());
                if (report == null) {
                    return;
                }

                SQLiteDatabase db = null;
                try {
                    Logger.logError(StringDecoder.decode(new byte[]{}, 102), StringDecoder.decode(new byte[]{}, 103) + report.getSource() + AltStringDecoder.decrypt(new byte[]{}, 201)
                            + report.getAppKey() + StringDecoder.decode(new byte[]{}, 97) + report.getDeepLink());
                    db = openDatabase();
                    long rowId = db.insert(AltStringDecoder.decrypt(new byte[]{}, 80), null, toContentValues(report));
                    // The report's duration now holds the row id, which updateReport and
                    // deleteReport later use in their where clauses. SQLiteDatabase.insert returns
                    // -1 on failure, so a failed insert leaves duration at -1. An update posted
                    // right after this insert sees the new id, because both tasks run in order on
                    // the same thread.
                    report.setDuration(rowId);
                    Logger.logError(AltStringDecoder.decrypt(new byte[]{}, 97), StringDecoder.decode(new byte[]{}, 55) + System.currentTimeMillis());
                } catch (Exception e) {
                    Logger.logWarning(StringDecoder.decode(new byte[]{}, 195), StringDecoder.decode(new byte[]{}, 252) + e);
                } finally {
                    closeDatabase();
                }
            }
        });
    }

    /**
     * Writes only the status column of the row selected by the report's duration value; every
     * other column is left as it is.
     */
    public void updateReport(final AdReport report) {
        if (handler == null) {
            return;
        }
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (report == null) {
                    return;
                }
                SQLiteDatabase db = null;
                try {
                    Logger.logInfo(AltStringDecoder.decrypt(new byte[]{}, 27), StringDecoder.decode(new byte[]{}, 98) + report.getSource() + StringDecoder.decode(new byte[]{}, 208)
                            + report.getAppKey() + StringDecoder.decode(new byte[]{}, 193) + report.getDuration() + AltStringDecoder.decrypt(new byte[]{}, 241) + report.getStatus());
                    db = openDatabase();
                    ContentValues values = new ContentValues();
                    values.put(StringDecoder.decode(new byte[]{}, 159), report.getStatus());
                    // The where clause is built by appending the numeric id directly. It matches
                    // the intended row only if duration holds the row id set by insertReport.
                    String where = AltStringDecoder.decrypt(new byte[]{}, 80) + report.getDuration();
                    int count = db.update(AltStringDecoder.decrypt(new byte[]{}, 132), values, where, null);
                    // The logged flag is true when at least one row changed and false when no row
                    // matched the id.
                    Logger.logInfo(AltStringDecoder.decrypt(new byte[]{}, 114), StringDecoder.decode(new byte[]{}, 219) + report.getDuration() + AltStringDecoder.decrypt(new byte[]{}, 208) + (count > 0));
                } catch (Exception e) {
                    Logger.logWarning(StringDecoder.decode(new byte[]{}, 203), StringDecoder.decode(new byte[]{}, 151) + e);
                } finally {
                    closeDatabase();
                }
            }
        });
    }

    /**
     * Removes the row selected by the report's duration value, on the background thread after any
     * earlier posted writes.
     */
    public void deleteReport(final AdReport report) {
        if (handler == null) {
            return;
        }
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (report == null) {
                    return;
                }
                SQLiteDatabase db = null;
                try {
                    Logger.logInfo(StringDecoder.decode(new byte[]{}, 132), AltStringDecoder.decrypt(new byte[]{}, 214) + report.getSource() + StringDecoder.decode(new byte[]{}, 129)
                            + report.getAppKey() + StringDecoder.decode(new byte[]{}, 20) + report.getDuration() + StringDecoder.decode(new byte[]{}, 81) + report.getStatus());
                    db = openDatabase();
                    ContentValues values = new ContentValues();
                    values.put(AltStringDecoder.decrypt(new byte[]{}, 248), 2);
                    String where = AltStringDecoder.decrypt(new byte[]{}, 220) + report.getDuration();
                    // No where arguments are passed, because the id is already part of the where
                    // string.
                    int count = db.delete(AltStringDecoder.decrypt(new byte[]{}, 68), where, null);
                    Logger.logInfo(StringDecoder.decode(new byte[]{}, 94), AltStringDecoder.decrypt(new byte[]{}, 131) + report.getDuration() + AltStringDecoder.decrypt(new byte[]{}, 148) + (count > 0));
                } catch (Exception e) {
                    Logger.logWarning(StringDecoder.decode(new byte[]{}, 181), StringDecoder.decode(new byte[]{}, 56) + e);
                } finally {
                    closeDatabase();
                }
            }
        });

    }

    /**
     * Maps every persisted field to its column for insertReport. Null values are put as they are,
     * except for the deep link.
     */
    private ContentValues toContentValues(AdReport record) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(AltStringDecoder.decrypt(new byte[]{}, 94), record.getSource());
        contentValues.put(StringDecoder.decode(new byte[]{}, 50), record.getAdType());
        contentValues.put(AltStringDecoder.decrypt(new byte[]{}, 22), record.getCreateTime());
        contentValues.put(StringDecoder.decode(new byte[]{}, 51), record.getStatus());
        contentValues.put(AltStringDecoder.decrypt(new byte[]{}, 42), record.getAppKey());
        contentValues.put(StringDecoder.decode(new byte[]{}, 250), record.getAdToken());
        contentValues.put(AltStringDecoder.decrypt(new byte[]{}, 221), record.getClickUrl());
        contentValues.put(StringDecoder.decode(new byte[]{}, 213), record.getPriority());
        contentValues.put(AltStringDecoder.decrypt(new byte[]{}, 200), record.getRetryCount());
        // TextUtils.isEmpty is true for both null and "", so in either case the column is left out
        // and the insert stores the table's default for it.
        if (!TextUtils.isEmpty(record.getDeepLink())) {
            contentValues.put(AltStringDecoder.decrypt(new byte[]{}, 33), record.getDeepLink());
        }
        return contentValues;
    }

    /**
     * Created by init; openDatabase and closeDatabase log and return early while it is null.
     */
    private DbHelper dbHelper;
    /**
     * The connection shared by every caller. It is non-null only while openCount is above zero.
     */
    private SQLiteDatabase database;
    /**
     * Counts callers holding the connection. For example, with a query and a background write
     * overlapping, the count goes 1, 2, 1, 0, and the connection closes only at 0.
     */
    private AtomicInteger openCount = new AtomicInteger();

    // Reference-counted: opened by the first caller, closed by closeDatabase() when the count drops to zero.
    private synchronized SQLiteDatabase openDatabase() {
        SQLiteDatabase result = null;
        if (dbHelper == null) {
            Logger.logError(AltStringDecoder.decrypt(new byte[]{}, 143), StringDecoder.decode(new byte[]{}, 244));
            return null;
        }
        // Only the caller that moves the count from 0 to 1 opens the connection; later callers
        // reuse the same database object.
        if (openCount.incrementAndGet() == 1) {
            database = dbHelper.getWritableDatabase();
        }
        result = database;
        return result;
    }

    /**
     * Builds the selection by joining the fixed pieces and queries one table with every column, no
     * selection arguments and no ordering.
     */
    private Cursor queryCursor(SQLiteDatabase db) {
        StringBuffer sb = new StringBuffer(StringDecoder.decode(new byte[]{}, 233));
        sb.append(StringDecoder.decode(new byte[]{}, 32)).append(AltStringDecoder.decrypt(new byte[]{}, 253));
        String classify = sb.toString();
        return db.query(StringDecoder.decode(new byte[]{}, 201), null, classify, null,
                null, null, null);
    }

    /**
     * Synchronized on the same monitor as openDatabase, so a close cannot interleave with an open
     * and leave the count and the connection out of step.
     */
    private synchronized void closeDatabase() {
        if (dbHelper == null) {
            Logger.logError(AltStringDecoder.decrypt(new byte[]{}, 223), AltStringDecoder.decrypt(new byte[]{}, 148));
            return;
        }

        if (database == null) {
            // The count is still decremented, matching the increment made by openDatabase, so
            // later opens start from the right number.
            openCount.decrementAndGet();
            Logger.logError(AltStringDecoder.decrypt(new byte[]{}, 36), StringDecoder.decode(new byte[]{}, 240));
            return;
        }

        try {
            // The connection is closed and cleared only when the last holder releases it.
            // Exceptions from close are ignored here.
            if (openCount.decrementAndGet() == 0) {
                database.close();
                database = null;
            }
        } catch (Exception e) {

        }
    }
}
