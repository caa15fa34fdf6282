/*
 * Receives SKU detail results for the in-app purchase screen.
 */
package app.store.ui;

import android.util.Log;

import com.dalvavex.Activity.PurchaseCoinsScreen.InAppPurchaseScreen;

import app.ui.adapter.InAppPurchaseAdapter;
import f.a.a.a.e_2;
import f.a.a.a.j_2;
import f.a.a.a.k_2;

import java.util.List;

public class SkuDetailsListener implements k_2 {
    public final InAppPurchaseScreen screen;

    public SkuDetailsListener(InAppPurchaseScreen screen) {
        this.screen = screen;
    }

    @Override
    public void a(e_2 billingResult, List<j_2> skuDetailsList) {
        // Process the result.
        Log.d(screen.skuType, new StringBuilder("queryProducts ").append(billingResult.b_3).append(billingResult.a).toString());
        // A null list, which BillingSetupListener passes on early errors, leaves the screen
        // unchanged apart from the debug log. Otherwise the list is stored on the screen, wrapped
        // in an InAppPurchaseAdapter and set on productRecycler.
        if (skuDetailsList != null) {

            screen.products = (skuDetailsList);
            screen.tapjoyHandler = new InAppPurchaseAdapter(screen, skuDetailsList, screen);

            screen.productRecycler.setAdapter(screen.tapjoyHandler);
        }
    }
}
