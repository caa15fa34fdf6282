/*
 * Lists nearby users in RecyclerView rows that reuse the followers_list layout, showing a picture,
 * name, type name and distance, with the heart icon always hidden. listType, set by the
 * constructor or by updateItems, gives the follow button's starting visibility; the followed-id
 * check and the own-id check then adjust it. Follow-button taps go to NearByFollowClickListener.
 * For a non-guest session it passes the follow to the MediaBinder callback, and otherwise it opens
 * WantToContinueDialog. Row taps go to SentProfileClickListener.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalvavex.Activity.nearby.NearByModel;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class NearByAdapter extends RecyclerView.Adapter {

    public List<NearByModel> items;
    public Context context;
    public MediaBinder callback;
    public DalvaVex app;
    /**
     * The constructor replaces this with the session's followed ids. A null result makes the
     * loop's size() call throw into the catch, so the visibility set from listType stands.
     */
    public ArrayList<String> followedIds =new ArrayList<>();
    /**
     * "followers" in any case starts each row with the follow button shown; any other value starts
     * it hidden.
     */
    public String listType="";

    public NearByAdapter(Context context, List<NearByModel> items,String listType, MediaBinder callback) {
        this.context = context;
        this.items = items;
        this.listType=listType;
        this.callback = callback;
        app = (DalvaVex) context.getApplicationContext();
        Type type=new TypeToken<List<String>>(){}.getType();
        // A JSON string list from sessionHelper.followingIds,
        // which is null when that string is null or empty.
        followedIds =new Gson().fromJson(app.sessionHelper.followingIds,type);

    }

    public static class NearByViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView profileImage;
        public TextView nameText;
        public TextView titleText;
        public TextView countText;
        public ImageView heartIcon;
        public LinearLayout followLayout;

        public NearByViewHolder(View itemView) {
            super(itemView);
            profileImage = (CircleImageView) itemView.findViewById(R.id.followers_profile);
            nameText = (TextView) itemView.findViewById(R.id.tv_followers_name);
            titleText = (TextView) itemView.findViewById(R.id.tv_followers_tital);
            countText = (TextView) itemView.findViewById(R.id.tv_followers_count);
            ImageView activeIcon = (ImageView) itemView.findViewById(R.id.iv_followers_active);
            followLayout = (LinearLayout) itemView.findViewById(R.id.ll__followers_follow);
            heartIcon = (ImageView) itemView.findViewById(R.id.iv_heart);

        }
    }

    /**
     * The list and listType change together before every row is rebound.
     */
    public void updateItems(List<NearByModel> items,String listType) {
        try {
            this.items = items;
            this.listType=listType;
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
        final NearByViewHolder viewHolder = (NearByViewHolder) holder;
        NearByModel item = items.get(listPosition);

        // Nothing in this bind outside the follow loop is inside a catch, so an error here reaches
        // RecyclerView.
        Glide.with(context).load(items.get(listPosition).getProfilePic())
                .placeholder(context.getResources().getDrawable(R.drawable.ic_pro_image))
                .into(viewHolder.profileImage);
        viewHolder.nameText.setText(items.get(listPosition).getName());
        viewHolder.titleText.setText(items.get(listPosition).getTypename());
        viewHolder.countText.setText(items.get(listPosition).getDistance());

        viewHolder.heartIcon.setVisibility(View.GONE);

        if (listType.equalsIgnoreCase("followers")) {
            viewHolder.followLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.followLayout.setVisibility(View.GONE);
        }
        // Hide the follow button for users that are already followed
        try {
            // Ids are compared as integers, and each miss sets the button visible. With a listType
            // other than "followers" and followedIds of ["3"], a row with id 5 ends with the
            // button shown, while id 3 ends with it hidden.
            for (int j = 0; j < followedIds.size(); j++) {
                if (Integer.parseInt(items.get(listPosition).getId()) == Integer.parseInt(followedIds.get(j))) {
                    viewHolder.followLayout.setVisibility(View.GONE);
                    break;
                } else {
                    viewHolder.followLayout.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }

        // This string-compare check for the session's own id runs last, so that row always ends
        // without the button.
        if(String.valueOf(app.sessionHelper.sportsId).equalsIgnoreCase(items.get(listPosition).getId())){
            viewHolder.followLayout.setVisibility(View.GONE);
        }


        // Both listeners keep the listPosition from this bind.
        viewHolder.followLayout.setOnClickListener(new NearByFollowClickListener(this,listPosition,viewHolder));

        viewHolder.itemView.setOnClickListener(new SentProfileClickListener(this,listPosition));


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but without attaching, since RecyclerView
        // adds the view itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.followers_list, parent, false);
        return new NearByViewHolder(view);
    }
}
