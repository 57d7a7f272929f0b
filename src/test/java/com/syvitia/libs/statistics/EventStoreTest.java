/*
 * Tests EventQueue over an IggEventDataContentProvider that Robolectric registers in each test,
 * with @Config giving a plain Application. The first test starts the queue and enqueues three
 * events. It then checks the flush threshold, takes a batch, and confirms the same batch returns
 * until it is cleared and the sent events are removed. The second test applies a provider batch of
 * an insert followed by an update, expects it to throw, and checks that no rows remain.
 */
package com.syvitia.libs.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.JsonObject;
import com.syvitia.libs.contentprovider.IggEventDataContentProvider;
import com.syvitia.libs.contentprovider.ProviderUris;
import com.syvitia.libs.statistics.upload.EventBatch;
import com.syvitia.libs.statistics.upload.store.EventQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** The statistics event store: events are kept in the content provider until a batch of them is sent, then deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventStoreTest {

    /**
     * A minimal event with a single "event" property, the one the batch check reads back.
     */
    private static JsonObject event(String name) {
        JsonObject e = new JsonObject();
        e.addProperty("event", name);
        return e;
    }

    @Test
    public void storedEventsAreBatchedAndDeletedOnceSent() {
        Application app = RuntimeEnvironment.getApplication();
        // The provider is registered under this authority before the queue starts with the app.
        Robolectric.setupContentProvider(IggEventDataContentProvider.class,
                app.getPackageName() + ".statistics.report.IggEventDataContentProvider");
        EventQueue queue = new EventQueue();
        queue.start(app);
        // A fresh store has nothing pending, and takeBatch returns null rather than an empty
        // batch.
        assertFalse(queue.hasPending());
        assertNull(queue.takeBatch());

        assertTrue(queue.enqueue(event("launch")));
        assertTrue(queue.enqueue(event("scan")));
        assertTrue(queue.enqueue(event("clean")));
        // With three events stored, a threshold of 3 passes and a threshold of 4 does not.
        assertTrue(queue.shouldFlush(3));
        assertFalse(queue.shouldFlush(4));

        EventBatch batch = queue.takeBatch();
        assertEquals(3, batch.size());
        // The batch's first entry is "launch", the first event enqueued.
        assertEquals("launch", batch.toJson().get(0).getAsJsonObject().get("event").getAsString());
        // Until it is cleared, a retry sends the same batch.
        assertSame(batch, queue.takeBatch());

        // Both steps are needed: afterwards nothing is pending and takeBatch is null again.
        queue.removeSent(batch.getEvents());
        queue.clearCachedBatch();
        assertFalse(queue.hasPending());
        assertNull(queue.takeBatch());
    }

    @Test
    public void batchThatFailsPartWayStoresNothing() {
        Application app = RuntimeEnvironment.getApplication();
        IggEventDataContentProvider provider = Robolectric.setupContentProvider(IggEventDataContentProvider.class,
                app.getPackageName() + ".statistics.report.IggEventDataContentProvider");
        ContentValues values = new ContentValues();
        values.put("event", "launch");
        ArrayList<ContentProviderOperation> batch = new ArrayList<>();
        batch.add(ContentProviderOperation.newInsert(ProviderUris.datasUri).withValues(values).build());
        // The update follows the insert in the same batch, and the provider is expected to refuse
        // it with UnsupportedOperationException.
        batch.add(ContentProviderOperation.newUpdate(ProviderUris.datasUri).withValues(values).build());

        assertThrows(UnsupportedOperationException.class, () -> provider.applyBatch(batch));
        // Zero rows means the insert that came before the failing update was not kept, so the
        // batch stores nothing when it fails part-way.
        try (Cursor stored = provider.query(ProviderUris.datasUri, null, null, null, null)) {
            assertEquals(0, stored.getCount());
        }
    }
}
