// Stand-in backend handlers: the fan-games hub, quiz lists and details, interest, questions,
// scores, leaderboards and fan challenges.
package server;

import server.BackendServer.Req;
import server.Store.Rec;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static server.BackendServer.fail;
import static server.BackendServer.ok;

/**
 * Registers in-memory handlers for quiz routes on a BackendServer, reading and changing the shared
 * Store: quizzes, scores keyed "user>quiz", interest keys of the same form and challenges by id. A
 * quiz's state comes from its _start and _end times; play and start checks treat it as started one
 * second early. Fetching questions charges its coin price once, marking the user's _playing until
 * a score or challenge answer clears it. Answers are scored against question ids built as
 * "quizId-n"; only the first score per quiz sets orignal_score, which ranks the leaderboard, and
 * awards score/10 coins.
 */
class Quizzes {
    static void register(BackendServer s) {
        Store db = s.db;
        s.on("quiz/get_user_game_screen", r -> {
            Rec me = r.me();
            int played = 0, points = 0, sent = 0, received = 0, upcoming = 0;
            for (Rec sc : db.scores.values()) if (sc.s("user_id").equals(me.s("id"))) { played++; points += sc.i("orignal_score"); }
            for (Rec c : db.challenges.values()) { if (c.s("challenge_from").equals(me.s("id"))) sent++; if (c.s("challenge_to").equals(me.s("id"))) received++; }
            for (Rec q : db.quizzes.values()) if (state(q).equals("upcoming")) upcoming++;
            String badge = points >= 500 ? "Gold" : points >= 100 ? "Silver" : played > 0 ? "Bronze" : "Rookie";
            Rec stats = new Rec().with("coin", String.valueOf(me.i("_coins")), "played_quiz", String.valueOf(played), "badge", badge,
                    "point_played", String.valueOf(points), "challenge_sent", String.valueOf(sent), "challenge_receive", String.valueOf(received),
                    "upcoming_quiz", String.valueOf(upcoming), "user_details", db.user(me, me));
            return ok("Game screen", "List", stats, "list", stats);
        });
        s.on("quiz/get_popular_quiz", r -> {
            Rec me = r.me();
            List<Rec> tags = new ArrayList<>();
            for (Rec t : db.quizTags) {
                if (r.has("tag") && !r.s("tag").equals(t.s("id"))) continue;
                List<Rec> qs = new ArrayList<>();
                int plays = 0, players = 0;
                for (Rec q : db.quizzes.values())
                    if (q.s("tag").equals(t.s("id")) && !state(q).equals("upcoming")) {
                        Rec j = db.quiz(q, me);
                        qs.add(j);
                        plays += j.i("play_count");
                        players += j.i("user_count");
                    }
                qs.sort(Comparator.comparingInt((Rec q) -> -q.i("play_count")));
                tags.add(t.pub().with("tag_id", t.s("id"), "total_quiz", String.valueOf(qs.size()), "played_count", String.valueOf(plays),
                        "player_count", String.valueOf(players), "quizzes", qs));
            }
            return ok("Popular quizzes", "tag_list", tags, "List", tags);
        });
        s.on("quiz/quiz_list", r -> {
            String type = r.s("type").toLowerCase();
            return list(db, r, q -> (!r.has("tags") || r.s("tags").equals(q.s("tag"))) && (type.isEmpty() || type.equals("all") ? !state(q).equals("upcoming") : state(q).equals(type) || q.s("quiz_type").equalsIgnoreCase(type)));
        });
        s.on("quiz/get_user_played_quiz", r -> {
            Rec me = r.me();
            return list(db, r, q -> db.score(me.s("id"), q.s("id")) != null);
        });
        s.on("quiz/get_live_quiz", r -> list(db, r, q -> q.s("quiz_type").equals("live") && state(q).equals("live") && (!r.has("tag") || r.s("tag").equals(q.s("tag")))));
        s.on("quiz/get_past_quiz", r -> list(db, r, q -> state(q).equals("past") && (!r.has("tag") || r.s("tag").equals(q.s("tag")))));
        s.on("quiz/upcoming_quiz", r -> list(db, r, q -> state(q).equals("upcoming")));
        s.on("quiz/quiz_details", r -> {
            Rec me = r.me();
            return ok("Quiz", "List", db.quiz(quiz(db, r), me));
        });
        s.on("quiz/check_quiz_start", r -> {
            r.me();
            // The details screen asks on each tick; its last ask comes in the start's last second.
            String st = state(quiz(db, r), 1000);
            return ok(st.equals("live") ? "The quiz has started" : st.equals("past") ? "The quiz has ended" : "The quiz has not started yet", "Islive_quiz", st.equals("live") ? "1" : "0");
        });
        s.on("quiz/quiz_intersted_user", r -> {
            Rec me = r.me(), q = quiz(db, r);
            List<Rec> users = new ArrayList<>();
            for (String k : db.interests) if (k.endsWith(">" + q.s("id"))) { Rec u = db.users.get(k.substring(0, k.indexOf('>'))); if (db.visible(u)) users.add(db.user(u, me)); }
            return ok("Interested fans", "List", db.quiz(q, me).with("intrested_user", users));
        });
        s.on("quiz/add_remove_quiz_intrest", r -> {
            Rec me = r.me(), q = quiz(db, r);
            String key = me.s("id") + ">" + q.s("id");
            boolean in = !r.s("interst_status").equals("0");
            if (in) db.interests.add(key); else db.interests.remove(key);
            List<Rec> one = new ArrayList<>(List.of(db.quiz(q, me)));
            return ok(in ? "You will be reminded when this quiz starts" : "Removed from your quizzes", "List", one);
        });
        s.on("quiz/play_quiz_question", r -> {
            Rec me = r.me(), q = quiz(db, r);
            String st = state(q, 1000); // playable once the start check says it has started
            if (st.equals("upcoming")) throw fail("This quiz has not started yet");
            if (st.equals("past") && q.s("quiz_type").equals("live")) throw fail("This live quiz has ended");
            int cost = q.i("coin");
            // One charge per play: the loader and the quiz screen both fetch the questions.
            if (cost > 0 && !me.s("_playing").equals(q.s("id"))) {
                if (me.i("_coins") < cost) throw fail("You need " + cost + " coins to play this quiz");
                me.put("_coins", me.i("_coins") - cost);
                me.put("_playing", q.s("id"));
            }
            List<Rec> out = new ArrayList<>();
            int n = 0;
            for (Rec x : (List<Rec>) q.get("_questions")) {
                List<?> o = (List<?>) x.get("options");
                n++;
                out.add(new Rec().with("id", q.s("id") + "-" + n, "question", x.s("question"), "option_1", o.get(0), "option_2", o.get(1),
                        "option_3", o.size() > 2 ? o.get(2) : "", "option_4", o.size() > 3 ? o.get(3) : "", "answer", String.valueOf(o.indexOf(x.get("answer")) + 1), "faq", x.s("faq"), "point", x.s("point")));
            }
            return ok("Questions", "List", out);
        });
        s.on("quiz/add_user_quiz_score", r -> {
            Rec me = r.me(), q = quiz(db, r);
            int score = marked(q, r.s("question_info"));
            me.remove("_playing");
            Rec sc = db.score(me.s("id"), q.s("id"));
            if (sc == null) {
                sc = new Rec().with("id", db.nextId(), "user_id", me.s("id"), "quiz_id", q.s("id"), "orignal_score", String.valueOf(score), "play_count_me", "0", "status", "1");
                db.scores.put(me.s("id") + ">" + q.s("id"), sc);
                int earned = score / 10;
                me.put("_coins", me.i("_coins") + earned);
                sc.put("quiz_coin", String.valueOf(earned));
            }
            sc.with("last_score", String.valueOf(score), "play_time", Store.now(), "play_count_me", String.valueOf(sc.i("play_count_me") + 1), "_answers", r.s("question_info"));
            return score(db, me, q, "Score saved");
        });
        s.on("quiz/check_user_quiz_score", r -> {
            Rec me = r.me(), q = quiz(db, r);
            if (db.score(me.s("id"), q.s("id")) == null) throw fail("You have not played this quiz yet");
            return score(db, me, q, "Score");
        });
        s.on("quiz/leaderboard_list", r -> {
            Rec me = r.me(), q = quiz(db, r);
            List<Rec> out = new ArrayList<>();
            for (Rec sc : board(db, q)) {
                Rec u = db.users.get(sc.s("user_id"));
                out.add(sc.pub().with("rank", String.valueOf(out.size() + 1), "user_type", u.s("user_type"), "name", u.s("name"), "short_name", u.s("short_name"),
                        "typename", u.s("typename"), "profile_pic", u.s("profile_pic"), "status", u.s("status"), "is_verified", u.s("is_verified"),
                        "intrested", db.interests.contains(u.s("id") + ">" + q.s("id")) ? "1" : "0", "is_follow", db.follows(me, u.s("id"))));
            }
            return ok("Leaderboard", "List", db.quiz(q, me).with("list", Store.page(out, r.page())));
        });
        s.on("quiz/challenge_quiz", r -> {
            Rec me = r.me(), q = quiz(db, r);
            List<Rec> out = new ArrayList<>();
            for (String id : friends(db, me)) {
                Rec u = db.users.get(id);
                if (!db.visible(u) || !u.s("user_type").equals("fan") || !Social.search(u, r)) continue;
                Rec c = null;
                for (Rec x : db.challenges.values())
                    if (x.s("quiz_id").equals(q.s("id")) && x.s("challenge_from").equals(me.s("id")) && x.s("challenge_to").equals(id)) c = x;
                Rec sc = db.score(id, q.s("id"));
                // The fan list reads ischallange as "No"/"Yes" and a Score object without an id for never played.
                out.add(db.user(u, me).with("ischallange", c == null ? "No" : "Yes", "ischallange_status", c == null ? "" : c.s("status"), "Score", sc == null ? new Rec() : sc.pub()));
            }
            List<Rec> page = Store.page(out, r.page());
            return ok(out.isEmpty() ? "Follow fans to challenge them" : "Fans", "List", page, "data", page);
        });
        s.on("quiz/challenge_Fan", r -> {
            Rec me = r.me(), q = quiz(db, r), t = db.users.get(r.s("profile_id"));
            if (!db.visible(t) || t == me) throw fail("User not found");
            for (Rec x : db.challenges.values())
                if (x.s("quiz_id").equals(q.s("id")) && x.s("challenge_from").equals(me.s("id")) && x.s("challenge_to").equals(t.s("id")) && x.s("to_score").isEmpty())
                    throw fail("You have already challenged " + t.s("name") + " to this quiz");
            Rec mine = db.score(me.s("id"), q.s("id"));
            String id = db.nextId();
            db.challenges.put(id, new Rec().with("id", id, "challenge_id", id, "quiz_id", q.s("id"), "challenge_from", me.s("id"), "challenge_to", t.s("id"),
                    "from_score", mine == null ? "" : mine.s("last_score"), "to_score", "", "status", "0", "added_on", Store.now()));
            db.notify(t.s("id"), me, "challenge", "challenge", id, "challenged you to " + q.s("name"));
            return ok("Challenge sent to " + t.s("name"), "challenge_id", id);
        });
        s.on("quiz/challenge_received", r -> challenges(db, r, true));
        s.on("quiz/challenge_sent", r -> challenges(db, r, false));
        s.on("quiz/ReminderForChallenge", r -> {
            Rec me = r.me(), c = challenge(db, r, me);
            String other = c.s("challenge_from").equals(me.s("id")) ? c.s("challenge_to") : c.s("challenge_from");
            db.notify(other, me, "challenge", "challenge", c.s("id"), "reminds you of a quiz challenge");
            return ok("Reminder sent", "List", db.challenge(c));
        });
        s.on("quiz/challenge_answer", r -> {
            Rec me = r.me(), c = challenge(db, r, me);
            String score = String.valueOf(marked(db.quizzes.get(c.s("quiz_id")), r.s("question_info")));
            me.remove("_playing");
            boolean to = c.s("challenge_to").equals(me.s("id"));
            c.put(to ? "to_score" : "from_score", score);
            if (!c.s("from_score").isEmpty() && !c.s("to_score").isEmpty()) {
                c.put("status", "1"); // the app's challenge states: 0 pending, 1 accepted/completed, 2 rejected
                int a = c.i("from_score"), b = c.i("to_score");
                Rec winner = db.users.get(a == b ? "" : a > b ? c.s("challenge_from") : c.s("challenge_to"));
                c.put("winner", winner == null ? "" : winner.s("id"));
                db.notify(to ? c.s("challenge_from") : c.s("challenge_to"), me, "challenge", "challenge", c.s("id"),
                        "finished your challenge: " + (winner == null ? "it's a draw" : winner.s("name") + " won"));
            } else c.put("status", "1");
            return ok("Challenge score saved", "List", mine(db, c, me));
        });
        s.on("quiz/challenge_details", r -> {
            Rec me = r.me();
            return ok("Challenge", "List", mine(db, challenge(db, r, me), me));
        });
        s.on("quiz/accepct_reject_fan_chalange", r -> {
            Rec me = r.me(), c = challenge(db, r, me);
            if (!c.s("challenge_to").equals(me.s("id"))) throw fail("Only the challenged fan can answer this challenge");
            boolean accept = r.s("status").equals("1");
            c.put("status", accept ? "1" : "2");
            db.notify(c.s("challenge_from"), me, "challenge", "challenge", c.s("id"), accept ? "accepted your challenge" : "declined your challenge");
            return ok(accept ? "Challenge accepted" : "Challenge declined");
        });
    }

