/*
 * Shows one upcoming quiz, chosen by the "quizId" extra, and lets the user join it, share it or
 * close the screen. onCreate reads the extras, creates the presenter, binds the views and calls
 * fetchLeaderboard, which asks the presenter for the quiz status. The presenter answers through
 * showResult, which fills the header, restarts the countdown, sets the join and time rows, and
 * then requests the winners that showList passes to the adapter. onSuccess runs the status request
 * again. showMessage("1") stops the timer and opens QuizActivity with the same quiz extras. The
 * presenter is built again in onResume, and its view is cleared in onStop.
 */
package com.dalvavex.Activity.UpCommingQuizDetails;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalvavex.Activity.QuizScreen.QuizActivity;
import com.dalvavex.Activity.WritePostScreen.WritePostActivity;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.Glide;
import app.base2.BaseActivity;
import app.quiz.details.QuizCountdownTimer;
import app.quiz.details.QuizDetailsPresenter;
import app.quiz.details.QuizDetailsView;
import app.quiz.list.Quiz;
import app.quiz.detail.UserProfile;
import app.ui.adapter.InterestedAdapter;
import app.shared.util.outline.Outline;

import java.util.ArrayList;
import java.util.List;

public class UpcommingQuizDetailsActivity extends BaseActivity implements View.OnClickListener,
        QuizDetailsView {

    public RecyclerView leaderboardView;
    /**
     * Starts as an empty list handed to the adapter; showList swaps in the presenter's list and
     * pushes it to the adapter.
     */
    public List<UserProfile> leaderboardItems;
    public LinearLayout joinLayout,timeLayout,finishLayout;
    public TextView coinCount,startInText,quizQuestionTime,playedByTime,interestedText,timerText,joinText;
    public CircleImageView profileImage;
    public TextView quizName;

    /**
     * Image, title and duration are only kept to forward to QuizActivity in showMessage;
     * Bundle.getString gives null for a key that is missing from non-null extras.
     */
    public String quizImage = "";
    public String quizTitle = "";
    public String quizId = "";
    public String duration = "";
    public InterestedAdapter leaderboardAdapter;
    public GridLayoutManager layoutManager;
    public DalvaVex dalvaVexApp;
    /**
     * Holds the running QuizCountdownTimer so showResult can cancel the old one before starting
     * another, and showMessage can stop it before leaving.
     */
    public CountDownTimer countDownTimer = null;

    public Button joinButton;
    public Button shareButton;

    public QuizDetailsPresenter presenter;

    public ProgressBar progressBar;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upcomming_quiz_details);
        // Without extras the ids stay "", so the requests below are sent with an empty quiz id.
        if (getIntent().getExtras() != null) {
            quizId = getIntent().getExtras().getString("quizId");
            quizImage = getIntent().getExtras().getString("quizimage");
            quizTitle = getIntent().getExtras().getString("quizname");
            String challengeId = getIntent().getExtras().getString("challengeid");
            duration = getIntent().getExtras().getString("duration");
            int type = getIntent().getIntExtra("type",-1);
        }

        dalvaVexApp = (DalvaVex) getApplication();
        leaderboardItems = new ArrayList<>();

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(UpcommingQuizDetailsActivity.this);
        mFirebaseAnalytics.logEvent("upcomingquiz_details", null);

        // The presenter must exist before initViews, because the adapter constructor receives it,
        // and fetchLeaderboard needs both the presenter and the progress bar.
        initPresenter();
        initViews();
        fetchLeaderboard();
    }

    /**
     * Requests the quiz status, not the winners; the answer arrives in showResult, which then asks
     * for the winners. When offline it only shows a toast and the spinner is not shown.
     */
    public final void fetchLeaderboard() {
        if (DalvaVex.isNetworkAvailable(this)) {
            showProgress();
            presenter.loadQuizStatus(quizId, String.valueOf(dalvaVexApp.sessionHelper.sportsId), dalvaVexApp.sessionHelper.authToken);
        } else {
            Toast.makeText(this, "Check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replaces the presenter from onCreate on every resume, including the first one; the
        // adapter keeps the instance it was built with.
        initPresenter();
    }

    @Override
    public void onStop() {
        super.onStop();
        // detach this screen from the presenter
        presenter.view = null;
    }

    public void initPresenter() {
        presenter = new QuizDetailsPresenter(this);
    }

    public void initViews() {
        timeLayout = findViewById(R.id.timelay);
        joinLayout = findViewById(R.id.joinlay);

        startInText = (TextView) findViewById(R.id.tv_start_in);
        coinCount = (TextView) findViewById(R.id.tv_coin_count);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        profileImage = findViewById(R.id.quiz_ci_profile_image);
        quizName = (TextView) findViewById(R.id.tv_quiz_name);
        quizQuestionTime = (TextView) findViewById(R.id.tv_quiz_qus_time);
        playedByTime = (TextView) findViewById(R.id.tv_palyed_by_time);
        interestedText = (TextView) findViewById(R.id.tv_interested);
        timerText = (TextView) findViewById(R.id.tv_timer);
        joinText = (TextView) findViewById(R.id.tv_join);
        joinButton = (Button) findViewById(R.id.btn_join_quiz);
        joinButton.setOnClickListener(this);
        shareButton=(Button)findViewById(R.id.contest_share);
        shareButton.setOnClickListener(this);

        finishLayout = (LinearLayout) findViewById(R.id.ll_finish_activity);
        finishLayout.setOnClickListener(this);


        leaderboardView = (RecyclerView) findViewById(R.id.rv_leaderboard);
        layoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        leaderboardView.setLayoutManager(layoutManager);
        leaderboardAdapter = new InterestedAdapter(this, leaderboardItems, presenter);
        leaderboardView.setAdapter(leaderboardAdapter);
    }

    @Override
    public void showImages(List<String> images, LinearLayout linearLayout) {
        // Turns the image list into followingIds through Outline.fromList, saves the session at
        // once, then hides the layout it was given.
        dalvaVexApp.sessionHelper.followingIds = Outline.fromList(images);
        dalvaVexApp.sessionHelper.save(this);
        linearLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_join_quiz) {
            // Sends sports id, auth token, quiz id and the fixed "1" to the presenter; the result
            // returns through its callbacks.
            presenter.joinQuiz(String.valueOf(dalvaVexApp.sessionHelper.sportsId), dalvaVexApp.sessionHelper.authToken,
                    quizId, "1");
        } else if (id == R.id.contest_share) {
            // Sharing opens WritePostActivity with empty challenge id and file path, so only the
            // quiz id identifies what is shared.
            Intent intent = new Intent(this, WritePostActivity.class);
            intent.putExtra("challengeid", "");
            intent.putExtra("filepath", "");
            intent.putExtra("quizid", quizId);
            startActivity(intent);
        } else if (id == R.id.ll_finish_activity) {
            finish();
        }
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {

        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void showResult(Quiz quizDetails) {

        Glide.with(this)
                .load(quizDetails.getImage())
                .placeholder(getResources().getDrawable(R.drawable.ic_pro_image))
                .into(profileImage);

        quizName.setText(quizDetails.getName());
        coinCount.setText(quizDetails.getCoin());
        // With 10 questions and duration 5 the text becomes " No.of questions : <b>10</b> in  5
        // mins", and Html.fromHtml shows the count in bold.
        String qCount = "<b>" + quizDetails.getQuestionCount() + "</b>";
        quizQuestionTime.setText(Html.fromHtml(" No.of questions : " + qCount + " in  " +
                quizDetails.getDuration() + " mins"));

        playedByTime.setText(quizDetails.getDate()+" "+quizDetails.getStartTimeCov()+"-"+quizDetails.getEndTimeCov());
        interestedText.setText(quizDetails.getInterestedCount());
        // The server gives whole seconds as a string: "90" becomes 90000 ms, ticking every 1000
        // ms. Text that is not a number throws NumberFormatException, and above 2147483 seconds
        // the int product overflows.
        int timeLeft = Integer.parseInt(quizDetails.getTimeLeft());
        int finalMillis = timeLeft * 1000;
        // showResult can run more than once (onSuccess fetches again), so the old timer is
        // cancelled to keep only one ticking.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new QuizCountdownTimer(this, finalMillis, 1000L, timeLeft).start();
        joinText.setText(quizDetails.getIsJoined());
        // Quiz types "1" and "2" show both rows. Any other type removes the join row and makes the
        // time row INVISIBLE, so it keeps its space.
        if(quizDetails.quizType.equalsIgnoreCase("2") || quizDetails.quizType.equalsIgnoreCase("1")) {
            joinLayout.setVisibility(View.VISIBLE);
            timeLayout.setVisibility(View.VISIBLE);
        }else {
            joinLayout.setVisibility(View.GONE);
            timeLayout.setVisibility(View.INVISIBLE);
        }

        // This check decides the join row in the end, whatever the type: interested "0" shows it,
        // any other value hides it. Type "3" with "0" still shows join.
        if (quizDetails.getIsInterested().equalsIgnoreCase("0"))
            joinLayout.setVisibility(View.VISIBLE);
        else
            joinLayout.setVisibility(View.GONE);
        // Winners are requested only after the status has been drawn; they arrive in showList.
        if (DalvaVex.isNetworkAvailable(this)) {
            showProgress();
            presenter.loadQuizWinners(quizId, String.valueOf(dalvaVexApp.sessionHelper.sportsId), dalvaVexApp.sessionHelper.authToken);
        } else {
            Toast.makeText(this, "Check your internet connection", Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    public void showList(List<UserProfile> payPalAccountItemList) {
        // A null list is ignored, so the rows shown before stay.
        if (payPalAccountItemList != null) {
            leaderboardItems = payPalAccountItemList;
            leaderboardAdapter.updateItems(leaderboardItems);
        }
    }

    @Override
    public void onSuccess() {
        // Loads the status again, which runs showResult and restarts the countdown.
        fetchLeaderboard();
    }

    @Override
    public void showMessage(String message) {
        // Only the message "1" opens the quiz; any other text is ignored. The timer is cancelled
        // first so it stops ticking once the quiz screen opens.
        if(message.equalsIgnoreCase("1")){
            countDownTimer.cancel();
            Intent playQz = new Intent(UpcommingQuizDetailsActivity.this, QuizActivity.class);
            playQz.putExtra("quizId", quizId);
            playQz.putExtra("quizimage", quizImage);
            playQz.putExtra("quizname", quizTitle);
            playQz.putExtra("challengeid", "");
            playQz.putExtra("duration", duration);
            // Marks the quiz as live for QuizActivity, unlike the empty challenge id above.
            playQz.putExtra("islivequiz", true);
            startActivity(playQz);
        }

    }
}
