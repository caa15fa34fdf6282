/*
 * Shows a paged feed of posts for the category, type and user taken from the fragment arguments,
 * and lets the user like, comment with mentions, follow, delete or report them. onCreateView
 * builds the lists and a LiveMatchPresenter and requests page 1. initViews wires the adapter and
 * the pull-refresh and load-more gestures. The presenter answers through the LiveMatchView methods
 * here, which append pages, step the page counter back after a failed load-more and update the row
 * views passed back to them. posts is the list the adapter shows, and each change to it is
 * followed by setPosts.
 */
package app.post.category;

import android.app.AlertDialog;
import android.app.Dialog;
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

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dalvavex.Api.LiveMatchResponse;
import com.dalvavex.Api.PostData.Post;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import app.base2.BaseFragment;
import app.home.feed.LiveMatchPresenter;
import app.home.feed.LiveMatchView;
import app.mention.MentionFragment;
import app.api.profile.UserProfile;
import app.ui.adapter.PostFeedAdapter;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CategoryPostsFragment extends BaseFragment implements LiveMatchView {
    /**
     * Next page to request. Load-more raises it before the call, and going offline or a failed
     * load-more lowers it again.
     */
    public int page = 1;
    public PostFeedAdapter postAdapter;
    /**
     * Holds the last page handed to showPosts, which appends it to posts.
     */
    public List<Post> responsePosts;
    /**
     * Every loaded post in display order. Row positions from the adapter index into this list, so
     * removals shift later rows.
     */
    public List<Post> posts;
    public XRecyclerView recyclerView;
    public ProgressBar progressBar;
    public GridLayoutManager layoutManager;
    public LiveMatchPresenter presenter;
    public DalvaVex app;
    public MentionFragment session;
    public String category = "";
    public String type = "";
    public HashMap<String, String> mentions = new HashMap<>();
    /**
     * Comma-joined keys of the mentions still present in the comment, or empty when none remain.
     */
    public String mentionIds = "";
    public Button submitReportButton, cancelReportButton;
    /**
     * Message box of the most recently built report dialog. ReportSubmitListener reads it from
     * here when clicked.
     */
    public EditText reportMessage;
    public UserProfile user;
    /**
     * True while a load-more request is out, so that showError knows whether to step page back.
     * showPosts and showError both reset it.
     */
    private boolean loadingMore = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(View view) {
        recyclerView = (XRecyclerView) view.findViewById(R.id.rv_profile_post);
        layoutManager = new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // posts and presenter must already be set by onCreateView. The same presenter object fills
        // all eight handler parameters, and a later onResume replaces the field but not what was
        // passed here.
        postAdapter = new PostFeedAdapter(getActivity(), posts, presenter, presenter, presenter, presenter, presenter, presenter, presenter, presenter);
        recyclerView.setAdapter(postAdapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                if (DalvaVex.isNetworkAvailable(getActivity())) {
                    // Restarts from page 1 and empties the list before asking, so the page-1
                    // answer appends to an empty list instead of after the old rows.
                    page = 1;
                    posts.clear();
                    postAdapter.setPosts(posts);
                    presenter.loadMatchDetail(app.sessionHelper.sportsId, page, app.sessionHelper.authToken, category, user.getId(), type);
                } else {
                    Toast.makeText(getActivity(), "Check your internet connection", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onLoadMore() {
                try {
                    // page is raised before the network check, so the offline branch must undo it.
                    // For example, page 2 becomes 3 and then returns to 2 when offline.
                    page++;
                    if (DalvaVex.isNetworkAvailable(getActivity())) {
                        recyclerView.setLoadingMoreEnabled(true);
                        loadingMore = true;
                        presenter.loadMatchDetail(app.sessionHelper.sportsId, page, app.sessionHelper.authToken, category, user.getId(), type);
                    } else {
                        page--;
                        Toast.makeText(getActivity(), "Check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);

    }

    public void initPresenter() {
        presenter = new LiveMatchPresenter(this);
    }

    @Override
    public void showPosts(int page, List<Post> livePostResponses) {
        // The page parameter hides the field. Page 1 ends a pull-refresh, and any other page ends
        // a load-more.
        loadingMore = false;
        if (responsePosts != null) {
            responsePosts = livePostResponses;
            // Both branches append. They differ only in which gesture is marked complete, and a
            // refresh relies on onRefresh having emptied posts first.
            if (page == 1) {
                posts.addAll(responsePosts);
                recyclerView.refreshComplete();
            } else {
                posts.addAll(responsePosts);
                recyclerView.loadMoreComplete();
            }
        }
        postAdapter.setPosts(posts);
    }

    @Override
    public void showError(String error) {
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
        // Only a failed load-more steps back, and page never drops below 1. For example, a failure
        // on page 3 leaves page at 2, so the next load-more asks for 3 again.
        if (loadingMore && page > 1) {
            page--;
        }
        loadingMore = false;
        // Both gestures are completed because the error may belong to either.
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        responsePosts = new ArrayList<>();
        posts = new ArrayList<>();
        // The cast needs the host application to be DalvaVex, whose sessionHelper supplies
        // sportsId and authToken for every request.
        app = (DalvaVex) getActivity().getApplication();
        if (getArguments() != null) {
            // The first load below reads user.getId(), so this fragment needs a "user" argument
            // holding a UserProfile in JSON.
            user = new Gson().fromJson(getArguments().getString("user"), UserProfile.class);
            // category and type go unchanged into every loadMatchDetail call. A missing key makes
            // getString return null, replacing the empty default.
            category = getArguments().getString("category");
            type = getArguments().getString("type");
        }
        progressBar = (ProgressBar) view.findViewById(R.id.progress_profile_post);
        initPresenter();
        if (DalvaVex.isNetworkAvailable(getActivity())) {
            showLoading();
            presenter.loadMatchDetail(app.sessionHelper.sportsId, page, app.sessionHelper.authToken, category, user.getId(), type);
        } else {
            Toast.makeText(getActivity(), "Check your internet connection", Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    @Override
    public void showItemDetail(View view, final int position) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view1 = inflater.inflate(R.layout.bottomside, null, false);
        dialog.setContentView(view1);
        TextView deleteTextView = (TextView) view1.findViewById(R.id.tv_delete);
        TextView cancelTextView = (TextView) view1.findViewById(R.id.tv_cancel);
        // A post whose user id equals sportsId as text, ignoring case, is offered Delete. Every
        // other post is offered Report/Flag.
        if (posts.get(position).getUserId().equalsIgnoreCase(String.valueOf(app.sessionHelper.sportsId))) {
            deleteTextView.setText("Delete");
        } else {
            deleteTextView.setText("Report/Flag");
        }
        if (deleteTextView.getText().toString().equalsIgnoreCase("Delete")) {
            deleteTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The request carries sportsId, the token, the post id and the row position.
                    // The sheet closes without waiting for the answer.
                    presenter.loadMatchHighlights(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, posts.get(position).getId(), position);
                    dialog.dismiss();
                }
            });
        } else {
            deleteTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the report dialog for the same position before closing this sheet.
                    showReportDialog(position);
                    dialog.dismiss();
                }
            });
        }
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.show();
        Window window = dialog.getWindow();
        // The size is set after show, so the sheet spans the full width at the bottom of the
        // screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Builds and shows a report dialog for the post at position. Its views are kept in fields
     * because ReportSubmitListener reads reportMessage through the fragment, and each new dialog
     * replaces them.
     */
    public void showReportDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.report_dialog_item, null);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        final ProgressBar progressBar = (ProgressBar) dialogView.findViewById(R.id.progress_bar_dialog);
        reportMessage = (EditText) dialogView.findViewById(R.id.et_dialog_message);
        submitReportButton = (Button) dialogView.findViewById(R.id.btn_dialog_report);
        submitReportButton.setOnClickListener(new ReportSubmitListener(this,position,alertDialog));
        cancelReportButton = (Button) dialogView.findViewById(R.id.btn_dialog_cancel);
        cancelReportButton.setOnClickListener(new DialogCancelListener(this,alertDialog));
        reportMessage.getText().clear();
    }

    @Override
    public void showAlert(String msg, AlertDialog dialog) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }

    @Override
    public void showImageLabel(ImageView deleteImageView, int position, TextView likeTextView) {
        // Turns the spinner on, then sends the like request with the post id, the user type and
        // the row's icon and count views.
        showLoading();
        presenter.loadMatchImage(String.valueOf(app.sessionHelper.sportsId), posts.get(position).getId(), posts.get(position).getUserType(), app.sessionHelper.authToken, deleteImageView, likeTextView);
    }

    @Override
    public void showMatchImage(int likeStatus, String action, ImageView deleteImageView, TextView likeTextView) {
        // Any action other than "like", ignoring case, shows the not-liked icon. The count is
        // written the same way in both cases; for example, "LIKE" with 5 shows the liked icon and
        // "5".
        if (action.equalsIgnoreCase("like")) {
            deleteImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_liked));
            likeTextView.setText(String.valueOf(likeStatus));
        } else {
            deleteImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_not_liked));
            likeTextView.setText(String.valueOf(likeStatus));
        }
    }

    @Override
    public void showViewLabel(View view, int position, TextView likeTextView) {
        showLoading();
        // Sends the post's user id and type plus a fixed "1", with the row's label view passed
        // along.
        presenter.loadMatchScore(String.valueOf(app.sessionHelper.sportsId), posts.get(position).getUserId(), app.sessionHelper.authToken, posts.get(position).getType(), "1", likeTextView);
    }

    @Override
    public void showStatusMessage(View view, int position, String status) {
    }

    @Override
    public void showNames(List<String> followingList, TextView followTextView) {
        // Replaces the saved following ids with the joined list and writes the session out before
        // relabelling the button.
        app.sessionHelper.followingIds = StringUtils.join(followingList);
        app.sessionHelper.save(getActivity());
        followTextView.setText("Following");
    }

    @Override
    public void showLayoutDetails(View view, int position, EditText commentTextView, LinearLayout loadingView, TextView detailTextView) {
        sendCommentWithMentions(position, commentTextView, loadingView, detailTextView);
    }

    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPlayerDetails(String result, LinearLayout loadingView, TextView detailTextView, EditText commentTextView) {
        detailTextView.setText(result);
        commentTextView.getText().clear();
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showCount(String count, int position) {
        Toast.makeText(getActivity(), count, Toast.LENGTH_SHORT).show();
        // position must still point at the same post. Removing index 2 from 5 posts leaves 4, and
        // the former index 3 becomes 2.
        posts.remove(position);
        postAdapter.setPosts(posts);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new presenter is created on every resume; an older one keeps reporting to this
        // fragment.
        initPresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches this fragment from the current presenter once its view is gone; a stopped
        // fragment still gets the answers.
        presenter.view = null;
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void showLiveMatches(List<LiveMatchResponse> liveMatchResponses, int page) {

    }

    @Override
    public void showMessage(String message) {
    }

    /**
     * Builds mentionIds from the comment text and the current mentions, then sends the comment for
     * the post at position.
     */
    public void sendCommentWithMentions(int position, EditText comment, LinearLayout loadingView, TextView detailTextView) {
        String value = comment.getText().toString();
        // mentions points to session.mentionMap itself, so the removals below also change that
        // map. No mention list is set up beside a row's comment box, so without a session the
        // fragment's own, empty map is kept.
        if (session != null) mentions = session.mentionMap;
        // drop mentions whose "@name" is no longer in the comment text
        Iterator<Map.Entry<String, String>> iterator = mentions.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            String store = entry.getValue();
            // This is a plain substring test, so "@ann" also counts as present inside "@anna".
            if (!value.contains("@" + store)) {
                iterator.remove();
            }
        }
        // Example: the entries "12" to "ann" and "7" to "bob" with the text "hi @ann". Bob's entry
        // was dropped above, so prefix becomes "12," and mentionIds becomes "12". With several
        // entries, the keys follow HashMap iteration order.
        if (mentions.size() > 0) {
            String prefix = "";
            for (Map.Entry<String, String> entry : mentions.entrySet()) {
                String key = entry.getKey();
                prefix = StringUtils.append(prefix, key);
                prefix = StringUtils.append(prefix, ",");
            }
            // strip the trailing separator
            mentionIds = StringUtils.substring(prefix, -1, 0);
        } else {
            mentionIds = "";
        }
        // Sends the session name, the post id and type, the raw text and mentionIds, along with
        // the row's loading, detail and comment views.
        presenter.loadPlayerDetails(app.sessionHelper.name, posts.get(position).getId(), value, posts.get(position).getType(), String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, mentionIds, loadingView, detailTextView, comment);
    }
}
