/*
 * On a tap, asks the owning RedeemAdapter to redeem the product, by its product id, at the
 * position stored when the listener was built.
 */
package app.ui.adapter;

import android.view.View;

public class ProfileClickListener2 implements View.OnClickListener {
    public final RedeemAdapter owner;
    public final int position;

    public ProfileClickListener2(RedeemAdapter redeemAdapter, int listPosition) {

        owner=redeemAdapter;

        position=listPosition;
    }

    public void onClick(View v) {
        owner.redeem(owner.products.get(position).getProductId());
    }
}
