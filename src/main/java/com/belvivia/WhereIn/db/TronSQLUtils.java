/*
 * Gives the rest of the app one-call access to table T_WHEREIN, whose rows hold account, address,
 * secret and state strings. Three methods read rows into TronDBHelperBean objects, one insert
 * method adds a row and two delete methods remove rows. Each method opens the database itself and
 * runs a single statement, so callers need no setup, teardown or call order.
 */
package com.belvivia.WhereIn.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belvivia.WhereIn.entity.TronDBHelperBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers over table T_WHEREIN; every call builds a new TronDBHelper from the given context
 * and stores it and its database in shared static fields, replacing whatever the last call left
 * there, and closes that database before it returns.
 */
public class TronSQLUtils {
    private static SQLiteDatabase mDatabase;
    private static TronDBHelper mDBHelper;


    /**
     * Returns every row whose address equals the argument, or an empty list when none match. The
     * address is bound as a parameter, and String.valueOf turns a null argument into the text
     * "null", so the query still runs and matches only rows stored with that text.
     */
    public static List<TronDBHelperBean> QuerySQL(Context context, String address){
        mDBHelper = new TronDBHelper(context);
        mDatabase = mDBHelper.getWritableDatabase();
        List<TronDBHelperBean> mList = new ArrayList<>();
        String sql = "select *from T_WHEREIN where address = ?";
        Cursor cursor = mDatabase.rawQuery(sql,new String[]{String.valueOf(address)});
        while (cursor.moveToNext()){
            TronDBHelperBean mBean = new TronDBHelperBean();
            // Columns are looked up by name, so the mapping does not depend on the column order
            // that select * produces.
            mBean.setAccount(cursor.getString(cursor.getColumnIndex("account")));
            mBean.setAddress(cursor.getString(cursor.getColumnIndex("address")));
            mBean.setSecret(cursor.getString(cursor.getColumnIndex("secret")));
            mBean.setState(cursor.getString(cursor.getColumnIndex("state")));
            mList.add(mBean);
        }
        // The cursor is closed before the database, because the cursor reads through that
        // connection.
        cursor.close();
        mDatabase.close();
        return mList;
    }

    // sql is a clause appended after the table name, e.g. a where or order by part
    public static List<TronDBHelperBean> QuerySQLAll(Context context, String sql){
        mDBHelper = new TronDBHelper(context);
        mDatabase = mDBHelper.getWritableDatabase();
        List<TronDBHelperBean> mList = new ArrayList<>();
        sql = "select *from T_WHEREIN " + sql;
        Cursor cursor = mDatabase.rawQuery(sql,null);
        while (cursor.moveToNext()){
            TronDBHelperBean mBean = new TronDBHelperBean();
            mBean.setAccount(cursor.getString(cursor.getColumnIndex("account")));
            mBean.setAddress(cursor.getString(cursor.getColumnIndex("address")));
            mBean.setSecret(cursor.getString(cursor.getColumnIndex("secret")));
            mBean.setState(cursor.getString(cursor.getColumnIndex("state")));
            mList.add(mBean);
        }
        cursor.close();
        mDatabase.close();
        return mList;
    }

    // state of the first row for the address, or "a" when there is none
    public static String QueryPublick(Context context,String address){
        mDBHelper = new TronDBHelper(context);
        mDatabase = mDBHelper.getWritableDatabase();
        List<TronDBHelperBean> mList = new ArrayList<>();
        String sql = "select *from T_WHEREIN where address=?";
        Cursor cursor = mDatabase.rawQuery(sql,new String[]{String.valueOf(address)});
        while (cursor.moveToNext()){
            TronDBHelperBean mBean = new TronDBHelperBean();
            mBean.setAccount(cursor.getString(cursor.getColumnIndex("account")));
            mBean.setAddress(cursor.getString(cursor.getColumnIndex("address")));
            mBean.setSecret(cursor.getString(cursor.getColumnIndex("secret")));
            mBean.setState(cursor.getString(cursor.getColumnIndex("state")));
            mList.add(mBean);
        }
        cursor.close();
        mDatabase.close();
        // Only the first row's state is used when several rows share the address. For example,
        // rows with states "x" then "y" give "x".
        return  !mList.isEmpty() ? mList.get(0).getState() : "a";
    }


    /**
     * Each call adds a new row, so two calls with the same address leave two rows, and QuerySQL
     * then returns both. A null argument is stored as the text "null".
     */
    public static void AddSql(Context context, String account, String address, String mSecret, String state){
        mDBHelper = new TronDBHelper(context);
        mDatabase = mDBHelper.getWritableDatabase();
        String sql = "insert into T_WHEREIN(account,address,secret,state) values(?,?,?,?)";
        mDatabase.execSQL(sql,new Object[]{String.valueOf(account),String.valueOf(address),
                String.valueOf(mSecret),String.valueOf(state)});
        mDatabase.close();
    }

    /**
     * Removes every row with that address; when no row matches, nothing changes and no error is
     * raised.
     */
    public static void DaleteSql(Context context,String address){
        mDBHelper = new TronDBHelper(context);
        mDatabase = mDBHelper.getWritableDatabase();
        String sql = "delete from T_WHEREIN where address=?";
        mDatabase.execSQL(sql,new Object[]{String.valueOf(address)});
        mDatabase.close();
    }
    /**
     * Overload without an address, which empties the whole table.
     */
    public static void DaleteSql(Context context){
        mDBHelper = new TronDBHelper(context);
        mDatabase = mDBHelper.getWritableDatabase();
        String sql = "delete from T_WHEREIN ";
        mDatabase.execSQL(sql);
        mDatabase.close();
    }
}
