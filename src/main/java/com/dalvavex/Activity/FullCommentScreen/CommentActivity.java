/*
 * Shows the comments of a post in a list and lets the user post, remove, report or copy comments
 * and remove their own tag. The activity acts as the CommentView for a CommentPresenter: it asks
 * the presenter for pages or actions, and the presenter answers through the show callbacks here.
 * onCreate reads the post and anchor comment from the intent extras, builds the presenter and
 * views, and requests the first page. Scrolling to either end requests the page after the last or
 * before the first loaded comment, and loadPrevious tells showReplies whether to prepend or
 * append. One shared comments list is owned here and handed to the adapter, so every change to it
 * is pushed with updateComments.
 */
package com.dalvavex.Activity.FullCommentScreen;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dalvavex.Activity.ProfileScreen.ProfileActivity;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.comment.CommentPresenter;
import app.comment.CommentRefresher;
import app.comment.CommentSendListener;
import app.comment.CommentView;
import app.comment.DismissListener;
import app.ui.adapter.CommentAdapter;
import app.base2.BaseActivity;
import app.mention.MentionFragment;
import app.comment2.Comment;
import app.comment2.CommentUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Screen showing the comments of a post and letting the user post new ones
 */
public class CommentActivity
		extends BaseActivity implements CommentView,View.OnClickListener{
	/**
	 * Used only for the first fetch in onCreate; both scroll-triggered fetches pass 1.
	 */
	public int pageNumber=1;
	public DalvaVex app;
	/**
	 * Empty defaults remain when the intent has no extras, and an empty commentOrder is what lets
	 * onResume start the periodic refresh. mentionIds holds either the comma-joined ids for a new
	 * comment or the single user id of a tag chosen in showReplyMenu.
	 */
	public String postId="",postType="",commentId="",commentOrder="",mentionIds="";
	/**
	 * comments is the list the adapter shows; newComments keeps the last batch passed to
	 * showComments.
	 */
	public List<Comment> comments,newComments;
	public CommentAdapter commentAdapter;
	public XRecyclerView commentList;
	/**
	 * The handler is created with the activity on the main thread and runs refreshTask after
	 * refreshInterval milliseconds.
	 */
	public Handler handler=new Handler();
	public Runnable refreshTask;
	public int refreshInterval=2000;
	public GridLayoutManager layoutManager;
	public CircleImageView profileImage;
	public EditText commentInput,reportMessageInput;
	public RelativeLayout sendLayout;
	public Button reportButton,cancelButton;
	public CommentPresenter presenter;
	/**
	 * Key is a user id and value a username; sendComment joins the keys and checks each value as
	 * "@" plus username.
	 */
	public HashMap<String,String> mentionMap = new HashMap<>();
	public LinearLayout newCommentLayout,finishLayout;
	public RecyclerView tagFansList;
	public TextView newCommentText;
	public MentionFragment tagSuggester;
	public LinearLayout tagLayout;
	/**
	 * tagPosition is the index, in a comment's tags, of the current user's tag; newCommentCount
	 * adds up comments received while the user was not at the bottom.
	 */
	public int tagPosition=0,newCommentCount=0;
	public ProgressBar progressBar;
	/**
	 * Set to true by an intent order of "previous" or by reaching the top, and to false by
	 * reaching the bottom.
	 */
	public boolean loadPrevious=false;

	/**
	 * Hides the progress bar
	 */
	@Override
	public void hideProgress() {
		progressBar.setVisibility(View.GONE);
	}

	/**
	 * Adds a loaded page of comments, at the top when previous ones were requested
	 */
	@Override
	public void showReplies(int commentsPosition, List<Comment> replies) {
		// Progress is hidden even when the page is null or empty, and in that case the list is
		// left unchanged.
		hideProgress();
		if(replies!=null&& replies.size()>0){
			//if comments are already loaded
			if(comments.size()>0){
				//add new comments
				if(loadPrevious){
					comments.addAll(0,replies);
					commentAdapter.updateComments(comments);
				}else{
					comments.addAll(replies);
					commentAdapter.updateComments(comments);
				}
			}else{
				// On the first page the list is filled and scrolled to its end.
				comments.addAll(replies);
				commentAdapter.updateComments(comments);
				commentList.scrollToPosition(comments.size());
			}
		}
	}

	/**
	 * Clears the input after a comment was posted
	 */
	@Override
	public void showPostedComment(String message) {
		// Re-enables the send view that onClick disabled, and drops the mentions of the posted
		// comment.
		mentionIds="";
		commentInput.getText().clear();
		sendLayout.setClickable(true);
	}

	/**
	 * Adds newly received comments; scrolls to them when the list is at its last item,
	 * otherwise shows the count of new comments
	 */
	@Override
	public void showComments(int pageNumber,final List<Comment> newComments) {
		this.newComments = newComments;
		//if comments exist
		if(newComments.size()>0){
			// Read before the new items are added, so it refers to the list the user is looking
			// at.
			final int position=((GridLayoutManager)Objects.requireNonNull(commentList.getLayoutManager())).findLastVisibleItemPosition();
			hideProgress();
			comments.addAll(this.newComments);
			String c="number of comments received " +newComments.size()+" total new comments "+newCommentCount+" position "+position+" size "+comments.size();
			//if the current position is last item
			if (position ==comments.size()-this.newComments.size()-1) {
				newCommentCount=0;
				newCommentLayout.setVisibility(View.GONE);
				commentAdapter.updateComments(comments);
				commentList.scrollToPosition(comments.size());
			}else {
				newCommentCount=newCommentCount+newComments.size();
				newCommentText.setText(newCommentCount+ " new comments");
				newCommentLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Display dialog for reporting a comment
	 */
	public void showReportDialog(final int position) {
		// Builds a transparent report dialog that only its buttons can close, because outside
		// touches are turned off.
		final AlertDialog.Builder alert=new AlertDialog.Builder(this);
		LayoutInflater inflater=getLayoutInflater();
		View view=inflater.inflate(R.layout.report_dialog_item,null);
		alert.setView(view);
		final AlertDialog alertDialog=alert.create();
		alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
		ProgressBar progressBar = view.findViewById(R.id.progress_bar_dialog);
		// Stored in a field so the message can be read outside this method; CommentSendListener
		// gets the comment position and the dialog, and DismissListener gets the dialog.
		reportMessageInput= view.findViewById(R.id.et_dialog_message);
		reportButton= view.findViewById(R.id.btn_dialog_report);
		reportButton.setOnClickListener(new CommentSendListener(this,position,alertDialog));
		cancelButton= view.findViewById(R.id.btn_dialog_cancel);
		cancelButton.setOnClickListener(new DismissListener(this,alertDialog));
		reportMessageInput.getText().clear();
	}

	@Override
	public void showEmptyError() {
		// Ends the XRecyclerView load-more and refresh states.
		commentList.loadMoreComplete();
		commentList.refreshComplete();
	}

	/**
	 * Handles clicks on the back, send and new comments views
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.ll_finish_activity:
				// Goes through the presenter's view reference; when that view is this activity,
				// showNoReplies finishes it.
				presenter.view.showNoReplies();
				break;
			case R.id.rl_send_comment:
				// The send view stays disabled from here until showPostedComment or showError
				// re-enables it, which blocks double sending.
				if(DalvaVex.isNetworkAvailable(this)){
					//comment is not empty
					if (!commentInput.getText().toString().equals("")) {
						showProgress();
						sendLayout.setClickable(false);
						sendComment();
					} else {
						Toast.makeText(this, "please enter comment", Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(this, "Check your internet connection", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.tv_new_comment:
				// Shows the comments collected by showComments, scrolls to the end and hides the
				// counter.
				newCommentCount=0;
				commentAdapter.updateComments(comments);
				commentList.scrollToPosition(comments.size());
				newCommentLayout.setVisibility(View.GONE);
				break;
			default:
		}
	}

	/**
	 * Reads the post data from the intent and loads the first comments
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);
		new ArrayList<>();
		// The lists must exist before bindViews, because the adapter is given this same comments
		// list.
		comments=new ArrayList<>();
		newComments=new ArrayList<>();
		app=(DalvaVex) getApplication();
		FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		mFirebaseAnalytics.logEvent("comment",  null);
		/*
		 * checks if data received
		  */
		if (getIntent().getExtras()!=null) {
			postId=getIntent().getExtras().getString("postid");
			postType=getIntent().getExtras().getString("posttype");
			commentId=getIntent().getExtras().getString("comment_id");
			commentOrder=getIntent().getExtras().getString("comment_order");
			// Any letter case of "previous" sets loadPrevious for the first answer.
			if(commentOrder.equalsIgnoreCase("previous")){
				loadPrevious=true;
			}
		}
		// The presenter must be built before bindViews, because the adapter is created with it.
		initPresenter();
		bindViews();
		// Needs commentInput, tagFansList, tagLayout and progressBar, so it must run after
		// bindViews.
		tagSuggester=new MentionFragment(this,commentInput,tagFansList,tagLayout,progressBar,app);
		if(DalvaVex.isNetworkAvailable(this)){
			showProgress();
			// The first request is anchored on the comment id and order from the intent.
			presenter.fetchComments(pageNumber,String.valueOf(app.sessionHelper.sportsId), postId,postType,app.sessionHelper.authToken,commentId,commentOrder);
		}else{
			Toast.makeText(this, "Check your internet connection", Toast.LENGTH_SHORT).show();
		}
	}



	@Override
	public void onPause() {
		// Cancels any pending refresh so it does not run while the screen is paused.
		handler.removeCallbacks(refreshTask);
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// A fresh presenter is built on every resume; an older one keeps reporting to this screen.
		initPresenter();
		// The refresh runs only when no order was given; callbacks are removed first so a resume
		// never leaves two refreshes queued.
		if(commentOrder.equalsIgnoreCase("")){
			handler.removeCallbacks(refreshTask);
			handler.postDelayed(refreshTask=new CommentRefresher(this),refreshInterval);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Detaches this screen from the presenter once it is destroyed; a stopped screen still gets
		// the answers.
		presenter.view=null;
	}

	/**
	 * initiates presenter
	 */
	public void initPresenter(){
		presenter=new CommentPresenter(this);
	}

	/**
	 * Initiates the Ui Variables
	 */
	public void bindViews(){
		profileImage=findViewById(R.id.profile_image);
		try {
			// Loads the session profile picture with a placeholder and caches it on disk. Both
			// listener methods return false, so Glide still sets the image itself, and any
			// exception is printed instead of stopping bindViews.
			Glide.with(this)
					.load(app.sessionHelper.profilePic)
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.placeholder(R.drawable.ic_pro_image)
					.listener(new RequestListener() {
						@Override
						public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
							return false;
						}

						@Override
						public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
							Drawable userPhoto = (Drawable)resource;
							return false;
						}
					})
					.into(profileImage);
		} catch (Exception e) {
			e.printStackTrace();
		}
		finishLayout =findViewById(R.id.ll_finish_activity);
		finishLayout.setOnClickListener(this);
		tagFansList=findViewById(R.id.rv_tag_fans);
		tagLayout=findViewById(R.id.ll_include_tag);
		newCommentText=findViewById(R.id.tv_new_comment);
		newCommentText.setOnClickListener(this);
		newCommentLayout=findViewById(R.id.ll_new_comment);
		commentInput=findViewById(R.id.et_comment);
		sendLayout=findViewById(R.id.rl_send_comment);
		sendLayout.setOnClickListener(this);
		commentList= findViewById(R.id.rv_comment_post);
		progressBar=findViewById(R.id.progress);
		//initialize and set the adapter
		layoutManager = new GridLayoutManager(this, 1);
		commentList.setLayoutManager(layoutManager);
		// The adapter shares the comments list reference, and the presenter is passed for two
		// listener roles.
		commentAdapter = new CommentAdapter(this, comments,presenter,presenter);
		commentList.setAdapter(commentAdapter);
		/*
		 * when the Scroll is reached the end the next page of comments is loaded
		 */
		commentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
			}

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// The bottom is reached when the list cannot scroll down and has stopped. The
				// request asks for comments after the last loaded id, with loadPrevious false so
				// they are appended.
				if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
					if(DalvaVex.isNetworkAvailable(CommentActivity.this)){
						//loads next page of comments if comments size is greater than 0
						if(comments.size()>0){
							final String lastCommentId=comments.get(comments.size()-1).getCommentId();
							loadPrevious=false;
							presenter.fetchComments(1,String.valueOf(app.sessionHelper.sportsId),postId,postType,app.sessionHelper.authToken,lastCommentId,"next");
						}
					}else{
						Toast.makeText(CommentActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
					}
					// The counter is reset whenever the bottom is reached, even when the device is
					// offline.
					newCommentCount=0;
					newCommentLayout.setVisibility(View.GONE);
				}
				/*
				loads previous page
				 */
				final int position=((GridLayoutManager)Objects.requireNonNull(recyclerView.getLayoutManager())).findFirstVisibleItemPosition();
				if(position==0&&comments.size()>0){
					if(newState==RecyclerView.SCROLL_STATE_IDLE){
						final String firstCommentID=comments.get(0).getCommentId();
						loadPrevious=true;
						presenter.fetchComments(1,String.valueOf(app.sessionHelper.sportsId),postId,postType,app.sessionHelper.authToken,firstCommentID,"previous");
					}
				}
			}
		});

		commentInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				String message=editable.toString();
				// Matches "@" followed by letters, digits, hyphens or dots.
				String pattern="[@][a-zA-Z0-9-.]+";
				Pattern r = Pattern.compile(pattern);

				Matcher m = r.matcher(message);
				int cursorPosition=commentInput.getSelectionStart();
				while (m.find( )) {
					// Only the mention that ends at the cursor is suggested. For "hi @jo" with the
					// cursor at 6, the match spans 3 to 6, so start is 4 and the tag is "jo".
					if(cursorPosition==m.end()){
						int start = m.start()+1;
						int end = m.end();
						String tag=message.substring(start, end);
						tagSuggester.onTextChanged(tag,start,end);
						break;
					}
				}
			}
		});
		// The built-in pull-to-refresh and load-more are off, so paging comes only from the scroll
		// listener.
		commentList.setPullRefreshEnabled(false);
		commentList.setLoadingMoreEnabled(false);
	}

	/**
	 * Sends comment to the server
	 */
	public void sendComment() {
		String comment=commentInput.getText().toString();
		// This is the fragment's own map, so entries removed below are also removed from it.
		mentionMap= tagSuggester.mentionMap;

		// drop mentions whose text was removed from the comment
		for (Iterator<Map.Entry<String,String>> iterator = mentionMap.entrySet().iterator(); iterator.hasNext(); ) {
			Map.Entry<String,String> item = iterator.next();
			String username=item.getValue();
			String mentionText="@"+username;
			if(!comment.contains(mentionText)){
				iterator.remove();
			}
		}
		String userIds="";
		// Keys "12" and "40" give "12,40," and then "12,40"; the order follows HashMap iteration,
		// not the order in which mentions were picked.
		if(mentionMap.size()>0){
			Set<String> fields = mentionMap.keySet();
			for(String field:fields){
				userIds=userIds+field;
				userIds=userIds+",";
			}
			mentionIds=userIds.substring(0,userIds.length()-1);
		}else{
			mentionIds="";
		}
		showProgress();
		// The input is cleared before the request, so a failed post does not bring the text back.
		commentInput.setText("");
		presenter.postComment(app.sessionHelper.name,postId,comment,postType,String.valueOf(app.sessionHelper.sportsId),app.sessionHelper.authToken,mentionIds);
	}

	/**
	 * Shows an error message and enables sending again
	 */
	@Override
	public void showError(String errorMessage) {
		// Re-enables the send view so the user can try again.
		sendLayout.setClickable(true);
		Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Shows the result message and removes the comment at the given index
	 */
	@Override
	public void showVoteResult(String message, String rsStatus,int commentsIndex) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
		// commentsIndex is a position in comments, so it points at the intended comment only while
		// no page has been prepended since the menu opened.
		comments.remove(commentsIndex);
		commentAdapter.updateComments(comments);
	}

	/**
	 * displays result of the removal of a user tag
	 */
	@Override
	public void showRatingResult(String message, int commentsTagsIndex,int commentsIndex) {
		// Clears the tag id and index that showReplyMenu stored, then removes the tag entry from
		// that comment.
		mentionIds="";
		tagPosition=0;
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
		comments.get(commentsIndex).getTags().remove(commentsTagsIndex);
		commentAdapter.updateComments(comments);
	}

	/**
	 * Opens the profile of the given user
	 */
	@Override
	public void showCommentMenu(View view, String userId) {
		// Opens the profile screen with the user id under "profile_id".
		Intent intent =new Intent(this, ProfileActivity.class);
		intent.putExtra("profile_id",userId);
		startActivity(intent);
	}

	@Override
	public void showNoReplies() {
		this.finish();
	}

	@Override
	public void showReportResult(String result,AlertDialog dialog) {
		// Shows the server result and closes the report dialog passed along from showReportDialog.
		Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
		dialog.dismiss();
	}

	/**
	 * checks the user and decides what options to show
	 */
	@Override
	public void showReplyMenu(View view, final int commentsposition) {
		// Bottom sheet of actions for one comment, chosen by how the session user relates to it.
		final Dialog dialog=new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));
		View view1=LayoutInflater.from(this).inflate(R.layout.bottomside,null,false);
		dialog.setContentView(view1);
		TextView delete=view1.findViewById(R.id.tv_delete);
		TextView copyClipboard=view1.findViewById(R.id.tv_copy_clipboard);
		copyClipboard.setVisibility(View.VISIBLE);
		TextView cancel=view1.findViewById(R.id.tv_cancel);
		final TextView tagDelete=view1.findViewById(R.id.tv_tag_delete);
		// Comments whose Rsid equals the session sportsId get a remove option; all others get
		// report.
		if(comments.get(commentsposition).getRsid().equalsIgnoreCase(String.valueOf(app.sessionHelper.sportsId))){
			delete.setText("Remove Comment");
		}else{
			delete.setText("Report/Flag");
		}
		List<CommentUser> tags=comments.get(commentsposition).getTags();
		//cycle through tags and changes text of tag delete hint.
		for(int i=0;i<tags.size();i++){
			String tagUserId=tags.get(i).getUserId();
			if(String.valueOf(app.sessionHelper.sportsId).equalsIgnoreCase(tagUserId)){
				tagDelete.setVisibility(View.VISIBLE);
				mentionIds=tags.get(i).getUserId();;
				final int finalI = i;
				tagPosition= finalI;
				tagDelete.setText("Remove Tag");
				break;
			}else{
				tagDelete.setVisibility(View.GONE);
			}
		}
		tagDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Reads mentionIds and tagPosition at click time, so they must not be changed
				// between opening the menu and tapping.
				presenter.loadVote(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken,comments.get(commentsposition).getCommentId(),mentionIds,tagPosition,commentsposition);
				dialog.dismiss();
			}
		});
		// The label set above decides which action is attached.
		if(delete.getText().toString().equalsIgnoreCase("Remove Comment")){
			delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Sends the post id, comment id and list position so that the answer can
					// remove the right entry.
					presenter.loadRating(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken,comments.get(commentsposition).getPostId(),comments.get(commentsposition).getCommentId(),commentsposition);
					dialog.dismiss();
				}
			});
		}else{
			delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showReportDialog(commentsposition);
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

		copyClipboard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ClipboardManager clipboard = (ClipboardManager)
						getSystemService(Context.CLIPBOARD_SERVICE);
				// Copies the comment text as plain text.
				ClipData clip = ClipData.newPlainText("text", comments.get(commentsposition).getCommentText());
				// Set the clipboard's primary clip.
				clipboard.setPrimaryClip(clip);
				clip.getDescription();
				Toast.makeText(getApplicationContext(),"Copied to clipboard",Toast.LENGTH_SHORT).show();
				dialog.dismiss();
			}
		});

		// Shows the dialog at the bottom of the screen. setLayout is called after show so the full
		// width applies to the window that is actually shown.
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCancelable(true);
		dialog.show();
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
	}

	public void showProgress() {
		// Paired with hideProgress, which showReplies and showComments call when data arrives.
		progressBar.setVisibility(View.VISIBLE);
	}
}
