/*
 * Robolectric tests of buying coins from the game screen. A key pair made once does the signing,
 * purchases are signed with it and handed to the billing client, and the test waits for the
 * server's verdict before reading the dialog shown. One test credits a correctly signed purchase;
 * the other checks that a mismatched signature and a reused order add nothing.
 */
package app.coins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Field;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProgressDialog;

import com.dalvavex.Activity.GameScreen.GameActivity;
import com.dalvavex.Activity.PurchaseCoinsScreen.InAppPurchaseScreen;
import com.dalvavex.R;

import app.api.ApiClient;
import app.testing.Backend;
import n.y;
import okhttp3.OkHttpClient;
import f.a.a.a.b;
import f.a.a.a.h_2;

@RunWith(RobolectricTestRunner.class)
public class BuyCoinsTest {
    /** Stands for Google Play's signing key: the server is told the public half (server.play_key). */
    static KeyPair play;

    @BeforeClass
    public static void playKey() throws Exception {
        // Uses the default RSA key size; one pair serves every test in the class and exists before
        // any of them runs.
        play = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        // The public half goes out X.509-encoded and base64 text, through a system property.
        System.setProperty("server.play_key", Base64.getEncoder().encodeToString(play.getPublic().getEncoded()));
    }

    /** A purchase as Play would sign it (signature over json), or with the given signature of other data. */
    static h_2 purchase(String json, String signedJson) throws Exception {
        // SHA1withRSA over the UTF-8 bytes; passing different json and signedJson gives a purchase
        // whose signature does not match it.
        Signature s = Signature.getInstance("SHA1withRSA");
        s.initSign(play.getPrivate());
        s.update(signedJson.getBytes("UTF-8"));
        return new h_2(json, Base64.getEncoder().encodeToString(s.sign()));
    }

    static InAppPurchaseScreen buyScreen(GameActivity game) {
        game.findViewById(R.id.getmorecoinlay).performClick();
        ShadowActivity.IntentForResult next = shadowOf(game).getNextStartedActivityForResult();
        // Request code 1 ties the buy screen's result to the game screen's handler.
        assertEquals(1, next.requestCode);
        InAppPurchaseScreen buy = Robolectric.buildActivity(InAppPurchaseScreen.class, next.intent).setup().get();
        Backend.until(() -> true);
        return buy;
    }

    /** Hands the purchase to the billing stand-in; returns the dialog shown once the server has answered. */
    static AlertDialog verify(InAppPurchaseScreen buy, h_2 purchase) throws Exception {
        // Reset, so the latest dialog read below comes from this purchase and not an earlier one.
        ShadowAlertDialog.reset();
        ((b) buy.billingClient).testPurchasesUpdated(Collections.singletonList(purchase));
        assertTrue(Backend.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null)); // "Verifying", or already the answer
        // Reads the callFactory field from the object ApiClient.getRetrofit() returns by
        // reflection, to reach the OkHttpClient that carries the requests.
        Field client = y.class.getDeclaredField("callFactory");
        client.setAccessible(true);
        OkHttpClient http = (OkHttpClient) client.get(ApiClient.getRetrofit());
        // Waits until no call is in flight, so the server's answer has been handled before the
        // dialog is read.
        assertTrue(Backend.until(() -> http.dispatcher().runningCallsCount() == 0));
        // Lets the callback posted from the answer replace the progress dialog.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        // A progress dialog still being latest means no verdict dialog came, which is returned as
        // null.
        return shown instanceof ProgressDialog ? null : shown;
    }

    /**
     * Formatted with the order id suffix, the product id and the token suffix, in that order.
     */
    static final String PACK = "{\"orderId\":\"GPA.%s\",\"productId\":\"%s\",\"purchaseToken\":\"tok%s\",\"purchaseState\":0}";

    /**
     * A correctly signed sku_coins_1 purchase must credit 100 coins, and the game screen must show
     * them after the result comes back.
     */
    @Test
    public void billingAnswersUnpaidAndOnlyAVerifiedPurchaseIsCredited() throws Exception {
        Member.signUp("buyer@example.com", "");
        GameActivity game = RedeemCoinsTest.game();
        InAppPurchaseScreen buy = buyScreen(game);
        assertEquals(0, buy.productRecycler.getChildCount()); // billing unavailable: no coin packs offered

        String json = String.format(PACK, "1", "sku_coins_1", "1");
        AlertDialog done = verify(buy, purchase(json, json));
        assertEquals("100 coins have been added to your account.", shadowOf(done).getMessage().toString());
        buy.findViewById(R.id.ll_finish_activity).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(buy).getResultCode());
        // Delivers the buy screen's result to the game screen as onActivityResult would, so it
        // refreshes the count.
        shadowOf(game).receiveResult(buy.getIntent(), shadowOf(buy).getResultCode(), null);
        assertTrue(Backend.until(() -> game.coinCount.getText().toString().equals("100")));
    }

    /**
     * Both refusals must leave the account with only the 100 coins of the one valid purchase.
     */
    @Test
    public void aTamperedOrRepeatedPurchaseIsRefused() throws Exception {
        Member.signUp("cheat@example.com", "");
        GameActivity game = RedeemCoinsTest.game();
        InAppPurchaseScreen buy = buyScreen(game);
        // small and big share order 2 but differ in product and token.
        String small = String.format(PACK, "2", "sku_coins_1", "2"), big = String.format(PACK, "2", "sku_coins_3", "3");
        // big carries a signature over small's text, so it must not verify, and the verifying
        // dialog stays.
        assertNull(verify(buy, purchase(big, small))); // the signature is of another purchase
        assertEquals("Verifying your purchase. Please wait...", shadowOf((ProgressDialog) ShadowProgressDialog.getLatestDialog()).getMessage());
        verify(buy, purchase(small, small));
        // The same order id with a new token and a correct signature must still be refused, so the
        // count stays 100.
        assertNull(verify(buy, purchase(small.replace("tok2", "tok4"), small.replace("tok2", "tok4")))); // same order again
        assertEquals("100", RedeemCoinsTest.game().coinCount.getText().toString());
    }
}
