/*
 * Shows UserProfile search results from the search_list layout, with picture, name, type name,
 * follower count, a verified icon and a follow button. The constructor keeps three callbacks and
 * parses the session's followingIds JSON into LIKES. Binding hides the follow button when the
 * row's id is in that list or equals the session's sportsId. Row taps go to FollowClickListener2,
 * which calls both the item listener and the status callback. Follow taps go to
 * PredictionActionClickListener with the adapter, position and holder. setItems swaps the list and
 * redraws every row.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.home.feed.ViewStatusCallback;
import f.h.a.item.ItemClickListener;
import app.api.profile.UserProfile;
import app.ranking.view.MediaBinder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FollowSearchAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<UserProfile> items;
    public DalvaVex application;
    public ArrayList<String> LIKES = new ArrayList<>();
    public MediaBinder followListener;
    public ViewStatusCallback clickListener;
    public ItemClickListener listener;

    public FollowSearchAdapter(Context context, List<UserProfile> item,
                               ItemClickListener itemClickListener, ViewStatusCallback callback,
                               MediaBinder mediaBinder) {

        this.context = context;
        this.items = item;
        this.listener = itemClickListener;
        this.clickListener = callback;
        this.followListener = mediaBinder;
        application = (DalvaVex) context.getApplicationContext();
        LIKES = new Gson().fromJson(application.sessionHelper.followingIds, new TypeToken<List<String>>() {}.getType());

    }

    public void setItems(List<UserProfile> items) {
        try {
            this.items = items;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_list, parent, false);
        return new FollowSearchViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        FollowSearchViewHolder topViewHolder = (FollowSearchViewHolder) holder;

        int i;

        // A "0" flag in any case hides the verified icon, and any other value shows it; the flag
        // must be non-null, since this call sits outside the try.
        if (items.get(position).getIsVerified().equalsIgnoreCase("0")) {
            topViewHolder.activeIcon.setVisibility(View.GONE);
        } else {
            topViewHolder.activeIcon.setVisibility(View.VISIBLE);
        }

        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(items.get(position).getProfilePic());
        requestBuilder.placeholder(context.getResources().getDrawable(R.drawable.ic_pro_image))
                .into(topViewHolder.image);

        topViewHolder.name.setText(items.get(position).getName());
        topViewHolder.title.setText(items.get(position).getTypename());
        topViewHolder.count.setText(items.get(position).getFollowersCount());
        topViewHolder.itemView.setOnClickListener(new FollowClickListener2(this, position));


        try {

            // Ids are compared as ints, so "07" matches "7". A null LIKES or a non-numeric id
            // throws, and the catch ends the loop with the button as it was last set.
            for (i = 0; i < LIKES.size(); i++) {

                if (Integer.parseInt(items.get(position).getId()) == Integer.parseInt(LIKES.get(i))) {
                    // GONE removes the button's space from the row.
                    topViewHolder.followLayout.setVisibility(View.GONE);
                    break;
                } else {
                    topViewHolder.followLayout.setVisibility(View.VISIBLE);
                }
            }

        } catch (Exception e) {
            e.getMessage();
        }

        // This runs after the loop, so a row whose id equals sportsId as text has the button
        // hidden whatever the loop decided. For sportsId 42, an item with id "42" is hidden but
        // "042" is not, since this comparison is on strings.
        if (String.valueOf(application.sessionHelper.sportsId).equalsIgnoreCase(items.get(position).getId())) {
            topViewHolder.followLayout.setVisibility(View.GONE);
        }
        // The follow listener is set on every bind, even when the button is hidden.
        topViewHolder.followLayout.setOnClickListener(new PredictionActionClickListener(this, position, (FollowSearchViewHolder) holder));
    }

    public static class FollowSearchViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView image;
        public LinearLayout followLayout;
        public ImageView activeIcon;
        public TextView name, title, count;

        public FollowSearchViewHolder(View itemView) {
            super(itemView);
            image = (CircleImageView) itemView.findViewById(R.id.search_profile);
            name = itemView.findViewById(R.id.tv_search_name);
            title = itemView.findViewById(R.id.tv_search_tital);
            count = itemView.findViewById(R.id.tv_search_count);
            activeIcon = itemView.findViewById(R.id.iv_search_active);
            followLayout = itemView.findViewById(R.id.ll_search_follow);
        }
    }

}
