/*
 * Lists users (UserInfo) for one profile and interest type, with paging, pull-to-refresh and a
 * text search, all fetched through ListingPresenter.loadItems. The profile id, display name and
 * type come from the launching intent's extras. pageNumber is the last page asked for: refresh and
 * search changes reset it to 1 and load-more raises it. The presenter answers through showItems
 * with the page number, where page 1 replaces the list and later pages append to it, while
 * showError stops both list spinners. showOptions stores the following ids in the session.
 */
package com.dalvavex.Activity.IntrestsScreen;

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

import app.ui.adapter.SearchAdapter;
import app.base2.BaseActivity;
import app.data.api.users.UserInfo;
import app.listing.ListingPresenter;
import app.listing.ListingView;
import app.support.text.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GetIntrestActivity extends BaseActivity implements ListingView, View.OnClickListener {
    public TextView nameText;
    public XRecyclerView recyclerView;
    /**
     * After the first load this is 1; each load-more adds one before asking, so the next call asks
     * for page 2.
     */
    public int pageNumber = 1;
    public LinearLayout finishLayout;
    public SearchAdapter adapter;
    public AutoCompleteTextView searchText;
    public ListingPresenter presenter;
    /**
     * interestItems is the list the adapter shows; loadedInterests holds the page most recently
     * received and is also the non-null guard in showItems.
     */
    public List<UserInfo> interestItems, loadedInterests;
    public GridLayoutManager layoutManager;
    public ProgressBar progressBar;
    public DalvaVex app;
    /**
     * Keep their empty defaults when the intent has no extras; with extras present, a missing key
     * makes Bundle.getString return null.
     */
    public String profileId = "", profileName = "", interestType = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_intrest);

        app = (DalvaVex) getApplication();

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent("getintrest", null);

        if(getIntent().getExtras() != null) {
            profileId = getIntent().getExtras().getString("profile_id");
            profileName = getIntent().getExtras().getString("profileName");
            interestType = getIntent().getExtras().getString("type");
        }

        loadedInterests = new ArrayList<>();
        interestItems = new ArrayList<>();
        initPresenter();
        initViews();
        // First load is page 1 with no search text.
        if (DalvaVex.isNetworkAvailable(GetIntrestActivity.this)){
            showProgress3();
            presenter.loadItems(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, interestType,
                    profileId, "", pageNumber);
        } else {
            Toast.makeText(GetIntrestActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh presenter is made on each resume; an older one keeps reporting to this screen.
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches this screen once it is destroyed; a stopped screen still gets the answers.
        presenter.view = null;
    }

    public void initPresenter() {
        presenter = new ListingPresenter(this);
    }

    public void initViews() {
        searchText = (AutoCompleteTextView) findViewById(R.id.top_intrest_search);

        nameText = (TextView) findViewById(R.id.tv_tool_user_name);
        nameText.setText("" + profileName);

        finishLayout = (LinearLayout) findViewById(R.id.ll_finish_activity);
        finishLayout.setOnClickListener(this);
        recyclerView = (XRecyclerView) findViewById(R.id.rv_top_intrest);
        layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);
        progressBar = (ProgressBar)findViewById(R.id.progress_intrest);
        // The adapter gets the presenter as well as the shared interestItems list.
        adapter = new SearchAdapter(GetIntrestActivity.this, interestItems, presenter);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                if (DalvaVex.isNetworkAvailable(GetIntrestActivity.this)) {
                    // Refresh clears the list and reloads page 1 with an empty query, so pulling
                    // to refresh during a search returns unfiltered results.
                    interestItems.clear();
                    pageNumber = 1;
                    presenter.loadItems(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, interestType,
                            profileId, "", pageNumber);
                } else {
                    Toast.makeText(GetIntrestActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onLoadMore() {
                try {
                    if (DalvaVex.isNetworkAvailable(GetIntrestActivity.this)) {
                        // The page counter only advances when a request is really sent; offline,
                        // loadMoreComplete stops the footer spinner and the page stays the same.
                        pageNumber++;
                        recyclerView.setLoadingMoreEnabled(true);
                        String query = searchText.getText().toString().trim();
                        presenter.loadItems(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, interestType,
                                profileId, query.length() > 2 ? query : "", pageNumber);
                    } else {
                        recyclerView.loadMoreComplete();
                        Toast.makeText(GetIntrestActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The check uses the untrimmed length, so "   a" (length 4) triggers a search for
                // "a"; lengths 1 and 2 do nothing and leave the current list shown.
                if(s.length() > 2) {
                    if(DalvaVex.isNetworkAvailable(GetIntrestActivity.this)) {
                        pageNumber = 1;
                        loadedInterests.clear();
                        interestItems.clear();
                        showProgress3();
                        presenter.loadItems(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, interestType,
                                profileId, searchText.getText().toString().trim(), pageNumber);
                    } else {
                        Toast.makeText(GetIntrestActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                } else if(s.length() <= 0) {
                    pageNumber = 1;
                    loadedInterests.clear();
                    interestItems.clear();
                    showProgress3();
                    presenter.loadItems(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, interestType,
                            profileId, "", pageNumber);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ll_finish_activity:
                // Goes through presenter.view; in this class showProgress closes the screen.
                presenter.view.showProgress();
                break;
        }
    }

    /**
     * Later pages are appended to interestItems. Page 1 replaces the shown content.
     */
    @Override
    public void showItems(List<UserInfo> items, int page) {
        // items is stored even when null, and the page number decides which spinner to stop; for
        // example page 2 with 10 items after 20 shown leaves 30 in the list.
        if(this.loadedInterests != null) {
            this.loadedInterests = items;

            if(page == 1) {
                interestItems.clear();
                interestItems.addAll(loadedInterests);
                recyclerView.refreshComplete();
            } else {
                interestItems.addAll(loadedInterests);
                recyclerView.loadMoreComplete();
            }
        }
        // Runs even when the guard above skips the merge, so the adapter always gets the current
        // list.
        adapter.setItems(interestItems);
    }

    @Override
    public void showOptions(List<String> items, LinearLayout optionHolderLayout) {
        // Saves the ids as one string in the session and persists it, then hides the option row
        // the caller passed in.
        app.sessionHelper.followingIds = StringUtils.listToString(items);
        app.sessionHelper.save(GetIntrestActivity.this);
        optionHolderLayout.setVisibility(View.GONE);
    }

    @Override
    public void showError(String error) {
        Toast.makeText(GetIntrestActivity.this, error, Toast.LENGTH_SHORT).show();
        // Any running spinner is stopped and both gestures stay on, so the user can try again.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Override
    public void showProgress() {
        // Reached through presenter.view from the finish layout click.
        finish();
    }

    public void showProgress3() {
        // Shown for initial and search loads; refresh and load-more rely on the list's own
        // indicators.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }
}
