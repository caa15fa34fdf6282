/*
 * Shows a searchable, paged list of users with pull-down refresh and load-more. onCreate, a
 * refresh, a scroll to the end and the search box each call replyPresenter.deleteReply with the
 * session's sports id, the auth token, the current query and a page number. The ReplyView methods
 * this class implements then handle the response: showReplies replaces or extends MainItems and
 * passes it to searchListAdapter. Every path shares the fields page and query, so load-more
 * continues whichever list or search was started last. initToolbar must run before intViews,
 * because the adapter is built with the presenter.
 */
package com.dalvavex.Activity.FavouriteScreen;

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

import app.common.text.util.TextUtil;
import app.ui.adapter.SearchListAdapter;
import app.base2.BaseActivity;
import f.h.a.reply.ReplyPresenter;
import f.h.a.reply.ReplyView;
import app.data.api.users.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class FavouriteActivity extends BaseActivity implements View.OnClickListener, ReplyView {


    public XRecyclerView rv_fav_user_list;
    public GridLayoutManager gridLayoutManager;
    /**
     * Holds only the most recent page passed to showReplies; each response reassigns it rather
     * than adding to it.
     */
    public List<UserInfo> mJsonResults;
    /**
     * The list the adapter shows: page 1 replaces its contents and each later page is appended, so
     * after pages 1 and 2 of 10 users each it holds 20.
     */
    public List<UserInfo> MainItems;
    public SearchListAdapter searchListAdapter;
    public DalvaVex dalvaVex;
    public ReplyPresenter replyPresenter;
    public AutoCompleteTextView top_fav_search;
    public LinearLayout ll_finish_activity;
    public ProgressBar progress;
    /**
     * 1-based number of the page last requested; refresh, a new search and an emptied search box
     * reset it to 1, and load-more increments it.
     */
    public int page = 1;
    /**
     * Search text sent with the last first-page request; load-more sends it again so later pages
     * stay within the same search.
     */
    private String query = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite);
        dalvaVex = (DalvaVex) getApplication();
        mJsonResults = new ArrayList<>();
        MainItems = new ArrayList<>();
        initToolbar();
        // Runs after initToolbar so the adapter is given a presenter rather than null.
        intViews();
        if (DalvaVex.isNetworkAvailable(FavouriteActivity.this)) {
            // The spinner is shown only for this first load; offline, nothing is requested and the
            // list stays empty until a refresh or a search.
            showProgress();
            replyPresenter.deleteReply(String.valueOf(dalvaVex.sessionHelper.sportsId), dalvaVex.sessionHelper.authToken, "", page);

        } else {
            Toast.makeText(this, "Check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        // Each resume builds a fresh presenter; an older one keeps reporting to this screen.
        super.onResume();
        initToolbar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches this screen so that replies arriving after it is destroyed are not delivered
        // to it; a stopped screen still gets them.
        replyPresenter.view = null;
    }

    // Creates a new presenter bound to this screen
    public void initToolbar() {
        replyPresenter = new ReplyPresenter(this);
    }

    public void intViews() {


        top_fav_search = findViewById(R.id.top_fav_search);

        TextView tv_title = findViewById(R.id.tv_tool_user_name);
        progress = findViewById(R.id.progress);
        ll_finish_activity = findViewById(R.id.ll_finish_activity);
        ll_finish_activity.setOnClickListener(this);
        rv_fav_user_list = findViewById(R.id.rv_fav);
        gridLayoutManager = new GridLayoutManager(this, 1);
        rv_fav_user_list.setLayoutManager(gridLayoutManager);
        searchListAdapter = new SearchListAdapter(this, MainItems, replyPresenter);
        rv_fav_user_list.setAdapter(searchListAdapter);
        rv_fav_user_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                if (DalvaVex.isNetworkAvailable(FavouriteActivity.this)) {
                    // A refresh drops any search and starts again at page 1; showProgress is not
                    // called, because the pull gesture's own indicator is ended by refreshComplete
                    // in showReplies or showError.
                    MainItems.clear();
                    query = "";
                    page = 1;
                    replyPresenter.deleteReply(String.valueOf(dalvaVex.sessionHelper.sportsId), dalvaVex.sessionHelper.authToken, "", page);

                } else {
                    Toast.makeText(FavouriteActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onLoadMore() {
                try {
                if (DalvaVex.isNetworkAvailable(FavouriteActivity.this)) {
                    // Incremented before the request, so with page at 1 this asks for page 2 with
                    // the current query.
                    page++;
                    rv_fav_user_list.setLoadingMoreEnabled(true);
                    replyPresenter.deleteReply(String.valueOf(dalvaVex.sessionHelper.sportsId), dalvaVex.sessionHelper.authToken, query, page);

                } else {
                    // Offline, the load-more indicator is ended at once and page is left
                    // unchanged, so the next attempt asks for the same page.
                    rv_fav_user_list.loadMoreComplete();
                    Toast.makeText(FavouriteActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        rv_fav_user_list.setPullRefreshEnabled(true);
        rv_fav_user_list.setLoadingMoreEnabled(true);
        top_fav_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Search from three characters on; an emptied box reloads the full list
                if (s.length() > 2) {
                    if (DalvaVex.isNetworkAvailable(FavouriteActivity.this)) {
                        page = 1;
                        mJsonResults.clear();
                        MainItems.clear();
                        // The length test counts the raw text but the query is trimmed, so three
                        // spaces followed by "a" pass the test and send only "a".
                        query = top_fav_search.getText().toString().trim();
                        showProgress();
                        replyPresenter.deleteReply(String.valueOf(dalvaVex.sessionHelper.sportsId), dalvaVex.sessionHelper.authToken, query, page);

                    } else {
                        Toast.makeText(FavouriteActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                } else if (s.length() <= 0) {
                    // Only an empty box gets here; one or two characters match neither branch and
                    // leave the list from the previous request in place.
                    page = 1;
                    mJsonResults.clear();
                    MainItems.clear();
                    query = "";
                    showProgress();
                    replyPresenter.deleteReply(String.valueOf(dalvaVex.sessionHelper.sportsId), dalvaVex.sessionHelper.authToken, "", page);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_finish_activity:
                finish();
                break;
        }
    }

    @Override
    public void showError(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
        // Any running spinner is stopped and both gestures stay on, so the user can try again.
        rv_fav_user_list.refreshComplete();
        rv_fav_user_list.loadMoreComplete();
    }

    @Override
    public void showReplies(List<UserInfo> result, int page1) {
        // Page 1 replaces MainItems; later pages are appended to it.
        if (mJsonResults != null) {
            // The page1 value reported with the response, not the field page, decides between
            // replacing and appending.
            mJsonResults = result;
            if (page1 == 1) {
                MainItems.clear();
                MainItems.addAll(mJsonResults);
                rv_fav_user_list.refreshComplete();
            } else {
                MainItems.addAll(mJsonResults);
                rv_fav_user_list.loadMoreComplete();
            }
        }
        // Called on every response, always with the same MainItems list.
        searchListAdapter.updateItems(MainItems);
    }

    @Override
    public void showItems(List<String> data, LinearLayout ll_progress_write) {
        // Stores the given list, converted by TextUtil.fromList, as the session's followingIds,
        // saves the session, and then hides the progress view the caller passed in.
        dalvaVex.sessionHelper.followingIds = TextUtil.fromList(data);
        dalvaVex.sessionHelper.save(this);
        ll_progress_write.setVisibility(View.GONE);
    }
}
