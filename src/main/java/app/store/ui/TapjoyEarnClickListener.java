/*
 * On click, registers a listener that logs each earned currency amount with its name, calls into
 * the v0.b_3 instance for the options screen, then opens the offer wall.
 */
package app.store.ui;

import android.util.Log;
import android.view.View;

import com.dalvavex.Activity.PurchaseCoinsScreen.PurchaseCoinOptionsScreen;

import f.f.a.e.h.f.nj;
import f.i.k0.v0;
import f.i.k0.w0;
import app.points.l_2;

public class TapjoyEarnClickListener implements View.OnClickListener {
    public final PurchaseCoinOptionsScreen screen;

    public TapjoyEarnClickListener(PurchaseCoinOptionsScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {

        nj.a(new l_2() {
            @Override
            public void a(String currencyName, int count) {
                Log.i("Tapjoy", "You've just earned " + count + " " + currencyName);
            }
        });

        w0 tapjoy = (w0) v0.b_3;
        // tapjoy.e.a runs with the screen only when e is non-null and b("getCurrencyBalance")
        // returns true. The offer wall below opens either way.
        if (tapjoy.e != null && tapjoy.b("getCurrencyBalance")) {
            tapjoy.e.a(this.screen);
        }
        PurchaseCoinOptionsScreen.launchOfferWall(screen);
    }
}
