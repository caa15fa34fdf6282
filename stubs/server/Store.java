// Stand-in backend state: the in-memory store of the backend stand-in, the seed data it loads, and the
// JSON shapes (model keys) of users, posts, quizzes and matches.
package server;

import com.google.gson.reflect.TypeToken;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

class Store {
    /** A stored record; keys starting with "_" are private and never sent. */
    static class Rec extends LinkedHashMap<String, Object> {
        String s(String k) {
            Object v = get(k);
            if (v instanceof Double && (Double) v % 1 == 0) return String.valueOf(((Double) v).longValue());
            return v == null ? "" : String.valueOf(v);
        }

        int i(String k) {
            try { return (int) Double.parseDouble(s(k)); } catch (NumberFormatException e) { return 0; }
        }

        Rec with(Object... kv) {
            for (int j = 0; j + 1 < kv.length; j += 2) put((String) kv[j], kv[j + 1]);
            return this;
        }

        /** The public keys of this record. */
        Rec pub() {
            Rec r = new Rec();
            forEach((k, v) -> { if (!k.startsWith("_")) r.put(k, v); });
            return r;
        }
    }

    static final int PAGE = 10;
    final BackendServer server;
    final AtomicInteger seq = new AtomicInteger(100);
    final Random random = new Random();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final Map<String, Rec> users = new LinkedHashMap<>(), posts = new LinkedHashMap<>(), comments = new LinkedHashMap<>(),
            polls = new LinkedHashMap<>(), quizzes = new LinkedHashMap<>(), matches = new LinkedHashMap<>(),
            challenges = new LinkedHashMap<>(), links = new LinkedHashMap<>(), scores = new LinkedHashMap<>();
    final List<Rec> notes = new ArrayList<>(), messages = new ArrayList<>(), reports = new ArrayList<>(), coupons = new ArrayList<>();
    /** "from>to" -> follow type. */
    final Map<String, String> follows = new LinkedHashMap<>();
    final Set<String> likes = new LinkedHashSet<>(), blocks = new LinkedHashSet<>(), interests = new LinkedHashSet<>();
    /** "user>poll" -> chosen option. */
    final Map<String, String> votes = new HashMap<>();
    final Map<String, List<String>> history = new HashMap<>();
    final List<Rec> sports = new ArrayList<>(), countries = new ArrayList<>(), quizTags = new ArrayList<>(),
            coinOffers = new ArrayList<>(), referOffers = new ArrayList<>();
    Rec settings = new Rec();

    Store(BackendServer server) {
        this.server = server;
        load(System.getProperty("server.seed", "stubs/server/seed.json"));
    }

    String nextId() { return String.valueOf(seq.incrementAndGet()); }

