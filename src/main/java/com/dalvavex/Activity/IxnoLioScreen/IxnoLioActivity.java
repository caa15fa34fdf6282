/*
 * Runs the four-tab host screen: initViews adds the Updates, Threads, Fan Stories and Polls tabs,
 * binds a ProfileTabAdapter to the ViewPager and links tab and page changes in both directions.
 * Clicks on the filter button and the back area go through the presenter's view reference to
 * clearInputs, which opens the filter screen for the selected tab, and to refreshList, which
 * closes the screen and resets Home's bottom navigation. A new IxnoLioPresenter is built in
 * onCreate and again on every onResume. The follow callback is one of the few that has a lasting
 * effect: it saves the followed ids to the session.
 */
package com.dalvavex.Activity.IxnoLioScreen;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalvavex.Activity.FilterScreen.FilterIxnoLioActivity;
import com.dalvavex.Activity.HomeScreen.HomeActivity;
import com.dalvavex.Activity.ProfileScreen.ProfileActivity;
import com.dalvavex.Api.PostData.Post;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import app.common.util.text.StringUtils;
import app.ui.adapter.ProfileTabAdapter;
import app.base2.BaseActivity;
import app.ixnolio.IxnoLioPresenter;
import app.ixnolio.IxnoLioView;
import app.ixnolio.TabSelectListener;

import java.util.List;

/**
 * Fans Corner host screen with four tabs in a ViewPager. As a IxnoLioView it mostly shows
 * toasts or does nothing, and the feed callbacks stay empty.
 */
public class IxnoLioActivity extends BaseActivity implements View.OnClickListener, IxnoLioView {

    public FloatingActionButton filterButton;
    public Toolbar toolbar;
    public IxnoLioPresenter presenter;
    public LinearLayout threadsLayout;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Tab index read by clearInputs; only the values 0 to 3 map to a filter category.
     */
    public int selectedTab;
    public DalvaVex app;

