package com.jalvator.ads.report.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Keeps the most recently opened database in database, so that isDatabaseOpen and close act on it.
 */
public class ReportDbHelper extends SQLiteOpenHelper {

	protected SQLiteDatabase database;

	private static ReportDbHelper instance;

	/**
	 * Only the first call's name and version take effect; later arguments are ignored.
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
	 * The first entry holds column names, then one entry per row. For example, two result rows
	 * give three entries. Returns an empty list when there are no rows, the database is not open,
	 * or the query throws. The database is closed after every call.
	 */
	ArrayList<String[]> queryRows(String sql) {
		ArrayList<String[]> result = new ArrayList<>();
		Cursor cursor = null;
		try {
			// Through the override below, this stores the opened database in database.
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

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Keeps the newly created database so isDatabaseOpen sees it.
		database = db;
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
