/*
 * Shows the interest sections (FollowingSection) of one profile, loaded once on creation through
 * CategoryPresenter.loadCategories. The profile id, name and a value come from the intent's
 * extras, and name plus value form the toolbar title. Tapping an item opens GetIntrestActivity for
 * the same profile with the tapped type. Each resume makes a new presenter and each stop clears
 * the current presenter's view.
 */
package com.dalvavex.Activity.IntrestsScreen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import app.ui.adapter.InterestsAdapter;
import app.base2.BaseActivity;
import app.model.following.FollowingSection;
import app.listing.CategoryPresenter;
import app.listing.CategoryView;
import app.support.text.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class InterestsActivity extends BaseActivity implements CategoryView, View.OnClickListener {
    public RecyclerView recyclerView;
    public InterestsAdapter adapter;
    public List<FollowingSection> interestList;
    public GridLayoutManager layoutManager;
    public CategoryPresenter presenter;
    public ProgressBar progressBar;
    public LinearLayout finishLayout;
    /**
     * Stay empty without extras; the title joins name and value with one space, e.g. "Ann Music".
     */
    public String profileId = "", name = "", value = "";
    public TextView titleText;
    public DalvaVex app;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interests);

        app = (DalvaVex) getApplication();

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent("interests", null);

        if(getIntent().getExtras() != null) {
            value = getIntent().getExtras().getString("value");
            name = getIntent().getExtras().getString("name");
            profileId = getIntent().getExtras().getString("profile_id");
        }

        interestList = new ArrayList<>();
        initPresenter();
        initViews();

        if (DalvaVex.isNetworkAvailable(InterestsActivity.this)) {
            showProgress4();
            // The profile id goes second and the auth token third here, unlike the listing
            // screen's call order.
            presenter.loadCategories(String.valueOf(app.sessionHelper.sportsId), profileId, app.sessionHelper.authToken, "");
        } else {
            Toast.makeText(InterestsActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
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
        // Cleared on stop rather than on destroy, so a stopped screen no longer receives this
        // presenter's answers.
        presenter.view = null;
    }

    public void initPresenter() {
        presenter = new CategoryPresenter(this);
    }

    public void initViews() {
        finishLayout = (LinearLayout)findViewById(R.id.ll_finish_activity);
        finishLayout.setOnClickListener(this);

        progressBar = (ProgressBar)findViewById(R.id.progress_intrest);

        titleText = (TextView) findViewById(R.id.tv_tool_tital);
        titleText.setText(name + " " + value);
        recyclerView = (RecyclerView) findViewById(R.id.rv_intrest);
        layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);
        // The presenter is passed twice, once for each of the two roles the adapter takes.
        adapter = new InterestsAdapter(this, interestList, presenter, presenter);
        recyclerView.setAdapter(adapter);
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

    @Override
    public void showCategories(List<FollowingSection> categories) {
        // An empty result leaves the current sections shown; a non-empty one replaces the list.
        if(categories.size() > 0) {
            interestList = categories;
            adapter.setInterests(interestList);
        }
    }

    @Override
    public void showOptions(List<String> items, LinearLayout optionHolderLayout) {
        // Saves the ids as one string in the session and persists it, then hides the option row
        // passed in.
        app.sessionHelper.followingIds = StringUtils.listToString(items);
        app.sessionHelper.save(InterestsActivity.this);
        optionHolderLayout.setVisibility(View.GONE);
    }

    @Override
    public void showError(String error) {
        Toast.makeText(InterestsActivity.this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        finish();
    }

    public void showProgress4() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(View view, int position, String type) {
        Intent moveToInterest = new Intent(InterestsActivity.this, GetIntrestActivity.class);
        moveToInterest.putExtra("profile_id", profileId);
        moveToInterest.putExtra("profileName", name);
        moveToInterest.putExtra("type", type);
        startActivity(moveToInterest);
    }
}
