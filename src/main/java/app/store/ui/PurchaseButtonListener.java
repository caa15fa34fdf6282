/*
 * Click handler that launches the offer wall through the static
 * InAppPurchaseScreen.launchOfferWall, passing the screen it was built with.
 */
package app.store.ui;

import android.view.View;

import com.dalvavex.Activity.PurchaseCoinsScreen.InAppPurchaseScreen;

public class PurchaseButtonListener implements View.OnClickListener {
    public final InAppPurchaseScreen screen;

    public PurchaseButtonListener(InAppPurchaseScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        InAppPurchaseScreen.launchOfferWall(screen);
    }
}
