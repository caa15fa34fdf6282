/*
 * Wraps a path's route handler so that each later request's fields are copied into a list before
 * the request is answered. The list is copy-on-write, so the test can read it while server threads
 * add to it.
 */
package server;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** What the app sends: the fields of each request to a path from now on, oldest first. */
public final class Sent {
    private Sent() {
    }

    public static List<Map<String, String>> to(BackendServer s, String path) {
        List<Map<String, String>> requests = new CopyOnWriteArrayList<>();
        BackendServer.H h = s.routes.get(path);
        s.routes.put(path, r -> { requests.add(new HashMap<>(r.f)); return h.run(r); });
        return requests;
    }
}
