/*
 * Binds contest users into leaderboard rows that show a picture, name, rank, score, a verified
 * icon and a follow button. The ids the session already follows are parsed once from JSON in the
 * constructor. Every bind checks them to hide the follow button, which is also hidden on the row
 * whose id matches the session's sportsId. Each bind attaches two listeners that capture the
 * adapter and the bound position. The follow button goes through LeaderboardClickListener to
 * MediaBinder, and the row itself opens the profile screen. updateItems swaps the list and redraws
 * every row.
 */
package app.ui.adapter;

import app.util.StringUtils;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.hdodenhof.circleimageview.CircleImageView;

import app.contest.ContestUser;
import app.ranking.view.MediaBinder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class LeaderboardAdapter extends RecyclerView.Adapter{
    public Context context;
    public List<ContestUser> items;
    public DalvaVex app;
    public MediaBinder actionListener;
    /**
     * Ids the session follows, as strings; the constructor replaces this list with the parsed JSON
     * list.
     */
    public ArrayList<String> savedIds = new ArrayList<>();

    public LeaderboardAdapter(Context context, List<ContestUser> matchList, MediaBinder listener) {
        this.context = context;
        this.items = matchList;
        actionListener = listener;
        app = (DalvaVex) context.getApplicationContext();
        Type type = new TypeToken<List<String>>() {
        }.getType();
        // followingIds is JSON text for a list of strings, e.g. ["12","40"], and the result
        // replaces the empty list set at declaration.
        savedIds = (ArrayList<String>) new Gson().fromJson(app.sessionHelper.followingIds, type);
    }

    public void updateItems(List<ContestUser> matchItems) {
        try {
            this.items = matchItems;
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
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates LeaderboardHolder.
        final LeaderboardHolder leaderboarHolder = (LeaderboardHolder) holder;
        // Only the exact text "0" (case ignored) hides the verified icon; any other value shows
        // it.
        if (items.get(position).isVerified().equalsIgnoreCase("0")) {
            ((LeaderboardHolder) holder).activeIcon.setVisibility(View.GONE);
        } else {
            ((LeaderboardHolder) holder).activeIcon.setVisibility(View.VISIBLE);
        }
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(items.get(position).getProfilePic());
        StringUtils.applyPlaceholder(context, R.drawable.ic_pro_image, requestBuilder).into(leaderboarHolder.profileImage);
        leaderboarHolder.nameText.setText(items.get(position).getName());
        // Rank 3 becomes "#3", and the next line turns a score of 250 into "Score : 250".
        leaderboarHolder.rankText.setText(StringUtils.newBuilder("#").append(items.get(position).getRank()).toString());
        leaderboarHolder.scoreText.setText(StringUtils.newBuilder("Score : ").append(items.get(position).getOriginalScore()).toString());
        ((LeaderboardHolder) holder).followLayout.setVisibility(View.VISIBLE);
        // Hide the follow button for users that are already followed
        try {
            // Ids are compared as numbers, so "07" matches "7". A match hides the button and ends
            // the loop. A parse failure or missing list is caught, and the button stays visible as
            // set just above.
            for (int i = 0; i < savedIds.size(); i++) {
                if (Integer.parseInt(items.get(position).getUserId()) == Integer.parseInt(savedIds.get(i))) {
                    ((LeaderboardHolder) holder).followLayout.setVisibility(View.GONE);
                    break;
                } else ((LeaderboardHolder) holder).followLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.getMessage();
        }
        // A row whose user id equals the session's sportsId, compared as text, always has its
        // follow button hidden, whatever the loop decided.
        if (String.valueOf(app.sessionHelper.sportsId).equalsIgnoreCase(items.get(position).getUserId())) {
            ((LeaderboardHolder) holder).followLayout.setVisibility(View.GONE);

        }
        ((LeaderboardHolder) holder).followLayout.setOnClickListener(new LeaderboardClickListener(this, position, leaderboarHolder));
        ((LeaderboardHolder) holder).itemView.setOnClickListener(new LeaderboardProfileClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the single leaderboadr_list layout, so there is one view type.
        View view = StringUtils.inflate(parent, R.layout.leaderboadr_list, parent, false);
        return new LeaderboardHolder(view);
    }

    public static class LeaderboardHolder extends RecyclerView.ViewHolder {
        public TextView nameText, rankText, scoreText;
        public LinearLayout followLayout;
        public CircleImageView profileImage;
        public ImageView activeIcon;

        public LeaderboardHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
            profileImage = itemView.findViewById(R.id.profile_icon);
            rankText = itemView.findViewById(R.id.fan_rank);
            scoreText = itemView.findViewById(R.id.tv_score);
            followLayout = itemView.findViewById(R.id.ll_follow);
            activeIcon = itemView.findViewById(R.id.iv_active);
        }
    }
}
