/*
 * Lists referred users with picture, name, completion status, follower count and join date, plus a
 * follow button. The button's visibility is decided in steps during binding. The status sets it
 * first, then the loop over followedIds, parsed once from the session's followingIds JSON, and
 * finally a check against the signed-in user's own id. The button hands the row to
 * ReferralClickListener, and a row click opens the profile through ProfileClickListener3.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ranking.view.MediaBinder;
import app.util.StringUtils;
import app.referral2.ReferralUser;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ReferralAdapter extends RecyclerView.Adapter {

    public DalvaVex app ;
    public Context context;
    public List<ReferralUser> items ;
    public MediaBinder listener;
    /**
     * Set in the constructor to the parsed session list or, when parsing gives null, to an empty
     * list.
     */
    public ArrayList<String> followedIds = new ArrayList<>() ;


    public ReferralAdapter(Context context , List<ReferralUser> items , MediaBinder listener) {
        this.context = context;
        this.items = items ;
        this.listener=listener;
        app = (DalvaVex) context.getApplicationContext();
        // the session keeps the ids as a JSON array of strings
        Type listtype = new TypeToken<List<String>>() {}.getType();
        followedIds = new Gson().fromJson(app.sessionHelper.followingIds,listtype);
        // Gson returns null for null JSON; an empty list instead lets the loop in onBindViewHolder
        // run zero times.
        if (followedIds == null) {
            followedIds = new ArrayList<>();
        }
    }

    /**
     * Swapping the list and calling notifyDataSetChanged rebinds every row, so listeners pick up
     * new positions; exceptions are printed.
     */
    public void updateItems(List<ReferralUser> items){
        try {
            this.items = items ;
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
        ReferralHolder itemHolder = (ReferralHolder) holder ;
        try {
            // Only 0 hides the verified badge; any other value shows it.
            if(items.get(position).isVerified().equalsIgnoreCase("0") ){
                itemHolder.activeIcon.setVisibility(View.GONE);
            } else {
                itemHolder.activeIcon.setVisibility(View.VISIBLE);
            }
            Glide.with(context).load(items.get(position).getProfilePic()).placeholder(context.getResources().getDrawable(R.drawable.ic_pro_image)).into(itemHolder.avatar);
            itemHolder.name.setText(items.get(position).getName());
            // Status 1 reads Complete and shows the button, and any other value reads InComplete
            // and hides it; the steps below can change that visibility again.
            if(items.get(position).getStatus().equalsIgnoreCase("1")){
                itemHolder.title.setText(Html.fromHtml("Status : <b>Complete</b>")) ;
                itemHolder.followButton.setVisibility(View.VISIBLE);
            } else {
                itemHolder.title.setText(Html.fromHtml("Status : <b>InComplete</b>")) ;
                itemHolder.followButton.setVisibility(View.GONE);
            }
            // The follower count is turned into text first, because a raw int passed to setText
            // would be taken as a string resource id.
            itemHolder.count.setText(String.valueOf(items.get(position).getFollowerCount()));
            itemHolder.time.setText(Html.fromHtml("Joined : <b>"+items.get(position).getAddedOn()+"</b>")) ;

            // Stops at the first followed id equal to this row's id and hides the button. Because
            // ids are parsed as integers, "07" matches "7". A non-numeric id is compared as
            // plain text instead.
            for (int i = 0; i < followedIds.size(); i++) {
                if(StringUtils.sameId(items.get(position).getId(), followedIds.get(i))){
                    itemHolder.followButton.setVisibility(View.GONE);
                    break;
                } else {

                    // With an empty followedIds the loop never runs and the status step decides.
                    // Otherwise each non-matching id sets the button visible until a match hides
                    // it.
                    itemHolder.followButton.setVisibility(View.VISIBLE);
                }
            }

            // no follow button for the signed-in user's own entry
            if(String.valueOf(app.sessionHelper.sportsId).equalsIgnoreCase(items.get(position).getId())) {
                itemHolder.followButton.setVisibility(View.GONE);
            }
            // The holder is passed so the click can reach this row's follow button.
            itemHolder.followButton.setOnClickListener(new ReferralClickListener(this, position, itemHolder));
            itemHolder.itemView.setOnClickListener(new ProfileClickListener3(this,position)) ;
        } catch (Exception e) {
            // An exception stops binding, so later steps, including the click listeners, may be
            // left unset for this row.
            e.getMessage();
        }
    }


    @NonNull

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.referal_list, parent, false);
        ReferralHolder holder = new ReferralHolder(view) ;
        return holder;
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    public static class ReferralHolder extends RecyclerView.ViewHolder{
        public CircleImageView avatar ;
        public TextView name ;
        public TextView title ;
        public TextView count ;
        public ImageView activeIcon ;
        public LinearLayout followButton;
        public TextView time ;

        public ReferralHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.followers_profile) ;
            name = itemView.findViewById(R.id.tv_followers_name) ;
            title = itemView.findViewById(R.id.tv_followers_tital);
            count = itemView.findViewById(R.id.tv_followers_count) ;
            activeIcon = itemView.findViewById(R.id.iv_followers_active) ;
            followButton = itemView.findViewById(R.id.ll__followers_follow);
            time = itemView.findViewById(R.id.tv_referal_time) ;

        }
    }
}
