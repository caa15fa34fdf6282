/*
 * Shows a paged feed of posts in a pull-to-refresh list and routes each post action between a
 * PostFeedAdapter and an IxnoLioPresenter. These actions are delete, report, like status, follow,
 * comment, opening a profile and filtering. The fragment serves as the presenter's view: it sends
 * requests with the id and token from the application's sessionHelper, and the presenter answers
 * through showPosts, showError, showThumbnail, showCount, showNames, showForm and
 * showDialogResult. State shared across these calls is the posts list given to the adapter, plus
 * page, threadId, category and filterType, which shape every fetch. onCreateView must create the
 * presenter before initViews, which builds the adapter with it.
 */
package app.pririlix;

import app.util.StringUtils;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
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

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dalvavex.Activity.FilterScreen.FilterIxnoLioActivity;
import com.dalvavex.Activity.ProfileScreen.ProfileActivity;
import com.dalvavex.Api.PostData.Post;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;
import com.dalvavex.Utility.ExoPlayerRecyclerView;

import app.base2.BaseFragment;
import app.ixnolio.IxnoLioPresenter;
import app.ixnolio.IxnoLioView;
import app.mention.MentionFragment;
import app.ui.adapter.PostFeedAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class contains the list of the posts with the filter conditions and the actions on a
 * post like like, dislike, follow and comment. If the post is your own you get the option to
 * delete that post, else the flag option is displayed.
 */
public class IxnoLioFragment extends BaseFragment implements IxnoLioView {

    /**
     * The rows on screen, cleared by refresh and filled or extended by showPosts. Positions that
     * the adapter passes back index into this list.
     */
    public List<Post> posts;
    /**
     * Holds the most recently delivered page. initViews makes it non-null so that showPosts' guard
     * passes.
     */
    public List<Post> newPosts;
    public PostFeedAdapter adapter;
    public IxnoLioPresenter presenter;
    public ExoPlayerRecyclerView postsRecycler;
    public LinearLayoutManager layoutManager;
    public ProgressBar progressBar;
    public FloatingActionButton filterButton;
    /**
     * Feed pages start at 1. Refresh and a filter result reset it to 1, load-more requests the
     * page after it, and showPosts records the page delivered.
     */
    public int page = 1;
    public String searchQuery = "";
    public String category = "";
    /**
     * When empty, requests send searchQuery. When set from the filter screen's "id", the first
     * load and load-more send it in that position instead.
     */
    public String threadId = "";

    public DalvaVex app;
    /**
     * Maps a mentioned user's id (key) to the name typed after "@" (value). submitComment prunes
     * it against the text.
     */
    public HashMap<String, String> mentionedUsers = new HashMap<>();
    /**
     * Comma-separated user ids that the last submitComment sent with the comment.
     */
    public String mentionText = "";

