/*
 * Runs a pull-to-refresh, load-more list whose every request asks for "fan_story" posts with the
 * session's sportsId and authToken. page, filterId and category are shared by all fetch paths:
 * onCreate, refresh and back request page 1 for profileId, load-more asks for the next page, and a
 * filter result switches requests to filterId with category. showPosts fills the posts list that
 * PostFeedAdapter shows, and every row action reaches the activity with an adapter position that
 * indexes that list. Delete, report, comment, like and follow answers update a row's views, remove
 * a post or show a toast.
 */
package com.dalvavex.Activity.SeldeTia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dalvavex.Activity.FilterScreen.FilterIxnoLioActivity;
import com.dalvavex.Activity.HomeScreen.HomeActivity;
import com.dalvavex.Activity.ProfileScreen.ProfileActivity;
import com.dalvavex.Api.PostData.Post;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;
import com.dalvavex.Utility.ExoPlayerRecyclerView;

import app.common.util.text.StringUtils;
import app.ui.adapter.PostFeedAdapter;
import app.base2.BaseActivity;
import app.mention.MentionFragment;
import app.ixnolio.IxnoLioPresenter;
import app.ixnolio.IxnoLioView;
import app.seldetia.FanStoryClickListener;
import app.seldetia.FanStoryDismissListener;
import f.f.a.e.h.f.nj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Paged feed of "fan_story" posts, either for profileId or for a chosen filter. The presenter
 * reports back through the IxnoLioView methods.
 */
public class SeldeTiaActivity extends BaseActivity implements IxnoLioView, View.OnClickListener {
    /**
     * Replaced on every onResume and on each filter result, while the adapter keeps the instance
     * it received in initViews.
     */
    public IxnoLioPresenter presenter;

    /**
     * Holds the page most recently delivered; showPosts only acts while it is non-null, which
     * initViews ensures.
     */
    public List<Post> fetchedPosts;
    public PostFeedAdapter adapter;
    public ExoPlayerRecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    /**
     * Shared with the adapter, so its order must match the rows on screen for position-based
     * callbacks to hit the right post.
     */
    public List<Post> posts;
    public ProgressBar loadingBar;

    /**
     * One-based number of the last requested page; refresh, back and a filter result reset it to
     * 1.
     */
    public int page = 1;
    public String profileId = "";
    public DalvaVex app;
    public Button reportButton;
    public Button cancelButton;
    public EditText messageInput;

    public LinearLayout finishLayout;
    public FloatingActionButton filterButton;

