/*
 * Binds search_list rows showing avatar, name, type name, follower count and verified icon, with a
 * row tap that opens the profile and a follow button handled by PollOptionClickListener. The
 * followed IDs come from session JSON parsed once in the constructor, so an existing adapter does
 * not see later changes. Each bind first shows the follow button, then hides it with GONE when the
 * user's ID numerically matches a followed ID, which takes the button out of the layout.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.data.api.users.UserInfo;
import app.ranking.view.MediaBinder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * UserInfo search results. The follow button is hidden for IDs already in the saved followed list.
 */
public class SearchListAdapter extends RecyclerView.Adapter {

    public List<UserInfo> items;
    public Context context;
    public MediaBinder listener;
    public DalvaVex app;
    public ArrayList<String> followedIds = new ArrayList<String>();

    @SuppressLint("CheckResult")
    public SearchListAdapter(Context context, List<UserInfo> items, MediaBinder listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        app = (DalvaVex) context.getApplicationContext();
        Type list = new TypeToken<List<String>>() {
        }.getType();
        // The JSON must be an array of strings; Gson returns null for a null or empty input, and a
        // null list then throws on size() in the bind loop, which leaves the button visible
        // through the catch.
        followedIds = new Gson().fromJson(app.sessionHelper.followingIds, list);
    }

    /**
     * Replaces the list reference and redraws every row; the followed IDs are not reloaded.
     */
    public void updateItems(List<UserInfo> items) {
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

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        SearchViewHolder viewHolder = (SearchViewHolder) holder;

        // Only "0" in any case hides the icon; any other value shows it, and a null value throws
        // out of onBindViewHolder because this step is not inside a try.
        if (items.get(position).getIsVerified().equalsIgnoreCase("0"))
            viewHolder.verifiedIcon.setVisibility(View.GONE);
        else
            viewHolder.verifiedIcon.setVisibility(View.VISIBLE);


        Glide.with(context).load(items.get(position).getProfilePic()).placeholder(context.getResources().getDrawable(R.drawable.ic_pro_image)).into(viewHolder.avatar);

        viewHolder.name.setText(items.get(position).getName());
        viewHolder.tagline.setText(items.get(position).getTypename());
        viewHolder.count.setText(items.get(position).getFollowersCount());


        // With an empty followed list the loop never runs, and the button stays visible.
        viewHolder.followButton.setVisibility(View.VISIBLE);
        try {
            // Hide the follow button for profiles that are already followed
            for (int j = 0; j < followedIds.size(); j++) {
                // Example: ID "12" with followed ["5", "012"] leaves the button visible at j = 0,
                // then both parse to 12 at j = 1, so it is hidden. A non-numeric ID throws into
                // the catch and keeps whatever visibility was set last.
                if (Integer.parseInt(items.get(position).getId()) == Integer.parseInt(followedIds.get(j))) {
                    viewHolder.followButton.setVisibility(View.GONE);
                    break;
                } else {
                    viewHolder.followButton.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }

        // Both listeners are set outside the try, so a throw in the loop does not leave them
        // unset on this row.
        viewHolder.itemView.setOnClickListener(new SearchProfileClickListener(this, position));
        // The position captured here is refreshed only when the row is rebound.
        viewHolder.followButton.setOnClickListener(new PollOptionClickListener(this, position, viewHolder));
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_list, parent, false);

        return new SearchViewHolder(view);

    }

    public static class SearchViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatar;
        public TextView name, tagline, count;
        public LinearLayout followButton;
        public ImageView verifiedIcon;

        public SearchViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.search_profile);
            name = itemView.findViewById(R.id.tv_search_name);
            tagline = itemView.findViewById(R.id.tv_search_tital);
            count = itemView.findViewById(R.id.tv_search_count);
            verifiedIcon = itemView.findViewById(R.id.iv_search_active);
            followButton = itemView.findViewById(R.id.ll_search_follow);
        }
    }
}
