/*
 * Shows a quiz hub screen with the user's stats header and a single-column list of quizzes, both
 * fetched through a QuizEntryPresenter. The presenter answers through the QuizEntryView methods
 * here: showEntry fills the header, showItems feeds GameAdapter and hideProgress hides the
 * spinner. Taps lead to other screens: live match, challenges, the user's quizzes, coin purchase
 * options, in-app purchase and redeem. The in-app purchase screen is started for a result, and a
 * RESULT_OK return loads the quizzes again. Leaving by back or by the finish layout also moves
 * HomeActivity's bottom navigation to its first item when HomeActivity.instance is set.
 */
package com.dalvavex.Activity.GameScreen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalvavex.Activity.ChallengesScreen.ChallengesActivity;
import com.dalvavex.Activity.HomeScreen.HomeActivity;
import com.dalvavex.Activity.LiveMatchScreen.LiveActivity;
import com.dalvavex.Activity.MyQuizScreen.MyQuizActivity;
import com.dalvavex.Activity.PurchaseCoinsScreen.InAppPurchaseScreen;
import com.dalvavex.Activity.PurchaseCoinsScreen.PurchaseCoinOptionsScreen;
import com.dalvavex.Activity.RedeemCoins.RedeemCoinsActivity;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ui.adapter.GameAdapter;
import app.base2.BaseActivity;
import app.net.quiz.Tag;
import app.quiz2.QuizStats;
import app.quiz.entry.QuizEntryPresenter;
import app.quiz.entry.QuizEntryView;

import java.util.ArrayList;
import java.util.List;

