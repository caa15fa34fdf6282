/*
 * Lists FollowingSection entries, each drawn as a header, a "view all" text and a nested
 * horizontal list of users shown by its own InterestFansAdapter. Each view holder creates its
 * inner adapter once, so binding a section only swaps the inner list through updateItems. Taps on
 * user cards reach itemHandler through a forwarding MediaBinder, and "view all" taps go to
 * ItemClickListener4 with the section position.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvavex.R;

import app.listing.ItemLoader;
import app.ranking.view.MediaBinder;
import app.data.api.users.UserInfo;
import app.model.following.FollowingSection;

import java.util.ArrayList;
import java.util.List;

public class InterestsAdapter extends RecyclerView.Adapter {

    public List<FollowingSection> interests = new ArrayList<>();
    public Context context;
    public ItemLoader listener;
    public MediaBinder itemHandler;

    public InterestsAdapter(Context context, List<FollowingSection> interests, ItemLoader listener, MediaBinder itemHandler) {
        this.context = context;
        this.interests = interests;
        this.listener = listener;
        this.itemHandler = itemHandler;
    }

    /**
     * Replaces the list reference and redraws every section, which also rebinds each visible inner
     * list.
     */
    public void setInterests(List<FollowingSection> interests) {
        try {
            this.interests = interests;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public int getItemCount() {
        return interests.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        InterestViewHolder viewHolder = (InterestViewHolder) holder;
        viewHolder.headerName.setText(interests.get(position).getSectionName());
        // The inner adapter's data is replaced and redrawn here; its followed-ID list was read
        // when this holder was created.
        viewHolder.innerAdapter.updateItems(interests.get(position).getData());
        viewHolder.viewAllText.setOnClickListener(new ItemClickListener4(this, position));

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.interest_item, parent, false);
        return new InterestViewHolder(view);
    }

    /**
     * Non-static because it reads the outer adapter's context and itemHandler.
     */
    public class InterestViewHolder extends RecyclerView.ViewHolder {
        public TextView viewAllText, headerName;
        public RecyclerView recyclerView;
        public GridLayoutManager layoutManager;
        public InterestFansAdapter innerAdapter;
        public List<UserInfo> items = new ArrayList<>();

        public InterestViewHolder(@NonNull View itemView) {
            super(itemView);
            viewAllText = itemView.findViewById(R.id.tv_intrest_view_all);
            headerName = itemView.findViewById(R.id.tv_header_name);
            recyclerView = itemView.findViewById(R.id.rv_interest);
            // One span laid out horizontally gives a single scrolling row of cards.
            layoutManager = new GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            // itemHandler must be set before any inner card calls bindItem, since every call is
            // passed straight to it.
            innerAdapter = new InterestFansAdapter(context, items, new MediaBinder() {
                @Override
                public void bindItem(View view, int position, String id, String message, String image, String type, String url, LinearLayout followButton) {
                    itemHandler.bindItem(view, position, id, message, image, type, url, followButton);
                }
            });
            recyclerView.setAdapter(innerAdapter);

        }
    }
}
