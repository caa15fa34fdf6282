/*
 * Shows the full, paged list of the user's referrals. ReferralListPresenter fetches the pages,
 * using the session's sportsId and auth token, for the first load, for pull-to-refresh and for
 * load-more. Each reply arrives in showItem and is appended to referrals, which is then handed to
 * the adapter. The adapter also holds the presenter. showList handles a list of following ids by
 * saving it to the session and hiding the row it came from. onDestroy clears the presenter's
 * reference to this activity.
 */
package com.dalvavex.Activity.ReferalScreen;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import app.base2.BaseActivity;
import app.referral.ReferralListPresenter;
import app.referral.ReferralListView;
import app.referral2.ReferralData;
import app.referral2.ReferralUser;
import app.ui.adapter.ReferralAdapter;
import app.util.common.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ReferalViewAllActivity extends BaseActivity implements ReferralListView, View.OnClickListener {
    public ReferralListPresenter presenter;

    public GridLayoutManager layoutManager;
    public XRecyclerView referralList;
    public LinearLayout finishLayout;
    public ProgressBar progressBar;
    public DalvaVex app;

    /**
     * Users from the last page, as returned by the presenter. It can become null.
     */
    public List<ReferralUser> fetched;
    /**
     * All users loaded so far. Only pull-to-refresh clears it.
     */
    public List<ReferralUser> referrals;
    public ReferralAdapter adapter;

    /**
     * 1-based page of the latest request.
     */
    public int page = 1;

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }


    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.ll_finish_activity) {
            finish();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referal_view_all);
        fetched = new ArrayList<>();
        referrals = new ArrayList<>();
        app = (DalvaVex) getApplication();

        // Must run before initViews because the adapter receives this presenter.
        createPresenter();
        initViews();

        if (DalvaVex.isNetworkAvailable(this)) {
            showProgress();
            // Reset so the first load always asks for page 1.
            page = 1;
            presenter.loadReferral(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, page);
        } else {
            Toast.makeText(this, "Check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.view = null;
    }

    public void createPresenter() {
        presenter = new ReferralListPresenter(this);
    }

    public void initViews() {
        finishLayout = (LinearLayout) findViewById(R.id.ll_finish_activity);
        finishLayout.setOnClickListener(this);

        progressBar = (ProgressBar) findViewById(R.id.progress);

        referralList = (XRecyclerView) findViewById(R.id.rv_referal);
        layoutManager = new GridLayoutManager(ReferalViewAllActivity.this, 1);
        referralList.setLayoutManager(layoutManager);
        adapter = new ReferralAdapter(ReferalViewAllActivity.this, referrals, presenter);
        referralList.setAdapter(adapter);
        referralList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh clears referrals and restarts at page 1, so the reply replaces
                // the list. Offline, it only shows a toast.
                if (DalvaVex.isNetworkAvailable(ReferalViewAllActivity.this)) {
                    page = 1;
                    referrals.clear();
                    presenter.loadReferral(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, page);
                } else {
                    Toast.makeText(ReferalViewAllActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onLoadMore() {
                try {
                    // The page is incremented only when the request is sent, so a failed offline
                    // attempt retries the same page later.
                    if (DalvaVex.isNetworkAvailable(ReferalViewAllActivity.this)) {
                        page = page + 1;
                        referralList.setLoadingMoreEnabled(true);
                        presenter.loadReferral(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, page);
                    } else {
                        Toast.makeText(ReferalViewAllActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                        referralList.loadMoreComplete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        referralList.setPullRefreshEnabled(true);
        referralList.setLoadingMoreEnabled(true);

    }

    @Override
    public void showError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
        // An error switches off both gestures, so the list stops asking for pages after a failure.
        referralList.setPullRefreshEnabled(false);
        referralList.setLoadingMoreEnabled(false);
    }

    @Override
    public void showItem(ReferralData referral, int i) {
        // fetched becomes whatever getList returns. A null list leaves it null, and nothing is
        // appended for that page.
        fetched = referral.getList();
        if (fetched != null) {
            // Page 1 ends the refresh animation and later pages end the load-more footer. Both
            // branches append, so a refresh relies on referrals having been cleared in onRefresh.
            // Example: two pages of 10 followed by a refresh gives 10 items, not 30.
            if (i == 1) {
                referrals.addAll(fetched);
                referralList.refreshComplete();
            } else {
                referrals.addAll(fetched);
                referralList.loadMoreComplete();
            }
        }

        // Called even when nothing was appended, so the adapter always gets the current list.
        adapter.updateItems(referrals);
    }

    @Override
    public void showList(List<String> jsonArray, LinearLayout layout) {
        // Store the list in the session and persist it before hiding the row
        app.sessionHelper.followingIds = StringUtils.convertList(jsonArray);
        // The stored ids replace any earlier list in the session rather than being added to it.
        app.sessionHelper.save(this);
        layout.setVisibility(View.GONE);
    }
}
