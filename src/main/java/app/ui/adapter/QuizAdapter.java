/*
 * Binds quizzes into cards showing image, name, question count and duration, coins, play counts
 * and scores. Each card then picks among play, interest, leave and countdown controls based on the
 * quiz's start date, time left and interest flag. A date header appears above a card when its
 * start date differs from the previous card's, so cards group by day. When a quiz has seconds left
 * before it starts, a QuizCountdownTimer is stored in the holder and cancelled on that holder's
 * next bind. Every bind ends by attaching four click listeners built from the adapter and the
 * bound position.
 */
package app.ui.adapter;

import app.util.StringUtils;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dalvavex.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.quiz.list.Quiz;

public class QuizAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<Quiz> quizzes;
    /**
     * A value of 3 keeps binding from making the interest and leave layouts visible.
     */
    public int columnMode;
    /**
     * Optional; QuizInterestClickListener checks it for null before calling it.
     */
    public InterestedListener interestedListener;
    /**
     * When true, the leave layout is hidden at the end of every bind, after all other visibility
     * choices.
     */
    public boolean hideInterest;

    public QuizAdapter(Context context, List<Quiz> matchList, boolean hideInterest) {
        this.context = context;
        this.quizzes = matchList;
        this.hideInterest = hideInterest;
    }

    /**
     * Replaces the list reference and redraws every row; no diffing is done.
     */
    public void updateItems(List<Quiz> matchItems) {
        try {
            this.quizzes = matchItems;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public int getItemCount() {
        return quizzes.size();
    }

    // Shows the date header only when the date differs from the previous item
    public void setDateHeader(String sectionDate, String date, QuizHolder holder) {
        try {
            // Both dates use the same pattern. "05 Mar,2024" against "05 Mar,2024" hides the
            // header, while against "06 Mar,2024" it shows "06 Mar,2024". If either string does
            // not parse, the exception is swallowed and the header keeps the visibility the
            // recycled view had.
            SimpleDateFormat originalFormat = new SimpleDateFormat("dd MMM,yyy");
            Date firstDate = originalFormat.parse(sectionDate);
            Date secondDate = originalFormat.parse(date);
            System.out.println("The date 1 is: " + originalFormat.format(firstDate));
            System.out.println("The date 2 is: " + originalFormat.format(secondDate));
            if (firstDate.compareTo(secondDate) == 0) {
                holder.dateSection.setVisibility(View.GONE);
            } else {
                holder.dateSection.setVisibility(View.VISIBLE);
                holder.filterDate.setText(originalFormat.format(secondDate).toString());
            }
        } catch (Exception e) {
            e.getMessage();
        }

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        QuizHolder quizHolder = (QuizHolder) holder;
        // A recycled holder may still carry the timer of the quiz it showed before. Cancelling it
        // stops that countdown from writing into this row or acting on its old position.
        if (quizHolder.countdownTimer != null) {
            quizHolder.countdownTimer.cancel();
            quizHolder.countdownTimer = null;
        }
        // An exception at any step is printed and skips every later step, including the listeners
        // attached at the end.
        try {
            Quiz quiz = quizzes.get(position);
            RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(quizzes.get(position).getImage());
            // ic_pro_image is shown while the quiz image loads.
            requestBuilder.placeholder(context.getResources().getDrawable(R.drawable.ic_pro_image)).into(quizHolder.profileImage);
            quizHolder.quizName.setText(quizzes.get(position).getName());
            // For 10 questions over 15 minutes this reads "No.of questions : 10 in 15 mins", with
            // 10 in bold.
            quizHolder.questionTime.setText(Html.fromHtml(" No.of questions : <b>" + quizzes.get(position).getQuestionCount() + "</b> in  " + quizzes.get(position).getDuration() + " mins"));
            quizHolder.coinCount.setText(quizzes.get(position).getCoin());
            // A play count of "0" shows "Play" and anything else shows "Play Again". The played
            // layout set in either branch is overwritten later by the start-date check.
            if (quizzes.get(position).getPlayCountMe().equalsIgnoreCase("0")) {
                quizHolder.playButton.setText("Play");
                quizHolder.playButton.setHintTextColor(context.getResources().getColor(R.color.white));
                ((QuizHolder) holder).playedLayout.setVisibility(View.GONE);
            } else {
                quizHolder.playButton.setText("Play Again");
                quizHolder.playButton.setHintTextColor(context.getResources().getColor(R.color.white));
                ((QuizHolder) holder).playedLayout.setVisibility(View.VISIBLE);
            }
            quizHolder.playedCount.setText(Html.fromHtml("No. of times played : <b>" + quizzes.get(position).getPlayCountMe() + "</b>"));
            ((QuizHolder) holder).firstScore.setText(Html.fromHtml("First Score : <b>" + quizzes.get(position).getOriginalScore() + "</b>"));
            ((QuizHolder) holder).lastScore.setText(Html.fromHtml("Last Score : <b>" + quizzes.get(position).getLastScore() + "</b>"));
            ((QuizHolder) holder).playedByText.setText(Html.fromHtml("<b>Played " + quizzes.get(position).getPlayCount() + "</b>" + " times " + "by " + "<b>" + quizzes.get(position).getUserCount() + " players</b>"));
            ((QuizHolder) holder).interestedCount.setText(quizzes.get(position).getInterestedCount() + " Interested");
            ((QuizHolder) holder).interestedText.setText(quizzes.get(position).getInterestedCount() + " " + "Interested");

            // An empty start date hides the header. Otherwise the first card always shows it, and
            // later cards compare with the card above.
            if (!quizzes.get(position).getStartDate().equalsIgnoreCase("")) {
                if (position > 0) {
                    String sectionDate = quizzes.get(position - 1).getStartDate();
                    String date = quizzes.get(position).getStartDate();
                    setDateHeader(sectionDate, date, quizHolder);
                } else {
                    // The first card parses its date directly; a parse failure here reaches the
                    // outer catch and skips the rest of the bind.
                    SimpleDateFormat originalFormat = new SimpleDateFormat("dd MMM,yyyy");
                    Date firstDate = originalFormat.parse(quizzes.get(position).getStartDate());
                    quizHolder.filterDate.setText(originalFormat.format(firstDate).toString());
                    quizHolder.dateSection.setVisibility(View.VISIBLE);
                }

            } else {
                quizHolder.dateSection.setVisibility(View.GONE);
            }

            ((QuizHolder) holder).quizTime.setText(quiz.getStartDate() + " " + quiz.getStartTime() + " - " + quiz.getEndTime());

            // Quizzes without a start date can be played right away
            if (TextUtils.isEmpty(quizzes.get(position).getStartDate())) {
                // With no start date, only the played layout, play layout and play button are
                // shown, and every scheduling control is hidden.
                quizHolder.interestLayout.setVisibility(View.GONE);
                ((QuizHolder) holder).timeLayout.setVisibility(View.GONE);
                ((QuizHolder) holder).quizTime.setVisibility(View.GONE);
                ((QuizHolder) holder).leaveLayout.setVisibility(View.GONE);
                ((QuizHolder) holder).playedLayout.setVisibility(View.VISIBLE);
                ((QuizHolder) holder).playLayout.setVisibility(View.VISIBLE);
                ((QuizHolder) holder).playButton.setVisibility(View.VISIBLE);
            } else {
                ((QuizHolder) holder).playedLayout.setVisibility(View.GONE);
                ((QuizHolder) holder).playButton.setVisibility(View.GONE);
                ((QuizHolder) holder).playLayout.setVisibility(View.GONE);
                ((QuizHolder) holder).timeLayout.setVisibility(View.GONE);
                ((QuizHolder) holder).quizTime.setVisibility(View.VISIBLE);

                // Time left counts as over when it is empty, "0" or a number at or below zero,
                // e.g. "-5". Text that is not a number throws and reaches the outer catch.
                if (TextUtils.isEmpty(quizzes.get(position).getTimeLeft()) || quizzes.get(position).getTimeLeft().equalsIgnoreCase("0") || Integer.parseInt(quizzes.get(position).getTimeLeft()) <= 0) {
                    ((QuizHolder) holder).interestLayout.setVisibility(View.GONE);
                    if (columnMode != 3) {
                        ((QuizHolder) holder).leaveLayout.setVisibility(View.VISIBLE);
                    }

                } else {
                    // Count down the seconds left until the quiz starts
                    ((QuizHolder) holder).timeLayout.setVisibility(View.VISIBLE);
                    // Time left is in seconds, so "90" gives 90000 ms ticking once a second. The
                    // timer is kept in the holder so the next bind can cancel it.
                    int count = Integer.parseInt(quizzes.get(position).getTimeLeft());
                    QuizCountdownTimer countdownTimer = new QuizCountdownTimer(
                            this, count *1000, 1000,
                            quizHolder, position);
                    quizHolder.countdownTimer = countdownTimer;
                    countdownTimer.start();
                    // An interest flag of "0" offers the interest button and hides leave. Any
                    // other value hides interest and offers leave. Neither is shown in column mode
                    // 3.
                    if (quizzes.get(position).getIsInterested().equalsIgnoreCase("0")) {
                        if (columnMode != 3) {
                            ((QuizHolder) holder).interestLayout.setVisibility(View.VISIBLE);
                        }
                        ((QuizHolder) holder).leaveLayout.setVisibility(View.GONE);
                    } else {
                        ((QuizHolder) holder).interestLayout.setVisibility(View.GONE);
                        if (columnMode != 3) {
                            ((QuizHolder) holder).leaveLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }

            // Runs after every branch above, so it overrides any leave layout they made visible.
            if (hideInterest){
                ((QuizHolder) holder).leaveLayout.setVisibility(View.GONE);
            }

            // Each listener captures the adapter and the position of this bind.
            quizHolder.playButton.setOnClickListener(new QuizLoaderClickListener(this, position));
            ((QuizHolder) holder).itemView.setOnClickListener(new QuizDetailsClickListener(this, position));
            ((QuizHolder) holder).interestedButton.setOnClickListener(new ItemClickListener(this, position));
            ((QuizHolder) holder).quizButton.setOnClickListener(new QuizInterestClickListener(this, position));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is a single view type; every card inflates item_quiz.
        View view = StringUtils.inflate(parent, R.layout.item_quiz, parent, false);
        return new QuizHolder(view);
    }

    /**
     * QuizInterestClickListener calls this with the quiz id and the literal "0".
     */
    public interface InterestedListener {
        void onInterested(String id, String cancelled);
    }

    public class QuizHolder extends RecyclerView.ViewHolder {
        public TextView quizName, questionTime, coinCount, playedByText, playedCount, firstScore, lastScore, interestedCount, interestedText, filterDate;
        public Button playButton, timerButton, quizButton, interestedButton;
        public LinearLayout playedLayout, dateSection, timeLayout;
        public RelativeLayout interestLayout, playLayout, leaveLayout;
        public CircleImageView profileImage;
        public TextView quizTime;
        /**
         * The countdown currently driving this card, or null; onBindViewHolder cancels it before
         * rebinding.
         */
        public QuizCountdownTimer countdownTimer;

        public QuizHolder(@NonNull View itemView) {
            super(itemView);
            interestedButton = (Button) itemView.findViewById(R.id.btn_interested);
            coinCount = (TextView) itemView.findViewById(R.id.tv_coin_count);
            quizButton = (Button) itemView.findViewById(R.id.btn_quiz);
            profileImage = itemView.findViewById(R.id.quiz_ci_profile_image);
            quizName = (TextView) itemView.findViewById(R.id.tv_quiz_name);
            questionTime = (TextView) itemView.findViewById(R.id.tv_quiz_qus_time);
            quizTime = (TextView) itemView.findViewById(R.id.tv_quiz_time);
            interestedText = (TextView) itemView.findViewById(R.id.tv_interested);
            playedLayout = (LinearLayout) itemView.findViewById(R.id.ll_playe_quiz);
            LinearLayout timeLayout = (LinearLayout) itemView.findViewById(R.id.ll_start_timer);
            playedCount = (TextView) itemView.findViewById(R.id.tv_no_playeed);
            firstScore = (TextView) itemView.findViewById(R.id.tv_first_score);
            lastScore = (TextView) itemView.findViewById(R.id.tv_last_score);
            timerButton = (Button) itemView.findViewById(R.id.btn_timer);
            playButton = (Button) itemView.findViewById(R.id.btn_play_quiz);
            playedByText = (TextView) itemView.findViewById(R.id.tv_palyed_by_time);
            dateSection = (LinearLayout) itemView.findViewById(R.id.ll_section);
            // The field is bound to ll_time; this. is needed because a local of the same name was
            // declared above for ll_start_timer.
            this.timeLayout = (LinearLayout) itemView.findViewById(R.id.ll_time);
            interestLayout = (RelativeLayout) itemView.findViewById(R.id.rl_quiz_interest);
            playLayout = (RelativeLayout) itemView.findViewById(R.id.rl_play);
            interestedCount = (TextView) itemView.findViewById(R.id.tv_interested_count);
            leaveLayout = (RelativeLayout) itemView.findViewById(R.id.rl_leave_quiz);
            filterDate = (TextView) itemView.findViewById(R.id.tv_filter_date);
        }
    }
}
