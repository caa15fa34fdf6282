/*
 * Shows followers as challenge rows and sends challenges for them. setChallenges replaces the list
 * and a category filter. Each bind reads one Follower to fill the avatar, name, verified mark,
 * score lines and challenge button. A tap on the button goes to a ChallengeClickListener, which
 * calls sendChallenge with the session's ids and this adapter's filter. A success response marks
 * the matching follower as challenged and rebinds every row, so the button keeps its sent state.
 */
package app.ui.adapter;

import android.content.Context;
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
import com.bumptech.glide.RequestBuilder;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.follower.Follower;
import app.common.SimpleResponse;
import app.util.StringUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChallengeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    /**
     * One row per Follower, and getItemCount reads its size, so it must not be null while the
     * adapter is attached. Click listeners read this list by position at tap time.
     */
    public List<Follower> challenges;

    public Context context;
    /**
     * Category sent with every challenge through ChallengeClickListener. It is empty until
     * setChallenges supplies a value.
     */
    public String filter = "";
    /**
     * Application object whose session helper supplies the sports id and token used when a
     * challenge is sent.
     */
    public DalvaVex app;

    public ChallengeAdapter(Context context, List<Follower> challenges)
    {
        this.context = context;
        this.challenges = challenges;
        // The context's application context must be the application class cast here, otherwise
        // construction throws ClassCastException.
        app = (DalvaVex) context.getApplicationContext();
    }

    /**
     * Swaps the list reference and filter together and rebinds all rows. The caller's list is kept
     * as is, so later changes to it appear on the next bind.
     */
    public void setChallenges(List<Follower> challenges, String filter) {

        try {
            this.challenges = challenges;
            this.filter = filter;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.getMessage();
        }
    }


    @Override
    public int getItemCount() {
        return challenges.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        // The cast holds because onCreateViewHolder only ever builds ChallengeViewHolder.
        ChallengeViewHolder challengeViewHolder = (ChallengeViewHolder) holder;


        // Any exception during the bind is printed, and the rest of the row keeps whatever the
        // recycled views last showed. An example is a null score object or a null verified flag.
        try
        {
            Glide.with(context).load(challenges.get(position).getProfilePic()).placeholder(context.getResources().getDrawable(R.drawable.ic_pro_image)).into(challengeViewHolder.avatarImage);
            challengeViewHolder.nameText.setText(challenges.get(position).getName());
            // Any verified value other than "0" (case ignored) shows the mark.
            if (challenges.get(position).getIsVerified().equalsIgnoreCase("0")) {
            challengeViewHolder.verifiedIcon.setVisibility(View.GONE);
        }
            else {
                challengeViewHolder.verifiedIcon.setVisibility(View.VISIBLE);
            }
            // A non-null record means the follower has played. In that case the score block is
            // shown and the never-played text hidden; otherwise it is the other way round.
            if (challenges.get(position).getScore().getRecord() != null) {
                challengeViewHolder.neverPlayedText.setVisibility(View.GONE);
                challengeViewHolder.scoreLayout.setVisibility(View.VISIBLE);
                // fromHtml bolds only the value. For example, 3 plays renders as "No. of times
                // played : 3" with the 3 in bold.
                challengeViewHolder.playTimeText.setText(Html.fromHtml("No. of times played : <b>" + challenges.get(position).getScore().getTimesPlayed() + "</b>"));
                challengeViewHolder.firstScoreText.setText(Html.fromHtml("First Score : <b>" + challenges.get(position).getScore().getFirstScore() + "</b>"));
                challengeViewHolder.lastScoreText.setText(Html.fromHtml("Last Score : <b>" + challenges.get(position).getScore().getLastScore() + "</b>"));
            } else {
                challengeViewHolder.neverPlayedText.setVisibility(View.VISIBLE);
                challengeViewHolder.scoreLayout.setVisibility(View.GONE);
            }

            // Only "No" (case ignored) leaves the button enabled as "Challenge". Any other value
            // shows the disabled "Already sent" state, the same one sendChallenge applies after a
            // success.
            if (challenges.get(position).getIsChallenge().equalsIgnoreCase("No"))
            {
                challengeViewHolder.challengeButton.setBackground(context.getResources().getDrawable(R.drawable.game_quiz));
                challengeViewHolder.challengeButton.setText("Challenge");
                challengeViewHolder.challengeButton.setEnabled(true);
            } else
            {
                challengeViewHolder.challengeButton.setBackground(context.getResources().getDrawable(R.drawable.btn_close));
                challengeViewHolder.challengeButton.setText("Already sent");
                challengeViewHolder.challengeButton.setEnabled(false);
            }

            // The listener holds this holder and the position as bound now. Each rebind replaces
            // it with a new listener carrying the new position.
            challengeViewHolder.challengeButton.setOnClickListener(new ChallengeClickListener(this, challengeViewHolder, position));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

}

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The view is inflated with attach set to false, because RecyclerView adds item views to
        // the parent itself.
        View view = StringUtils.inflate(parent, R.layout.item_challenges_fan, parent, false);
        return new ChallengeViewHolder(view);
    }

    public class ChallengeViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView avatarImage;
        public TextView nameText;
        public TextView playTimeText;
        public TextView firstScoreText;
        public TextView lastScoreText;
        public TextView neverPlayedText;
        public ImageView verifiedIcon;
        public Button challengeButton;
        public LinearLayout scoreLayout;

        public ChallengeViewHolder(View itemView) {
            super(itemView);

            avatarImage = (CircleImageView) itemView.findViewById(R.id.ci_challenge_image);
            nameText = (TextView) itemView.findViewById(R.id.tv_challenge_name);
            playTimeText = (TextView) itemView.findViewById(R.id.tv_challenge_play_time);
            firstScoreText = (TextView) itemView.findViewById(R.id.tv_challenge_first_score);
            lastScoreText = (TextView) itemView.findViewById(R.id.tv_challenge_last_score);
            neverPlayedText = (TextView) itemView.findViewById(R.id.tv_challenge_never);
            verifiedIcon = (ImageView) itemView.findViewById(R.id.iv_verified);
            challengeButton = (Button) itemView.findViewById(R.id.btn_challenge);
            scoreLayout = (LinearLayout) itemView.findViewById(R.id.ll_score);
        }
    }
    /**
     * Sends a challenge for connectedUserId under category. On success the tapped button switches
     * to the sent state at once, the follower is marked as challenged, then all rows are rebound.
     * On failure the button stays as it was.
     */
    public final void sendChallenge(final Button button, String userId, String category, String connectedUserId, String token) {

        // A Retrofit service is built for each call and the request runs asynchronously. The
        // callbacks act on the button captured at tap time, not on a fresh lookup of the row.
        Call<SimpleResponse> call = ApiClient.getRetrofit().create(ApiService.class).challengeFan(userId,category,connectedUserId,token);
        call.enqueue(new Callback<SimpleResponse>() {

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                // A network failure only prints the trace: no toast is shown and the button keeps
                // its enabled state.
                t.printStackTrace();
            }
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {

                // On a non-2xx response Retrofit's body() is null, so the dereference throws and
                // the catch below prints it.
                try {
                    // Success means the body's code string equals "200". Any other code only shows
                    // the server's message.
                    if (response.body().getCode().equals("200"))
                    {
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        button.setBackground(context.getResources().getDrawable(R.drawable.btn_close));
                        button.setText("Already sent");
                        button.setEnabled(false);
                        // The row's follower is marked as challenged, so the rebind keeps the
                        // sent state.
                        for (Follower follower : challenges) {
                            // Every follower whose id equals the target is marked. If none match,
                            // the list is unchanged, but the tapped button was already switched
                            // above.
                            if (follower.getId().equals(connectedUserId)) follower.isChallenge = "Yes";
                        }
                        // The rebind re-reads isChallenge, so recycled views show the sent state
                        // only for the marked followers.
                        notifyDataSetChanged();
                    }
                    else {
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
