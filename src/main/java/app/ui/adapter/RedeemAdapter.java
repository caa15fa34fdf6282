/*
 * Lists reward items that can be bought with coins. Each row shows the product image, description,
 * times redeemed and coin cost. Tapping the redeem area goes to a ProfileClickListener2, and
 * tapping the see-product area opens the item's link in the in-app web view. redeem posts a
 * redemption for a user with the session's sports id and token, and reports the server's message
 * as a toast.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import app.common.util.text.StringUtils;
import app.api.ApiClient;
import app.api.ApiService;
import app.status.StatusResponse;
import app.model.reward.RewardItem;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RedeemAdapter extends RecyclerView.Adapter {

    /**
     * Rows and both click listeners index into this list by position; setProducts swaps it as a
     * whole.
     */
    public List<RewardItem> products;
    public Context context;
    public DalvaVex application;

    public RedeemAdapter(Context context, List<RewardItem> products) {
        this.context         = context;
        this.products        = products;
        // The application context must be a DalvaVex or this cast throws. redeem reads the
        // session user id and token from it.
        this.application     = (DalvaVex) context.getApplicationContext();
    }

    /**
     * Caches the row's views from item_reddem_coin once per inflated layout.
     */
    public class RedeemViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView    profileImage;
        public TextView           productNameText,coinCountText,timesRedeemedText;
        public LinearLayout       redeemLayout,seeProductLayout;


        public RedeemViewHolder(View itemView) {
            super(itemView);

            profileImage        = (CircleImageView) itemView.findViewById(R.id.product_profile);
            productNameText     = (TextView) itemView.findViewById(R.id.tv_product_dis);
            timesRedeemedText   = itemView.findViewById(R.id.tv_no_time_redeem);
            coinCountText       = itemView.findViewById(R.id.tv_coin_count);
            seeProductLayout    = itemView.findViewById(R.id.ll_see_product);
            redeemLayout        = itemView.findViewById(R.id.ll_redeem);


        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        RedeemViewHolder holder = (RedeemViewHolder) viewHolder;

        // Any exception while binding is printed and the remaining steps are skipped, leaving
        // later views as a recycled row last had them.
        try{

            Glide.with(context)
                    .load(products.get(position).getProductPic())
                    .placeholder(context.getResources().getDrawable(R.drawable.ic_pro_image))
                    .into(holder.profileImage);

            holder.productNameText.setText(products.get(position).getDescription());

            // The count appears in bold after a fixed label; for example, 3 redemptions read as
            // the label followed by a bold 3.
            holder.timesRedeemedText.setText(Html.fromHtml("No. of times redeemed  : <b>" + products.get(position).getRedeemCount()+"</b>"));

            holder.coinCountText.setText(products.get(position).getCoin());

            // Listeners are rebuilt on every bind, so each captures the current position rather
            // than one left over from a recycled row.
            ProfileClickListener2 actionClickListener2 = new ProfileClickListener2(RedeemAdapter.this,position);
            holder.redeemLayout.setOnClickListener(actionClickListener2);

            ProductWebClickListener productWebClickListener = new ProductWebClickListener(RedeemAdapter.this,position);
            holder.seeProductLayout.setOnClickListener(productWebClickListener);
            

          }catch (Exception e){
            e.printStackTrace();
          }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = StringUtils
                .inflate(parent, R.layout.item_reddem_coin, parent,
                        false);

        return new RedeemViewHolder(itemView);
    }

    /**
     * Replaces the list reference and redraws all rows; the caller's list is kept, not copied.
     */
    public void setProducts(List<RewardItem> products) {

        try {
            this.products  = products;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public final void redeem(String userId) {

        // The request carries the session's sports id and auth token plus userId and runs
        // asynchronously; nothing in the rows changes when it finishes.
        ApiClient
                .getRetrofit()
                .create(ApiService.class)
                .redeemOfferCoin(String.valueOf(application.sessionHelper.sportsId), application.sessionHelper.authToken, userId)
                .enqueue(new Callback<StatusResponse>() {
                    @Override
                    public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {

                        try {

                            // A 200 status and any other status both show the server's message the
                            // same way; a null body throws into the catch and shows nothing.
                            if (response.body().getStatus().equals("200")) {
                                Toast.makeText(context, response.body().getMessage(),Toast.LENGTH_SHORT).show();

                            }
                            else{

                                Toast.makeText(context, response.body().getMessage(),Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<StatusResponse> call, Throwable t) {
                        // Network or parsing failures are only printed, so the user gets no toast.
                        t.printStackTrace();

                    }
                });
    }
}
