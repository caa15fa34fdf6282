// Stand-in for Firebase Realtime Database's DatabaseReference: a path in the in-memory tree of
// FirebaseDatabase; setValue writes a value (model objects become maps of their fields), push()
// names a new child with a unique key that sorts after the earlier ones.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class DatabaseReference extends Query {
    private static final String CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static long lastTime;
    private static int sequence;

    DatabaseReference(FirebaseDatabase db, List<String> path) {
        super(db, path, null, 0);
    }

    /**
     * Keys are not checked here, while Firebase throws DatabaseException for keys containing
     * characters such as '.', '#', '$', '[' or ']'.
     */
    public DatabaseReference child(String childPath) {
        List<String> p = new ArrayList<>(path);
        for (String part : childPath.split("/")) {
            if (!part.isEmpty()) {
                p.add(part);
            }
        }
        return new DatabaseReference(db, p);
    }

    public DatabaseReference push() {
        return child(newKey());
    }

    public Task<Void> setValue(Object value) {
        db.write(path, value);
        // The write is already applied when the task is made, while Firebase completes the task
        // only once the server accepts the write.
        Task<Void> task = new Task<>();
        task.complete(null, null);
        return task;
    }

    /** 8 characters of time, 4 of a sequence within the same millisecond, 8 random ones. */
    private static synchronized String newKey() {
        long now = Math.max(System.currentTimeMillis(), lastTime);
        sequence = now == lastTime ? sequence + 1 : 0;
        lastTime = now;
        StringBuilder key = new StringBuilder();
        for (int i = 7; i >= 0; i--) {
            key.append(CHARS.charAt((int) (now >>> (6 * i)) & 63));
        }
        for (int i = 3; i >= 0; i--) {
            key.append(CHARS.charAt((sequence >>> (6 * i)) & 63));
        }
        for (int i = 0; i < 8; i++) {
            key.append(CHARS.charAt(RANDOM.nextInt(64)));
        }
        return key.toString();
    }
}
