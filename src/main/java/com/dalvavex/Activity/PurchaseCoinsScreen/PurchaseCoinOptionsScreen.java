/*
 * Wires two buttons to OpenPurchaseScreenListener and TapjoyEarnClickListener, each given this
 * screen, and offers showOfferWall through the static launchOfferWall. showOfferWall applies
 * settings and requests the "OfferWallSportsAndroid" placement. An inline listener logs each
 * placement event and shows the content as soon as it is ready. Balance results here are only
 * logged, so unlike InAppPurchaseScreen nothing is sent to the server.
 */
package com.dalvavex.Activity.PurchaseCoinsScreen;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.dalvavex.R;

import d.b.k.m_2;

import app.store.ui.OpenPurchaseScreenListener;
import app.store.ui.TapjoyEarnClickListener;
import app.points.h0;
import f.i.k0.n1;
import f.i.k0.v0;
import app.points.o;
import app.points.p;
import app.points.q;
import app.points.s;
import app.points.t;

public class PurchaseCoinOptionsScreen extends m_2 implements s, o {

    public TextView tapjoyButton, inAppPurchaseButton;
    public p offerWallPlacement;

    /**
     * Lets listener classes that hold this screen start the offerwall.
     */
    public static void launchOfferWall(PurchaseCoinOptionsScreen screen) {
        screen.showOfferWall();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_coin_options_screen);

        tapjoyButton = (TextView) findViewById(R.id.txtPurchaseTapjoy);
        inAppPurchaseButton = (TextView) findViewById(R.id.txtInAppPurchase);

        inAppPurchaseButton.setOnClickListener(new OpenPurchaseScreenListener(this));
        tapjoyButton.setOnClickListener(new TapjoyEarnClickListener(this));

    }

    /**
     * Unlike InAppPurchaseScreen, no user id is set and no wait dialog is shown before the
     * request.
     */
    public final void showOfferWall() {

        v0.b_3.a(this);
        t mTapjoySettings = v0.b_3.b();
        mTapjoySettings.b(true);
        n1.g.a("0");
        n1.g.b(true);
        mTapjoySettings.a("1YYY");

        q tapjoyOfferwallListener = new q() {
            @Override
            public void a(p tjPlacement, f.i.m_2 tjError) {
                // Errors are only logged with tjError.a; nothing is shown to the user.
                Log.d("tapjoy", "Offerwall error: " + tjError.a);
            }

            @Override
            public void a(p placement, f.i.c_2 request, String eventLabel) {
            }

            @Override
            public void a(p placement, f.i.c_2 request, String currencyName, int balance) {

            }

            @Override
            public void b(p tjPlacement) {
                h0.a(4, "TapjoyLog",
                        "onContentReady for placement " + tjPlacement.a());
                Log.d("tapjoy", "Offerwall request success");

                // The content is shown straight away through c() as soon as it is reported ready.
                tjPlacement.c();
            }

            @Override
            public void c(p tjPlacement) {
                Log.d("tapjoy", "onRequestSuccess for placement " + tjPlacement.a());

                // The "No Offerwall content available" log depends on tjPlacement.a.q being false.
                tjPlacement.a.g.a(1);
                if (!tjPlacement.a.q) {
                    Log.d("tapjoy", "No Offerwall content available");
                }
            }

            @Override
            public void d(p tjPlacement) {
                h0.a(4, "TapjoyLog",
                        "onContentDismiss for placement " + tjPlacement.a());
            }

            @Override
            public void a(p tjPlacement) {
                h0.a(4, "TapjoyLog",
                        "onContentShow for placement " + tjPlacement.a());
            }
        };

        final String placementName = "OfferWallSportsAndroid";
        offerWallPlacement = v0.b_3.a(placementName, tapjoyOfferwallListener);
        offerWallPlacement.a(this);
        offerWallPlacement.b();

    }

    //    For tapjoy.
    @Override
    public void s(String error) {
        Log.d("TapjoyLog", "getCurrencyBalance error: " + error);
    }


    //    For tapjoy.
    @Override
    public void b(String currencyName, int balance) {
        // Only logs the name and balance; no coins are posted to the server here.
        Log.i("TapjoyLog", "currencyName: " + currencyName);
        Log.i("TapjoyLog", "balance: " + balance);

        Log.i("TapjoyLog", "\n" + currencyName + ": " + balance);
        Log.i("TapjoyLog", currencyName + ": " + balance);
    }
}
