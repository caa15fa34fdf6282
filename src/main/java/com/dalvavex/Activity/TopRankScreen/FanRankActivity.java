/*
 * Shows a profile's fan ranking in a searchable, paged list with pull-to-refresh. The intent
 * extras supply the profile's id, name, picture and verified flag; the last three go to the
 * adapter and the id goes to every request. Refresh, load-more and the search box all call
 * fetchComments with the session's sports id and auth token, the profile id, a query and the page
 * counter. Batches come back through showReplies, which merges them into displayedFans and points
 * the adapter at that list. All three triggers share the page field and both lists, so each
 * first-page request resets them before sending.
 */
package com.dalvavex.Activity.TopRankScreen;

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

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import app.common.util.text.StringUtils;
import app.ui.adapter.FanRankAdapter;
import app.base2.BaseActivity;
import f.h.c.follow.Follower;
import f.h.a.comment2.CommentPresenter;
import f.h.a.comment2.CommentView;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view: the CommentView callbacks are how results, errors and progress
 * reach the screen.
 */
public class FanRankActivity extends BaseActivity implements CommentView, View.OnClickListener {

    public CommentPresenter presenter;
    public AutoCompleteTextView searchView;
    public XRecyclerView recyclerView;
    public ProgressBar progressBar;
    public GridLayoutManager layoutManager;
    public FanRankAdapter adapter;
    public List<Follower> fans, displayedFans;
    public DalvaVex app;
    public LinearLayout backButton;
    public TextView titleView;
    /**
     * Read from the intent extras and passed to the adapter unchanged; null when the extras lack
     * the keys.
     */
    public String profilePic, isVerified;
    /**
     * One-based page counter; refresh and search reset it to 1, and load-more raises it by one
     * before sending its request.
     */
    public int page = 1;
    public String profileId = "", profileName = "";

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String err) {
        Toast.makeText(this, err, Toast.LENGTH_SHORT).show();
        // After an error both gestures are switched off, so the list stops asking for more data.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
    }

    @Override
    public void showComments(List<String> description, LinearLayout viewgroup) {
        // Joins the given strings into the session's followingIds with StringUtils.fromList,
        // persists the session, then hides the passed view group.
        app.sessionHelper.followingIds = StringUtils.fromList(description);
        app.sessionHelper.save(this);
        viewgroup.setVisibility(View.GONE);
    }

    @Override
    public void clearComments() {
        // Closes the screen instead of showing an empty list; the back button reaches this method
        // too.
        finish();
    }

    @Override
    public void showReplies(List<Follower> collection, int flag) {
        if (fans != null) {
            fans = collection;
            if (flag == 1) {
                // A first page replaces the rows, so overlapping searches don't add up.
                displayedFans.clear();
                displayedFans.addAll(fans);
                recyclerView.refreshComplete();
            } else {
                // Later batches append: a 20-row batch with flag 1 followed by a 20-row batch with
                // another flag leaves 40 rows.
                displayedFans.addAll(fans);
                recyclerView.loadMoreComplete();
            }
        }
        // Runs even when fans is null and the merge is skipped. The adapter's ranks field is set
        // to displayedFans and fully redrawn rather than diffed.
        adapter.ranks = displayedFans;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ll_finish_activity:
                // presenter.view is this activity until onDestroy. clearComments finishes the
                // screen.
                presenter.view.clearComments();
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_rank);
        if (getIntent().getExtras() != null) {
            profileId = (getIntent().getExtras().getString("profile_id"));
            profileName = (getIntent().getExtras().getString("profileName"));
            profilePic = getIntent().getExtras().getString("profilePic");
            isVerified = getIntent().getExtras().getString("isverified");
        }
        String name = "fanrank";
        // Logs a "fanrank" analytics event with no parameters each time the activity is created.
        FirebaseAnalytics.getInstance(this).logEvent(name, null);
        fans = new ArrayList<>();
        displayedFans = new ArrayList<>();
        app = ((DalvaVex) this.getApplication());
        // The presenter must exist before initViews, because the adapter is given it. showProgress
        // below needs the progress bar, which initPresenter already looks up.
        initPresenter();
        initViews();
        if (DalvaVex.isNetworkAvailable(FanRankActivity.this)) {
            showProgress();
            // The first request asks for page 1 with an empty query, meaning the unfiltered
            // ranking.
            presenter.fetchComments(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken,
                    profileId, "", page);
        } else {
            Toast.makeText(FanRankActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh presenter is bound on each resume; an older one keeps reporting to this
        // activity.
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the current presenter from the finishing activity.
        presenter.view = null;
    }

    public void initPresenter() {
        presenter = new CommentPresenter(this);
        // Looks up the progress bar here as well as in initViews, so it is found again on every
        // resume.
        progressBar = findViewById(R.id.progress_rank);

    }

    public void initViews() {

        titleView = findViewById(R.id.tv_tool_user_name);
        titleView.setText(profileName + " Fan Rank");
        backButton = findViewById(R.id.ll_finish_activity);
        backButton.setOnClickListener(this);
        searchView = findViewById(R.id.top_rank_search);
        progressBar = findViewById(R.id.progress_rank);
        recyclerView = findViewById(R.id.rv_fan_rank);
        // A grid with one column behaves as a vertical list.
        layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is built around the displayedFans instance, which the callbacks clear and
        // refill in place. It also gets the presenter plus the profile name, picture and verified
        // flag from the extras.
        adapter = new FanRankAdapter(this, displayedFans, presenter,profileName,profilePic,isVerified);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            // pull to refresh: reload from the first page
            @Override
            public void onRefresh() {
                if (DalvaVex.isNetworkAvailable(FanRankActivity.this)) {
                    // Both lists are emptied before the reload so the page-1 batch does not arrive
                    // behind stale rows.
                    fans.clear();
                    displayedFans.clear();
                    page = 1;
                    presenter.fetchComments(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken,
                            profileId, "", page);
                } else {
                    Toast.makeText(FanRankActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                }
            }

            // load more: fetch the next page
            @Override
            public void onLoadMore() {
                try {
                    page = page + 1;
                    if (DalvaVex.isNetworkAvailable(FanRankActivity.this)) {
                        recyclerView.setLoadingMoreEnabled(true);
                        // length() here is the length of the box's text. Load-more keeps the
                        // search filter only at three or more characters: "ab" pages the
                        // unfiltered ranking, and "abc" pages results for "abc".
                        presenter.fetchComments(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken,
                                profileId, searchView.length() > 2 ? searchView.getText().toString() : "", page);
                    } else {
                        Toast.makeText(FanRankActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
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

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // Only three or more characters start a search, and each further character sends a
                // new page-1 request. One or two characters leave the list unchanged.
                if (s.length() > 2) {
                    if (DalvaVex.isNetworkAvailable(FanRankActivity.this)) {
                        page = 1;
                        fans.clear();
                        displayedFans.clear();
                        showProgress();
                        presenter.fetchComments(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken,
                                profileId, searchView.getText().toString(), page);
                    } else {
                        Toast.makeText(FanRankActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                } else if (s.length() <= 0) {
                    // Clearing the box entirely reloads the unfiltered first page.
                    page = 1;
                    fans.clear();
                    displayedFans.clear();
                    showProgress();
                    presenter.fetchComments(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken,
                            profileId, "", page);
                }
            }
        });

    }
}
