package app.scan.search;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import app.scan.model.SignatureEntry;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.InflaterInputStream;

/**
 * This class represents the virus scanner engine containing all necessary virus signatures. It provides functions to
 * access and search for virus signatures.
 */
public class ScanEngine extends SQLiteOpenHelper {

	private final Context context;
	private static String databaseName = "avdata_2";
	private SQLiteDatabase database;
	private static File dbFile;

	/**
	 * Constructs a ScanEngine object.
	 */
	public ScanEngine(Context context) {
		// Version 1 with empty onCreate and onUpgrade: the helper never fills the database, and
		// its contents come only from copyFromAssets.
		super(context, databaseName, null, 1);

		this.context = context;

		File databaseFile = context.getDatabasePath(databaseName);
		// dbFile is static, so the most recently constructed engine sets the path that every
		// instance uses.
		dbFile = databaseFile;

		// fall back to the default databases directory if no usable path was returned
		if(databaseFile == null || TextUtils.isEmpty(databaseFile.getAbsolutePath()))
		{
			String dbDir = "/data/data/" + context.getPackageName() + "/databases/";
			dbFile = new File(dbDir, databaseName);
		}
	}

	/**
	 * Inflates the compressed database from the assets to the local database path if it does not exist yet.
	 *
	 * @throws Exception
	 */
	public void copyFromAssets() throws Exception {
		// The copy runs only while dbFile is absent; any file left here, complete or not, stops
		// later calls from copying again.
		if(!dbFile.exists()) {
			// This makes sure the databases directory exists before the copy writes into it.
			getReadableDatabase();
			try {
				// Every file starting with avdata_ is deleted, including the one just created at
				// dbFile.
				File parent = dbFile.getParentFile();
				File[] files = parent.listFiles();
				if(files != null) {
					for(File f : files) {
						if(f != null && f.getName().startsWith("avdata_")) {
							f.delete();
						}
					}
				}
			} catch(Exception ex) {
				ex.printStackTrace();
			}
			try {
				// The asset is stored deflate-compressed under the database name and is inflated
				// while copying.
				InputStream rawFileInputStream = context.getAssets().open(databaseName);
				InputStream myInput = new InflaterInputStream(rawFileInputStream);

				// Open the empty db as the output stream
				OutputStream myOutput = new FileOutputStream(dbFile);

				// transfer bytes from the inputfile to the outputfile
				BufferedInputStream in = new BufferedInputStream(myInput);

				int length;
				byte[] buffer = new byte[4096];
				while((length = in.read(buffer, 0, 4096)) != -1) {
					myOutput.write(buffer, 0, length);
				}

				// Close the streams
				myOutput.close();
				myInput.close();
				rawFileInputStream.close();
			} catch(Exception ex) {
				ex.printStackTrace();
				// fail silent
			}
		}
	}

	@Override
	public synchronized void close() {
		// database is set only by openDatabase; close it before the helper closes its own connection.
		if(database != null)
			database.close();

		super.close();
	}

	public void deleteDatabase() {

		dbFile.delete();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * This function returns a list of virus signatures for a given master FID.
	 */
	public List<SignatureEntry> getSignaturesByFid(int fid) {
		List<SignatureEntry> result = new ArrayList<SignatureEntry>();

		String query = "";
		// Only these file-type ids have their own signatures; any other fid gets the rows stored
		// with fid 0.
		switch(fid) {
			case 67324752:   // ZIP local file header
			case 175662436:  // DEX header
			case 558839128:  // EICAR test file
			case 1179403647: // ELF header
				query = "SELECT * FROM stringInfo WHERE fid =" + fid + " ORDER BY vid ASC";
				break;
			default:
				query = "SELECT * FROM stringInfo WHERE fid =0x00";
		}

		// openDatabase must have been called first, as database is null until then.
		Cursor cursor = database.rawQuery(query, null);
		while(cursor.moveToNext()) {
			// Column 1 is hex text, two characters per byte, so "0aff" yields {10, -1}; it must
			// have even length, or charAt(i + 1) goes out of range.
			String sigString = cursor.getString(1);

			int len = sigString.length();
			byte[] data = new byte[len / 2];

			for(int i = 0; i < len; i += 2) {
				data[i / 2] =
						(byte) ( ( Character.digit(sigString.charAt(i), 16) << 4) + Character.digit(sigString.charAt(i + 1), 16));
			}

			int vid = cursor.getInt(3);

			result.add(new SignatureEntry(data, vid));
		}
		cursor.close();

		return result;
	}

	public String getVirusName(int virusId) {
		// Returns the empty string when no row has this id.
		String query = "SELECT * FROM virusName WHERE _id = " + virusId;
		String result = "";

		Cursor cursor = database.rawQuery(query, null);
		if(cursor.moveToNext()) {
			String signature = cursor.getString(1);
			result = signature;

		}
		cursor.close();

		return result;
	}

	/**
	 * This function returns a virus-id if the two signature already exist in the database and returns -1 if the two
	 * signatures were not found in the database.
	 *
	 * @param signature1 - Signature-1 to search for.
	 * @param signature2 - Signature-2 to search for.
	 */
	public int findVid(int signature1, int signature2) {
		// Only the first matching row is read; -1 means none matched.
		String query = "SELECT vid FROM signatureInfo WHERE signature1 = " + signature1 + " and signature2 = " + signature2;
		int vid = -1;

		Cursor cursor = database.rawQuery(query, null);
		if(cursor.moveToNext()) {
			vid = cursor.getInt(0);
		}

		cursor.close();
		return vid;
	}

	public void openDatabase() throws SQLException {
		// Opened read-only, so this class never writes to the signature data.
		database = SQLiteDatabase.openDatabase(dbFile.getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY);
	}
}
