/*
 * Click handler that opens InAppPurchaseScreen from the coin options screen. It uses that screen
 * both as the Intent's context and as the activity that starts it.
 */
package app.store.ui;

import android.content.Intent;
import android.view.View;

import com.dalvavex.Activity.PurchaseCoinsScreen.InAppPurchaseScreen;
import com.dalvavex.Activity.PurchaseCoinsScreen.PurchaseCoinOptionsScreen;

public class OpenPurchaseScreenListener implements View.OnClickListener {
    public final PurchaseCoinOptionsScreen screen;

    public OpenPurchaseScreenListener(PurchaseCoinOptionsScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        Intent inAppPurchase = new Intent(screen, InAppPurchaseScreen.class);
        screen.startActivity(inAppPurchase);
    }
}
