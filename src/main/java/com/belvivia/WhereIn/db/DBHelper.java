/*
 * Defines and creates the one WhereIn table in wherein.db: an autoincrement _id plus five varchar
 * columns whose name constants SQLUtils and SQLUtilsChat use to build their statements.
 */
package com.belvivia.WhereIn.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "wherein.db";
    public static final int DB_VERSION = 2;
    public static final String TABLE_NAME = "WhereIn";
    public static final String Chine = "chine";
    public static final String English = "english";
    public static final String VISUAL = "visual";
    public static final String PARENT = "parent";
    public static final String REMARK = "remark";

    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every data column is varchar, so visual, parent and remark hold numbers as text that the
        // readers parse back with parseInt.
        String sqlString = "create table " + TABLE_NAME
                + "(_id integer primary key autoincrement, " + Chine
                + " varchar ," + English + " varchar ," + VISUAL + " varchar ," + PARENT + " varchar ," + REMARK + " varchar )";
        db.execSQL(sqlString);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table and rebuilds it empty, so raising DB_VERSION erases
        // all stored rows.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

}
