/*
 * SQLite store for pending report events, kept in a single events table keyed by an
 * autoincrementing seq. A shared instance comes from getInstance, initialize creates the table,
 * insertEvent and deleteEvents write to it, and loadEvents reads it through queryRows. The
 * database field tracks the last opened handle, so close and isDatabaseOpen act on it.
 */
package com.jalvator.ads.report.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalvator.ads.eventreport.EventRecord;

import java.util.ArrayList;
import java.util.Collection;

public class ReportDbHelper extends SQLiteOpenHelper {

	protected SQLiteDatabase database;

	private static ReportDbHelper instance;

	/**
	 * Only the first call's name and version are used; later calls return the same instance
	 * whatever they pass.
	 */
	synchronized public static ReportDbHelper getInstance(Context context, String dbName, int dbVersion) {
		if(instance == null) {
			instance = new ReportDbHelper(context, dbName, dbVersion);
		}
		return instance;
	}

	public ReportDbHelper(Context context, String dbName, int dbVersion) {
		super(context, dbName, null, dbVersion);
	}

	@Override
	synchronized public void close() {
		if (isDatabaseOpen()) {
			database.close();
		}
	}

	public boolean isDatabaseOpen() {
		return  database != null && database.isOpen();
	}

	/**
	 * Returns the column names as the first entry, followed by one String array per row. It
	 * returns an empty list when the query finds nothing, may return a partial list if a row
	 * fails, and closes the database in every case.
	 */
	ArrayList<String[]> queryRows(String sql) {
		ArrayList<String[]> result = new ArrayList<>();
		Cursor cursor = null;
		try {
			// Called for its side effect of setting database, which the query below uses.
			getWritableDatabase();

			if (!isDatabaseOpen()) {
				return result;
			}

			cursor = database.rawQuery(sql, null);
			if (cursor != null && cursor.moveToFirst()) {
				do {
					final int colNum = cursor.getColumnCount();
					// add a row,first row is the name of column
					if (result.size() == 0) {
						final String[] name = new String[colNum];
						for (int k = 0; k < colNum; k++) {
							name[k] = cursor.getColumnName(k);
						}
						result.add(name);
					}
					final String[] row = new String[colNum];
					for (int k = 0; k < colNum; k++) {
						row[k] = cursor.getString(k);
					}
					result.add(row);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			close();
		}
		return result;
	}

	@Override
	public SQLiteDatabase getReadableDatabase() {
		database = super.getReadableDatabase();
		return database;
	}

	@Override
	public SQLiteDatabase getWritableDatabase() {
		database = super.getWritableDatabase();
		return database;
	}

	/**
	 * Creates the table of pending report events if it is not there yet.
	 */
	synchronized public void initialize() {
		try {
			getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS events (seq INTEGER PRIMARY KEY AUTOINCREMENT, time INTEGER, event TEXT)");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stores one event and returns its sequence number, or -1 when it could not be stored.
	 */
	synchronized public long insertEvent(String event) {
		try {
			android.content.ContentValues values = new android.content.ContentValues();
			values.put("time", System.currentTimeMillis());
			values.put("event", event);
			return getWritableDatabase().insert("events", null, values);
		} catch (Exception e) {
			return -1;
		}
	}

	synchronized public void deleteEvents(Collection<EventRecord> records) {
		SQLiteDatabase db = getWritableDatabase();
		for (EventRecord record : records) {
			// Each record is matched against the seq column by its timestamp field.
			db.delete("events", "seq = ?", new String[]{String.valueOf(record.timestamp)});
		}
	}

	/**
	 * The stored events, oldest first.
	 */
	synchronized public ArrayList<EventRecord> loadEvents() {
		ArrayList<EventRecord> records = new ArrayList<>();
		// An empty or failed query yields an empty list, so no records come back, and rows whose
		// seq does not parse are dropped.
		ArrayList<String[]> rows = queryRows("SELECT seq, event FROM events ORDER BY seq");
		// The first entry holds the column names.
		for (int i = 1; i < rows.size(); i++) {
			String[] row = rows.get(i);
			try {
				records.add(new EventRecord(Long.parseLong(row[0]), row[1]));
			} catch (NumberFormatException ignored) {
			}
		}
		return records;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Records the handle only; the events table is created by initialize, not here.
		database = db;
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