    static String state(Rec q) {
        return state(q, 0);
    }

    /** The quiz's state, taken as started from `lead` ms before its start. */
    static String state(Rec q, long lead) {
        long now = System.currentTimeMillis(), start = ((Number) q.get("_start")).longValue(), end = ((Number) q.get("_end")).longValue();
        return now + lead < start ? "upcoming" : end > start && now > end ? "past" : "live";
    }

    static Rec quiz(Store db, Req r) {
        Rec q = db.quizzes.get(r.s("quiz_id"));
        if (q == null) throw fail("Quiz not found");
        return q;
    }

    static Object list(Store db, Req r, Predicate<Rec> keep) {
        Rec me = r.me();
        List<Rec> out = new ArrayList<>();
        for (Rec q : db.quizzes.values()) if (keep.test(q)) out.add(db.quiz(q, me));
        List<Rec> page = Store.page(out, r.page());
        return ok(out.isEmpty() ? "No quizzes found" : "Quizzes", "List", page, "list", page);
    }

    /** The points of the seed questions the answer log marks as answered right, each question once. */
    static int marked(Rec q, String info) {
        java.util.Set<String> right = new java.util.HashSet<>();
        try {
            for (Map<?, ?> a : BackendServer.GSON.fromJson(info, Map[].class)) if ("1".equals(String.valueOf(a.get("answer")))) right.add(String.valueOf(a.get("question_id")));
        } catch (RuntimeException e) {
            throw fail("The answers could not be read");
        }
        int n = 0, score = 0;
        for (Rec x : (List<Rec>) q.get("_questions")) if (right.contains(q.s("id") + "-" + ++n)) score += x.i("point");
        return score;
    }

