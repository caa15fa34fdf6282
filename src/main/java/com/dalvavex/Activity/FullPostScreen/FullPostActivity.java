/*
 * Shows one post in full and lets the user comment with @-mentions, like, vote in a poll, start a
 * quiz, share a captured preview card, delete or report the post or a comment, and watch its video
 * in a fullscreen dialog. The activity is the FullPostView of a FullPostPresenter: requests go out
 * through the presenter, answers come back through the overridden view methods, and showStatus
 * stores the Post and passes it to bindPost, which fills the screen either as a reshare wrapping
 * another post or as the user's own post. Poll votes, view counts and share counts skip the
 * presenter and call ApiService through Retrofit directly. The comment list, the mention map and
 * the mention ids are fields shared by the comment, mention and tag-removal flows, so their values
 * carry over from one callback to the next.
 */
package com.dalvavex.Activity.FullPostScreen;

import app.util.StringUtils;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArraySet;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Util;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalvavex.Activity.FullCommentScreen.CommentActivity;
import com.dalvavex.Activity.HomeScreen.HomeActivity;
import com.dalvavex.Activity.LikeScreen.LikeActivity;
import com.dalvavex.Activity.ProfileScreen.ProfileActivity;
import com.dalvavex.Activity.QuizScreen.QuizActivity;
import com.dalvavex.Activity.SharePostScreen.ShareActivity;
import com.dalvavex.Activity.WebViewScreen.WebViewActivity;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import de.hdodenhof.circleimageview.CircleImageView;

import f.f.a.e.h.f.nj;
import app.ui.adapter.CommentAdapter;
import app.ui.adapter.PlayerAdapter;
import app.ui.adapter.PostImageAdapter;
import app.ui.adapter.TagAdapter;
import app.api.ApiClient;
import app.api.ApiService;
import app.comment2.Comment;
import app.comment2.CommentUser;
import f.h.c.post.Quiz;
import com.dalvavex.Api.PostData.Post;
import app.api.profile.UserProfile;
import app.net.count.CountResponse;
import app.poll.PollResponse;
import f.h.c.whatsup.WhatsUpResponse;
import app.base2.BaseActivity;
import app.helpers.WantToContinueDialog;
import app.home.feed.ViewStatusCallback;
import app.mention.MentionFragment;
import f.h.a.postdialog.CancelClickListener;
import f.h.a.postdialog.DismissClickListener;
import f.h.a.postdialog.FullPostDialog;
import f.h.a.postdialog.FullPostPresenter;
import f.h.a.postdialog.FullPostView;
import f.h.a.postdialog.SendMessageClickListener;
import f.h.a.postdialog.SendReplyClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Several callback names say little about their bodies: refreshPosts opens the post's action
 * sheet, hideReplies opens the like list, and showEmptyState opens the full comment screen. Read
 * each body before relying on a name.
 */
public class FullPostActivity extends BaseActivity implements View.OnClickListener, FullPostView{
    /**
     * Every request in this class goes through whichever instance the field holds at the moment of
     * the call. initPresenter writes it in onCreate, in onActivityResult and on each resume.
     */
    public FullPostPresenter postPresenter;
    public TextView sharePostTime, sharePostTitle, sharePostDescription, sharePostName;
    /**
     * whatsAppShareText shows the share count. bindPost sets it from the post, and loadCountInto
     * sets it from the server after a direct share.
     */
    public TextView fullPostName, fullPostTime, fullPostTitle, fullPostDescription, fullPostLike,
            fullPostComment, fullPostShare, whatsAppShareText, whatsAppName, whatsAppUsername, videoCount;
    /**
     * Written only by captureShareImage, which sets the Uri to null when a capture fails, and read
     * by shareIntent. A share therefore sends whatever the most recent capture left here, and both
     * fields are null until the first capture.
     */
    public Uri shareImageUri;
    public String shareText;
    /**
     * Holds the inline player view after exitFullscreen moves it back. bindPost shows this
     * container only when the first media entry is a video.
     */
    public FrameLayout videoContainer;
    public ImageView videoCover;
    public RelativeLayout mediaContainer;
    public LinearLayout pollPostLayout, pollVotesTimeLayout;
    public CircleImageView questionOneImage, questionTwoImage;
    public TextView questionOneText, questionOnePercent, questionTwoText, questionTwoPercent,
            pollVotesText, pollTimeRemain;
    public LinearLayout questionOneLayout, questionTwoLayout;
    public CircleImageView postImage, whatsAppImage;
    public ImageView likeIcon, verifiedIcon, postTypeIcon, whatsAppVerifiedIcon, whatsAppShareIcon, postShareIcon;
    public ProgressBar progressBar;
    public CommentAdapter commentAdapter;
    public EditText commentInput;
    public LinearLayout quizLayout, quizScoreLayout;
    public CircleImageView quizToImage, quizFromImage, quizImage;
    public RecyclerView followPlayerList;
    public RelativeLayout sendCommentLayout, whatsAppShareView;
    public DalvaVex app;
    public TextView quizToName, quizToScore, quizFromName, quizFromScore, wonLostText, quizName,
            quizQuestionTime, quizPlayedBy;
    /**
     * Ids the session user follows, parsed from JSON in onCreate. bindPost compares each entry
     * with the post's user id as integers to decide whether the follow button shows.
     */
    public ArrayList<String> followedIds;
    /**
     * Starts as the list handed to CommentAdapter, but bindPost points it at the post's own
     * comment list. After that, removals in showTags and showRating change the post's list, so
     * positions coming from the adapter must index that list.
     */
    public List<Comment> comments;
    public TextView followButton;
    public List<UserProfile> tagSuggestions;
    public TagAdapter tagAdapter;
    public LinearLayout descriptionLayout, bottomDescriptionLayout, deletedPostLayout;
    public Button playQuizButton;
    public RecyclerView postImageList, commentList, tagList;
    public TextView bottomPostTitle, bottomPostDescription, viewAllComments;
    public GridLayoutManager followLayoutManager, imageLayoutManager, commentLayoutManager;
    /**
     * Bounds of the partial mention that showItemMenu replaces. Nothing in this class assigns
     * them, so they stay 0 unless code outside sets these public fields.
     */
    public int mentionStart;
    public int mentionEnd;
    public PlayerView playerView;
    /**
     * One SimpleExoPlayer per activity, shared by the inline and fullscreen placements of
     * playerView. enterFullscreen prepares it, removeFullscreenPlayer stops and resets it, and
     * onDestroy releases it.
     */
    public SimpleExoPlayer player;
    /**
     * Built in onCreate around the comment input and the tag list. The TextWatcher in bindViews
     * feeds it the @-word at the cursor, and submitComment takes over its mentionMap.
     */
    public MentionFragment mentionHelper;
    public ImageView fullscreenIcon;
    public EditText reportMessage;
    public Button reportButton, reportCancelButton;
    /**
     * A FullPostDialog with a fullscreen theme, built once in onCreate. The player view is moved
     * into it to go fullscreen and taken out again by exitFullscreen or removeFullscreenPlayer.
     */
    public Dialog fullscreenDialog;
    public LinearLayout settingsLayout, tagLayout, finishLayout, whatsAppLayout, postShareLayout;
    public CircleImageView sharePostImage, profileImage;
    /**
     * True while the player view sits in fullscreenDialog. The fullscreen icon handler reads it to
     * choose between entering and exiting, and the timer task reads it to decide whether to reload
     * the view count.
     */
    public boolean isFullscreen = false;
    /**
     * Set by showStatus before binding and null until then. Many listeners dereference it without
     * a check, so they need the post to have loaded.
     */
    public Post post = null;
    /**
     * Filled from the "post_id" extra in onCreate and sent with every reload. It stays empty when
     * the intent has no extras, and becomes null when extras exist without that key.
     */
    public String postId = "";
    public String actId = "";
    /**
     * Three flows share this field. submitComment writes the comma-joined mention ids, and
     * showItemLongMenu writes the tagged session user's id for tag removal. onPostAdded and
     * showRating reset it to empty.
     */
    public String mentionIds = "";
    /**
     * Maps user id to display name for each chosen mention. submitComment replaces this map with
     * the MentionFragment's own map, and after that showItemMenu adds entries into that shared
     * map.
     */
    public HashMap<String, String> mentionMap = new HashMap<>();
    /**
     * Index of the session user's tag within a comment's tags list. showItemLongMenu finds it and
     * passes it on for removal, and showRating resets it to 0.
     */
    public int tagIndex = 0;
    /**
     * Id of the post whose video enterFullscreen last prepared. loadViewCount sends it, so a
     * request made before any playback sends the empty string.
     */
    public String videoId = "";
    /**
     * A new Timer is created each time playback ends. exitFullscreen cancels the latest one, if
     * any.
     */
    public Timer fullscreenTimer = null;

    public FullPostActivity() {
        new ArrayMap<>();
    }

    /**
     * Static entry point that forwards to shareIntent. The external-share option in
     * showShareDialog calls it with false, so no target package is set.
     */
    public static void shareFromActivity(FullPostActivity fullPostActivity, boolean b) {
        fullPostActivity.shareIntent(b);
    }

    /**
     * Called from the media-container click listener that bindPost installs. b is true for a
     * reshared post's inner video and false for the post's own video. Each call moves the player
     * view into the fullscreen dialog and builds a new media source from the first image URL.
     */
    public static void enterFullscreen(FullPostActivity fullPostActivity, boolean b) {
        FullPostActivity activity=fullPostActivity;
        // Aspect ratio of the cover image view; for example, 1080 by 608 gives about 1.78. Only a
        // ratio above 1 switches to immersive landscape. A height of 0 with a nonzero width gives
        // Infinity, which also counts as wide, while 0 by 0 gives NaN, which does not.
        float x = (float)activity.videoCover.getWidth()/(float)activity. videoCover.getHeight();

        // The cover and play-button container stays hidden while the video plays.
        // removeFullscreenPlayer makes it visible again.
        activity.mediaContainer.setVisibility(View.INVISIBLE);
        String y=" ratio "+x;
        if(x>1) {
            // Hide the nav bar and status bar
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

            // Remove the action bar
            if (activity.getSupportActionBar() != null)
                activity.getSupportActionBar().hide();

            // Rotate to landscape
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        }

        // The player view is sized to fill the whole dialog. The dialog is shown only after the
        // view is added and the icon is switched to the close drawable.
        activity.fullscreenDialog.addContentView(activity.playerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activity.fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_fullscreen_close));
        activity.isFullscreen = true;
        activity.fullscreenDialog.show();
        String videoUri;
        // b chooses whose media plays. The chosen post's first image entry must be the video URL,
        // and that post's id becomes videoId for the view-count request.
        if(b){
            videoUri = (String) activity. post.getSharedPost().getImages().get(0);
            activity.videoId = activity.post.getSharedPost().getId();
        }else {
            videoUri = (String) activity.post.getImages().get(0);
            activity.videoId = activity.post.getId();
        }

        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(activity.getApplicationContext(),
                Util.getUserAgent(activity.getApplicationContext(),
                        activity.getApplicationContext().getString(R.string.app_name)));
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        DefaultLoadErrorHandlingPolicy downloader =
                new DefaultLoadErrorHandlingPolicy();
        Uri uri = Uri.parse(videoUri);
        // A new ExtractorMediaSource is built on every entry into fullscreen. Because
        // removeFullscreenPlayer resets the player, the video is prepared from scratch each time.
        // The 1024 * 1024 argument works out to 1,048,576.
        ExtractorMediaSource videoSource = new ExtractorMediaSource(uri, dataSourceFactory, extractorsFactory,
                downloader, null, 1024 * 1024, null);

