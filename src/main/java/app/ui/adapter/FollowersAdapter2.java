/*
 * Lists UserProfile rows in a RecyclerView, each with a picture, name, user type, follower count,
 * a verified icon and a follow button. The constructor reads the session's JSON list of followed
 * ids once. Each bind then hides the follow button for a followed id or for the session's own
 * sportsId. Follow-button taps go through FollowClickListener to the MediaBinder callback's
 * bindItem, and row taps go to ReceivedProfileClickListener. updateItems swaps the list and
 * redraws all rows.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ranking.view.MediaBinder;
import app.user2.UserProfile;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FollowersAdapter2 extends RecyclerView.Adapter {

    /**
     * Backing list read by getItemCount and by every bind; the listeners index into it with the
     * position they captured at bind time.
     */
    public List<UserProfile> items;
    public Context context;
    public MediaBinder callback;
    public DalvaVex app;
    /**
     * The constructor replaces this empty list, and the result may be null. In that case size() in
     * the bind loop throws, the inner catch ends the check, and the button stays visible.
     */
    public ArrayList<String> followedIds = new ArrayList<>();

    public FollowersAdapter2(Context context, List<UserProfile> items, MediaBinder callback) {
        this.context = context;
        this.items = items;
        this.callback = callback;
        app = (DalvaVex) context.getApplicationContext();
        Type listType = new TypeToken<List<String>>() {
        }.getType();
        // Replaces the empty default with the JSON string list of followed ids in the session. Gson
        // returns null for a null or empty string.
        followedIds = new Gson().fromJson(app.sessionHelper.followingIds, listType);
    }

    public static class FollowersViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView  profileImage;
        public TextView nameText;
        public TextView titleText;
        public TextView countText;
        public ImageView activeIcon;
        public LinearLayout followLayout;

        public FollowersViewHolder(View itemView) {
            super(itemView);
            profileImage=itemView.findViewById(R.id.followers_profile);
            nameText=itemView.findViewById(R.id.tv_followers_name);
            titleText=itemView.findViewById(R.id.tv_followers_tital);
            countText=itemView.findViewById(R.id.tv_followers_count);
            activeIcon=itemView.findViewById(R.id.iv_followers_active);
            followLayout=itemView.findViewById(R.id.ll__followers_follow);
        }
    }

    /**
     * Stores the given list itself and rebinds every row, so later changes to that list show up on
     * the next bind.
     */
    public void updateItems(List<UserProfile> items  ) {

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
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int listPosition) {

        final FollowersViewHolder viewHolder = (FollowersViewHolder) holder;
        try {
            // isVerified is a string: "0" in any case hides the badge and any other value shows
            // it. A null throws, and the outer catch skips the rest of the bind.
            if (items.get(listPosition).isVerified().equalsIgnoreCase("0")) {
                viewHolder.activeIcon.setVisibility(View.GONE);
            } else {
                viewHolder.activeIcon.setVisibility(View.VISIBLE);
            }
            Glide.with(context).load(items.get(listPosition).getProfilePic())
                    .placeholder(context.getResources().getDrawable(R.drawable.ic_pro_image))
                    .into(viewHolder.profileImage);
            viewHolder.nameText.setText(items.get(listPosition).getName());
            viewHolder.titleText.setText(items.get(listPosition).getUserType());
            viewHolder.countText.setText(items.get(listPosition).getFollowersCount());
            // Hide the follow button for users that are already followed
            viewHolder.followLayout.setVisibility(View.VISIBLE);
            // Recycled holders keep the visibility their previous item left, which is why the
            // button is reset to visible just above. With an empty list the loop does nothing and
            // the button stays shown.
            try {
            for(int j=0; j<followedIds.size();j++){
                // Ids are compared as integers, so "07" matches "7". A non-numeric id throws
                // NumberFormatException, and the catch after the loop ends the loop. A match hides
                // the button and stops the loop; each miss sets it visible.
                if (Integer.parseInt(items.get(listPosition).getId()) == Integer.parseInt(followedIds.get(j))  ) {
                    viewHolder.followLayout.setVisibility(View.GONE);
                    break;
                }else{
                    viewHolder.followLayout.setVisibility(View.VISIBLE);
                }
            }
            } catch (Exception e) {
                e.getMessage();
            }
            // This runs after the loop, so the row for the session's own id ends hidden. It is a
            // string compare, so a row id of "07" does not match a sportsId of 7.
            if (String.valueOf(app.sessionHelper.sportsId).equalsIgnoreCase(items.get(listPosition).getId())) {
                viewHolder.followLayout.setVisibility(View.GONE);
            }


            // Both listeners keep the listPosition from this bind.
            viewHolder.followLayout.setOnClickListener(new FollowClickListener(this,listPosition,viewHolder));
            viewHolder.itemView.setOnClickListener(new ReceivedProfileClickListener(this,listPosition));
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but without attaching, since RecyclerView
        // adds the view itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.followers_list, parent, false);
        return new FollowersViewHolder(view);
    }
}
