/*
 * Shows users as interest_fans_item cards, each with avatar, name, follower count, verified icon,
 * a row tap that opens the profile and a follow button. The constructor reads the session's
 * followed IDs from JSON once, so an existing adapter never sees later changes to that session
 * value. During binding the follow button is made invisible when the user's ID numerically equals
 * a followed ID. Any exception while binding a row is printed and skips the rest of that row's
 * steps.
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

public class InterestFansAdapter extends RecyclerView.Adapter {

    public List<UserInfo> items;
    public Context context;
    public MediaBinder listener;
    public DalvaVex app;
    public ArrayList<String> followedIds = new ArrayList<String>();

    @SuppressLint("CheckResult")
    public InterestFansAdapter(Context context, List<UserInfo> items, MediaBinder listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        app = (DalvaVex) context.getApplicationContext();
        Type list = new TypeToken<List<String>>() {
        }.getType();
        // The JSON must be an array of strings; Gson returns null for a null or empty input, which
        // leaves followedIds null.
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
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        InterestFanViewHolder viewHolder = (InterestFanViewHolder) holder;
        try {
            Glide.with(context).load(items.get(i).getProfilePic()).placeholder(context.getResources().getDrawable(R.drawable.ic_pro_image)).into(viewHolder.avatar);
            viewHolder.name.setText(items.get(i).getName());

            // Only "0" in any case hides the icon; any other value shows it.
            if (items.get(i).getIsVerified().equalsIgnoreCase("0"))
                viewHolder.verifiedIcon.setVisibility(View.GONE);
            else
                viewHolder.verifiedIcon.setVisibility(View.VISIBLE);

            viewHolder.count.setText(items.get(i).getFollowersCount());
            // The position is fixed at bind time and refreshed by the next rebind.
            viewHolder.itemView.setOnClickListener(new InterestProfileClickListener(this, i));

            // Hide the follow button for profiles that are already followed
            viewHolder.followButton.setVisibility(View.VISIBLE);
            try {
            // Example: item ID "7" with followed ["3", "7"] sets the button visible at j = 0, then
            // invisible at j = 1, and the loop stops.
            for (int j = 0; j < followedIds.size(); j++) {
                // Numeric comparison, so "12" matches "012". A null list or a non-numeric ID ends
                // the loop through the catch after it.
                if (Integer.parseInt(items.get(i).getId()) == Integer.parseInt(followedIds.get(j))) {
                    // INVISIBLE keeps the button's space in the layout.
                    viewHolder.followButton.setVisibility(View.INVISIBLE);
                    break;
                } else {
                    viewHolder.followButton.setVisibility(View.VISIBLE);
                }
            }
            } catch (Exception e) {
                e.getMessage();
            }

            viewHolder.followButton.setOnClickListener(new PollOptionClickListener2(this, i, viewHolder));
        } catch (Exception e) {
            // A throw here, such as from a null verified flag, skips the remaining steps, so a
            // recycled card can keep the previous row's text or listeners.
            e.printStackTrace();
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.interest_fans_item, parent, false);

        return new InterestFanViewHolder(view);

    }

    public class InterestFanViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatar;
        public TextView name, count;
        public LinearLayout followButton;
        public ImageView verifiedIcon;

        public InterestFanViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.intrest_profile);
            name = itemView.findViewById(R.id.tv_intrest_name);
            count = itemView.findViewById(R.id.tv_intrest_count);
            verifiedIcon = itemView.findViewById(R.id.iv_intrest_verified);
            followButton = itemView.findViewById(R.id.ll_follow);
        }
    }
}
