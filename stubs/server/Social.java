// Stand-in backend handlers: follows, followers/following lists, interests, blocks, profile reports,
// fan ranks, favourite players/teams/leagues, nearby fans, direct messages, notifications and
// search history.
package server;

import server.BackendServer.Req;
import server.Store.Rec;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.BackendServer.fail;
import static server.BackendServer.ok;

class Social {
    static void register(BackendServer s) {
        Store db = s.db;
        s.on("ixnolio/add_following", r -> {
            Rec me = r.me(), t = db.users.get(r.s("following_id"));
            if (!db.visible(t)) throw fail("User not found");
            if (t == me) throw fail("You cannot follow yourself");
            String key = me.s("id") + ">" + t.s("id");
            boolean follow = r.has("status") ? !r.s("status").equals("0") : !db.follows.containsKey(key);
            if (follow) {
                if (db.blocks.contains(key) || db.blocks.contains(t.s("id") + ">" + me.s("id"))) throw fail("You cannot follow this user");
                if (db.follows.put(key, r.has("type") ? r.s("type") : t.s("user_type")) == null) db.notify(t.s("id"), me, "follow", "following", me.s("id"), "started following you");
            } else db.follows.remove(key);
            List<String> ids = db.followingIds(me);
            return ok(follow ? "Followed" : "Unfollowed", "following_list", ids, "following_ids", ids, "followers_count", db.user(t, me).s("followers_count"));
        });
        s.on("ixnolio/get_followings", r -> {
            Rec me = r.me(), who = r.has("profile_id") ? db.users.get(r.s("profile_id")) : me;
            if (who == null) throw fail("User not found");
            if (!r.has("type")) return blocked(db, me, r); // the blocked list's search sends no type
            boolean followers = r.s("type").toLowerCase().startsWith("follower");
            List<Rec> out = new ArrayList<>();
            for (Map.Entry<String, String> e : db.follows.entrySet()) {
                String[] k = e.getKey().split(">");
                if (!(followers ? k[1] : k[0]).equals(who.s("id"))) continue;
                Rec u = db.users.get(followers ? k[0] : k[1]);
                if (db.visible(u) && search(u, r)) out.add(db.user(u, me).with("following_type", e.getValue(), "following_id", u.s("id")));
            }
            return paged(out, r);
        });
        s.on("ixnolio/get_all_intrest", r -> {
            Rec me = r.me(), who = r.has("profile_id") ? db.users.get(r.s("profile_id")) : me;
            if (who == null) throw fail("User not found");
            Map<String, List<Rec>> groups = new LinkedHashMap<>();
            for (String id : db.followingIds(who)) {
                Rec u = db.users.get(id);
                if (db.visible(u) && !u.s("user_type").equals("fan") && search(u, r))
                    groups.computeIfAbsent(u.s("user_type"), k -> new ArrayList<>()).add(db.user(u, me).with("display_name", u.s("name")));
            }
            List<Rec> out = new ArrayList<>();
            groups.forEach((type, list) -> out.add(new Rec().with("section_name", Store.cap(type) + "s", "name", Store.cap(type) + "s", "type", type, "data", list, "entries", list)));
            return ok(out.isEmpty() ? "No interests yet" : "Interests", "result", out);
        });
        s.on("ixnolio/get_intrest", r -> {
            Rec me = r.me(), who = r.has("profile_id") ? db.users.get(r.s("profile_id")) : me;
            if (who == null) throw fail("User not found");
            List<Rec> out = new ArrayList<>();
            for (String id : db.followingIds(who)) {
                Rec u = db.users.get(id);
                if (db.visible(u) && !u.s("user_type").equals("fan") && (!r.has("type") || r.s("type").equalsIgnoreCase(u.s("user_type"))) && search(u, r))
                    out.add(db.user(u, me).with("following_type", u.s("user_type"), "following_id", u.s("id")));
            }
            return paged(out, r);
        });
        s.on("account/block_user", r -> {
            Rec me = r.me(), t = db.users.get(r.s("block_user_id"));
            if (t == null || t == me) throw fail("User not found");
            db.blocks.add(me.s("id") + ">" + t.s("id"));
            db.follows.remove(me.s("id") + ">" + t.s("id"));
            db.follows.remove(t.s("id") + ">" + me.s("id"));
            return ok(t.s("name") + " has been blocked");
        });
        s.on("account/unblock_user", r -> {
            Rec me = r.me();
            if (!db.blocks.remove(me.s("id") + ">" + r.s("block_user_id"))) throw fail("This user is not blocked");
            return ok("User unblocked");
        });
        s.on("account/block_user_list", r -> blocked(db, r.me(), r));
        s.on("fandom/profile_report_spam", r -> Posts.report(db, r, "profile", db.users.get(r.s("profile_id"))));
        s.on("community/top_fans", r -> {
            Rec me = r.me(), who = r.has("profile_id") ? db.users.get(r.s("profile_id")) : me;
            if (who == null) throw fail("User not found");
            List<Rec> fans = new ArrayList<>();
            for (String k : db.follows.keySet())
                if (k.endsWith(">" + who.s("id"))) { Rec u = db.users.get(k.substring(0, k.indexOf('>'))); if (db.visible(u) && search(u, r)) fans.add(u); }
            return ranked(db, me, fans, u -> activity(db, u, who.s("id")), r);
        });
        s.on("community/top_all_fans_rank", r -> {
            Rec me = r.me();
            List<Rec> fans = new ArrayList<>();
            for (Rec u : db.users.values()) if (db.visible(u) && u.s("user_type").equals("fan") && !u.s("is_guest").equals("1") && search(u, r)) fans.add(u);
            return ranked(db, me, fans, u -> activity(db, u, null) + 3 * db.count(u.s("id"), true), r);
        });
        for (String[] t : new String[][]{{"misc/get_top_leagues", "league"}, {"misc/get_top_player", "player"}, {"misc/get_top_team", "team"}})
            s.on(t[0], r -> {
                Rec me = r.me();
                List<Rec> all = new ArrayList<>();
                for (Rec u : db.users.values()) if (db.visible(u) && u.s("user_type").equals(t[1]) && search(u, r)) all.add(u);
                all.sort(Comparator.comparingInt((Rec u) -> -db.count(u.s("id"), true)));
                List<Rec> out = new ArrayList<>();
                for (Rec u : Store.page(all, r.page())) out.add(db.user(u, me).with("blocked_id", u.s("id")));
                return ok(out.isEmpty() ? "No results" : "Results", "leagues", out, "count", all.size());
            });
        s.on("account/add_user_location", r -> near(db, r, true));
        s.on("account/get_near_user", r -> near(db, r, false));
        s.on("ixnolio/send_message", r -> {
            Rec me = r.me(), t = db.users.get(r.s("profile_id"));
            if (!db.visible(t) || t == me) throw fail("User not found");
            if (db.blocks.contains(t.s("id") + ">" + me.s("id")) || db.blocks.contains(me.s("id") + ">" + t.s("id"))) throw fail("You cannot message this user");
            if (!r.has("content")) throw fail("Please write a message");
            Rec m = new Rec().with("id", db.nextId(), "sender", me.s("id"), "receiver", t.s("id"), "content", r.s("content"), "added_date", Store.now(),
                    "added_on", Store.now(), "is_read", "0");
            db.messages.add(m);
            db.notify(t.s("id"), me, "message", "message", me.s("id"), "sent you a message");
            return ok("Message sent", "messages", m, "data", m);
        });
        s.on("ixnolio/fetch_messages_chat", r -> chat(db, r, -1));
        s.on("ixnolio/fetch_messages_chat_latest", r -> chat(db, r, r.i("last_id", 0)));
        s.on("ixnolio/get_message", r -> {
            Rec me = r.me();
            Map<String, Rec> last = new LinkedHashMap<>();
            Map<String, Integer> unread = new LinkedHashMap<>();
            for (Rec m : db.messages) {
                String other = m.s("sender").equals(me.s("id")) ? m.s("receiver") : m.s("receiver").equals(me.s("id")) ? m.s("sender") : null;
                if (other == null) continue;
                last.remove(other);
                last.put(other, m);
                if (m.s("receiver").equals(me.s("id")) && m.s("is_read").equals("0")) unread.merge(other, 1, Integer::sum);
            }
            List<Rec> out = new ArrayList<>();
            last.forEach((other, m) -> {
                Rec u = db.users.get(other);
                if (u != null) out.add(0, new Rec().with("user_id", other, "profile_id", other, "profile_pic", u.s("profile_pic"), "name", u.s("name"),
                        "username", u.s("username"), "typename", u.s("typename"), "user_type", u.s("user_type"), "content", m.s("content"),
                        "last_message_time", m.s("added_on"), "added_on", m.s("added_on"), "time", m.s("added_on"), "image", u.s("profile_pic"),
                        "sender", m.s("sender"), "receiver", m.s("receiver"), "unread_count", String.valueOf(unread.getOrDefault(other, 0)),
                        "is_read", unread.containsKey(other) ? "0" : "1"));
            });
            return ok(out.isEmpty() ? "No messages yet" : "Messages", "data", Store.page(out, r.page()), "count", out.size());
        });
        s.on("misc/get_notifications", r -> {
            Rec me = r.me();
            List<Rec> mine = new ArrayList<>();
            int unread = 0;
            for (Rec n : db.notes) if (n.s("_to").equals(me.s("id"))) { mine.add(0, n.pub()); if (n.s("read_status").equals("0")) unread++; }
            return ok(mine.isEmpty() ? "No notifications yet" : "Notifications", "notifications", Store.page(mine, r.page()), "count", unread);
        });
        s.on("misc/read_notification", r -> {
            Rec me = r.me();
            for (Rec n : db.notes)
                if (n.s("_to").equals(me.s("id")) && (n.s("id").equals(r.s("notification_id")) || r.s("notification_id").equals("all"))) n.put("read_status", "1");
            return ok("Read");
        });
        s.on("history/save_history", r -> {
            Rec me = r.me();
            if (!db.users.containsKey(r.s("profile_id"))) throw fail("User not found");
            List<String> h = db.history.computeIfAbsent(me.s("id"), k -> new ArrayList<>());
            h.remove(r.s("profile_id"));
            h.add(0, r.s("profile_id"));
            return ok("Success"); // the search screen keeps its local history only on "Success"
        });
        s.on("history/fetch_history", r -> {
            Rec me = r.me();
            List<Rec> out = new ArrayList<>();
            for (String id : db.history.getOrDefault(me.s("id"), new ArrayList<>())) if (db.visible(db.users.get(id))) out.add(db.user(db.users.get(id), me));
            return ok(out.isEmpty() ? "No recent searches" : "History", "user", out);
        });
    }

