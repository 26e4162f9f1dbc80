package com.velrera.Multi;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * SQLite history of the wins and losses against each opponent device, keyed by its Bluetooth
 * address. The constructor only keeps the Context (it runs before the Activity has a base
 * context); the database is opened in open() and released in close().
 */
public class Multiplay_History {

	private static final String DATABASE_NAME = "multiplay_history.db";
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE = "history";

	private static final String KEY_ID = "_id";
	private static final String KEY_ADDRESS = "address";
	private static final String KEY_NAME = "name";
	private static final String KEY_WIN = "win";
	private static final String KEY_LOSE = "lose";

	private static final String CREATE_TABLE = "CREATE TABLE " + TABLE + " (" + KEY_ID
			+ " INTEGER PRIMARY KEY AUTOINCREMENT, " + KEY_ADDRESS + " TEXT, " + KEY_NAME
			+ " TEXT, " + KEY_WIN + " TEXT, " + KEY_LOSE + " TEXT);";

	private final Context mContext;
	private DatabaseHelper mHelper;
	private SQLiteDatabase mDb;

	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(CREATE_TABLE);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	public Multiplay_History(Context context) {
		mContext = context;
	}

	public void open() {
		mHelper = new DatabaseHelper(mContext);
		mDb = mHelper.getWritableDatabase();
	}

	public void close() {
		if (mHelper != null) {
			mHelper.close();
		}
		mHelper = null;
		mDb = null;
	}

	/**
	 * The rows recorded for this address, or null when there is none.
	 */
	public ArrayList<Database_Row> fetchRow(String address) {
		Cursor cursor = mDb.query(TABLE, new String[] { KEY_ID, KEY_WIN, KEY_LOSE },
				KEY_ADDRESS + " = ?", new String[] { address }, null, null, KEY_ID);
		try {
			if (!cursor.moveToFirst()) {
				return null;
			}
			ArrayList<Database_Row> rows = new ArrayList<Database_Row>();
			do {
				rows.add(new Database_Row(cursor.getLong(0), cursor.getString(1),
						cursor.getString(2)));
			} while (cursor.moveToNext());
			return rows;
		} finally {
			cursor.close();
		}
	}

	public void insertRow(String address, String name, String win, String lose) {
		ContentValues values = new ContentValues();
		values.put(KEY_ADDRESS, address);
		values.put(KEY_NAME, name);
		values.put(KEY_WIN, win);
		values.put(KEY_LOSE, lose);
		mDb.insert(TABLE, null, values);
	}

	/** Sets the wins and losses of the row with this id ("upate" is how the callers spell it). */
	public void upateRow(long id, String win, String lose) {
		ContentValues values = new ContentValues();
		values.put(KEY_WIN, win);
		values.put(KEY_LOSE, lose);
		mDb.update(TABLE, values, KEY_ID + " = ?", new String[] { String.valueOf(id) });
	}
}
