/*
 * Opens the app's SQLite database named "city". On first creation it makes the recentcity table,
 * which holds an autoincrement id, a name of up to 40 characters and an integer date.
 */
package com.galsadex.android.chianFM.ui.location;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class RecentCityDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "city";
    private static final int DB_VERSION = 1;

    public RecentCityDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.e("info", "create table");
        String sql = "CREATE TABLE IF NOT EXISTS recentcity (id integer primary key autoincrement, name varchar(40), date INTEGER)";
        db.execSQL(sql);
    }

    /**
     * The body is empty, so raising DB_VERSION leaves the existing table and rows as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
