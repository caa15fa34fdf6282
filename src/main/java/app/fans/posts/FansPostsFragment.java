/*
 * Shows a paged feed of "fandom" posts for one profile in a pull-to-refresh list, and sends every
 * row action through an IxnoLioPresenter, which answers through the IxnoLioView callbacks here.
 * onCreateView creates the lists, reads the profile id, builds a presenter and asks for page 1,
 * and initViews binds the adapter to that posts list. showPosts appends each answered page and
 * moves the counter forward. The presenter is rebuilt on each resume and detached when the view is
 * destroyed. Row actions, and PostsReportListener, find their post by its index in posts.
 */
package app.fans.posts;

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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dalvavex.Activity.ProfileScreen.ProfileActivity;
import com.dalvavex.Api.PostData.Post;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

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

import common.util.text.strings.StringUtils;

public class FansPostsFragment extends BaseFragment implements IxnoLioView
{
    public XRecyclerView recyclerView;
    public GridLayoutManager layoutManager;

    public PostFeedAdapter adapter;
    /**
     * The adapter shares this list object, and the row callbacks and PostsReportListener read it
     * by index. A refresh empties it and showPosts appends to it.
     */
    public List<Post> posts;
    /**
     * Holds only the last page passed to showPosts, replaced on each call.
     */
    public List<Post> fetchedPosts;


    public ProgressBar progressBar;

    public IxnoLioPresenter presenter;

    public DalvaVex app;

    public String profileId = "";

    /**
     * The last page number received beyond the first. onLoadMore requests page + 1, and a refresh
     * sets it back to 1.
     */
    public int page = 1;
    public MentionFragment mentionStore;

    /**
     * Maps each mentioned id, used as the key, to the user name, used as the value; submitComment
     * filters it and joins the remaining keys into mentionIds.
     */
    public HashMap<String,String> mentions = new HashMap<>();
    public String mentionIds = "";

    /**
     * The input of the most recently opened report dialog, read by PostsReportListener at click
     * time.
     */
    public EditText messageField;
    public Button reportButton, cancelButton;