    /** The users me has blocked, matching the search field when sent. */
    static Object blocked(Store db, Rec me, Req r) {
        List<Rec> out = new ArrayList<>();
        for (String k : db.blocks)
            if (k.startsWith(me.s("id") + ">")) { Rec u = db.users.get(k.substring(k.indexOf('>') + 1)); if (u != null && search(u, r)) out.add(db.user(u, me).with("blocked_id", u.s("id"))); }
        return paged(out, r);
    }

    static boolean search(Rec u, Req r) {
        String k = r.s("search").toLowerCase();
        return k.isEmpty() || u.s("name").toLowerCase().contains(k) || u.s("username").toLowerCase().contains(k);
    }

    static Object paged(List<Rec> all, Req r) {
        return ok(all.isEmpty() ? "No users found" : "Users", "result", Store.page(all, r.page()), "count", all.size(), "total", all.size(), "per_page", Store.PAGE);
    }

    /** Likes + 2 * comments + 5 * posts of u, on posts of owner when given. */
    static int activity(Store db, Rec u, String owner) {
        int n = 0;
        for (String k : db.likes)
            if (k.startsWith(u.s("id") + ">")) { Rec p = db.posts.get(k.substring(k.indexOf('>') + 1)); if (p != null && (owner == null || p.s("user_id").equals(owner))) n++; }
        for (Rec c : db.comments.values())
            if (c.s("user_id").equals(u.s("id"))) { Rec p = db.posts.get(c.s("type_id")); if (p != null && (owner == null || p.s("user_id").equals(owner))) n += 2; }
        if (owner == null) for (Rec p : db.posts.values()) if (p.s("user_id").equals(u.s("id"))) n += 5;
        return n;
    }

