/*
 * Starts the in-app web view screen for the coupon at the bound position, passing its URL and the
 * fixed site name "Product". Its extras match those that CouponLinkClickListener sends.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.dalvavex.Activity.WebViewScreen.WebViewActivityInternal;

public class CouponSiteClickListener implements View.OnClickListener {
    public final CouponAdapter adapter;
    public final int position;

    public CouponSiteClickListener(CouponAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, WebViewActivityInternal.class);
        // The list is read only when clicked, so the stored position must still be valid in
        // adapter.coupons.
        intent.putExtra("url", adapter.coupons.get(position).getUrl());
        intent.putExtra("sitename", "Product");
        adapter.context.startActivity(intent);
    }
}
