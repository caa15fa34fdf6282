/*
 * Shows SportTeam rows from the choose_item layout with a round logo and a name, and marks the
 * teams the session user already follows. The constructor parses the session's followingIds JSON
 * once into LIKES. A bound row whose team id is in that list, and any row the user taps, are both
 * passed to RewardsPresenter.bindItemView with the row's background and like layouts, so the
 * presenter decides how a chosen row looks. setItems swaps in a new list and redraws every row.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.team.SportTeam;
import app.rewards.ui.RewardsPresenter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ChooseAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<SportTeam> items;
    public RewardsPresenter listener;
    public DalvaVex application;
    public ArrayList<String> LIKES = new ArrayList<>();

    public ChooseAdapter(Context context, List<SportTeam> item, RewardsPresenter listener) {
        this.context = context;
        this.items = item;
        this.listener = listener;
        application = (DalvaVex) context.getApplicationContext();
        // Gson returns null when followingIds is null or empty, which is why onBindViewHolder
        // checks LIKES before using it.
        LIKES = new Gson().fromJson(application.sessionHelper.followingIds, new TypeToken<List<String>>() {}.getType());
    }

    public void setItems(List<SportTeam> items) {
        try {
            this.items = items;
            // notifyDataSetChanged rebinds every visible row, so the LIKES-based marking runs
            // again for the new list.
            notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.choose_item, parent, false);
        return new ChooseViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ChooseViewHolder topViewHolder = (ChooseViewHolder) holder;
        try {
            RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(items.get(position).getProfilePic());
            // DiskCacheStrategy.ALL keeps both the fetched image and its resized form on disk; the
            // listener returns false from both callbacks, so Glide still sets the image or
            // placeholder itself.
            requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_pro_image)
                    .listener(new ImageLoadListener4(this))
                    .into(topViewHolder.logo);

            topViewHolder.name.setText(items.get(position).getName());

            String id = items.get(position).getId();

            if (LIKES != null) {
                // Matching here is exact string equality, so "07" does not match "7".
                if (LIKES.contains(id))
                    ((RewardsPresenter) listener).bindItemView(topViewHolder.itemView, position, topViewHolder.background, topViewHolder.likeLayout);
            }

            topViewHolder.itemView.setOnClickListener(new ChooseClickListener(this, position, topViewHolder));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class ChooseViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView logo;
        public TextView name;
        public LinearLayout likeLayout;
        public LinearLayout background;

        public ChooseViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.iv_choose_logo);
            name = itemView.findViewById(R.id.tv_sport_name);
            likeLayout = itemView.findViewById(R.id.ll_sport_like);
            background = itemView.findViewById(R.id.ll_background);
        }
    }
}
