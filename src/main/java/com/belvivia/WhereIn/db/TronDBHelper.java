/*
 * Opens the SQLite file wherein_tron.db through SQLiteOpenHelper. The helper calls onCreate when
 * the file is new and onUpgrade when DB_VERSION is raised. Every column is text, with an
 * autoincrement _id key.
 */
package com.belvivia.WhereIn.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Database of the imported TRON addresses: table T_WHEREIN (account, address, secret, state).
 */
public class TronDBHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "wherein_tron.db";
    public static final int DB_VERSION = 1;
    public static final String TABLE_NAME = "T_WHEREIN";

    public TronDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table " + TABLE_NAME
                + "(_id integer primary key autoincrement, account varchar, address varchar, secret varchar, state varchar)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops the table and recreates it empty, so stored rows are lost rather than
        // migrated.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }
}
