/*
 * Shows a vertical, snapping feed of posts that pages in through IxnoLioPresenter, and takes the
 * presenter's results as its IxnoLioView. onCreate builds the presenter, then the views and the
 * adapter, which gets that presenter for every listener slot, and then asks for page 1. Reaching
 * the end of the list asks for the next page, and showPosts replaces or extends feedPosts, the
 * list the adapter draws. Row actions (like, follow, comment, delete or report, open profile) come
 * in through the view callbacks. These forward to presenter calls carrying the session's sportsId
 * and authToken, and the presenter answers through the matching show methods. A new presenter is
 * made on every resume, and the current one's view is cleared on destroy.
 */
package com.dalvavex.Activity.explore;

import android.app.AlertDialog;
import android.app.Dialog;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalvavex.Activity.FilterScreen.FilterIxnoLioActivity;
import com.dalvavex.Activity.HomeScreen.HomeActivity;
import com.dalvavex.Activity.ProfileScreen.ProfileActivity;
import com.dalvavex.Api.PostData.Post;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import app.common.text.builder.StringUtils;
import app.ui.adapter.PostAdapter;
import app.base2.BaseActivity;
import app.explore.dialogs.DialogDismissListener;
import app.explore.dialogs.ExploreSubmitListener;
import app.ixnolio.IxnoLioPresenter;
import app.ixnolio.IxnoLioView;
import app.mention.MentionFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Feed screen that pages posts from IxnoLioPresenter into a vertical list and implements
 * IxnoLioView for the presenter's callbacks.
 */
public class ExploreActivity extends BaseActivity implements IxnoLioView,View.OnClickListener {


    /**
     * Application object whose sessionHelper supplies sportsId, authToken, name and followingIds
     * for every presenter request and for the own-post check in showItem.
     */
    public DalvaVex app;

    //recycler view..
    public LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public FloatingActionButton filterButton;
    /**
     * Draws feedPosts; its player is released in onStop.
     */
    public PostAdapter adapter;
    public LinearLayout finishLayout;


    //presenter
    public IxnoLioPresenter presenter;
    /**
     * Shown before requests and hidden by hideLoading.
     */
    public ProgressBar progressBar;

    //lists...
    public List<Post> posts = new ArrayList<>();
    /**
     * Backing list handed to the adapter; a page-1 result replaces its contents, later pages
     * append, and showCount removes one entry.
     */
    public List<Post> feedPosts = new ArrayList<>();
    /**
     * Number of the last page requested; starts at 1, rises by one per scroll-triggered request
     * and drops back when that request cannot be sent.
     */
    public int page = 1;
    public String profileId;

    /**
     * Reassigned by each showReportDialog call, so these fields always point at the most recently
     * built report dialog.
     */
    public EditText reportMessage;
    public Button reportButton, cancelButton;

    /**
     * sendMentionedComment reads its mentionMap to find the mentioned users.
     */
    public MentionFragment userSession;
    //temporarily holds mentioned users.
    public HashMap<String, String> mentions = new HashMap<>();
    //comma-separated ids of the mentioned users
    public String mentionedIds = "";

    /**
     * Cleared before a next-page request and set back in showPosts, or at once when no request
     * could be sent, so at most one page request is pending from scrolling.
     */
    public boolean canLoadMore = true;

