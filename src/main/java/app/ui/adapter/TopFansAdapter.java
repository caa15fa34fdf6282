/*
 * Lists top fans (Follower entries) in top_fans_item rows with an avatar, a verified icon, a rank,
 * a name, "N Followers" text and a follow button. The ids the user already follows are parsed once
 * from the session's followingIds JSON in the constructor. Each bind makes the follow button
 * invisible when the fan's id is among them. Follow taps go to TopFanFollowClickListener and row
 * taps to TopFanProfileClickListener2, both of which read fans and app from this adapter.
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

public class TopFansAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<Follower> fans;
    public MediaBinder listener;
    public DalvaVex app;
    public ArrayList<String> followedIds = new ArrayList<>();


    public TopFansAdapter(Context context, List<Follower> fans, MediaBinder listener2) {
        this.context = context;
        this.fans = fans;
        this.listener = listener2;
        // Requires the application object to be a DalvaVex. Its sessionHelper supplies
        // followingIds here, and guest, sportsId and authToken to the follow listener.
        this.app = (DalvaVex) context.getApplicationContext();

        Type type = new TypeToken<List<String>>() {
        }.getType();
        // Parsed only here, so follows made later in the session are not reflected by this
        // adapter.
        followedIds = (ArrayList<String>) new Gson().fromJson(app.sessionHelper.followingIds, type);

    }


    @Override
    public int getItemCount() {
        return fans.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        TopFanViewHolder topFanViewHolder = (TopFanViewHolder) holder;

        // A non-numeric follower count throws inside this block, and the remaining steps for the
        // row, including the listeners, are skipped.
        try {

            RequestBuilder<Drawable> imgBuilder = Glide.with(context).load(fans.get(position).getProfilePic());

            imgBuilder.placeholder(context.getResources().getDrawable(R.drawable.ic_pro_image)).into(topFanViewHolder.profileImage);

            if (fans.get(position).getVerified().equalsIgnoreCase("0")) {
                topFanViewHolder.verifyIcon.setVisibility(View.GONE);
            } else {
                topFanViewHolder.verifyIcon.setVisibility(View.VISIBLE);
            }

            // The rank is shown as given, without the "#" that FanRankAdapter adds.
            topFanViewHolder.fanCountText.setText(fans.get(position).getRank());
            topFanViewHolder.fanNameText.setText(fans.get(position).getName());
            // " Followers" is appended to whatever nj.c returns for the parsed count.
            topFanViewHolder.followCountText.setText(nj.c(Integer.parseInt(fans.get(position).getFollowersCount())) + " Followers");

            // Reset first, because a recycled holder may still be INVISIBLE from a followed fan's
            // row.
            topFanViewHolder.followButton.setVisibility(View.VISIBLE);
            try {
            for(int i=0;i< followedIds.size();i++){

                // Integer comparison makes "07" match "7". INVISIBLE keeps the button's space in
                // the row, where the other adapters use GONE. A null list or a non-numeric id ends
                // the loop through the catch after it.
                if (Integer.parseInt(fans.get(position).getId()) == Integer.parseInt(followedIds.get(i))){
                    topFanViewHolder.followButton.setVisibility(View.INVISIBLE);
                    break;
                }else{
                    topFanViewHolder.followButton.setVisibility(View.VISIBLE);
                }
            }
            } catch (Exception e) {
                e.getMessage();
            }




            // The holder is passed so bindItem receives this row's followButton.
            topFanViewHolder.followButton.setOnClickListener(new TopFanFollowClickListener(this, position, topFanViewHolder));


            topFanViewHolder.itemView.setOnClickListener(new TopFanProfileClickListener2(this, position));


        } catch (Exception e) {
            // Failures are swallowed; calling getMessage has no visible effect.
            e.getMessage();
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View topfanView = StringUtils.inflate(parent, R.layout.top_fans_item, parent, false);
        return new TopFanViewHolder(topfanView);
    }


    public class TopFanViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView profileImage;
        public TextView fanCountText;
        public TextView fanNameText;
        public TextView followCountText;
        public ImageView verifyIcon;
        public LinearLayout followButton;


        public TopFanViewHolder(View itemView) {
            super(itemView);

            fanCountText = itemView.findViewById(R.id.tv_fan_count);
            fanNameText = itemView.findViewById(R.id.tv_fan_name);
            followCountText = itemView.findViewById(R.id.tv_folow_count);
            profileImage = itemView.findViewById(R.id.cir_top_image);
            verifyIcon = itemView.findViewById(R.id.iv_fan_verify);
            followButton = itemView.findViewById(R.id.ll_follow);


        }
    }
}
