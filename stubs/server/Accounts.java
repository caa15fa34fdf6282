// Stand-in backend handlers: accounts, sessions, OTPs, passwords, profile details and the
// country/state/city and tag lists.
package server;

import server.BackendServer.Req;
import server.Store.Rec;

import java.util.ArrayList;
import java.util.List;

import static server.BackendServer.fail;
import static server.BackendServer.ok;

/**
 * Registers the account handlers on a BackendServer by route name: each lambda reads the request,
 * works on the shared Store's user, country and sport records, and returns ok(...) or throws
 * fail(...) with a message for the app. Sign-up runs across several calls that share state on the
 * user record. create_user records the user and sends an OTP or a verification link, match_otp or
 * the link marks it verified, and save_password sets the password and opens a session. Keys
 * starting with an underscore (_password, _token, _otp, _otp_ok, _verify_code) are kept on the
 * record, while replies are built through db.self, db.user or Store.tag.
 */
class Accounts {
    static void register(BackendServer s) {
        Store db = s.db;
        s.on("misc/get_countries", r -> ok("Countries", "data", countries(db)));
        s.on("misc/get_country_mobile", r -> ok("Countries", "data", countries(db)));
        // country_id may be a country's id (exact) or its name (any case), so both forms find the
        // states; each state's name is also sent as state_name.
        s.on("misc/get_country_states", r -> {
            List<Rec> out = new ArrayList<>();
            for (Rec c : db.countries)
                if (c.s("id").equals(r.s("country_id")) || c.s("name").equalsIgnoreCase(r.s("country_id")))
                    for (Rec st : Store.list(c.get("states"))) out.add(new Rec().with("id", st.s("id"), "name", st.s("name"), "state_name", st.s("name"), "country_id", c.s("id")));
            return ok("States", "data", out);
        });
        // City ids are the state id plus a running 1-based count over the whole output, e.g. state
        // "7" with two cities gives "7-1" and "7-2"; a state whose cities entry is not a List adds
        // nothing.
        s.on("misc/get_state_cities", r -> {
            List<Rec> out = new ArrayList<>();
            for (Rec c : db.countries)
                for (Rec st : Store.list(c.get("states")))
                    if (st.s("id").equals(r.s("state_id")) && st.get("cities") instanceof List)
                        for (Object city : (List<?>) st.get("cities")) out.add(new Rec().with("id", st.s("id") + "-" + (out.size() + 1), "name", city, "city_name", city, "state_id", st.s("id")));
            return ok("Cities", "data", out);
        });
        s.on("misc/get_multiple_tags", r -> {
            // With no type, sports are listed; "sport" and "sports" both mean sports, and any
            // other value lists users whose user_type equals it, e.g. "player".
            String type = r.has("type") ? r.s("type") : "sport";
            List<Rec> out = new ArrayList<>();
            if (type.equals("sport") || type.equals("sports")) {
                for (Rec sp : db.sports) out.add(sp.pub().with("profile_pic", sp.s("image"), "type", "sport"));
            } else {
                for (Rec u : db.users.values()) if (u.s("user_type").equals(type)) out.add(Store.tag(u).with("image", u.s("profile_pic")));
            }
            return ok("Tags", "data", out);
        });
        s.on("misc/app_version_code", r -> {
            Rec u = db.users.get(r.s("user_id"));
            // The session is valid only when the user exists, its stored _token is non-empty and
            // equals account_token, so an empty stored token never matches; the Rec is returned as
            // is, not through ok.
            boolean valid = u != null && !u.s("_token").isEmpty() && u.s("_token").equals(r.s("account_token"));
            Rec out = new Rec().with("code", db.settings.i("app_version_code"), "bundle_id", db.settings.s("bundle_id"),
                    "message", valid ? "Version" : "Your session has expired", "is_valid", valid);
            return out;
        });
        s.on("login/logout", r -> {
            // Removing _token makes the next app_version_code call for this user report an expired
            // session.
            Rec u = r.me();
            u.remove("_token");
            return ok("Logged out");
        });
        s.on("account/create_user", r -> {
            String email = r.s("email"), mobile = r.s("mobile");
            if (email.isEmpty() && mobile.isEmpty()) throw fail("Please enter your email or mobile number");
            if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail("Please enter a valid email");
            Rec u = null;
            // Deleted and guest accounts are skipped; a match that already has a password is
            // refused, while a match without one (an unfinished sign-up) is reused, the last match
            // winning.
            for (Rec o : db.users.values()) {
                if (o.s("_deleted").equals("1") || o.s("is_guest").equals("1")) continue;
                if ((!email.isEmpty() && email.equalsIgnoreCase(o.s("email"))) || (!mobile.isEmpty() && mobile.equals(o.s("mobile")))) {
                    if (!o.s("_password").isEmpty()) throw fail(email.isEmpty() ? "This mobile number is already registered" : "This email is already registered");
                    u = o;
                }
            }
            Rec guest = db.users.get(r.s("guest_id"));
            // Only when no account matched is the guest named by guest_id upgraded in place, so it
            // keeps its id.
            if (u == null && guest != null && guest.s("is_guest").equals("1")) u = guest;
            String referrer = "";
            if (r.has("referal_code")) {
                // The referral code is compared in any case with every other user's; an unknown
                // code fails before any user is created or changed.
                for (Rec o : db.users.values())
                    if (o != u && o.s("referal_code").equalsIgnoreCase(r.s("referal_code"))) referrer = o.s("id");
                if (referrer.isEmpty()) throw fail("Invalid referral code");
            }
            if (u == null) u = db.newUser("fan");
            u.with("name", r.s("name"), "email", email, "mobile", mobile, "mob_country_id", r.s("country_id"), "_device_token", r.s("device_token"));
            if (!referrer.isEmpty()) u.put("_referrer", referrer);
            // With only a mobile an OTP goes to it; whenever an email is given a verification link
            // is used instead, even if a mobile is given too.
            if (email.isEmpty()) db.otp(u, mobile);
            else verifyLink(r, u, email);
            return ok(email.isEmpty() ? "An OTP has been sent" : "A verification link has been sent", "user_id", u.s("id"), "data", new Rec().with("user_id", u.s("id")));
        });
        s.on("account/resend_otp", r -> {
            Rec u = db.users.get(r.s("user_id"));
            if (u == null) throw fail("User not found");
            db.otp(u, r.s("ref").equals("mobile") || u.s("email").isEmpty() ? u.s("mobile") : u.s("email"));
            return ok("OTP sent again", "user_id", u.s("id"));
        });
        s.on("account/match_otp", r -> {
            // With account_token this confirms a pending email or mobile change for the caller;
            // without it, it verifies a sign-up or reset by user_id and only marks _otp_ok. The
            // OTP is removed on success, so each code works once.
            Rec u = r.has("account_token") ? r.me() : db.users.get(r.s("user_id"));
            if (u == null) throw fail("User not found");
            if (u.s("_otp").isEmpty() || !u.s("_otp").equals(r.s("otp"))) throw fail("Invalid OTP");
            u.remove("_otp");
            if (r.has("account_token")) {
                // The pending value is moved into email or mobile; an email change also sets
                // email_verified to 1, and a mobile change takes the pending country as
                // mob_country_id.
                if (u.containsKey("_new_email")) u.with("email", u.remove("_new_email"), "email_verified", "1");
                if (u.containsKey("_new_mobile")) u.with("mobile", u.remove("_new_mobile"), "mob_country_id", u.remove("_new_country"));
                return ok("Updated successfully", "data", db.user(u, u));
            }
            u.put("_otp_ok", "1");
            return ok("OTP verified", "user_id", u.s("id"));
        });
        s.on("account/save_password", r -> {
            Rec u = db.users.get(r.s("user_id"));
            // Saving is allowed after match_otp, or for an account with no password yet that has a
            // verification code from create_user.
            boolean linkSent = u != null && u.s("_password").isEmpty() && u.containsKey("_verify_code");
            if (u == null || !(u.s("_otp_ok").equals("1") || linkSent)) throw fail("Please verify the OTP first");
            if (r.s("password").length() < 6) throw fail("Password must be at least 6 characters");
            // Setting is_guest to 0 turns a guest into a full account; dropping _otp_ok means a
            // later password save needs a new OTP, since linkSent is false once a password exists.
            u.with("_password", r.s("password"), "is_guest", "0");
            u.remove("_otp_ok");
            db.login(u);
            return session(db, u, "Password saved");
        });
        s.on("account/forgot_password_otp", r -> {
            // The email is used when given, else the mobile; guests are refused, and the OTP flow
            // then continues through match_otp and save_password.
            Rec u = db.findUser(r.has("email") ? r.s("email") : r.s("mobile"));
            if (u == null || u.s("is_guest").equals("1")) throw fail("No account found with these details");
            db.otp(u, r.has("email") ? r.s("email") : r.s("mobile"));
            return ok("An OTP has been sent", "user_id", u.s("id"));
        });
        s.on("login/auth", r -> {
            Rec u = db.findUser(r.s("email"));
            // An empty stored password never matches, so guests and unfinished sign-ups cannot log
            // in; removing _hidden undoes the hide chosen in delete_account.
            if (u == null || u.s("_password").isEmpty() || !u.s("_password").equals(r.s("password"))) throw fail("Invalid username or password");
            u.put("_device_token", r.s("device_token"));
            u.remove("_hidden");
            db.login(u);
            return session(db, u, "Login successful");
        });
        s.on("account/create_guest_user", r -> {
            Rec u = db.newUser("fan").with("name", "Guest", "is_guest", "1", "favorite_sport", r.s("favorite_sport"), "_device_token", r.s("device_token"));
            db.login(u);
            return session(db, u, "Guest account created");
        });
        s.on("account/choose_fav_sports", r -> {
            Rec u = r.me();
            if (!r.has("favorite_sport")) throw fail("Please choose at least one sport");
            u.put("favorite_sport", r.s("favorite_sport"));
            return session(db, u, "Favourite sports saved");
        });
        s.on("login/auth_with_social", r -> {
            if (!r.has("fb_id")) throw fail("Social login failed");
            Rec u = null;
            // The fb_id match skips deleted accounts and the last match wins; failing that the
            // email is tried, and only then is a new fan created.
            for (Rec o : db.users.values()) if (o.s("_fb_id").equals(r.s("fb_id")) && !o.s("_deleted").equals("1")) u = o;
            if (u == null && r.has("email")) u = db.findUser(r.s("email"));
            if (u == null) u = db.newUser("fan").with("name", r.s("name"), "email", r.s("email"), "profile_pic", r.s("profile_pic"));
            u.with("_fb_id", r.s("fb_id"), "_device_token", r.s("device_token"), "is_guest", "0");
            db.login(u);
            return session(db, u, "Login successful");
        });
        s.on("account/fetch_user", r -> {
            Rec me = r.me();
            Rec u = r.has("profile_id") ? db.users.get(r.s("profile_id")) : db.findUser(r.s("username"));
            // A profile that is not visible is refused unless it is the caller's own; a blocks
            // entry "profileId>callerId", e.g. "12>5", also refuses it.
            if (!db.visible(u) && u != me) throw fail("User not found");
            if (db.blocks.contains(u.s("id") + ">" + me.s("id"))) throw fail("This profile is not available");
            // The caller's own profile goes through db.self and others through db.user;
            // following_list and following_ids carry the same list.
            return ok("User", "user", u == me ? db.self(u) : db.user(u, me), "following_list", followingList(db, me),
                    "following_ids", followingList(db, me), "post_count", db.user(u, me).s("post_count"), "user_id", u.s("id"));
        });
        s.on("account/save_details", r -> {
            Rec u = r.me();
            // If the username key is sent at all, only the username changes and every other field
            // in the request is ignored.
            if (r.f.containsKey("username")) {
                String name = r.s("username");
                if (!name.matches("[A-Za-z0-9._]{3,30}")) throw fail("Username must be 3-30 letters, digits, dots or underscores");
                Rec o = db.findUser(name);
                if (o != null && o != u) throw fail("This username is already taken");
                u.put("username", name);
            } else {
                if (r.f.containsKey("name")) {
                    if (!r.has("name")) throw fail("Please enter your name");
                    u.put("name", r.s("name"));
                }
                // These keys are copied whenever they are sent, even with an empty value, so they
                // can be cleared.
                for (String k : new String[]{"city", "gender", "state", "country", "intro"}) if (r.f.containsKey(k)) u.put(k, r.s(k));
                // dob is set only when all three parts are given; pad makes year 2001, month 3,
                // day 7 into "2001-03-07".
                if (r.has("year") && r.has("month") && r.has("date"))
                    u.put("dob", r.s("year") + "-" + pad(r.s("month")) + "-" + pad(r.s("date")));
            }
            return ok("Profile updated", "data", db.user(u, u));
        });
        s.on("account/check_username", r -> {
            Rec u = r.me(), o = db.findUser(r.s("username"));
            if (!r.s("username").matches("[A-Za-z0-9._]{3,30}")) throw fail("Username must be 3-30 letters, digits, dots or underscores");
            // A username already held by the caller passes, so resubmitting one's own name is not
            // refused.
            if (o != null && o != u) throw fail("This username is already taken");
            return ok("Username is available");
        });
        s.on("account/check_email", r -> {
            Rec u = r.me(), o = db.findUser(r.s("email"));
            if (!r.s("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail("Please enter a valid email");
            if (o != null && o != u) throw fail("This email is already registered");
            // The email itself changes only when match_otp is later called with account_token and
            // this OTP.
            u.put("_new_email", r.s("email"));
            db.otp(u, r.s("email"));
            return ok("An OTP has been sent to " + r.s("email"));
        });
        s.on("account/check_mobile", r -> {
            Rec u = r.me(), o = db.findUser(r.s("mobile"));
            if (!r.s("mobile").matches("[0-9]{6,15}")) throw fail("Please enter a valid mobile number");
            if (o != null && o != u) throw fail("This mobile number is already registered");
            u.with("_new_mobile", r.s("mobile"), "_new_country", r.s("country_id"));
            db.otp(u, r.s("mobile"));
            return ok("An OTP has been sent to " + r.s("mobile"));
        });
        s.on("account/update_profile_pic", r -> {
            Rec u = r.me();
            if (r.files.isEmpty()) throw fail("Please choose a picture");
            // Only the last uploaded file is used; earlier ones in the same request are ignored.
            u.put("profile_pic", r.url(r.files.get(r.files.size() - 1)[1]));
            return ok("Profile picture updated", "url", u.s("profile_pic"));
        });
        s.on("account/update_password", r -> {
            Rec u = r.me();
            if (!u.s("_password").equals(r.s("password"))) throw fail("Your current password is incorrect");
            if (r.s("new_password").length() < 6) throw fail("Password must be at least 6 characters");
            u.put("_password", r.s("new_password"));
            return ok("Password changed");
        });
        s.on("account/delete_account", r -> {
            Rec u = r.me();
            if (u.s("_password").isEmpty() || !u.s("_password").equals(r.s("password"))) throw fail("Incorrect password");
            // Any-case "delete" marks the account _deleted, any other action marks it _hidden;
            // both drop _token, ending the session.
            boolean delete = r.s("action").equalsIgnoreCase("delete");
            u.put(delete ? "_deleted" : "_hidden", "1");
            u.remove("_token");
            return ok(delete ? "Your account has been deleted" : "Your account is hidden until you log in again");
        });
        s.on("account/verify_email", r -> {
            Rec u = r.me();
            // The code from the verification link arrives in the email field and must equal the
            // stored _verify_code, which is removed once used.
            if (!u.containsKey("_verify_code") || !u.s("_verify_code").equals(r.s("email"))) throw fail("This verification link is not valid for your account");
            u.remove("_verify_code");
            u.put("email_verified", "1");
            return ok("Email verified");
        });
        s.on("account/getGooglePlacesAPIkey", r -> { r.me(); return ok("Key", "data", db.settings.s("places_api_key")); });
        s.on("account/get_players_by_birthday", r -> {
            r.me();
            String[] d = r.s("dob").split("-"); // "M-D" as the birth date picker sends it, or a full date
            // Only the last two parts count: "3-7" and "1990-3-7" both give "-03-07", matched
            // against the end of each player's dob; a dob with no dash gives "" and matches no
            // one.
            String md = d.length < 2 ? "" : "-" + pad(d[d.length - 2]) + "-" + pad(d[d.length - 1]);
            List<Rec> out = new ArrayList<>();
            for (Rec u : db.users.values())
                if (u.s("user_type").equals("player") && u.s("dob").endsWith(md) && !md.isEmpty())
                    out.add(new Rec().with("id", u.s("id"), "name", u.s("name"), "sport", u.s("sport"), "dob", u.s("dob"), "logo", u.s("profile_pic"),
                            "is_verified", u.s("is_verified"), "typename", u.s("typename")));
            return ok(out.isEmpty() ? "No player shares this birthday" : "Players", "players", out);
        });
    }

    /** A fresh e-mail verification code for u, "sent" by printing the link on the app's link host, which opens Home. */
    static void verifyLink(Req r, Rec u, String email) {
        // Each call makes a new code from the id's hash times 31 plus the current nanoTime, in
        // hex, replacing any earlier code.
        String code = Long.toHexString(u.s("id").hashCode() * 31L + System.nanoTime());
        u.with("_verify_code", code, "email_verified", "0");
        System.out.println("Verification link for " + email + ": https://www.fanhub.example/verify_email/" + code);
    }

    /** The ids the account follows, then its favourite sports: the app's following_list. */
    static List<String> followingList(Store db, Rec u) {
        // Followed ids come first, then the comma-separated favourite sports, trimmed, with blanks
        // dropped: "cricket, ,football" adds cricket and football.
        List<String> out = new ArrayList<>(db.followingIds(u));
        for (String sport : u.s("favorite_sport").split(",")) if (!sport.trim().isEmpty()) out.add(sport.trim());
        return out;
    }

    /**
     * Only one-character values are padded: "3" gives "03", while "12" and "" are returned
     * unchanged.
     */
    static String pad(String n) { return n.length() == 1 ? "0" + n : n; }

    static Object session(Store db, Rec u, String message) {
        // The self record is sent under both user and data, and the following list under both
        // following_list and products.
        Rec me = db.self(u);
        return ok(message, "user", me, "data", me, "following_list", followingList(db, u), "products", followingList(db, u), "user_id", u.s("id"));
    }

    static List<Rec> countries(Store db) {
        List<Rec> out = new ArrayList<>();
        // Each country's id and name are repeated as country_id and country_name, country_key is
        // also sent as phonecode, and code is sent as sortname.
        for (Rec c : db.countries)
            out.add(new Rec().with("id", c.s("id"), "name", c.s("name"), "country_id", c.s("id"), "country_name", c.s("name"),
                    "country_key", c.s("country_key"), "phonecode", c.s("country_key"), "sortname", c.s("code")));
        return out;
    }
}