    /**
     * Overrides findTargetSnapPosition so a fling moves exactly one item from the item
     * findSnapView picks, forward for a velocity of 0 or more and back for a negative one.
     * Example: item 3 snapped and velocityY of -500 gives target 2, while velocityY of 0 gives 4.
     */
    public LinearSnapHelper snapHelper = new LinearSnapHelper() {
        @Override
        public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
            View centerView = findSnapView(layoutManager);
            if (centerView == null)
                return -1;

            int position = layoutManager.getPosition(centerView);
            // Stays -1 only if neither orientation can scroll, and the clamp below turns that into
            // 0 when there is at least one item.
            int targetPosition = -1;
            if (layoutManager.canScrollHorizontally()) {
                if (velocityX < 0) {
                    targetPosition = position - 1;
                } else {
                    targetPosition = position + 1;
                }
            }
            // Runs after the canScrollHorizontally() branch, so when both checks hold the vertical velocity decides.
            if (layoutManager.canScrollVertically()) {
                if (velocityY < 0) {
                    targetPosition = position - 1;
                } else {
                    targetPosition = position + 1;
                }
            }

            final int firstItem = 0;
            final int lastItem = layoutManager.getItemCount() - 1;
            // Clamps into [0, lastItem]. Example: position 0 flung backwards gives -1, clamped to
            // 0. If getItemCount() returns 0, lastItem is -1 and the result is -1.
            targetPosition = Math.min(lastItem, Math.max(targetPosition, firstItem));
            return targetPosition;
        }
    };

    @Override
    public void hideLoading() {
        // Presenter callback that ends the spinner started by showProgress.
        progressBar.setVisibility(View.GONE);
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a report dialog for the post at position that stays open on outside touches.
     * ExploreSubmitListener gets the position and the dialog for the submit button, and
     * DialogDismissListener closes it on cancel.
     */
    public void showReportDialog(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.report_dialog_item, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        ProgressBar bar = (ProgressBar) view.findViewById(R.id.progress_bar_dialog);
        reportMessage = (EditText) view.findViewById(R.id.et_dialog_message);
        reportButton = (Button) view.findViewById(R.id.btn_dialog_report);
        reportButton.setOnClickListener(new ExploreSubmitListener(this, position, dialog));
        cancelButton = (Button) view.findViewById(R.id.btn_dialog_cancel);
        cancelButton.setOnClickListener(new DialogDismissListener(this, dialog));
        reportMessage.getText().clear();
    }

    @Override
    public void refreshList() {

        // Closes this screen and, when HomeActivity.instance is set, puts the home bottom
        // navigation back on its first item.
        finish();
        if (HomeActivity.instance != null) {
            HomeActivity.instance.bottomNavigation.setSelectedItemId(R.id.nav_host_fragment);
            HomeActivity.instance.bottomNavigation.getMenu().getItem(0).setChecked(true);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }


    @Override
    public void onClick(View view) {
        // Filter button opens the filter screen through clearInputs, and the finish row closes
        // this screen through refreshList.
        switch (view.getId()) {
            case R.id.fb_fans_corner_filter:
                // Routed through presenter.view rather than this. That field is non-null until
                // onDestroy.
                presenter.view.clearInputs();
                break;
            case R.id.ll_finish_activity:
                presenter.view.refreshList();
                break;


        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expolore);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//keep the screen on
        if (getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            extras.getString("profileid");

        }
        app = (DalvaVex) getApplication();
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Logs the screen-open event with no parameters.
        Bundle bundle = null;
        firebaseAnalytics.logEvent("exploreactivity", bundle);
        // Presenter has to exist before initViews because the adapter is built with it, and
        // initViews has to run before the first request because showPosts uses the adapter and
        // refreshLayout.
        initPresenter();
        initViews();
        // When offline, only a toast is shown and no page is requested until a later scroll
        // reaches the end.
        if (DalvaVex.isNetworkAvailable(this)) {
            showProgress();
            presenter.loadItemAt(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, page);
        } else {
            Toast.makeText(this, "Check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Builds a new presenter bound to this view each time; an older one keeps reporting to it.
        initPresenter();

    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases the adapter's player each time the screen stops.
        adapter.releasePlayer();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches this activity so the presenter's later callbacks don't reach a destroyed
        // screen; a stopped screen still gets them.
        presenter.view = null;
    }

    public void initPresenter() {
        presenter = new IxnoLioPresenter(this);
    }

    public void initViews() {
        refreshLayout = findViewById(R.id.swiperefreshlay);
        // Fresh lists on each call; the adapter below receives this feedPosts instance, and
        // showPosts keeps adding to that same instance.
        posts = new ArrayList<>();
        feedPosts = new ArrayList<>();
        progressBar = (ProgressBar) findViewById(R.id.fans_stories_progress);
        filterButton = (FloatingActionButton) findViewById(R.id.fb_fans_corner_filter);
        filterButton.setOnClickListener(this);
        finishLayout = (LinearLayout) findViewById(R.id.ll_finish_activity);
        finishLayout.setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.rv_fans_stories);
        // Uses the LinearLayoutManager(Context, int, boolean) constructor with a vertical
        // orientation.
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        snapHelper.attachToRecyclerView(recyclerView);

        // Every listener slot gets the presenter made in onCreate, and the adapter keeps that
        // instance even after onResume puts a new one in the field.
        adapter = new PostAdapter(this, feedPosts,
                presenter, presenter, presenter, presenter,
                presenter, presenter, presenter, presenter,
                layoutManager);
        recyclerView.setAdapter(adapter);


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Next page is requested when layoutManager.findLastVisibleItemPosition() equals the number of attached
                // children.
                int currentItems = layoutManager.findLastVisibleItemPosition();
                int totalItems = recyclerView.getChildCount();
                if (totalItems == currentItems) {
                    if (canLoadMore) {
                        // Cleared before the request so further scroll events send nothing until
                        // showPosts sets it back.
                        canLoadMore = false;
                        page++;
                        if (DalvaVex.isNetworkAvailable(ExploreActivity.this)) {
                            presenter.loadItemAt(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, page);
                        } else {
                            Toast.makeText(ExploreActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                            // Undoes the increment so the same page is asked for on the next
                            // attempt.
                            page--;
                            canLoadMore = true;
                        }
                    }

                }
            }

        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
            }
        });
    }

    /**
     * Opens FilterIxnoLioActivity with request code 101 and extra "value" set to "seldetia";
     * onActivityResult only forwards to super, so no result from it is read here.
     */
    @Override
    public void clearInputs() {
        Intent intent = new Intent(this, FilterIxnoLioActivity.class);
        intent.putExtra("value", "seldetia");
        startActivityForResult(intent, 101);
    }

    @Override
    public void showError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Page 1 replaces the feed and later pages append. Example: page 1 with 10 posts leaves 10
     * rows, then page 2 with 8 posts leaves 18. Merging runs only while this.posts is non-null;
     * initViews sets it and each call then sets it to the incoming batch.
     */
    @Override
    public void showPosts(int page, List<Post> posts) {
        refreshLayout.setRefreshing(false);
        canLoadMore = true;
        if (this.posts != null) {
            this.posts = posts;
            if (page == 1) {
                feedPosts.clear();
                feedPosts.addAll(this.posts);
            } else {
                feedPosts.addAll(this.posts);
            }
        }
        // Hands the same list back to the adapter and redraws every row.
        adapter.setPosts(feedPosts);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showItem(View view, int position) {
        // Bottom-anchored, full-width action sheet for the post at position. It offers "Delete"
        // when the post's userId matches the session sportsId, ignoring case, and "Report/Flag"
        // otherwise.
        final Dialog bottomDialog = new Dialog(this);
        bottomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bottomDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View listView = LayoutInflater.from(this).inflate(R.layout.bottomside, null, false);
        bottomDialog.setContentView(listView);
        TextView delete = (TextView) listView.findViewById(R.id.tv_delete);
        TextView cancel = (TextView) listView.findViewById(R.id.tv_cancel);
        if (feedPosts.get(position).getUserId().equalsIgnoreCase(String.valueOf(app.sessionHelper.sportsId))) {
            delete.setText("Delete");
        } else {
            delete.setText("Report/Flag");
        }
        // Click handler is chosen by the label set just above.
        if (delete.getText().toString().equalsIgnoreCase("Delete")) {
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Sends the delete request with the post id and its list position, then closes
                    // the sheet.
                    presenter.loadRatings(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, feedPosts.get(position).getId(), position);

                    bottomDialog.dismiss();

                }
            });

        } else {
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Report opens the report dialog for the same position, and the sheet closes.
                    showReportDialog(position);
                    bottomDialog.dismiss();

                }
            });
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottomDialog.setCancelable(true);
        bottomDialog.show();
        // Size is set after show() so the full-width layout applies to the window that is now
        // displayed.
        bottomDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void showDialogResult(String result, AlertDialog alertDialog) {
        Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
        alertDialog.dismiss();
    }

    /**
     * Like toggle for a row: the row's image and count views travel with the request so
     * showThumbnail can update that same row.
     */
    @Override
    public void showImage(ImageView view, int position, TextView textView) {
        showProgress();
        presenter.loadThumbnail(String.valueOf(app.sessionHelper.sportsId),
                feedPosts.get(position).getId(),
                feedPosts.get(position).getUserType(),
                app.sessionHelper.authToken
                , view, textView);
    }

    /**
     * A type of "like" shows the liked icon and any other type shows the not-liked icon; the count
     * is written in both cases.
     */
    @Override
    public void showThumbnail(int likes, String type, ImageView view, TextView textView) {
        if (type.equalsIgnoreCase("like")) {
            view.setImageDrawable(getResources().getDrawable(R.drawable.ic_liked));
            textView.setText(String.valueOf(likes));
        } else {
            view.setImageDrawable(getResources().getDrawable(R.drawable.ic_not_liked));
            textView.setText(String.valueOf(likes));

        }
    }

    /**
     * Follow request for the post's author, passing the post type and the fixed "1"; the row's
     * text view travels along so showNames can relabel it.
     */
    @Override
    public void showLabel(View view, int position, TextView textView) {
        showProgress();
        presenter.loadCaption(String.valueOf(app.sessionHelper.sportsId), feedPosts.get(position).getUserId(),
                app.sessionHelper.authToken,
                feedPosts.get(position).getType(), "1", textView);
    }

    /**
     * Stores the joined id list as the session's followingIds, saves the session, then labels the
     * row "Following".
     */
    @Override
    public void showNames(List<String> parts, TextView textView) {
        app.sessionHelper.followingIds = StringUtils.joinList(parts);
        app.sessionHelper.save(this);
        textView.setText("Following");
    }

    /**
     * Opens ProfileActivity with the given text as "profile_id".
     */
    @Override
    public void showText(View view, int position, String text) {
        Intent intent = new Intent(this, ProfileActivity.class);
        intent.putExtra("profile_id", text);
        startActivity(intent);
    }

    @Override
    public void showEditor(View view, int position, EditText editText, LinearLayout layout, TextView listLabel) {
        sendMentionedComment(position, editText, layout, listLabel);
    }

    /**
     * Writes formData into filterTitle, empties the editor and hides the form.
     */
    @Override
    public void showForm(String formData, LinearLayout filterForm, TextView filterTitle, EditText editText) {
        filterTitle.setText(formData);
        editText.getText().clear();
        filterForm.setVisibility(View.GONE);

    }

    /**
     * Toasts the message and removes the row at position from feedPosts, which shifts every later
     * row down by one.
     */
    @Override
    public void showCount(String count, int position) {
        Toast.makeText(this, count, Toast.LENGTH_SHORT).show();
        feedPosts.remove(position);
        adapter.setPosts(feedPosts);
    }


    public void sendMentionedComment(final int position, EditText mentionedCommentEdtxt, LinearLayout fiterForm, TextView filterTitle) {

        String mentionedCommentText = mentionedCommentEdtxt.getText().toString();
        // Points at userSession.mentionMap itself, not a copy, so removals below also change
        // that map.
        mentions = userSession.mentionMap;
        //Check if mention text is not available anymore in the mentionedCommentText. Means user deleted a mention text while commenting.
        Iterator<Map.Entry<String, String>> iterator = mentions.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            String val = entry.getValue();
            String mentionedText = "@" + val;
            // Case-sensitive substring test, so "@Ann" is also kept when the text only contains
            // "@Anna".
            if (!mentionedCommentText.contains(mentionedText)) {
                iterator.remove();
            }
        }

        String memberIds = "";
        if ((mentions.size() > 0)) {
            for (String memberKey : mentions.keySet()) {
                memberIds = StringUtils.concat(StringUtils.concat(memberIds, memberKey), ",");
            }
            // Result of the slice is what goes to saveDraft as the mentioned ids.
            mentionedIds = StringUtils.slice(memberIds, -1, 0);

        } else {
            mentionedIds = "";
        }
        // The form views are passed along so the presenter's callback can reset them after the
        // save.
        presenter.saveDraft(app.sessionHelper.name, feedPosts.get(position).getId(), mentionedCommentText, feedPosts.get(position).getType(),
                String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, mentionedIds, fiterForm, filterTitle, mentionedCommentEdtxt);

    }


}
