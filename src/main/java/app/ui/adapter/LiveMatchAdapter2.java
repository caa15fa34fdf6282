/*
 * Binds live match entries into rows showing both teams' images, names, short names, scores and
 * overs, plus the batsmen, the bowler, a status message and an optional nested horizontal list of
 * predictions. Each text view is hidden when its source string is empty and is shown and filled
 * otherwise. Several views are gated by a different field than the one they display. Tapping a row
 * opens the match detail screen through MatchDetailClickListener. A row with prediction entries
 * builds a new FantasyAdapter for its inner list.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalvavex.Api.LiveMatch;
import com.dalvavex.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class LiveMatchAdapter2 extends RecyclerView.Adapter {
    /**
     * Used for Glide loads, for the nested adapters, for the holders' layout managers and by the
     * click listener to start activities.
     */
    public Context context;
    public List<LiveMatch> matches;

    public LiveMatchAdapter2(Context context, List<LiveMatch> matches) {
        this.context = context;
        this.matches = matches;
    }

    @Override
    public int getItemCount() {
        // A null matches list throws here, so callers must always pass a list.
        return matches.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        LiveMatchViewHolder viewHolder = (LiveMatchViewHolder) holder;
        // Any exception, for example from a null matchinfo, is printed and ends the bind early.
        // The views not yet reached keep whatever the recycled holder showed for an earlier match.
        try {
            final LiveMatch match = matches.get(position);
            // Images load only for non-empty URLs. With an empty URL the view keeps the image a
            // recycled holder last showed.
            if (!TextUtils.isEmpty(match.getTeamOneImage()))
                Glide.with(context).load(match.getTeamOneImage()).placeholder(context.getResources().getDrawable(R.drawable.noimage)).into(viewHolder.teamOneImage);
            if (!TextUtils.isEmpty(match.getTeamTwoImage()))
                Glide.with(context).load(match.getTeamTwoImage()).placeholder(context.getResources().getDrawable(R.drawable.noimage)).into(viewHolder.teamTwoImage);

            // Team one's name shows only when the match title is non-empty, whatever the name
            // holds. For example, an empty title hides the view even when a team name is set.
            if (TextUtils.isEmpty(match.getMatchTitle()))
                viewHolder.teamOneName.setVisibility(View.GONE);
            else {
                viewHolder.teamOneName.setVisibility(View.VISIBLE);
                viewHolder.teamOneName.setText(match.getTeamOneName());
            }

            // The same title check gates team two's name.
            if (TextUtils.isEmpty(match.getMatchTitle()))
                viewHolder.teamTwoName.setVisibility(View.GONE);
            else {
                viewHolder.teamTwoName.setVisibility(View.VISIBLE);
                viewHolder.teamTwoName.setText(match.getTeamTwoName());
            }

            // TextUtils.isEmpty treats null and "" alike, so either one hides the score view.
            if (TextUtils.isEmpty(match.matchinfo.getTeamOneScore()))
                viewHolder.teamOneScore.setVisibility(View.GONE);
            else {
                viewHolder.teamOneScore.setVisibility(View.VISIBLE);
                viewHolder.teamOneScore.setText(match.matchinfo.getTeamOneScore());
            }
            // Team one's over view is gated by team one's score, not by its over. An empty score
            // hides the over even when the over has a value.
            if (TextUtils.isEmpty(match.matchinfo.getTeamOneScore()))
                viewHolder.teamOneOver.setVisibility(View.GONE);
            else {
                viewHolder.teamOneOver.setVisibility(View.VISIBLE);
                viewHolder.teamOneOver.setText(match.matchinfo.getTeamOneOver());
            }

            if (TextUtils.isEmpty(match.matchinfo.getTeamTwoScore()))
                viewHolder.teamTwoScore.setVisibility(View.GONE);
            else {
                viewHolder.teamTwoScore.setVisibility(View.VISIBLE);
                viewHolder.teamTwoScore.setText(match.matchinfo.getTeamTwoScore());
            }
            // Team two's over view, by contrast, is gated by its own value.
            if (TextUtils.isEmpty(match.matchinfo.getTeamTwoOver()))
                viewHolder.teamTwoOver.setVisibility(View.GONE);
            else {
                viewHolder.teamTwoOver.setVisibility(View.VISIBLE);
                viewHolder.teamTwoOver.setText(match.matchinfo.getTeamTwoOver());
            }

            // The message view is hidden only when matchinfo is non-null and its message is empty.
            // Every other case takes the shown branch.
            if (match.matchinfo != null && TextUtils.isEmpty(match.matchinfo.getMessage()))
                viewHolder.messageText.setVisibility(View.GONE);
            else {
                viewHolder.messageText.setVisibility(View.VISIBLE);
                viewHolder.messageText.setText(match.matchinfo.getMessage());
            }

            if (TextUtils.isEmpty(match.matchinfo.getBatsmanOneName()))
                viewHolder.batsmanOneName.setVisibility(View.GONE);
            else {
                viewHolder.batsmanOneName.setVisibility(View.VISIBLE);
                viewHolder.batsmanOneName.setText(match.matchinfo.getBatsmanOneName());
            }
            if (TextUtils.isEmpty(match.matchinfo.getBatsmanTwoName()))
                viewHolder.batsmanTwoName.setVisibility(View.GONE);
            else {
                viewHolder.batsmanTwoName.setVisibility(View.VISIBLE);
                viewHolder.batsmanTwoName.setText(match.matchinfo.getBatsmanTwoName());
            }
            // The bowler's name is shown when either the name or the stat is non-empty. A bowler
            // with a stat but no name therefore shows an empty name view.
            if (TextUtils.isEmpty(match.matchinfo.getBowlerName()) && TextUtils.isEmpty(match.matchinfo.getBowlerStat()))
                viewHolder.bowlerName.setVisibility(View.GONE);
            else {
                viewHolder.bowlerName.setVisibility(View.VISIBLE);
                viewHolder.bowlerName.setText(match.matchinfo.getBowlerName());
            }
            // This uses the same combined condition as the name, so the two bowler views are
            // always hidden or shown together.
            if (TextUtils.isEmpty(match.matchinfo.getBowlerName()) && TextUtils.isEmpty(match.matchinfo.getBowlerStat()))
                viewHolder.bowlerStat.setVisibility(View.GONE);
            else {
                viewHolder.bowlerStat.setVisibility(View.VISIBLE);
                viewHolder.bowlerStat.setText(match.matchinfo.getBowlerStat());
            }

            if (TextUtils.isEmpty(match.matchinfo.getBatsmanOneScore()))
                viewHolder.batsmanOneScore.setVisibility(View.GONE);
            else {
                viewHolder.batsmanOneScore.setVisibility(View.VISIBLE);
                viewHolder.batsmanOneScore.setText(match.matchinfo.getBatsmanOneScore());
            }
            if (TextUtils.isEmpty(match.matchinfo.getBatsmanTwoScore()))
                viewHolder.batsmanTwoScore.setVisibility(View.GONE);
            else {
                viewHolder.batsmanTwoScore.setVisibility(View.VISIBLE);
                viewHolder.batsmanTwoScore.setText(match.matchinfo.getBatsmanTwoScore());
            }
            // Short names are gated by their own values, independent of the title check used for
            // the full names.
            if (TextUtils.isEmpty(match.getTeamOneShortName()))
                viewHolder.teamOneShortName.setVisibility(View.GONE);
            else {
                viewHolder.teamOneShortName.setVisibility(View.VISIBLE);
                viewHolder.teamOneShortName.setText(match.getTeamOneShortName());
            }
            if (TextUtils.isEmpty(match.getTeamTwoShortName()))
                viewHolder.teamTwoShortName.setVisibility(View.GONE);
            else {
                viewHolder.teamTwoShortName.setVisibility(View.VISIBLE);
                viewHolder.teamTwoShortName.setText(match.getTeamTwoShortName());
            }
            // The score block and its divider hide only when four fields are all empty: batsman
            // one's score, batsman two's score, batsman two's name and the bowler's stat. Batsman
            // one's name and the bowler's name are ignored. For example, a row with only batsman
            // one's name set hides the block.
            if (TextUtils.isEmpty(match.matchinfo.getBatsmanOneScore()) && TextUtils.isEmpty(match.matchinfo.getBatsmanTwoScore()) && TextUtils.isEmpty(match.matchinfo.getBatsmanTwoName()) && TextUtils.isEmpty(match.matchinfo.getBowlerStat())) {
                viewHolder.scoreLayout.setVisibility(View.GONE);
                viewHolder.lineView.setVisibility(View.GONE);
            } else {
                viewHolder.lineView.setVisibility(View.VISIBLE);
                viewHolder.scoreLayout.setVisibility(View.VISIBLE);
            }
            // The listener captures the match object, not the position, so a later change to the
            // list does not change which match opens.
            viewHolder.mainLayout.setOnClickListener(new MatchDetailClickListener(this, match));
            // predit_account must be non-null. Calling size on null would throw, and the catch
            // would end the bind.
            if (match.predit_account.size() > 0) {
                // A new nested adapter is built on each bind and gets this match's id along with
                // its prediction entries.
                FantasyAdapter fantasyAdapter = new FantasyAdapter(context, match.predit_account, match.getMatchId());
                viewHolder.matchRecycler.setAdapter(fantasyAdapter);
                viewHolder.matchRecycler.setVisibility(View.VISIBLE);
                viewHolder.fantasyLayout.setVisibility(View.VISIBLE);
            } else {
                // Both the container and the inner list are hidden, so a recycled holder shows no
                // predictions from a previous match.
                viewHolder.fantasyLayout.setVisibility(View.GONE);
                viewHolder.matchRecycler.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent without attaching, as RecyclerView requires.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.live_match_inner_item, viewGroup, false);
        return new LiveMatchViewHolder(view);
    }

    /**
     * ViewHolder class.
     */
    public class LiveMatchViewHolder extends RecyclerView.ViewHolder {
        /**
         * The holder is an inner class so it can read the adapter's context when it sets up its
         * layout manager.
         */
        public CircleImageView teamOneImage, teamTwoImage;
        public TextView teamOneName, teamTwoName, teamOneShortName, teamTwoShortName, batsmanOneScore, batsmanTwoScore, teamOneScore, teamTwoScore, messageText, batsmanOneName, batsmanTwoName, bowlerName, bowlerStat, teamOneOver, teamTwoOver;
        public RecyclerView matchRecycler;
        public LinearLayout mainLayout, fantasyLayout;
        public View lineView;
        public RelativeLayout scoreLayout;

        public LiveMatchViewHolder(View view) {
            super(view);
            bowlerStat = view.findViewById(R.id.bowlerstat);
            lineView = view.findViewById(R.id.lineview);
            scoreLayout = view.findViewById(R.id.scorelay);
            fantasyLayout = view.findViewById(R.id.fantacylay);
            mainLayout = view.findViewById(R.id.mainlay);
            teamOneShortName = view.findViewById(R.id.teamoneshortnametv);
            teamTwoShortName = view.findViewById(R.id.teamtwoshortnametv);
            batsmanTwoScore = view.findViewById(R.id.batsmantwoscore);
            batsmanOneScore = view.findViewById(R.id.batsmanonescore);
            batsmanOneName = view.findViewById(R.id.batsmanonetv);
            batsmanTwoName = view.findViewById(R.id.batsmantwotv);
            bowlerName = view.findViewById(R.id.bowlertv);
            teamOneName = view.findViewById(R.id.teamonetv);
            teamOneScore = view.findViewById(R.id.teamonescore);
            teamOneOver = view.findViewById(R.id.teamoneover);
            teamTwoName = view.findViewById(R.id.teamtwoname);
            teamTwoScore = view.findViewById(R.id.teamtwoscore);
            teamTwoOver = view.findViewById(R.id.teamtwoover);
            messageText = view.findViewById(R.id.messagetv);
            teamOneImage = view.findViewById(R.id.teamoneimg);
            teamTwoImage = view.findViewById(R.id.teamtwoimg);
            matchRecycler = view.findViewById(R.id.recyclerview);
            // The horizontal layout manager is set once per holder, so each bind only needs to
            // swap the nested adapter.
            matchRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        }
    }
}
