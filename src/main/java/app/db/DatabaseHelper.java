/*
 * Opens a local SQLite database at schema version 1 holding one history table of user rows, keyed
 * by an autoincrement id.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(Context context) {
        super(context, "SportsDb", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE history(id INTEGER PRIMARY KEY AUTOINCREMENT,userid TEXT,name TEXT,profile_pic TEXT,is_verified TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table and recreates it, discarding every stored row.
        db.execSQL("DROP TABLE IF EXISTS " + "history");
        db.execSQL("CREATE TABLE history(id INTEGER PRIMARY KEY AUTOINCREMENT,userid TEXT,name TEXT,profile_pic TEXT,is_verified TEXT)");
    }
}