    static List<Rec> board(Store db, Rec q) {
        List<Rec> all = new ArrayList<>();
        for (Rec sc : db.scores.values()) if (sc.s("quiz_id").equals(q.s("id")) && db.visible(db.users.get(sc.s("user_id")))) all.add(sc);
        all.sort(Comparator.comparingInt((Rec sc) -> -sc.i("orignal_score")).thenComparing(sc -> sc.s("play_time")));
        return all;
    }

    static Object score(Store db, Rec me, Rec q, String message) {
        Rec sc = db.score(me.s("id"), q.s("id"));
        String rank = String.valueOf(board(db, q).indexOf(sc) + 1);
        return ok(message, "List", sc.pub().with("rank", rank, "coin", String.valueOf(me.i("_coins")), "won", sc.s("quiz_coin"), "spent", q.s("coin"), "intrested", db.interests.contains(me.s("id") + ">" + q.s("id")) ? "1" : "0"), "rank", rank);
    }

    static List<String> friends(Store db, Rec me) {
        List<String> ids = new ArrayList<>(db.followingIds(me));
        for (String k : db.follows.keySet()) if (k.endsWith(">" + me.s("id")) && !ids.contains(k.substring(0, k.indexOf('>')))) ids.add(k.substring(0, k.indexOf('>')));
        return ids;
    }

