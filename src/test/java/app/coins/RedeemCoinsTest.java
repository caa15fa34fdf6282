/*
 * Exercises coin redemption against the test backend. API credits or quiz coins give a balance,
 * which Fan Games shows. The redeem list offers three rewards, each refused or redeemed by its
 * cost. game() and toastAfter are shared helpers, and OfferwallTest reuses game(). Every balance
 * check builds a new Fan Games screen, so the figure is re-read from the server. The last test
 * holds back the reward answer to cover a screen that is stopped before its list arrives.
 */
package app.coins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.dalvavex.Activity.GameScreen.GameActivity;
import com.dalvavex.Activity.RedeemCoins.RedeemCoinsActivity;
import com.dalvavex.Activity.WebViewScreen.WebViewActivityInternal;
import com.dalvavex.R;

import app.testing.Accounts;
import app.api.profile.UserProfile;
import app.testing.Fans;
import app.testing.Backend;

@RunWith(RobolectricTestRunner.class)
public class RedeemCoinsTest {
    /**
     * Builds and sets up Fan Games, then waits until the coin count text is non-empty, which marks
     * the balance answer as shown. Callers read the number straight after.
     */
    static GameActivity game() {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertTrue(Backend.until(() -> game.coinCount.getText().length() > 0));
        return game;
    }

    /**
     * Clears recorded toasts first, so the wait only ends on a toast raised by this tap and not on
     * one left from an earlier step. Returns that toast's text.
     */
    static String toastAfter(View tap) {
        ShadowToast.reset();
        tap.performClick();
        assertTrue(Backend.until(() -> ShadowToast.getTextOfLatestToast() != null));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void redeemsAnOfferWhenTheBalanceAllows() {
        UserProfile me = Member.signUp("redeem@example.com", "");
        Accounts.call(Member.api().addUserCoin(me.getId(), me.getAuthToken(), "60")); // an offerwall credit
        GameActivity game = game();
        assertEquals("60", game.coinCount.getText().toString());
        game.findViewById(R.id.redeemcoinlay).performClick();
        Intent next = Views.started(game, RedeemCoinsActivity.class);
        RedeemCoinsActivity redeem = Robolectric.buildActivity(RedeemCoinsActivity.class, next).setup().visible().get();
        assertTrue(Backend.until(() -> Views.all(redeem.coinList, R.id.tv_product_dis).size() == 3));

        // Filter "high to low": the ticket voucher (200 coins) comes first and is refused.
        // (as the spinner reports a pick once; Robolectric's setSelection reports it twice)
        redeem.filterSpinner.getOnItemSelectedListener().onItemSelected(redeem.filterSpinner, null, 1, 1);
        // After the filter pick the list reloads, so the wait is on the first row's cost becoming
        // 200, not on the row count, which stays 3.
        assertTrue(Backend.until(() -> Views.text(redeem.coinList, R.id.tv_coin_count, 0).equals("200")));
        assertEquals("Match ticket voucher", Views.text(redeem.coinList, R.id.tv_product_dis, 0));
        // The balance of 60 is below the 200 this row costs, so it is refused, and the message
        // names the required amount.
        assertTrue(toastAfter(Views.all(redeem.coinList, R.id.ll_redeem).get(0)).startsWith("You need 200 coins"));

        // The jersey coupon (50 coins) is redeemed; its product page opens in the in-app web view.
        assertTrue(toastAfter(Views.all(redeem.coinList, R.id.ll_redeem).get(1)).startsWith("Redeemed!"));
        Views.all(redeem.coinList, R.id.ll_see_product).get(1).performClick();
        Intent page = Views.started(redeem, WebViewActivityInternal.class);
        assertEquals("https://shop.example/jersey", page.getStringExtra("url"));
        // 60 coins minus the 50-coin jersey coupon leaves 10, read from a new Fan Games screen.
        assertEquals("10", game().coinCount.getText().toString());
    }

    @Test
    public void theCoinsOfTheSeedQuizRedeemTheCheapestReward() {
        UserProfile me = Member.signUp("quizcoins@example.com", "");
        // Cricket Basics (free), submitted as the quiz screen sends it with every answer right: 3 coins.
        String quiz = Accounts.call(Member.api().getQuizList("1", "", me.getId(), me.getAuthToken(), "1")).getList().get(0).getQuizId();
        // The score submission is the only credit this member gets, so the balance of 3 checked
        // below comes from it.
        Accounts.call(Member.api().addUserQuizScore(quiz, me.getId(), "0", me.getAuthToken(), Fans.answers(me, quiz, 3)));
        GameActivity game = game();
        assertEquals("3", game.coinCount.getText().toString());
        game.findViewById(R.id.redeemcoinlay).performClick();
        RedeemCoinsActivity redeem = Robolectric.buildActivity(RedeemCoinsActivity.class, Views.started(game, RedeemCoinsActivity.class)).setup().visible().get();
        assertTrue(Backend.until(() -> Views.all(redeem.coinList, R.id.tv_product_dis).size() == 3));
        // With no filter applied, the wallpaper pack is the first row. Redeeming it from 3 coins
        // leaves 1, so it costs 2.
        assertEquals("Fan wallpaper pack", Views.text(redeem.coinList, R.id.tv_product_dis, 0));
        assertTrue(toastAfter(Views.all(redeem.coinList, R.id.ll_redeem).get(0)).startsWith("Redeemed!"));
        assertEquals("1", game().coinCount.getText().toString());
    }

    @Test
    public void rewardsStillLoadingWhenTheUserLeavesAreShownOnReturn() {
        Member.signUp("leaving@example.com", "");
        // The Runnable returned by hold is run later to let the held get_coin_offer answer
        // through. Until then the screen's first request gets no reply.
        Runnable answer = server.QuizClock.hold(Backend.start(), "account/get_coin_offer");
        ActivityController<RedeemCoinsActivity> screen = Robolectric.buildActivity(RedeemCoinsActivity.class).setup().visible();
        RedeemCoinsActivity redeem = screen.get();
        // The screen is paused and stopped while that request is still open, the case this test
        // covers.
        screen.pause().stop(); // left while the first page is on its way
        answer.run();
        // The answer is first checked in the data list while the screen is stopped. Rows, and a
        // hidden progress bar, are only expected after restart, so the late answer is neither lost
        // nor left spinning.
        assertTrue(Backend.until(() -> redeem.coins.size() == 3));
        screen.restart().start().resume();
        assertTrue(Backend.until(() -> Views.all(redeem.coinList, R.id.tv_product_dis).size() == 3));
        assertEquals(View.GONE, redeem.progressBar.getVisibility());
    }
}
