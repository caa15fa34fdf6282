/*
 * Lists users as follower rows with avatar, display name, type name, follower count, a verified
 * mark and a follow control. The followed ids are read once at construction from the session's
 * stored JSON. Each bind combines them with the current filter and the session's sports id to
 * decide whether the follow control shows. Taps on the follow control go to a ProfileClickListener
 * and taps on the row to a ProfileOpenClickListener, both given this adapter and the row position.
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
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.ranking.view.MediaBinder;
import app.data.api.users.UserInfo;
import app.util.StringUtils;

public class FollowersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<UserInfo> followers;
    /**
     * Only "followers" (case ignored) makes onBindViewHolder start the follow control as visible.
     */
    public String filter = "";
    /**
     * Callback kept for the click listeners that receive this adapter; nothing in this class calls
     * it.
     */
    public MediaBinder listener;
    /**
     * Ids are stored as strings and compared numerically with each row's user id.
     */
    public ArrayList<String> followedIds = new ArrayList<>();
    public DalvaVex app;

    public FollowersAdapter(Context context, List<UserInfo> followers, String filter, MediaBinder listener) {
        this.context = context;
        this.followers = followers;
        this.filter = filter;
        this.listener = listener;
         app = (DalvaVex) context.getApplicationContext();

        // The TypeToken carries List<String> so Gson can parse the stored JSON array. For example,
        // ["4","17"] gives two entries. The list is only set here, so follows made later are not
        // seen by this adapter.
        Type type = new TypeToken<List<String>>() {
        }.getType();
        followedIds = (ArrayList) new Gson().fromJson(app.sessionHelper.followingIds, type);
    }

    /**
     * Replaces the list and the filter together, then rebinds every row.
     */
    public void setFollowers(List<UserInfo> followers, String filter) {

        try {
            this.followers = followers;
            this.filter = filter;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return followers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FollowersViewHolder followersViewHolder = (FollowersViewHolder) holder;
        // Any value other than "0" (case ignored) shows the verified icon.
        if (followers.get(position).getVerified().equalsIgnoreCase("0")) {
            followersViewHolder.activeIcon.setVisibility(View.GONE);
        } else {
            followersViewHolder.activeIcon.setVisibility(View.VISIBLE);
        }
        // Glide loads the profile picture into the circular view, with the placeholder added
        // through StringUtils.applyPlaceholder before into().
        RequestBuilder<Drawable> drawable = Glide.with(context).load(followers.get(position).getProfilePic());
        StringUtils.applyPlaceholder(context, R.drawable.ic_pro_image, drawable).into(followersViewHolder.profileImage);
        followersViewHolder.nameText.setText(followers.get(position).getDisplayName());
        followersViewHolder.titleText.setText(followers.get(position).getTypeName());
        followersViewHolder.countText.setText(followers.get(position).getFollowersCount());

        if (filter.equalsIgnoreCase("followers")) {
            followersViewHolder.followLayout.setVisibility(View.VISIBLE);
        } else {
            followersViewHolder.followLayout.setVisibility(View.GONE);
        }
        // Hides the follow button for users whose id is in the stored list
        try {
            // Both ids go through Integer.parseInt, so "07" matches "7". A non-numeric id throws,
            // and the catch ends the loop with the visibility as last set.
            for (int i = 0; i < followedIds.size(); i++) {
                if (Integer.parseInt(followers.get(position).getUserId()) == Integer.parseInt(followedIds.get(i))) {
                    followersViewHolder.followLayout.setVisibility(View.GONE);
                    break;
                } else {
                    followersViewHolder.followLayout.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
        // This check runs after the loop, so it has the last word: a row whose user id equals the
        // session's sports id (compared as text, case ignored) never shows the follow control.
        if (String.valueOf(app.sessionHelper.sportsId).equalsIgnoreCase(followers.get(position).getUserId())) {
            followersViewHolder.followLayout.setVisibility(View.GONE);
        }

        // Both listeners are rebuilt on each bind so they carry the position this holder now
        // shows.
        followersViewHolder.followLayout.setOnClickListener(new ProfileClickListener(this, position, followersViewHolder));

        followersViewHolder.itemView.setOnClickListener(new ProfileOpenClickListener(this, position));
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = StringUtils.inflate(parent, R.layout.followers_list, parent, false);
        return new FollowersViewHolder(view);
    }

    /**
     * The holder is static, so it keeps no reference to the adapter and only caches the row's
     * views.
     */
    public static class FollowersViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView profileImage;
        public TextView nameText;
        public TextView titleText;
        public TextView countText;
        public ImageView activeIcon;
        public LinearLayout followLayout;

        public FollowersViewHolder(View itemView) {
            super(itemView);

            profileImage = (CircleImageView) itemView.findViewById(R.id.followers_profile);
            nameText = (TextView) itemView.findViewById(R.id.tv_followers_name);
            titleText = (TextView) itemView.findViewById(R.id.tv_followers_tital);
            countText = (TextView) itemView.findViewById(R.id.tv_followers_count);
            activeIcon = (ImageView) itemView.findViewById(R.id.iv_followers_active);
            followLayout = (LinearLayout) itemView.findViewById(R.id.ll__followers_follow);
        }
    }
}
