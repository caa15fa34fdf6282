/*
 * Binds a list of UserInfo rows into blocked_list items: avatar loaded through Glide, display
 * name, the added-on value as tagline, a verified icon, and a button whose taps go to
 * FollowersClickListener. The adapter holds the caller's list reference, which updateItems swaps
 * wholesale before a full redraw. The listener, context and application object are public fields
 * so that the click listener can read them.
 */
package app.ui.adapter;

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
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import de.hdodenhof.circleimageview.CircleImageView;

import f.h.a.api.ThreadApi;
import app.data.api.users.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class BlockedListAdapter extends RecyclerView.Adapter {

    /**
     * This empty list is replaced by the constructor argument; a null argument makes getItemCount
     * throw.
     */
    public List<UserInfo> items = new ArrayList<>();
    public Context context;
    public ThreadApi listener;
    public DalvaVex app;

    /**
     * The application context must be a DalvaVex instance or the cast throws.
     */
    public BlockedListAdapter(Context context, List<UserInfo> items, String itemType, ThreadApi listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        app = (DalvaVex) context.getApplicationContext();
    }

    /**
     * No diffing: every row rebinds, which also refreshes the position captured by each row's
     * click listener.
     */
    public void updateItems(List<UserInfo> items, String type) {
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
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        BlockedViewHolder viewHolder = (BlockedViewHolder) holder;

        // Only "0" in any case hides the icon; any other value, including an empty string, shows
        // it, and a null value throws.
        if (items.get(position).getVerified().equalsIgnoreCase("0"))
            viewHolder.verifiedIcon.setVisibility(View.GONE);
        else
            viewHolder.verifiedIcon.setVisibility(View.VISIBLE);

        Glide.with(context).load(items.get(position).getProfilePic()).placeholder(context.getResources().getDrawable(R.drawable.ic_pro_image)).into(viewHolder.avatar);

        viewHolder.name.setText(items.get(position).getDisplayName());
        viewHolder.tagline.setText(items.get(position).getAddedOn());


        // The position is captured at bind time, so it matches the row only until the list changes
        // without a rebind.
        viewHolder.followButton.setOnClickListener(new FollowersClickListener(this, position, viewHolder));
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.blocked_list, parent, false);

        return new BlockedViewHolder(view);

    }

    public static class BlockedViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatar;
        public TextView name, tagline;
        public LinearLayout followButton;
        public ImageView verifiedIcon;

        public BlockedViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.followers_profile);
            name = itemView.findViewById(R.id.tv_followers_name);
            tagline = itemView.findViewById(R.id.tv_followers_tital);
            TextView count = itemView.findViewById(R.id.tv_followers_count);
            verifiedIcon = itemView.findViewById(R.id.iv_followers_active);
            followButton = itemView.findViewById(R.id.ll__followers_follow);
        }
    }
}
