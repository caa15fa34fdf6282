/*
 * Binds a list of Player objects to rows of the player_birthday_item layout in a RecyclerView. The
 * constructor reads the session's followingIds JSON once into LIKES, and each bind checks the
 * row's player id against that list to decide whether the follow button shows. Binding also loads
 * the player's logo with Glide and toggles the verify icon. It then sets two click listeners, each
 * given the adapter and the bound position, with the follow button's listener also given the
 * holder. An exception thrown while binding is caught and logged, so a bad row keeps whatever was
 * set before the throw instead of crashing the list.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import f.h.c.player.Player;
import app.ranking.view.MediaBinder;
import app.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class BirthdayFanAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<Player> items;
    public MediaBinder listener;
    public DalvaVex application;
    /**
     * Ids the session user follows, as strings. The initial empty list is replaced in the
     * constructor, so every later read sees Gson's result.
     */
    public ArrayList<String> LIKES = new ArrayList<>();

    public BirthdayFanAdapter(Context context, List<Player> item, MediaBinder listener) {
        this.context = context;
        this.items = item;
        this.listener = listener;
        // The cast needs the application object to be a DalvaVex; any other application class
        // throws ClassCastException here, before the list is parsed.
        application = (DalvaVex) context.getApplicationContext();
        // Parsed once, and null when likedIds is null or blank. A null list is treated as empty
        // by the loop.
        LIKES = new Gson().fromJson(application.sessionHelper.followingIds, new TypeToken<List<String>>() {}.getType());

    }

    @Override
    public int getItemCount() {
        // items must be non-null; the adapter holds the caller's list reference as given, so
        // changes to it show only after a notify call.
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.player_birthday_item, parent, false);
        return new FanViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FanViewHolder holder1 = (FanViewHolder) holder;
        try {
            int i;
            // Glide ties the load to context and replaces any earlier request on this ImageView,
            // so a recycled row does not keep the previous logo once the new one loads.
            RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(items.get(position).getLogo());
            requestBuilder
                    .placeholder(context.getResources().getDrawable(R.drawable.ic_pro_image))
                    .into(holder1.image);

            // "0" in any case hides the verify icon. A null flag hides it too.
            if (items.get(position).getVerified() == null || items.get(position).getVerified().equalsIgnoreCase("0")) {
                holder1.verifyIcon.setVisibility(View.GONE);
            } else {
                holder1.verifyIcon.setVisibility(View.VISIBLE);
            }
            holder1.name.setText(items.get(position).getName());
            // The followCount view is given the player's type name, not a count.
            holder1.followCount.setText(items.get(position).getTypeName());

            // A miss makes the button visible and a match hides it and stops. An empty list leaves
            // the button visible.
            holder1.followLayout.setVisibility(View.VISIBLE);
            for (i = 0; LIKES != null && i < LIKES.size(); i++) {

                // Ids are compared as ints when both parse, otherwise as strings.
                if (StringUtils.sameId(items.get(position).getId(), LIKES.get(i))) {
                    // INVISIBLE keeps the button's space in the layout, so followed and unfollowed
                    // rows line up the same.
                    holder1.followLayout.setVisibility(View.INVISIBLE);
                    break;
                } else {
                    holder1.followLayout.setVisibility(View.VISIBLE);
                }
            }


            // Position and holder are fixed at bind time; the listener sees the row as it was when
            // bound.
            holder1.followLayout.setOnClickListener(new PredictionClickListener(this, position, (FanViewHolder) holder));

            holder1.itemView.setOnClickListener(new ProfileClickListener5(this, position));

        } catch (Exception e) {
            // The failure is logged.
            e.getMessage();
            Log.e("BirthdayFanAdapter", "bind failed", e);
        }
    }

    public class FanViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView image;
        public TextView name, followCount;
        public ImageView verifyIcon;
        public LinearLayout followLayout;

        public FanViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_fan_name);
            followCount = itemView.findViewById(R.id.tv_folow_count);
            image = itemView.findViewById(R.id.cir_top_image);
            verifyIcon = itemView.findViewById(R.id.iv_fan_verify);
            followLayout = itemView.findViewById(R.id.ll_follow);
        }
    }
}
