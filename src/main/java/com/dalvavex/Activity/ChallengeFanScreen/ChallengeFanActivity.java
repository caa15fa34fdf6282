/*
 * Shows a searchable, paged list of followers for one quiz, identified by the "quizid" extra, and
 * fetches each page through a CoinPurchasePresenter with the session's sports id and auth token.
 * Pull-to-refresh and typing clear the list and request page 1. Load-more increments the page and
 * requests the next one. showCoins appends each delivered page to the shared fans list and hands
 * the whole list to the adapter. The page field and the fans list are state shared by all these
 * callbacks.
 */
package com.dalvavex.Activity.ChallengeFanScreen;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import app.ui.adapter.ChallengeAdapter;
import app.base2.BaseActivity;
import app.api.follower.Follower;
import app.coins.purchase.CoinPurchasePresenter;
import app.coins.purchase.CoinPurchaseView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import java.util.ArrayList;
import java.util.List;

public class ChallengeFanActivity extends BaseActivity implements CoinPurchaseView, View.OnClickListener {
    /**
     * Created in onCreate and again on every onResume; onStop clears its view field, so the
     * presenter is rebuilt before the screen is used again.
     */
    public CoinPurchasePresenter presenter;
    public DalvaVex app;
    public XRecyclerView fanList;
    public GridLayoutManager layoutManager;
    public LinearLayout finishLayout;
    public AutoCompleteTextView searchField;
    public ChallengeAdapter adapter;
    public ProgressBar progressBar;
    /**
     * Backing list for the adapter: showCoins appends each delivered page, and refresh and search
     * empty it so that page 1 starts from nothing.
     */
    public List<Follower> fans;
    /**
     * Starts as an empty list, so the null check in showCoins passes; it then holds the page most
     * recently passed to showCoins.
     */
    public List<Follower> pendingFans;
    /**
     * Page number of the last request, starting at 1; load-more increments it, and refresh or
     * search sets it back to 1.
     */
    public int page = 1;
    public String quizId = "";

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.ll_finish_activity:
                presenter.view.finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_fan);
        app = (DalvaVex) getApplication();
        if (getIntent().getExtras() != null) {
            // quizId stays empty when the activity starts without extras; it is sent with every
            // page request and passed to the adapter.
            quizId = getIntent().getExtras().getString("quizid");
        }

        pendingFans = new ArrayList<>();
        fans = new ArrayList<>();

        // The presenter has to exist before the first request below and before any list or search
        // listener can fire.
        initPresenter();
        initViews();
        if (DalvaVex.isNetworkAvailable(this)) {
            showProgress();
            // Initial load asks for page 1 with an empty search term.
            presenter.submitCoinPurchase(String.valueOf(app.sessionHelper.sportsId), quizId, "", page, app.sessionHelper.authToken);
        } else {
            Toast.makeText(this, "Check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replaces the presenter whose view onStop cleared, so requests made after returning to
        // the screen go to one bound to this activity.
        initPresenter();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.view = null;
    }

    public void initPresenter() {
        presenter = new CoinPurchasePresenter(this);
    }

    public void initViews() {
        searchField = findViewById(R.id.search);
        finishLayout = findViewById(R.id.ll_finish_activity);
        finishLayout.setOnClickListener(this);
        fanList = findViewById(R.id.rv_challenge_fan);
        // A grid with one column, so the fans appear as a single vertical list.
        layoutManager = new GridLayoutManager(this, 1);
        fanList.setLayoutManager(layoutManager);
        progressBar = findViewById(R.id.progress);

        adapter = new ChallengeAdapter(this, fans);
        fanList.setAdapter(adapter);
        fanList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                if (DalvaVex.isNetworkAvailable(ChallengeFanActivity.this)) {
                    // Refresh restarts at page 1 and clears fans so the reply replaces the list
                    // instead of extending it; it sends an empty search term even when the field
                    // holds text.
                    page = 1;
                    fans.clear();
                    presenter.submitCoinPurchase(String.valueOf(app.sessionHelper.sportsId), quizId, "", page, app.sessionHelper.authToken);
                } else {
                    Toast.makeText(ChallengeFanActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onLoadMore() {
                try {
                    if (DalvaVex.isNetworkAvailable(ChallengeFanActivity.this)) {
                        // Advances the page before the request: after pages 1 and 2 have loaded,
                        // page becomes 3 and page 3 is requested.
                        page++;
                        fanList.setLoadingMoreEnabled(true);
                        // Sends the current search only when it is longer than two characters, the
                        // same threshold the text watcher uses to start a search.
                        presenter.submitCoinPurchase(String.valueOf(app.sessionHelper.sportsId), quizId, searchField.length() > 2 ? searchField.getText().toString() : "", page, app.sessionHelper.authToken);
                    } else {
                        // Without a network no request is sent, so the loading footer is closed
                        // here and page stays unchanged.
                        fanList.loadMoreComplete();
                        Toast.makeText(ChallengeFanActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        fanList.setPullRefreshEnabled(true);
        fanList.setLoadingMoreEnabled(true);

        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Searching starts at three characters; lengths 1 and 2 do nothing, and clearing
                // the field reloads the unfiltered list.
                if (s.length() > 2) {
                    if (DalvaVex.isNetworkAvailable(ChallengeFanActivity.this)) {
                        page = 1;
                        pendingFans.clear();
                        fans.clear();
                        showProgress();
                        presenter.submitCoinPurchase(String.valueOf(app.sessionHelper.sportsId), quizId, searchField.getText().toString(), page, app.sessionHelper.authToken);
                    } else {
                        Toast.makeText(ChallengeFanActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                } else if (s.length() <= 0) {
                    // The field was emptied, so page 1 of the unfiltered list is requested; fans
                    // is replaced by a new list here rather than cleared.
                    page = 1;
                    pendingFans.clear();
                    fans = new ArrayList<>();
                    showProgress();
                    presenter.submitCoinPurchase(String.valueOf(app.sessionHelper.sportsId), quizId, "", page, app.sessionHelper.authToken);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void showCoins(List<Follower> followers, int page) {
        // Page 1 ends a refresh, later pages end a load-more
        if (pendingFans != null){
            this.pendingFans = followers;
            if (page == 1) {
                fans.addAll(pendingFans);
                fanList.refreshComplete();
            } else {
                fans.addAll(pendingFans);
                fanList.loadMoreComplete();
            }
        }

        // Pushes the whole accumulated list after every delivery; for example, 20 rows from page 1
        // plus 20 from page 2 gives the adapter 40.
        adapter.setChallenges(fans, quizId);
    }

    @Override
    public void showError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
        // Disables both gestures after an error, so after that only typing a search or clearing
        // the field requests pages again.
        fanList.setPullRefreshEnabled(false);
        fanList.setLoadingMoreEnabled(false);
    }
}
