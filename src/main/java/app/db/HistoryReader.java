/*
 * Reads the history table into UserProfile objects, either all rows or only those with an exact
 * name, and checks whether a user id is stored. Each method opens a readable database and runs a
 * raw query. It then closes both cursor and database before returning, so no connection stays open
 * between calls.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.api.profile.UserProfile;

import java.util.ArrayList;

public class HistoryReader extends DatabaseHelper {
    public HistoryReader(Context context) {
        super(context);
    }

    /**
     * Columns are read by position. Index 0 is the autoincrement id, which is skipped, and the
     * userid column becomes the profile's id. An empty table returns an empty list.
     */
    public ArrayList<UserProfile> getAll() {

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * FROM history", null);
        ArrayList<UserProfile> persons = new ArrayList<UserProfile>();
        persons.clear();
        if (cursor.getCount() == 0) {
            cursor.close();
            db.close();
            return persons;
        } else {
            while (cursor.moveToNext()) {
                UserProfile p = new UserProfile();

                String i = "" + cursor.getCount();
                p.setId(cursor.getString(1));
                p.setName(cursor.getString(2));
                p.setProfilePic(cursor.getString(3));
                p.setIsVerified(cursor.getString(4));
                persons.add(p);
            }
        }
        cursor.close();
        db.close();
        return persons;

    }

    /**
     * One or many matching rows give true, and both try branches return. A null id becomes the
     * text "null" through String.valueOf and is looked up as that text.
     */
    public boolean existsByUserId(String id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = " SELECT  userid  FROM history WHERE userid=?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(id)});
        try {

            if (cursor.getCount() > 0) {
                cursor.close();
                db.close(); // Closing database connection
                return true;
            } else {
                cursor.close();
                db.close(); // Closing database connection
                return false;
            }
        } catch (Exception e) {
            db.close();
            String message = e.getMessage();
        }
        cursor.close();
        db.close(); // Closing database connection
        return false;
    }

    /**
     * Matches name with exact, case-sensitive equality. The explicit column list follows the
     * table's column order, so the same indices 1 to 4 apply. When moveToFirst is false there are
     * no rows and the list stays empty.
     */
    public ArrayList<UserProfile> findByName(String term) {
        ArrayList<UserProfile> userList = new ArrayList<>();

        String q = "SELECT id,userid,name,profile_pic,is_verified FROM history where name=?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(q, new String[]{String.valueOf(term)});
        if (cursor.moveToFirst()) {
            do {
                UserProfile user = new UserProfile();
                String i = "" + cursor.getCount();
                user.setId(cursor.getString(1));
                user.setName(cursor.getString(2));
                user.setProfilePic(cursor.getString(3));
                user.setIsVerified(cursor.getString(4));
                userList.add(user);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close(); // Closing database connection
        return userList;
    }

}
