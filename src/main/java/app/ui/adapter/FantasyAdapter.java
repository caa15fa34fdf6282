/*
 * Shows PreditAccount rows from the live_match_fantacy_item layout, each with a name, a round
 * profile picture and a click listener that gets the adapter and the row's model. Pictures load
 * through Glide with a noimage placeholder when a URL is present. Binding runs inside a try, so a
 * failing row prints its stack trace and is left as far as it got.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dalvavex.Api.PreditAccount;
import com.dalvavex.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FantasyAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<PreditAccount> accounts;
    public String userID;

    public FantasyAdapter(Context context, List<PreditAccount> accounts, String ui) {
        this.context = context;
        this.accounts = accounts;
        this.userID = ui;
    }

    @Override
    public int getItemCount() {
        // accounts must be non-null; the adapter holds the caller's list reference rather than a
        // copy.
        return accounts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_match_fantacy_item, parent, false);
        return new FantasyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FantasyViewHolder viewholder = (FantasyViewHolder) holder;
        try {
            // The model is read once, so every field set below comes from the same account.
            PreditAccount model = accounts.get(position);
            // A null or empty URL makes no request, and the ImageView goes back to the layout's
            // default picture so a recycled row shows no earlier one.
            if (!TextUtils.isEmpty(model.getProfilePic())) {
                RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(model.getProfilePic());
                requestBuilder
                        .placeholder(context.getResources().getDrawable(R.drawable.noimage))
                        .into(viewholder.image);
            } else {
                Glide.with(context).clear(viewholder.image);
                viewholder.image.setImageResource(R.drawable.default_avata);
            }
            // The name is set after the picture request starts; Glide loads asynchronously, so the
            // text usually appears before the image.
            viewholder.titleView.setText(model.getName());
            // The listener is given the account bound here rather than an index, so a later shift
            // in the list does not change which account it holds.
            viewholder.mainLayout.setOnClickListener(new AccountClickListener(this, model));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class FantasyViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public CircleImageView image;
        public LinearLayout mainLayout;

        public FantasyViewHolder(View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.mainlay);
            titleView = itemView.findViewById(R.id.titletv);
            image = itemView.findViewById(R.id.img);
        }
    }

}
