/*
 * Builds the feed screen entirely in code: a row of compose buttons, a scrolling row of category
 * tabs, a progress bar and the post list, which grows to fill the rest of the height. The tabs,
 * pull-to-refresh and load-more each set category or page and then call loadPage, which asks
 * LiveMatchPresenter for that page. The answers come back through the LiveMatchView callbacks
 * below, where page 1 replaces the shared posts list and later pages are appended to it. Row
 * actions from the adapter arrive as further callbacks that forward the post's ids together with
 * the session's id and token to the presenter, and the results update that same row's views.
 */
package app.home.feed;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalvavex.Activity.PollScreen.PollActivity;
import com.dalvavex.Activity.PrivonoScreen.PrivonoActivity;
import com.dalvavex.Activity.SeldeTia.SeldeTiaActivity;
import com.dalvavex.Activity.ProfileScreen.ProfileActivity;
import com.dalvavex.Activity.StartthreadScreen.StartthreadActivity;
import com.dalvavex.Activity.WriteFanStoryScreen.WriteSeldeTiaActivity;
import com.dalvavex.Activity.WritePostScreen.WritePostActivity;
import com.dalvavex.Api.LiveMatchResponse;
import com.dalvavex.Api.PostData.Post;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;
import com.dalvavex.Utility.ExoPlayerRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import app.ui.adapter.PostFeedAdapter;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The home feed tab of HomeActivity: the posts of one category ("" for all), paged through
 * LiveMatchPresenter. Its compose buttons start WritePost and WriteSeldeTia through the activity
 * with request codes 7 and 8, whose results HomeActivity uploads, and Poll and Startthread, which
 * show this tab again when they finish.
 */
public class HomeFragment extends Fragment implements LiveMatchView {
    /**
     * Parallel to CATEGORY_NAMES: the tab at index i shows CATEGORY_NAMES[i] and selects
     * CATEGORIES[i], so both arrays must keep the same length and order; the tab loop runs over
     * CATEGORIES.length, so a shorter names array would throw ArrayIndexOutOfBoundsException while
     * the view is built.
     */
    static final String[] CATEGORIES = {"", "update", "letter", "talent", "art", "merchandise"};
    static final String[] CATEGORY_NAMES = {"All", "Updates", "Letters", "Talent", "Art", "Merchandise"};

