package com.syvitia.libs.statistics.upload.store;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import app.device.info.AppUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.syvitia.libs.contentprovider.ProviderUris;
import com.syvitia.libs.statistics.upload.EventBatch;

import java.util.List;

/**
 * Event store behind EventController: each event is a row of the "events" table of
 * IggEventDataContentProvider, tagged with the app version code it was recorded under. Used from
 * EventController's single thread only.
 */
public class EventQueue {
    /**
     * Most events posted in one batch.
     */
    private static final int BATCH_LIMIT = 50;
    private Context context;
    private EventBatch cachedBatch;

    /**
     * Until this runs, every method does nothing and returns false, 0 or null.
     */
    public void start(Context context) {
        this.context = AppUtils.getAppContext(context);
    }

    public boolean enqueue(JsonElement event) {
        if (context == null || event == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        // Tagged so that takeBatch only groups events recorded under the same version code.
        values.put("version", AppUtils.getVersionCode(context));
        values.put("event", event.toString());
        // True only if the provider returned a row Uri.
        return context.getContentResolver().insert(ProviderUris.datasUri, values) != null;
    }

    /**
     * Call this once a batch is done with; until then takeBatch keeps returning the same events.
     */
    public void clearCachedBatch() {
        cachedBatch = null;
    }

    /**
     * True once at least batchSize events are stored.
     */
    public boolean shouldFlush(int batchSize) {
        return count() >= batchSize;
    }

    public boolean hasPending() {
        return count() > 0;
    }

    /**
     * The oldest stored events, up to BATCH_LIMIT, that share the version of the oldest one. The
     * batch is kept until clearCachedBatch, so a retry sends the same events.
     */
    public EventBatch takeBatch() {
        // A cached batch comes back unchanged, even if newer events were stored since.
        if (cachedBatch != null || context == null) {
            return cachedBatch;
        }
        ContentResolver resolver = context.getContentResolver();
        String version = null;
        // The oldest row (lowest _id) decides the version of this batch.
        Cursor cursor = resolver.query(ProviderUris.datasUri.buildUpon().appendQueryParameter("dataLimit", "1").build(),
                new String[]{"version"}, null, null, "_id ASC");
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    version = cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        // With no stored events, the result is null and nothing is cached.
        if (version == null) {
            return null;
        }
        EventBatch batch = new EventBatch(Integer.parseInt(version));
        // Only rows of that version, oldest first; the others wait for later batches. For example,
        // versions 5, 5, 6, 5 give a batch of the three 5s.
        cursor = resolver.query(ProviderUris.datasUri.buildUpon().appendQueryParameter("dataLimit", String.valueOf(BATCH_LIMIT)).build(),
                new String[]{"_id", "event"}, "version=?", new String[]{version}, "_id ASC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    try {
                        // A row whose text fails to parse is skipped, so its id is not in the
                        // batch.
                        batch.add(cursor.getLong(0), JsonParser.parseString(cursor.getString(1)));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            } finally {
                cursor.close();
            }
        }
        cachedBatch = batch;
        return batch;
    }

    /**
     * Deletes the rows with the given ids.
     */
    public void removeSent(List<Long> ids) {
        if (context == null || ids == null || ids.isEmpty()) {
            return;
        }
        // One placeholder per id, e.g. ids 7 and 9 give "_id IN (?,?)" with args {"7", "9"}.
        StringBuilder selection = new StringBuilder("_id IN (");
        String[] args = new String[ids.size()];
        for (int i = 0; i < args.length; i++) {
            selection.append(i == 0 ? "?" : ",?");
            args[i] = String.valueOf(ids.get(i));
        }
        selection.append(")");
        context.getContentResolver().delete(ProviderUris.datasUri, selection.toString(), args);
    }

    /**
     * Returns 0 when the store has not been started, the provider returns no cursor, or the cursor
     * has no row.
     */
    private int count() {
        if (context == null) {
            return 0;
        }
        Cursor cursor = context.getContentResolver().query(ProviderUris.dataCntUri, new String[]{"count(*)"}, null, null, null);
        if (cursor == null) {
            return 0;
        }
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }
}
