// Stand-in for Firebase Realtime Database: one in-memory tree of maps shared in the process (no
// server, nothing kept across runs). Values are stored as Firebase holds them (maps, lists, String,
// Long, Double, Boolean; empty nodes vanish); listeners fire on the main looper with the current
// data when added and whenever a write touches their path.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    private static final Gson GSON = new Gson();
    /**
     * Keys here sort as plain strings, so "10" comes before "9", while Firebase puts keys that
     * parse as integers first, in numeric order.
     */
    private final Map<String, Object> root = new TreeMap<>();
    private final List<Watch> watches = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    /** A copy of the node at path (maps in key order), or null. */
    synchronized Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return copy(node);
    }

    @SuppressWarnings("unchecked")
    void write(List<String> path, Object value) {
        Object tree = toTree(GSON.toJsonTree(value));
        List<Watch> touched = new ArrayList<>();
        synchronized (this) {
            if (path.isEmpty()) {
                root.clear();
                // A value that is not a map leaves the root empty here, while Firebase can store a
                // plain value at the root.
                if (tree instanceof Map) {
                    root.putAll((Map<String, Object>) tree);
                }
            } else {
                List<Map<String, Object>> parents = new ArrayList<>();
                Map<String, Object> node = root;
                for (String key : path.subList(0, path.size() - 1)) {
                    parents.add(node);
                    Object next = node.get(key);
                    if (!(next instanceof Map)) {
                        next = new TreeMap<String, Object>();
                        node.put(key, next);
                    }
                    node = (Map<String, Object>) next;
                }
                parents.add(node);
                if (tree == null) {
                    node.remove(path.get(path.size() - 1));
                    for (int i = parents.size() - 1; i > 0 && parents.get(i).isEmpty(); i--) {
                        parents.get(i - 1).remove(path.get(i - 1));
                    }
                } else {
                    node.put(path.get(path.size() - 1), tree);
                }
            }
            for (Watch w : watches) {
                if (related(w.query.path, path)) {
                    touched.add(w);
                }
            }
        }
        for (Watch w : touched) {
            w.refresh();
        }
    }

    void listen(Query query, Object listener, boolean keep) {
        Watch w = new Watch(query, listener);
        w.refresh();
        if (keep) {
            synchronized (this) {
                watches.add(w);
            }
        }
    }

    /**
     * This drops the listener from every query it was added to, while Firebase removes it only
     * from the query whose removeEventListener is called.
     */
    synchronized void unlisten(Object listener) {
        watches.removeIf(w -> w.listener == listener);
    }

    private static boolean related(List<String> a, List<String> b) {
        int n = Math.min(a.size(), b.size());
        return a.subList(0, n).equals(b.subList(0, n));
    }

    private static Object toTree(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonObject()) {
            Map<String, Object> map = new TreeMap<>();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                Object child = toTree(entry.getValue());
                if (child != null) {
                    map.put(entry.getKey(), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : e.getAsJsonArray()) {
                list.add(toTree(item));
            }
            return list.isEmpty() ? null : list;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return p.getAsBoolean();
        }
        if (p.isNumber()) {
            BigDecimal number = p.getAsBigDecimal();
            try {
                return number.longValueExact();
            } catch (ArithmeticException notWhole) {
                return number.doubleValue();
            }
        }
        return p.getAsString();
    }

    private static Object copy(Object node) {
        if (node instanceof Map) {
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : new TreeMap<>((Map<?, ?>) node).entrySet()) {
                map.put((String) e.getKey(), copy(e.getValue()));
            }
            return map;
        }
        if (node instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) node) {
                list.add(copy(item));
            }
            return list;
        }
        return node;
    }

    /** One listener on one query, with the data it last heard of. */
    private final class Watch {
        final Query query;
        final Object listener;
        Object last;
        boolean fired;

        Watch(Query query, Object listener) {
            this.query = query;
            this.listener = listener;
        }

        synchronized void refresh() {
            if (listener instanceof ValueEventListener) {
                Object now = query.value();
                if (fired && Objects.equals(now, last)) {
                    return;
                }
                fired = true;
                last = now;
                DataSnapshot snapshot = new DataSnapshot(query.key(), now);
                main.post(() -> ((ValueEventListener) listener).onDataChange(snapshot));
                return;
            }
            ChildEventListener l = (ChildEventListener) listener;
            Map<?, ?> before = last == null ? new LinkedHashMap<>() : (Map<?, ?>) last;
            LinkedHashMap<String, Object> now = query.children();
            last = now;
            for (Map.Entry<?, ?> e : before.entrySet()) {
                if (!now.containsKey(e.getKey())) {
                    DataSnapshot gone = new DataSnapshot((String) e.getKey(), e.getValue());
                    main.post(() -> l.onChildRemoved(gone));
                }
            }
            String previous = null;
            for (Map.Entry<String, Object> e : now.entrySet()) {
                DataSnapshot child = new DataSnapshot(e.getKey(), e.getValue());
                String prev = previous;
                if (!before.containsKey(e.getKey())) {
                    main.post(() -> l.onChildAdded(child, prev));
                } else if (!Objects.equals(before.get(e.getKey()), e.getValue())) {
                    main.post(() -> l.onChildChanged(child, prev));
                }
                previous = e.getKey();
            }
        }
    }
}
