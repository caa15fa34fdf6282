/*
 * Reacts to billing setup completion for the in-app purchase screen by querying details for three
 * fixed coin-pack SKUs. Only when the setup result code is 0 does it take the screen's billing
 * client and build a SkuDetailsListener for the screen. It then either calls that listener at once
 * with a null list or submits the query with a 30000 ms timeout. The listener then fills the
 * screen's product list. Any other result code does nothing beyond building a log string.
 */
package app.store.ui;

import android.text.TextUtils;
import android.util.Log;

import com.dalvavex.Activity.PurchaseCoinsScreen.InAppPurchaseScreen;

import f.a.a.a.a0;
import f.a.a.a.c_2;
import f.a.a.a.e_2;
import f.a.a.a.p;
import f.a.a.a.r;
import f.a.a.a.y;

import java.util.ArrayList;
import java.util.List;

public class BillingSetupListener implements c_2 {
    public final InAppPurchaseScreen screen;

    public BillingSetupListener(InAppPurchaseScreen screen) {
        this.screen = screen;
    }

    @Override
    public void a(e_2 billingResult) {
        String skuType = screen.skuType;
        new StringBuilder("onBillingSetupFinished").append(billingResult.a).toString();

        // The BillingClient is ready. You can query purchases here.
        if (billingResult.a == 0) {
            String skuType2 = screen.skuType;
            new StringBuilder("onBillingSetupFinished : BillingClient is ready. ").append(billingResult.a).toString();
            InAppPurchaseScreen purchaseScreen = screen;
            Log.d(purchaseScreen.skuType, "queryProducts");
            // SKUs of the coin packs
            List<String> skuList = new ArrayList<>();
            skuList.add("sku_coins_1");
            skuList.add("sku_coins_2");
            skuList.add("sku_coins_3");
            // The query uses a copy of the list, so the three literals above are the only SKUs
            // sent.
            List<String> skus = new ArrayList<>(skuList);
            f.a.a.a.a billingClient = purchaseScreen.billingClient;
            SkuDetailsListener detailsListener = new SkuDetailsListener(purchaseScreen);
            f.a.a.a.b client = (f.a.a.a.b) billingClient;
            // When client.a() is false, the listener gets p.i and a null list straight away, which
            // SkuDetailsListener treats as no products.
            if (!client.a()) {
                detailsListener.a(p.i, null);
            } else if (!TextUtils.isEmpty("inapp")) {
                // Each SKU is wrapped in an r. An empty SKU throws IllegalArgumentException before
                // any query is submitted.
                List<r> skuParams = new ArrayList<>();
                for (String sku : skus) {
                    if (TextUtils.isEmpty(sku)) {
                        throw new IllegalArgumentException("SKU must be set.");
                    }
                    skuParams.add(new r(sku));
                }
                // The 30000L argument is the timeout in milliseconds. A null return sends
                // client.c() and a null list to the listener directly, so the screen still
                // receives a result.
                if (client.a(new y(client, "inapp", skuParams, detailsListener), 30000L, new a0(detailsListener), client.b()) == null) {
                    detailsListener.a(client.c(), null);
                }
            } else {
                f.f.a.e.h.j.b.b("BillingClient", "Please fix the input params. SKU type can't be empty.");
                detailsListener.a(p.e, null);
            }
        }
    }
}
