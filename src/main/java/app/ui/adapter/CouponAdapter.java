/*
 * Binds a list of coupon items into RecyclerView rows and fills each row's image, description,
 * expiry text and code. A status of "0" marks a coupon as expired: its use button is hidden and
 * the expiry text reads "expired". Each row gets two click listeners that hold this adapter and
 * the row position. They read the shared context and coupons list only when clicked, so the list
 * must still contain that position then. setItems swaps in a new list and rebinds every row.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import app.model.coupon.CouponItem;

/**
 * Adapter class used to show the coupon list.
 */
public class CouponAdapter extends RecyclerView.Adapter {
    /**
     * Read by the click listeners to build and start their intents.
     */
    public Context context;
    /**
     * Shared with the click listeners, which index into it by the position captured at bind time.
     */
    public List<CouponItem> coupons;

    public CouponAdapter(Context context, List<CouponItem> couponItemList) {
        this.context = context;
        coupons = couponItemList;
        // The application context must be a DalvaVex instance, or this cast throws
        // ClassCastException.
        DalvaVex application = (DalvaVex) context.getApplicationContext();
    }

    /**
     * Only the reference is replaced and nothing is copied, so later changes to the passed list
     * appear on the next bind. Any exception is swallowed.
     */
    public void setItems(List<CouponItem> couponItemList) {
        try {
            coupons = couponItemList;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public int getItemCount() {
        // The list must never be null, or the item count throws NullPointerException.
        return coupons.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CouponViewHolder viewHolder = (CouponViewHolder) holder;
        // Any exception is printed and stops the bind, and the views not yet set keep what the
        // recycled holder last showed.
        try {
            Glide.with(context)
                    .load(coupons.get(position).getImage())
                    .placeholder(context.getResources().getDrawable(R.drawable.ic_pro_image)).into(viewHolder.productImage);
            viewHolder.description.setText(coupons.get(position).getDescription());
            // The status is compared with "0" ignoring case, and any other value counts as active.
            // Both branches set visibility because holders are recycled.
            if (coupons.get(position).getStatus().equalsIgnoreCase("0")) {
                viewHolder.useLayout.setVisibility(View.GONE);
                viewHolder.expiry.setText("expired");
            } else {
                viewHolder.expiry.setText(coupons.get(position).getExpiryDate());
                viewHolder.useLayout.setVisibility(View.VISIBLE);
            }
            viewHolder.code.setText("Code: " + coupons.get(position).getCode());
            // Both listeners capture the position at bind time rather than reading it when
            // clicked.
            viewHolder.useLayout.setOnClickListener(new CouponLinkClickListener(this, position));
            viewHolder.seeProductLayout.setOnClickListener(new CouponSiteClickListener(this, position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_coupon, viewGroup, false);
        return new CouponViewHolder(view);
    }

    /**
     * ViewHolder class.
     */
    public class CouponViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView productImage;
        public TextView description, expiry, code;
        public LinearLayout useLayout, seeProductLayout;

        public CouponViewHolder(View view) {
            super(view);
            productImage = view.findViewById(R.id.product_profile);
            description = view.findViewById(R.id.tv_product_dis);
            expiry = view.findViewById(R.id.tv_expire);
            code = view.findViewById(R.id.tv_coupon_code);
            seeProductLayout = view.findViewById(R.id.ll_see_product);
            useLayout = view.findViewById(R.id.ll_use);
        }
    }


}
