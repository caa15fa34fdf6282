// Stand-in backend handlers: coin balance, in-app purchase verification, offerwall credits, coin
// rewards and coupons, referrals and referral offers.
package server;

import server.BackendServer.Req;
import server.Store.Rec;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static server.BackendServer.fail;
import static server.BackendServer.ok;

class Coins {
    static void register(BackendServer s) {
        Store db = s.db;
        s.on("entityapi/verify_inapp", r -> {
            Rec me = r.me();
            String data = r.s("response_data");
            if (!signed(System.getProperty("server.play_key", db.settings.s("play_public_key")), data, r.s("signature"))) throw fail("The purchase could not be verified");
            Map<String, Object> p;
            try { p = BackendServer.GSON.fromJson(data, Map.class); } catch (Exception e) { throw fail("The purchase could not be verified"); }
            Object packs = db.settings.get("coin_packs");
            String sku = String.valueOf(p.get("productId")), order = String.valueOf(p.get("orderId") != null ? p.get("orderId") : p.get("purchaseToken"));
            if (!(packs instanceof Map) || !((Map<?, ?>) packs).containsKey(sku)) throw fail("Unknown product");
            if (p.get("purchaseState") != null && ((Number) p.get("purchaseState")).intValue() != 0) throw fail("The purchase is not complete");
            for (Rec u : db.users.values()) if (u.containsKey("_order_" + order)) throw fail("This purchase has already been credited");
            int coins = ((Number) ((Map<?, ?>) packs).get(sku)).intValue(), last = me.i("_coins");
            me.with("_coins", last + coins, "_order_" + order, sku);
            Rec v = new Rec().with("purchase_coin", String.valueOf(coins), "last_coin", String.valueOf(last), "total_coin", String.valueOf(last + coins), "coins", String.valueOf(coins));
            return ok(coins + " coins added", "List", v, "data", v);
        });
        s.on("account/add_user_coin", r -> {
            Rec me = r.me();
            int balance = r.i("coin", -1);
            if (balance < 0) throw fail("Invalid coin amount");
            int credit = Math.max(0, balance - me.i("_offerwall_seen"));
            me.with("_offerwall_seen", Math.max(balance, me.i("_offerwall_seen")), "_coins", me.i("_coins") + credit);
            return ok(credit + " coins added", "coin", String.valueOf(me.i("_coins")));
        });
        s.on("account/get_coin_offer", r -> {
            Rec me = r.me();
            List<Rec> out = new ArrayList<>();
            for (Rec o : db.coinOffers) {
                int n = 0;
                for (Rec c : db.coupons) if (c.s("_offer").equals("coin" + o.s("id"))) n++;
                out.add(o.pub().with("product_id", o.s("id"), "product_pic", o.s("image"), "redeem_count", String.valueOf(n)));
            }
            out.sort(Comparator.comparingInt((Rec o) -> r.s("order_for").equals("2") ? -o.i("coin") : o.i("coin")));
            return ok("Rewards", "coin", Store.page(out, r.page()), "total_coin", String.valueOf(me.i("_coins")), "user_coin", String.valueOf(me.i("_coins")));
        });
        s.on("account/redeemOfferCoin", r -> {
            Rec me = r.me(), o = find(db.coinOffers, r.s("offer_id"));
            if (me.s("is_guest").equals("1")) throw fail("Please sign up to redeem rewards");
            if (me.i("_coins") < o.i("coin")) throw fail("You need " + o.i("coin") + " coins to redeem this reward");
            me.put("_coins", me.i("_coins") - o.i("coin"));
            Rec c = coupon(db, me, o, "coin");
            return ok("Redeemed! Your coupon code is " + c.s("code"), "coin", String.valueOf(me.i("_coins")), "data", c.pub());
        });
        s.on("account/getAllofferList", r -> {
            Rec me = r.me();
            List<Rec> out = new ArrayList<>();
            for (Rec c : db.coupons) if (c.s("_user").equals(me.s("id"))) out.add(0, c.pub());
            return ok(out.isEmpty() ? "No coupons yet" : "Coupons", "data", Store.page(out, r.page()));
        });
        s.on("account/get_user_referral", r -> {
            Rec me = r.me();
            List<Rec> list = new ArrayList<>();
            int done = 0;
            for (Rec u : db.users.values())
                if (u.s("_referrer").equals(me.s("id"))) {
                    boolean complete = !u.s("_password").isEmpty() || !u.s("_fb_id").isEmpty();
                    if (complete) done++;
                    list.add(new Rec().with("id", u.s("id"), "join_id", u.s("id"), "added_on", u.s("added_on"), "status", complete ? "1" : "0", "name", u.s("name"),
                            "profile_pic", u.s("profile_pic"), "is_verified", u.s("is_verified"), "follower_count", db.count(u.s("id"), true)));
                }
            Rec data = new Rec().with("referal_code", me.s("referal_code"), "follower_count", done, "pending", String.valueOf(list.size() - done),
                    "complete", String.valueOf(done), "total", list.size(), "List", Store.page(list, r.page()));
            return ok("Referrals", "data", data);
        });
        s.on("account/get_refer_offer", r -> {
            Rec me = r.me();
            List<Rec> out = new ArrayList<>();
            for (Rec o : db.referOffers)
                out.add(o.pub().with("offer_id", o.s("id"), "product_pic", o.s("image"), "is_redeem", redeemed(db, me, "refer" + o.s("id")) ? 1 : 0));
            return ok("Offers", "offers", out, "data", out);
        });
        s.on("account/redeemOfferRefer", r -> {
            Rec me = r.me(), o = find(db.referOffers, r.s("offer_id"));
            int done = 0;
            for (Rec u : db.users.values()) if (u.s("_referrer").equals(me.s("id")) && (!u.s("_password").isEmpty() || !u.s("_fb_id").isEmpty())) done++;
            if (redeemed(db, me, "refer" + o.s("id"))) throw fail("You have already redeemed this offer");
            if (done < o.i("refer")) throw fail("Refer " + (o.i("refer") - done) + " more friend(s) to redeem this offer");
            Rec c = coupon(db, me, o, "refer");
            return ok("Redeemed! Your coupon code is " + c.s("code"), "data", c.pub());
        });
    }

    static boolean signed(String key, String data, String sig) {
        if (key.isEmpty() || sig.isEmpty()) return false;
        try {
            Signature v = Signature.getInstance("SHA1withRSA");
            v.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(key))));
            v.update(data.getBytes("UTF-8"));
            return v.verify(Base64.getDecoder().decode(sig));
        } catch (Exception e) {
            return false;
        }
    }

    static Rec find(List<Rec> offers, String id) {
        for (Rec o : offers) if (o.s("id").equals(id)) return o;
        throw fail("Offer not found");
    }

    static boolean redeemed(Store db, Rec me, String offer) {
        for (Rec c : db.coupons) if (c.s("_user").equals(me.s("id")) && c.s("_offer").equals(offer)) return true;
        return false;
    }

    static Rec coupon(Store db, Rec me, Rec o, String kind) {
        String code = Long.toString(Math.abs(db.random.nextLong()), 36).toUpperCase();
        code = code.substring(0, Math.min(8, code.length()));
        Rec c = new Rec().with("id", db.nextId(), "code", code, "image", o.s("image"), "description", o.s("description"), "status", "active",
                "expiry_date", Store.fmt(System.currentTimeMillis() + 30L * 24 * 3600 * 1000, "yyyy-MM-dd"), "url", o.s("link"), "link", o.s("link"),
                "_user", me.s("id"), "_offer", kind + o.s("id"));
        db.coupons.add(c);
        return c;
    }
}
