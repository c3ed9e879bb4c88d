/*
 * Holds one process-wide SQLiteDB. getInstance creates the singleton from the application context,
 * createPool opens gartatro.db and wraps it, and getSQLiteDatabase hands that wrapper out.
 * getSQLiteDatabase returns null until createPool has been called. Each createPool call replaces
 * the wrapper with a new one whose table cache starts empty.
 */
package com.gartatro.android.frame.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 应用的本地数据库(gartatro.db). 整个应用共用一个连接, 由 getSQLiteDatabase 取得.
 */
public class SQLiteDatabasePool {

	private static final String DB_NAME = "gartatro.db";

	private static final int DB_VERSION = 1;

	private static SQLiteDatabasePool instance;

	private final Context mContext;

	private SQLiteDB mDb;

	private SQLiteDatabasePool(Context context) {
		mContext = context.getApplicationContext();
	}

	public static synchronized SQLiteDatabasePool getInstance(Context context) {
		if (instance == null) {
			instance = new SQLiteDatabasePool(context);
		}
		return instance;
	}

	/**
	 * 打开数据库连接
	 */
	public synchronized void createPool() {
		SQLiteOpenHelper helper = new SQLiteOpenHelper(mContext, DB_NAME, null, DB_VERSION) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				// Tables are created on first use, one per bean class (see SQLiteDB).
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		mDb = new SQLiteDB(helper.getWritableDatabase());
	}

	public synchronized SQLiteDB getSQLiteDatabase() {
		return mDb;
	}
}
