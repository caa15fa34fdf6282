/*
 * Lists a profile's followers or following users in a pull-to-refresh, load-more list with a
 * search box, for the profile and title passed in the launching intent. Requests go through a
 * MediaPresenter. This activity implements MediaView, and its showPage, showError, hideProgress,
 * showMedia and showEmpty methods update the list, the spinners and the session. The page counter
 * and the items list are shared state: refresh, load-more and search each reset or advance page
 * before asking for data. showPage then either replaces or extends items, which the adapter holds
 * by reference. Search text of three or more characters switches requests from loadPage to
 * loadPageAt with the typed query.
 */
package com.dalvavex.Activity.Followers;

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
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import app.media.MediaPresenter;
import app.media.MediaView;
import app.ui.adapter.FollowersAdapter;
import app.data.api.users.UserInfo;
import app.base2.BaseActivity;
import app.support.text.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class Followers_FollowingActivity extends BaseActivity implements MediaView, View.OnClickListener {

    public DalvaVex app;
    public MediaPresenter presenter;
    public AutoCompleteTextView searchView;

    public ProgressBar progress;


    public XRecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public FollowersAdapter adapter;

    /**
     * pageItems holds the latest page handed to showPage; items is the accumulated list that the
     * adapter is built with and refreshed from.
     */
    public List<UserInfo> pageItems;
    public List<UserInfo> items;

    /**
     * One-based number of the last page requested; refresh and search reset it to 1 and load-more
     * increments it.
     */
    public int page = 1;

    public TextView titleView;
    /**
     * Taken from the "value" extra; besides titling the toolbar it is passed to every load request
     * and to the adapter.
     */
    public String titleText = "";
    public String profileId = "";
    public LinearLayout finishLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_followers__following);
        app = (DalvaVex) getApplication();
        pageItems = new ArrayList<>();
        items = new ArrayList<>();


        if(getIntent().getExtras() !=null)
        {
            // With no extras, titleText and profileId keep their empty defaults; if extras exist
            // but lack "profile_id", getString returns null and profileId becomes null.
            titleText = (String) getIntent().getExtras().getString("value", "");
            profileId = (String) getIntent().getExtras().getString("profile_id");

        }

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = null;
        mFirebaseAnalytics.logEvent("followers_following", bundle);

        // initPresenter must run before initViews because the adapter is built with whatever
        // presenter reference is held at that moment.
        initPresenter();
        initViews();

        // The first request is always page 1 with no search query; when offline only a toast is
        // shown and the list stays empty until a refresh or search.
        if (DalvaVex.isNetworkAvailable(this))
        {
            showProgress();
            presenter.loadPage(page,String.valueOf(app.sessionHelper.sportsId),titleText,app.sessionHelper.authToken,profileId);
        }
        else
        {
            Toast.makeText(this,"Check your internet connection",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // A new presenter is built on every resume; an older one keeps reporting to this activity.
        initPresenter();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Clears the view reference of whichever presenter is current when the activity is
        // destroyed.
        presenter.view = null;
    }

    public void initPresenter()
    {
        presenter = new MediaPresenter(this);
    }

    public void initViews()
    {
        titleView = (TextView) findViewById(R.id.tv_tool_tital);

        // An empty title leaves whatever text the layout defines for the toolbar.
        if(!titleText.equalsIgnoreCase(""))
            titleView.setText(titleText);

        searchView = (AutoCompleteTextView) findViewById(R.id.followers_search);

        progress = (ProgressBar) findViewById(R.id.progress_followers);

        finishLayout = (LinearLayout) findViewById(R.id.ll_finish_activity);
        finishLayout.setOnClickListener(this);

        recyclerView = (XRecyclerView) findViewById(R.id.rv_followers);
        // A vertical grid with one span lays the users out as a single column.
        layoutManager = new GridLayoutManager(this,1, LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);


        // The adapter receives the same items list object, so clearing or extending items here
        // changes its data even before setFollowers is called.
        adapter = new FollowersAdapter(Followers_FollowingActivity.this,items,titleText,presenter);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                if (DalvaVex.isNetworkAvailable(Followers_FollowingActivity.this))
                {
                    // Refresh always reloads the unfiltered first page, even while search text is
                    // present.
                    items.clear();
                    page = 1;
                    presenter.loadPage(page,String.valueOf(app.sessionHelper.sportsId),titleText,app.sessionHelper.authToken,profileId);
                }
                else
                {
                    Toast.makeText(Followers_FollowingActivity.this,"Check your internet connection",Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onLoadMore()
            {
                try
                {
                    page = page + 1;

                    if (DalvaVex.isNetworkAvailable(Followers_FollowingActivity.this))
                    {
                        recyclerView.setLoadingMoreEnabled(true);
                        // Load-more keeps the current filter: with "abc" typed the next page comes
                        // from loadPageAt with that query, while with "ab" it comes from the
                        // unfiltered loadPage.
                        if (searchView.getText().length() > 2)
                            presenter.loadPageAt(String.valueOf(app.sessionHelper.sportsId), titleText, searchView.getText().toString(), page, app.sessionHelper.authToken, profileId);
                        else
                            presenter.loadPage(page, String.valueOf(app.sessionHelper.sportsId), titleText, app.sessionHelper.authToken,profileId);

                    }
                    else
                    {
                        Toast.makeText(Followers_FollowingActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                    }

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);


        // Each change that leaves three or more characters starts a fresh search from page 1, so
        // typing "abcd" issues two searches, for "abc" and then "abcd"; one or two characters fall
        // through both branches and change nothing.
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
                if(charSequence.length()>2)
                {

                    if (DalvaVex.isNetworkAvailable(Followers_FollowingActivity.this))
                    {
                        page =1;

                        pageItems.clear();
                        items.clear();

                        Followers_FollowingActivity.this.showProgress();
                        presenter.loadPageAt(String.valueOf(app.sessionHelper.sportsId),titleText,searchView.getText().toString(),page,app.sessionHelper.authToken,profileId);
                    }
                    else
                    {
                        Toast.makeText(Followers_FollowingActivity.this,"Check your internet connection",Toast.LENGTH_SHORT).show();
                    }


                }
                else if (charSequence.length()<=0)
                {
                    // Search cleared: reload the unfiltered first page
                    page =1;

                    pageItems.clear();
                    items.clear();

                    Followers_FollowingActivity.this.showProgress();
                    presenter.loadPage(page,String.valueOf(app.sessionHelper.sportsId),titleText,app.sessionHelper.authToken,profileId);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Page 1 replaces items and later pages are appended. Example: page 1 with 10 users and then
     * page 2 with 10 users leaves 20 in items. Page 1 ends the pull-to-refresh spinner and later pages end the
     * load-more spinner.
     */
    @Override
    public void showPage(int page, List<UserInfo> items)
    {
        // pageItems is replaced by the incoming list reference before that list is copied into
        // items.
        if (pageItems != null)
        {
            this.pageItems = items;

            if (page == 1)
            {
                this.items.clear();
                this.items.addAll(pageItems);
                recyclerView.refreshComplete();
            }
            else
            {
                this.items.addAll(pageItems);
                recyclerView.loadMoreComplete();
            }
        }

        // setFollowers runs on every call, so the adapter always gets the current contents of
        // items and the current title.
        adapter.setFollowers(this.items,titleText);

    }

    @Override
    public void showMedia(List<String> mediaList, LinearLayout layoutProgress)
    {
        // The received strings are joined by StringUtils.fromList into followingIds and persisted
        // with the session, then the progress layout the caller passed in is hidden.
        app.sessionHelper.followingIds = StringUtils.fromList(mediaList);
        app.sessionHelper.save(this);
        layoutProgress.setVisibility(View.GONE);
    }


    public void showProgress()
    {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress()
    {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty()
    {
        // An empty result closes the screen.
        finish();
    }

    @Override
    public void showError(String error)
    {
        // Both spinners are ended because the failed request may have been either a refresh or a
        // load-more.
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();

        Toast.makeText(this,error,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View view)
    {
        if (view.getId() == R.id.ll_finish_activity)
        {
            // Closing goes through presenter.view rather than calling finish directly, so it
            // relies on the presenter still holding a view.
            presenter.view.showEmpty();
        }
    }
}
