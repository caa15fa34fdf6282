/*
 * Shows one quiz's details and a paged leaderboard, and opens the play, challenge and share
 * screens. onCreate reads the quiz fields from the launching intent, creates a PostLoader and
 * wires the views, then asks the loader for the details and for page 1 of the leaderboard. Answers
 * come back through the PostLoadCallback methods: showData fills the header, showList fills the
 * list, and showError and hideLoading report status. pageNumber is shared between the request side
 * and showList, which uses it to decide whether a page replaces the list or extends it.
 */
package com.dalvavex.Activity.QuizDetails;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dalvavex.Activity.ChallengeFanScreen.ChallengeFanActivity;
import com.dalvavex.Activity.QuizScreen.QuizActivity;
import com.dalvavex.Activity.WritePostScreen.WritePostActivity;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.support.text.util.StringUtils;
import app.feed.PostLoader;
import app.feed.PostLoadCallback;
import app.base2.BaseActivity;
import app.contest.ContestUser;
import app.quiz.list.Quiz;
import app.ui.adapter.LeaderboardAdapter;

import java.util.ArrayList;
import java.util.List;

public class QuizDetailsActivity extends BaseActivity implements View.OnClickListener, PostLoadCallback {

    public DalvaVex app;
    public PostLoader presenter;
    /**
     * Stay empty until onCreate reads them from the intent extras. quizId keys every loader
     * request, and all four values are forwarded when the play screen opens.
     */
    public String quizImage = "", quizName = "", quizId = "", duration = "";
    public ProgressBar progressBar;
    public CircleImageView profileImage;
    public TextView quizNameView;
    public TextView quizTimeView;
    public TextView playedByView;
    public TextView noPlayView;
    public TextView firstScoreView;
    public TextView lastScoreView;
    public TextView coinCountView;
    public Button playButton, challengeButton, shareButton;
    public LinearLayout finishLayout, challengeLayout;
    public XRecyclerView leaderboardList;
    public LeaderboardAdapter leaderboardAdapter;
    public List<ContestUser> leaderboardItems;
    public GridLayoutManager layoutManager;
    /**
     * pageNumber is the leaderboard page last requested, starting at 1. quizType comes from the
     * "type" extra: it is -1 when that key is missing and stays 0 when there are no extras at all.
     * A value of 3 hides play and challenge.
     */
    public int pageNumber, quizType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_details);
        if (getIntent().getExtras() != null) {
            quizId = getIntent().getExtras().getString("quizId");
            quizImage = getIntent().getExtras().getString("quizimage");
            quizName = getIntent().getExtras().getString("quizname");
            getIntent().getExtras().getString("challengeid");
            duration = getIntent().getExtras().getString("duration");
            quizType = getIntent().getIntExtra("type", -1);
        }
        Bundle mFirebaseAnalytics = null;
        // Logs a screen event with a null parameter bundle.
        FirebaseAnalytics.getInstance(this).logEvent("quizdetailsacitivity", mFirebaseAnalytics);
        app = (DalvaVex) getApplication();
        leaderboardItems = new ArrayList<>();
        initPresenter();
        initViews();
        // Quiz details first, then the first page of the leaderboard
        if (DalvaVex.isNetworkAvailable(this)) {
            showProgress();
            // The loader takes the sports id and auth token from the session helper, all passed as
            // strings.
            presenter.loadDetails(quizId, String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken);
        } else {
            Toast.makeText(QuizDetailsActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
        }
        if (DalvaVex.isNetworkAvailable(this)) {
            showProgress();
            // Resets to page 1 so that showList replaces the list rather than appending to it.
            pageNumber = 1;
            presenter.loadFeed(quizId, String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, String.valueOf(pageNumber));
        } else {
            Toast.makeText(QuizDetailsActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Builds a new loader on every resume, including the first one after onCreate. Later
        // load-more requests therefore go to the replacement, not to the loader that made the
        // first two requests.
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the listener on the loader that is current when the screen is destroyed; a
        // stopped screen still gets the answers.
        presenter.listener = null;
    }

    public void initPresenter() {
        presenter = new PostLoader(this);
    }

    public void initViews() {
        challengeLayout = findViewById(R.id.challengelay);
        coinCountView = findViewById(R.id.tv_coin_count);
        progressBar = findViewById(R.id.progress);
        profileImage = findViewById(R.id.quiz_ci_profile_image);
        quizNameView = findViewById(R.id.tv_quiz_name);
        quizTimeView = findViewById(R.id.tv_quiz_qus_time);
        playedByView = findViewById(R.id.tv_palyed_by_time);
        noPlayView = findViewById(R.id.tv_no_play);
        firstScoreView = findViewById(R.id.tv_first_score);
        lastScoreView = findViewById(R.id.tv_last_score);

        playButton = findViewById(R.id.btn_play);
        playButton.setOnClickListener(this);

        challengeButton = findViewById(R.id.contest_challenge);
        challengeButton.setOnClickListener(this);

        shareButton = findViewById(R.id.contest_share);
        shareButton.setOnClickListener(this);

        finishLayout = findViewById(R.id.ll_finish_activity);
        finishLayout.setOnClickListener(this);

        leaderboardList = findViewById(R.id.rv_leaderboard);
        // One span, vertical orientation (1) and not reversed, which gives a single-column list.
        layoutManager = new GridLayoutManager(QuizDetailsActivity.this, 1, 1, false);
        leaderboardList.setLayoutManager(layoutManager);
        // The adapter starts with the same list object as leaderboardItems. showList later hands
        // it the current list through updateItems.
        leaderboardAdapter = new LeaderboardAdapter(this, leaderboardItems, presenter);
        leaderboardList.setAdapter(leaderboardAdapter);

        // Checked only once, after onCreate has read quizType from the intent.
        if (quizType == 3) {
            playButton.setVisibility(View.GONE);
            challengeLayout.setVisibility(View.GONE);
        }
        leaderboardList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                try {
                    if (DalvaVex.isNetworkAvailable(QuizDetailsActivity.this)) {
                        // The page number only advances when a request is actually sent. Example:
                        // after page 1, the first scroll to the end requests "2". With no network
                        // the page stays unchanged, and loadMoreComplete stops the footer spinner.
                        pageNumber++;
                        leaderboardList.setLoadingMoreEnabled(true);
                        presenter.loadFeed(quizId, String.valueOf(app.sessionHelper.sportsId),
                                app.sessionHelper.authToken, String.valueOf(pageNumber));
                    } else {
                        leaderboardList.loadMoreComplete();
                        Toast.makeText(QuizDetailsActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any failure here is only printed, so the footer may stay in its loading
                    // state.
                    e.printStackTrace();
                }
            }

            @Override
            public void onRefresh() {

            }
        });
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String s) {
        Toast.makeText(QuizDetailsActivity.this, s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showData(Quiz quiz) {
        // Glide shows the placeholder drawable until the quiz image loads, or if it fails to load.
        Glide.with(this).load(quiz.getImage()).placeholder
                (getResources().getDrawable(R.drawable.ic_pro_image)).into(profileImage);
        quizNameView.setText(quiz.getName());
        coinCountView.setText(quiz.getCoin());
        quizTimeView.setText(Html.fromHtml(" No.of questions : <b>" + quiz.getQuestionCount() + "</b> in  " + quiz.getDuration() + " mins"));
        // A quizType of "3" shows the date and start-end window. Any other value shows the play
        // and player counts. An empty or null type leaves the layout's text as it was.
        if (!TextUtils.isEmpty(quiz.quizType)) {
            if (quiz.quizType.equalsIgnoreCase("3")) {
                playedByView.setText(quiz.getDate() + " " + quiz.getStartTimeCov() + "-" + quiz.getEndTimeCov());
            } else {
                playedByView.setText(Html.fromHtml("<b>Played " + quiz.getPlayCount() + "</b> times by <b>" + quiz.getUserCount() + " players</b>"));
            }
        }
        noPlayView.setText(quiz.getPlayCountMe());
        firstScoreView.setText(quiz.getOriginalScore());
        lastScoreView.setText(quiz.getLastScore());
        // Challenge is offered only when the user's own play count is not the string "0".
        if (quiz.getPlayCountMe().equalsIgnoreCase("0")) {
            challengeButton.setVisibility(View.GONE);
        } else {
            challengeButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showItems(List<String> items, LinearLayout layout) {
        // Stores the given ids as the session's following list, persists the session, then hides
        // the layout the caller passed in.
        app.sessionHelper.followingIds = StringUtils.fromList(items);
        app.sessionHelper.save(this);
        layout.setVisibility(View.GONE);
    }

    @Override
    public void showList(List<ContestUser> leaders) {
        // A null or empty page leaves the list as it is. On pages after the first, it still
        // signals load-more completion.
        if (leaders != null && leaders.size() > 0) {
            // Page 1 swaps in the loader's list as a whole; later pages add to it. Example: 20
            // rows from page 1 plus 20 from page 2 gives 40 rows shown.
            if (pageNumber == 1) {
                leaderboardItems = leaders;
                leaderboardList.refreshComplete();
                leaderboardAdapter.updateItems(leaderboardItems);
            } else {
                leaderboardItems.addAll(leaders);
                leaderboardList.loadMoreComplete();
                leaderboardAdapter.updateItems(leaderboardItems);
            }
        } else if (pageNumber != 1) {
            leaderboardList.loadMoreComplete();
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Dispatches on the clicked view's id; all four views were registered in initViews.
        switch (view.getId()) {
            case R.id.btn_play:
                intent = new Intent(QuizDetailsActivity.this, QuizActivity.class);
                intent.putExtra("quizId", quizId);
                intent.putExtra("quizimage", quizImage);
                intent.putExtra("quizname", quizName);
                // The play screen always receives an empty challenge id from here, along with the
                // intent values read in onCreate.
                intent.putExtra("challengeid", "");
                intent.putExtra("duration", duration);
                startActivity(intent);
                break;
            case R.id.contest_challenge:
                intent = new Intent(QuizDetailsActivity.this, ChallengeFanActivity.class);
                // This screen is sent the id under the key "quizid", which is not the "quizId" key
                // used for the play screen.
                intent.putExtra("quizid", quizId);
                startActivity(intent);
                break;
            case R.id.contest_share:
                intent = new Intent(QuizDetailsActivity.this, WritePostActivity.class);
                intent.putExtra("challengeid", "");
                // Share opens the post composer with an empty challenge id and file path, and only
                // the quiz id filled in.
                intent.putExtra("filepath", "");
                intent.putExtra("quizid", quizId);
                startActivity(intent);
                break;
            case R.id.ll_finish_activity:
                // Closes this screen and returns to the previous one.
                finish();
                break;
            default:
                break;
        }
    }
}
