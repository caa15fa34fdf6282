/*
 * Shows one user's posts in a paginated, pull-to-refresh list, and lets the viewer like, follow,
 * reply with mentions, delete or report them. The activity reads the profile and filter strings
 * from its launch extras. It then acts as the LiveMatchView for a LiveMatchPresenter: most user
 * actions call a presenter load method, and results come back through the show… callbacks in this
 * class. Paging state is kept in page and in the shared posts list, which the adapter renders. Row
 * views passed into a load call reappear as callback arguments, so the result can update that row.
 */
package com.dalvavex.Activity.ProfileSeldeTia_thread;

import app.util.StringUtils;
import android.app.AlertDialog;
import android.app.Dialog;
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

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dalvavex.Api.LiveMatchResponse;
import com.dalvavex.Api.PostData.Post;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import app.base2.BaseActivity;
import app.home.feed.LiveMatchPresenter;
import app.home.feed.LiveMatchView;
import app.mention.MentionFragment;
import app.api.profile.UserProfile;
import app.ui.adapter.PostFeedAdapter;
import f.h.a.dialogs.DismissClickListener;
import f.h.a.dialogs.ReplyClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ProfileSeldeTia_ThreadsActivity extends BaseActivity implements LiveMatchView {

    public GridLayoutManager layoutManager;
    public DalvaVex app;
    public List<Post> posts;
    public PostFeedAdapter adapter;
    public XRecyclerView recyclerView;
    public LinearLayout finishLayout;

    public LiveMatchPresenter presenter;
    public TextView userNameView;
    public ProgressBar progressBar;
    public UserProfile user;
    public List<Post> fetchedPosts;
    /**
     * Last page whose posts were appended. Load-more asks for page + 1 and only showPosts()
     * advances this counter, so a load-more that fails or is skipped offline retries the same page
     * next time.
     */
    public int page = 1;
    public String category = "";
    public String type = "";
    public String activityType = "";
    public EditText reportEditText;
    public Button reportButton, cancelButton;
    /**
     * sendReply() replaces this with the fragment's mentionMap, after which both names refer to
     * one map object. Pruning entries here therefore also changes the fragment's map.
     */
    public HashMap<String, String> mentions = new HashMap<>();
    /**
     * Comma-built list of the keys of the mentions still present in the reply text, or empty when
     * none remain; it is sent along with the reply.
     */
    public String mentionsText = "";
    public MentionFragment session;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_fan_stories__threads);
        fetchedPosts = new ArrayList<>();
        posts = new ArrayList<>();

        // The application's sessionHelper supplies sportsId and authToken, which are passed to
        // every request this screen makes.
        app = (DalvaVex) this.getApplication();
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.logEvent("profilefanStories_threads", null);

        if (getIntent().getExtras() != null) {
            // The profile arrives as a JSON string. Its id scopes every page request, and its name
            // fills the toolbar in initViews().
            user = new Gson().fromJson(getIntent().getExtras().getString("user"), UserProfile.class);
            category = getIntent().getExtras().getString("category");
            type = getIntent().getExtras().getString("type");
            activityType = getIntent().getExtras().getString("activity_type");
        }
        // initPresenter() must run before initViews(), because the adapter is built with the
        // presenter passed as each of its listener arguments.
        initPresenter();
        initViews();
        if (DalvaVex.isNetworkAvailable(this)) {
            showProgress();
            // First page request. The reply comes back through showPosts() with index 1, which
            // takes the refreshComplete() branch.
            presenter.loadMatchDetail(app.sessionHelper.sportsId, page, app.sessionHelper.authToken, category, user.getId(), type);
        } else {
            Toast.makeText(this, "Check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    public void initPresenter() {
        this.presenter = new LiveMatchPresenter(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // A new presenter is created on every resume. Loads started after this go through the new
        // instance; an older one keeps reporting to this activity.
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detach this activity from the presenter
        presenter.view = null;
    }

    public void initViews() {
        userNameView = findViewById(R.id.tv_tool_user_name);
        userNameView.setText(user.getName() + " " + activityType);
        finishLayout = (LinearLayout) findViewById(R.id.ll_finish_activity);
        finishLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        progressBar = findViewById(R.id.progress_profile_post);
        recyclerView = (XRecyclerView) findViewById(R.id.rv_profile_post);
        layoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PostFeedAdapter(this, posts, presenter, presenter, presenter, presenter, presenter, presenter, presenter, presenter);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                if (DalvaVex.isNetworkAvailable(ProfileSeldeTia_ThreadsActivity.this)) {
                    // Refresh starts again from page 1 and empties the list before the request, so
                    // the index-1 reply in showPosts() fills a list that is already empty.
                    page = 1;
                    posts.clear();
                    adapter.notifyDataSetChanged();
                    presenter.loadMatchDetail(app.sessionHelper.sportsId, page, app.sessionHelper.authToken, category, user.getId(), type);
                } else {
                    Toast.makeText(ProfileSeldeTia_ThreadsActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onLoadMore() {
                try {
                    if (DalvaVex.isNetworkAvailable(ProfileSeldeTia_ThreadsActivity.this)) {
                        recyclerView.setLoadingMoreEnabled(true);
                        // Example: with page = 2 this requests page 3. A successful reply arrives
                        // with index 3, and showPosts() then moves page to 3.
                        presenter.loadMatchDetail(app.sessionHelper.sportsId, page + 1, app.sessionHelper.authToken, category, user.getId(), type);
                    } else {
                        // No request is made, so the load-more footer is completed here, since
                        // nothing else will end it.
                        recyclerView.loadMoreComplete();
                        Toast.makeText(ProfileSeldeTia_ThreadsActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Both gestures are enabled after the listener is set, so the first pull or scroll already
        // reaches these handlers.
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);

    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        // Both loadMoreComplete() and refreshComplete() are called here, the two calls that
        // showPosts() chooses between. An error on either the first page or a later page goes
        // through the same path.
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showPosts(int index, List<Post> posts) {
        // fetchedPosts is set in onCreate() and only ever reassigned to the delivered list, so
        // this branch runs unless a null page arrives. Both paths append; a later page also moves
        // the page counter on, and they differ in the recycler call that follows.
        if (fetchedPosts != null) {
            fetchedPosts = posts;
            if (index == 1) {
                this.posts.addAll(fetchedPosts);
                recyclerView.refreshComplete();
            } else {
                page++;
                this.posts.addAll(fetchedPosts);
                recyclerView.loadMoreComplete();
            }
        }
        // The adapter gets the accumulated list each time, not just the newly delivered page.
        adapter.setPosts(this.posts);
    }

    @Override
    public void showLiveMatches(List<LiveMatchResponse> matches, int pageIndex) {

    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showItemDetail(View v, int position) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.bottomside, null, false);

        dialog.setContentView(view);
        final TextView deleteView = view.findViewById(R.id.tv_delete);
        final TextView cancelView = view.findViewById(R.id.tv_cancel);

        // The post counts as the viewer's own when its user id matches sportsId as a string,
        // ignoring case. The first option then deletes; otherwise it opens the report flow.
        if (posts.get(position).getUserId().equalsIgnoreCase(String.valueOf(app.sessionHelper.sportsId))) {
            deleteView.setText("Delete");
        } else {
            deleteView.setText("Report/Flag");
        }
        // The click action is chosen by reading back the label set just above, so the two branches
        // must use the same "Delete" text.
        if (deleteView.getText().toString().equalsIgnoreCase("Delete")) {
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The position is captured when the sheet opens. showCount() later removes the
                    // post at that same index once deletion is reported.
                    presenter.loadMatchHighlights(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, posts.get(position).getId(), position);
                    dialog.dismiss();
                }
            });
        } else {
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    showReportDialog(position);
                    dialog.dismiss();
                }
            });
        }

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dialog.dismiss();
            }
        });

        // Gravity at the bottom plus a transparent background makes the dialog appear as a bottom
        // sheet.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        dialog.setCancelable(true);

        dialog.show();

        Window window = dialog.getWindow();
        // Applied after show(), this stretches the sheet to the full screen width while its height
        // follows the content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void showReportDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.report_dialog_item, null);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        // Tapping outside does not close the report dialog; only its buttons do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        ProgressBar progressBar = dialogView.findViewById(R.id.progress_bar_dialog);
        reportEditText = dialogView.findViewById(R.id.et_dialog_message);

        reportButton = dialogView.findViewById(R.id.btn_dialog_report);
        // The report handler receives this activity, the post position and the dialog. showAlert()
        // is the callback that shows a message and dismisses a dialog handed back to it.
        reportButton.setOnClickListener(new ReplyClickListener(this, position, dialog));

        cancelButton = dialogView.findViewById(R.id.btn_dialog_cancel);
        cancelButton.setOnClickListener(new DismissClickListener(this, dialog));

        // Clearing the field each time the dialog opens means no earlier text is carried into a
        // new report.
        reportEditText.getText().clear();

    }

    @Override
    public void showAlert(String message, AlertDialog dialog) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }

    @Override
    public void showStatusMessage(View v, int position, String message) {

    }

    @Override
    public void showImageLabel(ImageView thumbsUpIcon, int position, TextView label) {
        showProgress();
        // The progress bar is shown before the like request. The icon and count views are passed
        // along so that showMatchImage() can update that row.
        presenter.loadMatchImage(String.valueOf(app.sessionHelper.sportsId), posts.get(position).getId(), posts.get(position).getUserType(), app.sessionHelper.authToken, thumbsUpIcon, label);
    }

    @Override
    public void showMatchImage(int count, String status, ImageView icon, TextView numCentertView) {
        // The icon shows the opposite action: status "like" with count 5 sets the dislike drawable
        // and "5", and any other status sets the like drawable. The count is written in both
        // cases.
        if (status.equalsIgnoreCase("like")) {
            icon.setImageDrawable(getResources().getDrawable(R.drawable.dislike));
            numCentertView.setText(String.valueOf(count));
        } else {
            icon.setImageDrawable(getResources().getDrawable(R.drawable.like));
            numCentertView.setText(String.valueOf(count));
        }
    }

    @Override
    public void showViewLabel(View v, int position, TextView followingMsgView) {
        showProgress();
        // Follow request for the post's author. followingMsgView goes with it, and showNames()
        // relabels it on success.
        presenter.loadMatchScore(String.valueOf(app.sessionHelper.sportsId), posts.get(position).getUserId(), app.sessionHelper.authToken, posts.get(position).getType(), "1", followingMsgView);
    }

    @Override
    public void showNames(List<String> followingIds, TextView followingMsgView) {
        // The full following list replaces the stored value and is saved at once, so it persists
        // beyond this screen.
        app.sessionHelper.followingIds = StringUtils.join(followingIds);
        app.sessionHelper.save(this);
        followingMsgView.setText("Following");
    }

    @Override
    public void showLayoutDetails(View v, int position, EditText commentsEdittext, LinearLayout linearLayout, TextView replyLabel) {
        sendReply(position, commentsEdittext, linearLayout, replyLabel);
    }

    @Override
    public void showPlayerDetails(String msg, LinearLayout linearLayout, TextView label, EditText commentsEdittext) {
        // Called after a reply is handled: the server message becomes the label, the input is
        // cleared, and the reply area is hidden.
        label.setText(msg);
        commentsEdittext.getText().clear();
        linearLayout.setVisibility(View.GONE);
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void showCount(String message, int position) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        // The adapter is given the same list after removal, so the deleted row disappears and
        // later positions shift down by one.
        posts.remove(position);
        adapter.setPosts(posts);
    }

    public void sendReply(int position, final EditText commentEdittext, final LinearLayout linearLayout, final TextView replyLabel) {
        String fromSession = commentEdittext.getText().toString();
        // Mentions come from the mention picker's map, keyed by the values joined into
        // mentionsText, with the displayed names as values.
        mentions = session.mentionMap;

        // Drop mentions whose "@name" no longer appears in the comment text
        Iterator<Map.Entry<String, String>> iterator = mentions.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            String v = "@" + entry.getValue();
            if (!fromSession.contains(v)) {
                iterator.remove();
            }
        }
        // HashMap iteration order is unspecified, so the order of keys in the joined text can
        // differ from the order they were typed.
        String listString = "";
        if (mentions.size() > 0) {
            for (String s : mentions.keySet()) {
                listString = StringUtils.append(StringUtils.append(listString, s), ",");
            }
            mentionsText = StringUtils.substring(listString, -1, 0);
        } else {
            mentionsText = "";
        }

        // The raw comment text and the filtered mention keys are sent together. The three views
        // are passed through so showPlayerDetails() can reset this row's reply area.
        presenter.loadPlayerDetails(app.sessionHelper.name, posts.get(position).getId(), fromSession, posts.get(position).getType(), String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, mentionsText, linearLayout, replyLabel, commentEdittext);
    }

}
