/*
 * Opens the in-app web view on the link of the reward item at the captured position, with
 * "Product" as the site name.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.dalvavex.Activity.WebViewScreen.WebViewActivityInternal;

public class ProductWebClickListener implements View.OnClickListener {

    public final RedeemAdapter adapter;
    public final int position;

    public ProductWebClickListener(RedeemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, WebViewActivityInternal.class);
        // The products list is read at click time, so it must still hold an item at this position.
        intent.putExtra("url", adapter.products.get(position).getLink());
        intent.putExtra("sitename", "Product");
        adapter.context.startActivity(intent);
    }
}