    public String category = "";
    /**
     * An empty string means unfiltered. category is sent only when this is non-empty.
     */
    public String filterId = "";
    public HashMap<String, String> mentions = new HashMap<>();
    public String mentionsText = "";
    public MentionFragment filterState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fan_stories);
        // Keeps the display from sleeping while this activity's window is shown.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (getIntent().getExtras() != null) {
            this.profileId = getIntent().getExtras().getString("profileid");
        }
        app = (DalvaVex) getApplication();
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.logEvent("seldetia", null);
        createPresenter();
        initViews();
        // Without a network nothing is requested and the progress bar stays hidden; the list stays
        // empty until a pull-to-refresh succeeds.
        if (DalvaVex.isNetworkAvailable(this)) {
            showProgress();
            presenter.fetchPage(String.valueOf(app.sessionHelper.sportsId), profileId, page, "", "fan_story", app.sessionHelper.authToken);
        } else {
            Toast.makeText(this, "Check your internet connection", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        createPresenter();

    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases the adapter's player whenever the screen stops.
        adapter.removePlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the activity from the presenter once it is destroyed; a stopped screen still
        // gets the answers.
        presenter.view = null;
    }

    public void createPresenter() {
        presenter = new IxnoLioPresenter(this);
    }

    public void initViews() {
        fetchedPosts = new ArrayList<>();
        posts = new ArrayList<>();
        loadingBar = findViewById(R.id.fans_stories_progress);

        filterButton = findViewById(R.id.fb_fans_corner_filter);
        filterButton.setOnClickListener(this);

//      finish layout
        finishLayout = findViewById(R.id.ll_finish_activity);
        finishLayout.setOnClickListener(this);

        recyclerView = findViewById(R.id.rv_fans_stories);
        // A span count of 1 lays the posts out in a single vertical column.
        layoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The same presenter fills all eight listener slots, so every row action goes to one
        // object.
        adapter = new PostFeedAdapter(this, posts, presenter, presenter, presenter, presenter, presenter, presenter, presenter, presenter);
        recyclerView.setAdapter(adapter);

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                try {
                    if (filterId.equalsIgnoreCase("")) {
                        if (DalvaVex.isNetworkAvailable(SeldeTiaActivity.this)) {
                            // Advanced before the request. Example: after page 1, the first
                            // load-more asks for page 2 with profileId and an empty category.
                            page++;
                            recyclerView.setLoadingMoreEnabled(true);
                            presenter.fetchPage(String.valueOf(app.sessionHelper.sportsId), profileId, page, "", "fan_story", app.sessionHelper.authToken);
                        } else {
                            // No request is made here, so the load-more indicator is ended
                            // directly.
                            recyclerView.loadMoreComplete();
                            Toast.makeText(SeldeTiaActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (DalvaVex.isNetworkAvailable(SeldeTiaActivity.this)) {
                            page++;
                            recyclerView.setLoadingMoreEnabled(true);
                            // filterId takes profileId's argument slot, and the chosen category is
                            // sent with it.
                            presenter.fetchPage(String.valueOf(app.sessionHelper.sportsId), filterId, page, category, "fan_story", app.sessionHelper.authToken);
                        } else {
                            recyclerView.loadMoreComplete();
                            Toast.makeText(SeldeTiaActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRefresh() {
                if (DalvaVex.isNetworkAvailable(SeldeTiaActivity.this)) {
                    // Empties the list at once; the page-1 answer refills it. Clearing filterId
                    // sends later load-more calls back to profileId, and the leftover category is
                    // ignored while filterId is empty.
                    posts.clear();
                    page = 1;
                    filterId = "";
                    presenter.fetchPage(String.valueOf(app.sessionHelper.sportsId), profileId, 1, "", "fan_story", app.sessionHelper.authToken);
                } else {
                    Toast.makeText(SeldeTiaActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                }
            }

        });
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);

    }

    public void showProgress() {
        loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String error) {
        // Ends both the refresh and the load-more indicator, whichever was running; the progress
        // bar is left as it is.
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
        Toast.makeText(SeldeTiaActivity.this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showPosts(int page, List<Post> posts) {

        // The parameter posts shadows the field; this.posts is the adapter's list. Example: with
        // 10 posts shown, a page-2 answer of 10 makes 20, while a page-1 answer replaces them.
        if (fetchedPosts != null) {
            fetchedPosts = posts;
            if (page == 1) {
                // Resetting the distance makes onBackPressed treat the list as scrolled to the
                // top.
                recyclerView.scrolledDistance = 0;
                this.posts.clear();
                this.posts.addAll(fetchedPosts);
                recyclerView.refreshComplete();
            } else {
                this.posts.addAll(fetchedPosts);
                recyclerView.loadMoreComplete();
            }
        }
        adapter.setPosts(this.posts);
    }


    @Override
    public void showItem(View parent, int position) {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View bottomSideView = LayoutInflater.from(this).inflate(R.layout.bottomside, null, false);
        dialog.setContentView(bottomSideView);

        TextView deletetv = bottomSideView.findViewById(R.id.tv_delete);
        TextView cancel = bottomSideView.findViewById(R.id.tv_cancel);

        // Own posts can be deleted, posts of others can only be reported
        if (posts.get(position).getUserId().equalsIgnoreCase(String.valueOf(app.sessionHelper.sportsId))) {
            deletetv.setText("Delete");
        } else {
            deletetv.setText("Report/Flag");
        }

        // The action is chosen from the label set just above.
        if (deletetv.getText().toString().equalsIgnoreCase("Delete")) {
            deletetv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the post id together with its position; showCount later removes the
                    // row at that position.
                    presenter.loadRatings(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, posts.get(position).getId(), position);
                    dialog.dismiss();
                }
            });
        } else {
            deletetv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showReportDialog(position);
                    dialog.dismiss();
                }
            });
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.show();
        // Called after show(), so the sheet spans the full width and wraps its height.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void showDialogResult(String message, AlertDialog dialog) {
        Toast.makeText(SeldeTiaActivity.this, message, Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }

    @Override
    public void showImage(ImageView imageView, int position, TextView textView) {
        showProgress();
        // Hands the row's image and text views to the presenter, together with the post's id and
        // user type.
        presenter.loadThumbnail(String.valueOf(app.sessionHelper.sportsId), posts.get(position).getId(), posts.get(position).getUserType(), app.sessionHelper.authToken, imageView, textView);
    }

    @Override
    public void showThumbnail(int thumbnailCount, String type, ImageView imageView, TextView textView) {
        // Example: ("like", 12) shows the highlighted icon and "12"; any other type shows the
        // plain icon, and the count is shown either way.
        if (type.equalsIgnoreCase("like")) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.fan_handsup_highlight));
            textView.setText(String.valueOf(thumbnailCount));
        } else {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.fan_handsup));
            textView.setText(String.valueOf(thumbnailCount));
        }
    }

    @Override
    public void showLabel(View parent, int position, TextView textView) {
        showProgress();
        // The request carries the post author's id and the post type.
        presenter.loadCaption(String.valueOf(app.sessionHelper.sportsId), posts.get(position).getUserId(), app.sessionHelper.authToken, posts.get(position).getType(), "1", textView);
    }

    @Override
    public void showNames(List<String> names, TextView textView) {
        // Joins the names into one string, stores it as followingIds and saves the session before
        // the label changes.
        app.sessionHelper.followingIds = StringUtils.listToString(names);
        app.sessionHelper.save(this);

        textView.setText("Following");

    }

    @Override
    public void showText(View parent, int position, String displayedText) {
        Intent intent = new Intent(SeldeTiaActivity.this, ProfileActivity.class);
        // The shown text is passed on as the "profile_id" extra.
        intent.putExtra("profile_id", displayedText);
        startActivity(intent);
    }

    @Override
    public void showEditor(View parent, int position, EditText text, LinearLayout textView, TextView textView1) {
        sendComment(position, text, textView, textView1);
    }

    @Override
    public void showForm(String state, LinearLayout textView, TextView textView1, EditText text) {
        textView1.setText(state);
        // Clears the comment box and hides its layout once the presenter reports a result.
        text.getText().clear();
        textView.setVisibility(View.GONE);
    }

    @Override
    public void showCount(String thumbnailCount, int position) {
        Toast.makeText(SeldeTiaActivity.this, thumbnailCount, Toast.LENGTH_SHORT).show();
        // position is the index captured when delete was tapped, and it must still point at the
        // same post here.
        posts.remove(position);
        adapter.setPosts(posts);
    }

    @Override
    public void clearInputs() {
        // Request code 101 is the one onActivityResult checks; the extra tells the filter screen
        // which feed opened it.
        startActivityForResult(new Intent(SeldeTiaActivity.this, FilterIxnoLioActivity.class).putExtra("value", "seldetia"), 101);
    }

    public void showReportDialog(final int position) {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.report_dialog_item, null);
        dialogBuilder.setView(dialogView);
        AlertDialog dialog = dialogBuilder.create();

        // Touching outside does not close it, so only the dialog's two buttons do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        ProgressBar reportProgress = dialogView.findViewById(R.id.progress_bar_dialog);
        // The input and both buttons are reassigned each time a report dialog opens, so the fields
        // always point at the newest dialog.
        messageInput = dialogView.findViewById(R.id.et_dialog_message);

        reportButton = dialogView.findViewById(R.id.btn_dialog_report);
        reportButton.setOnClickListener(new FanStoryClickListener(SeldeTiaActivity.this, position, dialog));

        cancelButton = dialogView.findViewById(R.id.btn_dialog_cancel);
        cancelButton.setOnClickListener(new FanStoryDismissListener(SeldeTiaActivity.this, dialog));
        messageInput.getText().clear();
    }

    public void sendComment(int position, EditText editText, LinearLayout linearLayout, TextView textView) {
        String message = editText.getText().toString();
        // mentions becomes the fragment's own map object, so entries removed below also disappear
        // from mentionMap.
        mentions = filterState.mentionMap;

        // Drop mentions whose name no longer appears in the message
        Iterator<Map.Entry<String, String>> iterator = mentions.entrySet().iterator();
        // iterator.remove is used so that deleting during iteration does not throw
        // ConcurrentModificationException.
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            String name = entry.getValue();

            // Example: for the message "nice @sam", an entry named "sam" stays and one named "lee"
            // is removed.
            if (!message.contains("@" + name))
                iterator.remove();
        }
        // Example: keys "12" and "40" build "12,40," and the trailing comma is cut to give
        // "12,40". HashMap order is not fixed, so the ids may come in any order.
        if (mentions.size() > 0) {
            String mentionIds = "";

            for (String id : mentions.keySet()) {
                mentionIds = mentionIds + id + ",";
            }
            mentionsText = mentionIds.substring(0, mentionIds.length() - 1);
        } else {
            mentionsText = "";
        }

        presenter.saveDraft(app.sessionHelper.name, posts.get(position).getId(), message, posts.get(position).getType(), String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, mentionsText, linearLayout, textView, editText);
    }

    @Override
    public void refreshList() {
        // Closes the feed, then selects the first bottom-navigation item on HomeActivity if its
        // static instance is set.
        this.finish();

        if (HomeActivity.instance != null) {
            HomeActivity.instance.bottomNavigation.setSelectedItemId(R.id.nav_host_fragment);
            HomeActivity.instance.bottomNavigation.getMenu().getItem(0).setChecked(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fb_fans_corner_filter:
                // Goes through presenter.view, the field that onDestroy sets to null.
                presenter.view.clearInputs();
                break;
            case R.id.ll_finish_activity:
                presenter.view.refreshList();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled filter screen or any other request code leaves the feed as it is.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            createPresenter();
            // Reads the "category" and "id" extras; the presenter is replaced just before this.
            category = data.getStringExtra("category");
            filterId = data.getStringExtra("id");
            page = 1;
            // Clears the old list so only the filtered page 1 is shown once the answer arrives.
            posts.clear();
            showProgress();
            presenter.fetchPage(String.valueOf(app.sessionHelper.sportsId), filterId, page, category, "fan_story", app.sessionHelper.authToken);
        }
    }

    @Override
    public void onBackPressed() {
        // Near the top the screen closes, otherwise the list jumps back to the top and reloads
        if (recyclerView.scrolledDistance < nj.b((Context) this)) {
            super.onBackPressed();
            this.finish();
            if (HomeActivity.instance != null) {
                HomeActivity.instance.bottomNavigation.setSelectedItemId(R.id.nav_host_fragment);
                HomeActivity.instance.bottomNavigation.getMenu().getItem(0).setChecked(true);
            }
        } else {
            // posts is not cleared here, because showPosts replaces the whole list for page 1.
            recyclerView.smoothScrollToPosition(0);
            page = 1;
            filterId = "";
            showProgress();
            presenter.fetchPage(String.valueOf(app.sessionHelper.sportsId), profileId, page, "", "fan_story", app.sessionHelper.authToken);
        }
    }
}
