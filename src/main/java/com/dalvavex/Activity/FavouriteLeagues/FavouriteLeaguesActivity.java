/*
 * Loads a paged league list into a one-column XRecyclerView through ReplyPresenter.submitReply and
 * shows each reply. onCreate builds the two lists first, then the presenter, then the views, and
 * asks for page 1 with an empty query. Pull-to-refresh, scrolling to the end and typing in the
 * search box each send a further request driven by the shared pageNumber counter. The presenter
 * answers through the ReplyView callbacks: showReplies merges a page into itemList, showError
 * reports a failure, and showItems stores followed ids in the session.
 */
package com.dalvavex.Activity.FavouriteLeagues;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import app.util.StringUtils;
import f.h.a.reply.ReplyPresenter;
import f.h.a.reply.ReplyView;
import app.base2.BaseActivity;
import app.data.api.users.UserInfo;
import app.ui.adapter.SearchListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a paged, searchable league list. Each page is requested through presenter.submitReply with
 * the session account id and auth token.
 */
public class FavouriteLeaguesActivity extends BaseActivity implements View.OnClickListener, ReplyView {
    /**
     * Application object cast in onCreate; its sessionHelper supplies sportsId and authToken for
     * every request and receives followingIds in showItems.
     */
    public DalvaVex dalvaVexApp;
    public ReplyPresenter presenter;
    /**
     * Holds the latest page from the presenter; it is created non-null in onCreate, and
     * showReplies merges only while it is non-null.
     */
    public List<UserInfo> fetchedItems;
    public LinearLayout backButton;
    public ProgressBar progressBar;
    public XRecyclerView recyclerView;
    public AutoCompleteTextView searchInput;
    public SearchListAdapter adapter;
    /**
     * Rows gathered across pages; it is passed to SearchListAdapter at construction and again on
     * each update, and is cleared before refresh and search requests go out.
     */
    public List<UserInfo> itemList;
    public GridLayoutManager layoutManager;
    /**
     * Page to request next: it starts at 1, refresh and search reset it to 1, and each load-more
     * raises it first, so two load-mores after the first load ask for pages 2 and 3.
     */
    public int pageNumber = 1;