    static Object ranked(Store db, Rec me, List<Rec> fans, java.util.function.ToIntFunction<Rec> score, Req r) {
        fans.sort(Comparator.comparingInt((Rec u) -> -score.applyAsInt(u)).thenComparing(u -> u.s("id")));
        List<Rec> out = new ArrayList<>();
        for (int i = 0; i < fans.size(); i++)
            out.add(db.user(fans.get(i), me).with("rank", String.valueOf(i + 1), "probability", String.valueOf(score.applyAsInt(fans.get(i))),
                    "following_id", fans.get(i).s("id"), "following_type", fans.get(i).s("user_type")));
        return ok(out.isEmpty() ? "No fans yet" : "Fans", "fans", Store.page(out, r.page()), "limit", Store.PAGE);
    }

    static Object near(Store db, Req r, boolean save) {
        Rec me = r.me();
        double lat, lng;
        try { lat = Double.parseDouble(r.s("lat")); lng = Double.parseDouble(r.s("long")); } catch (NumberFormatException e) { throw fail("Location not available"); }
        if (save) me.with("_lat", lat, "_lng", lng);
        List<Object[]> near = new ArrayList<>();
        for (Rec u : db.users.values())
            if (u != me && db.visible(u) && u.get("_lat") != null && !db.blocks.contains(u.s("id") + ">" + me.s("id"))) {
                double d = km(lat, lng, (Double) u.get("_lat"), (Double) u.get("_lng"));
                if (d <= 50) near.add(new Object[]{d, u});
            }
        near.sort(Comparator.comparingDouble(o -> (Double) o[0]));
        List<Rec> out = new ArrayList<>();
        for (Object[] o : Store.page(near, r.page()))
            out.add(db.user((Rec) o[1], me).with("distance", String.format(java.util.Locale.US, "%.1f km", (Double) o[0])));
        return ok(out.isEmpty() ? "No fans near you yet" : "Fans near you", "List", out, "data", out);
    }

