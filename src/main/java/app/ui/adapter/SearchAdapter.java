/*
 * Shows UserInfo search results from the search_list layout, with picture, display name, type
 * name, follower count, a verified icon and a follow button. The constructor parses the session's
 * followingIds JSON into LIKES once. Each bind hides the follow button when the row's user id
 * matches one of those ids as an integer. Row taps open the user's profile through
 * ProfileClickListener4. Follow taps go to SearchFollowClickListener, which either calls the
 * MediaBinder listener or shows a dialog, depending on the session user type. setItems replaces
 * the list and redraws every row.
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

import app.data.api.users.UserInfo;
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

public class SearchAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<UserInfo> items;
    public MediaBinder listener;
    public DalvaVex application;
    public ArrayList<String> LIKES = new ArrayList<>();

    public SearchAdapter(Context context, List<UserInfo> item, MediaBinder listener) {
        this.context = context;
        this.items = item;
        this.listener = listener;
        application = (DalvaVex) context.getApplicationContext();
        // followingIds is read only here, so later changes to it do not reach this adapter's bind
        // loop.
        LIKES = new Gson().fromJson(application.sessionHelper.followingIds, new TypeToken<List<String>>() {}.getType());

    }

    public void setItems(List<UserInfo> items) {
        try {
            this.items = items;
            notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // items must be non-null; the constructor and setItems store the list reference as given.
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_list, parent, false);
        return new SearchViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SearchViewHolder topViewHolder = (SearchViewHolder) holder;

        int i;

        // A verified flag of "0", in any case, hides the icon, and any other value shows it;
        // getVerified must be non-null here because this runs outside the try.
        if (items.get(position).getVerified().equalsIgnoreCase("0")) {
            topViewHolder.activeIcon.setVisibility(View.GONE);
        } else {
            topViewHolder.activeIcon.setVisibility(View.VISIBLE);
        }

        // Glide replaces any earlier request on this ImageView, and the placeholder shows until
        // the new picture arrives.
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(items.get(position).getProfilePic());
        requestBuilder.placeholder(context.getResources().getDrawable(R.drawable.ic_pro_image))
                .into(topViewHolder.image);

        topViewHolder.name.setText(items.get(position).getDisplayName());
        topViewHolder.title.setText(items.get(position).getTypeName());
        topViewHolder.count.setText(items.get(position).getFollowersCount());

        // The button is made visible before the loop, so a recycled row that was hidden for
        // another user starts from a shown button.
        topViewHolder.followLayout.setVisibility(View.VISIBLE);

        try {

            // A non-matching entry shows the button and a match hides it and stops. With an empty
            // list the loop never runs, and the button stays visible.
            // A null LIKES throws here, and the catch leaves the button visible.
            for (i = 0; i < LIKES.size(); i++) {

                // Ids are compared as ints, so "07" matches "7". A non-numeric id throws
                // NumberFormatException, and the catch leaves the button visible.
                if (Integer.parseInt(items.get(position).getUserId()) == Integer.parseInt(LIKES.get(i))) {
                    // GONE drops the button's space, unlike the INVISIBLE used for birthday rows.
                    topViewHolder.followLayout.setVisibility(View.GONE);
                    break;
                } else {
                    topViewHolder.followLayout.setVisibility(View.VISIBLE);
                }
            }


        } catch (Exception e) {
            // The failure is logged and the row still gets its listeners.
            e.printStackTrace();
        }

        // Both listeners are set outside the try, so a throw in the loop does not leave them
        // unset on this row.
        topViewHolder.itemView.setOnClickListener(new ProfileClickListener4(this, position));


        // The listener gets this holder so the follow action can reach this row's followLayout.
        topViewHolder.followLayout.setOnClickListener(new SearchFollowClickListener(this, position, (SearchViewHolder) holder));
    }

    public static class SearchViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView image;
        public LinearLayout followLayout;
        public ImageView activeIcon;
        public TextView name, title, count;

        public SearchViewHolder(View itemView) {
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
