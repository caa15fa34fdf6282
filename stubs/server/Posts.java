// Stand-in backend handlers: feeds, posts and their upload, likes, comments, polls, shares, link
// previews, reports and user search.
package server;

import server.BackendServer.Req;
import server.Store.Rec;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static server.BackendServer.fail;
import static server.BackendServer.ok;

class Posts {
    static boolean isVideo(String name) { return name.toLowerCase().matches(".*\\.(mp4|mov|3gp|mkv|webm|avi)$"); }

    static void register(BackendServer s) {
        Store db = s.db;
        s.on("fandom/get_posts", r -> {
            Rec me = r.me();
            String owner = r.s("user_posts");
            return feed(db, r, me, p -> (owner.isEmpty() || !db.users.containsKey(owner) || p.s("user_id").equals(owner)) && matches(p, r.s("type"), r.s("category")));
        });
        s.on("ixnolio/get_fan_stories", r -> {
            Rec me = r.me();
            String owner = r.s("profile_id");
            return feed(db, r, me, p -> (owner.isEmpty() || p.s("user_id").equals(owner) || db.tagged(p.s("tags")).contains(db.users.get(owner)))
                    && matches(p, r.s("type"), r.s("category")));
        });
        s.on("fandom/get_video_posts", r -> feed(db, r, r.me(), p -> !p.s("video").isEmpty()
                || db.posts.containsKey(p.s("re_shared_id")) && !db.posts.get(p.s("re_shared_id")).s("video").isEmpty()));
        s.on("fandom/get_posts_details", r -> {
            Rec me = r.me(), p = db.posts.get(r.s("article_id"));
            if (p == null) throw fail("This post is no longer available");
            Rec out = db.post(p, me, false);
            List<Rec> comments = new ArrayList<>();
            for (Rec c : db.comments.values()) if (c.s("type_id").equals(p.s("id"))) comments.add(comment(db, c));
            out.put("comments", comments);
            return ok("Post", "post", out, "data", out);
        });
        s.on("fandom/save_post", r -> {
            Rec me = r.me();
            Rec p = db.posts.get(r.s("post_id"));
            if (p != null && !p.s("user_id").equals(me.s("id"))) throw fail("You can only edit your own posts");
            List<String> images = new ArrayList<>();
            if (p != null && r.has("existing_images"))
                for (String e : r.s("existing_images").split(",")) if (!e.trim().isEmpty()) images.add(e.trim());
            String video = p == null ? "" : p.s("video"), thumb = p == null ? "" : p.s("video_thumb"), imageA = "", imageB = "";
            for (String[] f : r.files) {
                String url = r.url(f[1]);
                if (f[0].toLowerCase().contains("thumb")) thumb = url;
                else if (isVideo(f[1])) video = url;
                else if (f[0].equals("image_a")) imageA = url;
                else if (f[0].equals("image_b")) imageB = url;
                else images.add(url);
            }
            if (!video.isEmpty() && !images.contains(video)) images.add(0, video);
            boolean poll = r.has("question"), challenge = r.has("challenge_id") || r.has("quiz_id");
            if (poll && (!r.has("options_a") || !r.has("options_b"))) throw fail("A poll needs two options");
            if (!poll && !challenge && !r.has("description") && !r.has("title") && images.isEmpty() && video.isEmpty() && !r.has("link_id"))
                throw fail("Please write something or add a photo or video");
            if (p == null) {
                String id = db.nextId();
                p = new Rec().with("id", id, "added_on", Store.now(), "status", "1", "user_id", me.s("id"));
                db.posts.put(id, p);
            }
            String type = r.has("type") ? r.s("type") : poll ? "poll" : challenge ? "challenge" : "fandom";
            p.with("type", type, "user_type", me.s("user_type"), "category", r.s("category"), "title", r.s("title"), "description", r.s("description"),
                    "short_description", shortOf(r.s("description")),
                    "tags", r.s("tags"), "images", images, "image", images.isEmpty() ? "" : images.get(0), "video", video, "video_thumb", thumb,
                    "match_id", r.s("match_id"), "link_id", r.s("link_id"), "challenge_id", r.has("challenge_id") ? r.s("challenge_id") : "0", "quiz_id", r.has("quiz_id") ? r.s("quiz_id") : "0",
                    "re_shared_id", "0", "updated_on", Store.now());
            if (poll) {
                long end = System.currentTimeMillis() + 24L * 3600 * 1000;
                if (r.s("end_date").matches("[0-9]+")) end = System.currentTimeMillis() + r.i("end_date", 1) * 24L * 3600 * 1000; // days, as PollActivity sends
                else try { end = new java.text.SimpleDateFormat("yyyy-MM-dd").parse(r.s("end_date")).getTime() + 24L * 3600 * 1000 - 1; } catch (Exception ignored) { }
                p.put("poll_id", db.newPoll(r.s("question"), r.s("options_a"), r.s("options_b"), imageA, imageB, end).s("id"));
            }
            for (Rec u : db.tagged(r.s("tags"))) db.notify(u.s("id"), me, "article", "tag", p.s("id"), "tagged you in a post");
            return ok("Your post has been published", "data", db.post(p, me, false), "post_id", p.s("id"));
        });
        s.on("fandom/add_like", r -> {
            Rec me = r.me(), p = post(db, r.s("article_id"));
            String key = me.s("id") + ">" + p.s("id");
            boolean liked = db.likes.add(key);
            if (!liked) db.likes.remove(key);
            else db.notify(p.s("user_id"), me, "article", "like", p.s("id"), "liked your post");
            return ok(liked ? "Liked" : "Unliked", "likes_count", Integer.parseInt(db.post(p, me, true).s("likes_count")), "act", liked ? "like" : "unlike");
        });
        s.on("fandom/article_likes", r -> {
            Rec p = post(db, r.s("post_id"));
            Rec me = null;
            for (Rec u : db.users.values()) if (!u.s("_token").isEmpty() && u.s("_token").equals(r.s("account_token"))) me = u;
            if (me == null) throw fail("Your session has expired, please log in again");
            List<Rec> out = new ArrayList<>();
            for (String k : db.likes) if (k.endsWith(">" + p.s("id"))) { Rec u = db.users.get(k.substring(0, k.indexOf('>'))); if (db.visible(u)) out.add(db.user(u, me)); }
            return ok("Likes", "users", Store.page(out, r.page()), "count", out.size(), "limit", Store.PAGE);
        });
        s.on("fandom/get_post_comments", r -> {
            Rec me = r.me(), p = post(db, r.s("article_id"));
            List<Rec> all = new ArrayList<>();
            for (Rec c : db.comments.values()) if (c.s("type_id").equals(p.s("id"))) all.add(c);
            List<Rec> pick;
            int cursor = r.i("comment_id", 0);
            if (cursor > 0 && r.s("comment_order").equalsIgnoreCase("next")) {
                pick = new ArrayList<>();
                for (Rec c : all) if (c.i("id") > cursor && pick.size() < Store.PAGE) pick.add(c);
            } else if (cursor > 0 && r.s("comment_order").equalsIgnoreCase("previous")) {
                pick = new ArrayList<>();
                for (Rec c : all) if (c.i("id") < cursor) pick.add(c);
                pick = pick.subList(Math.max(0, pick.size() - Store.PAGE), pick.size());
            } else pick = Store.page(all, r.page());
            List<Rec> out = new ArrayList<>();
            for (Rec c : pick) out.add(comment(db, c));
            return ok("Comments", "comments", out, "count", all.size(), "page", r.page(), "limit", Store.PAGE);
        });
        s.on("fandom/add_comment", r -> {
            Rec me = r.me(), p = post(db, r.s("article_id"));
            if (!r.has("comment")) throw fail("Please write a comment");
            String id = db.nextId();
            Rec c = new Rec().with("id", id, "rsid", me.s("id"), "type_id", p.s("id"), "type", r.has("type") ? r.s("type") : p.s("type"), "parent", "",
                    "reply", r.s("comment"), "reply_text", r.s("comment"), "replied", "", "is_seen", "0", "status", "1", "added_on", Store.now(), "updated_on", Store.now(),
                    "user_id", me.s("id"), "_text", r.s("comment"), "_tags", r.s("tags"));
            db.comments.put(id, c);
            db.notify(p.s("user_id"), me, "article", "comment", p.s("id"), "commented on your post");
            for (Rec u : db.tagged(r.s("tags"))) db.notify(u.s("id"), me, "article", "tag", p.s("id"), "mentioned you in a comment");
            int likesN = Integer.parseInt(db.post(p, me, true).s("likes_count"));
            return ok("Comment added", "comments_count", db.commentCount(p.s("id")), "like_count", likesN, "data", comment(db, c));
        });
        s.on("fandom/remove_comment", r -> {
            Rec me = r.me(), c = db.comments.get(r.s("comment_id"));
            if (c == null) throw fail("This comment is no longer available");
            Rec p = db.posts.get(c.s("type_id"));
            if (!c.s("user_id").equals(me.s("id")) && (p == null || !p.s("user_id").equals(me.s("id")))) throw fail("You can only delete your own comments");
            db.comments.remove(c.s("id"));
            return ok("Comment deleted", "comments_count", db.commentCount(c.s("type_id")));
        });
        s.on("fandom/remove_comment_tag", r -> {
            Rec me = r.me(), c = db.comments.get(r.s("comment_id"));
            if (c == null) throw fail("This comment is no longer available");
            List<String> kept = new ArrayList<>();
            for (Rec u : db.tagged(c.s("_tags"))) if (u != me) kept.add(u.s("id"));
            c.put("_tags", String.join(",", kept));
            return ok("Tag removed");
        });
        s.on("fandom/comment_report_spam", r -> report(db, r, "comment", db.comments.get(r.s("comment_id"))));
        s.on("fandom/article_report_spam", r -> report(db, r, "article", db.posts.get(r.s("article_id"))));
        s.on("fandom/remove_article", r -> {
            Rec me = r.me(), p = post(db, r.s("article_id"));
            if (!p.s("user_id").equals(me.s("id"))) throw fail("You can only delete your own posts");
            db.posts.remove(p.s("id"));
            db.comments.values().removeIf(c -> c.s("type_id").equals(p.s("id")));
            return ok("Post deleted");
        });
        s.on("fandom/re_share_post", r -> {
            Rec me = r.me(), p = post(db, r.s("article_id"));
            String id = db.nextId();
            db.posts.put(id, new Rec().with("id", id, "user_id", me.s("id"), "type", p.s("type"), "category", p.s("category"), "description", r.s("description"), "short_description", shortOf(r.s("description")), "title", "",
                    "tags", "", "images", new ArrayList<>(), "re_shared_id", p.s("id"), "quiz_id", "0", "challenge_id", "0", "added_on", Store.now(), "updated_on", Store.now(), "status", "1"));
            db.notify(p.s("user_id"), me, "article", "share", p.s("id"), "shared your post");
            return ok("Post shared");
        });
        s.on("fandom/update_whatsup_count", r -> {
            r.me();
            Rec p = post(db, r.s("article_id"));
            p.put("_whatsup", p.i("_whatsup") + 1);
            return ok("Counted", "whats_up_count", p.i("_whatsup"));
        });
        s.on("fandom/view_video", r -> {
            r.me();
            Rec p = post(db, r.s("article_id"));
            p.put("_views", p.i("_views") + 1);
            return ok("Counted", "count", p.i("_views"), "video_count", String.valueOf(p.i("_views")));
        });
        s.on("fandom/get_link_data", r -> {
            r.me();
            URI u;
            try { u = URI.create(r.s("link_url").contains("://") ? r.s("link_url") : "http://" + r.s("link_url")); } catch (Exception e) { throw fail("Invalid link"); }
            if (u.getHost() == null) throw fail("Invalid link");
            String path = u.getPath() == null ? "" : u.getPath().replaceAll("[/_-]+", " ").trim();
            String id = db.nextId();
            Rec l = new Rec().with("id", id, "site_name", u.getHost().replaceFirst("^www\\.", ""), "title", path.isEmpty() ? u.getHost() : path,
                    "description", u.toString(), "image_url", "", "link_url", u.toString(), "updated_date", Store.now());
            db.links.put(id, l);
            return ok("Link", "data", l, "link_id", Integer.parseInt(id));
        });
        s.on("poll/add_poll_option", r -> {
            Rec me = r.me(), poll = db.polls.get(r.s("poll_id"));
            if (poll == null) throw fail("This poll is no longer available");
            String opt = r.s("selected_option");
            if (!opt.equals("option_a") && !opt.equals("option_b")) opt = opt.endsWith("b") || opt.equals("2") ? "option_b" : "option_a";
            if (((Number) poll.get("_end")).longValue() < System.currentTimeMillis()) throw fail("This poll has ended");
            if (db.votes.containsKey(me.s("id") + ">" + poll.s("id"))) throw fail("You have already voted in this poll");
            db.votes.put(me.s("id") + ">" + poll.s("id"), opt);
            Rec v = db.poll(poll, me);
            v.with("selected_option", opt, "voted_option", opt, "votes_one", v.s("option_a_count"), "votes_two", v.s("option_b_count"),
                    "option_one_votes", v.s("option_a_count"), "option_two_votes", v.s("option_b_count"));
            return ok("Vote saved", "data", v);
        });
        s.on("misc/search_api", r -> {
            Rec me = r.me();
            String k = r.s("keywords").toLowerCase();
            List<Rec> out = new ArrayList<>();
            for (Rec u : db.users.values())
                if (db.visible(u) && u != me && !u.s("is_guest").equals("1") && !db.blocks.contains(u.s("id") + ">" + me.s("id"))
                        && (u.s("name").toLowerCase().contains(k) || u.s("username").toLowerCase().contains(k))
                        && (!r.has("gender") || r.s("gender").equalsIgnoreCase(u.s("gender")) || r.s("gender").equalsIgnoreCase(u.s("user_type"))))
                    out.add(db.user(u, me).with("image", u.s("profile_pic")));
            return ok(out.isEmpty() ? "No results" : "Results", "result", out);
        });
    }

