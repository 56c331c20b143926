/*
 * Static helpers over the WhereIn table of wherein.db, opened through DBHelper, so they read and
 * write the same rows and columns as SQLUtils. Each call creates a helper, opens a writable
 * database, runs a single query, insert batch or delete, and closes the database before returning.
 * Queries turn rows into TAGBean.DataBean objects, filtering by a raw IN list, a LIKE pattern, an
 * exact match or a Java-side check on visual and parent. InsertSql stores each bean's id in
 * remark, and the queries that fill the id parse it back from there.
 */
package com.belvivia.WhereIn.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.belvivia.WhereIn.entity.TAGBean;

import java.util.ArrayList;
import java.util.List;

public class SQLUtilsChat {
    /**
     * Overwritten with a new DBHelper at the start of every method, so it holds nothing that
     * carries between calls.
     */
    private static DBHelper mDBHelper;
    /**
     * Assigned by every method but InsertSql, which declares its own local; after any call it
     * points at a closed database.
     */
    private static SQLiteDatabase mDatabase;

    /**
     * 查询英文在给定列表中的数据，返回一个集合
     */
    public static List<TAGBean.DataBean> QuerySQL(Context context, String eng_all) {
        // eng_all becomes the literal contents of the IN list, so text values must arrive already
        // quoted and comma-separated, e.g. "'a','b'" gives in ( 'a','b' ). Each bean gets only its
        // Chine and English values.
        mDBHelper = new DBHelper(context);
        mDatabase = mDBHelper.getWritableDatabase();
        List<TAGBean.DataBean> mData = new ArrayList<>();
        TAGBean.DataBean dataBean = null;
        String sql = "select *from " + DBHelper.TABLE_NAME + " where " + DBHelper.English + " in ( " + eng_all + " )";
        //Cursor 游标
        Cursor cursor = mDatabase.rawQuery(sql, null);
        // Because select * yields six columns, the column check passes for any cursor; an empty
        // result just returns an empty list.
        if (cursor != null && cursor.getColumnCount() > 0) {
            while (cursor.moveToNext()) {
                dataBean = new TAGBean.DataBean();
                dataBean.setChinese(cursor.getString(cursor.getColumnIndex(DBHelper.Chine)));
                dataBean.setEnglish(cursor.getString(cursor.getColumnIndex(DBHelper.English)));
                mData.add(dataBean);
            }
            cursor.close();
        }
        mDatabase.close();
        return mData;
    }

