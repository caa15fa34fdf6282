/*
 * Lists the challenges the user has received and lets the user accept, reject or replay them.
 * Binding fills each row from its ChallengeEntry. It then picks which of the accept, reject and
 * completed panels to show from the entry's status, and attaches separate listeners to the accept,
 * play-again, reject and view-all buttons. acceptChallenge sends the accept or reject request with
 * the session's sports id and token. On a 200 status it either shows the reject panel or starts
 * QuizActivity and shows the completed panel.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalvavex.Activity.QuizScreen.QuizActivity;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import app.common.util.text.StringUtils;
import app.api.ApiClient;
import app.api.ApiService;
import app.api.challengelist.ChallengeEntry;
import app.status.StatusResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReceivedChallengesAdapter extends RecyclerView.Adapter{

    /**
     * Bound rows and every listener index into this list by position; setChallenges swaps it as a
     * whole.
     */
    public List<ChallengeEntry> challenges;
    public Context context;
    /**
     * Set from outside; the adapter itself never assigns it.
     */
    public ReceivedChallengeListener listener;
    public DalvaVex application;

    public ReceivedChallengesAdapter(Context context, List<ChallengeEntry> challenges) {
        this.context         = context;
        this.challenges      = challenges;
        // The application context must be a DalvaVex or this cast throws. acceptChallenge reads
        // the session user id and auth token from it.
        this.application     = (DalvaVex) context.getApplicationContext();
    }


    /**
     * Holds the row's views, looked up once per inflated item_challenges_received layout, so
     * binding does not search the view tree again.
     */
    public class ReceivedViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView profileImage;
        public ImageView       verifiedIcon;

        public Button acceptButton;
        public Button rejectButton;
        public Button viewAllButton;
        public Button acceptAgainButton;

        public TextView nameText;
        public TextView quizNameText;
        public TextView playTimeText;
        public TextView firstScoreText;
        public TextView lastScoreText;

        public LinearLayout acceptLayout;
        public LinearLayout rejectLayout;
        public LinearLayout completedLayout;


        public ReceivedViewHolder(View itemView) {
            super(itemView);

            nameText        = (TextView) itemView.findViewById(R.id.tv_rec_name);
            playTimeText    = (TextView) itemView.findViewById(R.id.tv_rec_play_time);
            firstScoreText  = (TextView) itemView.findViewById(R.id.tv_rec_first_score);
            lastScoreText   = (TextView) itemView.findViewById(R.id.tv_rec_last_score);

            quizNameText   = (TextView) itemView.findViewById(R.id.tv_quiz_name);

            profileImage    = (CircleImageView) itemView.findViewById(R.id.ci_profile_image);
            verifiedIcon    = (ImageView) itemView.findViewById(R.id.iv_verified);
            acceptLayout    = (LinearLayout) itemView.findViewById(R.id.ll_accept);
            rejectLayout    = (LinearLayout) itemView.findViewById(R.id.ll_reject);

            acceptButton    = (Button) itemView.findViewById(R.id.btn_accept);
            rejectButton    = (Button)itemView.findViewById(R.id.btn_reject);

            completedLayout = itemView.findViewById(R.id.ll_completed);
            viewAllButton   = (Button)itemView.findViewById(R.id.btn_view_all_challenge);

            acceptAgainButton   = (Button) itemView.findViewById(R.id.btn_accept_agine);

        }
    }

    @Override
    public int getItemCount() {
        return challenges.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        ReceivedViewHolder holder = (ReceivedViewHolder) viewHolder;

        // Any exception in binding, such as a null field on the entry, is printed and stops the
        // remaining steps, so views not yet set keep what a recycled row last showed.
        try{
            Glide.with(context)
                    .load(challenges.get(position).getProfilePic())
                    .placeholder(context.getResources().getDrawable(R.drawable.ic_pro_image))
                    .into(holder.profileImage);

            holder.nameText.setText(challenges.get(position).getName());

            holder.quizNameText.setText(challenges.get(position).getQuizInfo().getName());

            // Despite its name, this holds the score id. A non-null id is taken to mean a score
            // exists for this quiz; without one, all three score lines show 0.
            String status = challenges.get(position).getScore().getId();

            // The view-all listener is attached before the verified and status checks, so it is
            // still set if one of those throws.
            ItemActionClickListener  itemListener = new ItemActionClickListener(ReceivedChallengesAdapter.this,position);
            holder.viewAllButton.setOnClickListener(itemListener);

            if(status != null) {
                holder.playTimeText.setText(Html.fromHtml("No. of times played : <b>" + challenges.get(position).getScore().getTimesPlayed()+"</b>"));
                holder.firstScoreText.setText(Html.fromHtml("First Score : <b>" + challenges.get(position).getScore().getFirstScore()+"</b>"));
                holder.lastScoreText.setText(Html.fromHtml("Last Score : <b>" + challenges.get(position).getScore().getLastScore()+"</b>"));
            }
            else{

                holder.playTimeText.setText(Html.fromHtml("No. of times played : <b>" + "0"+"</b>"));
                holder.firstScoreText.setText(Html.fromHtml("First Score : <b>" + "0"+"</b>"));
                holder.lastScoreText.setText(Html.fromHtml("Last Score : <b>" + "0"+"</b>"));
            }

            // Only the flag "0" hides the verified badge; any other value shows it.
            if(challenges.get(position).getIsVerified().equalsIgnoreCase("0")){
                holder.verifiedIcon.setVisibility(View.GONE);
            }else {
                holder.verifiedIcon.setVisibility(View.VISIBLE);
            }

            // Status "1" shows only the completed panel, "2" only the reject panel, and any other
            // value only the accept panel. Each branch sets all three panels, so a recycled row
            // never keeps a stale one.
            if(challenges.get(position).getStatus().equalsIgnoreCase("1")){

                          holder.acceptLayout.setVisibility(View.GONE);
                          holder.rejectLayout.setVisibility(View.GONE);
                          holder.completedLayout.setVisibility(View.VISIBLE);
            }
             else if (challenges.get(position).getStatus().equalsIgnoreCase("2")){
                          holder.acceptLayout.setVisibility(View.GONE);
                          holder.rejectLayout.setVisibility(View.VISIBLE);
                          holder.completedLayout.setVisibility(View.GONE);
            }
            else{
                          holder.rejectLayout.setVisibility(View.GONE);
                          holder.completedLayout.setVisibility(View.GONE);
                          holder.acceptLayout.setVisibility(View.VISIBLE);
            }

            // Each bind creates fresh listeners with the current position and holder, replacing
            // those left by the previous bind of a recycled row.
            QuizPlayClickListener quizListener = new QuizPlayClickListener(ReceivedChallengesAdapter.this, position,holder);
            holder.acceptButton.setOnClickListener(quizListener);

            QuizPlayAgainClickListener againClickListener = new QuizPlayAgainClickListener(ReceivedChallengesAdapter.this,position,holder);
            holder.acceptAgainButton.setOnClickListener(againClickListener);

            ActionClickListener actionListener = new ActionClickListener(ReceivedChallengesAdapter.this, position, holder);
            holder.rejectButton.setOnClickListener(actionListener);

          }catch (Exception e){
            e.printStackTrace();
          }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = StringUtils
                .inflate(parent, R.layout.item_challenges_received, parent,
                        false);

        return new ReceivedViewHolder(itemView);
    }

    /**
     * Swaps the list reference and redraws every row; the list is not copied, so later changes the
     * caller makes to it show up on the next bind.
     */
    public void setChallenges(List<ChallengeEntry> challenges) {

        try {
            this.challenges  = challenges;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Callback shape for a row tap carrying the entry and its position; callers store an
     * implementation in listener.
     */
    public interface ReceivedChallengeListener{
        void onClick(View view, ChallengeEntry challenge, int position);
    }

    // Action "2" rejects the challenge; any other action accepts it and opens the quiz
    public final void acceptChallenge(String userId,final String action ,final LinearLayout acceptLayout,final LinearLayout reject , final LinearLayout complete, final int position){

        // The request carries the session's sports id and auth token plus the given user id and
        // action; it runs asynchronously and its result arrives in the callback below.
        ApiClient
                .getRetrofit()
                .create(ApiService.class)
                .acceptRejectChallenge(String.valueOf(application.sessionHelper.sportsId), application.sessionHelper.authToken, userId , action)
                .enqueue(new Callback<StatusResponse>() {
                    @Override
                    public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {

                        try {

                            // A null body makes this line throw; the catch prints the exception
                            // and leaves the panels unchanged.
                            if (response.body().getStatus().equals("200")) {

                                if(action.equalsIgnoreCase("2")) {
                                    acceptLayout.setVisibility(View.GONE);
                                    reject.setVisibility(View.VISIBLE);
                                    complete.setVisibility(View.GONE);
                                }

                                else{
                                    // Quiz id, image, name, challenge id and duration are read
                                    // from the list when the response arrives, so position must
                                    // still point at the same entry if the list was replaced
                                    // meanwhile.
                                    Intent intent = new Intent(context, QuizActivity.class);
                                    intent.putExtra("quizId", challenges.get(position).getQuizInfo().getId());
                                    intent.putExtra("quizimage", challenges.get(position).getQuizInfo().getImage());
                                    intent.putExtra("quizname", challenges.get(position).getQuizInfo().getName());
                                    intent.putExtra("challengeid", challenges.get(position).getChallengeId());
                                    intent.putExtra("duration", challenges.get(position).getQuizInfo().getDuration());
                                    context.startActivity(intent);
                                    // The completed panel is shown only after the quiz activity
                                    // has been started.
                                    acceptLayout.setVisibility(View.GONE);
                                    reject.setVisibility(View.GONE);
                                    complete.setVisibility(View.VISIBLE);
                                }

                            }
                            else{
                                // Any status other than "200" leaves the panels as they were and
                                // shows the server's message.
                                Toast.makeText(context, response.body().getMessage(),Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<StatusResponse> call, Throwable t) {
                        // A network or parsing failure is only printed; no panel changes and the
                        // user sees no message.
                        t.printStackTrace();

                    }
                });
    }
}
