/*
 * Opens the coupon's URL in the in-app web view screen, titled with the fixed site name "Product".
 * The adapter's context and coupon list are read at click time, using the position captured when
 * the row was bound.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.dalvavex.Activity.WebViewScreen.WebViewActivityInternal;

public class CouponLinkClickListener implements View.OnClickListener {
    public final CouponAdapter adapter;
    public final int position;

    public CouponLinkClickListener(CouponAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, WebViewActivityInternal.class);
        // If the list has shrunk since binding, get throws IndexOutOfBoundsException for the
        // stored position.
        intent.putExtra("url", adapter.coupons.get(position).getUrl());
        intent.putExtra("sitename", "Product");
        adapter.context.startActivity(intent);
    }
}