    @Override
    public void showError(String response) {
        Toast.makeText(this, response, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showImage(ImageView mediaView, int position, final TextView likeView) {
        // showProgress has an empty body here, so this callback has no visible effect.
        showProgress();
    }

    @Override
    public void showText(View view, int position, String userId) {
        // Opens the tapped user's profile, passing the id under the "profile_id" extra.
        Intent intent = new Intent(this, ProfileActivity.class);
        intent.putExtra("profile_id", userId);
        startActivity(intent);
    }

    @Override
    public void clearInputs() {
        Intent intent = new Intent(this, FilterIxnoLioActivity.class);
        // Maps the tab index to the filter category. For example, selectedTab 2 sends "seldetia".
        // Any index outside 0 to 3 starts the filter screen with no "value" extra.
        switch (selectedTab) {
            case 0:
                intent.putExtra("value", "fancorner");
                break;
            case 1:
                intent.putExtra("value", "privono");
                break;
            case 2:
                intent.putExtra("value", "seldetia");
                break;
            case 3:
                intent.putExtra("value", "fanpolls");
                break;
        }
        // The request code is 101, but this class's onActivityResult only calls super, so the
        // filter choice is not applied on this screen.
        startActivityForResult(intent, 101);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showForm(String value, LinearLayout layout, TextView viewDraft, EditText viewWriter) {
        // Shows the saved text in the draft view, empties the input and hides the input layout.
        viewDraft.setText(value);
        viewWriter.getText().clear();
        layout.setVisibility(View.GONE);
    }

    @Override
    public void showPosts(int page, List<Post> results) {
    }

    @Override
    public void showDialogResult(String response, AlertDialog alertDialog) {
        Toast.makeText(this, response, Toast.LENGTH_SHORT).show();
        alertDialog.dismiss();
    }

    @Override
    public void showThumbnail(final int itemsCount, String button, ImageView imageView, TextView textView) {
        // The comparison ignores case. Any button value other than "like" gets the comment icon,
        // and the count is shown in both cases.
        if(button.equalsIgnoreCase("like")) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_favorite_white_24dp));
            textView.setText(String.valueOf(itemsCount));
        } else {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_comment1_black_24dp));
            textView.setText(String.valueOf(itemsCount));
        }
    }

    @Override
    public void showLabel(View view, int position, final TextView followView) {
        showProgress();
    }

    @Override
    public void showNames(final List<String> names, final TextView followView) {
        // Saves the joined list of followed ids in the session and persists it with save(this)
        // before the label changes.
        app.sessionHelper.followingIds = StringUtils.join(names);
        app.sessionHelper.save(this);
        followView.setText("Following");
    }

    @Override
    public void showCount(String response, int position) {
        Toast.makeText(this, response, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showItem(View view, int position) {
    }

    @Override
    public void onClick(View view) {
        // Both cases go through presenter.view instead of calling this activity's own methods
        // directly.
        switch (view.getId()) {
            case R.id.ll_finish_activity:
                presenter.view.refreshList();
                break;
            case R.id.fb_fans_corner_filter:
                presenter.view.clearInputs();
                break;
        }
    }

    @Override
    public void showEditor(View view, int position, final EditText editText, final LinearLayout editorLayout, final TextView textView) {
    }

    @Override
    public void refreshList() {
        // Calls finish before touching HomeActivity, so this screen closes even when Home has no
        // instance.
        finish();
        // Home may not exist. When present, resets Home's bottom navigation to its first
        // item.
        HomeActivity activity = HomeActivity.instance;
        if (activity != null) {
            activity.bottomNavigation.setSelectedItemId(R.id.nav_host_fragment);
            activity.bottomNavigation.getMenu().getItem(0).setChecked(true);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

        // Does the same navigation reset as refreshList, this time when the user leaves with back.
        HomeActivity activity = HomeActivity.instance;
        if (activity != null) {
            activity.bottomNavigation.setSelectedItemId(R.id.nav_host_fragment);
            HomeActivity.instance.bottomNavigation.getMenu().getItem(0).setChecked(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans_corner);
        // Keeps the display on while this window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        app = (DalvaVex) this.getApplication();

        // Logs the "ixnolio" event with no parameters.
        Bundle analyticsBundle = null;
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent("ixnolio", analyticsBundle);

        // The presenter is built before the views are set up.
        initPresenter();
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replaces the presenter every time the screen resumes, including the first resume after
        // onCreate.
        initPresenter();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void hideLoading() {
    }

    public void initPresenter() {
        presenter = new IxnoLioPresenter(this);
    }

    public void initViews() {
        filterButton = findViewById(R.id.fb_fans_corner_filter);
        filterButton.setOnClickListener(this);

        toolbar = findViewById(R.id.toolbar_full_post);
        setSupportActionBar(toolbar);

        threadsLayout = findViewById(R.id.ll_finish_activity);
        threadsLayout.setOnClickListener(this);

        tabLayout = findViewById(R.id.tabfans);
        viewPager = findViewById(R.id.viewpagerfans);
        tabLayout.addTab(tabLayout.newTab().setText("Updates"));
        // Each icon is set by index right after its tab is added, so index 0 to 3 follows the
        // order in which the tabs were added.
        tabLayout.getTabAt(0).setIcon(getResources().getDrawable(R.drawable.ic_corner_tab));
        tabLayout.addTab(tabLayout.newTab().setText("Threads"));
        tabLayout.getTabAt(1).setIcon(getResources().getDrawable(R.drawable.ic_threads_tab));
        tabLayout.addTab(tabLayout.newTab().setText("Fan Stories"));
        tabLayout.getTabAt(2).setIcon(getResources().getDrawable(R.drawable.ic_seldetia_tab));
        tabLayout.addTab(tabLayout.newTab().setText("Polls"));
        tabLayout.getTabAt(3).setIcon(getResources().getDrawable(R.drawable.ic_ai_updated_poll_selected));

        ProfileTabAdapter adapter = new ProfileTabAdapter(this, getSupportFragmentManager());

        viewPager.setAdapter(adapter);
        // Stops the pager from saving and restoring its state along with the parent view
        // hierarchy.
        viewPager.setSaveFromParentEnabled(false);
        // The page listener moves the selected tab when the user swipes. The TabSelectListener
        // below handles selections made on the tab strip.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabSelectListener(this));
        // A limit of 4 keeps every page of the four-tab adapter in memory, so switching tabs does
        // not rebuild the pages.
        viewPager.setOffscreenPageLimit(4);
    }

    /**
     * Has an empty body, so the showImage and showLabel calls to it do nothing.
     */
    public void showProgress() {
    }

}
