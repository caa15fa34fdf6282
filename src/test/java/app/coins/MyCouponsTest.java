/*
 * Robolectric tests for the coupons screen, run against the test backend: they earn coins and
 * redeem offers through the API, then open the screen and check its rows. The first test reaches
 * the screen from Home's navigation menu and follows a coupon to its web page. The second holds
 * back the second page of coupons while the user leaves, then checks that the page still lands in
 * the list.
 */
package app.coins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import com.dalvavex.Activity.HomeScreen.HomeActivity;
import com.dalvavex.Activity.MyCoupons.MyCouponsActivity;
import com.dalvavex.Activity.WebViewScreen.WebViewActivityInternal;
import com.dalvavex.R;

import app.testing.Accounts;
import app.api.profile.UserProfile;
import app.testing.Backend;

@RunWith(RobolectricTestRunner.class)
public class MyCouponsTest {
    @Test
    public void listsTheRedeemedCouponsAndOpensOne() {
        UserProfile me = Member.signUp("coupons@example.com", "");
        // Coins are added first so that the redemption that follows has a balance to spend.
        Accounts.call(Member.api().addUserCoin(me.getId(), me.getAuthToken(), "50"));
        Accounts.call(Member.api().redeemOfferCoin(me.getId(), me.getAuthToken(), "1"));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Selecting the menu item only starts MyCouponsActivity; the test builds that screen
        // itself from the intent Home started.
        home.onNavigationItemSelected(new RoboMenuItem(R.id.nav_coupon));
        Intent next = Views.started(home, MyCouponsActivity.class);
        MyCouponsActivity coupons = Robolectric.buildActivity(MyCouponsActivity.class, next).setup().get();
        // Waits for the list to load; exactly one coupon row must appear for the one redemption.
        assertTrue(Backend.until(() -> Views.all(coupons.recyclerView, R.id.tv_coupon_code).size() == 1));
        assertEquals("Team jersey discount coupon", Views.text(coupons.recyclerView, R.id.tv_product_dis, 0));
        // Only the code's shape is checked: "Code: " followed by upper-case letters or digits.
        assertTrue(Views.text(coupons.recyclerView, R.id.tv_coupon_code, 0).matches("Code: [0-9A-Z]+"));

        // Tapping the first row's use button must start the in-app web view with the product's
        // url.
        Views.all(coupons.recyclerView, R.id.ll_use).get(0).performClick();
        Intent link = Views.started(coupons, WebViewActivityInternal.class);
        assertEquals("https://shop.example/jersey", link.getStringExtra("url"));
    }

    @Test
    public void aCouponPageStillOnItsWayWhenTheUserOpensACouponIsListedOnReturn() {
        server.BackendServer backend = Backend.start();
        UserProfile me = Member.signUp("coupons.paged@example.com", "");
        Accounts.call(Member.api().addUserCoin(me.getId(), me.getAuthToken(), "22"));
        // 22 coins buy exactly 11 redemptions at 2 coins each, which is one more than the first
        // page holds.
        for (int i = 0; i < 11; i++) Accounts.call(Member.api().redeemOfferCoin(me.getId(), me.getAuthToken(), "3")); // 2 coins each
        org.robolectric.android.controller.ActivityController<MyCouponsActivity> screen = Robolectric.buildActivity(MyCouponsActivity.class).setup();
        MyCouponsActivity coupons = screen.get();
        // The first page shows 10 coupons, so the eleventh needs a load-more.
        assertTrue(Backend.until(() -> coupons.coupons.size() == 10));
        server.QuizClock.heldWhile(backend, "account/getAllofferList", () -> {
            // Scrolling far past the end triggers the load-more while its answer is being held.
            coupons.recyclerView.scrollBy(0, 100000);
            Views.all(coupons.recyclerView, R.id.ll_use).get(0).performClick();
            screen.pause().stop(); // left for the coupon's page while the next page is on its way
        });
        // The held page arrives while the screen is stopped, and the activity's list must still
        // take it in.
        assertTrue(Backend.until(() -> coupons.coupons.size() == 11));
        screen.restart().start().resume();
        // Once the screen is shown again, the recycler must have rows for all 11 coupons, not only
        // the first page.
        assertEquals(11, Views.all(coupons.recyclerView, R.id.tv_coupon_code).size());
    }
}