    @Override
    public void hideLoading() {
        // Hides only the spinner; the pull and load-more indicators are ended in showReplies and
        // showError.
        progressBar.setVisibility(View.GONE);
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * A page-1 reply replaces itemList; later pages are appended to it. Page 1 ends the
     * pull-to-refresh indicator; any other page ends the load-more indicator.
     */
    @Override
    public void showReplies(List<UserInfo> items, int page) {
        // With a null fetchedItems nothing is merged, yet the adapter still gets the current
        // itemList below.
        if (fetchedItems != null) {
            fetchedItems = items;

            // Example: pages 1 and 2 of 20 rows each leave 40 rows; a later page-1 reply drops
            // back to 20.
            if (page == 1) {
                itemList.clear();
                itemList.addAll(fetchedItems);
                recyclerView.refreshComplete();
            } else {
                itemList.addAll(fetchedItems);
                recyclerView.loadMoreComplete();
            }

        }
        adapter.updateItems(itemList);

    }

    @Override
    public void onClick(View v) {
        // Only the back row is registered with this listener, so other ids are ignored.
        if (v.getId() == R.id.ll_finish_activity) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initViews, since findViewById looks up views in this layout.
        setContentView(R.layout.activity_favourite_leagues);

        dalvaVexApp = (DalvaVex) getApplication();
        fetchedItems = new ArrayList<UserInfo>();
        itemList = new ArrayList<UserInfo>();
        // The presenter is created before initViews because the adapter is built with it; the
        // other order would hand the adapter a null presenter.
        initPresenter();
        initViews();
        if (DalvaVex.isNetworkAvailable(this)) {
            this.showProgress();
            // Without a network only a toast shows, and the list stays empty until a refresh or
            // search.
            presenter.submitReply(String.valueOf(dalvaVexApp.sessionHelper.sportsId), dalvaVexApp.sessionHelper.authToken, "", pageNumber);
        } else {
            Toast.makeText(this, "Check your internet connection", Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume creates a fresh presenter bound to this activity; an older one keeps
        // reporting to it.
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detach this activity from the presenter so late callbacks are dropped
        presenter.view = null;
    }

    public void initPresenter() {
        this.presenter = new ReplyPresenter(this);
    }

    public void initViews() {
        searchInput = (AutoCompleteTextView) findViewById(R.id.top_fav_search);
        TextView providerName = findViewById(R.id.tv_tool_user_name);
        progressBar = findViewById(R.id.progress);
        backButton = findViewById(R.id.ll_finish_activity);
        backButton.setOnClickListener(this);
        recyclerView = findViewById(R.id.rv_fav);
        // A span count of 1 gives a single column.
        layoutManager = new GridLayoutManager(FavouriteLeaguesActivity.this, 1);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new SearchListAdapter(this,
                itemList, presenter);
        recyclerView.setAdapter(adapter);

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                if (DalvaVex.isNetworkAvailable(FavouriteLeaguesActivity.this)) {
                    itemList.clear();
                    pageNumber = 1;
                    // The query is sent only when the box holds more than two characters; "ab"
                    // sends "", while "  a" has length 3 and sends "a" after trimming.
                    presenter.submitReply(String.valueOf(dalvaVexApp.sessionHelper.sportsId), dalvaVexApp.sessionHelper.authToken, searchInput.length() > 2 ? searchInput.getText().toString().trim() : "", pageNumber);
                } else {
                    Toast.makeText(FavouriteLeaguesActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onLoadMore() {
                try {
                    // The counter advances before the network check.
                    pageNumber = pageNumber + 1;
                    if (DalvaVex.isNetworkAvailable(FavouriteLeaguesActivity.this)) {
                        recyclerView.setLoadingMoreEnabled(true);
                        presenter.submitReply(String.valueOf(dalvaVexApp.sessionHelper.sportsId), dalvaVexApp.sessionHelper.authToken, searchInput.length() > 2 ? searchInput.getText().toString().trim() : "", pageNumber);
                    } else {
                        Toast.makeText(FavouriteLeaguesActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    // Exceptions are only logged; the load-more indicator is not ended here.
                    e.printStackTrace();
                }
            }
        });
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        searchInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                // Three or more characters restart the search from page 1, one or two do nothing,
                // and emptying the box reloads the unfiltered first page.
                if (s.length() > 2) {
                    if (DalvaVex.isNetworkAvailable(FavouriteLeaguesActivity.this)) {
                        pageNumber = 1;
                        fetchedItems.clear();
                        itemList.clear();
                        FavouriteLeaguesActivity.this.showProgress();
                        presenter.submitReply(String.valueOf(dalvaVexApp.sessionHelper.sportsId), dalvaVexApp.sessionHelper.authToken, searchInput.getText().toString().trim(), pageNumber);
                    } else {
                        Toast.makeText(FavouriteLeaguesActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                } else if (s.length() <= 0) {
                    pageNumber = 1;
                    fetchedItems.clear();
                    itemList.clear();
                    FavouriteLeaguesActivity.this.showProgress();
                    presenter.submitReply(String.valueOf(dalvaVexApp.sessionHelper.sportsId), dalvaVexApp.sessionHelper.authToken, "", pageNumber);
                }
            }
        });
    }

    @Override
    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        // Any running spinner is stopped and both gestures stay on, so the user can try again.
        recyclerView.refreshComplete();
        // Calling both is needed because the failed request may have come from either gesture.
        recyclerView.loadMoreComplete();
    }

    @Override
    public void showItems(List<String> items, LinearLayout layout) {
        // The ids are joined by StringUtils and saved to the session at once, before the given row
        // is hidden.
        dalvaVexApp.sessionHelper.followingIds = StringUtils.join(items);
        dalvaVexApp.sessionHelper.save(FavouriteLeaguesActivity.this);
        layout.setVisibility(View.GONE);

    }
}