        // Repeat mode 1 is Player.REPEAT_MODE_ONE, which loops the single video.
        activity.player.setRepeatMode(1);
        activity.player.prepare(videoSource);
        activity.player.setPlayWhenReady(true);
        // The view-count request goes out as soon as playback is requested, using the videoId set
        // above.
        activity.loadViewCount();
    }

    /**
     * Opens the full comment screen for result with request code 0, and onActivityResult answers
     * that code by reloading the post. Nothing happens when the post has no id, and a null post
     * type is sent as an empty string.
     */
    @Override
    public void showEmptyState() {
        Intent intent  = new Intent(this, CommentActivity.class);
        if(post.getId()!=null){
            intent.putExtra("postid", post.getId());
            if(post.getType()!=null)
                intent.putExtra("posttype", post.getType());
            else
                intent.putExtra("posttype", "");
            intent.putExtra("comment_id", "");
            intent.putExtra("comment_order", "");
            startActivityForResult(intent, 0);
        }
    }

    /**
     * msg becomes the comment-count text. The send layout is made clickable again after
     * rl_send_comment disabled it. The input and mention ids are then cleared before the
     * presenter's sendVote call, which receives 1 and two empty strings.
     */
    @Override
    public void onPostAdded(String msg) {
        fullPostComment.setText(msg);
        this.mentionIds="";
        sendCommentLayout.setClickable(true);
        commentInput.setText("");
        postPresenter.sendVote(1, String.valueOf(app.sessionHelper.sportsId),
                post.getId(), post.getType(),
                app.sessionHelper.authToken, "", "");
    }



    /**
     * Builds the post's bottom action sheet. The post's owner gets Delete and anyone else gets
     * Report/Flag; the chosen label then decides which dialog the button opens.
     */
    @Override
    public void refreshPosts() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.bottomside, null, false);
        dialog.setContentView(view);

        TextView deleteBtn = (TextView) view.findViewById(R.id.tv_delete);
        TextView cancelBtn = (TextView) view.findViewById(R.id.tv_cancel);
        // The session sportsId, turned into a string, is compared with the post's user id ignoring
        // case. A null user id on the post would throw here.
        if(post.getUserId().equalsIgnoreCase(String.valueOf(app.sessionHelper.sportsId))) {
            deleteBtn.setText("Delete");
        }else{
            deleteBtn.setText("Report/Flag");
        }

        // The click branch depends on the label text set just above. If one label string is
        // changed without the other, a tap is routed to the report dialog.
        if(deleteBtn.getText().toString().equalsIgnoreCase("Delete")){
            deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDeleteDialog();
                    dialog.dismiss();
                }
            });
        }else{
            deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showReportDialog();
                    dialog.dismiss();
                }
            });
        }
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Long-press sheet for the comment at position in comments. It offers copying the text,
     * removing or reporting the comment, and removing the session user's tag from it. The post's
     * owner and the comment's author get Remove Comment; everyone else gets Report/Flag.
     */
    @Override
    public void showItemLongMenu(View view, final int position) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.bottomside, null, false);
        dialog.setContentView(v);

        TextView copyBtn = (TextView) v.findViewById(R.id.tv_copy_clipboard);
        copyBtn.setVisibility(View.VISIBLE);


        TextView deleteBtn = (TextView) v.findViewById(R.id.tv_delete);
        TextView cancelBtn = (TextView) v.findViewById(R.id.tv_cancel);
        TextView deleteTag = (TextView) v.findViewById(R.id.tv_tag_delete);
        // comments.get(position) must exist, so position has to index the list the adapter is
        // currently showing.
        if (post.getUserId().equalsIgnoreCase(String.valueOf(app.sessionHelper.sportsId)) || comments.get(position).getRsid().equalsIgnoreCase(String.valueOf(app.sessionHelper.sportsId))) {
            deleteBtn.setText("Remove Comment");
        } else {
            deleteBtn.setText("Report/Flag");
        }

        // The first tag whose user id matches the session user shows Remove Tag and records that
        // id and index in mentionIds and tagIndex. Non-matching tags before it hide the option,
        // and an empty tags list leaves its visibility as the layout sets it.
        List<CommentUser> tags = comments.get(position).getTags();
        for (int i = 0; i < tags.size(); i++) {
            if (String.valueOf(app.sessionHelper.sportsId).equalsIgnoreCase(tags.get(i).getUserId())) {
                deleteTag.setVisibility(View.VISIBLE);
                mentionIds = tags.get(i).getUserId();
                tagIndex = i;
                deleteTag.setText("Remove Tag");
                break;
            } else {
                deleteTag.setVisibility(View.GONE);
            }
        }

        // This listener is attached even when the option is hidden. It sends the comment id with
        // the recorded mentionIds and tagIndex, so those fields must still hold this comment's
        // values when the option is tapped.
        deleteTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postPresenter.setRating(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, comments.get(position).getId(), mentionIds,tagIndex, position);
                dialog.dismiss();
            }
        });


        // As in refreshPosts, the label text chosen above selects the action. Remove Comment sends
        // the comment's type id, its id and its list position to the presenter's fetchPosts.
        if (deleteBtn.getText().toString().equalsIgnoreCase("Remove Comment")) {
            deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    postPresenter.fetchPosts(String.valueOf(app.sessionHelper.sportsId),
                            app.sessionHelper.authToken,
                            comments.get(position).getTypeId(), comments.get(position).getId(), position);
                    dialog.dismiss();
                }
            });
        } else {
            deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showCommentReportDialog(position);
                    dialog.dismiss();
                }
            });
        }
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Copies the comment's reply text to the clipboard as plain text, labelled "text", then
        // confirms with a toast.
        copyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("text", comments.get(position).getReply());
                clipboard.setPrimaryClip(clip);
                clip.getDescription();
                Toast.makeText(getApplicationContext(), "Copied to clipboard", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });


        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the last captured card image together with the share message to whichever app handles
     * ACTION_SEND. setType is called twice and the second call wins, so the type is image/jpeg.
     * The read-grant flag lets the receiving app open the FileProvider Uri.
     */
    public final void shareIntent(boolean namingPackage){
        Intent share_ = new Intent(Intent.ACTION_SEND);
        share_.setType("text/plain");
        share_.putExtra(Intent.EXTRA_TEXT, shareText);
        share_.putExtra(Intent.EXTRA_STREAM, shareImageUri);
        share_.setType("image/jpeg");
        share_.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Restricts delivery to the single package named in the string. startActivity then throws
        // ActivityNotFoundException when that package is not installed.
        if(namingPackage)
            share_.setPackage("com.whatsapp");
        startActivity(share_);
    }

    /**
     * Opens the like list for the current post. A tap on the like count reaches this method
     * through the presenter's view field.
     */
    @Override
    public void hideReplies() {
        Intent intent = new Intent(this, LikeActivity.class);
        intent.putExtra("post_id", post.getId());
        startActivity(intent);
    }

    /**
     * Only request code 0, set by showEmptyState, triggers a reload, whatever the result code, and
     * only while the network is up. The reload sends the same arguments as the request in
     * onCreate.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && DalvaVex.isNetworkAvailable(this)) {
            // A fresh presenter is created before the reload, as on every resume.
            initPresenter();
            showProgress();
            postPresenter.deletePost(String.valueOf(app.sessionHelper.sportsId), postId, app.sessionHelper.authToken, actId);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * One handler serves all views registered in bindViews. The share branches below depend on
     * delayed posts to the main thread rather than on layout callbacks.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_finish_activity:
                finish();
                break;
            case R.id.tv_full_comment:
                // The label reads "View all comments" only when the last bind, comment removal or
                // refresh found comments. Under the other label a tap does nothing.
                if (viewAllComments.getText().toString().equalsIgnoreCase("View all comments")) {
                    // A guest value of "0" lets the action through, and any other value shows
                    // WantToContinueDialog instead. The same check guards liking and commenting.
                    if (app.sessionHelper.guest.equalsIgnoreCase("0"))
                        postPresenter.view.showEmptyState();
                    else
                        new WantToContinueDialog(this).show();
                }
                break;
            case R.id.tv_full_post_name:
                Intent intent = new Intent(this, ProfileActivity.class);
                intent.putExtra("profile_id", post.getUserId());
                startActivity(intent);
                break;
            case R.id.full_post_image:
                Intent intent1 = new Intent(this, ProfileActivity.class);
                intent1.putExtra("profile_id", post.getUserId());
                startActivity(intent1);
                break;
            // Likes go through loadLikeState, whose answer arrives in showAvatar together with the
            // same icon and count views.
            case R.id.iv_full_like_post:
                if (app.sessionHelper.guest.equalsIgnoreCase("0")) {
                    loadLikeState(likeIcon, fullPostLike);
                } else {
                    new WantToContinueDialog(this).show();
                }

                break;
            case R.id.tv_full_post_like:
                postPresenter.view.hideReplies();
                break;
            case R.id.rl_send_comment:
                if (DalvaVex.isNetworkAvailable(this)) {
                    if (app.sessionHelper.guest.equalsIgnoreCase("0")) {
                        // An empty input only shows a toast. Otherwise the send layout is made
                        // unclickable so a second tap cannot submit twice; onPostAdded or
                        // showError enables it again.
                        if (!StringUtils.textEquals(commentInput, "")) {
                            showProgress();
                            sendCommentLayout.setClickable(false);
                            submitComment();
                        } else {
                            Toast.makeText(this, "please enter comment", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        new WantToContinueDialog(this).show();
                    }
                } else
                    Toast.makeText(this, "Check your internet connection", Toast.LENGTH_SHORT).show();

                break;
            case R.id.ll_full_post_setting:
                postPresenter.view.refreshPosts();
                break;
            // The choice sheet opens at once while the preview card is made visible on a white
            // background. The capture runs 1 s later, once the card has been laid out, and the
            // card is hidden again after 5 s. Choosing external share before the capture runs
            // shares the previous capture's Uri and text.
            case R.id.iv_post_share:
                showShareDialog();
                whatsAppShareView.setVisibility(View.VISIBLE);
                whatsAppShareView.invalidate();
                whatsAppLayout.setBackgroundColor(getResources().getColor(R.color.white));
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        captureShareImage(whatsAppLayout, post.getId());
                    }
                }, 1000);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        whatsAppLayout.setBackgroundColor(Color.TRANSPARENT);
                        whatsAppShareView.setVisibility(View.GONE);
                    }
                }, 5000);
                break;
            // Same card capture as above, but the share is sent straight from the delayed task, so
            // no choice sheet appears. The card stays visible for another 4 s after the capture.
            case R.id.iv_fullpost_whatsapp_share:
                whatsAppShareView.setVisibility(View.VISIBLE);
                whatsAppShareView.invalidate();
                whatsAppLayout.setBackgroundColor(getResources().getColor(R.color.white));
                final Handler handler2 = new Handler();
                handler2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        captureShareImage(whatsAppLayout, post.getId());
                        // The intent is sent right after the capture, so it carries the Uri and
                        // text just produced; a failed capture clears the Uri and nothing is sent.
                        // The share count is fetched after the share sheet has been launched.
                        if (shareImageUri != null) {
                            shareIntent(true);
                        }
                        loadCountInto(whatsAppShareText, post.getId());
                    }
                }, 1000);
                handler2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        whatsAppLayout.setBackgroundColor(Color.TRANSPARENT);
                        whatsAppShareView.setVisibility(View.GONE);
                    }
                }, 5000);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Reads the extras, then builds the presenter, the views and the mention helper in that order.
     * It then asks for the post, and finally sets up the player, its view and the fullscreen
     * dialog.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_post);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Logs a "fullpost" event to Firebase Analytics, with no parameters, on every creation of
        // this activity.
        FirebaseAnalytics.getInstance(this).logEvent( "fullpost", null);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Missing extras leave postId and actId empty. A present bundle without a key sets
            // that field to null, and the null then goes out with the load request.
            postId = extras.getString("post_id");
            String posttype = extras.getString("post_type");
            actId = extras.getString("act_id");
        }


        followedIds = new ArrayList<>();

        comments = new ArrayList<>();
        tagSuggestions = new ArrayList<>();
        new ArraySet<>(0);
        new ArraySet<>(0);
        app = (DalvaVex) this.getApplication();
        Type type = new TypeToken<List<String>>() {
        }.getType();

        // The session stores followed ids as a JSON array of strings. Gson returns null for a null
        // input string, which leaves followedIds null; bindPost's follow check then throws inside
        // its try block.
        followedIds = (ArrayList) new Gson().fromJson(app.sessionHelper.followingIds, type);

        // The presenter has to exist before bindViews runs, because bindViews hands it to
        // CommentAdapter and TagAdapter.
        initPresenter();
        bindViews();
        // Built after bindViews because it takes commentInput, tagList, tagLayout and progressBar,
        // which are null before binding.
        mentionHelper = new MentionFragment(this, commentInput, tagList, tagLayout, progressBar, app );
        if (DalvaVex.isNetworkAvailable(this)) {
            showProgress();
            // With the network up, the screen shows progress and calls the presenter's deletePost
            // with the session id, postId, token and actId. onActivityResult makes the same call
            // to reload.
            postPresenter.deletePost(String.valueOf(app.sessionHelper.sportsId), postId, app.sessionHelper.authToken, actId);
        } else {
            Toast.makeText(this, "Check your internet connection", Toast.LENGTH_SHORT).show();
        }
        // The player is created after the load request is sent. It does not depend on the post,
        // and onDestroy releases it.
        player=ExoPlayerFactory.newSimpleInstance(getApplicationContext());
        playerView=new PlayerView(this);
        playerView.setPlayer(player);
        // exo_fullscreen_icon is looked up inside the PlayerView, so the player's controller
        // layout must contain that id, or the listener set below would hit a null.
        fullscreenIcon = (ImageView) playerView.findViewById(R.id.exo_fullscreen_icon);
        fullscreenDialog = new FullPostDialog(this, this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

        SimpleExoPlayer playVideo=player;

        // Only the ended state, 4 (Player.STATE_ENDED), does anything. Idle (1), buffering (2) and
        // ready (3) are ignored.
        Player.EventListener eventListener=new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean z, int i) {
                switch (i){
                    case 1:

                        break;
                    case 2:

                        break;
                    case 3:

                        break;
                    case 4:
                        // Playback ended
                        player.seekTo(0L);
                        // After the rewind to the start, a fresh timer sends another viewVideo
                        // request 4 s later if fullscreen is still on. Each completed loop in
                        // fullscreen therefore adds one request.
                        startFullscreenTimer();
                        break;
                }

            }

            @Override
            public void onSeekProcessed() {
                Player.EventListener.super.onSeekProcessed();
            }

            @Override
            public void onTimelineChanged(Timeline timeline, Object o, int i) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {

            }

            public void a() {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPositionDiscontinuity(int i) {

            }
        };

        // Register the listener with the player
        playVideo.addListener(eventListener);

        // Toggles fullscreen without building a new media source. Entering detaches the player
        // view from its current parent, which must exist, and moves it into the dialog; exiting
        // goes through exitFullscreen.
        fullscreenIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isFullscreen) {
                    exitFullscreen(FullPostActivity.this);
                }else {
                    ((ViewGroup) playerView.getParent()).removeView(playerView);
                    fullscreenDialog.addContentView(playerView, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(FullPostActivity.this, R.drawable.ic_fullscreen_close));
                    isFullscreen = true;
                    fullscreenDialog.show();
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Answers that come after this are dropped; a stopped screen still gets them.
        postPresenter.view = null;
        // The player is built for this screen alone, so it is released with it.
        player.release();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new presenter replaces this field's; an older one keeps reporting to this screen.
        // CommentAdapter and TagAdapter keep the instance they were given in bindViews.
        initPresenter();
    }

    /**
     * Stops playback and detaches the player view whenever the activity leaves the screen, whether
     * or not it was in fullscreen.
     */
    @Override
    public void onStop() {
        super.onStop();
        removeFullscreenPlayer();

    }

    /**
     * The task runs on the Timer's own thread, not the main thread, 4000 ms after scheduling. It
     * only enqueues a Retrofit call, and Retrofit delivers the callbacks on the main thread on
     * Android.
     */
    public void startFullscreenTimer(){
        fullscreenTimer=new Timer();
        fullscreenTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if(isFullscreen){
                    loadViewCount();
                }
            }
        },4000);
    }

    /**
     * Each call constructs a new presenter, passing this activity to its constructor. Callers run
     * it before any request whose answer should reach this screen.
     */
    public void initPresenter() {
        postPresenter = new FullPostPresenter(this);
    }

    /**
     * Looks up every view and attaches the click and long-click listeners. It creates the comment
     * and tag adapters with the presenter current at that moment, and fills the share card from
     * the session user's profile. Post content is filled in later by bindPost.
     */
    public void bindViews() {
        quizLayout = findViewById(R.id.ll_quiz);
        quizScoreLayout = findViewById(R.id.ll_quiz_socre);
        quizToImage = findViewById(R.id.ci_to);
        quizFromImage = findViewById(R.id.ci_from);
        quizImage = findViewById(R.id.quiz_ci_image);
        quizToName = findViewById(R.id.tv_to_name);
        quizToScore = findViewById(R.id.tv_to_score);
        quizFromName = findViewById(R.id.tv_from_name);
        quizFromScore = findViewById(R.id.tv_from_score);
        wonLostText = findViewById(R.id.tv_won_lost);
        quizName = findViewById(R.id.tv_quiz_name);
        quizQuestionTime = findViewById(R.id.tv_quiz_qus_time);
        quizPlayedBy = findViewById(R.id.tv_palyed_by_time);
        TextView tvJoinMe = findViewById(R.id.tv_join_me);
        playQuizButton = findViewById(R.id.btn_play_quiz);
        // Both branches launch QuizActivity with the same quiz fields. A challengeId of "0" is
        // sent as an empty challengeid, and any other value is sent as it is. The post and its
        // quiz info must be loaded before this button is tapped.
        playQuizButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(post.getChallengeId().equalsIgnoreCase("0")){
                    Intent intent = new Intent(FullPostActivity.this, QuizActivity.class);
                    intent.putExtra("quizId", post.getQuizInfo().getId());
                    intent.putExtra("quizimage", post.getQuizInfo().getImage());
                    intent.putExtra("quizname", post.getQuizInfo().getName());
                    intent.putExtra("challengeid", "");
                    intent.putExtra("duration", post.getQuizInfo().getDuration());
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(FullPostActivity.this, QuizActivity.class);
                    intent.putExtra("quizId", post.getQuizInfo().getId());
                    intent.putExtra("quizimage", post.getQuizInfo().getImage());
                    intent.putExtra("quizname", post.getQuizInfo().getName());
                    intent.putExtra("challengeid", post.getChallengeId());
                    intent.putExtra("duration", post.getQuizInfo().getDuration());
                    startActivity(intent);
                }
            }
        });
        profileImage = findViewById(R.id.profile_image);

        pollVotesTimeLayout= findViewById(R.id.ll_votes_time);
        pollPostLayout= findViewById(R.id.ll_poll_post);
        questionOneImage=findViewById(R.id.iv_question_one);
        questionTwoImage=findViewById(R.id.iv_question_two);
        questionOneText=findViewById(R.id.tv_question_one);
        questionOnePercent=findViewById(R.id.tv_question_one_pre);
        questionTwoText=findViewById(R.id.tv_question_two);
        questionTwoPercent=findViewById(R.id.tv_question_two_pre);
        pollVotesText=findViewById(R.id.tv_poll_votes);
        pollTimeRemain=findViewById(R.id.tv_poll_time_remain);
        questionOneLayout=findViewById(R.id.ll_question_one);
        questionTwoLayout=findViewById(R.id.ll_question_two);
        // The listener returns false from both methods, so Glide still sets the image as usual.
        // Any exception while setting up the request is printed, and binding continues.
        try {
            Glide.with(this).load(app.sessionHelper.profilePic)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_pro_image)
                    .listener(new RequestListener() {
                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                            return false;
                        }
                    }).into(profileImage);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        videoCount  = findViewById(R.id.tv_video_count);
        postShareLayout = findViewById(R.id.ll_post_share);
        sharePostImage = findViewById(R.id.share_profile_image);
        sharePostName = findViewById(R.id.tv_share_post_name);
        ImageView sharePostVerifyIcon = findViewById(R.id.iv_share_verified);
        TextView sharePostFollowBtn = findViewById(R.id.iv_share_follow);
        sharePostTime = findViewById(R.id.tv_share_post_time);
        LinearLayout sharePostSettingLayout = findViewById(R.id.ll_share_post_setting);
        sharePostTitle = (TextView) findViewById(R.id.tv_post_share_title);
        sharePostDescription = findViewById(R.id.tv_post_share_description);
        viewAllComments = findViewById(R.id.tv_full_comment);
        viewAllComments.setOnClickListener(this);
        postTypeIcon = findViewById(R.id.iv_post_type);
        bottomPostTitle = (TextView) findViewById(R.id.tv_post_title_bottom);
        bottomPostDescription = (TextView) findViewById(R.id.tv_post_description_bottom);
        descriptionLayout=(LinearLayout) findViewById(R.id.ll_full_post_dis);
        bottomDescriptionLayout=(LinearLayout) findViewById(R.id.ll_full_post_dis_bottom);
        verifiedIcon = (ImageView) findViewById(R.id.iv_verified);
        followButton = (TextView) findViewById(R.id.iv_follow);
        sendCommentLayout = findViewById(R.id.rl_send_comment);
        sendCommentLayout.setOnClickListener(this);
        commentInput = (EditText) findViewById(R.id.et_comment);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        likeIcon = (ImageView) findViewById(R.id.iv_full_like_post);
        likeIcon.setOnClickListener(this);
        fullPostName = (TextView) findViewById(R.id.tv_full_post_name);
        fullPostName.setOnClickListener(this);
        fullPostTitle = (TextView) findViewById(R.id.tv_full_post_title);
        fullPostDescription = (TextView) findViewById(R.id.tv_full_post_discription);
        fullPostTime = (TextView) findViewById(R.id.tv_full_post_time);
        postImage = (CircleImageView) findViewById(R.id.full_post_image);
        postImage.setOnClickListener(this);
        fullPostLike = (TextView) findViewById(R.id.tv_full_post_like);
        fullPostLike.setOnClickListener(this);
        fullPostComment = (TextView) findViewById(R.id.tv_full_post_comment);
        fullPostShare = (TextView) findViewById(R.id.tv_full_post_share);
        whatsAppShareText = (TextView) findViewById(R.id.tv_full_post_whatsup);
        finishLayout = (LinearLayout) findViewById(R.id.ll_finish_activity);
        finishLayout.setOnClickListener(this);
        settingsLayout = (LinearLayout) findViewById(R.id.ll_full_post_setting);
        tagLayout = (LinearLayout) findViewById(R.id.ll_include_tag);
        settingsLayout.setOnClickListener(this);
        commentList = findViewById(R.id.rv_post_comment);
        // A one-column vertical grid behaves as a plain list. bindPost, showTags, showVotes and
        // showRating replace its contents through CommentAdapter.updateComments.
        commentLayoutManager = new GridLayoutManager(this, 1, LinearLayoutManager.VERTICAL, false);
        commentList.setLayoutManager(commentLayoutManager);
        commentAdapter = new CommentAdapter(this, comments, postPresenter, postPresenter);
        commentList.setAdapter(commentAdapter);
        followPlayerList = findViewById(R.id.rv_follow_player);
        // A single row, scrolled sideways, for the tagged players that bindPost supplies through
        // PlayerAdapter.
        followLayoutManager = new GridLayoutManager(this, 1, LinearLayoutManager.HORIZONTAL, false);
        followPlayerList.setLayoutManager(followLayoutManager);
        tagList = (RecyclerView) findViewById(R.id.rv_tag_fans);
        // reverseLayout is true, so the mention suggestion list fills from the bottom up, next to
        // the input.
        GridLayoutManager tagLayoutManager = new GridLayoutManager(this, 1, LinearLayoutManager.VERTICAL, true);
        tagList.setLayoutManager(tagLayoutManager);
        // TagAdapter receives the same tagSuggestions list object this class holds, and
        // showItemMenu reads names and ids from that list by position.
        tagAdapter = new TagAdapter(this, tagSuggestions, postPresenter);
        tagList.setAdapter(tagAdapter);
        postImageList = (RecyclerView) findViewById(R.id.rv_post_image);
        postShareIcon = findViewById(R.id.iv_post_share);
        postShareIcon.setOnClickListener(this);
        whatsAppShareIcon = findViewById(R.id.iv_fullpost_whatsapp_share);
        whatsAppShareIcon.setOnClickListener(this);
        whatsAppLayout = findViewById(R.id.ll_fullpost_name_image_view);
        whatsAppImage = findViewById(R.id.iv_fullpost_whatsapp_image);
        whatsAppVerifiedIcon = findViewById(R.id.iv_fullpost_whatsapp_verified);
        whatsAppName  = findViewById(R.id.tv_fullpost_whatsapp_name);
        whatsAppUsername= findViewById(R.id.tv_fullpost_whatsapp_username);
        whatsAppShareView = findViewById(R.id.rl_fullpost_whatsapp_view);
        deletedPostLayout = (LinearLayout) findViewById(R.id.ll_post_deleted);

        videoContainer = findViewById(R.id.videocontainer_fullpost);
        ImageView playButton = findViewById(R.id.ivPlayButton_fullpost);
        videoCover = findViewById(R.id.ivMediaCoverImage_fullpost);
        mediaContainer = findViewById(R.id.rl_mediaContainer_fullpost);

        // The share card shows the session user, not the post's author. The picture, verified
        // mark, username and name all come from sessionHelper.
        Glide.with(this).load(app.sessionHelper.profilePic)
                .placeholder(getResources().getDrawable(R.drawable.ic_pro_image))
                .into(whatsAppImage);

        // A verified value of "0" hides the mark, and any other value, including an empty one,
        // shows it.
        if (app.sessionHelper.verified.equalsIgnoreCase("0")) {
            whatsAppVerifiedIcon.setVisibility(View.GONE);
        } else {
            whatsAppVerifiedIcon.setVisibility(View.VISIBLE);
        }
        whatsAppUsername.setText(app.sessionHelper.username);
        whatsAppName.setText(app.sessionHelper.name);
        // Hidden at start. The share branches in onClick make the card visible only around a
        // capture.
        whatsAppShareView.setVisibility(View.GONE);
        // Each long-click passes the view's current text to nj.a and returns false, so the long
        // press is not consumed.
        fullPostDescription.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                nj.a(FullPostActivity.this, fullPostDescription.getText());
                return false;
            }
        });
        fullPostTitle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                nj.a(FullPostActivity.this, fullPostTitle.getText());
                return false;

            }
        });
        sharePostTitle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                nj.a(FullPostActivity.this, sharePostTitle.getText());
                return false;

            }
        });

        sharePostDescription.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                nj.a(FullPostActivity.this, sharePostDescription.getText());
                return false;

            }
        });

        bottomPostDescription.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                nj.a(FullPostActivity.this, bottomPostDescription.getText());
                return false;

            }
        });

        bottomPostTitle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                nj.a(FullPostActivity.this, bottomPostTitle.getText());
                return false;

            }
        });

        LinearLayout tagPostLayout = (LinearLayout)findViewById(R.id.ll_post_tag);
        TextView tagTextView = (TextView)findViewById(R.id.tv_post_tag);



        // Opens the link preview in WebViewActivity, sending the link URL as "url" and the site
        // name as "sitename". Nothing happens when the post has no link info or no URL.
        bottomDescriptionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(post.getLinkInfo()!= null) {
                    if (post.getLinkInfo().getUrl() != null) {
                        String url = post.getLinkInfo().getUrl();
                        Intent intent = new Intent(FullPostActivity.this, WebViewActivity.class);
                        String sitename = post.getLinkInfo().getUrl();
                        String site_name = post.getLinkInfo().getSiteName();
                        intent.putExtra("url", sitename);
                        intent.putExtra("sitename", site_name );
                        startActivity(intent);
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

            // Finds the @-word that ends exactly at the cursor and hands its text, without the @,
            // to the mention helper along with its start and end offsets. For example, "hi @ro"
            // with the cursor at 6 matches 3 to 6, so "ro" is sent with 4 and 6. Only the first
            // such match is used, and a cursor anywhere else sends nothing.
            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                // The pattern accepts @ followed by letters, digits, hyphens and dots, so a space
                // or any other symbol ends the mention.
                Pattern regex = Pattern.compile("[@][a-zA-Z0-9-.]+");
                Matcher matcher = regex.matcher(s);
                int n = commentInput.getSelectionStart();
                while (matcher.find()) {
                    if (n == matcher.end()) {
                        int m = matcher.start() + 1;
                        int e = matcher.end();
                        mentionHelper.onTextChanged(s.substring(m, e), m, e);

                        return;
                    }
                }


            }
        });

        // Both options vote through votePoll: "option_a" for the first and "option_b" for the
        // second. They read the post's poll id, so a tap before the post has loaded would throw.
        questionOneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                votePoll(questionOneLayout, questionTwoLayout, questionOneText, questionTwoText,questionOnePercent,questionTwoPercent,pollVotesTimeLayout,"option_a",post.getPollInfo().getId(), pollVotesText);
            }
        });

        questionTwoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                votePoll(questionOneLayout, questionTwoLayout, questionOneText, questionTwoText,questionOnePercent,questionTwoPercent,pollVotesTimeLayout,"option_b",post.getPollInfo().getId(), pollVotesText);
            }
        });

    }


    /**
     * Detaches the player view from whatever parent holds it, the dialog or videoContainer. It
     * then stops the player with reset true, so the media must be prepared again, and shows the
     * cover container. With no parent it returns without stopping.
     */
    public void removeFullscreenPlayer(){
        ViewGroup parentViewGroup = (ViewGroup) this.playerView.getParent();
        if (parentViewGroup == null) {
            return;
        }
        int index = parentViewGroup.indexOfChild(this.playerView);
        if (index >= 0) {
            parentViewGroup.removeViewAt(index);
            this.player.stop(true);
            mediaContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows msg, closes this screen and refreshes the home feed through the static
     * HomeActivity.instance. That instance and its homeFragment must be set when this runs.
     */
    @Override
    public void onLiked(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        finish();
        HomeActivity.instance.homeFragment.refreshFeed();
    }

    public void submitComment() {
        String s = commentInput.getText().toString();
        // This assigns the helper's own map, not a copy. The removals below therefore also change
        // the MentionFragment's map, and later puts from showItemMenu go into it too.
        mentionMap = mentionHelper.mentionMap;
        Iterator<Map.Entry<String, String>> iterator = mentionMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            String value = entry.getValue();
            String s2 = "@" + value;

            if(!s.contains(s2)){
                iterator.remove();
            }

        }

        // The ids are joined with a comma after each one, in the HashMap's unspecified order,
        // giving for example "12,40," for two ids, before StringUtils.substring is applied. With
        // no mentions left the field becomes empty.
        if(mentionMap.size()>0){
            String s3 = "";
            for(String key: mentionMap.keySet()){
                s3 = StringUtils.append(StringUtils.append(s3, key), ",");
            }
            mentionIds = StringUtils.substring(s3, -1, 0);
        }
        else {
            mentionIds = "";
        }

        // The raw input string is what gets sent, so mention names stay in the text as "@name"
        // while mentionIds carries their ids separately.
        postPresenter.createPost( app.sessionHelper.name, post.getId(), s, post.getType(), String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, mentionIds);
    }

    /**
     * Confirmation before deleting the post. Yes calls the presenter's likePost with the session
     * id, token and post id; both buttons close the dialog.
     */
    public void showDeleteDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.delete_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.show();

        Button yes = (Button) dialog.findViewById(R.id.yes_delete);
        Button no = (Button) dialog.findViewById(R.id.no_delete);
        no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                postPresenter.likePost(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, post.getId());
                dialog.dismiss();
            }
        });
    }

    /**
     * Bottom sheet with two choices. One reshares inside the app through ShareActivity with the
     * post id; the other shares externally with the last captured image and text. The local names
     * deleteBtn and cancelBtn refer to those two options.
     */
    public void showShareDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.sharebottomside, null, false);
        dialog.setContentView(view);

        TextView deleteBtn = (TextView) view.findViewById(R.id.tv_post_share);
        TextView cancelBtn = (TextView) view.findViewById(R.id.tv_ext_share);

        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FullPostActivity.this, ShareActivity.class);
                intent.putExtra("postid", post.getId());
                startActivity(intent);
                dialog.dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareFromActivity(FullPostActivity.this, false);
                dialog.dismiss();
            }
        });


        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Report form for the post. The message field and buttons are stored in fields on every call,
     * so they always refer to the newest dialog, and the message is cleared before use. Tapping
     * outside does not close the dialog.
     */
    public void showReportDialog() {
        AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
        View myView = getLayoutInflater().inflate(R.layout.report_dialog_item, null);
        builder2.setView(myView);

        final AlertDialog alertDialog = builder2.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();

        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        ProgressBar progressBar = myView.findViewById(R.id.progress_bar_dialog);
        reportMessage = myView.findViewById(R.id.et_dialog_message);
        reportButton = myView.findViewById(R.id.btn_dialog_report);
        reportButton.setOnClickListener(new SendReplyClickListener(this,  alertDialog));
        reportCancelButton = myView.findViewById(R.id.btn_dialog_cancel);
        reportCancelButton.setOnClickListener(new DismissClickListener(this, alertDialog));
        reportMessage.getText().clear();
    }

    /**
     * Sends videoId to the viewVideo endpoint and, when the code is "200", shows the returned
     * count in videoCount. A null body or null count throws inside the try and is only printed, as
     * are network failures.
     */
    public final void loadViewCount(){
        ApiClient.getRetrofit().create(ApiService.class).viewVideo(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken,  videoId).enqueue(new Callback<CountResponse>() {
            @Override
            public void onResponse(Call<CountResponse> call, Response<CountResponse> response) {

                try {
                    CountResponse res = response.body();
                    if (res.getCode().equals("200")) {
                       setViewCount(videoCount, res.getCount().intValue());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CountResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });

    }


    /**
     * bindPost parses the counts it passes here from strings, so a non-numeric view count throws
     * NumberFormatException before this method runs.
     */
    public final void setViewCount(TextView textView, int count){
        textView.setText(nj.c(count)+" views");
    }

    /**
     * Cancels the pending view-count timer, restores the system UI, action bar and portrait
     * orientation, and moves the player view back into videoContainer. The removeFullscreenPlayer
     * call then detaches it again and stops the player, so leaving fullscreen ends playback and
     * brings back the cover. The player view must have a parent when this runs.
     */
    public static void exitFullscreen(FullPostActivity fullPostActivity) {
        FullPostActivity activity=fullPostActivity;
        if(activity.fullscreenTimer!=null){
            activity.fullscreenTimer.cancel();
        }
        // Show the action bar
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        if (activity.getSupportActionBar() != null) activity.getSupportActionBar().show();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        ViewGroup parentViewGroup = (ViewGroup) activity.playerView.getParent();
        parentViewGroup.removeView(activity.playerView);
        activity.videoContainer.addView(activity.playerView);

        activity.isFullscreen = false;
        activity.fullscreenDialog.dismiss();
        activity.fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_fullscreen_open));
        activity.removeFullscreenPlayer();


    }

    @Override
    public void showItemMenu(View view, int position) {
        tagLayout.setVisibility(View.GONE);
        String name = tagSuggestions.get(position).getName();
        String id = tagSuggestions.get(position).getId();
        mentionMap.put(id, name);
        String s = commentInput.getText().toString().substring(0, mentionStart)
                + name + commentInput.getText().toString().substring(mentionEnd)
                + " ";
        applyMentionSpans(s, mentionStart + name.length() + 1);

    }

    /**
     * Same form as showReportDialog, but for the comment at position, which the send listener
     * receives. Here the window background is set before the dialog is shown.
     */
    public void showCommentReportDialog(final int position) {
        AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
        View myView = getLayoutInflater().inflate(R.layout.report_dialog_item, null);
        builder2.setView(myView);

        final AlertDialog alertDialog = builder2.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.show();

        ProgressBar progressBar = myView.findViewById(R.id.progress_bar_dialog);
        reportMessage = myView.findViewById(R.id.et_dialog_message);
        reportButton = myView.findViewById(R.id.btn_dialog_report);
        reportButton.setOnClickListener(new SendMessageClickListener(this,position, alertDialog));
        reportCancelButton = myView.findViewById(R.id.btn_dialog_cancel);
        reportCancelButton.setOnClickListener(new CancelClickListener(this, alertDialog));
        reportMessage.getText().clear();
    }

    public void applyMentionSpans(String str, int selection) {

        commentInput.setText(str);
        Spannable mentionSpannable = new SpannableString(str);
        int mentionColor = ResourcesCompat.getColor(getResources(), R.color.colorPrimary, null);

        Iterator<Map.Entry<String, String>> iterator = mentionMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            String value = entry.getValue();
            String s = "@" + value;
            if (str.contains(s)) {
                int start = str.indexOf(s);
                int end = start + s.length();
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed directly before or after a mention
                // outside its spans.
                mentionSpannable.setSpan(new ForegroundColorSpan(mentionColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mentionSpannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                iterator.remove();
            }
        }
        commentInput.setText(mentionSpannable);
        commentInput.setSelection(selection);

    }

    /**
     * Sends the chosen option for the poll id. On code "200" it locks both options, highlights the
     * one the server reports as selected, shows the percentages and the votes row, and fills them
     * from the returned counts. Other codes show the server's message. A missing body or a
     * non-numeric count throws inside the try and is only printed.
     */
    public final void votePoll(final LinearLayout optionALayout, final LinearLayout optionBLayout, final TextView optionAText,
                          final TextView optionBText, final TextView optionAPercent, final TextView optionBPercent,
                          final LinearLayout votesTimeLayout, String selectedOption, String id, final TextView votesText) {
        final ApiService postApis = ApiClient.getRetrofit().create(ApiService.class);
        postApis.addPollOption(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, id, selectedOption).
                enqueue(new Callback<PollResponse>() {
                    @Override
                    public void onResponse(Call<PollResponse> call, Response<PollResponse> response) {

                        try {
                            PollResponse res = response.body();
                            if (res.getCode().equals("200")) {
                                // The server's "1" marks option A as chosen, and any other value
                                // is treated as option B.
                                if(res.getData().getOptionSelected().equalsIgnoreCase("1")){
                                    optionALayout.setEnabled(false);
                                    optionBLayout.setEnabled(false);
                                    optionALayout.setBackground(getResources().getDrawable(R.drawable.csk_txt));
                                    optionAText.setTextColor(getResources().getColor(R.color.white));
                                    optionBLayout.setBackground(getResources().getDrawable(R.drawable.punjab));
                                    optionBText.setTextColor(getResources().getColor(R.color.poll_text));
                                    optionAPercent.setVisibility(View.VISIBLE);
                                    optionBPercent.setVisibility(View.VISIBLE);
                                    votesTimeLayout.setVisibility(View.VISIBLE);
                                    // Counts arrive as strings and are parsed here.
                                    // showPollResultsFor then hands them to showPollPercentages.
                                    showPollResultsFor(FullPostActivity.this, Integer.parseInt(res.getData().getOptionACount()),
                                            Integer.parseInt(res.getData().getOptionBCount()), optionAPercent, optionBPercent, votesText,
                                            optionALayout, optionAText, optionBLayout, optionBText);
                                } else {
                                    optionALayout.setEnabled(false);
                                    optionBLayout.setEnabled(false);
                                    optionBLayout.setBackground(getResources().getDrawable(R.drawable.csk_txt));
                                    optionBText.setTextColor(getResources().getColor(R.color.white));
                                    optionALayout.setBackground(getResources().getDrawable(R.drawable.punjab));
                                    optionAText.setTextColor(getResources().getColor(R.color.poll_text));
                                    optionAPercent.setVisibility(View.VISIBLE);
                                    optionBPercent.setVisibility(View.VISIBLE);
                                    votesTimeLayout.setVisibility(View.VISIBLE);
                                    showPollResultsFor(FullPostActivity.this, Integer.parseInt(res.getData().getOptionACount()),
                                            Integer.parseInt(res.getData().getOptionBCount()), optionAPercent, optionBPercent, votesText,
                                            optionALayout, optionAText, optionBLayout, optionBText);
                                }
                            } else {

                                Toast.makeText(FullPostActivity.this, res.getMessage(), Toast.LENGTH_SHORT).show();


                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<PollResponse> call, Throwable t) {
                        t.printStackTrace();
                    }
                });
    }

    /**
     * Percentages use integer division before conversion to float, so fractions are dropped: 1 and
     * 2 votes give "33.0%" and "66.0%". With no votes at all, the division by zero throws
     * ArithmeticException, which the catch prints, leaving the texts and backgrounds unchanged.
     */
    public final void showPollPercentages(int optionA, int optionB, TextView optionAPercent, TextView optionBPercent, TextView votesText){
        int totalVotes=optionA+optionB;
        try {
            float optionAPerc = (optionA) * 100 / totalVotes;
            optionAPercent.setText(String.valueOf(optionAPerc) + "%");

            float optionBPerc = (optionB) * 100 / totalVotes;
            optionBPercent.setText(String.valueOf(optionBPerc) + "%");


            // The larger share gets the csk_sixty background and the other gets punjab_txt. Equal
            // shares both get csk_txt.
            if (optionAPerc>optionBPerc) {
                optionAPercent.setBackground(getResources().getDrawable(R.drawable.csk_sixty));
                optionBPercent.setBackground(getResources().getDrawable(R.drawable.punjab_txt));
            }else if(optionAPerc==optionBPerc){
                optionAPercent.setBackground(getResources().getDrawable(R.drawable.csk_txt));
                optionBPercent.setBackground(getResources().getDrawable(R.drawable.csk_txt));
            } else {
                optionBPercent.setBackground(getResources().getDrawable(R.drawable.csk_sixty));
                optionAPercent.setBackground(getResources().getDrawable(R.drawable.punjab_txt));
            }
            votesText.setText(totalVotes + " Total Votes");

        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Static bridge from votePoll's callback to showPollPercentages, passing the two counts and
     * the three result views.
     */
    public static void showPollResultsFor(FullPostActivity fullPostActivity, int a, int b, TextView optionAPercent,
                                          TextView optionBPercent, TextView votesText, LinearLayout optionALayout,
                                          TextView optionAText, LinearLayout optionBLayout, TextView optionBText) {
        FullPostActivity activity=fullPostActivity;
        activity.showPollPercentages( a,  b,  optionAPercent,  optionBPercent, votesText);
    }

    /**
     * Fills the screen from post. A reSharedId other than "0" takes the reshare branch: the outer
     * card shows the resharer's text and counts, and the inner section shows the shared post.
     * Otherwise the post is shown as the user's own, with follow, like and verified state. Both
     * branches handle type icons, link previews, polls, media and quiz blocks in parallel code.
     */
    public final void bindPost(Post post) {
        // A null post leaves every view as it was.
        if (post != null) {
            if (!post.getReSharedId().equalsIgnoreCase("0")) {
                postShareLayout.setVisibility(View.VISIBLE);
                settingsLayout.setVisibility(View.GONE);
                if (post.getPostTags() != null) {
                    if (post.getPostTags().size() > 0) {

                        // Tapping a tagged player opens ProfileActivity with the id that the
                        // adapter passes back.
                        PlayerAdapter playerAdapter = new PlayerAdapter(this, post.getPostTags(), new ViewStatusCallback() {
                            @Override
                            public void onItemAction(View v, int position, String id) {
                                Intent intent = new Intent(FullPostActivity.this, ProfileActivity.class);
                                intent.putExtra("profile_id", id);
                                startActivity(intent);
                            }
                        });

                        followPlayerList.setVisibility(View.VISIBLE);
                        followPlayerList.setAdapter(playerAdapter);
                    } else {
                        followPlayerList.setVisibility(View.GONE);
                    }
                } else {
                    followPlayerList.setVisibility(View.GONE);
                }
                // The adapter gets the post's list first. clear then empties the list the field
                // held before, and the field is pointed at the post's list, so later removals in
                // showTags act on that list.
                commentAdapter.updateComments(post.getComments());
                comments.clear();
                comments = post.getComments();
                commentList.scrollToPosition(post.getComments().size());
                if(comments.size() >0){
                    viewAllComments.setText("View all comments");
                }else
                    viewAllComments.setText("Be the first one to comment");

                // In this branch the outer post's title controls sharePostTitle; the inner post's
                // title is checked further down.
                if (post.getTitle().equalsIgnoreCase("")) {
                    sharePostTitle.setVisibility(View.GONE);
                } else {
                    sharePostTitle.setVisibility(View.VISIBLE);
                }

                Glide.with(this).load(post.getProfilePic())
                        .placeholder(getResources().getDrawable(R.drawable.ic_pro_image)).into(sharePostImage);

                sharePostName.setText(post.getName());
                sharePostTime.setText(post.getAddedOn());
                sharePostTitle.setText(post.getTitle());
                sharePostDescription.setText(post.getDescription());
                fullPostLike.setText(post.getLikesCount());
                fullPostComment.setText(post.getCommentsCount());
                fullPostShare.setText(post.getShareCount());
                whatsAppShareText.setText(post.getWhatsUpCount());

                // The shared post is shown only when its id equals reSharedId, compared ignoring
                // case. A null id or a mismatch shows the deleted-post layout and hides the share
                // card.
                final String type2 = post.getSharedPost().getId();
                if (type2 != null && type2.equalsIgnoreCase(post.getReSharedId())) {
                    // The shared post's view count must be a numeric string, because
                    // Integer.parseInt throws otherwise and ends the bind here.
                    setViewCount(videoCount, Integer.parseInt(post.getSharedPost().getViewCount()));
                    whatsAppLayout.setVisibility(View.VISIBLE);
                    deletedPostLayout.setVisibility(View.GONE);
                    Glide.with(this).load(post.getSharedPost().getProfilePic()).placeholder(getResources().getDrawable(R.drawable.ic_pro_image)).into(postImage);
                    fullPostName.setText(post.getSharedPost().getName());
                    fullPostTime.setText(post.getSharedPost().getAddedOn());
                    fullPostTitle.setText(post.getSharedPost().getTitle());
                    bottomPostTitle.setText(post.getSharedPost().getTitle());
                    fullPostDescription.setText(post.getSharedPost().getDescription());
                    bottomPostDescription.setText(post.getSharedPost().getDescription());

                    if (post.getSharedPost().getTitle().equalsIgnoreCase("")) {
                        fullPostTitle.setVisibility(View.GONE);
                    } else {
                        fullPostTitle.setVisibility(View.VISIBLE);
                    }

                    if (post.getSharedPost().getDescription().equalsIgnoreCase("")) {
                        fullPostDescription.setVisibility(View.GONE);
                    } else {
                        fullPostDescription.setVisibility(View.VISIBLE);
                    }

                    if (post.getSharedPost().getIsVerified().equalsIgnoreCase("0")) {
                        verifiedIcon.setVisibility(View.GONE);
                    } else {
                        verifiedIcon.setVisibility(View.VISIBLE);
                    }

                    // fan_story shows the bottom description and the image list. thread hides the
                    // images and uses the top description. Any other type shows both, with an icon
                    // chosen by category that defaults to the update icon.
                    if (post.getSharedPost().getType().equalsIgnoreCase("fan_story")) {
                        postTypeIcon.setVisibility(View.VISIBLE);
                        descriptionLayout.setVisibility(View.GONE);
                        postTypeIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_post_fan_story));
                        bottomDescriptionLayout.setVisibility(View.VISIBLE);
                        postImageList.setVisibility(View.VISIBLE);
                    } else if (post.getSharedPost().getType().equalsIgnoreCase("thread")) {
                        postTypeIcon.setVisibility(View.VISIBLE);
                        postTypeIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_post_thread));
                        postImageList.setVisibility(View.GONE);
                        descriptionLayout.setVisibility(View.VISIBLE);
                        bottomDescriptionLayout.setVisibility(View.GONE);
                    } else {
                        postTypeIcon.setVisibility(View.VISIBLE);
                        postImageList.setVisibility(View.VISIBLE);
                        descriptionLayout.setVisibility(View.VISIBLE);
                        bottomDescriptionLayout.setVisibility(View.GONE);
                        postTypeIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_post_update));
                        if (post.getSharedPost().getCategory().equalsIgnoreCase("Update")) {
                            postTypeIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_post_update));
                        } else if (post.getSharedPost().getCategory().equalsIgnoreCase("Letter")) {
                            postTypeIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_post_letter));
                        } else if (post.getSharedPost().getCategory().equalsIgnoreCase("Talent")) {
                            postTypeIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_post_talent));
                        } else if (post.getSharedPost().getCategory().equalsIgnoreCase("Art")) {
                            postTypeIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_post_art));
                        } else if (post.getSharedPost().getCategory().equalsIgnoreCase("Merchandise")) {
                            postTypeIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_post_merchandise));
                        }


                        // A link preview replaces the shared post's image list, in place, with the
                        // single preview image. It also fills the bottom title and a two-line
                        // description from the link info.
                        if(post.getLinkInfo()!= null) {
                            if (post.getLinkInfo().getUrl() != null) {
                                String url = post.getLinkInfo().getUrl();
                                bottomPostTitle.setText(post.getLinkInfo().getTitle());
                                bottomPostTitle.setTextColor(getResources().getColor(R.color.dark_gray));
                                bottomPostDescription.setMaxLines(2);
                                bottomPostDescription.setText(post.getLinkInfo().getDescription());
                                descriptionLayout.setVisibility(View.VISIBLE);
                                bottomDescriptionLayout.setVisibility(View.VISIBLE);
                                post.getSharedPost().getImages().clear();
                                post.getSharedPost().getImages().add(post.getLinkInfo().getImage());
                            }else{
                                bottomDescriptionLayout.setVisibility(View.GONE);
                            }
                        }else {
                            bottomDescriptionLayout.setVisibility(View.GONE);
                        }

                        Quiz pollResponse = post.getPollInfo();
                        // A poll is shown only when poll info exists and has an id. Its question
                        // then replaces the description text.
                        if (pollResponse != null  && post.getPollInfo().getId()!=null){
                            pollPostLayout.setVisibility(View.VISIBLE);
                            postTypeIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_post_poll));

                            fullPostDescription.setText(pollResponse.getQuestion());
                            fullPostDescription.setVisibility(View.VISIBLE);
                            Glide.with(FullPostActivity.this).load(pollResponse.getOptionAImage())
                                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_pro_image)
                                    .listener(new RequestListener() {
                                        @Override
                                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                            return false;
                                        }

                                        @Override
                                        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                                            // A failed option image is hidden rather than left on
                                            // the placeholder. Returning false still lets Glide
                                            // finish the request in its usual way.
                                            questionOneImage.setVisibility(View.GONE);
                                            return false;
                                        }
                                    }).into(questionOneImage);

                            Glide.with(FullPostActivity.this).load(pollResponse.getOptionBImage())
                                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_pro_image)
                                    .listener(new RequestListener() {
                                        @Override
                                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                            return false;
                                        }

                                        @Override
                                        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                                            questionTwoImage.setVisibility(View.GONE);
                                            return false;
                                        }
                                    }).into(questionTwoImage);
                            // An optionSelected of "" means no vote yet, so both options are
                            // enabled and neutral. "1" or "2" highlights that option and shows the
                            // percentages. Any other value changes none of these views.
                            if(pollResponse.getOptionSelected().equalsIgnoreCase("")){
                                questionOneLayout.setEnabled(true);
                                questionTwoLayout.setEnabled(true);
                                questionOnePercent.setVisibility(View.GONE);
                                questionTwoPercent.setVisibility(View.GONE);
                                questionOneLayout.setBackground(getResources().getDrawable(R.drawable.punjab));
                                questionTwoLayout.setBackground(getResources().getDrawable(R.drawable.punjab));
                                questionOneText.setTextColor(getResources().getColor(R.color.poll_text));
                                questionTwoText.setTextColor(getResources().getColor(R.color.poll_text));
                                pollVotesTimeLayout.setVisibility(View.GONE);
                            }else if(pollResponse.getOptionSelected().equalsIgnoreCase("1")){
                                questionOneLayout.setEnabled(false);
                                questionTwoLayout.setEnabled(false);
                                questionOneLayout.setBackground(getResources().getDrawable(R.drawable.csk_txt));
                                questionOneText.setTextColor(getResources().getColor(R.color.white));
                                questionTwoLayout.setBackground(getResources().getDrawable(R.drawable.punjab));
                                questionTwoText.setTextColor(getResources().getColor(R.color.poll_text));
                                questionOnePercent.setVisibility(View.VISIBLE);
                                questionTwoPercent.setVisibility(View.VISIBLE);
                                pollVotesTimeLayout.setVisibility(View.VISIBLE);
                                showPollPercentages(Integer.parseInt(pollResponse.getOptionACount()),Integer.parseInt(pollResponse.getOptionBCount()),
                                        questionOnePercent, questionTwoPercent, pollVotesText );

                            }else if (pollResponse.getOptionSelected().equalsIgnoreCase("2")){
                                questionOneLayout.setEnabled(false);
                                questionTwoLayout.setEnabled(false);

                                questionTwoLayout.setBackground(getResources().getDrawable(R.drawable.csk_txt));
                                questionTwoText.setTextColor(getResources().getColor(R.color.white));
                                questionOneLayout.setBackground(getResources().getDrawable(R.drawable.punjab));
                                questionOneText.setTextColor(getResources().getColor(R.color.poll_text));
                                questionOnePercent.setVisibility(View.VISIBLE);
                                questionTwoPercent.setVisibility(View.VISIBLE);
                                pollVotesTimeLayout.setVisibility(View.VISIBLE);
                                showPollPercentages(Integer.parseInt(pollResponse.getOptionACount()),Integer.parseInt(pollResponse.getOptionBCount()),
                                        questionOnePercent, questionTwoPercent, pollVotesText );

                            }
                            // An empty dayDiff marks a closed poll, labelled "Final Result";
                            // otherwise dayDiff is shown as the time left.
                            if(pollResponse.getDayDiff().equalsIgnoreCase("")){
                                questionOneLayout.setEnabled(false);
                                questionTwoLayout.setEnabled(false);
                                pollTimeRemain.setText("Final Result");
                            }else {
                                questionOneLayout.setEnabled(true);
                                questionTwoLayout.setEnabled(true);
                                pollTimeRemain.setText(pollResponse.getDayDiff());
                            }
                            // This check runs last and decides the enabled state. The options are
                            // enabled exactly when no option is selected, whatever dayDiff set
                            // above, so with optionSelected "" and dayDiff "" they end up enabled.
                            if(pollResponse.getOptionSelected().equalsIgnoreCase("")){
                                questionOneLayout.setEnabled(true);
                                questionTwoLayout.setEnabled(true);
                            } else {
                                questionOneLayout.setEnabled(false);
                                questionTwoLayout.setEnabled(false);
                            }

                            questionOneText.setText(pollResponse.getOptionA());
                            questionTwoText.setText(pollResponse.getOptionB());

                        }else{
                            pollPostLayout.setVisibility(View.GONE);
                        }
                    }

                    // The first entry decides the media kind. When nj.f of that entry returns
                    // "video", the cover image and a tap-to-fullscreen listener are shown instead
                    // of the image grid.
                    if (post.getSharedPost().getImages().size() > 0) {
                        if(nj.f((String) post.getSharedPost().getImages().get(0)).equalsIgnoreCase("video")) {
                            videoContainer.setVisibility(View.VISIBLE);
                            postImageList.setVisibility(View.GONE);
                            loadCoverImage(videoCover,post.getSharedPost().getThumbnail());
                            mediaContainer.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    enterFullscreen(FullPostActivity.this,true );
                                }
                            });
                        }else {
                            videoContainer.setVisibility(View.GONE);
                            postImageList.setVisibility(View.VISIBLE);
                            // One image gets one column, two images get two, and three or more get
                            // three. A new layout manager and adapter are created on every bind.
                            if(post.getSharedPost().getImages().size() ==1) {
                                imageLayoutManager = new GridLayoutManager(this, 1, LinearLayoutManager.VERTICAL, false);
                                postImageList.setLayoutManager(imageLayoutManager);
                            }else   if(post.getSharedPost().getImages().size() ==2) {
                                imageLayoutManager = new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);
                                postImageList.setLayoutManager(imageLayoutManager);
                            }else if(post.getSharedPost().getImages().size() >=3){
                                imageLayoutManager = new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false);
                                postImageList.setLayoutManager(imageLayoutManager);
                            }
                            PostImageAdapter imageAdapter = new PostImageAdapter(this, post.getSharedPost().getImages(), post.getSharedPost().getProfilePic(), post.getSharedPost().getName(), post.getSharedPost().getUsername(), post.getSharedPost().getIsVerified());
                            postImageList.setAdapter(imageAdapter);
                        }
                    } else {
                        videoContainer.setVisibility(View.GONE);
                        postImageList.setVisibility(View.GONE);
                    }

                }else {
                    whatsAppLayout.setVisibility(View.GONE);
                    deletedPostLayout.setVisibility(View.VISIBLE);
                }

                // In the reshare branch the like icon follows the outer post's isLike.
                if (post.getIsLike()) {
                    likeIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_liked));
                } else {
                    likeIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_not_liked));
                }

                // The quiz block is hidden only when quizId and challengeId are both "0".
                // Otherwise the quiz info must be present, because every line below reads it.
                if (post.getQuizId().equalsIgnoreCase("0") &&
                        post.getChallengeId().equalsIgnoreCase("0")) {
                    quizLayout.setVisibility(View.GONE);
                    quizScoreLayout.setVisibility(View.GONE);
                } else {
                    quizLayout.setVisibility(View.VISIBLE);
                    quizScoreLayout.setVisibility(View.VISIBLE);
                    Glide.with(this).load(post.getQuizInfo().getImage()).placeholder(getResources()
                            .getDrawable(R.drawable.
                                    ic_pro_image)).into(quizImage);
                    quizName.setText(post.getQuizInfo().getName());
                    quizQuestionTime.setText(Html.fromHtml(" No.of questions : <b>" + post.getQuizInfo().getQuestionCount() + "</b> in  " + post.getQuizInfo().getDuration() + " mins"));

                    // A non-empty result label hides the play button and shows the label with the
                    // from-to result. Otherwise the play count and player count are shown in bold.
                    if (!TextUtils.isEmpty(post.getQuizInfo().getResultLabel())) {
                        playQuizButton.setVisibility(View.GONE);
                        quizPlayedBy.setText(post.getQuizInfo().getResultLabel() + " " + post.getQuizInfo().getResultFrom() + "-" + post.getQuizInfo().getResultTo());
                    } else {
                        playQuizButton.setVisibility(View.VISIBLE);
                        quizPlayedBy.setText(Html.fromHtml("<b>" + "Played "
                                + post.getQuizInfo().getPlayedCount() + "</b>" + " times by " + "<b>" + post.getQuizInfo().getPlayerCount() + " players" + "</b>"));
                    }

                    // For a challenge the scores are compared as integers. For example, to 7 and
                    // from 5 shows the to-user's name followed by " You Won", and equal scores
                    // show "Its a Tie". Both scores must parse, or parseInt throws.
                    if (!post.getChallengeId().equalsIgnoreCase("0")) {
                        quizScoreLayout.setVisibility(View.VISIBLE);
                        descriptionLayout.setVisibility(View.GONE);
                        String fromScore = post.getChallengeInfo().getFromScore();
                        String toScore = post.getChallengeInfo().getToScore();
                        if (Integer.parseInt(toScore) > Integer.parseInt(fromScore)) {
                            wonLostText.setText(post.getChallengeInfo().getToUser().getName()+" You Won");
                        }else if(Integer.parseInt(toScore)==Integer.parseInt(fromScore)){
                            wonLostText.setText("Its a Tie");
                        }
                        else {
                            wonLostText.setText(post.getChallengeInfo().getFromUser().getName()+" You Won");
                        }

                        Glide.with(this).load(post.getChallengeInfo().getToUser().getImage()).placeholder(getResources().getDrawable(R.drawable.ic_pro_image)).into(quizToImage);
                        quizToName.setText(post.getChallengeInfo().getToUser().getName());
                        quizToScore.setText(post.getChallengeInfo().getToScore() + "/" + post.getQuizInfo().getTotalScore());
                        Glide.with(this).load(post.getChallengeInfo().getFromUser().getImage()).placeholder(getResources().getDrawable(R.drawable.ic_pro_image)).into(quizFromImage);
                        quizFromName.setText(post.getChallengeInfo().getFromUser().getName());
                        quizFromScore.setText(post.getChallengeInfo().getFromScore() + "/" + post.getQuizInfo().getTotalScore());
                    } else {
                        quizScoreLayout.setVisibility(View.GONE);
                        descriptionLayout.setVisibility(View.VISIBLE);
                    }
                }
            }  else {
                // Own-post branch: the share header is hidden and the settings menu is shown.
                postShareLayout.setVisibility(View.GONE);
                settingsLayout.setVisibility(View.VISIBLE);

                // Any exception in this block, such as a non-numeric user id or a null
                // followedIds, is caught and dropped. It also skips the like and verified updates
                // that come after the failing line.
                try {
                    int userid = Integer.parseInt(post.getUserId());
                    if (userid != app.sessionHelper.sportsId) {
                        int size = followedIds.size();
                        // The follow button hides on the first followed id that equals the author,
                        // and stays visible while no match is found. An empty followedIds leaves
                        // it as it was, and every entry checked must parse as an integer.
                        for (int i = 0; i < size; i++) {
                            if (userid==(Integer.parseInt(followedIds.get(i)))) {
                                followButton.setVisibility(View.GONE);
                                break;
                            } else {
                                followButton.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        followButton.setVisibility(View.GONE);
                    }
                    if (post.getIsLike()) {
                        likeIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_liked));
                    } else {
                        likeIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_not_liked));
                    }
                    if (post.getIsVerified().equalsIgnoreCase("0")) {
                        verifiedIcon.setVisibility(View.GONE);
                    } else {
                        verifiedIcon.setVisibility(View.VISIBLE);
                    }
                }catch (Exception ex){
                    String message = ex.getMessage();

                }





                // The post's video count must be numeric. This parse sits outside the try block,
                // so a bad value ends the bind here.
                setViewCount(videoCount, Integer.parseInt(post.getVideoCount()));
                Glide.with(this).load(post.getProfilePic()).placeholder(getResources().getDrawable(R.drawable.ic_pro_image)).into(postImage);
                if (post.getPostTags() != null) {
                    if (post.getPostTags().size() > 0) {

                        PlayerAdapter playerAdapter = new PlayerAdapter(this, post.getPostTags(), new ViewStatusCallback() {
                            @Override
                            public void onItemAction(View v, int position, String id) {
                                Intent intent = new Intent(FullPostActivity.this, ProfileActivity.class);
                                intent.putExtra("profile_id", id);
                                startActivity(intent);
                            }
                        });

                        followPlayerList.setVisibility(View.VISIBLE);
                        followPlayerList.setAdapter(playerAdapter);
                    } else {
                        followPlayerList.setVisibility(View.GONE);
                    }
                } else {
                    followPlayerList.setVisibility(View.GONE);
                }

                fullPostName.setText(post.getName());
                fullPostTime.setText(post.getAddedOn());
                fullPostTitle.setText(post.getTitle());
                bottomPostTitle.setText(post.getTitle());
                fullPostDescription.setText(post.getDescription());
                bottomPostDescription.setText(post.getDescription());
                fullPostLike.setText(post.getLikesCount());
                fullPostComment.setText(post.getCommentsCount());
                fullPostShare.setText(post.getShareCount());
                whatsAppShareText.setText(post.getWhatsUpCount());
                // Unlike the reshare branch, the previous list is not cleared here; the field
                // simply moves to the post's comments.
                commentAdapter.updateComments(post.getComments());
                comments = post.getComments();
                commentList.scrollToPosition(post.getComments().size());

                if(comments.size() >0){
                    viewAllComments.setText("View all comments");
                }else
                    viewAllComments.setText("Be the first one to comment");
                if (post.getTitle().equalsIgnoreCase("")) {
                    fullPostTitle.setVisibility(View.GONE);
                } else {
                    fullPostTitle.setVisibility(View.VISIBLE);
                }

                if (post.getDescription().equalsIgnoreCase("")) {
                    fullPostDescription.setVisibility(View.GONE);
                } else {
                    fullPostDescription.setVisibility(View.VISIBLE);
                }

                if (post.getType().equalsIgnoreCase("fan_story")) {
                    postTypeIcon.setVisibility(View.VISIBLE);
                    descriptionLayout.setVisibility(View.GONE);
                    postTypeIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_post_fan_story));
                    bottomDescriptionLayout.setVisibility(View.VISIBLE);
                    postImageList.setVisibility(View.VISIBLE);
                } else if (post.getType().equalsIgnoreCase("thread")) {
                    postTypeIcon.setVisibility(View.VISIBLE);
                    postTypeIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_post_thread));
                    postImageList.setVisibility(View.GONE);
                    descriptionLayout.setVisibility(View.VISIBLE);
                    bottomDescriptionLayout.setVisibility(View.GONE);
                } else {
                    postTypeIcon.setVisibility(View.VISIBLE);
                    postImageList.setVisibility(View.VISIBLE);
                    descriptionLayout.setVisibility(View.VISIBLE);
                    bottomDescriptionLayout.setVisibility(View.GONE);
                    postTypeIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_post_update));
                    if (post.getCategory().equalsIgnoreCase("Update")) {
                        postTypeIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_post_update));
                    } else if (post.getCategory().equalsIgnoreCase("Letter")) {
                        postTypeIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_post_letter));
                    } else if (post.getCategory().equalsIgnoreCase("Talent")) {
                        postTypeIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_post_talent));
                    } else if (post.getCategory().equalsIgnoreCase("Art")) {
                        postTypeIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_post_art));
                    } else if (post.getCategory().equalsIgnoreCase("Merchandise")) {
                        postTypeIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_post_merchandise));
                    }
                    if(post.getLinkInfo()!= null) {
                        if (post.getLinkInfo().getUrl() != null) {
                            String url = post.getLinkInfo().getUrl();
                                bottomPostTitle.setText(post.getLinkInfo().getTitle());
                            bottomPostTitle.setTextColor(getResources().getColor(R.color.dark_gray));
                                bottomPostDescription.setMaxLines(2);
                                bottomPostDescription.setText(post.getLinkInfo().getDescription());
                            descriptionLayout.setVisibility(View.VISIBLE);
                            bottomDescriptionLayout.setVisibility(View.VISIBLE);
                            // The link preview image replaces the post's own image list in place,
                            // so both the media check below and enterFullscreen see it as the
                            // first entry.
                            post.getImages().clear();
                            post.getImages().add(post.getLinkInfo().getImage());
                            }else{
                                bottomDescriptionLayout.setVisibility(View.GONE);
                            }
                        }else {
                            bottomDescriptionLayout.setVisibility(View.GONE);
                        }
                    Quiz pollResponse =post.getPollInfo();
                    if(pollResponse != null && post.getPollInfo().getId()!=null) {
                        pollPostLayout.setVisibility(View.VISIBLE);

                        postTypeIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_post_poll));
                        fullPostDescription.setText(pollResponse.getQuestion());
                        fullPostDescription.setVisibility(View.VISIBLE);
                        Glide.with(FullPostActivity.this).load(pollResponse.getOptionAImage())
                                .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_pro_image)
                                .listener(new RequestListener() {
                                    @Override
                                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                                        questionOneImage.setVisibility(View.GONE);
                                        return false;
                                    }
                                }).into(questionOneImage);

                        Glide.with(FullPostActivity.this).load(pollResponse.getOptionBImage())
                                .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_pro_image)
                                .listener(new RequestListener() {
                                    @Override
                                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                                        questionTwoImage.setVisibility(View.GONE);
                                        return false;
                                    }
                                }).into(questionTwoImage);
                        if (pollResponse.getOptionSelected().equalsIgnoreCase("")) {
                            questionOneLayout.setEnabled(true);
                            questionTwoLayout.setEnabled(true);
                            questionOnePercent.setVisibility(View.GONE);
                            questionTwoPercent.setVisibility(View.GONE);
                            questionOneLayout.setBackground(getResources().getDrawable(R.drawable.punjab));
                            questionTwoLayout.setBackground(getResources().getDrawable(R.drawable.punjab));
                            questionOneText.setTextColor(getResources().getColor(R.color.poll_text));
                            questionTwoText.setTextColor(getResources().getColor(R.color.poll_text));
                            pollVotesTimeLayout.setVisibility(View.GONE);
                        } else if (pollResponse.getOptionSelected().equalsIgnoreCase("1")) {
                            questionOneLayout.setEnabled(false);
                            questionTwoLayout.setEnabled(false);
                            questionOneLayout.setBackground(getResources().getDrawable(R.drawable.csk_txt));
                            questionOneText.setTextColor(getResources().getColor(R.color.white));
                            questionTwoLayout.setBackground(getResources().getDrawable(R.drawable.punjab));
                            questionTwoText.setTextColor(getResources().getColor(R.color.poll_text));
                            questionOnePercent.setVisibility(View.VISIBLE);
                            questionTwoPercent.setVisibility(View.VISIBLE);
                            pollVotesTimeLayout.setVisibility(View.VISIBLE);
                            showPollPercentages(Integer.parseInt(pollResponse.getOptionACount()), Integer.parseInt(pollResponse.getOptionBCount()),
                                    questionOnePercent, questionTwoPercent, pollVotesText);

                        } else if (pollResponse.getOptionSelected().equalsIgnoreCase("2")) {
                            questionOneLayout.setEnabled(false);
                            questionTwoLayout.setEnabled(false);

                            questionTwoLayout.setBackground(getResources().getDrawable(R.drawable.csk_txt));
                            questionTwoText.setTextColor(getResources().getColor(R.color.white));
                            questionOneLayout.setBackground(getResources().getDrawable(R.drawable.punjab));
                            questionOneText.setTextColor(getResources().getColor(R.color.poll_text));
                            questionOnePercent.setVisibility(View.VISIBLE);
                            questionTwoPercent.setVisibility(View.VISIBLE);
                            pollVotesTimeLayout.setVisibility(View.VISIBLE);
                            showPollPercentages(Integer.parseInt(pollResponse.getOptionACount()), Integer.parseInt(pollResponse.getOptionBCount()),
                                    questionOnePercent, questionTwoPercent, pollVotesText);

                        }
                        if (pollResponse.getDayDiff().equalsIgnoreCase("")) {
                            questionOneLayout.setEnabled(false);
                            questionTwoLayout.setEnabled(false);
                            pollTimeRemain.setText("Final Result");
                        } else {
                            questionOneLayout.setEnabled(true);
                            questionTwoLayout.setEnabled(true);
                            pollTimeRemain.setText(pollResponse.getDayDiff());
                        }
                        if (pollResponse.getOptionSelected().equalsIgnoreCase("")) {
                            questionOneLayout.setEnabled(true);
                            questionTwoLayout.setEnabled(true);

                        } else {
                            questionOneLayout.setEnabled(false);
                            questionTwoLayout.setEnabled(false);
                        }
                        questionOneText.setText(pollResponse.getOptionA());
                        questionTwoText.setText(pollResponse.getOptionB());
                    }else {
                            pollPostLayout.setVisibility(View.GONE);
                    }
                }

                // Same media rule as the reshare branch, applied to the post's own images and
                // thumbnail. enterFullscreen gets false here, so it reads this post's first image
                // and id.
                if (post.getImages().size() > 0) {
                    if(nj.f((String) post.getImages().get(0)).equalsIgnoreCase("video")) {
                        videoContainer.setVisibility(View.VISIBLE);
                        postImageList.setVisibility(View.GONE);
                        loadCoverImage(videoCover,post.getThumbnail());
                        mediaContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                enterFullscreen(FullPostActivity.this, false);
                            }
                        });

                    }else {

                        videoContainer.setVisibility(View.GONE);
                        postImageList.setVisibility(View.VISIBLE);
                        if(post.getImages().size() ==1) {
                            imageLayoutManager = new GridLayoutManager(this, 1, LinearLayoutManager.VERTICAL, false);
                            postImageList.setLayoutManager(imageLayoutManager);
                        }else   if(post.getImages().size() ==2) {
                            imageLayoutManager = new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);
                            postImageList.setLayoutManager(imageLayoutManager);
                        }else if(post.getImages().size() >=3){
                            imageLayoutManager = new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false);
                            postImageList.setLayoutManager(imageLayoutManager);
                        }
                        PostImageAdapter imageAdapter = new PostImageAdapter(this, post.getImages(), post.getProfilePic(), post.getName(),post.getUsername(),post.getIsVerified());
                        postImageList.setAdapter(imageAdapter);
                    }
                } else {
                    videoContainer.setVisibility(View.GONE);
                    postImageList.setVisibility(View.GONE);
                }

                if (post.getQuizId().equalsIgnoreCase("0") &&
                        post.getChallengeId().equalsIgnoreCase("0")) {
                    quizLayout.setVisibility(View.GONE);
                    quizScoreLayout.setVisibility(View.GONE);
                } else {
                    quizScoreLayout.setVisibility(View.VISIBLE);
                    quizLayout.setVisibility(View.VISIBLE);
                    Glide.with(this).load(post.getQuizInfo().getImage()).placeholder(getResources()
                            .getDrawable(R.drawable.
                                    ic_pro_image)).into(quizImage);
                    quizName.setText(post.getQuizInfo().getName());
                    quizQuestionTime.setText(Html.fromHtml(" No.of questions : <b>" + post.getQuizInfo().getQuestionCount() + "</b> in  " + post.getQuizInfo().getDuration() + " mins"));

                    if (!TextUtils.isEmpty(post.getQuizInfo().getResultLabel())) {
                        playQuizButton.setVisibility(View.GONE);
                        quizPlayedBy.setText(post.getQuizInfo().getResultLabel() + " " + post.getQuizInfo().getResultFrom() + "-" + post.getQuizInfo().getResultTo());
                    } else {
                        playQuizButton.setVisibility(View.VISIBLE);
                        quizPlayedBy.setText(Html.fromHtml("<b>" + "Played "
                                + post.getQuizInfo().getPlayedCount() + "</b>" + " times by " + "<b>" + post.getQuizInfo().getPlayerCount() + " players" + "</b>"));
                    }

                    if (!post.getChallengeId().equalsIgnoreCase("0")) {
                        quizScoreLayout.setVisibility(View.VISIBLE);
                        descriptionLayout.setVisibility(View.GONE);

                        String fromScore = post.getChallengeInfo().getFromScore();
                        String toScore = post.getChallengeInfo().getToScore();
                        if (Integer.parseInt(toScore) > Integer.parseInt(fromScore)) {
                            wonLostText.setText(post.getChallengeInfo().getToUser().getName()+" You Won");
                        }else if(Integer.parseInt(toScore)==Integer.parseInt(fromScore)){
                            wonLostText.setText("Its a Tie");
                        }
                        else {
                            wonLostText.setText(post.getChallengeInfo().getFromUser().getName()+" You Won");
                        }
                        Glide.with(this).load(post.getChallengeInfo().getToUser().getImage()).placeholder(getResources().getDrawable(R.drawable.ic_pro_image)).into(quizToImage);
                        quizToName.setText(post.getChallengeInfo().getToUser().getName());
                        quizToScore.setText(post.getChallengeInfo().getToScore() + "/" + post.getQuizInfo().getTotalScore());
                        Glide.with(this).load(post.getChallengeInfo().getFromUser().getImage()).placeholder(getResources().getDrawable(R.drawable.ic_pro_image)).into(quizFromImage);
                        quizFromName.setText(post.getChallengeInfo().getFromUser().getName());
                        quizFromScore.setText(post.getChallengeInfo().getFromScore() + "/" + post.getQuizInfo().getTotalScore());
                    } else {
                        quizScoreLayout.setVisibility(View.GONE);
                        descriptionLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }


    /**
     * Sends postId to updateWhatsupCount and, on code "200", writes the returned count into
     * textView. Failures and bad bodies are only printed. The direct-share branch in onClick calls
     * it right after launching the share.
     */
    public final void loadCountInto( final TextView textView, final String postId) {
        final ApiService postApis = ApiClient.getRetrofit().create(ApiService.class);
        postApis.updateWhatsupCount(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, postId).
                enqueue(new Callback<WhatsUpResponse>() {
                    @Override
                    public void onResponse(Call<WhatsUpResponse> call, Response<WhatsUpResponse> response) {
                        try {
                            WhatsUpResponse res = response.body();
                            if (res.getCode().equals("200")) {
                                textView.setText(String.valueOf(res.getWhatsUpCount()));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<WhatsUpResponse> call, Throwable t) {
                        t.printStackTrace();
                    }
                });
    }

    /**
     * Shows progress and hands the icon and count views to the presenter's loadAvatar together
     * with the post id and user type. That way the answer in showAvatar updates those same views.
     */
    public void loadLikeState(ImageView icon, TextView count) {
        showProgress();
        postPresenter.loadAvatar(String.valueOf(app.sessionHelper.sportsId), post.getId(), post.getUserType(), app.sessionHelper.authToken, icon, count);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Makes the send layout clickable again after the comment flow disabled it, then shows msg.
     */
    @Override
    public void showError(String msg) {
        sendCommentLayout.setClickable(true);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showTextAction(View view, String id) {
        Intent intent = new Intent(this, ProfileActivity.class);
        intent.putExtra("profile_id", id);
        startActivity(intent);
    }

    @Override
    public void showReplyDialog(String msg, AlertDialog alertDialog) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        alertDialog.dismiss();
    }

    /**
     * Removes the comment at position from the current list, refreshes the adapter and resets the
     * comment label. position must still index comments.
     */
    @Override
    public void showTags(String msg, String id, int position) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        comments.remove(position);
        commentAdapter.updateComments(comments);
        if(comments.size() >0){
            viewAllComments.setText("View all comments");
        }else
            viewAllComments.setText("Be the first one to comment");
    }

    /**
     * Clears the pending tag-removal state, removes the tag at position from the comment at index,
     * and refreshes the adapter.
     */
    @Override
    public void showRating(String msg, int position, int index) {
        mentionIds="";
        tagIndex= 0;
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        comments.get(index).getTags().remove(position);
        commentAdapter.updateComments(comments);
    }

    /**
     * A type of "like" shows the liked icon, and any other value shows the not-liked icon. Both
     * cases set the count to msg.
     */
    @Override
    public void showAvatar(int msg, String type, ImageView icon, TextView textView) {
        if (type.equalsIgnoreCase("like")) {
            icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_liked));
            textView.setText(String.valueOf(msg));
        } else {
            icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_not_liked));
            textView.setText(String.valueOf(msg));
        }
    }

    /**
     * Loads the cover into a custom target and sets the view's height to keep the image's aspect
     * ratio at the width returned by nj.c for this activity, capped at the value returned by nj.b.
     * The cast below needs a BitmapDrawable, so any other drawable type throws ClassCastException.
     */
    public void loadCoverImage(ImageView imageView,String url){
        Glide.with(this).asDrawable().load(url).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                .thumbnail(0.3f).error(R.drawable.background_video).
                into(new SimpleTarget() {
                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        Drawable drawable = (Drawable) resource;
                        int origHeight=drawable.getIntrinsicHeight();
                        int imageWidth= drawable.getIntrinsicWidth();

                        int heightR=nj.b((Context) FullPostActivity.this);

                        int width= nj.c((Context) FullPostActivity.this);
                        // Integer arithmetic truncates: a 1280 by 720 image at width 1080 gives
                        // 1080 * 720 / 1280 = 607. rF then takes the smaller of that value and
                        // heightR.
                        int ht=width * origHeight/imageWidth;
                        int rF= ht > heightR ? heightR : ht;
                        imageView.getLayoutParams().height=rF;
                        imageView.requestLayout();
                        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                        imageView.setImageBitmap(bitmap);
                    }
                });
    }


    /**
     * post is stored before binding because the click listeners read the field, while bindPost
     * works on its argument.
     */
    @Override
    public void showStatus(Post post) {
        this.post = post;
        bindPost(post);
    }

    /**
     * Draws view into an ARGB_8888 bitmap and writes it as a quality-100 JPEG to one fixed file in
     * external storage, overwriting the last capture. The file is exposed through a FileProvider
     * Uri, and shareText receives a fixed message with id appended to a link. Callers run this on
     * the main thread from a delayed post.
     */
    public final void captureShareImage(View view, String id){
        try {
            float scaleX = view.getWidth();
            float scaleY = view.getHeight();
            // A view that has not been laid out has width or height 0, and createBitmap throws
            // IllegalArgumentException. The catch prints it and clears shareImageUri.
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
            String filePath = Environment
                    .getExternalStorageDirectory()
                    .toString() + "/fanhub.jpg";
            File imageFile = new File(filePath);
            // Any exception from here on, such as the file being impossible to open, reaches the
            // catch and clears shareImageUri, while shareText keeps its previous value.
            FileOutputStream outputStream = new FileOutputStream(imageFile);
            int quality = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            outputStream.flush();
            outputStream.close();
            // The authority, the package name plus ".provider", must match a provider declared for
            // the app, or getUriForFile throws IllegalArgumentException.
            shareImageUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", imageFile);

            String link = "https://www.fanhub.example/posts/id/" + id;
            String message = "Found this interesting post on FanHub. " + link + "\n" +
                    "Join largest community of sports fans and stay connected. Download FanHub from playstore\n" +
                    "https://play.google.com/store/apps/details?id=com.fanhub.app";
            shareText = message;

        } catch (Exception e) {
            shareImageUri = null;
            e.printStackTrace();
        }
    }
    /**
     * Copies the given comments into the current list and refreshes the adapter; an empty list
     * only changes the label. The argument must not be the same object as this.comments, since
     * clear would empty it before the copy.
     */
    @Override
    public void showVotes(int position, List<Comment> comments) {
        if(comments.size()> 0) {
            this.comments.clear();
            this.comments.addAll(comments);
            commentAdapter.updateComments(this.comments);
            commentList.scrollToPosition(comments.size());
            viewAllComments.setText("View all comments");
        }else
            viewAllComments.setText("Be the first one to comment");
    }

    /**
     * Shows msg and dismisses the report dialog passed back with it, just as showReplyDialog does.
     */
    @Override
    public void showReportDialog(String msg, AlertDialog alertDialog) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        alertDialog.dismiss();
    }

}
