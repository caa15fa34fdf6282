/*
 * Checks both ways into the offerwall from Fan Games. One goes through the options screen; the
 * other goes from the options screen to the purchase screen and its get-more-coins layout. Each
 * way must report the same placement. On the purchase way, the wait dialog must be closed after
 * the request brings no content. The coin balance shown afterwards must still be 0.
 */
package app.coins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProgressDialog;

import com.dalvavex.Activity.GameScreen.GameActivity;
import com.dalvavex.Activity.PurchaseCoinsScreen.InAppPurchaseScreen;
import com.dalvavex.Activity.PurchaseCoinsScreen.PurchaseCoinOptionsScreen;
import com.dalvavex.R;

import app.testing.Backend;

@RunWith(RobolectricTestRunner.class)
public class OfferwallTest {
    @Test
    public void theOfferwallHasNoContentSoNothingIsEarned() {
        Member.signUp("earner@example.com", "");
        GameActivity game = RedeemCoinsTest.game();

        // Fan Games "Get more coins" text -> the options screen -> earn with the offerwall.
        game.getMoreCoinsText.performClick();
        // The options screen is built from the intent that Fan Games actually started, found by
        // Views.started.
        Intent next = Views.started(game, PurchaseCoinOptionsScreen.class);
        PurchaseCoinOptionsScreen options = Robolectric.buildActivity(PurchaseCoinOptionsScreen.class, next).setup().get();
        options.tapjoyButton.performClick();
        Backend.until(() -> true);
        assertEquals("OfferWallSportsAndroid", options.offerWallPlacement.a());

        // ... or buy: the options screen opens the purchase screen, whose "get more coins" opens the offerwall too.
        options.inAppPurchaseButton.performClick();
        // The purchase screen is built the same way, from the intent the options screen started
        // after its purchase button was tapped.
        InAppPurchaseScreen buy = Robolectric.buildActivity(InAppPurchaseScreen.class, Views.started(options, InAppPurchaseScreen.class)).setup().get();
        buy.getMoreCoinLayout.performClick();
        Backend.until(() -> true);
        assertEquals("OfferWallSportsAndroid", buy.offerWallPlacement.a());
        // The most recent dialog is taken to be the purchase screen's wait dialog. Its message
        // confirms that before its closed state is asserted.
        ProgressDialog wait = (ProgressDialog) ShadowProgressDialog.getLatestDialog();
        assertEquals("Please wait...", shadowOf(wait).getMessage());
        assertFalse(wait.isShowing()); // no content arrives, and the failed request closes it

        // A new Fan Games screen is built so the 0 comes from a fresh balance request rather than
        // from the text already on screen.
        assertEquals("0", RedeemCoinsTest.game().coinCount.getText().toString());
    }
}
