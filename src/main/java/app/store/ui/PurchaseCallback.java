/*
 * Handles the outcome of a purchase-status request for the in-app purchase screen, closing the
 * given progress dialog in both outcomes. On a response it dismisses first, then shows the server
 * message as a short toast only when response.a.n is 200. Any exception is printed rather than
 * thrown. On failure it prints the throwable and dismisses.
 */
package app.store.ui;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.dalvavex.Activity.PurchaseCoinsScreen.InAppPurchaseScreen;

import app.status.StatusResponse;
import n.d_2;
import n.f_2;
import n.x;

public class PurchaseCallback implements f_2<StatusResponse> {
    public final InAppPurchaseScreen screen;
    public final ProgressDialog dialog;

    public PurchaseCallback(InAppPurchaseScreen screen, ProgressDialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public void a(d_2<StatusResponse> call, x<StatusResponse> response) {
        try {
            dialog.dismiss();
            if (response.a.n == 200) {
                String message = response.b.getMessage();
                Toast.makeText(screen.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void a(d_2<StatusResponse> call, Throwable t) {
        t.printStackTrace();
        dialog.dismiss();
    }
}