    static double km(double a1, double o1, double a2, double o2) {
        double dA = Math.toRadians(a2 - a1), dO = Math.toRadians(o2 - o1);
        double h = Math.sin(dA / 2) * Math.sin(dA / 2) + Math.cos(Math.toRadians(a1)) * Math.cos(Math.toRadians(a2)) * Math.sin(dO / 2) * Math.sin(dO / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    static Object chat(Store db, Req r, int after) {
        Rec me = r.me(), t = db.users.get(r.s("profile_id"));
        if (t == null) throw fail("User not found");
        List<Rec> all = new ArrayList<>();
        for (Rec m : db.messages)
            if ((m.s("sender").equals(me.s("id")) && m.s("receiver").equals(t.s("id"))) || (m.s("sender").equals(t.s("id")) && m.s("receiver").equals(me.s("id")))) {
                if (m.i("id") <= after) continue;
                if (m.s("receiver").equals(me.s("id"))) m.put("is_read", "1");
                all.add(m);
            }
        List<Rec> pick = after >= 0 ? all : all.subList(Math.max(0, all.size() - r.page() * Store.PAGE), Math.max(0, all.size() - (r.page() - 1) * Store.PAGE));
        List<Rec> out = new ArrayList<>(pick);
        if (after < 0) java.util.Collections.reverse(out); // a page is newest first; the chat screen turns it round
        return ok(out.isEmpty() ? "No messages" : "Messages", "user", Store.tag(t), "messages", out);
    }
}
