/*
 * Shows the user's coupons in a one-column pull-to-refresh list that a RecordListPresenter fills
 * page by page. onCreate builds the shared lists, the presenter and the views, then requests page
 * 1 with the session's sportsId and authToken. The presenter answers through showRecords,
 * hideLoading and showError. The pull-down and scroll-to-end handlers change pageNumber and call
 * the same load, and showRecords appends each page to the coupons list the adapter displays.
 */
package com.dalvavex.Activity.MyCoupons;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import app.ui.adapter.CouponAdapter;
import app.base2.BaseActivity;
import app.model.coupon.CouponItem;
import app.list.RecordListPresenter;
import app.list.RecordListView;

import java.util.ArrayList;
import java.util.List;

public class MyCouponsActivity extends BaseActivity implements RecordListView, View.OnClickListener {

    public LinearLayout finishLayout;
    public RecordListPresenter presenter;
    public XRecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public CouponAdapter adapter;
    public List<CouponItem> coupons;
    public List<CouponItem> newCoupons;
    public int pageNumber = 1;
    public DalvaVex app;
    public ProgressBar progressBar;
    @Override
    public void showRecords(List<CouponItem> caList,int pagenumber) {

        // The test is on the field's current value, not on caList; that value is the empty list
        // from onCreate or the previous page's list.
        if(newCoupons!=null){
            newCoupons = caList;
            // Both branches append, and a fresh list relies on onRefresh having cleared coupons
            // first. Page 1 ends the pull spinner; any later page ends the load-more footer.
            if(pagenumber == 1){
                coupons.addAll(newCoupons);
                recyclerView.refreshComplete();
            }else {
                coupons.addAll(newCoupons);
                recyclerView.loadMoreComplete();
            }
        }
        // Runs even when the block above is skipped, handing the adapter the whole accumulated
        // list.
        adapter.setItems(coupons);

    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String errorMessage) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
        // Both gestures are switched off after an error, and in this class only initViews turns
        // them on.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.ll_finish_activity) {

            // presenter.view is this activity until onDestroy clears it.
            presenter.view.finish();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupons);

        // The lists must exist before initViews, because the adapter is built around the same
        // coupons instance that showRecords later appends to.
        newCoupons = new ArrayList<>();
        coupons =  new ArrayList<>();
        app = (DalvaVex)getApplication();
        // The presenter must exist before the load below, and app must be set first because the
        // request reads the session from it.
        initPresenter();
        initViews();

        if (DalvaVex.isNetworkAvailable(this)) {
            showProgress();
            // pageNumber is still 1 here, so the reply reaches showRecords as page 1 and ends with
            // refreshComplete.
            presenter.loadRecords(String.valueOf(app.sessionHelper.sportsId), this.app.sessionHelper.authToken,pageNumber);

        } else {
            Toast.makeText(MyCouponsActivity.this, "Check your internet connection",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume builds a new presenter bound to this activity; an older one keeps reporting
        // to it.
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.view = null;
    }

    public void initPresenter() {
        presenter = new RecordListPresenter(this);
    }

    public void initViews() {
        finishLayout = findViewById(R.id.ll_finish_activity);
        finishLayout.setOnClickListener(this);
        progressBar = findViewById(R.id.progress);
        recyclerView = findViewById(R.id.rv_coupon);
        // A span count of 1 makes the grid a single column.
        layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CouponAdapter(MyCouponsActivity.this, coupons);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

                if (DalvaVex.isNetworkAvailable(MyCouponsActivity.this)){
                    // Resetting to page 1 and emptying coupons before the request lets the
                    // first-page reply rebuild the list instead of appending to stale rows.
                    pageNumber = 1;
                    coupons.clear();
                    presenter.loadRecords(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken,pageNumber);
                }
                else {
                    Toast.makeText(MyCouponsActivity.this, "Check your internet connection",
                            Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onLoadMore() {

                try {
                    if (DalvaVex.isNetworkAvailable(MyCouponsActivity.this)) {
                        // Incremented before the call, so after page 1 the first scroll to the end
                        // asks for page 2, then page 3. When offline, the number stays unchanged
                        // and the footer spinner is stopped below.
                        pageNumber++;
                        recyclerView.setLoadingMoreEnabled(true);
                        presenter.loadRecords(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken,pageNumber);

                    } else {
                        recyclerView.loadMoreComplete();
                        Toast.makeText(MyCouponsActivity.this, "Check your internet connection",
                                Toast.LENGTH_SHORT).show();
                    }

                }
                catch (Exception e){
                    e.printStackTrace();
                }

            }
        });

        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);

    }



}
