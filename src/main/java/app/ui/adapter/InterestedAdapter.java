/*
 * Lists UserProfile entries in interested_list rows with a verified icon, an avatar, a name, a
 * follower count and a follow button. Followed ids are parsed once from the session's followingIds
 * JSON in the constructor, and each bind hides the follow button for rows already followed. It
 * also hides the button for the row whose id equals the session's sportsId. Follow taps go to
 * InterestedFollowClickListener and row taps open the profile through
 * InterestedProfileClickListener. updateItems swaps the list and redraws all rows.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.quiz.detail.UserProfile;
import app.ranking.view.MediaBinder;
import app.util.StringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class InterestedAdapter extends RecyclerView.Adapter {

    public Context context;
    public MediaBinder listener;
    public List<UserProfile> items;
    public DalvaVex app;
    public ArrayList<String> followedIds = new ArrayList<>();


    public InterestedAdapter(Context context, List<UserProfile> items, MediaBinder listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        // Requires the application object to be a DalvaVex, whose sessionHelper supplies
        // followingIds and sportsId.
        this.app = (DalvaVex) context.getApplicationContext();
        Type type = new TypeToken<List<String>>() {
        }.getType();
        followedIds = (ArrayList<String>) new Gson().fromJson(app.sessionHelper.followingIds, type);

    }

    /**
     * Stores the given list by reference and calls notifyDataSetChanged; any exception is printed
     * and ignored.
     */
    public void updateItems(List<UserProfile> shuffledItems) {

        try {
            this.items = shuffledItems;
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
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        InterestedViewHolder interestedViewHolder = (InterestedViewHolder) holder;


        // Any value other than "0" shows the icon. A null value throws, and this bind has no
        // surrounding catch.
        if (items.get(position).getIsVerified().equalsIgnoreCase("0")) {
            interestedViewHolder.activeIcon.setVisibility(View.GONE);
        } else {
            interestedViewHolder.activeIcon.setVisibility(View.VISIBLE);
        }


        RequestBuilder<Drawable> imgBuilder = Glide.with(context).load(items.get(position).getProfilePic());

        imgBuilder.placeholder(context.getResources().getDrawable(R.drawable.ic_pro_image)).into(interestedViewHolder.profileIcon);


        interestedViewHolder.nameText.setText(items.get(position).getName());
        // The count is shown as the raw string, without the formatting the rank adapters apply.
        interestedViewHolder.followersText.setText(items.get(position).getFollowersCount());


        // Reset first, because a recycled holder may still have the button hidden from an earlier
        // row.
        interestedViewHolder.followButton.setVisibility(View.VISIBLE);
        try {


            for (int i = 0; i < followedIds.size(); i++) {

                // Ids are compared as integers, so "07" matches "7". A null list or a non-numeric
                // id ends the loop through the catch, with the button in its last set state.
                if (Integer.parseInt(items.get(position).getId()) == Integer.parseInt(followedIds.get(i))) {
                    interestedViewHolder.followButton.setVisibility(View.GONE);
                    break;
                } else {
                    interestedViewHolder.followButton.setVisibility(View.VISIBLE);
                }
            }

        } catch (Exception e) {
            e.getMessage();
        }

        // This runs after the followed check, so the button stays hidden in either case. For
        // example, sportsId 12 becomes "12" and hides the row with id "12" but not the row with id
        // "012".
        if (String.valueOf(app.sessionHelper.sportsId).equalsIgnoreCase(items.get(position).getId())) {
            interestedViewHolder.followButton.setVisibility(View.GONE);
        }


        // The holder is passed so bindItem receives this row's followButton.
        interestedViewHolder.followButton.setOnClickListener(new InterestedFollowClickListener(this, position, interestedViewHolder));


        interestedViewHolder.itemView.setOnClickListener(new InterestedProfileClickListener(this, position));


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = StringUtils.inflate(parent, R.layout.interested_list, parent, false);

        return new InterestedViewHolder(v);
    }

    /**
     * Static, so the holder keeps no reference to the adapter.
     */
    public static class InterestedViewHolder extends RecyclerView.ViewHolder {

        public ImageView activeIcon;
        public LinearLayout followButton;

        public TextView nameText, followersText;

        public CircleImageView profileIcon;

        public InterestedViewHolder(View itemView) {
            super(itemView);


            profileIcon = itemView.findViewById(R.id.profile_icon);
            nameText = itemView.findViewById(R.id.tv_name);
            followersText = itemView.findViewById(R.id.tv_followers_count);
            activeIcon = itemView.findViewById(R.id.iv_active);
            followButton = itemView.findViewById(R.id.ll_follow);

        }
    }
}