    /** The feed preview of a long text; "false" when the text is shown whole. */
    static String shortOf(String text) { return text.length() > 150 ? text.substring(0, 150) : "false"; }

    static Rec post(Store db, String id) {
        Rec p = db.posts.get(id);
        if (p == null) throw fail("This post is no longer available");
        return p;
    }

    static boolean matches(Rec p, String type, String category) {
        boolean t = type.isEmpty() || type.equalsIgnoreCase("all") || type.equalsIgnoreCase(p.s("type"))
                || (type.equalsIgnoreCase("fandom") && !p.s("type").equals("fan_story") && !p.s("type").equals("thread"));
        boolean c = category.isEmpty() || category.equalsIgnoreCase("all") || category.equals("0") || ("," + category.toLowerCase() + ",").contains("," + p.s("category").toLowerCase() + ",");
        return t && c;
    }

    static Object feed(Store db, Req r, Rec me, java.util.function.Predicate<Rec> keep) {
        List<Rec> all = new ArrayList<>();
        for (Rec p : db.posts.values())
            if (keep.test(p) && db.visible(db.users.get(p.s("user_id"))) && !db.blocks.contains(me.s("id") + ">" + p.s("user_id"))
                    && !db.blocks.contains(p.s("user_id") + ">" + me.s("id"))) all.add(p);
        Collections.reverse(all);
        List<Rec> out = new ArrayList<>();
        for (Rec p : Store.page(all, r.page())) out.add(db.post(p, me, false));
        return ok(all.isEmpty() ? "No posts yet" : "Posts", "posts", out, "counts", all.size(), "limit", Store.PAGE, "page", String.valueOf(r.page()),
                "read_more_length", 150, "first_post_id", all.isEmpty() ? "" : all.get(0).s("id"));
    }

    static Rec comment(Store db, Rec c) {
        Rec r = c.pub();
        Rec u = db.users.get(c.s("user_id"));
        if (u != null) for (String k : new String[]{"user_type", "username", "name", "email", "dob", "country", "state", "city", "profile_pic", "is_verified"}) r.put(k, u.s(k));
        List<Rec> tags = new ArrayList<>();
        for (Rec t : db.tagged(c.s("_tags"))) tags.add(Store.tag(t).with("comment_id", c.s("id")));
        return r.with("comment_id", c.s("id"), "comment", c.s("_text"), "tag", tags);
    }

    static Object report(Store db, Req r, String what, Map<String, Object> target) {
        Rec me = r.me();
        if (target == null) throw fail("This " + what + " is no longer available");
        db.reports.add(new Rec().with("by", me.s("id"), "what", what, "id", String.valueOf(target.get("id")), "message", r.s("message"), "at", Store.now()));
        return ok("Thanks, we will review this " + what);
    }
}