    /**
     * Filter Type will be passed.
     */
    public String filterType = "fandom";
    /**
     * When set, its mentionMap is used as mentionedUsers at submit time.
     */
    public MentionFragment mentionSource;
    public Button reportButton;
    public Button cancelButton;
    public EditText messageEditText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fans_corner_frag_layout, container, false);


        if (getArguments() != null && getArguments().containsKey("type")) {
            filterType = getArguments().getString("type");
        }

        // The application must be DalvaVex; its sessionHelper supplies the id and auth token for
        // every request.
        app = (DalvaVex) getActivity().getApplication();

        FirebaseAnalytics.getInstance(getActivity()).logEvent("ixnolio", null);

        // The order matters: the adapter in initViews needs the presenter, and loadPosts needs the
        // progress bar that initViews finds.
        initPresenter();
        initViews(view);
        loadPosts();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Creates a fresh presenter bound to this view; an older one keeps reporting to this
        // fragment.
        initPresenter();
    }

    @Override
    public void onStop() {
        super.onStop();

        adapter.removePlayer();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the view from the presenter once it is gone; a stopped fragment still gets the
        // answers.
        presenter.view = null;
    }

    @Override
    public void initViews(View view) {
        newPosts = new ArrayList<>();
        posts = new ArrayList<>();

        progressBar = view.findViewById(R.id.fans_progress);

        postsRecycler = view.findViewById(R.id.rv_fans_post);
        layoutManager = new LinearLayoutManager(getActivity());
        postsRecycler.setLayoutManager(layoutManager);
        // The presenter fills every listener slot. The adapter is built once per view, so it keeps
        // the presenter that existed at this point.
        adapter = new PostFeedAdapter(getActivity(), posts, presenter,presenter,presenter,presenter,presenter,presenter,presenter,presenter);
        postsRecycler.setAdapter(adapter);
        postsRecycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

                // Refresh empties the list before the request, so the list stays empty until the
                // reply. It also resets page and clears threadId, so the refresh sends
                // searchQuery, while category is kept.
                if (DalvaVex.isNetworkAvailable(getActivity())) {
                    posts.clear();
                    adapter.notifyDataSetChanged();
                    page = 1;
                    threadId = "";
                    presenter.fetchPage(String.valueOf(app.sessionHelper.sportsId), searchQuery, 1, category, filterType, app.sessionHelper.authToken);
                } else {
                    Toast.makeText(getActivity(), "Check your internet connection", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onLoadMore() {
                try {
                    // Load-more sends threadId when one is set, and searchQuery otherwise. It asks
                    // for page + 1 (page 3 requests 4). page only moves forward in showPosts, so a
                    // second load-more before the reply requests the same page again.
                    if (threadId.equalsIgnoreCase("")){
                        if (DalvaVex.isNetworkAvailable(getActivity())) {
                            postsRecycler.setLoadingMoreEnabled(true);
                            presenter.fetchPage(String.valueOf(app.sessionHelper.sportsId), searchQuery, page + 1, category, filterType, app.sessionHelper.authToken);
                        } else {
                            Toast.makeText(getActivity(), "Check your internet connection", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        if (DalvaVex.isNetworkAvailable(getActivity())) {
                            postsRecycler.setLoadingMoreEnabled(true);
                            presenter.fetchPage(String.valueOf(app.sessionHelper.sportsId), threadId, page + 1, category, filterType, app.sessionHelper.authToken);
                        } else {
                            Toast.makeText(getActivity(), "Check your internet connection", Toast.LENGTH_SHORT).show();
                        }
                    }
                }catch (Exception e){
                    // Any exception is printed, and no load-more request is sent.
                    e.printStackTrace();
                }
            }
        });

        postsRecycler.setPullRefreshEnabled(true);
        postsRecycler.setLoadingMoreEnabled(true);

        filterButton = view.findViewById(R.id.fb_fans_corner_filter);
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // presenter.view is this fragment, so this opens the filter screen through
                // clearInputs.
                presenter.view.clearInputs();
            }
        });

    }

    public final void loadPosts() {

        // getActivity is null while the fragment is detached, and nothing is loaded then.
        if (getActivity() != null) {
            if(DalvaVex.isNetworkAvailable(getActivity())){
                showProgress();
                // Uses the current page: 1 when the fragment is created, and 1 again after a
                // filter result.
                presenter.fetchPage(String.valueOf(app.sessionHelper.sportsId), threadId.equalsIgnoreCase("") ? searchQuery : threadId, page, category, filterType, app.sessionHelper.authToken);
            }else {
                Toast.makeText(getActivity(), "Check your internet connection", Toast.LENGTH_SHORT).show();
            }
        }

    }

    public void initPresenter() {
        // Replaces the presenter field. Later requests from the fragment use the new instance.
        presenter = new IxnoLioPresenter(this);
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {
        // The error may answer either a refresh or a load-more, so both indicators are ended.
        postsRecycler.loadMoreComplete();
        postsRecycler.refreshComplete();
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showPosts(int nextPage, List<Post> posts) {

        hideLoading();

        if (newPosts != null){

            this.newPosts = posts;
            page = nextPage;

            // Page 1 replaces the list, as a first load or refresh does. Later pages append: 10
            // rows plus a 10-row page 3 reply gives 20 rows.
            if (nextPage == 1) {
                postsRecycler.u1 = 0;
                this.posts.clear();
                this.posts.addAll(this.newPosts);
                postsRecycler.refreshComplete();
            } else {
                this.posts.addAll(this.newPosts);
                postsRecycler.loadMoreComplete();
            }
        }

        // The adapter is given the same list object every time.
        adapter.setPosts(this.posts);
    }

    @Override
    public void showItem(View view, final int position) {

        // show the bottom sheet
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogView = inflater.inflate(R.layout.bottomside, null, false);
        dialog.setContentView(dialogView);

        TextView deleteTextView = dialogView.findViewById(R.id.tv_delete);
        TextView cancelTextView = dialogView.findViewById(R.id.tv_cancel);
        // The post's user id is compared with the session id. The owner sees "Delete", and
        // everyone else sees "Report/Flag".
        if (posts.get(position).getUserId().equalsIgnoreCase(String.valueOf(app.sessionHelper.sportsId))) {
            deleteTextView.setText("Delete");
        } else {
            deleteTextView.setText("Report/Flag");
        }

        // The choice of action is read back from the label just set, so the two strings above must
        // stay in sync with this check.
        if (deleteTextView.getText().toString().equalsIgnoreCase("Delete")) {
            deleteTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the post id and its row position. The reply reaches showCount, which
                    // removes that position.
                    presenter.loadRatings(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, posts.get(position).getPostId(), position);
                    dialog.dismiss();
                }
            });
        } else {
            deleteTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showReportDialog(position);
                    dialog.dismiss();
                }
            });
        }

        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Bottom gravity with a MATCH_PARENT width and WRAP_CONTENT height makes the dialog a
        // full-width sheet at the foot of the screen.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.show();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * This function will display the report flag option.
     * @param position The position of the post for which user clicked report flag.
     */
    public void showReportDialog(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialogView = getLayoutInflater().inflate(R.layout.report_dialog_item, null);
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();

        // Touching outside does not close the dialog; only Cancel or the report result dismisses
        // it.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();

        final ProgressBar progressBar = dialogView.findViewById(R.id.progress_bar_dialog);

        // Stored on the fragment because ReportClickListener reads the text at click time. Each
        // new report dialog replaces it.
        messageEditText = dialogView.findViewById(R.id.et_dialog_message);

        reportButton = dialogView.findViewById(R.id.btn_dialog_report);
        reportButton.setOnClickListener(new ReportClickListener(this,position,alertDialog));

        cancelButton = dialogView.findViewById(R.id.btn_dialog_cancel);
        cancelButton.setOnClickListener(new DismissClickListener(this,alertDialog));

        messageEditText.getText().clear();
    }

    @Override
    public void showDialogResult(String message, AlertDialog dialog) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        // This dialog is the one ReportClickListener passed to the presenter.
        dialog.dismiss();
    }

    @Override
    public void showImage(ImageView b, int position, TextView dislike) {
        showProgress();
        // Sends the post's current like status. The reply updates the same button b and count view
        // through showThumbnail.
        presenter.loadThumbnail(String.valueOf(app.sessionHelper.sportsId), posts.get(position).getPostId(), posts.get(position).getLikeStatus(), app.sessionHelper.authToken,b,dislike);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code that clearInputs uses to open the filter screen.
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                // The reload goes through a fresh presenter, as requests do after every resume.
                initPresenter();
                // getStringExtra returns null when an extra is absent. threadId then replaces
                // searchQuery in loadPosts and load-more.
                category = data.getStringExtra("category");
                threadId = data.getStringExtra("id");
                page = 1;
                loadPosts();
            }
        }
    }

    @Override
    public void showThumbnail(int thumb, String path, ImageView dislikeImage, TextView likeCount) {
        // The path "like" shows thumbs-up, and any other path shows thumbs-down. The count is set
        // in both cases.
        if (path.equalsIgnoreCase("like")){
            dislikeImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_thumb_up));
            likeCount.setText(String.valueOf(thumb));
        }else {
            dislikeImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_thumb_down));
            likeCount.setText(String.valueOf(thumb));
        }
    }

    @Override
    public void showCount(String message, int post_id) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        // remove(int) removes by index. post_id is the row position sent at delete time, so 2
        // removes the third row.
        posts.remove(post_id);
        adapter.setPosts(posts);
    }

    @Override
    public void showLabel(View view, int id, TextView dislike) {
        showProgress();
        // Sends the post author's id, the post type and "1". The reply reaches showNames with the
        // same text view.
        presenter.loadCaption(String.valueOf(app.sessionHelper.sportsId), posts.get(id).getUserId(), app.sessionHelper.authToken, posts.get(id).getPostType(), "1",dislike);
    }

    @Override
    public void showText(View view, int username, String id) {
        Intent intent = new Intent(getActivity(), ProfileActivity.class);
        intent.putExtra("profile_id", id);
        startActivity(intent);
    }

    @Override
    public void clearInputs() {
        Intent intent = new Intent(getActivity(), FilterIxnoLioActivity.class);

        // Any other filterType adds no "value" extra, and the filter screen still opens.
        if (filterType.equalsIgnoreCase("fandom")) {
            intent.putExtra("value","fancorner");
        } else if (filterType.equalsIgnoreCase("thread")) {
            intent.putExtra("value","privono");
        } else if (filterType.equalsIgnoreCase("fan_story")) {
            intent.putExtra("value","seldetia");
        } else if (filterType.equalsIgnoreCase("poll")) {
            intent.putExtra("value","fancorner");
        }

        startActivityForResult(intent, 101);
    }

    @Override
    public void showNames(List<String> names, TextView textView) {
        // Replaces the stored following ids with the joined list from the reply and persists it
        // before relabelling the button.
        app.sessionHelper.followingIds = StringUtils.join(names);
        app.sessionHelper.save(getActivity());

        textView.setText("Following");
    }

    @Override
    public void showEditor(View view, int post_id, EditText b, LinearLayout editor, TextView following) {
        // post_id here is a row position in posts, not a server id.
        submitComment(post_id,b,editor,following);
    }

    @Override
    public void showForm(String msg, LinearLayout editor, TextView following, EditText message) {

        // Puts the reply text in the row's label, clears the input and hides the editor.
        following.setText(msg);
        message.getText().clear();
        editor.setVisibility(View.GONE);
    }

    @Override
    public void refreshList() {
    }

    public void submitComment(int post_id, EditText messageInput, LinearLayout editor, TextView following){
        String temp = messageInput.getText().toString();

        // This is the same map object, so the removals below also change mentionSource.mentionMap.
        // No mention list is set up beside a row's reply box, so without a source the fragment's
        // own, empty map is kept.
        if (mentionSource != null) mentionedUsers = mentionSource.mentionMap;

        // drop users whose mention is no longer in the text
        Iterator<Map.Entry<String, String>> iterator = mentionedUsers.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            String value = entry.getValue();
            // An entry stays only if "@" plus its name still appears in the text. With
            // {"42":"ann"}, "hi @ann" keeps 42 and "hi" drops it. The match is a substring test,
            // so "@anna" also keeps "ann".
            if (!temp.contains("@" + value)) {
                iterator.remove();
            }
        }

        String mention = "";
        if (mentionedUsers.size() > 0) {
            // Each id is followed by a comma, in HashMap iteration order, which need not match the
            // order of the names in the text.
            for (String mentionedUserId : mentionedUsers.keySet()) {
                mention = StringUtils.append(mention, mentionedUserId);
                mention = StringUtils.append(mention, ",");
            }
            mentionText = StringUtils.substring(mention, -1, 0);
        } else {
            mentionText = "";
        }

        // The row's editor, label and input go along so that showForm can reset them when the
        // comment reply arrives.
        presenter.saveDraft(app.sessionHelper.name, posts.get(post_id).getPostId(), temp, posts.get(post_id).getPostType(), String.valueOf(app.sessionHelper.sportsId),app.sessionHelper.authToken, mentionText,editor,following,messageInput);
    }
}
