/*
 * Shows a paged list of the users who liked one post, in a single-column XRecyclerView with pull
 * to refresh and load-more. The post id arrives as the "post_id" extra. Each fetch passes that id,
 * the current page and the session token to the presenter. Answers come back through showItems,
 * which appends to the shared likes list and stops the spinner for the kind of load that ran.
 * Refresh restarts at page one with an emptied list, load-more advances the page, and showError
 * stops both spinners.
 */
package com.dalvavex.Activity.LikeScreen;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import app.ui.adapter.FollowersAdapter2;
import app.user2.UserProfile;
import app.base2.BaseActivity;
import app.presenter.MatchPresenterImpl;
import app.presenter.MatchView;
import app.util.text.helper.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class LikeActivity extends BaseActivity implements MatchView, View.OnClickListener
{
    public DalvaVex app;
    public GridLayoutManager layoutManager;
    public XRecyclerView recyclerView;
    public ProgressBar progressBar;
    public MatchPresenterImpl presenter;
    /**
     * Number of the page last requested, starting at 1; showItems reads it to decide which spinner
     * to stop.
     */
    public int page = 1;
    public FollowersAdapter2 adapter;
    /**
     * Accumulates every page received since the last refresh; the adapter is handed this same list
     * each time.
     */
    public List<UserProfile> likes;
    public LinearLayout cancel;
    /**
     * Stays empty unless the intent carries a "post_id" extra. It must hold a decimal integer,
     * because every fetch parses it with Integer.parseInt.
     */
    public String postId = "";

    /**
     * Stops any running spinner after an error and leaves both gestures on, so the user can try
     * again.
     */
    @Override
    public void showError(String s)
    {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
    }

    @Override
    public void showList(List<String> followingIds, LinearLayout layout)
    {
        // Joins the ids into one string for the session and saves it, then hides the layout the
        // caller passed.
        app.sessionHelper.followingIds = StringUtils.listToString(followingIds);
        app.sessionHelper.save(this);
        layout.setVisibility(View.GONE);
    }

    @Override
    public void showItems(int type, List<UserProfile> list)
    {
        // A null list appends nothing, and the adapter is still refreshed with what is already
        // held. Example: after pages 1 and 2 return 10 and 4 users, likes holds 14 and page is 2,
        // so loadMoreComplete ends the bottom spinner.
        if(list != null)
        {
            if(page == 1)
            {
                likes.addAll(list);
                recyclerView.refreshComplete();
            }
            else
            {
                likes.addAll(list);
                recyclerView.loadMoreComplete();
            }

        }
        adapter.updateItems(likes);
    }

    public void showProgress()
    {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading()
    {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.ll_finish_activity)
        {
            finish();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_like);

        if (getIntent().getExtras() != null)
        {
            postId = getIntent().getExtras().getString("post_id");
        }

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.logEvent("like",null);

        List<String> paths = new ArrayList<>();
        likes = new ArrayList<>();
        app = (DalvaVex) getApplication();
        initPresenter();
        initViews();
        // Without a network, no request is sent and the progress bar is not shown.
        if(DalvaVex.isNetworkAvailable(LikeActivity.this))
        {
            showProgress();
            presenter.fetchPollResults(Integer.parseInt(postId), page, app.sessionHelper.authToken);
        }
        else
        {
            Toast.makeText(LikeActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        initPresenter();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Once the screen is gone, the presenter no longer holds a reference to this activity.
        presenter.view = null;
    }

    public void initPresenter()
    {
        presenter = new MatchPresenterImpl(this);
    }

    public void initViews()
    {
        cancel = findViewById(R.id.ll_finish_activity);
        cancel.setOnClickListener(this);

        recyclerView = (XRecyclerView) findViewById(R.id.rv_like);
        // A span count of 1 gives a single column.
        layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);
        progressBar = findViewById(R.id.progress_like);

        // The adapter keeps this presenter instance; later initPresenter calls from onResume
        // replace only the field.
        adapter = new FollowersAdapter2(this, likes, presenter);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener()
        {
            // Pull to refresh: reload from the first page
            @Override
            public void onRefresh()
            {
                if(DalvaVex.isNetworkAvailable(LikeActivity.this))
                {
                    // Clearing before the request means the page 1 answer replaces the list
                    // instead of extending it.
                    page = 1;
                    likes.clear();
                    presenter.fetchPollResults(Integer.parseInt(postId), page, app.sessionHelper.authToken);
                }
                else
                {
                    Toast.makeText(LikeActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                }
            }

            // Load the next page
            @Override
            public void onLoadMore()
            {
                try
                {
                    if(DalvaVex.isNetworkAvailable(LikeActivity.this))
                    {
                        // The page is advanced before the request, so showItems sees a value above
                        // 1 and ends the load-more spinner.
                        page++;
                        recyclerView.setLoadingMoreEnabled(true);
                        presenter.fetchPollResults(Integer.parseInt(postId), page, app.sessionHelper.authToken);
                    }
                    else
                    {
                        // Ends the load-more spinner even though no request was sent, so the user
                        // can try again.
                        recyclerView.loadMoreComplete();
                        Toast.makeText(LikeActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
                catch (Exception e)
                {
                    // Any exception here, such as one from parsing a non-numeric post id, is only
                    // logged.
                    e.printStackTrace();
                }

            }
        });
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
    }
}
