// Stand-in for Firebase Realtime Database's Query: the children of one path, ordered by key,
// optionally cut at endAt(key) and to the last n (limitToLast). Listeners hear the current data
// when added and every change under the path afterwards, on the main looper.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {
    final FirebaseDatabase db;
    final List<String> path;
    private final String endAt;
    private final int limitLast;

    Query(FirebaseDatabase db, List<String> path, String endAt, int limitLast) {
        this.db = db;
        this.path = path;
        this.endAt = endAt;
        this.limitLast = limitLast;
    }

    /** Children are always ordered by key here. */
    public Query orderByKey() {
        return new Query(db, path, endAt, limitLast);
    }

    public Query endAt(String key) {
        return new Query(db, path, key, limitLast);
    }

    /**
     * A limit of 0 or less means no limit here, while Firebase throws IllegalArgumentException for
     * it.
     */
    public Query limitToLast(int limit) {
        return new Query(db, path, endAt, limit);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        db.listen(this, listener, true);
        return listener;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        db.listen(this, listener, true);
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        db.unlisten(listener);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        db.listen(this, listener, false);
    }

    String key() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /** The selected children, in key order. */
    LinkedHashMap<String, Object> children() {
        LinkedHashMap<String, Object> selected = new LinkedHashMap<>();
        Object node = db.read(path);
        if (!(node instanceof Map)) {
            return selected;
        }
        List<String> keys = new ArrayList<>();
        for (Object k : ((Map<?, ?>) node).keySet()) {
            // With endAt("9"), key "10" passes here because the comparison is by string, while
            // Firebase orders it after 9.
            if (endAt == null || ((String) k).compareTo(endAt) <= 0) {
                keys.add((String) k);
            }
        }
        if (limitLast > 0 && keys.size() > limitLast) {
            keys = keys.subList(keys.size() - limitLast, keys.size());
        }
        for (String k : keys) {
            selected.put(k, ((Map<?, ?>) node).get(k));
        }
        return selected;
    }

    /** The value a ValueEventListener sees: the node itself, or the selected children of a query. */
    Object value() {
        if (endAt == null && limitLast == 0) {
            return db.read(path);
        }
        LinkedHashMap<String, Object> selected = children();
        return selected.isEmpty() ? null : selected;
    }
}
