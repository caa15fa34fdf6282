/*
 * Lists the challenges the user has sent and their progress. Binding fills each row from its
 * Challenge: image, name, quiz name, verified badge, play count and scores. It also sets a status
 * line whose text and color follow the challenge status. The button's label doubles as state,
 * which SentChallengeClickListener reads to choose the action it passes to the listener.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalvavex.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import app.common.util.text.StringUtils;
import app.quiz.challenge.Challenge;

public class SentChallengesAdapter extends RecyclerView.Adapter{

    /**
     * Rows and click listeners index into this list by position; setChallenges swaps it as a
     * whole.
     */
    public List<Challenge> challenges;
    public Context context;
    /**
     * Stays null until set from outside; until then, SentChallengeClickListener ignores clicks.
     */
    public SentChallengeListener listener;

    public SentChallengesAdapter(Context context, List<Challenge> challenges){
        this.context         = context;
        this.challenges      = challenges;
    }


    /**
     * Caches the row's views from item_challenges_sent once per inflated layout.
     */
    public  class SentViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView profileImage;
        public ImageView       verifiedIcon;

        public Button       viewAllButton;

        public TextView     nameText;
        public TextView     quizNameText;
        public TextView     statusText;
        public TextView     playTimeText;
        public TextView     firstScoreText;
        public TextView     lastScoreText;


        public SentViewHolder(View itemView) {
            super(itemView);

            nameText        = (TextView) itemView.findViewById(R.id.tv_name);
            quizNameText    = (TextView) itemView.findViewById(R.id.quiz_name);
            statusText      = (TextView) itemView.findViewById(R.id.tv_status);
            playTimeText    = (TextView) itemView.findViewById(R.id.tv_play_time);
            firstScoreText  = (TextView) itemView.findViewById(R.id.tv_first_score);
            lastScoreText   = (TextView) itemView.findViewById(R.id.tv_last_score);

            verifiedIcon    = (ImageView) itemView.findViewById(R.id.iv_verified);
            profileImage    = (CircleImageView) itemView.findViewById(R.id.ci_profile_image);

            viewAllButton   = (Button)itemView.findViewById(R.id.btn_view_all);


        }
    }


    /**
     * Replaces the list reference and redraws every row; the caller's list is kept, not copied.
     */
    public void setChallenges(List<Challenge> challenges) {

        try {
            this.challenges  = challenges;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Receives the tapped view, the challenge and an action code, 1 or 2, in the parameter named
     * position.
     */
    public interface SentChallengeListener{
        void onClick(View view, Challenge challenge, int position);
    }


    @Override
    public int getItemCount() {
        return challenges.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        SentViewHolder holder = (SentViewHolder) viewHolder;

        // Any exception in binding, such as a null score or status, is printed and stops the
        // remaining steps. Those views then keep what a recycled row last showed, and the button
        // may keep an earlier listener.
        try{
            Glide.with(context)
                    .load(challenges.get(position).getProfilePic())
                    .placeholder(context.getResources().getDrawable(R.drawable.ic_pro_image))
                    .into(holder.profileImage);

            holder.nameText.setText(challenges.get(position).getName());

            holder.quizNameText.setText(challenges.get(position).getQuizInfo().getName());

            // Only the flag "0" hides the verified badge; any other value shows it.
            if(challenges.get(position).getIsVerified().equalsIgnoreCase("0")){
                holder.verifiedIcon.setVisibility(View.GONE);
            }else {
                holder.verifiedIcon.setVisibility(View.VISIBLE);
            }

            // A non-null score id means a score exists; otherwise all three lines read 0.
            if(challenges.get(position).getScore().getId() != null) {
                holder.playTimeText.setText(Html.fromHtml("No. of times played : <b>" + challenges.get(position).getScore().getTimesPlayed()+"</b>"));

                holder.firstScoreText.setText(Html.fromHtml("First Score : <b>" + challenges.get(position).getScore().getFirstScore()+"</b>"));

                holder.lastScoreText.setText(Html.fromHtml("Last Score : <b>" + challenges.get(position).getScore().getLastScore()+"</b>"));
            }
            else{

                holder.playTimeText.setText(Html.fromHtml("No. of times played : <b>" + "0"+"</b>"));

                holder.firstScoreText.setText(Html.fromHtml("First Score : <b>" + "0"+"</b>"));

                holder.lastScoreText.setText(Html.fromHtml("Last Score : <b>" + "0"+"</b>"));
            }

            // Status "0" is pending and labels the button Remind, "1" is completed and labels it
            // View Details, and any other value is rejected and hides the button. The label must
            // be set here, because the click listener decides its action from it.
            if(challenges.get(position).getStatus().equalsIgnoreCase("0")) {
                holder.statusText.setText("Status : Pending");
                holder.statusText.setTextColor(context.getResources().getColor(R.color.poll_text));
                holder.viewAllButton.setText("Remind");
                holder.viewAllButton.setVisibility(View.VISIBLE);
            }
            else if(challenges.get(position).getStatus().equalsIgnoreCase("1")) {
                holder.statusText.setText("Status : Completed");
                holder.statusText.setTextColor(context.getResources().getColor(R.color.sea));
                holder.viewAllButton.setText("View Details");
                holder.viewAllButton.setVisibility(View.VISIBLE);
            }
            else{
                holder.statusText.setText("Status : Rejected");
                holder.statusText.setTextColor(context.getResources().getColor(R.color.reject));
                // The label is left as it was, which does not matter while the button is hidden
                // and cannot be tapped.
                holder.viewAllButton.setVisibility(View.GONE);
            }

            // A new listener on each bind takes the holder, so it reads the label at click time;
            // for example, a tap on a pending row reaches the listener with action 2.
            SentChallengeClickListener actionListener = new SentChallengeClickListener(SentChallengesAdapter.this, holder, position );
            holder.viewAllButton.setOnClickListener(actionListener);

          }catch (Exception e){
            e.printStackTrace();
          }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = StringUtils
                .inflate(parent, R.layout.item_challenges_sent, parent,
                        false);

        return new SentViewHolder(itemView);
    }
}
