/*
 * Exposes one SQLite table, events, through a content provider so rows can be inserted, queried,
 * deleted or batch-applied by URI. onCreate must run first. It derives the authority from the
 * package name, publishes the URIs in ProviderUris, registers the three URI patterns with the
 * shared matcher and creates the database helper that every data method uses. Each data method
 * matches the URI, narrows the statement with SqlQueryBuilder and runs it on the database.
 * Unmatched URIs throw.
 */
package com.syvitia.libs.contentprovider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.syvitia.libs.statistics.database.sql.SqlQueryBuilder;
import com.syvitia.libs.statistics.database.sql.SqlUpgradeScripts;

import java.util.ArrayList;

import g.b.a.strings.StringHelper;
import app.device.info.LogUtils;

public class IggEventDataContentProvider extends ContentProvider {
    /**
     * Created in onCreate; the data methods all go through this helper, so they depend on onCreate
     * having succeeded.
     */
    private EventDbHelper dbHelper;

    /**
     * Match codes returned by URI_MATCHER: DATAS for the table URI, DATA_ID for datas/<number>,
     * DATA_CNT for the dataCnt URI.
     */
    private static final int DATAS = 1;
    private static final int DATA_ID = 2;
    private static final int DATA_CNT = 3;

    private static final UriMatcher URI_MATCHER;

    static {
        // Starts empty, with NO_MATCH as the miss value. Patterns are added only in onCreate,
        // because the authority depends on the package name known there.
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    }

    @NonNull
    @Override
    public ContentProviderResult[] applyBatch(@NonNull ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        // The whole batch runs inside one transaction, marked successful only once every operation
        // has been applied, so a batch that throws part way is rolled back.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentProviderResult[] results = super.applyBatch(operations);
            db.setTransactionSuccessful();
            return results;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        SqlQueryBuilder builder = new SqlQueryBuilder();
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        int type = URI_MATCHER.match(uri);
        int result;
        switch (type) {
            case DATAS:
                builder.from("events");
                builder.where(selection, selectionArgs);
                result = builder.delete(db);
                break;
            case DATA_ID:
                String id = uri.getLastPathSegment();
                builder.from("events");
                // The row id comes from the last path segment, so datas/42 deletes only _id 42,
                // narrowed further by any caller selection.
                builder.where("_id=?", id);
                builder.where(selection, selectionArgs);
                result = builder.delete(db);
                break;
            default:
                throw new UnsupportedOperationException(StringHelper.INSTANCE.concatUri("Unknown uri: ", uri));
        }

        return result;
    }

    @Override
    public String getType(@NonNull Uri uri) {
        switch (URI_MATCHER.match(uri)) {
            case DATAS:
                return "vnd.android.cursor.dir/datas";
            case DATA_ID:
                return "vnd.android.cursor.item/datas";
            default:
                throw new IllegalArgumentException(String.format("Unknown URI: %s", uri));
        }
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        int type = URI_MATCHER.match(uri);
        switch (type) {
            case DATAS:
                // insertOrThrow raises an SQLException instead of returning -1, so the returned
                // URI carries a real row id, such as datas/7.
                long id = db.insertOrThrow("events", null, values);
                return Uri.parse(ProviderUris.datasUri + "/" + id);
            case DATA_ID:
                // Rows can only be added through the table URI; a URI naming a row id is refused.
                throw new UnsupportedOperationException(StringHelper.INSTANCE.concatUri("Insert not supported on URI: ", uri));
            default:
                throw new UnsupportedOperationException(StringHelper.INSTANCE.concatUri("Unknown uri: ", uri));
        }
    }

    @Override
    public boolean onCreate() {
        Context context = getContext();
        if(context != null) {
            ProviderUris.authority = context.getPackageName() + ".statistics.report.IggEventDataContentProvider";
            ProviderUris.baseUri = Uri.parse(StringHelper.INSTANCE.newBuilderFromString("content://").append(ProviderUris.authority).toString());
            ProviderUris.dataCntUri = ProviderUris.baseUri.buildUpon().appendPath("dataCnt").build();
            ProviderUris.datasUri = ProviderUris.baseUri.buildUpon().appendPath("datas").build();

            // The # wildcard matches only numeric segments, so datas/abc gives NO_MATCH and every
            // data method throws for it.
            URI_MATCHER.addURI(ProviderUris.authority, "datas", DATAS);
            URI_MATCHER.addURI(ProviderUris.authority, "dataCnt", DATA_CNT);
            URI_MATCHER.addURI(ProviderUris.authority, "datas/#", DATA_ID);

            dbHelper = new EventDbHelper(context);
            return true;
        } else {
            // Returning false without a context leaves the helper and the URIs unset.
            return false;
        }
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        SqlQueryBuilder builder = new SqlQueryBuilder();

        Cursor cursor;

        int type = URI_MATCHER.match(uri);
        switch (type) {
            case DATAS:
                // An optional dataLimit query parameter, as in datas?dataLimit=50, caps the rows
                // returned. When it is absent or empty, the query has no limit.
                String limit = uri.getQueryParameter("dataLimit");
                builder.from("events");
                builder.where(selection, selectionArgs);
                if (!TextUtils.isEmpty(limit)) {
                    cursor = builder.query(db, projection, null, null, sortOrder, limit);
                } else {
                    cursor = builder.query(db, projection, null, null, sortOrder, null);
                }
                break;
            // A DATA_ID URI sets a version condition, then falls through into default, so it
            // throws like an unknown URI.
            case DATA_ID:
                String id = uri.getLastPathSegment();
                builder.where("version=?", id);
            default:
                throw new UnsupportedOperationException(StringHelper.INSTANCE.concatUri("Unknown uri: ", uri));
            // The count URI runs the caller's selection over events like DATAS, with no limit.
            // What comes back depends on the projection the caller passes.
            case DATA_CNT:
                builder.from("events");
                builder.where(selection, selectionArgs);
                cursor = builder.query(db, projection, null, null, sortOrder, null);
                break;
        }

        return cursor;
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Updates are refused on every URI.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * Opens statistics_reportDB.db at schema version 1. onCreate builds the events table on a
     * fresh database, and onUpgrade replays scripts for older ones.
     */
    private static class EventDbHelper extends SQLiteOpenHelper {
        public EventDbHelper(Context context) {
            super(context, "statistics_reportDB.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            // _id autoincrements, so ids of deleted rows are not handed out again.
            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS events (_id INTEGER PRIMARY KEY AUTOINCREMENT,version INTEGER,event TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
            String[][] scripts = SqlUpgradeScripts.SCRIPTS;

            // scripts[i] holds the statements for going from version i+1 to i+2. For example,
            // upgrading 1 to 3 runs scripts[0] and then scripts[1].
            for (int version = oldVersion - 1; version < newVersion - 1; version++) {
                for (String script : scripts[version]) {
                    // Empty entries are skipped. A failing statement is only logged, so later
                    // statements and versions still run.
                    if(!TextUtils.isEmpty(script)) {
                        try {
                            sqLiteDatabase.execSQL(script);
                        } catch (Exception e) {
                            LogUtils.logError(StringHelper.INSTANCE.newBuilderThreeStrings("update sql = ", script, " , e:").append(e.getMessage()).toString());
                        }
                    }
                }
            }
        }
    }
}