    static Rec challenge(Store db, Req r, Rec me) {
        Rec c = db.challenges.get(r.s("challenge_id"));
        if (c == null || !(c.s("challenge_from").equals(me.s("id")) || c.s("challenge_to").equals(me.s("id")))) throw fail("Challenge not found");
        return c;
    }

    /** The challenge from the asking fan's side: the score screen reads the `to` side as the viewer. */
    static Rec mine(Store db, Rec c, Rec me) {
        Rec r = db.challenge(c);
        if (!c.s("challenge_from").equals(me.s("id"))) return r;
        return r.with("challenge_from", c.s("challenge_to"), "challenge_to", c.s("challenge_from"), "from_score", c.s("to_score"), "to_score", c.s("from_score"),
                "challange_from_info", r.get("challange_to_info"), "challange_to_info", r.get("challange_from_info"));
    }

    static Object challenges(Store db, Req r, boolean received) {
        Rec me = r.me();
        List<Rec> out = new ArrayList<>();
        for (Rec c : db.challenges.values()) {
            if (!(received ? c.s("challenge_to") : c.s("challenge_from")).equals(me.s("id"))) continue;
            Rec other = db.users.get(received ? c.s("challenge_from") : c.s("challenge_to")), q = db.quizzes.get(c.s("quiz_id"));
            if (other == null || q == null) continue;
            Rec sc = db.score(other.s("id"), q.s("id"));
            out.add(0, db.user(other, me).with("account_id", other.s("id")).with(db.challenge(c).entrySet().stream()
                    .flatMap(e -> java.util.stream.Stream.of(e.getKey(), e.getValue())).toArray())
                    .with("status", c.s("status"), "QuizInfo", db.quiz(q, me), "Score", sc == null ? new Rec() : sc.pub()));
        }
        return ok(out.isEmpty() ? "No challenges yet" : "Challenges", "List", Store.page(out, r.page()));
    }
}
