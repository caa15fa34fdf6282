/*
 * Shows a paged feed of "thread" posts for the profile named in the "profileid" extra. It requests
 * pages with IxnoLioPresenter.fetchPage and receives them in showPosts, which merges them into
 * postList, the list PostFeedAdapter displays. The fields page, threadId and category hold the
 * paging state: refresh, back-to-top and a new filter set page back to 1, load-more increments it,
 * and a filter result (request 101) moves fetching to the chosen id and category. Item actions
 * such as like, follow, delete or report, and comment are sent to the presenter, and its answers
 * come back through the IxnoLioView callbacks. The presenter is rebuilt on create, on every resume
 * and on every filter result, and it is detached on destroy.
 */
package com.dalvavex.Activity.PrivonoScreen;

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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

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

import f.f.a.e.h.f.nj;

import app.common.util.text.StringUtils;
import app.ui.adapter.PostFeedAdapter;
import app.base2.BaseActivity;
import app.mention.MentionFragment;
import app.ixnolio.IxnoLioPresenter;
import app.ixnolio.IxnoLioView;
import app.privono.DismissClickListener;
import app.privono.SubmitClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PrivonoActivity extends BaseActivity implements IxnoLioView, View.OnClickListener {

    public GridLayoutManager layoutManager;
    public ExoPlayerRecyclerView recyclerView;
    public IxnoLioPresenter presenter;
    /**
     * threadList holds only the most recent page received. postList builds up all pages and is the
     * list the adapter shows.
     */
    public List<Post> threadList, postList;
    public DalvaVex app;
    public PostFeedAdapter adapter;
    /**
     * Page 1 replaces the contents of postList, and any higher page is appended to it.
     */
    public int page = 1;
    public EditText reportMessage;
    public Button reportButton, cancelButton;
    public FloatingActionButton filterButton;
    public LinearLayout finishLayout;
    public ProgressBar progressBar;

    /**
     * Stays "" when there are no extras. If extras exist but lack "profileid", Bundle.getString
     * returns null here.
     */
    public String profileId = "";
    public MentionFragment mentionSource;
    public HashMap<String, String> mentionMap = new HashMap<>();
    public String mentionIds = "";
    /**
     * category and threadId are set only by a filter result. An empty threadId makes load-more
     * fetch the profile feed instead of the filtered one.
     */
    public String category = "";
    public String threadId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privono);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (getIntent().getExtras() != null) {
            profileId = getIntent().getExtras().getString("profileid");
        }

        app = (DalvaVex) this.getApplication();

        Bundle analyticsBundle = null;
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent("privono", analyticsBundle);

        initPresenter();
        initViews();

        // With no network, only a toast is shown; the progress bar stays hidden and nothing loads
        // until the user refreshes.
        if (DalvaVex.isNetworkAvailable(this)) {
            showProgress();
            // Asks for the first page of "thread" posts for profileId, with no category, using the
            // session's sportsId and token.
            presenter.fetchPage(String.valueOf(app.sessionHelper.sportsId), profileId, page, "", "thread", app.sessionHelper.authToken);
        } else {
            Toast.makeText(this, "Check your internet connection", Toast.LENGTH_SHORT).show();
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
        // Asks the adapter to remove its player as soon as the screen is no longer visible.
        adapter.removePlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches this activity from the presenter once it is destroyed; a stopped screen still
        // gets the answers. onResume builds a new presenter, and so does the filter result handler.
        presenter.view = null;
    }

    @Override
    public void onClick(View view) {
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Acts only on request 101 when it returns RESULT_OK; a cancelled filter leaves the
        // current list in place.
        switch (requestCode) {
            case 101:
                if (resultCode == RESULT_OK) {

                    // This handler runs before onResume; a fresh presenter is built before
                    // fetching.
                    initPresenter();
                    // The filter screen returns its choice in the "category" and "id" extras.
                    category = data.getStringExtra("category");
                    threadId = data.getStringExtra("id");
                    // Sets page to 1 and empties the list, so the coming response takes the page-1
                    // path in showPosts and replaces the list.
                    page = 1;
                    postList.clear();
                    showProgress();
                    // Passes threadId where the other calls pass profileId, so this request
                    // fetches the filtered feed.
                    presenter.fetchPage(String.valueOf(app.sessionHelper.sportsId), threadId, page, category, "thread", app.sessionHelper.authToken);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Scrolled down the list: go back to the top and reload instead of leaving
        if (recyclerView.scrolledDistance < nj.b((Context) this)) {
            // This branch runs when scrolledDistance is below the nj.b(this) value, and the user
            // leaves the screen.
            super.onBackPressed();
            finish();

            // When HomeActivity.instance is set, leaving resets Home's bottom navigation to its
            // first item.
            if (HomeActivity.instance != null) {
                HomeActivity.instance.bottomNavigation.setSelectedItemId(R.id.nav_host_fragment);
                HomeActivity.instance.bottomNavigation.getMenu().getItem(0).setChecked(true);
            }
        } else {
            // Clears threadId so that later load-more calls go back to the profile feed. The
            // page-1 answer resets scrolledDistance to 0, so the next back press leaves the
            // screen.
            recyclerView.smoothScrollToPosition(0);
            page = 1;
            threadId = "";
            showProgress();
            presenter.fetchPage(String.valueOf(app.sessionHelper.sportsId), profileId, page, "", "thread", app.sessionHelper.authToken);
        }
    }

    @Override
    public void showError(String response) {
        // Stops both the load-more and the refresh indicators, so the list does not keep spinning
        // after a failed request.
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
        Toast.makeText(this, response, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showImage(ImageView mediaView, int position, final TextView likeView) {
        showProgress();
        // Sends the post's id and user type, plus the views the answer should update.
        presenter.loadThumbnail(String.valueOf(app.sessionHelper.sportsId), postList.get(position).getId(), postList.get(position).getUserType(), app.sessionHelper.authToken, mediaView, likeView);
    }

    @Override
    public void showText(View view, int position, String userId) {
        Intent intent = new Intent(this, ProfileActivity.class);
        intent.putExtra("profile_id", userId);
        startActivity(intent);
    }

    @Override
    public void clearInputs() {
        Intent intent = new Intent(this, FilterIxnoLioActivity.class);
        // Always asks for the "privono" category, unlike the tabbed host screen, which chooses by
        // tab.
        intent.putExtra("value", "privono");
        startActivityForResult(intent, 101);
    }

    @Override
    public void showForm(String draft, final LinearLayout layoutMake, final TextView viewDraft, final EditText viewWriter) {
        viewDraft.setText(draft);
        viewWriter.getText().clear();
        layoutMake.setVisibility(View.GONE);
    }

    @Override
    public void showPosts(int page, List<Post> results) {
        // initViews creates threadList, so this is true after onCreate. For example, a page-1
        // answer with 10 posts leaves postList at 10, and a page-2 answer with 10 more brings it
        // to 20.
        if (threadList != null) {
            threadList = results;
            if (page == 1) {
                // scrolledDistance is what onBackPressed checks, so it restarts at 0 along with the
                // fresh list.
                recyclerView.scrolledDistance = 0;
                postList.clear();
                postList.addAll(threadList);
                recyclerView.refreshComplete();
            } else {
                postList.addAll(threadList);
                recyclerView.loadMoreComplete();
            }
        }

        // Passes the list to the adapter on every call, even when no merge took place.
        adapter.setPosts(postList);
    }

    @Override
    public void showDialogResult(String response, AlertDialog alertDialog) {
        Toast.makeText(this, response, Toast.LENGTH_SHORT).show();
        alertDialog.dismiss();
    }

    @Override
    public void showThumbnail(final int itemsCount, String button, ImageView imageView, TextView textView) {
        if (button.equalsIgnoreCase("like")) {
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
        // Sends the post author's id and the post type together with the fixed value "1", passing
        // along the label to update.
        presenter.loadCaption(String.valueOf(app.sessionHelper.sportsId), postList.get(position).getUserId(), app.sessionHelper.authToken, postList.get(position).getType(), "1", followView);
    }

    @Override
    public void showNames(final List<String> names, final TextView followView) {
        // Saves the joined followed ids in the session and persists them before the label is set
        // to "Following".
        app.sessionHelper.followingIds = StringUtils.join(names);
        app.sessionHelper.save(this);
        followView.setText("Following");
    }

    @Override
    public void showCount(String response, int position) {
        Toast.makeText(this, response, Toast.LENGTH_SHORT).show();
        // position must still be an index into the current postList. The row is removed and the
        // adapter gets the shortened list.
        postList.remove(position);
        adapter.setPosts(postList);
    }

    @Override
    public void showItem(View view, final int position) {
        // Builds a bottom sheet with no title, offering either delete or report for the post at
        // position.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View versionView = LayoutInflater.from(this).inflate(R.layout.bottomside,
                null, false);
        dialog.setContentView(versionView);
        TextView deleteText = versionView.findViewById(R.id.tv_delete);
        TextView cancelText = versionView.findViewById(R.id.tv_cancel);

        // Labels the action "Delete" when the post's user id equals the session's sportsId as a
        // string, ignoring case; otherwise it is "Report/Flag".
        if (postList.get(position).getUserId().equalsIgnoreCase(String.valueOf(app.sessionHelper.sportsId)))
            deleteText.setText("Delete");
        else
            deleteText.setText("Report/Flag");

        // Picks the click action from the label that was just set.
        if (deleteText.getText().toString().equalsIgnoreCase("Delete")) {
            deleteText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the post id along with position, then closes the sheet.
                    presenter.loadRatings(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, postList.get(position).getId(), position);
                    dialog.dismiss();
                }
            });
        } else {
            deleteText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the report dialog for the same position before closing the sheet.
                    showReportDialog(position);
                    dialog.dismiss();
                }
            });
        }

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.show();
        // Stretches the sheet to full width and wraps its height once it is shown.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void showEditor(View view, int position, final EditText editText, final LinearLayout editorLayout, final TextView textView) {
        // Hands the comment input for the post at position to submitComment.
        submitComment(position, editText, editorLayout, textView);
    }

    @Override
    public void refreshList() {
        // Closes the screen. If Home has an instance, its bottom navigation goes back to the first
        // item.
        finish();

        if (HomeActivity.instance != null) {
            HomeActivity.instance.bottomNavigation.setSelectedItemId(R.id.nav_host_fragment);
            HomeActivity.instance.bottomNavigation.getMenu().getItem(0).setChecked(true);
        }
    }

    public void initPresenter() {
        presenter = new IxnoLioPresenter(this);
    }

    public void initViews() {
        // Both lists are created before the adapter, which is given postList.
        threadList = new ArrayList<>();
        postList = new ArrayList<>();

        progressBar = findViewById(R.id.fans_thred_progress);

        filterButton = findViewById(R.id.fb_fans_corner_filter);
        filterButton.setOnClickListener(this);

        finishLayout = findViewById(R.id.ll_finish_activity);
        finishLayout.setOnClickListener(this);

        recyclerView = findViewById(R.id.rv_fans_conversation);
        // Uses a span count of 1 and orientation 1, which is RecyclerView.VERTICAL, giving a
        // single-column vertical list that is not reversed.
        layoutManager = new GridLayoutManager(this, 1, 1, false);
        recyclerView.setLayoutManager(layoutManager);
        // Passes the presenter for each of the adapter's listener parameters.
        adapter = new PostFeedAdapter(this, postList, presenter, presenter, presenter, presenter, presenter, presenter, presenter, presenter);
        recyclerView.setAdapter(adapter);

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                if (DalvaVex.isNetworkAvailable(PrivonoActivity.this)) {
                    // Refresh clears the list, sets page to 1 and clears threadId, which drops any
                    // filter. category keeps its old value, but the unfiltered calls pass "" in
                    // its place.
                    postList.clear();
                    page = 1;
                    threadId = "";
                    presenter.fetchPage(String.valueOf(app.sessionHelper.sportsId), profileId, page, "", "thread", app.sessionHelper.authToken);
                } else {
                    Toast.makeText(PrivonoActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onLoadMore() {
                try {
                    // An empty threadId means the feed is unfiltered; otherwise the next page is
                    // fetched with the filter id and category.
                    if (threadId.equalsIgnoreCase("")) {
                        // The counter advances only when a request is sent.
                        if (DalvaVex.isNetworkAvailable(PrivonoActivity.this)) {
                            // page goes up only when a request is actually sent, so a failed
                            // network check does not skip a page.
                            page++;
                            recyclerView.setLoadingMoreEnabled(true);
                            presenter.fetchPage(String.valueOf(app.sessionHelper.sportsId), profileId, page, "", "thread", app.sessionHelper.authToken);
                        } else {
                            recyclerView.loadMoreComplete();
                            Toast.makeText(PrivonoActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (DalvaVex.isNetworkAvailable(PrivonoActivity.this)) {
                            page++;
                            recyclerView.setLoadingMoreEnabled(true);
                            presenter.fetchPage(String.valueOf(app.sessionHelper.sportsId), threadId, page, category, "thread", app.sessionHelper.authToken);
                        } else {
                            recyclerView.loadMoreComplete();
                            Toast.makeText(PrivonoActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    // Any exception thrown while starting a load is only printed.
                    e.printStackTrace();
                }
            }
        });
        // Turns on both pull-to-refresh and load-more after the loading listener is set.
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
    }

    public void showProgress() {
        // Every fetch shows this bar; hideLoading hides it again.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    public void showReportDialog(final int position) {
        // Opens a report dialog for the post at position. Submit and cancel are handled by
        // SubmitClickListener and DismissClickListener, which get this activity and the dialog.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view = getLayoutInflater().inflate(R.layout.report_dialog_item, null);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        // Touching outside does not close the dialog, so it ends through its buttons.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        ProgressBar progressBar = view.findViewById(R.id.progress_bar_dialog);
        // These views are kept in fields rather than locals, so they always point to the report
        // dialog opened most recently.
        reportMessage = view.findViewById(R.id.et_dialog_message);
        reportButton = view.findViewById(R.id.btn_dialog_report);
        reportButton.setOnClickListener(new SubmitClickListener(this, position, alertDialog));
        cancelButton = view.findViewById(R.id.btn_dialog_cancel);

        cancelButton.setOnClickListener(new DismissClickListener(this, alertDialog));
        // Starts each report with an empty message.
        reportMessage.getText().clear();
    }

    public void submitComment(int position, EditText editText, LinearLayout layoutMade, TextView viewDraft) {
        String message = editText.getText().toString();
        // Takes the mention map from mentionSource, so the removals below change that same map.
        mentionMap = mentionSource.mentionMap;

        // Drop mentions whose name is no longer in the message
        Iterator<Map.Entry<String, String>> iterator = mentionMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            String value = entry.getValue();
            // For example, with {"7":"sam"}, the message "hi @sam" keeps the entry, while "hi sam"
            // removes it.
            if (!message.contains("@" + value))
                iterator.remove();
        }

        // Adds each remaining key followed by a comma to ids, in HashMap order, then sets
        // mentionIds from StringUtils.slice(ids, -1, 0). With no mentions left, mentionIds is "".
        if (mentionMap.size() > 0) {
            String ids = "";
            for (String id : mentionMap.keySet()) {
                String first = StringUtils.concat(ids, id);
                ids = StringUtils.concat(first, ",");
            }
            mentionIds = StringUtils.slice(ids, -1, 0);
        } else {
            mentionIds = "";
        }
        // Saves the comment for the post at position with its type and the mention ids, passing
        // the layout, draft view and input so that showForm can update them.
        presenter.saveDraft(app.sessionHelper.authToken, postList.get(position).getId(), message, postList.get(position).getType(), String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, mentionIds, layoutMade, viewDraft, editText);
    }
}
