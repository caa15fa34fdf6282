/*
 * Binds tagged users into rows showing an avatar, a name, a type name and an active-status badge.
 * Row taps go through TagClickListener to the ItemClickListener's onItemClick2, with the bound
 * position. The constructor casts the application context to DalvaVex and parses the session's
 * following ids from JSON with Gson. Binding has no try/catch, so a null active status on an item
 * throws out of onBindViewHolder.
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import f.h.a.item.ItemClickListener;
import app.api.profile.UserProfile;

/**
 * This adapter class used for show list of tag users.
 */
public class TagAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * The constructor replaces this empty list with the caller's list reference before any method
     * can read it.
     */
    public List<UserProfile> tags = new ArrayList<>();
    public ItemClickListener listener;
    public DalvaVex application;

    /**
     * The application context must be a DalvaVex instance, or the cast throws
     * ClassCastException.
     */
    public TagAdapter(Context context, List<UserProfile> tags, ItemClickListener itemClickListener) {
        this.context = context;
        this.tags = tags;
        listener = itemClickListener;
        application = (DalvaVex) context.getApplicationContext();
        Gson gson = new Gson();
        Type token = new TypeToken<List<String>>() {
        }.getType();
        // Gson throws JsonSyntaxException here for a malformed followingIds string and returns
        // null for a null one, so a bad session value makes the constructor fail.
        ArrayList<String> list = gson.fromJson(this.application.sessionHelper.followingIds, token);
    }

    @Override
    public int getItemCount() {
        // A null tags list throws here, so callers must always pass a list.
        return tags.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final TagViewHolder viewHolder = (TagViewHolder) holder;

        // A status of "0", in any case, hides the badge. Both branches set visibility because
        // holders are recycled.
        if (tags.get(position).getActiveStatus().equalsIgnoreCase("0")) {
            viewHolder.activeIcon.setVisibility(View.GONE);
        } else {
            viewHolder.activeIcon.setVisibility(View.VISIBLE);
        }
        Glide.with(context).load(tags.get(position).getImage())
                .placeholder(context.getResources().getDrawable(R.drawable.ic_pro_image)).into(viewHolder.image);
        viewHolder.name.setText(tags.get(position).getName());
        viewHolder.typeName.setText(tags.get(position).getTypeName());
        // The listener stores the position captured at bind time.
        viewHolder.itemView.setOnClickListener(new TagClickListener(this, position));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with the adapter's context rather than the parent's, unlike the other adapters
        // here.
        View view = LayoutInflater.from(context).inflate(R.layout.tag_item, viewGroup, false);
        return new TagViewHolder(view);
    }

    /**
     * ViewHolder class.
     */
    public class TagViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView image;
        public TextView name, typeName;
        public ImageView activeIcon;

        public TagViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.tag_profile_image);
            name = view.findViewById(R.id.tv_tag_name);
            typeName = view.findViewById(R.id.tv_tag_typename);
            activeIcon = view.findViewById(R.id.iv_tag_active);
        }
    }


}
