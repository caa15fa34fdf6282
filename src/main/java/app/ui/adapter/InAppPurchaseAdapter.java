/*
 * RecyclerView adapter that lists in-app products held as j_2 items. Each row shows a name taken
 * from the "title" string up to its first "(" and the "price" string, both read through
 * b.optString. The buy button's listener is set once per holder and reports the clicked row to the
 * ItemClickListener passed in.
 */
package app.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvavex.R;

import java.util.List;

import app.store.ui.ItemClickListener;
import f.a.a.a.j_2;

public class InAppPurchaseAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference, so getItemCount and onBindViewHolder see the list as it is at call time.
     */
    private List<j_2> products;
    private final Context context;
    private final ItemClickListener billingHelper;
    private String logTag = "inapp purchaseadapter";

    public InAppPurchaseAdapter(Context context, List<j_2> products, ItemClickListener helper) {
        billingHelper = helper;
        this.products = products;
        this.context = context;

    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only PurchaseViewHolder.
        PurchaseViewHolder h = (PurchaseViewHolder) holder;
        String title = products.get(position).b.optString("title");
        // Requires a "(" in the title. "Gold Pack (Store)" becomes "Gold Pack " with its trailing
        // space, while a title without "(" makes indexOf return -1 and substring throw
        // StringIndexOutOfBoundsException.
        String productName = title.substring(0, title.indexOf("("));
        h.productNameText.setText(productName);
        h.priceText.setText(products.get(position).b.optString("price"));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return new PurchaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_inapp_purchase, parent, false));

    }

    class PurchaseViewHolder extends RecyclerView.ViewHolder {

        final TextView productNameText, priceText;
        final RelativeLayout buyButton;
        final View itemView;

        PurchaseViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            productNameText = (TextView) itemView.findViewById(R.id.txt_inapp_productName);
            priceText = (TextView) itemView.findViewById(R.id.txt_inapp_price);
            buyButton = (RelativeLayout) itemView.findViewById(R.id.btn_inapp_buy);
            // Set once per holder, so the click reads getAdapterPosition() at click time rather
            // than a bind-time position; that call returns RecyclerView.NO_POSITION (-1) while the
            // row has no current position.
            buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View buttonView) {
                    Log.d(logTag, new StringBuilder("adapter position").append(PurchaseViewHolder.this.getAdapterPosition()).toString());
                    billingHelper.onItemClick(PurchaseViewHolder.this.itemView, PurchaseViewHolder.this.getAdapterPosition());
                }
            });
        }
    }

}
