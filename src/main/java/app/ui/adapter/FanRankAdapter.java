/*
 * Shows a ranking of Follower entries in fan_rank_list rows, each with an avatar, a verified icon,
 * "#rank", a name, a follower count passed through nj.c and a follow button. The ids the user
 * already follows are parsed once in the constructor from the session's followingIds JSON. Each
 * bind hides the follow button when the row's id is among them. Follow taps go through
 * FanRankFollowClickListener to the MediaBinder listener, and row taps open the share screen
 * through FanRankShareClickListener; both read this adapter's public fields.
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import de.hdodenhof.circleimageview.CircleImageView;

import f.f.a.e.h.f.nj;
import f.h.c.follow.Follower;
import app.ranking.view.MediaBinder;
import app.util.StringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FanRankAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<Follower> ranks;
    public MediaBinder listener;
    /**
     * Current user's name, picture and verified flag, which FanRankShareClickListener passes
     * unchanged to FanRankShareActivity.
     */
    public String username;
    public String userPic;
    public String userVerified;
    public DalvaVex app;
    public ArrayList<String> followedIds = new ArrayList<>();


    public FanRankAdapter(Context context, List<Follower> ranks, MediaBinder listener, String username, String userPic, String userVerified) {

        this.context = context;
        this.ranks = ranks;
        this.listener = listener;
        this.username = username;
        this.userPic = userPic;
        this.userVerified = userVerified;

        // Requires the application object to be a DalvaVex; any other type makes this cast throw
        // ClassCastException.
        this.app = (DalvaVex) context.getApplicationContext();

        Type type = new TypeToken<List<String>>() {
        }.getType();
        // Parsed only here, so later changes to the session's followingIds are not seen by this
        // adapter.
        followedIds = (ArrayList<String>) new Gson().fromJson(app.sessionHelper.followingIds, type);
    }


    @Override
    public int getItemCount() {
        return ranks.size();
    }

    /**
     * step3 : bind views with there data.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        FanRankViewHolder fanRankViewHolder = (FanRankViewHolder) holder;
        try {
            RequestBuilder<Drawable> imgBuilder = Glide.with(context).load(ranks.get(position).getProfilePic());

            imgBuilder.placeholder(context.getResources().getDrawable(R.drawable.ic_pro_image)).into(fanRankViewHolder.profileImage);

            if (ranks.get(position).getVerified().equalsIgnoreCase("0")) {
                fanRankViewHolder.activeIcon.setVisibility(View.GONE);
            } else {
                fanRankViewHolder.activeIcon.setVisibility(View.VISIBLE);
            }


            // A rank of "3" shows as "#3".
            fanRankViewHolder.rankCountText.setText("#" + ranks.get(position).getRank());
            fanRankViewHolder.sportsText.setText(ranks.get(position).getName());
            // parseInt throws on a non-numeric count, which jumps to the outer catch and leaves
            // this row without its click listeners.
            fanRankViewHolder.followCountText.setText(nj.c(Integer.parseInt(ranks.get(position).getFollowersCount())));


            // Reset to visible first, because a recycled holder may still have the button hidden
            // from a followed user's row.
            fanRankViewHolder.followButtonLayout.setVisibility(View.VISIBLE);
            try {
            for(int i=0;i< followedIds.size();i++){

                // Ids are compared as integers, so "07" and "7" are treated as equal. A null list
                // or a non-numeric id ends the loop through the catch after it.
                if (Integer.parseInt(ranks.get(position).getId()) == Integer.parseInt(followedIds.get(i))){
                    fanRankViewHolder.followButtonLayout.setVisibility(View.GONE);
                    break;
                }else{
                    fanRankViewHolder.followButtonLayout.setVisibility(View.VISIBLE);
                }
            }
            } catch (Exception e) {
                e.getMessage();
            }


            // The holder is passed so the listener can hand this row's followButtonLayout to
            // bindItem.
            fanRankViewHolder.followButtonLayout.setOnClickListener(new FanRankFollowClickListener(this, position, fanRankViewHolder));

            fanRankViewHolder.itemView.setOnClickListener(new FanRankShareClickListener(this, position));


        } catch (Exception e) {
            // Failures anywhere in the bind are swallowed; calling getMessage has no visible
            // effect.
            e.getMessage();
        }


    }


    /**
     * step1 : Create view with inflator from fan_rank_list xml
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent with attachToRoot false, leaving attachment to
        // RecyclerView.
        View r = StringUtils.inflate(parent, R.layout.fan_rank_list, parent, false);

        return new FanRankViewHolder(r);
    }

    /**
     * step2: ViewHolder find id`s from fan_rank_list xml .
     */
    public class FanRankViewHolder extends RecyclerView.ViewHolder {


        public CircleImageView profileImage;
        public ImageView activeIcon;
        public LinearLayout followButtonLayout;

        public TextView rankCountText, sportsText, followCountText;


        public FanRankViewHolder(View itemView) {
            super(itemView);

            rankCountText = itemView.findViewById(R.id.fan_rank_count);
            sportsText = itemView.findViewById(R.id.type_sports);
            followCountText = itemView.findViewById(R.id.tv_fan_rank_folow_count);
            profileImage = itemView.findViewById(R.id.fan_rank_img);
            activeIcon = itemView.findViewById(R.id.top_fan_rank_active);
            followButtonLayout = itemView.findViewById(R.id.fan_rank_btn_layout);

        }
    }

}
