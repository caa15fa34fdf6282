/*
 * Click handler bound to the in-app purchase screen that calls that screen's closeScreen method.
 */
package app.store.ui;

import android.view.View;

import com.dalvavex.Activity.PurchaseCoinsScreen.InAppPurchaseScreen;

public class ReloadButtonListener implements View.OnClickListener {
    public final InAppPurchaseScreen screen;

    public ReloadButtonListener(InAppPurchaseScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.closeScreen();
    }
}
