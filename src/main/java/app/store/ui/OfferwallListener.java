/*
 * Handles placement events for the purchase screen's offerwall, tying the life of a progress
 * dialog to the placement's load. The dialog is dismissed either when content is ready, after
 * which placement.c() is called, or when an error arrives. Show and dismiss events only log
 * through h0.a with the screen's skuType as tag. The request-success handler calls
 * placement.a.g.a(1).
 */
package app.store.ui;

import android.app.ProgressDialog;

import com.dalvavex.Activity.PurchaseCoinsScreen.InAppPurchaseScreen;

import app.points.c_2;
import app.points.h0;
import app.points.m_2;
import app.points.p;
import app.points.q;

public class OfferwallListener implements q {
    public final InAppPurchaseScreen screen;
    public final ProgressDialog dialog;

    public OfferwallListener(InAppPurchaseScreen screen, ProgressDialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public void a(p placement, m_2 pointsError) {
        // An error dismisses the dialog, as the content-ready callback does.
        new StringBuilder("Offerwall error: ").append(pointsError.a).toString();
        // Without this, a failed load would leave the progress dialog on screen, since no other
        // handler here closes it on error.
        dialog.dismiss();
    }

    @Override
    public void a(p placement, c_2 request, String s1) {
    }

    @Override
    public void c(p placement) {
        new StringBuilder("onRequestSuccess for placement ").append(placement.a()).toString();
        placement.a.g.a(1);

        boolean br = placement.a.q;
    }


    @Override
    public void a(p placement, c_2 request, String reward, int amount) {
    }

    @Override
    public void b(p placement) {
        h0.a(4, screen.skuType, new StringBuilder("onContentReady for placement ").append(placement.a()).toString());
        // Apart from the error handler, this is the only handler that closes the dialog; c, d and
        // the single-argument a leave it open.
        dialog.dismiss();
        placement.c();
    }


    @Override
    public void a(p placement) {
        h0.a(4, screen.skuType, new StringBuilder("onContentShow for placement ").append(placement.a()).toString());
    }

    @Override
    public void d(p placement) {
        h0.a(4, screen.skuType, new StringBuilder("onContentDismiss for placement ").append(placement.a()).toString());
    }
}
