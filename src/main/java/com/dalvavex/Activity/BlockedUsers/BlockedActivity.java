/*
 * Lists the user's blocked users in a paged list with pull-to-refresh, and lets the user search
 * that list and unblock entries. A ThreadApiClient created with this activity sends each request
 * with the session's sports id and auth token, and the ThreadApiCallback methods below receive its
 * results. The page field and displayedFollowers are shared by the first load, refresh, load-more,
 * the search box and showBlockedData, which uses the page number to decide whether to replace or
 * append. onStop clears the client's callback and onResume builds a new client.
 */
package com.dalvavex.Activity.BlockedUsers;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import app.base2.BaseActivity;
import app.data.api.users.UserInfo;
import app.ui.adapter.BlockedListAdapter;
import f.h.a.api.ThreadApiCallback;
import f.h.a.api.ThreadApiClient;

import java.util.ArrayList;
import java.util.List;

public class BlockedActivity extends BaseActivity implements ThreadApiCallback, View.OnClickListener {

    public
    XRecyclerView recyclerView;
    public BlockedListAdapter adapter;
    /**
     * Page of the last request: it starts at 1, is reset to 1 by refresh and by search changes,
     * and is raised by one on each load-more.
     */
    public int page = 1;
    public List<UserInfo> followers;
    /**
     * The list the adapter shows. Page 1 replaces its content and later pages are appended to it.
     */
    public List<UserInfo> displayedFollowers;
    public
    GridLayoutManager layoutManager;
    public String title = "";
    public
    TextView titleView;
    public
    AutoCompleteTextView searchView;
    public ThreadApiClient presenter;
    public
    ProgressBar progressBar;
    public
    DalvaVex app;
    /**
     * Passed unchanged to every search request; nothing in this class changes it from the empty
     * string.
     */
    public String filterValue = "";
    public
    LinearLayout finishButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blocked);

        this.app = (DalvaVex) getApplication();


        this.followers = new ArrayList<>();
        this.displayedFollowers = new ArrayList<>();


        Bundle extras = getIntent().getExtras();


        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent("blocked_users", null);


        initPresenter();
        initViews();

        // The first page is requested only when a network is available; offline the list stays
        // empty and the progress bar is not shown.
        if (DalvaVex.isNetworkAvailable(this)) {

            showProgress();
            String message = "getFollowers " + this.page;
            this.presenter.loadBlockedData(this.page, String.valueOf(this.app.sessionHelper.sportsId), this.app.sessionHelper.authToken);

        } else {
            Toast.makeText(this, "Check your internet connection", Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        initPresenter();

    }


    @Override
    public void onStop() {
        super.onStop();
        this.presenter.callback = null;
    }

    public void initPresenter() {
        this.presenter = new ThreadApiClient(this);
    }


    public void initViews() {
        titleView = (TextView) findViewById(R.id.tv_tool_tital);
        // title starts empty and is not read from the extras, so the toolbar keeps its layout text
        // unless title is set before initViews runs.
        if (title.equalsIgnoreCase("") == false) {
            titleView.setText(title);
        }
        searchView = (AutoCompleteTextView) findViewById(R.id.followers_search);
        this.progressBar = (ProgressBar) findViewById(R.id.progress_followers);
        finishButton = (LinearLayout) findViewById(R.id.ll_finish_activity);
        finishButton.setOnClickListener(this);
        recyclerView = (XRecyclerView) findViewById(R.id.rv_followers);
        layoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        // The adapter is given displayedFollowers itself, the same list showBlockedData later
        // fills, together with the client.
        adapter = new BlockedListAdapter(this, displayedFollowers, title, this.presenter);

        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                if (DalvaVex.isNetworkAvailable(BlockedActivity.this)) {
                    // Refresh restarts at page 1 and empties the shown list first.
                    page = 1;
                    displayedFollowers.clear();
                    presenter.loadBlockedData(page, String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken);
                } else {
                    Toast.makeText(BlockedActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onLoadMore() {

                try {
                    String message = "onLoadMore " + page;
                    if (DalvaVex.isNetworkAvailable(BlockedActivity.this)) {

                        // The page is raised before the request, so after page 1 the next
                        // load-more asks for page 2 and its result is appended.
                        page++;
                        recyclerView.setLoadingMoreEnabled(true);
                        // While the search box holds three or more characters, load-more continues
                        // the search results instead of the plain blocked list.
                        if (searchView.getText().length() > 2) {
                            presenter.postThread(String.valueOf(app.sessionHelper.sportsId), title, searchView.getText().toString(), page, app.sessionHelper.authToken, filterValue);
                        } else {
                            presenter.loadBlockedData(page, String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken);
                        }

                    } else {
                        // Offline, the loading footer is closed at once and page is left
                        // unchanged.
                        recyclerView.loadMoreComplete();
                        Toast.makeText(BlockedActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);


        searchView.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Only text longer than two characters starts a search, restarting at page 1 with
                // both lists emptied. One or two characters change nothing, and an empty box
                // reloads the full blocked list from page 1. For example, typing "ab" does
                // nothing, "abc" searches, and clearing the box reloads.
                if (s.length() > 2) {
                    if (DalvaVex.isNetworkAvailable(BlockedActivity.this)) {
                        page = 1;
                        followers.clear();
                        displayedFollowers.clear();
                        showProgress();
                        presenter.postThread(String.valueOf(app.sessionHelper.sportsId), title, searchView.getText().toString(), page, app.sessionHelper.authToken,filterValue);
                    } else {
                        Toast.makeText(BlockedActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    if (s.length() <= 0) {
                        page = 1;
                        followers.clear();
                        displayedFollowers.clear();
                        showProgress();
                        presenter.loadBlockedData(page, String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken);
                    }
                }
            }
        });

    }


    @Override
    public void showError(String errorMessage) {
        // Both the header and footer indicators are closed, because the failed request may have
        // been either a refresh or a load-more.
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void showContent(String errorMessage, LinearLayout linearLay) {
        // The message is shown as a long toast, and the layout passed in is hidden.
        Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        linearLay.setVisibility(View.GONE);
    }

    @Override
    public void showBlockedData(int page, List<UserInfo> userList) {
        // A null list leaves displayedFollowers as it is, but the adapter is still updated below.
        if (userList != null) {


            String message = "Page " + page;

            // Page 1 replaces the shown list; later pages are appended to it.
            if (page == 1) {
                displayedFollowers.clear();
                displayedFollowers.addAll(userList);
                recyclerView.refreshComplete();

            } else {
                // For example, 10 users from page 1 plus 10 from page 2 give 20 rows.
                displayedFollowers.addAll(userList);
                recyclerView.loadMoreComplete();
            }
        }
        // The adapter gets the same list object each time, together with the title.
        this.adapter.updateItems(this.displayedFollowers, this.title);
    }


    @Override
    public void hideLoading() {
        this.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showItems(String s, LinearLayout linearLay) {

        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);

            final View customLayout = getLayoutInflater().inflate(R.layout.block_dialog, null);
            builder.setView(customLayout);
            final AlertDialog dialog = builder.create();

            // Tapping outside the dialog does not close it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            // The window background is made transparent, so only the inflated block_dialog
            // layout's own drawing shows.
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
            final Button yes = (Button) dialog.findViewById(R.id.yes);
            final Button no = (Button) dialog.findViewById(R.id.no);
            final TextView comment = (TextView) dialog.findViewById(R.id.comment);
            comment.setText("Are you sure you want to unblock this user?");

            no.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        BlockedActivity.this.presenter.loadThreads(String.valueOf(BlockedActivity.this.app.sessionHelper.sportsId),BlockedActivity.this.app.sessionHelper.authToken,s,linearLay);
                        // The dialog is dismissed only after loadThreads returns; if that call
                        // throws, the exception is printed and the dialog stays open.
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public void showLoading() {
        this.finish();
    }

    /**
     * Shown before the first load, a search and a cleared search; hideLoading hides it again.
     */
    public void showProgress() {
        this.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.ll_finish_activity:
                this.presenter.callback.showLoading();
                break;
        }
    }
}