    @Override
    public void initViews(View rootView)
    {

        recyclerView = rootView.findViewById(R.id.rv_fans_post);


        // A grid with one column in vertical orientation, so the posts form a plain list.
        layoutManager = new GridLayoutManager(getActivity(), 1, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);


        // Gives the adapter the posts object created in onCreateView and the current presenter in
        // all eight listener slots. A presenter built later by onResume does not reach this
        // adapter.
        adapter = new PostFeedAdapter(getActivity(), posts, presenter, presenter, presenter, presenter, presenter, presenter, presenter, presenter);
        recyclerView.setAdapter(adapter);

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener()
        {
            @Override
            public void onRefresh()
            {
                if (DalvaVex.isNetworkAvailable(getActivity()))
                {
                    // Clears before asking for page 1 because showPosts appends page 1 rather than
                    // replacing; without this, a refresh would duplicate every row.
                    posts.clear();
                    adapter.setPosts(posts);
                    page = 1;
                    presenter.fetchPage(String.valueOf(app.sessionHelper.sportsId), profileId, 1, "", "fandom", app.sessionHelper.authToken);
                }
                else
                    {
                    Toast.makeText(getActivity(), "Check your internet connection", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onLoadMore() {
                try {
                    // The next page is requested, so after pages 1 and 2 this asks for page 3.
                    // The counter only advances when showPosts receives that page.
                    if (DalvaVex.isNetworkAvailable(getActivity())) {
                        recyclerView.setLoadingMoreEnabled(true);
                        presenter.fetchPage(String.valueOf(app.sessionHelper.sportsId), profileId, page + 1,"", "fandom", app.sessionHelper.authToken);
                    }
                    else
                    {
                        Toast.makeText(getActivity(), "Check your internet connection", Toast.LENGTH_SHORT).show();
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

    public void initPresenter()
    {
        presenter = new IxnoLioPresenter(this);
    }


    public void showProgress()
    {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_fans_posts, container, false);
        // The application's session supplies the id and token that every request below sends.
        app = (DalvaVex) getActivity().getApplication();

        if(getArguments() != null)
        {
            // Without arguments, profileId stays empty and is sent that way.
            profileId = getArguments().getString("profileid");
        }

        // The lists are created here, before any request, so showPosts has a list to append to.
        fetchedPosts = new ArrayList<>();
        posts = new ArrayList<>();

        progressBar = rootView.findViewById(R.id.fans_progress);

        initPresenter();

        if(DalvaVex.isNetworkAvailable(getActivity()))
        {
            showProgress();
            // The page field is 1 on a new fragment; the progress bar shown just before is hidden
            // by hideLoading.
            presenter.fetchPage(String.valueOf(app.sessionHelper.sportsId), profileId, page, "", "fandom", app.sessionHelper.authToken);
        }
        else
        {
            Toast.makeText(getActivity(), "Check your internet connection", Toast.LENGTH_SHORT).show();
        }

        return rootView;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // A new presenter is built on every resume; the first resume replaces the one from
        // onCreateView, and an older one keeps reporting to this fragment.
        initPresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches this fragment from the presenter once its view is gone; a stopped fragment
        // still gets the answers.
        presenter.view = null;
    }

    @Override
    public void showText(View view, int id, String h)
    {
        Intent intent = new Intent(getActivity(), ProfileActivity.class);
        // Opens ProfileActivity for the id h under the "profile_id" extra.
        intent.putExtra("profile_id",h);
        startActivity(intent);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String error)
    {
        // Stops both spinners because the failed request may have been a refresh or a load-more.
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showPosts(int page, List<Post> posting)
    {
        if(fetchedPosts != null)
        {
            fetchedPosts = posting;

            // Page 1 answers the first load or a refresh, both of which start from an empty list.
            // Any other page is appended and becomes the counter; for example, page 2 arriving
            // sets page to 2, so the next load-more asks for 3.
            if(page == 1)
            {
                posts.addAll(fetchedPosts);
                recyclerView.refreshComplete();
            } else{
                posts.addAll(fetchedPosts);
                // this.page is required because the parameter hides the field.
                this.page = page;
                recyclerView.loadMoreComplete();
            }
        }
        adapter.setPosts(posts);
    }

    @Override
    public void showItem(View view, int position)
    {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.bottomside, null, false);
        dialog.setContentView(view1);
        TextView tv_delete = (TextView) view1.findViewById(R.id.tv_delete);
        TextView tv_cancel = (TextView) view1.findViewById(R.id.tv_cancel);
        // The owner's id is compared, ignoring case, with the signed-in sportsId. The user's own
        // posts get Delete, and all others get Report/Flag.
        if(posts.get(position).getUserId().equalsIgnoreCase(String.valueOf(app.sessionHelper.sportsId))){
            tv_delete.setText("Delete");
        }else{
            tv_delete.setText("Report/Flag");
        }

        // The action is chosen from the label just set, so the click always matches the text
        // shown.
        if(tv_delete.getText().toString().equalsIgnoreCase("Delete")){
            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row index goes with the request, and showCount later removes posts at
                    // that same index.
                    presenter.loadRatings(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, posts.get(position).getPostId(), position);
                    dialog.dismiss();
                }
            });
        }else{
            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showReportDialog(position);
                    dialog.dismiss();
                }
            });
        }

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Anchors the sheet to the bottom; the full width is applied after show(), once the window
        // is displayed.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.show();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Opens the report form for the post at position and stores its input and buttons in fragment
     * fields, so every new dialog replaces the references a previous one used.
     */
    public void showReportDialog(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.report_dialog_item, null);
        builder.setView(view);

        AlertDialog dialog = builder.create();
        // Touches outside do not close the form; the buttons do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        ProgressBar bar = view.findViewById(R.id.progress_bar_dialog);
        messageField = view.findViewById(R.id.et_dialog_message);

        reportButton = view.findViewById(R.id.btn_dialog_report);
        reportButton.setOnClickListener(new PostsReportListener(this,position, dialog));

        cancelButton = view.findViewById(R.id.btn_dialog_cancel);
        cancelButton.setOnClickListener(new PostsCancelListener(this,dialog));

        messageField.getText().clear();

    }

    @Override
    public void showDialogResult(String resp, AlertDialog dialog)
    {
        Toast.makeText(getActivity(), resp, Toast.LENGTH_SHORT).show();
        // Closes the dialog that was passed back along with the result.
        dialog.dismiss();
    }

    @Override
    public void showImage(ImageView ico, int id, TextView desc)
    {
        showProgress();
        // Sends the post id with its current like status, plus the row's icon and counter, so
        // showThumbnail can redraw that row in place.
        presenter.loadThumbnail(String.valueOf(app.sessionHelper.sportsId),
                posts.get(id).getPostId(),
                posts.get(id).getLikeStatus(), app.sessionHelper.authToken, ico, desc);

    }

    @Override
    public void showThumbnail(int d, String a, ImageView ico, TextView desc)
    {
        // A status equal to "like", ignoring case, gives the red heart, and any other value gives
        // the grey one; d is shown as the count either way.
        if(a.equalsIgnoreCase("like"))
        {
            ico.setImageDrawable(getResources().getDrawable(R.drawable.ic_heart_red));
            desc.setText(String.valueOf(d));
        }else{
            ico.setImageDrawable(getResources().getDrawable(R.drawable.ic_heart_grey));
            desc.setText(String.valueOf(d));
        }


    }

    @Override
    public void showLabel(View view, int id, TextView ops)
    {
        showProgress();
        // Requests with the author's id and the post type, and passes the row's label view along.
        presenter.loadCaption(String.valueOf(app.sessionHelper.sportsId),
                posts.get(id).getUserId(),
                app.sessionHelper.authToken,
                posts.get(id).getPostType(),
                "1", ops);
    }

    @Override
    public void showNames(List<String> names, TextView option) {
        // The names returned replace the session's followingIds in full, joined by
        // StringUtils.fromList, and are saved before the label reads Following.
        app.sessionHelper.followingIds = StringUtils.fromList(names);

        app.sessionHelper.save(getActivity());

        option.setText("Following");
    }

    @Override
    public void showEditor(View view, int id, EditText mentionField, LinearLayout replyForm, TextView feedback)
    {
        // A reply is sent at once through submitComment with the row's own views.
        submitComment(id, mentionField, replyForm, feedback);
    }

    @Override
    public void showForm(String message, LinearLayout view, TextView feedback, EditText message_field)
    {
        // Shows the result, clears the reply input and hides the reply form.
        feedback.setText(message);
        message_field.getText().clear();
        view.setVisibility(View.GONE);
    }

    @Override
    public void showCount(String message, int position)
    {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        // Removal is by index, so position has to still be the deleted post; the adapter then
        // receives the shorter list.
        posts.remove(position);
        adapter.setPosts(posts);
    }

    /**
     * Builds the mention id string for a reply and sends it to saveDraft with the message, the
     * post id and type, and the session credentials.
     */
    public void submitComment(int position, EditText mentionField, LinearLayout replyForm, TextView feedback)
    {
        String message = mentionField.getText().toString();
        // This is the store's own map, not a copy, so the removals below change
        // mentionStore.mentionMap too.
        // No mention list is set up beside a row's reply box, so without a store the fragment's
        // own, empty map is kept.
        if (mentionStore != null) mentions = mentionStore.mentionMap;

        // Drop mentions whose @name is no longer in the message
        Iterator<Map.Entry<String,String>> iterator = mentions.entrySet().iterator();
        while(iterator.hasNext())
        {
            Map.Entry<String,String> entry = iterator.next();
            String userName = entry.getValue();

            if(!message.contains("@"+userName))
            {
                iterator.remove();
            }
        }

        // Every remaining key is added followed by a comma; for example, keys 3 and 5 give "3,5,"
        // in HashMap order. The slice call is applied to that text before it is stored in
        // mentionIds.
        if(mentions.size() > 0)
        {
            String tmpSt = "";
            for(String susyMap: mentions.keySet())
            {
                tmpSt = StringUtils.concat(StringUtils.concat(tmpSt,susyMap),",");
            }
            tmpSt = StringUtils.slice(tmpSt, -1,0);
            mentionIds = tmpSt;
        }
        else
        {
            // No mentions left means an empty id string, so ids from a previous reply are never
            // sent again.
            mentionIds = "";
        }


        // The reply form, feedback label and input go with the request; showForm takes views of
        // the same types to update.
        presenter.saveDraft(app.sessionHelper.name, posts.get(position).getPostId(), message, posts.get(position).getPostType(),
                String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, mentionIds, replyForm, feedback,
                mentionField);
    }

    @Override
    public void refreshList() {

    }

    @Override
    public void clearInputs() {

    }
}