    /**
     * 查询可见的顶级数据（visual 为 1，parent 为 0），返回一个集合
     */
    public static List<TAGBean.DataBean> QuerySQL(Context context) {
        // Reads the full table and decides in Java which rows to keep; only rows whose visual text
        // is exactly "1" and parent text exactly "0" are mapped.
        mDBHelper = new DBHelper(context);
        mDatabase = mDBHelper.getWritableDatabase();
        List<TAGBean.DataBean> mData = new ArrayList<>();
        TAGBean.DataBean dataBean = null;
        String sql = "select *from " + DBHelper.TABLE_NAME + " ";
        //Cursor 游标
        Cursor cursor = mDatabase.rawQuery(sql, null);
        if (cursor != null && cursor.getColumnCount() > 0) {
            while (cursor.moveToNext()) {
                // equals is called on the value from getString, which returns null for SQL NULL,
                // so every row needs non-null visual and parent.
                if(cursor.getString(cursor.getColumnIndex(DBHelper.VISUAL)).equals("1")&&cursor.getString(cursor.getColumnIndex(DBHelper.PARENT)).equals("0")) {
                    dataBean = new TAGBean.DataBean();
                    dataBean.setChinese(cursor.getString(cursor.getColumnIndex(DBHelper.Chine)));
                    dataBean.setEnglish(cursor.getString(cursor.getColumnIndex(DBHelper.English)));
                    // Each parseInt throws NumberFormatException on non-numeric text, ending the
                    // whole query, so parent, visual and remark must hold integer strings.
                    dataBean.setParent(Integer.parseInt(cursor.getString(cursor.getColumnIndex(DBHelper.PARENT))));
                    dataBean.setVisual(Integer.parseInt(cursor.getString(cursor.getColumnIndex(DBHelper.VISUAL))));
                    // The id is parsed from remark, not from _id, matching the column InsertSql
                    // writes getId into.
                    dataBean.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(DBHelper.REMARK))));
                    mData.add(dataBean);
                }
            }
            cursor.close();
        }
        mDatabase.close();
        return mData;
    }

    /**
     * 查询所有可见（visual 为 1）的数据，返回一个集合
     */
    public static List<TAGBean.DataBean> QuerySQLAll(Context context) {
        // Like QuerySQL(Context) without the parent test: a row with visual "1" and parent "7" is
        // kept here but dropped there.
        mDBHelper = new DBHelper(context);
        mDatabase = mDBHelper.getWritableDatabase();
        List<TAGBean.DataBean> mData = new ArrayList<>();
        TAGBean.DataBean dataBean = null;
        String sql = "select *from " + DBHelper.TABLE_NAME + " ";
        //Cursor 游标
        Cursor cursor = mDatabase.rawQuery(sql, null);
        if (cursor != null && cursor.getColumnCount() > 0) {
            while (cursor.moveToNext()) {
                if(cursor.getString(cursor.getColumnIndex(DBHelper.VISUAL)).equals("1")) {
                    dataBean = new TAGBean.DataBean();
                    dataBean.setChinese(cursor.getString(cursor.getColumnIndex(DBHelper.Chine)));
                    dataBean.setEnglish(cursor.getString(cursor.getColumnIndex(DBHelper.English)));
                    dataBean.setParent(Integer.parseInt(cursor.getString(cursor.getColumnIndex(DBHelper.PARENT))));
                    dataBean.setVisual(Integer.parseInt(cursor.getString(cursor.getColumnIndex(DBHelper.VISUAL))));
                    dataBean.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(DBHelper.REMARK))));
                    mData.add(dataBean);
                }
            }
            cursor.close();
        }
        mDatabase.close();
        return mData;
    }

    /**
     * 查询 parent 在给定列表中的子数据，返回一个集合
     */
    public static List<TAGBean.DataBean> QuerySQLChind(Context context, String id) {
        // id is concatenated into the IN list as given, e.g. "2,9" selects rows whose parent is 2
        // or 9, and visual is ignored, so all child rows match regardless of visibility.
        mDBHelper = new DBHelper(context);
        mDatabase = mDBHelper.getWritableDatabase();
        List<TAGBean.DataBean> mData = new ArrayList<>();
        TAGBean.DataBean dataBean = null;
        String sql = "select *from " + DBHelper.TABLE_NAME + " where " + DBHelper.PARENT + " in ( " + id + " )";
        //Cursor 游标
        Cursor cursor = mDatabase.rawQuery(sql, null);
        if (cursor != null && cursor.getColumnCount() > 0) {
            while (cursor.moveToNext()) {
                dataBean = new TAGBean.DataBean();
                dataBean.setChinese(cursor.getString(cursor.getColumnIndex(DBHelper.Chine)));
                dataBean.setEnglish(cursor.getString(cursor.getColumnIndex(DBHelper.English)));
                dataBean.setParent(Integer.parseInt(cursor.getString(cursor.getColumnIndex(DBHelper.PARENT))));
                dataBean.setVisual(Integer.parseInt(cursor.getString(cursor.getColumnIndex(DBHelper.VISUAL))));
                dataBean.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(DBHelper.REMARK))));
                mData.add(dataBean);
            }
            cursor.close();
        }
        mDatabase.close();
        return mData;
    }

    /**
     * 按英文前缀查询，返回一个集合
     */
    public static List<TAGBean.DataBean> QuerySQLEng(Context context, String eng_all) {
        // Appending % to the bound text makes a prefix search: "wo" becomes "wo%" and matches
        // "work" and "World", since SQLite's LIKE ignores ASCII case; % or _ inside the input also
        // act as wildcards.
        mDBHelper = new DBHelper(context);
        mDatabase = mDBHelper.getWritableDatabase();
        List<TAGBean.DataBean> mData = new ArrayList<>();
        TAGBean.DataBean dataBean = null;
        String sql = "select *from " + DBHelper.TABLE_NAME + " where " + DBHelper.English + " like ?";
        //Cursor 游标
        Cursor cursor = mDatabase.rawQuery(sql, new String[]{eng_all + "%"});
        if (cursor != null && cursor.getColumnCount() > 0) {
            while (cursor.moveToNext()) {
                dataBean = new TAGBean.DataBean();
                dataBean.setChinese(cursor.getString(cursor.getColumnIndex(DBHelper.Chine)));
                dataBean.setEnglish(cursor.getString(cursor.getColumnIndex(DBHelper.English)));
                mData.add(dataBean);
            }
            cursor.close();
        }
        mDatabase.close();
        return mData;
    }

    /**
     * 查询中文包含给定文字的数据，返回一个集合
     */
    public static List<TAGBean.DataBean> QuerySQLchine(Context context, String eng_all) {
        // The bound pattern is "%" + text + "%", a substring search on Chine; an empty argument
        // becomes "%%", which matches every non-null Chine.
        mDBHelper = new DBHelper(context);
        mDatabase = mDBHelper.getWritableDatabase();
        List<TAGBean.DataBean> mData = new ArrayList<>();
        TAGBean.DataBean dataBean = null;
        String sql = "select *from " + DBHelper.TABLE_NAME + " where " + DBHelper.Chine + " like ?";
        //Cursor 游标
        Cursor cursor = mDatabase.rawQuery(sql, new String[]{"%" + eng_all + "%"});
        if (cursor != null && cursor.getColumnCount() > 0) {
            while (cursor.moveToNext()) {
                dataBean = new TAGBean.DataBean();
                dataBean.setChinese(cursor.getString(cursor.getColumnIndex(DBHelper.Chine)));
                dataBean.setEnglish(cursor.getString(cursor.getColumnIndex(DBHelper.English)));
                mData.add(dataBean);
            }
            cursor.close();
        }
        mDatabase.close();
        return mData;
    }

    /**
     * 查询中文完全相同的数据，返回一个集合
     */
    public static List<TAGBean.DataBean> QuerySQLchineIn(Context context, String eng_all) {
        mDBHelper = new DBHelper(context);
        mDatabase = mDBHelper.getWritableDatabase();
        List<TAGBean.DataBean> mData = new ArrayList<>();
        TAGBean.DataBean dataBean = null;
        String sql = "select *from " + DBHelper.TABLE_NAME + " where " + DBHelper.Chine + " =?";
        // The log shows the SQL with its ? placeholder, not the value being searched for.
        Log.i("Home_item_Fragment", "QuerySQLchineIn: ------------------"+sql);
        //Cursor 游标
        Cursor cursor = mDatabase.rawQuery(sql, new String[]{String.valueOf(eng_all)});
        if (cursor != null && cursor.getColumnCount() > 0) {
            while (cursor.moveToNext()) {
                dataBean = new TAGBean.DataBean();
                dataBean.setChinese(cursor.getString(cursor.getColumnIndex(DBHelper.Chine)));
                dataBean.setEnglish(cursor.getString(cursor.getColumnIndex(DBHelper.English)));
                mData.add(dataBean);
            }
            cursor.close();
        }
        mDatabase.close();
        return mData;
    }

    /**
     * 查询所有数据库的信息返回一个集合
     */
    public static List<TAGBean.DataBean> QueryAll(Context context) {
        // Every row is returned, yet only Chine and English are copied; parent, visual and id are
        // not set on the beans.
        mDBHelper = new DBHelper(context);
        mDatabase = mDBHelper.getWritableDatabase();
        List<TAGBean.DataBean> mData = new ArrayList<>();
        TAGBean.DataBean dataBean = null;
        String sql = "select *from " + DBHelper.TABLE_NAME + " ";
        //Cursor 游标
        Cursor cursor = mDatabase.rawQuery(sql, null);
        if (cursor != null && cursor.getColumnCount() > 0) {
            while (cursor.moveToNext()) {
                dataBean = new TAGBean.DataBean();
                dataBean.setChinese(cursor.getString(cursor.getColumnIndex(DBHelper.Chine)));
                dataBean.setEnglish(cursor.getString(cursor.getColumnIndex(DBHelper.English)));
                mData.add(dataBean);
            }
            cursor.close();
        }
        mDatabase.close();
        return mData;
    }

    /**
     * 批量插入多条数据
     */
    public static void InsertSql(Context context, List<TAGBean.DataBean> data) {
        // One transaction wraps the whole batch, so either every bean is inserted or, if any
        // insert throws, endTransaction rolls all of them back.
        mDBHelper = new DBHelper(context);
        // Declared locally, shadowing the static mDatabase, which keeps whatever an earlier call
        // left in it.
        SQLiteDatabase mDatabase = mDBHelper.getWritableDatabase();
        String sql = "insert into " + DBHelper.TABLE_NAME
                + "(" + DBHelper.Chine + "," + DBHelper.English + "," + DBHelper.VISUAL + "," + DBHelper.PARENT + "," + DBHelper.REMARK + ")" + " values(?,?,?,?,?)";
        SQLiteStatement statement = mDatabase.compileStatement(sql);
        mDatabase.beginTransaction();
        try {
        for (TAGBean.DataBean dataBean : data) {
            // bindString throws IllegalArgumentException for null, so getChinese and getEnglish
            // must return non-null text.
            statement.bindString(1, dataBean.getChinese());//先后顺序跟你的values一一对应。
            statement.bindString(2, dataBean.getEnglish());
            statement.bindString(3, String.valueOf(dataBean.getVisual()));
            statement.bindString(4, String.valueOf(dataBean.getParent()));
            // The same compiled statement is reused per bean with all five indexes rebound, so
            // nothing from the previous bean remains; getId is stored as text in remark.
            statement.bindString(5, String.valueOf(dataBean.getId()));
            statement.executeInsert();
        }

        mDatabase.setTransactionSuccessful();
        } finally {
        // In finally, so the transaction is ended and the statement and database closed whether
        // the loop completed or threw.
        mDatabase.endTransaction();
        statement.close();
        mDatabase.close();
        }
    }

    /**
     * The single ? is bound to all of mapid, so rows are deleted only where english equals that
     * whole string; passing "x,y" removes neither x nor y.
     */
    public static void DaleteSql(Context context, String mapid) {
        mDBHelper = new DBHelper(context);
        mDatabase = mDBHelper.getWritableDatabase();
        String deletSql = "delete from " + DBHelper.TABLE_NAME + " where " + DBHelper.English + " in " + "(?)";
        mDatabase.execSQL(deletSql, new Object[]{mapid});
        mDatabase.close();
    }

    /**
     * Deletes all rows while keeping the table; AUTOINCREMENT keeps counting, so the next _id
     * follows the highest one ever issued.
     */
    public static void DaleteSql(Context context) {
        mDBHelper = new DBHelper(context);
        mDatabase = mDBHelper.getWritableDatabase();
        String deletSql = "delete from " + DBHelper.TABLE_NAME + " ";
        mDatabase.execSQL(deletSql);
        mDatabase.close();
    }
}
