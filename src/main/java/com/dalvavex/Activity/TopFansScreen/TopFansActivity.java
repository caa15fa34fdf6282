/*
 * Shows a profile's top fans in a searchable, paged list with pull-to-refresh. onCreate reads the
 * profile id and name from the intent extras, then requests page 1 with an empty query. Refresh,
 * load-more and the search box all call submitRating with the session's sports id and auth token,
 * the profile id, a query and the page counter. Batches come back through showRating, which merges
 * them into displayedFans, the list the adapter shows. All three triggers share the page field and
 * both lists, so each first-page request resets them before sending.
 */
package com.dalvavex.Activity.TopFansScreen;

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
import app.ui.adapter.TopFanAdapter;
import app.base2.BaseActivity;
import f.h.c.follow.Follower;
import app.ranking.view.MediaItemPresenter;
import app.ranking.view.MediaItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view: the MediaItemView callbacks are how results, errors and progress
 * reach the screen.
 */
public class TopFansActivity extends BaseActivity implements MediaItemView, View.OnClickListener {

    public MediaItemPresenter presenter;
    public AutoCompleteTextView searchView;
    public XRecyclerView recyclerView;
    public ProgressBar progressBar;
    public GridLayoutManager layoutManager;
    public TopFanAdapter adapter;
    public List<Follower> fans, displayedFans;
    public DalvaVex app;
    public LinearLayout backButton;
    public TextView titleView;
    /**
     * One-based page counter; refresh and search reset it to 1, and load-more raises it by one
     * before sending its request.
     */
    public int page = 1;
    /**
     * Empty defaults cover a start with no extras at all; a key missing from extras that do exist
     * yields null from getString instead.
     */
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
    public void showMedia(List<String> description, LinearLayout viewgroup) {
        // Joins the given strings into the session's followingIds with StringUtils.fromList,
        // persists the session, then hides the passed view group.
        app.sessionHelper.followingIds = StringUtils.fromList(description);
        app.sessionHelper.save(this);
        viewgroup.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
        // Closes the screen instead of showing an empty list; the back button reaches this method
        // too.
        finish();
    }

    /**
     * fans holds only the latest batch, while displayedFans accumulates every page. Page 1
     * replaces the rows and later pages append; each ends its own indicator on the list.
     */
    @Override
    public void showRating(List<Follower> collection, int flag) {
        if (fans != null) {
            fans = collection;
            if (flag == 1) {
                // A first page replaces the rows, so overlapping searches don't add up.
                displayedFans.clear();
                displayedFans.addAll(fans);
                recyclerView.refreshComplete();
            } else {
                // Later batches append: a 20-row batch with flag 1 followed by a 20-row batch with
                // any other flag leaves 40 rows.
                displayedFans.addAll(fans);
                recyclerView.loadMoreComplete();
            }
        }
        // Runs even when fans is null and the merge is skipped, so the adapter always gets the
        // current displayedFans.
        adapter.setFans(displayedFans);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ll_finish_activity:
                // Closes the screen through the presenter's view reference, which onDestroy
                // clears.
                presenter.view.showEmpty();
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_fans);
        if (getIntent().getExtras() != null) {
            profileId = getIntent().getExtras().getString("profile_id");
            profileName = getIntent().getExtras().getString("profileName");

        }
        String name = "topfans";
        // Logs a "topfans" analytics event with no parameters each time the activity is created.
        FirebaseAnalytics.getInstance(this).logEvent(name, null);
        fans = new ArrayList<>();
        displayedFans = new ArrayList<>();
        app = ((DalvaVex) this.getApplication());
        // The presenter must exist before initViews, because the adapter is given it. showProgress
        // below needs the bar that initViews looks up.
        initPresenter();
        initViews();
        if (DalvaVex.isNetworkAvailable(TopFansActivity.this)) {
            showProgress();
            // The first request asks for page 1 with an empty query, meaning the unfiltered list.
            presenter.submitRating(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, profileId, "", page);
        } else {
            Toast.makeText(TopFansActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new presenter bound to this activity is made on every resume; an older one keeps
        // reporting to it.
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the current presenter from the finishing activity.
        presenter.view = null;
    }

    public void initPresenter() {
        presenter = new MediaItemPresenter(this);

    }

    public void initViews() {
        searchView = findViewById(R.id.top_fan_corner_search);
        titleView = findViewById(R.id.tv_tool_user_name);
        titleView.setText(profileName + " Top Fans");
        backButton = findViewById(R.id.ll_finish_activity);
        backButton.setOnClickListener(this);
        recyclerView = findViewById(R.id.rv_top_fans);
        // A grid with one column behaves as a vertical list.
        layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);
        progressBar = findViewById(R.id.progress_fan);
        // The adapter receives the displayedFans instance itself, which is cleared and refilled in
        // place rather than replaced.
        adapter = new TopFanAdapter(this, displayedFans, presenter);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            // pull to refresh: reload from the first page
            @Override
            public void onRefresh() {
                if (DalvaVex.isNetworkAvailable(TopFansActivity.this)) {
                    // Both lists are emptied before the reload so the page-1 batch does not arrive
                    // behind stale rows.
                    fans.clear();
                    displayedFans.clear();
                    page = 1;
                    presenter.submitRating(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, profileId, "", page);
                } else {
                    Toast.makeText(TopFansActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                }
            }

            // load more: fetch the next page
            @Override
            public void onLoadMore() {
                try {
                    page = page + 1;
                    if (DalvaVex.isNetworkAvailable(TopFansActivity.this)) {
                        recyclerView.setLoadingMoreEnabled(true);
                        // Pages the same filter the search box applies: text "ab" (2 characters)
                        // pages the unfiltered list, and "abc" pages results for "abc".
                        String query = searchView.getText().length() > 2 ? searchView.getText().toString() : "";
                        presenter.submitRating(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, profileId, query, page);
                    } else {
                        Toast.makeText(TopFansActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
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
                    if (DalvaVex.isNetworkAvailable(TopFansActivity.this)) {
                        page = 1;
                        fans.clear();
                        displayedFans.clear();
                        showProgress();
                        presenter.submitRating(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, profileId, searchView.getText().toString(), page);
                    } else {
                        Toast.makeText(TopFansActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                } else if (s.length() <= 0) {
                    // Clearing the box entirely reloads the unfiltered first page.
                    page = 1;
                    fans.clear();
                    displayedFans.clear();
                    showProgress();
                    presenter.submitRating(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, profileId, "", page);
                }
            }
        });

    }
}
