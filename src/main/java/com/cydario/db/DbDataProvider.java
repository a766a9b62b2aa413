/*
 * Exposes a SQLite database through ContentProvider calls. The uri's first path segment picks the
 * table and an optional second segment picks a row id. query, delete and update fold that id into
 * the caller's selection through rowSelection and rowArgs, which must agree on when they add the
 * placeholder and its argument. Writes notify the uri they were given, and query registers its
 * cursor on that uri.
 */
package com.cydario.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import java.util.List;

/**
 * The legacy SQLite store behind DbScheme.AUTHORITY. Uris are content://AUTHORITY/TABLE for a
 * table and content://AUTHORITY/TABLE/_id for one row; the schema and its upgrades come from
 * DbScheme.
 */
public class DbDataProvider extends ContentProvider {

    private DbOpenHelper dbHelper;

    @Override
    public boolean onCreate() {
        // Constructing the helper does not open the database; the first getDatabase call does,
        // running onCreate or onUpgrade at that point.
        dbHelper = new DbOpenHelper(getContext());
        return true;
    }

    public SQLiteDatabase getDatabase() {
        return dbHelper.getWritableDatabase();
    }

    private static String tableOf(Uri uri) {
        // The first segment must match a DbScheme.Tables name exactly; name() then returns that
        // same string.
        return DbScheme.Tables.valueOf(uri.getPathSegments().get(0)).name();
    }

    /**
     * For a row uri the "_id" of its last segment joins the selection, its value as an argument.
     */
    private static String rowSelection(Uri uri, String selection) {
        // Uses the same fewer-than-two-segments test as rowArgs, so the id placeholder is added
        // exactly when its argument is.
        if (uri.getPathSegments().size() < 2) {
            return selection;
        }
        String byRow = DbScheme.ID_COLUMN + "=?";
        // The caller's selection is parenthesised so an OR inside it cannot bind with the id test;
        // e.g. selection a=? OR b=? on TABLE/7 becomes (a=? OR b=?) AND ID_COLUMN=?, and rowArgs
        // appends 7 to the arguments.
        return selection == null || selection.isEmpty() ? byRow : "(" + selection + ") AND " + byRow;
    }

    private static String[] rowArgs(Uri uri, String[] selectionArgs) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() < 2) {
            return selectionArgs;
        }
        int count = selectionArgs == null ? 0 : selectionArgs.length;
        String[] args = new String[count + 1];
        if (count > 0) {
            System.arraycopy(selectionArgs, 0, args, 0, count);
        }
        // The id goes last, matching the placeholder that rowSelection appends last; segments
        // after the second are ignored.
        args[count] = segments.get(1);
        return args;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(tableOf(uri));
        Cursor cursor = builder.query(getDatabase(), projection, rowSelection(uri, selection),
                rowArgs(uri, selectionArgs), null, null, sortOrder);
        // Registers the cursor on the requested uri, so the notifyChange calls made by the writes
        // below reach it when they use the same uri.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // insertOrThrow raises SQLException on failure instead of returning -1, so no change is
        // notified for a failed insert.
        long rowId = getDatabase().insertOrThrow(tableOf(uri), null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        // The returned uri is built from the table alone plus the new row id, even when the call
        // came in on a row uri.
        return ContentUris.withAppendedId(DbScheme.uriFor(DbScheme.Tables.valueOf(tableOf(uri))), rowId);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = getDatabase().delete(tableOf(uri), rowSelection(uri, selection), rowArgs(uri, selectionArgs));
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = getDatabase().update(tableOf(uri), values, rowSelection(uri, selection), rowArgs(uri, selectionArgs));
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    private static class DbOpenHelper extends SQLiteOpenHelper {

        DbOpenHelper(Context context) {
            super(context, DbScheme.DB_NAME, null, DbScheme.LATEST_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            DbScheme scheme = new DbScheme();
            scheme.createTables();
            scheme.executeStatements(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            DbScheme scheme = new DbScheme();
            scheme.upgrade(oldVersion, newVersion);
            scheme.executeStatements(db);
        }
    }
}
