/*
 * Shows a one-column list of reward items that the user pages through and narrows with a spinner
 * filter. Each load goes through StoryLoader.loadStories with the session's sportsId, the auth
 * token, the current page and the filter type. Results come back through showStories, which
 * appends them to coins and hands the whole list to the adapter. Failures come back through
 * showError, which stops the list's spinners. coins is shared by all three load paths: a filter
 * change or pull-to-refresh clears it and restarts at page 1, while load-more keeps it and asks
 * for the next page.
 */
package com.dalvavex.Activity.RedeemCoins;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import app.base2.BaseActivity;
import app.model.reward.RewardItem;
import app.stories.StoryLoadCallback;
import app.stories.StoryLoader;
import app.ui.adapter.RedeemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged, filterable reward list. The presenter is rebuilt in onResume; a page still loading when
 * the screen is left is delivered to it all the same.
 */
public class RedeemCoinsActivity extends BaseActivity implements StoryLoadCallback, View.OnClickListener {

    public StoryLoader presenter;
    public DalvaVex app;

    /**
     * Holds the page last delivered to showStories. It starts as an empty list so the first
     * delivery passes the null check there.
     */
    public List<RewardItem> fetchedCoins;
    /**
     * All items shown so far across pages, in load order. The adapter is built on this list and is
     * handed it again after each page.
     */
    public List<RewardItem> coins;
    public RedeemAdapter adapter;

    public GridLayoutManager layoutManager;
    public XRecyclerView coinList;
    public LinearLayout finishLayout;
    public ProgressBar progressBar;
    /**
     * 1-based page number sent with each request. It is reset to 1 on refresh and on a filter
     * change, and raised by one on each load-more.
     */
    public int currentPage = 1;
    public Spinner filterSpinner;
    /**
     * Filter sent with each request. It stays 0 until the spinner reports a selection, then
     * becomes the position plus one.
     */
    public int filterType = 0;

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Starts a fresh load of page currentPage for the given filter. It shows the progress bar and
     * empties coins first, so the reply replaces the list instead of extending it. Offline,
     * nothing is cleared and only a toast appears.
     */
    public final void loadCoins(int offerType) {
        if (DalvaVex.isNetworkAvailable(this)) {
            showProgress();
            coins.clear();
            presenter.loadStories(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, currentPage, String.valueOf(offerType));
        } else {
            Toast.makeText(this, "Check your internet connection", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void showStories(List<RewardItem> products, int i) {
        if (fetchedCoins != null) {
            fetchedCoins = products;
            if (i == 1) {
                coins.addAll(fetchedCoins);
                coinList.refreshComplete();
            } else {
                coins.addAll(fetchedCoins);
                coinList.loadMoreComplete();
            }
        }

        // Runs even when nothing was appended, so the adapter always gets the current list.
        adapter.setProducts(coins);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.ll_finish_activity) {
            // Goes through the presenter's listener. onResume builds a new presenter before any
            // click can arrive.
            presenter.listener.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem_coins);

        fetchedCoins = new ArrayList<>();
        coins = new ArrayList<>();
        app = (DalvaVex) getApplication();

        // The presenter is built before initViews because the loading listeners and the spinner
        // callback call it.
        createPresenter();
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        createPresenter();
    }

    public void createPresenter() {
        presenter = new StoryLoader(this);
    }

    public void initViews() {

        filterSpinner = findViewById(R.id.sp_filter);


        finishLayout = (LinearLayout) findViewById(R.id.ll_finish_activity);
        finishLayout.setOnClickListener(this);

        progressBar = (ProgressBar) findViewById(R.id.progress);

        coinList = (XRecyclerView) findViewById(R.id.rv_coin);
        // A grid with one column, so the items lay out as a single vertical list.
        layoutManager = new GridLayoutManager(RedeemCoinsActivity.this, 1);
        coinList.setLayoutManager(layoutManager);
        adapter = new RedeemAdapter(RedeemCoinsActivity.this, coins);
        coinList.setAdapter(adapter);
        coinList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1 with the current filter and clears coins, so
                // the reply replaces the list. Offline, it only shows a toast and leaves the list
                // as it is.
                if (DalvaVex.isNetworkAvailable(RedeemCoinsActivity.this)) {
                    currentPage=1;
                    coins.clear();

                    presenter.loadStories(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, currentPage,String.valueOf(filterType));
                } else {
                    Toast.makeText(RedeemCoinsActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onLoadMore() {
                try {
                    // The page advances only when online, so an offline attempt retries the same
                    // page on the next load.
                    if (DalvaVex.isNetworkAvailable(RedeemCoinsActivity.this)) {
                        currentPage = currentPage + 1;
                        coinList.setLoadingMoreEnabled(true);
                        presenter.loadStories(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, currentPage,String.valueOf(filterType));
                    } else {
                        // Offline, the footer is closed at once because no reply will arrive to
                        // close it.
                        coinList.loadMoreComplete();
                        Toast.makeText(RedeemCoinsActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        coinList.setPullRefreshEnabled(true);
        coinList.setLoadingMoreEnabled(true);

        // onCreate starts no load itself. The list is filled from this callback, from
        // pull-to-refresh or from load-more.
        filterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Filter types are the spinner positions counted from 1
                filterType = i + 1;
                currentPage = 1;
                // loadCoins clears coins, so a new filter replaces the list rather than adding to
                // it.
                loadCoins(filterType);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    @Override
    public void showError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
        // Any running spinner is stopped and both gestures stay on, so the user can try again.
        coinList.refreshComplete();
        coinList.loadMoreComplete();
        coinList.setPullRefreshEnabled(true);
        coinList.setLoadingMoreEnabled(true);
    }
}
