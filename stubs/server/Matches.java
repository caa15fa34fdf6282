// Stand-in backend handlers: live, upcoming and past matches, match details with their poll, and
// expert predictions.
package server;

import server.BackendServer.Req;
import server.Store.Rec;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.BackendServer.fail;
import static server.BackendServer.ok;

class Matches {
    static void register(BackendServer s) {
        Store db = s.db;
        s.on("matches/get_live_matches", r -> grouped(db, r.me(), m -> state(m).equals("live")));
        s.on("matches/get_upcoming_matches", r -> grouped(db, r.me(), m -> state(m).equals("upcoming") && day(m).equals(r.s("match_date"))));
        s.on("matches/get_past_matches", r -> grouped(db, r.me(), m -> state(m).equals("past") && day(m).equals(r.s("match_date"))));
        s.on("matches/get_upcoming_matches_date", r -> dates(db, r, "upcoming"));
        s.on("matches/get_past_matches_date", r -> dates(db, r, "past"));
        s.on("matches/get_match_details", r -> {
            Rec me = r.me(), m = db.matches.get(r.s("match_id"));
            if (m == null) throw fail("Match not found");
            ((Set<String>) m.computeIfAbsent("_viewers", k -> new LinkedHashSet<String>())).add(me.s("id"));
            return ok("Match", "List", match(db, m, me));
        });
        s.on("matches/get_match_predictions", r -> {
            Rec me = r.me(), m = db.matches.get(r.s("match_id"));
            if (m == null) throw fail("Match not found");
            Rec expert = null;
            List<Rec> preds = new ArrayList<>();
            for (Rec p : Store.list(m.get("predictions"))) {
                Rec a = db.findUser(p.s("username"));
                if (a == null || (r.has("account_id") && !r.s("account_id").equals(a.s("id"))) || (expert != null && a != expert)) continue;
                expert = a;
                preds.add(new Rec().with("id", m.s("id") + "-" + (preds.size() + 1), "title", p.s("title"), "description", p.s("description"),
                        "site_name", a.s("name"), "image_url", a.s("profile_pic"), "updated_date", Store.fmt(((Number) m.get("_start")).longValue(), "yyyy-MM-dd"), "link_url", ""));
            }
            if (expert == null) throw fail("No predictions for this match yet");
            return ok("Predictions", "List", db.user(expert, me).with("prediction", preds));
        });
    }

    static String state(Rec m) {
        long now = System.currentTimeMillis();
        return now < ((Number) m.get("_start")).longValue() ? "upcoming" : now > ((Number) m.get("_end")).longValue() ? "past" : "live";
    }

    static String day(Rec m) { return Store.fmt(((Number) m.get("_start")).longValue(), "yyyy-MM-dd"); }

    static Rec match(Store db, Rec m, Rec me) {
        long start = ((Number) m.get("_start")).longValue(), end = ((Number) m.get("_end")).longValue(), left = Math.max(0, start - System.currentTimeMillis());
        Rec poll = db.poll(db.polls.get(m.s("poll_id")), me);
        Rec r = m.pub();
        r.remove("predictions");
        r.remove("score");
        List<Rec> experts = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        for (Rec p : Store.list(m.get("predictions"))) {
            Rec a = db.findUser(p.s("username"));
            if (a != null && seen.add(a.s("id"))) experts.add(db.user(a, me).with("predict", p.s("title")));
        }
        Rec info = new Rec().with("id", m.s("id"), "match_id", m.s("id"));
        if (m.get("score") instanceof Map) info.putAll((Map<String, Object>) m.get("score"));
        String st = state(m);
        Object viewers = m.get("_viewers");
        // The match's chat room (message/<group_id>) is the one the match screen's embedded chat reads.
        return r.with("group_id", m.s("id"), "match_between", m.s("team_1") + " vs " + m.s("team_2"), "match_date", day(m), "teams", m.s("team_1"), "teams2", m.s("team_2"),
                "sports", m.s("sport_name"), "stadiums", m.s("stadium"), "match_final_start_date", Store.fmt(start, "yyyy-MM-dd HH:mm:ss"),
                "match_final_end_date", Store.fmt(end, "yyyy-MM-dd HH:mm:ss"), "match_end_date", Store.fmt(end, "yyyy-MM-dd"),
                "start_time", Store.fmt(start, "hh:mm a"), "end_time", Store.fmt(end, "hh:mm a"), "match_time", Store.fmt(start, "dd MMM, hh:mm a"),
                "hours", String.valueOf(left / 3600000), "minutes", String.valueOf(left / 60000 % 60), "added_on", Store.fmt(start, "yyyy-MM-dd HH:mm:ss"),
                "updated_on", Store.now(), "title", m.s("team_1") + " vs " + m.s("team_2"), "pollinfo", poll, "poll_team1_up", poll.s("option_a_count"),
                "poll_team2_up", poll.s("option_b_count"), "viewers_count", String.valueOf(viewers == null ? 0 : ((Set<?>) viewers).size()),
                "share_count", "0", "likes_count", "0", "comments_count", "0", "status", st, "result", st.equals("past") ? m.s("result") : "",
                "matchinfo", info, "predit_account", experts);
    }

    static Object grouped(Store db, Rec me, java.util.function.Predicate<Rec> keep) {
        Map<String, Rec> groups = new LinkedHashMap<>();
        for (Rec m : db.matches.values())
            if (keep.test(m)) {
                Rec g = groups.computeIfAbsent(m.s("leagues"), k -> new Rec().with("name", k, "logo", m.s("sport_logo"), "matches", new ArrayList<Rec>()));
                ((List<Rec>) g.get("matches")).add(match(db, m, me));
            }
        return ok(groups.isEmpty() ? "No matches" : "Matches", "List", new ArrayList<>(groups.values()));
    }

    static Object dates(Store db, Req r, String which) {
        r.me();
        Set<String> days = new java.util.TreeSet<>(which.equals("past") ? java.util.Comparator.<String>reverseOrder() : java.util.Comparator.<String>naturalOrder());
        for (Rec m : db.matches.values()) if (state(m).equals(which)) days.add(day(m));
        List<Rec> out = new ArrayList<>();
        for (String d : days) out.add(new Rec().with("match_date", d, "match_final_start_date", d, "isSelected", out.isEmpty()));
        return ok(out.isEmpty() ? "No matches" : "Dates", "List", Store.page(out, r.page()));
    }
}
