/*
 * Inserts one UserProfile as a history row and returns the new row id, or -1 when the insert fails
 * or throws.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.api.profile.UserProfile;

public class HistoryWriter extends DatabaseHelper {
    public HistoryWriter(Context context) {
        super(context);
    }

    public long insertEntry(UserProfile user) {
        long status = -1;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // The database is closed on both the success and exception paths; a null user throws
        // inside the try and -1 is returned.
        try {
            values.put("userid", user.getId());
            values.put("name", user.getName());
            values.put("profile_pic", user.getProfilePic());
            values.put("is_verified", user.getIsVerified());
            status = db.insert("history", null, values);
            db.close(); // Closing database connection
        } catch (Exception e) {
            db.close();
            String message = e.getMessage();
        }
        return status;
    }
}
