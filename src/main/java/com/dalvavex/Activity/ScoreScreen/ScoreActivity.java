/*
 * Shows the result screen after a quiz or a challenge and reports the score to DetailPresenter.
 * onCreate reads the quiz and challenge extras, then makes one presenter call: updateDetail for a
 * plain quiz, removeDetail when questionInfo is "-1", or saveDetail for an answered challenge.
 * Answers come back through the DetailView callbacks. showDetail fills the score panel and asks
 * for leaderboard page 1, showOptions fills or extends the leaderboard, and showResult fills the
 * head-to-head panel. challengeId decides, in initViews and onClick, whether the quiz or the
 * challenge layout and share path are used.
 */
package com.dalvavex.Activity.ScoreScreen;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dalvavex.Activity.ChallengeFanScreen.ChallengeFanActivity;
import com.dalvavex.Activity.WritePostScreen.WritePostActivity;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.common.text.util.StringUtils;
import app.ui.adapter.LeaderboardAdapter;
import app.ui.adapter.WageAdapter;
import app.base2.BaseActivity;
import app.api.challenge.Challenge;
import app.contest.ContestUser;
import app.quiz3.QuizResponse;
import f.h.a.detail.DetailPresenter;
import f.h.a.detail.DetailView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ScoreActivity extends BaseActivity implements View.OnClickListener, DetailView {

    public TextView scoreText;
    public CircleImageView quizImage;
    public LinearLayout scoreRootLayout;
    /**
     * Filled from intent extras in onCreate; these empty defaults stay only when no extras bundle
     * is sent. An empty challengeId means a plain quiz and a non-empty one means a challenge.
     */
    public String quizImageUrl = "", quizTitle = "", score = "", quizId = "", challengeId = "", questionInfo = "";
    public Button challengeButton, shareButton;
    public ProgressBar progressBar;
    public LinearLayout finishLayout;
    public TextView quizNameText;
    public DalvaVex app;
    public DetailPresenter presenter;
    public TextView spentText, wonText, rankText;
    public LinearLayout leaderboardLayout;
    public TextView leaderboardTitle;
    public RecyclerView wageList;
    public GridLayoutManager wageLayoutManager;
    public WageAdapter wageAdapter;
    public LinearLayout scoreLayout;
    public XRecyclerView leaderboardList;
    public GridLayoutManager leaderboardLayoutManager;
    public LeaderboardAdapter leaderboardAdapter;
    /**
     * Backing list shared with leaderboardAdapter. It is created in onCreate before initViews
     * hands it to the adapter, and showOptions swaps it for the page-1 response.
     */
    public List<ContestUser> leaderboardItems;
    public CircleImageView userImage;
    public ImageView refreshButton;
    public TextView wonLostText, fromNameText, fromScoreText, toNameText, toScoreText;
    public LinearLayout challengeScoreLayout;
    public CircleImageView fromImage,toImage;
    /**
     * Leaderboard page last requested. It is 0 until showDetail sets it to 1, and onLoadMore steps
     * it up; showOptions replaces the list on 1 and appends on any other value.
     */
    public int pageNumber = 0;

    @Override
    public void showError(String error) {
        Toast.makeText(this,error,Toast.LENGTH_SHORT).show();
        // Besides the toast, this collapses the score panel and both buttons, so only the error
        // text placed in scoreText stays visible.
        scoreRootLayout.setVisibility(View.GONE);
        challengeButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        scoreText.setText(error);
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showDetail(QuizResponse response) {
        // Fills the score panel from response.getList(). won and spent are set as given, while
        // score and rank get a prefix; for example, rank 3 shows "Rank #3".
        scoreText.setText("You scored " + response.getList().getScore());
        scoreRootLayout.setVisibility(View.VISIBLE);
        rankText.setText("Rank " + "#" + response.getList().rank);
        wonText.setText(response.getList().won);
        spentText.setText(response.getList().spent);

        if (DalvaVex.isNetworkAvailable(this)) {
            showProgress();
            // After a score result the leaderboard is always requested from page 1, so the
            // showOptions that follows replaces the list rather than appending to it.
            pageNumber = 1;
            presenter.setStatus(quizId, String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, String.valueOf(pageNumber));
        } else {
            Toast.makeText(this, "Check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showOptions(List<ContestUser> response) {
        // A null or empty page changes nothing, not even the list's refresh or load-more
        // indicator.
        if (response != null && response.size() > 0) {
            // Page 1 adopts the response list object itself as leaderboardItems, so later pages
            // append into that same object; pages of 10 and then 10 leave 20 items.
            if (pageNumber == 1) {
                leaderboardItems = response;
                leaderboardList.refreshComplete();
                leaderboardAdapter.updateItems(leaderboardItems);
            } else {
                leaderboardItems.addAll(response);
                leaderboardList.loadMoreComplete();
                leaderboardAdapter.updateItems(leaderboardItems);
            }
        }
    }

    @Override
    public void showResult(Challenge response) {
        String fromScore = response.getFromScore();
        String toScore = response.getToScore();
        // Scores arrive as text and are compared as ints, so non-integer text throws
        // NumberFormatException. The outcome is read from the "to" side: to 7 against from 5 shows
        // You Won, and 5 against 5 shows a tie.
        if (Integer.parseInt(toScore) > Integer.parseInt(fromScore))
            wonLostText.setText("You Won");
        else if (Integer.parseInt(toScore) == Integer.parseInt(fromScore))
            wonLostText.setText("Its a Tie");
        else
            wonLostText.setText("You Lost");

        // Both avatars show ic_pro_image while their images load.
        Glide.with(this)
                .load(response.getChallengeToInfo().getImageUrl())
                .placeholder(getResources().getDrawable(R.drawable.ic_pro_image))
                .into(toImage);
        toNameText.setText(response.getChallengeToInfo().getName());
        toScoreText.setText(response.getToScore());

        Glide.with(this)
                .load(response.getChallengeFromInfo().getImageUrl())
                .placeholder(getResources().getDrawable(R.drawable.ic_pro_image))
                .into(fromImage);
        fromNameText.setText(response.getChallengeFromInfo().getName());
        fromScoreText.setText(response.getFromScore());
    }

    @Override
    public void showItems(List<String> response, LinearLayout layout) {
        // Stores the received id list in the session as one string built by StringUtils.fromList
        // and saves it, then hides whatever layout the caller passed in.
        app.sessionHelper.followingIds = StringUtils.fromList(response);
        app.sessionHelper.save(this);
        layout.setVisibility(View.GONE);
    }

    @Override
    public void reloadData() {
        // Opens ChallengeFanActivity for the same quiz; the challenge button reaches this method
        // through the presenter's view reference.
        Intent intent = new Intent(this, ChallengeFanActivity.class);
        intent.putExtra("quizid", quizId);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.contest_challenge:
                presenter.view.reloadData();
                break;
            case R.id.contest_share:
                // A plain quiz shares a snapshot of scoreLayout as an image file. A challenge
                // passes its id and an empty filepath instead, so WritePostActivity receives no
                // image.
                if (challengeId.equalsIgnoreCase("")) {
                    Intent intent1 = new Intent(this, WritePostActivity.class);
                    // The snapshot is taken at click time, so scoreLayout must already be laid out
                    // and showing the returned score.
                    String filepath = createBitmapFromView(scoreLayout);
                    intent1.putExtra("quizid", quizId);
                    intent1.putExtra("filepath", filepath);
                    startActivity(intent1);
                } else {
                    Intent intent1 = new Intent(this, WritePostActivity.class);
                    intent1.putExtra("challengeid", challengeId);
                    intent1.putExtra("filepath", "");
                    intent1.putExtra("quizid", quizId);
                    startActivity(intent1);
                }
                break;
            case R.id.ll_finish_activity:
                presenter.view.finish();
                break;
            case R.id.iv_refresh:
                if (DalvaVex.isNetworkAvailable(this)) {
                    showProgress();
                    // Refresh calls loadDetail with the quiz, sport and token, without the score
                    // that onCreate sent.
                    presenter.loadDetail(quizId, String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken);
                } else {
                    Toast.makeText(this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back finishes this screen directly instead of running the default back handling.
        this.finish();
    }

    // Draws the view into a JPEG on external storage and returns the file path, or "" on failure.
    public String createBitmapFromView(View v) {
        String _path = "";
        try {
            int height = v.getWidth();
            int width = v.getHeight();
            // The bitmap matches the view's current size at full ARGB_8888. A view not yet
            // measured has size 0, so createBitmap throws and the catch returns the still-empty
            // path.
            Bitmap bigBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas bigCanvas = new Canvas(bigBitmap);
            v.draw(bigCanvas);
            String extr = Environment.getExternalStorageDirectory().toString();
            // Always the same file name in the external storage root, so each share overwrites the
            // previous snapshot.
            File f = new File(extr + "/dalvavex.jpg");
            _path = f.getAbsolutePath();
            FileOutputStream fos = null;
            fos = new FileOutputStream(f);
            // JPEG at quality 100; the stream is flushed and closed before the path is returned.
            bigBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();

        }
        return _path;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score);
        scoreRootLayout = findViewById(R.id.scorelay);

        // Extras are read before initViews, which uses challengeId and quizTitle. Any bundle sent
        // must carry challengeid (empty for a plain quiz), because getString yields null for an
        // absent key and the equalsIgnoreCase checks below would then throw.
        if (getIntent().getExtras() != null) {
            quizImageUrl = getIntent().getExtras().getString("quizimage");
            quizTitle = getIntent().getExtras().getString("quizname");
            score = getIntent().getExtras().getString("score");
            getIntent().getExtras().getString("quiztotalscore");
            quizId = getIntent().getExtras().getString("quizid");
            challengeId = getIntent().getExtras().getString("challengeid");
            questionInfo = getIntent().getExtras().getString("question_info");
        }
        app = (DalvaVex) getApplication();
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.logEvent("scoreactivity", null);
        // Created before initViews hands this list to LeaderboardAdapter. initPresenter must also
        // run first, because that adapter receives the presenter.
        leaderboardItems = new ArrayList<>();
        initPresenter();
        initViews();

        // Picks one presenter call. No challenge submits the quiz score with updateDetail, a
        // challenge whose questionInfo is "-1" goes to removeDetail, and any other challenge
        // submits its score with saveDetail. Each path shows the progress bar first, and
        // hideLoading hides it.
        if (challengeId.equalsIgnoreCase("")) {
            if (DalvaVex.isNetworkAvailable(this)) {
                showProgress();
                presenter.updateDetail(quizId, score, String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, questionInfo);
            } else {
                Toast.makeText(this, "Check your internet connection", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (questionInfo.equalsIgnoreCase("-1")) {
                if (DalvaVex.isNetworkAvailable(this)) {
                    showProgress();
                    presenter.removeDetail(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, challengeId);
                } else {
                    Toast.makeText(this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                }
            } else {
                if (DalvaVex.isNetworkAvailable(this)) {
                    showProgress();
                    presenter.saveDetail(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, challengeId, score, questionInfo);
                } else {
                    Toast.makeText(this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    public void initPresenter() {
        presenter = new DetailPresenter(this);
    }

    public void initViews() {
        spentText = findViewById(R.id.spentv);
        wonText = findViewById(R.id.wontv);
        rankText = findViewById(R.id.ranktv);
        leaderboardLayout = findViewById(R.id.ll_leaderboard);
        leaderboardTitle = findViewById(R.id.tv_leaderboard);
        wageList = findViewById(R.id.rv_wage);
        leaderboardList = findViewById(R.id.rv_leaderboard);
        userImage = findViewById(R.id.ci_user_image);

        wonLostText=findViewById(R.id.tv_won_lost);
        fromNameText=findViewById(R.id.tv_from_name);
        fromScoreText=findViewById(R.id.tv_from_score);
        toNameText=findViewById(R.id.tv_to_name);
        toScoreText=findViewById(R.id.tv_to_score);
        fromImage=findViewById(R.id.ci_from);
        toImage=findViewById(R.id.ci_to);

        shareButton = findViewById(R.id.contest_share);
        shareButton.setOnClickListener(this);
        challengeButton = findViewById(R.id.contest_challenge);
        challengeButton.setOnClickListener(this);

        scoreLayout = findViewById(R.id.ll_score);
        challengeScoreLayout=findViewById(R.id.ll_challenge_score);
        finishLayout = findViewById(R.id.ll_finish_activity);
        finishLayout.setOnClickListener(this);
        progressBar = findViewById(R.id.progress);
        scoreText = findViewById(R.id.tv_score);
        refreshButton = findViewById(R.id.iv_refresh);
        refreshButton.setOnClickListener(this);

        // A plain quiz shows its own score panel, the leaderboard and the challenge button. A
        // challenge shows only the head-to-head panel that showResult fills.
        if (challengeId.equalsIgnoreCase("")) {
            scoreLayout.setVisibility(View.VISIBLE);
            challengeScoreLayout.setVisibility(View.GONE);
            challengeButton.setVisibility(View.VISIBLE);

            leaderboardLayout.setVisibility(View.VISIBLE);
            leaderboardTitle.setVisibility(View.VISIBLE);

        } else {
            leaderboardLayout.setVisibility(View.GONE);
            leaderboardTitle.setVisibility(View.GONE);
            scoreLayout.setVisibility(View.GONE);
            challengeScoreLayout.setVisibility(View.VISIBLE);
            challengeButton.setVisibility(View.GONE);

        }
        quizNameText = findViewById(R.id.tv_quiz_name);
        quizNameText.setText(quizTitle);
        quizImage = findViewById(R.id.ci_quiz_image);
        Glide.with(this)
                .load(quizImageUrl)
                .placeholder(getResources().getDrawable(R.drawable.ic_pro_image))
                .into(quizImage);

        Glide.with(this)
                .load(app.sessionHelper.profilePic)
                .placeholder(getResources().getDrawable(R.drawable.ic_pro_image))
                .into(userImage);


        // A span of 1 with HORIZONTAL makes the wage list one scrolling row; the leaderboard below
        // uses one vertical column.
        wageLayoutManager = new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false);
        wageList.setLayoutManager(wageLayoutManager);
        wageAdapter = new WageAdapter(this);
        wageList.setAdapter(wageAdapter);


        leaderboardLayoutManager = new GridLayoutManager(this, 1, RecyclerView.VERTICAL, false);
        leaderboardList.setLayoutManager(leaderboardLayoutManager);
        leaderboardAdapter = new LeaderboardAdapter(this, leaderboardItems, presenter);
        leaderboardList.setAdapter(leaderboardAdapter);


        // Pull-to-refresh and load-more only adjust pageNumber here. Refresh returns it to 1, and
        // load-more steps it, for example from 1 to 2, which makes the next showOptions append.
        leaderboardList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                if (DalvaVex.isNetworkAvailable(ScoreActivity.this)) {
                    pageNumber = 1;
                } else {
                    Toast.makeText(ScoreActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onLoadMore() {
                try {
                    // Incremented before the network check, so the page count advances even when
                    // offline.
                    pageNumber++;
                    if (!DalvaVex.isNetworkAvailable(ScoreActivity.this)) {
                        Toast.makeText(ScoreActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
