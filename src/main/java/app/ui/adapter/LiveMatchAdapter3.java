/*
 * RecyclerView adapter with one row per LiveMatch. Each row has Glide-loaded team logos, title,
 * stadium, team short names and match time, each text hidden when its source is empty, plus a
 * nested horizontal list of the match's predit_account entries. onCreateViewHolder inflates the
 * row, LiveMatchViewHolder finds its views and sets the nested layout manager once, and
 * onBindViewHolder fills the holder for a position. A click on the row's main layout goes to
 * MatchClickListener, which reads this adapter's context.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dalvavex.Api.LiveMatch;
import com.dalvavex.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class LiveMatchAdapter3 extends RecyclerView.Adapter {

    /**
     * Package-private so MatchClickListener can build and start its Intent from it; also used for
     * Glide requests and the nested layout manager.
     */
    Context context;
    /**
     * Held by reference, so the count and every bind read the list as it is at that moment.
     */
    private List<LiveMatch> matches;

    public LiveMatchAdapter3(Context context, List<LiveMatch> movieList) {
        this.context = context;
        this.matches = movieList;
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only returns LiveMatchViewHolder.
        LiveMatchViewHolder productViewHolder = (LiveMatchViewHolder) holder;
        // Any exception while binding is printed and swallowed. The row then keeps whatever the
        // earlier steps set, plus values left from the match a recycled holder showed before.
        try {

            LiveMatch m = matches.get(position);


            // With an empty logo URL no Glide request starts, so the image view keeps its current
            // drawable; otherwise the noimage drawable shows while the load is in progress.
            if (!TextUtils.isEmpty(m.getTeam1Logo())) {
                Glide.with(context)
                        .load(m.getTeam1Logo())
                        .placeholder(context.getResources().getDrawable(R.drawable.noimage))
                        .into(productViewHolder.teamOneImage);
            }


            if (!TextUtils.isEmpty(m.getTeam2Logo())) {
                Glide.with(context)
                        .load(m.getTeam2Logo())
                        .placeholder(context.getResources().getDrawable(R.drawable.noimage))
                        .into(productViewHolder.teamTwoImage);
            }

            //Title
            if (TextUtils.isEmpty(m.getTeam1())) {
                productViewHolder.teamOneText.setVisibility(View.GONE);
            } else {
                productViewHolder.teamOneText.setVisibility(View.VISIBLE);
                productViewHolder.teamOneText.setText(m.getTitle());
            }

            //Stadium
            if (TextUtils.isEmpty(m.getTeam1())) {
                productViewHolder.teamTwoText.setVisibility(View.GONE);
            } else {
                productViewHolder.teamTwoText.setVisibility(View.VISIBLE);
                productViewHolder.teamTwoText.setText(m.getStadium());
            }


            //Team1 shortName
            if (TextUtils.isEmpty(m.getTeam1ShortName())) {
                productViewHolder.teamOneShortNameText.setVisibility(View.GONE);
            } else {
                productViewHolder.teamOneShortNameText.setVisibility(View.VISIBLE);
                productViewHolder.teamOneShortNameText.setText(m.getTeam1ShortName());
            }

            //Team2 shortName
            if (TextUtils.isEmpty(m.getTeam2ShortName())) {
                productViewHolder.teamTwoShortNameText.setVisibility(View.GONE);
            } else {
                productViewHolder.teamTwoShortNameText.setVisibility(View.VISIBLE);
                productViewHolder.teamTwoShortNameText.setText(m.getTeam2ShortName());
            }


            // The listener captures the LiveMatch object rather than the position, so it opens the
            // match shown at bind time even if the list later shifts.
            productViewHolder.mainLayout.setOnClickListener(new MatchClickListener(this, m));

            // Builds a new FantasyAdapter on every bind from this match's predit_account list and
            // id. With an empty list, both the nested list and its container are hidden.
            if (m.predit_account.size() > 0) {
                FantasyAdapter fantasyAdapter = new FantasyAdapter(context, m.predit_account, m.getId());
                productViewHolder.recyclerView.setAdapter(fantasyAdapter);
                productViewHolder.recyclerView.setVisibility(View.VISIBLE);
                productViewHolder.fantasyLayout.setVisibility(View.VISIBLE);

            } else {

                productViewHolder.fantasyLayout.setVisibility(View.GONE);
                productViewHolder.recyclerView.setVisibility(View.GONE);
            }


            // TextUtils.isEmpty treats null as empty, so a null or empty match_time hides the time
            // text.
            if (!TextUtils.isEmpty(m.match_time)) {
                productViewHolder.matchTimeText.setVisibility(View.VISIBLE);
                productViewHolder.matchTimeText.setText(m.match_time);
            } else {
                productViewHolder.matchTimeText.setVisibility(View.GONE);
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Non-static inner class, so the constructor can use the adapter's context for the nested
     * list's LinearLayoutManager.
     */
    public class LiveMatchViewHolder extends RecyclerView.ViewHolder {

        public TextView matchTimeText, teamOneShortNameText, teamTwoShortNameText, teamOneText, teamTwoText;
        public CircleImageView teamOneImage, teamTwoImage;
        public LinearLayout fantasyLayout, mainLayout;
        public RecyclerView recyclerView;


        public LiveMatchViewHolder(View itemView) {
            super(itemView);
            matchTimeText = (TextView) itemView.findViewById(R.id.matchtimetv);

            fantasyLayout = (LinearLayout) itemView.findViewById(R.id.fantacylay);
            mainLayout = (LinearLayout) itemView.findViewById(R.id.mainlay);
            teamOneShortNameText = (TextView) itemView.findViewById(R.id.teamoneshortnametv);
            teamTwoShortNameText = (TextView) itemView.findViewById(R.id.teamtwoshortnametv);
            TextView batsmanOneScore = itemView.findViewById(R.id.batsmanonescore);


            teamOneText = (TextView) itemView.findViewById(R.id.teamonetv);
            teamTwoText = (TextView) itemView.findViewById(R.id.teamtwoname);
            teamOneImage = (CircleImageView) itemView.findViewById(R.id.teamoneimg);
            teamTwoImage = (CircleImageView) itemView.findViewById(R.id.teamtwoimg);

            recyclerView = itemView.findViewById(R.id.recyclerview);
            // The horizontal, non-reversed layout manager is set once per holder here, so each
            // bind only swaps in an adapter.
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflated with the parent's context and attachToRoot false, since RecyclerView adds the
        // view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_match_upcoming_inner_item, parent, false);

        return new LiveMatchViewHolder(itemView);
    }


}