    static String now() { return fmt(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"); }

    static String fmt(long t, String p) { return new SimpleDateFormat(p).format(new Date(t)); }

    static List<Rec> list(Object o) {
        List<Rec> out = new ArrayList<>();
        if (o instanceof List) for (Object x : (List<?>) o) { Rec r = new Rec(); r.putAll((Map<String, Object>) x); out.add(r); }
        return out;
    }

    void load(String path) {
        Map<String, Object> seed;
        try {
            seed = BackendServer.GSON.fromJson(new String(Files.readAllBytes(Paths.get(path)), "UTF-8"),
                    new TypeToken<Map<String, Object>>() {}.getType());
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read seed file " + path + ": " + e);
        }
        settings.putAll((Map<String, Object>) seed.get("settings"));
        sports.addAll(list(seed.get("sports")));
        countries.addAll(list(seed.get("countries")));
        quizTags.addAll(list(seed.get("quiz_tags")));
        coinOffers.addAll(list(seed.get("coin_offers")));
        referOffers.addAll(list(seed.get("refer_offers")));
        for (Rec a : list(seed.get("accounts"))) {
            Rec u = newUser(a.s("user_type"));
            for (String k : a.keySet()) u.put(k, a.s(k));
            u.put("is_verified", "1");
        }
        long day = 24L * 3600 * 1000, today = System.currentTimeMillis();
        for (Rec q : list(seed.get("quizzes"))) {
            String id = nextId();
            long start = today + (long) (Double.parseDouble(q.s("start_in_hours").isEmpty() ? "-48" : q.s("start_in_hours")) * 3600 * 1000);
            q.with("id", id, "_start", start, "_end", start + (long) (Double.parseDouble(String.valueOf(q.remove("open_hours"))) * 3600 * 1000), "_questions", list(q.remove("questions")));
            q.remove("start_in_hours");
            quizzes.put(id, q);
        }
        for (Rec m : list(seed.get("matches"))) {
            String id = nextId();
            long start = today + (long) (Double.parseDouble(m.s("start_in_hours")) * 3600 * 1000);
            m.remove("start_in_hours");
            double hours = Double.parseDouble(String.valueOf(m.remove("duration_hours")));
            m.with("id", id, "_start", start, "_end", start + (long) (hours * 3600 * 1000));
            Rec poll = newPoll(m.s("poll_question"), m.s("team_1"), m.s("team_2"), "", "", start + day);
            m.put("poll_id", poll.s("id"));
            matches.put(id, m);
        }
    }

    // ---- users -------------------------------------------------------------------------------

    Rec newUser(String type) {
        String id = nextId();
        Rec u = new Rec().with("id", id, "user_id", id, "profile_id", id, "account_id", id, "username", "user" + id, "name", "",
                "email", "", "mobile", "", "mob_country_id", "", "dob", "", "gender", "", "profile_pic", "", "country", "", "state", "",
                "city", "", "address", "", "intro", "", "user_type", type.isEmpty() ? "fan" : type, "typename", type.isEmpty() ? "Fan" : cap(type),
                "short_name", "", "is_verified", "0", "status", "1", "active", "1", "is_guest", "0", "autoplay_video", "1",
                "favorite_sport", "", "referal_code", "REF" + id, "added_on", now(), "created_date", now(), "_coins", 0);
        users.put(id, u);
        return u;
    }

    static String cap(String s) { return s.isEmpty() ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1); }

    /** A new session token for u. */
    String login(Rec u) {
        String t = Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
        u.put("_token", t);
        return t;
    }

    /** A fresh 4-digit OTP for u, "sent" by printing it (the SMS/e-mail stand-in). */
    void otp(Rec u, String who) {
        String code = String.format("%04d", random.nextInt(10000));
        u.with("_otp", code, "_otp_ok", "0");
        System.out.println("OTP for " + who + ": " + code);
    }

    Rec findUser(String login) {
        if (login.isEmpty()) return null;
        for (Rec u : users.values())
            if (!u.s("_deleted").equals("1") && (login.equalsIgnoreCase(u.s("email")) || login.equals(u.s("mobile")) || login.equalsIgnoreCase(u.s("username")))) return u;
        return null;
    }

    boolean follows(Rec from, String to) { return from != null && follows.containsKey(from.s("id") + ">" + to); }

    int count(String prefix, boolean byTarget) {
        int n = 0;
        for (String k : follows.keySet()) if (byTarget ? k.endsWith(">" + prefix) : k.startsWith(prefix + ">")) n++;
        return n;
    }

    boolean visible(Rec u) { return u != null && !u.s("_deleted").equals("1") && !u.s("_hidden").equals("1"); }

    /** The user as the app's user/profile models have it, seen by viewer. */
    Rec user(Rec u, Rec viewer) {
        Rec r = u.pub();
        String id = u.s("id");
        int followers = count(id, true), following = count(id, false), interestsN = 0;
        for (String k : follows.keySet())
            if (k.startsWith(id + ">")) { Rec t = users.get(k.substring(k.indexOf('>') + 1)); if (t != null && !t.s("user_type").equals("fan")) interestsN++; }
        int posted = 0;
        for (Rec p : posts.values()) if (p.s("user_id").equals(id)) posted++;
        boolean f = follows(viewer, id);
        if (viewer != u) r.with("email", "", "mobile", "");
        return r.with("followers_count", String.valueOf(followers), "following_count", String.valueOf(following), "follower_count", followers,
                "followers", followers, "following", following, "interests", String.valueOf(interestsN), "post_count", String.valueOf(posted),
                "is_follow", f, "isFollow", f, "follow_status", f ? "1" : "0", "coin", String.valueOf(u.i("_coins")),
                "is_blocked", viewer != null && blocks.contains(viewer.s("id") + ">" + id));
    }

    /** The user with the session token, for login-type answers. */
    Rec self(Rec u) { return user(u, u).with("auth_token", u.s("_token"), "access_token", u.s("_token")); }

    List<String> followingIds(Rec u) {
        List<String> out = new ArrayList<>();
        for (String k : follows.keySet()) if (k.startsWith(u.s("id") + ">")) out.add(k.substring(k.indexOf('>') + 1));
        return out;
    }

    void notify(String to, Rec actor, String type, String act, String typeId, String text) {
        if (actor != null && actor.s("id").equals(to)) return;
        notes.add(new Rec().with("id", nextId(), "_to", to, "users", actor == null ? "" : actor.s("name"), "act_users", new ArrayList<>(List.of(actor == null ? "" : actor.s("id"))),
                "type", type, "act", act, "type_id", typeId, "type_code", type, "act_id", typeId, "act_user", actor == null ? "" : actor.s("id"),
                "message", text, "profile_pic", actor == null ? "" : actor.s("profile_pic"),
                "time", now(), "read_status", "0", "status", "1"));
    }

    // ---- posts -------------------------------------------------------------------------------

    Rec newPoll(String question, String a, String b, String imageA, String imageB, long end) {
        String id = nextId();
        Rec p = new Rec().with("id", id, "question", question, "option_a", a, "option_b", b, "image_a", imageA, "image_b", imageB,
                "start_time", now(), "end_time", fmt(end, "yyyy-MM-dd HH:mm:ss"), "created_date", now(), "_end", end);
        polls.put(id, p);
        return p;
    }

    Rec poll(Rec p, Rec viewer) {
        int a = 0, b = 0;
        for (Map.Entry<String, String> e : votes.entrySet())
            if (e.getKey().endsWith(">" + p.s("id"))) { if (e.getValue().equals("option_a")) a++; else b++; }
        long left = ((Number) p.get("_end")).longValue() - System.currentTimeMillis();
        String mine = viewer == null ? "" : votes.getOrDefault(viewer.s("id") + ">" + p.s("id"), "");
        return p.pub().with("option_a_count", String.valueOf(a), "option_b_count", String.valueOf(b), "total_votes", a + b,
                "option_selected", mine.isEmpty() ? "" : mine.equals("option_a") ? "1" : "2", "day_diff", left < 0 ? "" : String.valueOf(left / (24L * 3600 * 1000)));
    }

    /** Tagged accounts of a tags field ("12,15" or JSON-ish text with ids). */
    List<Rec> tagged(String tags) {
        List<Rec> out = new ArrayList<>();
        for (String t : tags.split("[^0-9]+")) {
            Rec u = users.get(t);
            if (u != null && !out.contains(u)) out.add(u);
        }
        return out;
    }

    static Rec tag(Rec u) {
        return new Rec().with("id", u.s("id"), "user_id", u.s("id"), "name", u.s("name"), "username", u.s("username"), "profile_pic", u.s("profile_pic"),
                "is_verified", u.s("is_verified"), "type", u.s("user_type"), "user_type", u.s("user_type"), "typename", u.s("typename"), "short_name", u.s("short_name"));
    }

    int commentCount(String postId) {
        int n = 0;
        for (Rec c : comments.values()) if (c.s("type_id").equals(postId)) n++;
        return n;
    }

    /** The post as the feed/post models have it, seen by viewer. */
    Rec post(Rec p, Rec viewer, boolean nested) {
        Rec r = p.pub();
        Rec a = users.get(p.s("user_id"));
        if (a != null) for (String k : new String[]{"username", "email", "name", "profile_pic", "dob", "state", "country", "city", "is_verified", "user_type"}) r.put(k, a.s(k));
        String id = p.s("id");
        int likesN = 0, shares = p.i("_shares");
        for (String k : likes) if (k.endsWith(">" + id)) likesN++;
        for (Rec o : posts.values()) if (o.s("re_shared_id").equals(id)) shares++;
        boolean commented = false;
        for (Rec c : comments.values()) if (viewer != null && c.s("type_id").equals(id) && c.s("user_id").equals(viewer.s("id"))) commented = true;
        List<Rec> tags = new ArrayList<>();
        boolean me = false;
        for (Rec u : tagged(p.s("tags"))) { tags.add(tag(u)); me |= viewer != null && u == viewer; }
        r.with("likes_count", String.valueOf(likesN), "comments_count", String.valueOf(commentCount(id)), "share_count", String.valueOf(shares),
                "whats_up_count", String.valueOf(p.i("_whatsup")), "video_count", String.valueOf(p.i("_views")), "is_like", viewer != null && likes.contains(viewer.s("id") + ">" + id),
                "user_commented", commented, "current_user_tagged", me, "post_tags", tags, "match_details", "");
        if (links.containsKey(p.s("link_id"))) r.put("link_info", links.get(p.s("link_id")));
        if (polls.containsKey(p.s("poll_id"))) r.put("poll_info", poll(polls.get(p.s("poll_id")), viewer));
        if (quizzes.containsKey(p.s("quiz_id"))) { Rec q = quiz(quizzes.get(p.s("quiz_id")), viewer); r.put("quiz_info", q); r.put("QuizInfo", q); }
        if (challenges.containsKey(p.s("challenge_id"))) r.put("challenge_info", challenge(challenges.get(p.s("challenge_id"))));
        Rec shared = posts.get(p.s("re_shared_id"));
        if (shared != null && !nested) r.put("shared_post", post(shared, viewer, true));
        return r;
    }

    // ---- quizzes -----------------------------------------------------------------------------

    Rec score(String userId, String quizId) { return scores.get(userId + ">" + quizId); }

    Rec quiz(Rec q, Rec viewer) {
        String id = q.s("id");
        long start = ((Number) q.get("_start")).longValue(), end = ((Number) q.get("_end")).longValue(), now = System.currentTimeMillis();
        int plays = 0, players = 0, interested = 0, points = 0;
        for (Rec s : scores.values()) if (s.s("quiz_id").equals(id)) { players++; plays += s.i("play_count_me"); }
        for (String k : interests) if (k.endsWith(">" + id)) interested++;
        List<Rec> qs = (List<Rec>) q.get("_questions");
        for (Rec x : qs) points += x.i("point");
        Rec mine = viewer == null ? null : score(viewer.s("id"), id);
        boolean in = viewer != null && interests.contains(viewer.s("id") + ">" + id);
        String state = now < start ? "upcoming" : end > start && now > end ? "past" : "live";
        boolean sched = end > start;
        return q.pub().with("quiz_id", id, "quiz_name", q.s("name"), "quiz_image", q.s("image"), "question_count", String.valueOf(qs.size()),
                "point", String.valueOf(points), "play_count", String.valueOf(plays), "user_count", String.valueOf(players),
                "play_count_me", mine == null ? "0" : mine.s("play_count_me"), "orignal_score", mine == null ? "" : mine.s("orignal_score"),
                "last_score", mine == null ? "" : mine.s("last_score"), "play_time", mine == null ? "" : mine.s("play_time"),
                "interested_count", String.valueOf(interested), "isInterested", in ? "1" : "0", "intrested", in ? "1" : "0", "isJoined", in ? "1" : "0",
                // Only a scheduled (live) quiz has times; the app parses start_date as "dd MMM,yyyy".
                "start_date", sched ? fmt(start, "dd MMM,yyyy") : "", "start_time", sched ? fmt(start, "hh:mm a") : "", "end_date", sched ? fmt(end, "dd MMM,yyyy") : "",
                "end_time", sched ? fmt(end, "hh:mm a") : "", "date", sched ? fmt(start, "dd MMM yyyy") : "", "start_time_cov", sched ? fmt(start, "hh:mm a") : "",
                "end_time_cov", sched ? fmt(end, "hh:mm a") : "", "time_left", (int) Math.max(0, (start - now + 999) / 1000), "status", state, // whole seconds, rounded up: a countdown ends at the start
                // The screens read quiz_type as a code: 1 upcoming, 2 live, 3 past (scheduled quizzes); 0 any time.
                "quiz_type", !sched ? "0" : state.equals("upcoming") ? "1" : state.equals("live") ? "2" : "3",
                "tags", new ArrayList<>(List.of(q.s("tag"))));
    }

    Rec challenge(Rec c) {
        Rec r = c.pub();
        Rec from = users.get(c.s("challenge_from")), to = users.get(c.s("challenge_to"));
        r.put("challange_from_info", from == null ? null : tag(from).with("account_id", from.s("id"), "status", from.s("status")));
        r.put("challange_to_info", to == null ? null : tag(to).with("account_id", to.s("id"), "status", to.s("status")));
        return r;
    }

    // ---- paging ------------------------------------------------------------------------------

    static <T> List<T> page(List<T> all, int page) {
        int from = (page - 1) * PAGE;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE)));
    }
}
