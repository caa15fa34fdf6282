/*
 * Binds search-history user profiles into rows showing an avatar, a name and a verified badge. Row
 * taps go through SearchHistoryClickListener, which reads this adapter's list and callback at
 * click time. setItems swaps in a new list and rebinds all rows.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalvavex.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import app.home.feed.ViewStatusCallback;
import app.api.profile.UserProfile;

/**
 * Adapter class to show the search history list.
 */
public class SearchHistoryAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<UserProfile> items;
    /**
     * Receives onItemAction with the tapped view, the position and that row's user id.
     */
    public ViewStatusCallback listener;

    public SearchHistoryAdapter(Context context, List<UserProfile> items, ViewStatusCallback viewStatus) {
        this.context = context;
        this.items = items;
        listener = viewStatus;
    }

    /**
     * Only the reference is replaced and nothing is copied. Any exception is printed and not
     * rethrown.
     */
    public void setItems(List<UserProfile> userList) {
        try {
            items = userList;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null items list throws here, so callers must always pass a list.
        return items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final SearchHistoryViewHolder viewHolder = (SearchHistoryViewHolder) holder;

        // A verified value of "0" (any case) hides the badge; any other value shows it. Both
        // branches are needed because holders are recycled.
        if (items.get(position).getIsVerified().equalsIgnoreCase("0")) {
            viewHolder.activeIcon.setVisibility(View.GONE);
        } else {
            viewHolder.activeIcon.setVisibility(View.VISIBLE);
        }
        Glide.with(context).load(items.get(position).getImage())
                .placeholder(context.getResources().getDrawable(R.drawable.ic_pro_image)).into(viewHolder.image);
        viewHolder.name.setText(items.get(position).getName());

        // The listener captures the position at bind time and reads the item when clicked.
        viewHolder.itemView.setOnClickListener(new SearchHistoryClickListener(this, position));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_list_two, viewGroup, false);
        return new SearchHistoryViewHolder(view);
    }

    /**
     * ViewHolder class.
     */
    public static class SearchHistoryViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView image;
        public TextView name;
        public ImageView activeIcon;

        public SearchHistoryViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.cir_history_profile);
            name = view.findViewById(R.id.tv_history_name);
            activeIcon = view.findViewById(R.id.iv__history_search_active);
        }
    }


}
