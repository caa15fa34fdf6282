package server;

import server.Store.Rec;

/** Moves a seed quiz's schedule, as time passing would; gives back the call that puts it back. */
public final class QuizClock {
    private QuizClock() {
    }

    public static Runnable startIn(BackendServer s, String quizName, long millis) {
        synchronized (s.db) {
            for (Rec q : s.db.quizzes.values()) {
                if (!q.s("name").equals(quizName)) continue;
                Object start = q.get("_start"), end = q.get("_end");
                long now = System.currentTimeMillis(), length = ((Number) end).longValue() - ((Number) start).longValue();
                q.with("_start", now + millis, "_end", now + millis + length);
                return () -> { synchronized (s.db) { q.with("_start", start, "_end", end); } };
            }
        }
        throw new AssertionError("no quiz " + quizName);
    }

    /** Counts the requests to path that the server has answered from now on. */
    public static java.util.concurrent.atomic.AtomicInteger answered(BackendServer s, String path) {
        java.util.concurrent.atomic.AtomicInteger n = new java.util.concurrent.atomic.AtomicInteger();
        BackendServer.H h = s.routes.get(path);
        s.routes.put(path, r -> { try { return h.run(r); } finally { n.incrementAndGet(); } });
        return n;
    }

    /** Makes path fail on the server (an error status, no answer body), as a server fault would, until the call given back is run. */
    public static Runnable fail(BackendServer s, String path) {
        BackendServer.H h = s.routes.get(path);
        s.routes.put(path, r -> { throw new IllegalStateException("server fault"); });
        return () -> s.routes.put(path, h);
    }

    /** Runs what the user does (a tap, then leaving the screen) while the answers to path are held; then lets them through. */
    public static void heldWhile(BackendServer s, String path, Runnable leave) {
        Runnable answer = hold(s, path);
        try {
            leave.run();
        } finally {
            answer.run();
        }
    }

    /** Holds the answers to path, as a slow network would, until the call given back is run. */
    public static Runnable hold(BackendServer s, String path) {
        java.util.concurrent.CountDownLatch open = new java.util.concurrent.CountDownLatch(1);
        BackendServer.H h = s.routes.get(path);
        s.routes.put(path, r -> { open.await(); return h.run(r); });
        return () -> { s.routes.put(path, h); open.countDown(); };
    }
}