    public ExoPlayerRecyclerView postRecycler;
    public PostFeedAdapter postAdapter;
    /**
     * The one list the adapter shows; page loads, deletions and clears all change this instance in
     * place and hand it back through setPosts.
     */
    public List<Post> posts = new ArrayList<>();
    public LiveMatchPresenter presenter;
    public ProgressBar progressBar;
    public DalvaVex app;
    /**
     * Current category filter, sent with every page request; the empty string is the first tab.
     */
    public String category = "";
    /**
     * 1-based number of the page last asked for; load-more raises it before asking, and a failed
     * offline attempt lowers it again, so it never drops below 1.
     */
    public int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Session values such as sportsId, authToken, name and followingIds are read from this
        // application object at the time of each request.
        app = (DalvaVex) getActivity().getApplication();
        // A new presenter is made each time the view is created, and it receives this fragment as
        // its view.
        presenter = new LiveMatchPresenter(this);
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout compose = new LinearLayout(getActivity());
        // Request codes 7 and 8 go through startActivityForResult; -1 makes addButton use a plain
        // startActivity, so those screens send no result back here.
        addButton(compose, "Post", new Intent(getActivity(), WritePostActivity.class), 7);
        addButton(compose, "Fan story", new Intent(getActivity(), WriteSeldeTiaActivity.class), 8);
        addButton(compose, "Poll", new Intent(getActivity(), PollActivity.class), -1);
        addButton(compose, "Thread", new Intent(getActivity(), StartthreadActivity.class), -1);
        // The stand-alone fan-story and thread feeds of all fans (no "profileid" extra).
        addButton(compose, "Fan stories", new Intent(getActivity(), SeldeTiaActivity.class), -1);
        addButton(compose, "Threads", new Intent(getActivity(), PrivonoActivity.class), -1);
        root.addView(compose);
        HorizontalScrollView tabsScroll = new HorizontalScrollView(getActivity());
        LinearLayout tabs = new LinearLayout(getActivity());
        for (int i = 0; i < CATEGORIES.length; i++) {
            Button tab = new Button(getActivity());
            tab.setText(CATEGORY_NAMES[i]);
            // Copied into a final local so that each tab's listener keeps its own category rather
            // than reading the loop index.
            final String value = CATEGORIES[i];
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switching tabs always starts the new category at page 1.
                    category = value;
                    refreshFeed();
                }
            });
            tabs.addView(tab);
        }
        tabsScroll.addView(tabs);
        root.addView(tabsScroll);
        progressBar = new ProgressBar(getActivity());
        root.addView(progressBar);
        postRecycler = new ExoPlayerRecyclerView(getActivity());
        postRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The presenter fills every listener slot of the adapter.
        postAdapter = new PostFeedAdapter(getActivity(), posts, presenter, presenter, presenter, presenter, presenter, presenter, presenter, presenter);
        postRecycler.setAdapter(postAdapter);
        // Pull-to-refresh restarts at page 1, while load-more asks for the next page, for example
        // page 2 after the first load.
        postRecycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshFeed();
            }

            @Override
            public void onLoadMore() {
                page++;
                loadPage();
            }
        });
        // A height of 0 with a weight of 1 makes the list take all the height left under the
        // button, tab and progress rows.
        root.addView(postRecycler, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // The first page is requested as soon as the view exists, with category "" (all).
        loadPage();
        return root;
    }

    public final void addButton(LinearLayout row, String text, final Intent intent, final int requestCode) {
        Button button = new Button(getActivity());
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity itself starts the compose screens, so HomeActivity.onActivityResult
                // receives request codes 7 and 8 as they are.
                if (requestCode < 0) {
                    startActivity(intent);
                } else {
                    getActivity().startActivityForResult(intent, requestCode);
                }
            }
        });
        row.addView(button);
    }

    /**
     * Shows page 1 of the selected category again.
     */
    public void refreshFeed() {
        page = 1;
        loadPage();
    }

    public final void loadPage() {
        // When offline, no request is sent and no callback will come, so the branch below has to
        // undo and close the loading state itself.
        if (DalvaVex.isNetworkAvailable(getActivity())) {
            progressBar.setVisibility(View.VISIBLE);
            presenter.loadMatchInfo(app.sessionHelper.sportsId, page, app.sessionHelper.authToken, category);
        } else {
            Toast.makeText(getActivity(), "Check your internet connection", Toast.LENGTH_SHORT).show();
            // Undoes the increment made by onLoadMore: at page 3 a load-more sets page 4, and
            // offline it goes back to 3, so the next try asks for 4 again; page 1 stays at 1.
            if (page > 1) {
                page--;
            }
            // Both indicators are stopped because either a refresh or a load-more may have led to
            // this call.
            postRecycler.loadMoreComplete();
            postRecycler.refreshComplete();
        }
    }

    @Override
    public void showPosts(int page, List<Post> postList) {
        // Page 1 replaces the list and ends a refresh; any later page is appended and ends a
        // load-more.
        if (page == 1) {
            posts.clear();
            // The list starts over from the top, so the recycler's scrolled distance is reset
            // along with it.
            postRecycler.scrolledDistance = 0;
            postRecycler.refreshComplete();
        } else {
            postRecycler.loadMoreComplete();
        }
        posts.addAll(postList);
        postAdapter.setPosts(posts);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        // A message for page 1 empties the feed, as when a category has no posts; for later pages
        // the posts already loaded stay.
        if (page == 1) {
            posts.clear();
            postAdapter.setPosts(posts);
        }
        postRecycler.loadMoreComplete();
        postRecycler.refreshComplete();
    }

    @Override
    public void showError(String error) {
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
        postRecycler.loadMoreComplete();
        postRecycler.refreshComplete();
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void refreshView() {
        refreshFeed();
    }

    @Override
    public void showLiveMatches(List<LiveMatchResponse> matchList, int index) {
    }

    /**
     * The post menu: the user's own post can be deleted, any other post reported.
     */
    @Override
    public void showItemDetail(View view, final int position) {
        final Post post = posts.get(position);
        // The post's user id is compared as text, ignoring case, with the signed-in id; for the
        // user's own post the delete request goes out with the row position.
        if (post.getUserId().equalsIgnoreCase(String.valueOf(app.sessionHelper.sportsId))) {
            presenter.loadMatchHighlights(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, post.getId(), position);
            return;
        }
        // Posts by other users get a report dialog; the typed message and the dialog itself go to
        // the presenter together.
        View dialogView = getLayoutInflater().inflate(R.layout.report_dialog_item, null);
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(dialogView).create();
        final EditText message = (EditText) dialogView.findViewById(R.id.et_dialog_message);
        dialogView.findViewById(R.id.btn_dialog_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is passed along so that showAlert can close it once the report has
                // been answered.
                presenter.loadMatchAlert(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, post.getId(), message.getText().toString(), dialog);
            }
        });
        dialogView.findViewById(R.id.btn_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void showAlert(String message, AlertDialog alertDialog) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        alertDialog.dismiss();
    }

    @Override
    public void showCount(String message, int position) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        // Removes the entry at the position passed back, so that position must still index the
        // same post in posts.
        posts.remove(position);
        postAdapter.setPosts(posts);
    }

    @Override
    public void showStatusMessage(View view, int position, String userId) {
        Intent intent = new Intent(getActivity(), ProfileActivity.class);
        intent.putExtra("profile_id", userId);
        startActivity(intent);
    }

    @Override
    public void showImageLabel(ImageView likeImage, int position, TextView likeCount) {
        // The row's like icon and count views travel with the request so that showMatchImage can
        // update that same row.
        presenter.loadMatchImage(String.valueOf(app.sessionHelper.sportsId), posts.get(position).getId(), posts.get(position).getUserType(), app.sessionHelper.authToken, likeImage, likeCount);
    }

    @Override
    public void showMatchImage(int likesCount, String act, ImageView likeImage, TextView likeCount) {
        // Any act other than "like" (case-insensitive) shows the not-liked icon; the count is
        // shown exactly as given.
        likeImage.setImageDrawable(getResources().getDrawable(act.equalsIgnoreCase("like") ? R.drawable.ic_liked : R.drawable.ic_not_liked));
        likeCount.setText(String.valueOf(likesCount));
    }

    @Override
    public void showViewLabel(View view, int position, TextView followText) {
        presenter.loadMatchScore(String.valueOf(app.sessionHelper.sportsId), posts.get(position).getUserId(), app.sessionHelper.authToken, posts.get(position).getType(), "1", followText);
    }

    @Override
    public void showNames(List<String> followingIds, TextView followText) {
        // The full list of followed ids replaces the stored value and is saved through
        // sessionHelper straight away.
        app.sessionHelper.followingIds = StringUtils.join(followingIds);
        app.sessionHelper.save(getActivity());
        followText.setText("Following");
    }

    @Override
    public void showLayoutDetails(View view, int position, EditText comment, LinearLayout score, TextView count) {
        // Sends the typed comment with the post's id and type under the signed-in name; the three
        // views go along so that showPlayerDetails can update the same row.
        presenter.loadPlayerDetails(app.sessionHelper.name, posts.get(position).getId(), comment.getText().toString(), posts.get(position).getType(), String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, "", score, count, comment);
    }

    @Override
    public void showPlayerDetails(String commentsCount, LinearLayout score, TextView count, EditText comment) {
        // After a comment is sent, the row shows the new count, the comment box is emptied and the
        // score layout is hidden.
        count.setText(commentsCount);
        comment.getText().clear();
        score.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter's reference to this fragment is cleared once the views are gone; onResume
        // sets it back when the fragment is shown again.
        presenter.view = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.view = this;
    }
}