public class GameActivity extends BaseActivity implements View.OnClickListener, QuizEntryView {
    /**
     * Loaded into quizImage by Glide in initViews, with a placeholder drawable shown while it
     * loads; tapping the image opens LiveActivity.
     */
    public String quizImageUrl = "https://www.playhub.example/media/quiz.png";
    public DalvaVex app;
    public ImageView quizImage;
    public RecyclerView recyclerView;
    public GameAdapter adapter;
    public LinearLayout upcomingQuizLayout, demoChallengesLayout, finishActivityLayout,
            getMoreCoinLayout, redeemCoinLayout;
    public ProgressBar progressBar;
    public GridLayoutManager layoutManager;
    /**
     * Starts empty and is handed to GameAdapter in initViews; showItems later replaces this
     * reference with the presenter's list rather than filling it.
     */
    public List<Tag> quizItems;
    public QuizEntryPresenter presenter;
    public CircleImageView profileImage;
    public TextView profileName, coinCount, quizPlayedText, pointsText, badgesText, sentText, receivedText,
            upcomingText, getMoreCoinsText;
    public ImageView verifiedIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);

        app = (DalvaVex) getApplication();

        quizItems = new ArrayList<>();

        // Obtain the FirebaseAnalytics instance.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent("GameScreen", null);

        // The presenter must exist before loadQuizzes calls it, and initViews must run first
        // because showProgress2 uses progressBar, which initViews looks up.
        initPresenter();
        initViews();
        loadQuizzes();


        // This second request goes out right after the one in loadQuizzes without waiting for it,
        // passing an empty string and the literal "sport"; both show the same progressBar.
        if (DalvaVex.isNetworkAvailable(GameActivity.this)) {
            showProgress2();
            presenter.submitDetails(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, "",
                    "sport");
        } else {
            Toast.makeText(GameActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks the presenter for the quiz list using the session's sportsId as a string and its auth
     * token; called from onCreate and after a successful purchase. Offline it only shows a toast
     * and never shows the spinner.
     */
    public final void loadQuizzes() {
        if(DalvaVex.isNetworkAvailable(GameActivity.this)) {
            showProgress2();
            presenter.verifyCode(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken);
        } else {
            Toast.makeText(GameActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    public void initPresenter() {
        presenter = new QuizEntryPresenter(this);
    }

    /**
     * Looks up every view and wires the clicks: the quiz image and three layouts use this
     * activity's onClick, while the two coin layouts and the get-more-coins text get inline
     * listeners.
     */
    public void initViews() {
        quizImage = (ImageView) findViewById(R.id.iv_quiz_image);
        quizImage.setOnClickListener(this);
        Glide.with(this)
                .load(quizImageUrl)
                .placeholder(getResources().getDrawable(R.drawable.list_item_selector))
                .into(quizImage);

        recyclerView = (RecyclerView) findViewById(R.id.rv_game);
        // A span count of 1 gives one column, so the grid behaves as a vertical list.
        layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GameAdapter(this, quizItems);
        recyclerView.setAdapter(adapter);

        upcomingQuizLayout = (LinearLayout) findViewById(R.id.ll_upcoming_quiz);
        upcomingQuizLayout.setOnClickListener(this);

        demoChallengesLayout = (LinearLayout) findViewById(R.id.ll_demo_ch);
        demoChallengesLayout.setOnClickListener(this);

        finishActivityLayout = (LinearLayout) findViewById(R.id.ll_finish_activity);
        finishActivityLayout.setOnClickListener(this);

        progressBar = (ProgressBar)findViewById(R.id.progress);

        profileImage = (CircleImageView) findViewById(R.id.ci_profile_image);
        profileName = (TextView) findViewById(R.id.tv_profile_name);
        verifiedIcon = (ImageView) findViewById(R.id.iv_profile_verified);
        coinCount = (TextView) findViewById(R.id.tv_coin_count);
        quizPlayedText = (TextView) findViewById(R.id.tv_quiz_played);
        pointsText = (TextView) findViewById(R.id.tv_point);
        badgesText = (TextView) findViewById(R.id.tv_badges);
        sentText = (TextView) findViewById(R.id.tv_sent);
        receivedText = (TextView) findViewById(R.id.tv_recived);
        upcomingText = (TextView) findViewById(R.id.tv_upcomming);

        getMoreCoinLayout = (LinearLayout)findViewById(R.id.getmorecoinlay);
        getMoreCoinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through presenter.view instead of calling showDialog directly; in this
                // class showDialog starts InAppPurchaseScreen for a result.
                presenter.view.showDialog();
            }
        });

        redeemCoinLayout = (LinearLayout)findViewById(R.id.redeemcoinlay);
        redeemCoinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Also routed through presenter.view; in this class showProgress opens
                // RedeemCoinsActivity rather than showing a spinner.
                presenter.view.showProgress();
            }
        });

        getMoreCoinsText = (TextView)findViewById(R.id.txtGetMoreCoins);
        getMoreCoinsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GameActivity.this, PurchaseCoinOptionsScreen.class));
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the four listed ids are handled; a click from any other view does nothing.
        switch (v.getId()) {
            case R.id.iv_quiz_image:
                startActivity(new Intent(GameActivity.this, LiveActivity.class));
                break;

            case R.id.ll_upcoming_quiz:
                // In this class showEmptyState opens MyQuizActivity with the my-quiz flag set.
                presenter.view.showEmptyState();
                break;

            case R.id.ll_demo_ch:
                startActivity(new Intent(GameActivity.this, ChallengesActivity.class));
                break;

            case R.id.ll_finish_activity:
                // After closing, the home screen's first bottom-navigation item is reselected so
                // the home tab is shown. As in onBackPressed, this is skipped when
                // HomeActivity.instance is null.
                finish();
                if (HomeActivity.instance != null) {
                    HomeActivity.instance.bottomNavigation.setSelectedItemId(R.id.nav_host_fragment);
                    HomeActivity.instance.bottomNavigation.getMenu().getItem(0).setChecked(true);
                }
                break;
        }
    }

    @Override
    public void showEntry(QuizStats quizStats) {
        Glide.with(this)
                .load(quizStats.getUserDetails().getProfilePic())
                .placeholder(getResources().getDrawable(R.drawable.ic_pro_image))
                .into(profileImage);

        // The badge is hidden only when the verified flag equals "0", ignoring case; any other
        // value shows it.
        if(quizStats.getUserDetails().getVerified().equalsIgnoreCase("0")) {
            verifiedIcon.setVisibility(View.GONE);
        } else {
            verifiedIcon.setVisibility(View.VISIBLE);
        }
        profileName.setText(quizStats.getUserDetails().getDisplayName());
        coinCount.setText(quizStats.getCoin());
        quizPlayedText.setText(quizStats.getPlayedQuiz());
        badgesText.setText(quizStats.getBadge());
        pointsText.setText(quizStats.getPointPlayed());
        sentText.setText("Sent : " + quizStats.getChallengeSent());
        receivedText.setText("Received : " + quizStats.getChallengeReceive());
        upcomingText.setText(quizStats.getUpcomingQuiz() + " upcoming");
    }

    @Override
    public void showDialog() {
        Intent moveToInAppScreen = new Intent(GameActivity.this, InAppPurchaseScreen.class);
        // Request code 1 must match the check in onActivityResult, or returning from the purchase
        // screen will not reload the quizzes.
        startActivityForResult(moveToInAppScreen, 1);
    }

    @Override
    public void showProgress() {
        Intent goToRedeem = new Intent(GameActivity.this, RedeemCoinsActivity.class);
        startActivity(goToRedeem);
    }

    @Override
    public void showItems(List<Tag> items) {
        if(items != null){
            quizItems = items;
            adapter.setGames(quizItems);
        }
    }

    @Override
    public void showEmptyState() {
        Intent moveToMyQuiz = new Intent(GameActivity.this, MyQuizActivity.class);
        // Empty type and tag with myquiz set to true are the extras that open MyQuizActivity for
        // the user's own quizzes.
        moveToMyQuiz.putExtra("type", "");
        moveToMyQuiz.putExtra("tag", "");
        moveToMyQuiz.putExtra("myquiz",true);
        startActivity(moveToMyQuiz);
    }

    @Override
    public void showError(String error) {
        Toast.makeText(GameActivity.this, error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the spinner before each request; the interface's showProgress is taken by the redeem
     * navigation, so this separately named method is used instead.
     */
    public void showProgress2() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reload after returning successfully from the purchase screen
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            loadQuizzes();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already closes the screen; the steps after it repeat the home-tab
        // reset done by the finish layout in onClick.
        super.onBackPressed();
        finish();
        if (HomeActivity.instance != null) {
            HomeActivity.instance.bottomNavigation.setSelectedItemId(R.id.nav_host_fragment);
            HomeActivity.instance.bottomNavigation.getMenu().getItem(0).setChecked(true);
        }
    }
}
