/*
 * Defines and creates a WhereIn table in the separate file wherein_chat.db, holding an
 * autoincrement _id plus username, message and time columns, all varchar.
 */
package com.belvivia.WhereIn.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelperChat extends SQLiteOpenHelper {
    public static final String DB_NAME = "wherein_chat.db";
    public static final int DB_VERSION = 1;
    /**
     * Same table name as DBHelper, but it lives in a different database file, so the two tables
     * never collide.
     */
    public static final String TABLE_NAME = "WhereIn";
    public static final String UserName = "username";//用户名
    public static final String Message = "message";//消息
    public static final String Time = "time";//时间



    public DBHelperChat(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sqlString = "create table " + TABLE_NAME
                + "(_id integer primary key autoincrement, " + UserName
                + " varchar ," + Message + " varchar ," + Time + " varchar )";
        db.execSQL(sqlString);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading drops the table, losing every stored row, then recreates it empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

}
