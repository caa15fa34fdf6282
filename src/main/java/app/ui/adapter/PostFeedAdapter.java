/*
 * Binds feed posts into one home_item card per row. Each post takes the repost path (the sharer's
 * header plus the original post, or a deleted notice) or the plain path. Within that path it uses
 * a fan story, thread or general layout, with link previews, two-option polls, image grids, a
 * video cover and quiz or challenge blocks. Taps start other activities or go to the constructor's
 * callbacks, and guest sessions get WantToContinueDialog for settings, like, follow and comment.
 * One player and one player view serve every row: playVideo moves the view into a full-screen
 * dialog and records that row's containers and post id, and exitFullscreen with removePlayer undo
 * this. shareAsImage fills shareImageUri and shareText, which shareContent later sends.
 */
package app.ui.adapter;

import app.util.StringUtils;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Display;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArraySet;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.facebook.FacebookSdk;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalvavex.Activity.FullCommentScreen.CommentActivity;
import com.dalvavex.Activity.FullPostScreen.FullPostActivity;
import com.dalvavex.Activity.ProfileScreen.ProfileActivity;
import com.dalvavex.Activity.QuizScreen.QuizActivity;
import com.dalvavex.Activity.SharePostScreen.ShareActivity;
import com.dalvavex.Activity.WebViewScreen.WebViewActivity;
import com.dalvavex.Api.PostData.Post;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import de.hdodenhof.circleimageview.CircleImageView;

import f.f.a.e.h.f.nj;

import app.api.ApiClient;
import app.api.ApiService;
import app.net.count.CountResponse;
import app.poll.PollResponse;
import f.h.c.whatsup.WhatsUpResponse;
import f.h.c.post.PostTag;
import f.h.c.post.Quiz;
import app.base2.BaseActivity;
import app.helpers.WantToContinueDialog;
import app.home.feed.ViewClickCallback;
import app.home.feed.ViewStatusCallback;
import app.home.feed.MatchImageCallback;
import app.home.feed.PostActionListener;
import app.home.feed.ViewLayoutCallback;
import app.base2.ViewMarker;
import app.home.feed.FeedMarker;
import app.home.feed.LiveMatchMarker;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * onCreateViewHolder only ever creates PostViewHolder, so the generic onBindViewHolder can cast
 * without checking. Besides binding rows, the instance holds playback state (player, playerView
 * and the fullscreen fields) and share state (shareImageUri, shareText). That state outlives any
 * single row and is overwritten by whichever row acts last.
 */
public class PostFeedAdapter extends RecyclerView.Adapter{

    /**
     * Used for inflation, Glide requests, resources and starting activities. The fullscreen paths
     * cast it to BaseActivity, so an adapter built with any other kind of context throws
     * ClassCastException when a video starts or leaves fullscreen.
     */
    public Context context;
    /**
     * Backing list, read by index during each bind and again inside every click handler, so a
     * handler sees the list as it is at tap time. Binding also writes to it: a link preview
     * replaces a post's media list with the preview image. It must not be null, since getItemCount
     * calls size().
     */
    public List<Post> posts;
    /**
     * Receives onMatchItemClick(view, position) from the repost and plain setting layouts. It
     * holds the constructor's clickListener argument, not clickOnItemView.
     */
    public ViewClickCallback commentListener;
    /**
     * Receives onItemAction(view, position, userId) when an author picture or name is tapped. For
     * reposts it gets the original author's id, except the sharer picture inside a repost's quiz
     * block, which passes the outer post's user id.
     */
    public ViewStatusCallback clickListener;
    /**
     * Given the like icon, the position and the like count view, so that it can update both views
     * after the tap. It is reached only when the session's guest flag is "0".
     */
    public MatchImageCallback likeListener;
    /**
     * Called with the follow view when a non-guest session taps follow, so it can change that view
     * after acting.
     */
    public PostActionListener shareListener;
    /**
     * Handles the send button. It gets the row's comment field, send-comment layout and comment
     * count view, with no guest check before the call.
     */
    public ViewLayoutCallback actionListener;
    /**
     * Ids of followed users as decimal strings. They are parsed with Integer.parseInt on every
     * bind to decide whether follow shows and which tagged fans are named.
     */
    public ArrayList<String> followedIds;
    /**
     * Application object whose sessionHelper supplies the user id, token, picture, names, guest
     * flag, verified flag and followed ids used throughout.
     */
    public DalvaVex app;
    /**
     * Scratch set shared by all rows. Each bind clears it and refills it with the current post's
     * qualifying fan tags just before building the tag line, so its contents are only meaningful
     * during one bind.
     */
    public Set<PostTag> taggedUsers;

    // Video playing..
    public boolean isFullscreen = false;
    /**
     * Created once in the constructor and reused for every video. playerView is added to it when
     * playback or fullscreen starts, and it is dismissed by exitFullscreen.
     */
    public Dialog fullscreenDialog;
    /**
     * The fullscreen button inside playerView's own layout. Its image switches between the close
     * and open drawables in step with isFullscreen.
     */
    public ImageView fullscreenIcon;
    /**
     * One view shared by every row. At any time it sits in the dialog, in a row's videoContainer,
     * or nowhere, and removePlayer uses its parent to tell which.
     */
    public PlayerView playerView;
    /**
     * The single player for all rows. Each playVideo prepares it with a new media source, and
     * removePlayer stops and resets it.
     */
    public SimpleExoPlayer player;
    /**
     * videoContainer of the row last passed to playVideo, which exitFullscreen moves playerView
     * back into. It is null until the first playVideo, so leaving fullscreen before any video
     * plays fails.
     */
    public FrameLayout fullscreenContainer;
    /**
     * mediaContainer (the cover area) of the row being played. playVideo makes it INVISIBLE while
     * playing, and removePlayer makes it VISIBLE again.
     */
    public RelativeLayout videoLayout;
    /**
     * Count text of the row being played. refreshVideoCount writes the server's number into it.
     */
    public TextView videoCountView;
    /**
     * Latest Timer from scheduleHide, or null before any video has ended. exitFullscreen cancels
     * it when present.
     */
    public Timer hideTimer=null;
    /**
     * Post id sent with each view-count call. For a repost, playVideo sets it to the original
     * post's id rather than the repost's.
     */
    public String currentPostId="";

    /**
     * The context is cast to BaseActivity when video goes fullscreen, and its application context
     * must be DalvaVex. The clickListener argument is stored as commentListener, and
     * clickOnItemView is stored as clickListener. The ViewMarker, LiveMatchMarker and FeedMarker
     * arguments are not stored.
     */
    public PostFeedAdapter(Context context, List<Post> posts, ViewMarker holder, ViewClickCallback clickListener, ViewStatusCallback clickOnItemView, MatchImageCallback likeListener, LiveMatchMarker holder1, PostActionListener shareListener, FeedMarker holder2, ViewLayoutCallback marker) {
        this.context = context;
        this.posts = posts;
        this.commentListener = clickListener;
        this.clickListener = clickOnItemView;
        this.likeListener = likeListener;
        this.shareListener = shareListener;
        this.actionListener=marker;
        followedIds=new ArrayList<String>();
        taggedUsers= new ArraySet<>(0);
        // The application object must be DalvaVex; any other application class throws
        // ClassCastException here and the adapter cannot be built.
        this.app = (DalvaVex) context.getApplicationContext();
        Gson gson = new Gson();
        Type type = new TypeToken<List<String>>(){}.getType();
        // Replaces the empty list made above with the session's stored JSON array of ids. Gson
        // returns null for a null or empty string; followedIds is then null, and the follow check
        // in onBindViewHolder throws inside its try, so that block stops early.
        followedIds = gson.fromJson(app.sessionHelper.followingIds, type);

        // Create the player
        player = ExoPlayerFactory.newSimpleInstance(FacebookSdk.getApplicationContext());
        // The view is bound to the shared player once here, and rows only move this one view
        // between containers.
        playerView = new PlayerView(context);
        playerView.setPlayer(player);

        // The icon is looked up inside the player view's controller layout by its exo id. If that
        // layout lacked it, setting the click listener below would throw NullPointerException.
        fullscreenIcon= playerView.findViewById(R.id.exo_fullscreen_icon);
        // The dialog uses the platform's black full-screen no-title theme and receives this
        // adapter. It is built once, so its content view accumulates whatever addContentView adds
        // to it.
        fullscreenDialog = new PlayerExitDialog(this, context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // Only onPlayerStateChanged has a body; every other callback is left empty.
        Player.EventListener playerListener = new Player.EventListener() {

            @Override
            public void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            }

            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            }

            @Override
            public void onPlayerError(ExoPlaybackException e) {
            }

            public void a() {

            }

            @Override
            public void onPositionDiscontinuity(int i) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean b) {

            }

            @Override
            public void onRepeatModeChanged(int i) {

            }

            @Override
            public void onLoadingChanged(boolean b) {
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Only state 4 does anything; the inline notes name it "ended". It calls seekTo(0L) on
                // the player and then schedules the 4-second timer. All other states are ignored.
                switch (playbackState) {
                    case 2: // buffering
                        break;
                    case 4: // ended
                        player.seekTo(0L);
                        scheduleHide();
                        break;
                    case 1: // idle
                        break;
                    case 3: // ready
                        break;
                    default:
                        break;
                }
            }
        };
        // Registered once, before any video is prepared, so every later playback on this player
        // reports state changes here.
        player.addListener(playerListener);
        // The else branch enters fullscreen the same way playVideo does, minus the orientation
        // change and loading media. The if branch defers to exitFullscreen, which also ends
        // playback.
        fullscreenIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isFullscreen) {
                    exitFullscreen(PostFeedAdapter.this);
                } else {
                    // playerView must have no parent at this point; adding a view that already has
                    // one makes the platform throw IllegalStateException.
                    fullscreenDialog.addContentView(playerView, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(PostFeedAdapter.this.context, R.drawable.ic_fullscreen_close));
                    isFullscreen = true;
                    fullscreenDialog.show();
                }
            }
        });
    }

    /**
     * Each call makes a new one-shot Timer. Its task runs on the Timer's own thread after 4000 ms
     * and asks the server for a fresh view count only if the video is still fullscreen by then.
     */
    public void scheduleHide() {
        hideTimer = new Timer();
        hideTimer.schedule(new TimerTask() {
            @Override
            public void run() {
               // isFullscreen is read from the Timer thread. exitFullscreen sets it false before
               // dismissing, so a task firing after exit does nothing.
               if(isFullscreen){
                   refreshVideoCount();
               }
            }
        },4000L);
    }

    /**
     * Detaches playerView from wherever it currently sits, stops and resets the player, and shows
     * the row's cover again. It is called before each new video and at the end of exitFullscreen.
     */
    public void removePlayer(){
        ViewGroup parent = (ViewGroup) playerView.getParent();
        // No parent means no row or dialog holds the view. Returning here also keeps videoLayout,
        // null before the first playVideo, from being touched.
        if(parent == null) return;
        int index = parent.indexOfChild(playerView);
        if (index >= 0) {
            parent.removeViewAt(index);
            // stop(true) also resets the player and drops its media source, so the next playVideo
            // must prepare a new one.
            player.stop(true);
            // The cover area hidden by playVideo becomes visible again once the player is gone.
            videoLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes the adapter explicitly so that callers outside can use it. It needs context to be a
     * BaseActivity, playerView to have a parent, and fullscreenContainer to be set; otherwise it
     * throws.
     */
    public static void exitFullscreen(PostFeedAdapter adapter) {

        // hideTimer is null until some video has ended once, hence the check.
        if(adapter.hideTimer!=null) {
            adapter.hideTimer.cancel();
        }

        // Clears the immersive flags that playVideo set for wide videos, shows the action bar
        // again and locks the screen back to portrait.
        View decor = ((BaseActivity)adapter.context).getWindow().getDecorView();
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        if(((BaseActivity)adapter.context).getSupportActionBar() != null){
            ((BaseActivity)adapter.context).getSupportActionBar().show();
        }
        ((BaseActivity)adapter.context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ((ViewGroup)adapter.playerView.getParent()).removeView(adapter.playerView);
        // Moving the view from the dialog back into the row lets removePlayer, called last, find
        // it there, detach it, stop playback and show the cover again. Leaving fullscreen
        // therefore ends playback rather than continuing inline.
        adapter.fullscreenContainer.addView(adapter.playerView);
        // Flagged false before dismissing so that a pending Timer task sees the exit.
        adapter.isFullscreen=false;
        adapter.fullscreenDialog.dismiss();
        adapter.fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.ic_fullscreen_open));
        adapter.removePlayer();
    }
    /**
     * Reports one view of currentPostId with the session's sports id and token. On status "200" it
     * writes the returned count into videoCountView through showViewCount. Call it only after
     * playVideo has set currentPostId and videoCountView.
     */
    public final void refreshVideoCount(){
        ApiService api = ApiClient.getRetrofit().create(ApiService.class);
        Call<CountResponse> call = api.viewVideo(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, currentPostId);
        call.enqueue(new Callback<CountResponse>() {
            @Override
            public void onResponse(Call<CountResponse> call, Response<CountResponse> response) {
                try {
                    // A null body (Retrofit gives one on an HTTP error) or a null count throws
                    // here. The catch prints it and the count text keeps its old value.
                    if (response.body().getStatus().equals("200")) {
                        showViewCount(videoCountView, response.body().getCount().intValue());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CountResponse> call, Throwable t) {
                // Network failures are only printed; nothing on screen changes.
                t.printStackTrace();
            }
        });
    }
    @Override
    public int getItemCount() {
        // Row count is exactly the list size; setPosts swaps the list and notifies so this stays
        // in step.
        return posts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast always holds because onCreateViewHolder creates no other holder type.
        onBindViewHolder((  PostViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row correct layout params
        // while leaving attachment to RecyclerView.
        View itemview= LayoutInflater.from(context).inflate(R.layout.home_item,parent,false);
        PostViewHolder viewHolder=new PostViewHolder(itemview);
        return viewHolder;
    }

    /**
     * Looks up every view of home_item once per holder, so binds only set content, visibility and
     * listeners. Holders are reused across posts, so any view a bind path does not set keeps what
     * the previous post left in it.
     */
    public class PostViewHolder extends RecyclerView.ViewHolder{
        public View itemView;

        public CircleImageView profileImage,commentImage,shareProfileImage;
        public ImageView verifiedIcon,commentIcon,shareIcon,whatsupIcon,postTypeIcon,likeIcon,threadArrowIcon,shareVerifiedIcon;
        public TextView postNameView,timeView,titleView,descriptionView,likeCountView,commentCountView,shareCountView,whatsupCountView,followView,threadLikeView,threadCommentView,threadShareView,videoCountText;
        public TextView sharePostName,sharePostTime,postShareTitle,postShareDescription,playedByText;
        public RecyclerView followPlayersList,postImagesList;
        public ImageView mediaCoverImage;
        public LinearLayout postCountLayout,postSettingLayout,threadShareLayout,bottomShareLayout,fullPostLayout,fullPostBottomLayout,sendCommentLayout,sendLayout;
        public FrameLayout videoContainer;
        public LinearLayout pollLayout, votesTimeLayout;
        public CircleImageView questionOneImage, questionTwoImage;
        public TextView questionOneText, questionOnePreText, questionTwoText, questionTwoPreText, pollVotesText, pollTimeText;
        public LinearLayout questionOneLayout, questionTwoLayout;
        public LinearLayout sharePostSettingLayout,postShareLayout,fullPostShareLayout,nameImageLayout;
        public EditText commentEdit;
        public RelativeLayout mainLayout,whatsappView;
        public RelativeLayout mediaContainer;
        public ImageView whatsappImage,whatsappVerified;
        public TextView whatsappNameView,whatsappUsernameView,postTagText;
        public GridLayoutManager followLayoutManager;
        public LinearLayout postTagLayout,postDeletedLayout,quizLayout,quizScoreLayout,viewAllLayout;
        public GridLayoutManager imageLayoutManager;
        public TextView titleBottomView,descriptionBottomView,quizNameText,quizTimeText,quizFromName,quizFromScore,quizToName,quizToScore,quizWonLostText;
        public Button playQuizButton;
        public CircleImageView quizToImage,quizFromImage,quizImage;

        public PostViewHolder(View view) {
            super(view);

            // This field shadows ViewHolder.itemView; both refer to the same inflated view.
            itemView=view;

            // Poll Post Votes
            votesTimeLayout = itemView.findViewById(R.id.ll_votes_time);
            pollLayout = itemView.findViewById(R.id.ll_poll_post);
            questionOneImage = itemView.findViewById(R.id.iv_question_one);
            questionTwoImage = itemView.findViewById(R.id.iv_question_two);
            questionOneText = itemView.findViewById(R.id.tv_question_one);
            questionOnePreText = itemView.findViewById(R.id.tv_question_one_pre);
            questionTwoText = itemView.findViewById(R.id.tv_question_two);
            questionTwoPreText = itemView.findViewById(R.id.tv_question_two_pre);
            pollVotesText = itemView.findViewById(R.id.tv_poll_votes);
            pollTimeText = itemView.findViewById(R.id.tv_poll_time_remain);
            questionOneLayout = itemView.findViewById(R.id.ll_question_one);
            questionTwoLayout = itemView.findViewById(R.id.ll_question_two);
            videoCountText= itemView.findViewById(R.id.tv_video_count);
            fullPostShareLayout = itemView.findViewById(R.id.ll_full_post_share_dis);
            postShareLayout=itemView.findViewById(R.id.ll_post_share);
            shareProfileImage=itemView.findViewById(R.id.share_profile_image);
            sharePostName=itemView.findViewById(R.id.tv_share_post_name);
            shareVerifiedIcon=itemView.findViewById(R.id.iv_share_verified);
            TextView shareFollowView=itemView.findViewById(R.id.iv_share_follow);
            sharePostTime=itemView.findViewById(R.id.tv_share_post_time);
            sharePostSettingLayout=itemView.findViewById(R.id.ll_share_post_setting);
            postShareTitle=itemView.findViewById(R.id.tv_post_share_title);
            postShareDescription=itemView.findViewById(R.id.tv_post_share_description);
            nameImageLayout=itemView.findViewById(R.id.ll_name_image_view);
            LinearLayout includeTagLayout=itemView.findViewById(R.id.ll_include_tag);
            RecyclerView taggedPlayersList=itemView.findViewById(R.id.rv_tag_fans);
            viewAllLayout=itemView.findViewById(R.id.ll_view_all);
            sendLayout=itemView.findViewById(R.id.ll_send);
            commentEdit=itemView.findViewById(R.id.et_comment);
            sendCommentLayout=itemView.findViewById(R.id.ll_send_comment);
            commentImage=itemView.findViewById(R.id.comment_image);
            followPlayersList = itemView.findViewById(R.id.rv_follow_player);
            postImagesList = itemView.findViewById(R.id.rv_post_image);
            // The tag list always uses a one-row horizontal grid, so its manager is set once here.
            // postImagesList gets its manager during binding because its column count depends on
            // each post's media count.
            followLayoutManager=new GridLayoutManager(context,1,RecyclerView.HORIZONTAL,false);
            followPlayersList.setLayoutManager(followLayoutManager);

            postCountLayout=itemView.findViewById(R.id.ll_post_count);

            postNameView = itemView.findViewById(R.id.tv_post_name);
            RelativeLayout postTopLayout=itemView.findViewById(R.id.rl_posttoplayout);
            mainLayout=itemView.findViewById(R.id.rl_mainLayout);
            titleView = itemView.findViewById(R.id.tv_post_title);
            titleBottomView = itemView.findViewById(R.id.tv_post_title_bottom);
            descriptionView = itemView.findViewById(R.id.tv_post_description);
            descriptionBottomView = itemView.findViewById(R.id.tv_post_description_bottom);
            timeView = itemView.findViewById(R.id.tv_post_time);
            profileImage=itemView.findViewById(R.id.profile_image);
            likeCountView = itemView.findViewById(R.id.tv_post_like);
            commentCountView = itemView.findViewById(R.id.tv_post_comment);
            shareCountView = itemView.findViewById(R.id.tv_post_share);
            whatsupCountView = itemView.findViewById(R.id.tv_post_whatsup);
            likeIcon = itemView.findViewById(R.id.iv_like_post);
            fullPostLayout=itemView.findViewById(R.id.ll_full_post_dis);
            fullPostBottomLayout=itemView.findViewById(R.id.ll_full_post_dis_bottom);
            postSettingLayout=itemView.findViewById(R.id.ll_post_setting);
            verifiedIcon=itemView.findViewById(R.id.iv_verified);
            commentIcon = itemView.findViewById(R.id.iv_post_comment);
            shareIcon = itemView.findViewById(R.id.iv_post_share);
            whatsupIcon = itemView.findViewById(R.id.iv_post_whatsup);
            followView=itemView.findViewById(R.id.iv_follow);
            postTypeIcon=itemView.findViewById(R.id.iv_post_type);
            bottomShareLayout=itemView.findViewById(R.id.ll_bottom_post_share);
            threadShareLayout=itemView.findViewById(R.id.ll_top_post_thread_share);
            threadLikeView = itemView.findViewById(R.id.tv_post_thread_like);
            threadCommentView = itemView.findViewById(R.id.tv_post_thread_comment);
            threadShareView = itemView.findViewById(R.id.tv_post_thread_share);
            threadArrowIcon=itemView.findViewById(R.id.iv_post_thread_arrow);
            videoContainer                = itemView.findViewById(R.id.videocontainer);
            ImageView playButton                = itemView.findViewById(R.id.ivPlayButton);
            mediaCoverImage             = itemView.findViewById(R.id.ivMediaCoverImage);
            mediaContainer              = itemView.findViewById(R.id.rl_mediaContainer);
            whatsappView=itemView.findViewById(R.id.rl_whatsapp_view);
            whatsappImage=itemView.findViewById(R.id.iv_whatsapp_image);
            whatsappVerified=itemView.findViewById(R.id.iv_whatsapp_verified);
            whatsappNameView=itemView.findViewById(R.id.tv_whatsapp_name);
            whatsappUsernameView=itemView.findViewById(R.id.tv_whatsapp_username);
            postTagLayout=itemView.findViewById(R.id.ll_post_tag);
            postTagText=itemView.findViewById(R.id.tv_post_tag);

            postDeletedLayout=itemView.findViewById(R.id.ll_post_deleted);

            quizLayout=itemView.findViewById(R.id.ll_quiz);
            quizScoreLayout=itemView.findViewById(R.id.ll_quiz_socre);
            quizToImage=itemView.findViewById(R.id.ci_to);
            quizFromImage=itemView.findViewById(R.id.ci_from);
            quizImage=itemView.findViewById(R.id.quiz_ci_image);
            quizToName=itemView.findViewById(R.id.tv_to_name);
            quizToScore=itemView.findViewById(R.id.tv_to_score);
            quizFromName=itemView.findViewById(R.id.tv_from_name);
            quizFromScore=itemView.findViewById(R.id.tv_from_score);
            quizWonLostText=itemView.findViewById(R.id.tv_won_lost);
            quizNameText=itemView.findViewById(R.id.tv_quiz_name);
            quizTimeText=itemView.findViewById(R.id.tv_quiz_qus_time);
            TextView quiztime=itemView.findViewById(R.id.tv_quiz_time);
            playedByText=itemView.findViewById(R.id.tv_palyed_by_time);
            TextView joinMeText=itemView.findViewById(R.id.tv_join_me);
            playQuizButton=itemView.findViewById(R.id.btn_play_quiz);
        }
    }
    /**
     * Shows a dialog from sharebottomside, pinned to the bottom with a transparent background. One
     * option opens ShareActivity for postId; the other sends the external share, and either choice
     * closes the dialog.
     */
    public void showShareDialog(String postId){

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        View view = LayoutInflater.from(context).inflate(R.layout.sharebottomside, null, false);
        dialog.setContentView(view);
        TextView postShareView = view.findViewById(R.id.tv_post_share);
        TextView videoShareView = view.findViewById(R.id.tv_ext_share);
        postShareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, ShareActivity.class);
                // ShareActivity reads the id under the key "postid".
                intent.putExtra("postid",postId);
                context.startActivity(intent);
                dialog.dismiss();
            }
        });
        videoShareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // shareContent(false) sends whatever shareAsImage stored last. If it never
                // succeeded, the stream and text extras are null.
                shareContent(false);
                dialog.dismiss();
            }
        });

        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.show();
        // The size is set after show(), once the window exists, so the dialog spans the full width
        // while keeping its content height.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Binds one post in three stages. The repost or plain branch fills names, text, type layout,
     * poll, media and quiz. A shared stage fills the session user's preview row and attaches
     * navigation listeners. A final stage sets follow and tag visibility and attaches action
     * listeners. position is captured at bind time, and handlers look the post up again with it
     * when tapped.
     */
    public void onBindViewHolder(PostViewHolder holder, int position) {

        // Tagging the row with its holder lets code that only has the item view get back to the
        // holder.
        holder.itemView.setTag(holder);
        // A sharedPostId other than "0" marks a repost; "0" takes the plain branch below. A null
        // id throws here.
        if (!posts.get(position).getSharedPostId().equalsIgnoreCase("0")) {

            // The nested post's own id, compared further down with sharedPostId to decide whether
            // the original still exists.
            String sharedPostId = posts.get(position).getSharedPost().getPostId();
            // The sharer's header is shown and the plain settings layout hidden; the plain branch
            // does the reverse.
            holder.postShareLayout.setVisibility(View.VISIBLE);
            holder.postSettingLayout.setVisibility(View.GONE);

            RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                    .load(posts.get(position).getUserImage());
            StringUtils.applyPlaceholder(context, R.drawable.ic_pro_image, requestBuilder)
                    .into(holder.shareProfileImage);

            // The outer post's own title and description are the sharer's text and go into the
            // share header, not the inner card.
            holder.sharePostName.setText(posts.get(position).getUserName());
            holder.sharePostTime.setText(posts.get(position).getPostTime());
            holder.postShareTitle.setText(posts.get(position).getTitle());
            holder.postShareDescription.setText(posts.get(position).getDescription());

            // Any verified value other than "0" shows the sharer's badge.
            if (posts.get(position).getVerified().equalsIgnoreCase("0")) {
                holder.shareVerifiedIcon.setVisibility(View.GONE);
            } else {
                holder.shareVerifiedIcon.setVisibility(View.VISIBLE);
            }

            // An empty title or description hides that view instead of leaving a blank line.
            if (posts.get(position).getTitle().equalsIgnoreCase("")) {
                holder.postShareTitle.setVisibility(View.GONE);
            } else {
                holder.postShareTitle.setVisibility(View.VISIBLE);
            }

            if (posts.get(position).getDescription().equalsIgnoreCase("")) {
                holder.postShareDescription.setVisibility(View.GONE);
            } else {
                holder.postShareDescription.setVisibility(View.VISIBLE);
            }

            // The comment box always shows the session user's own picture.
            RequestBuilder<Drawable> requestBuilder1 = Glide.with(context)
                    .load(app.sessionHelper.profilePic);
            StringUtils.applyPlaceholder(context, R.drawable.ic_pro_image, requestBuilder1)
                    .into(holder.commentImage);

            // The counters under the card come from the repost itself, not the original post.
            holder.likeCountView.setText(posts.get(position).getLikeCount());
            holder.commentCountView.setText(posts.get(position).getCommentCount());
            holder.shareCountView.setText(posts.get(position).getShareCount());
            holder.whatsupCountView.setText(posts.get(position).getWhatsupCount());

            // The original is treated as available only when the nested post's id equals
            // sharedPostId. A null or different id shows postDeletedLayout and hides the name and
            // image block instead.
            if (sharedPostId != null && sharedPostId.equalsIgnoreCase(posts.get(position).getSharedPostId())) {

                holder.postDeletedLayout.setVisibility(View.GONE);
                holder.nameImageLayout.setVisibility(View.VISIBLE);
                // The inner card's badge follows the original author's verified flag, as the
                // header badge above follows the sharer's.
                if (posts.get(position).getSharedPost().getVerified().equalsIgnoreCase("0")) {
                    holder.verifiedIcon.setVisibility(View.GONE);
                } else {
                    holder.verifiedIcon.setVisibility(View.VISIBLE);
                }

                RequestBuilder<Drawable> requestBuilder2 = Glide.with(context)
                        .load(posts.get(position).getSharedPost().getUserImage());
                StringUtils.applyPlaceholder(context, R.drawable.ic_pro_image, requestBuilder2)
                        .into(holder.profileImage);

                holder.postNameView.setText(posts.get(position).getSharedPost().getUserName());
                holder.timeView.setText(posts.get(position).getSharedPost().getPostTime());
                holder.titleView.setText(posts.get(position).getSharedPost().getTitle());
                holder.titleBottomView.setText(posts.get(position).getSharedPost().getTitle());

                // "false" means the original has no shortened form, so the full description is
                // shown. Any other value is the shortened text itself.
                if (posts.get(position).getSharedPost().getShortDescription().equalsIgnoreCase("false")) {

                    holder.descriptionView.setText(posts.get(position).getSharedPost().getDescription());
                    holder.descriptionBottomView.setText(posts.get(position).getSharedPost().getDescription());
                } else {

                    // The shortened text is followed by "...Read More", which is 12 characters
                    // long. For "Great match" (11 characters) the string is 23 long: characters 0
                    // to 11 open the full post and 11 to 23 expand the text in place.
                    SpannableString spanable =
                            new SpannableString(posts.get(position).getSharedPost().getShortDescription() + "...Read More");
                    // The expand span swaps in the full description. Dropping the movement method
                    // afterwards stops the view treating the now plain text as links.
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            holder.descriptionView.setText(posts.get(position).getSharedPost().getDescription());
                            holder.descriptionView.setMovementMethod(null);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {

                            // link color
                            ds.setColor(context.getResources().getColor(R.color.blue));
                        }
                    };
                    // The body span opens FullPostActivity for the original post with its own post
                    // type.
                    ClickableSpan clickableSpan1 = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Intent intent = new Intent(context, FullPostActivity.class);
                            intent.putExtra("post_id", posts.get(position).getSharedPost().getPostId());
                            intent.putExtra("post_type", posts.get(position).getSharedPost().getPostType());
                            intent.putExtra("act_id", "");
                            context
                                    .startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {

                            // link color
                            ds.setColor(context.getResources().getColor(R.color.dark_gray));
                        }
                    };
                    // The end offset assumes the suffix appended above is exactly 12 characters.
                    // Changing that text without changing the offsets misplaces or breaks the
                    // span.
                    spanable.setSpan(clickableSpan,
                            posts.get(position).getSharedPost().getShortDescription().length(), posts.get(position).getSharedPost().getShortDescription().length() + 12,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanable.setSpan(clickableSpan1, 0,
                            posts.get(position).getSharedPost().getShortDescription().length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    holder.descriptionView.setText(spanable);
                    holder.descriptionView.setMovementMethod(LinkMovementMethod.getInstance());

                    // The bottom view needs its own string and spans because each expand span
                    // rewrites only the one TextView it was created for.
                    SpannableString spanable1 =
                            new SpannableString(posts.get(position).getSharedPost().getShortDescription() + "...Read More");

                    ClickableSpan clickableSpan3 = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            holder.descriptionBottomView.setText(posts.get(position).getSharedPost().getDescription());
                            holder.descriptionBottomView.setMovementMethod(null);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {

                            // link color
                            ds.setColor(context.getResources().getColor(R.color.blue));
                        }
                    };
                    ClickableSpan clickableSpan2 = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Intent intent = new Intent(context, FullPostActivity.class);
                            intent.putExtra("post_id", posts.get(position).getSharedPost().getPostId());
                            intent.putExtra("post_type", posts.get(position).getSharedPost().getPostType());
                            intent.putExtra("act_id", "");
                            context
                                    .startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {

                            // link color
                            ds.setColor(context.getResources().getColor(R.color.dark_gray));
                        }
                    };
                    spanable1.setSpan(clickableSpan3,
                            posts.get(position).getSharedPost().getShortDescription().length(), posts.get(position).getSharedPost().getShortDescription().length() + 12,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanable1.setSpan(clickableSpan2, 0,
                            posts.get(position).getSharedPost().getShortDescription().length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    holder.descriptionBottomView.setText(spanable1);
                    holder.descriptionBottomView.setMovementMethod(LinkMovementMethod.getInstance());
                }

                // Visibility of the inner title and description follows the original post's texts,
                // which may differ from the sharer's.
                if (posts.get(position).getSharedPost().getTitle().equalsIgnoreCase("")) {
                    holder.titleView.setVisibility(View.GONE);
                } else {
                    holder.titleView.setVisibility(View.VISIBLE);
                }

                if (posts.get(position).getSharedPost().getDescription().equalsIgnoreCase("")) {
                    holder.descriptionView.setVisibility(View.GONE);
                } else {
                    holder.descriptionView.setVisibility(View.VISIBLE);
                }

                // A null or empty tag list hides the tagged players row. Otherwise a PlayerAdapter
                // is built whose callback opens ProfileActivity with the tapped id under
                // "profile_id".
                if(posts.get(position).getSharedPost().getTags()!=null) {
                    if (posts.get(position).getSharedPost().getTags().size() > 0) {
                        PlayerAdapter adapter = new PlayerAdapter(context, posts.get(position).getSharedPost().getTags(), new ViewStatusCallback() {
                            @Override
                            public void onItemAction(View view, int action, String id) {

                                Intent intent=new Intent(context, ProfileActivity.class);
                                intent.putExtra("profile_id",id);
                                context.startActivity(intent);
                            }
                        });
                        holder.followPlayersList.setVisibility(View.VISIBLE);
                        holder.followPlayersList.setAdapter(adapter);
                    } else {
                        holder.followPlayersList.setVisibility(View.GONE);
                    }
                }
                else{
                    holder.followPlayersList.setVisibility(View.GONE);
                }

                // fan_story shows the description under the media (bottom layout) and hides the
                // top one. thread hides media and shows bold counts. Every other type uses the
                // general layout with category icon, link preview and poll.
                if (posts.get(position).getSharedPost().getPostType().equalsIgnoreCase("fan_story")) {
                    holder.pollLayout.setVisibility(View.GONE);
                    holder.postTypeIcon.setVisibility(View.VISIBLE);
                    holder.threadArrowIcon.setVisibility(View.GONE);
                    holder.threadShareLayout.setVisibility(View.GONE);
                    holder.bottomShareLayout.setVisibility(View.VISIBLE);
                    holder.fullPostLayout.setVisibility(View.GONE);
                    holder.postTypeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_post_fan_story));
                    holder.fullPostBottomLayout.setVisibility(View.VISIBLE);
                    holder.postImagesList.setVisibility(View.VISIBLE);
                } else if (posts.get(position).getSharedPost().getPostType().equalsIgnoreCase("thread")) {
                    holder.pollLayout.setVisibility(View.GONE);
                    holder.postTypeIcon.setVisibility(View.VISIBLE);
                    holder.threadArrowIcon.setVisibility(View.VISIBLE);
                    holder.threadShareLayout.setVisibility(View.VISIBLE);
                    holder.bottomShareLayout.setVisibility(View.GONE);
                    holder.postTypeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_post_thread));
                    // Html.fromHtml makes the number bold; for a like count of 12 the view reads
                    // "12 Likes" with 12 in bold.
                    holder.threadLikeView.setText(Html.fromHtml("<b>" + posts.get(position).getSharedPost().getLikeCount() + "</b> Likes"));
                    holder.threadCommentView.setText(Html.fromHtml("<b>" + posts.get(position).getSharedPost().getCommentCount() + "</b> Comments"));
                    holder.threadShareView.setText(Html.fromHtml("<b>" + posts.get(position).getSharedPost().getShareCount() + "</b> Share"));
                    holder.postImagesList.setVisibility(View.GONE);
                    holder.fullPostLayout.setVisibility(View.VISIBLE);
                    holder.fullPostBottomLayout.setVisibility(View.GONE);
                } else {
                    holder.postTypeIcon.setVisibility(View.VISIBLE);
                    holder.postImagesList.setVisibility(View.VISIBLE);
                    holder.threadArrowIcon.setVisibility(View.GONE);
                    holder.threadShareLayout.setVisibility(View.GONE);
                    holder.bottomShareLayout.setVisibility(View.VISIBLE);
                    holder.fullPostLayout.setVisibility(View.VISIBLE);
                    holder.fullPostBottomLayout.setVisibility(View.GONE);
                    holder.postTypeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_post_update));
                    // Known categories (compared case-insensitively) replace the icon; any other
                    // category keeps the update icon set just above.
                    if (posts.get(position).getSharedPost().getCategory().equalsIgnoreCase("Update")) {
                        holder.postTypeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_post_update));
                    } else if (posts.get(position).getSharedPost().getCategory().equalsIgnoreCase("Letter")) {
                        holder.postTypeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_post_letter));
                    } else if (posts.get(position).getSharedPost().getCategory().equalsIgnoreCase("Talent")) {
                        holder.postTypeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_post_talent));
                    } else if (posts.get(position).getSharedPost().getCategory().equalsIgnoreCase("Art")) {
                        holder.postTypeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_post_art));
                    } else if (posts.get(position).getSharedPost().getCategory().equalsIgnoreCase("Merchandise")) {
                        holder.postTypeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_post_merchandise));
                    }
                    // A preview needs both a preview object and a URL; the title, description and
                    // image then come from the preview, with the description limited to two lines.
                    if (posts.get(position).getLinkPreview() != null && posts.get(position).getLinkPreview().getUrl() != null) {

                        String postStatus = posts.get(position).getLinkPreview().getUrl();
                        holder.titleBottomView.setText(posts.get(position).getLinkPreview().getTitle());
                        holder.titleBottomView.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        holder.descriptionBottomView.setMaxLines(2);
                        holder.descriptionBottomView.setText(posts.get(position).getLinkPreview().getDescription());
                        holder.fullPostLayout.setVisibility(View.VISIBLE);
                        holder.fullPostBottomLayout.setVisibility(View.VISIBLE);
                        // This rewrites the original post's media list in place to just the
                        // preview image. Later binds and the media block below therefore see
                        // exactly one image, and it stays that way in the model.
                        posts.get(position).getSharedPost().getMedia().clear();
                        posts.get(position).getSharedPost().getMedia().add(posts.get(position).getLinkPreview().getImage());
                    } else {
                        holder.fullPostBottomLayout.setVisibility(View.GONE);
                    }

                    // A poll is shown only when getPoll() returns an object with a non-null poll
                    // id; otherwise pollLayout is hidden.
                    Quiz quiz = posts.get(position).getPoll();
                    if (quiz != null && posts.get(position).getPoll().getPollId() != null) {

                        // Show the layout
                        holder.pollLayout.setVisibility(View.VISIBLE);

                        // Icons
                        holder.postTypeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_post_poll));

                        // Question
                        holder.descriptionView.setText(quiz.getQuestion());
                        holder.descriptionView.setVisibility(View.VISIBLE);
                        holder.questionOneImage.setVisibility(View.VISIBLE);
                        holder.questionTwoImage.setVisibility(View.VISIBLE);

                        // If an option picture fails to load, its circle is hidden. Returning
                        // false still lets Glide handle the failure on the target as usual.
                        Glide.with(context).load(quiz.getOptionOneImage())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.ic_pro_image)
                                .listener(new RequestListener() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                                        holder.questionOneImage.setVisibility(View.GONE);
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                        return false;
                                    }
                                }).into(holder.questionOneImage);

                        Glide.with(context).load(quiz.getOptionTwoImage())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.ic_pro_image)
                                .listener(new RequestListener() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                                        holder.questionTwoImage.setVisibility(View.GONE);
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                        return false;
                                    }
                                }).into(holder.questionTwoImage);

                        // An empty myVote means the user has not voted: neutral backgrounds, no
                        // percentages and no vote totals.
                        if (quiz.getMyVote().equalsIgnoreCase("")) {
                            holder.questionOneLayout.setEnabled(true);
                            holder.questionTwoLayout.setEnabled(true);
                            holder.questionOnePreText.setVisibility(View.GONE);
                            holder.questionTwoPreText.setVisibility(View.GONE);

                            holder.questionOneLayout.setBackground(context.getResources().getDrawable(R.drawable.punjab));
                            holder.questionTwoLayout.setBackground(context.getResources().getDrawable(R.drawable.punjab));

                            holder.questionOneText.setTextColor(context.getResources().getColor(R.color.poll_text));
                            holder.questionTwoText.setTextColor(context.getResources().getColor(R.color.poll_text));

                            holder.votesTimeLayout.setVisibility(View.GONE);
                        } else if (quiz.getMyVote().equalsIgnoreCase("1")) {
                            // Set the result
                            holder.questionOneLayout.setEnabled(false);
                            holder.questionTwoLayout.setEnabled(false);

                            holder.questionOneLayout.setBackground(context.getResources().getDrawable(R.drawable.csk_txt));
                            holder.questionOneText.setTextColor(context.getResources().getColor(R.color.white));

                            holder.questionTwoLayout.setBackground(context.getResources().getDrawable(R.drawable.punjab));
                            holder.questionTwoText.setTextColor(context.getResources().getColor(R.color.poll_text));

                            holder.questionOnePreText.setVisibility(View.VISIBLE);
                            holder.questionTwoPreText.setVisibility(View.VISIBLE);
                            holder.votesTimeLayout.setVisibility(View.VISIBLE);

                            // Vote counts arrive as strings; a non-numeric value makes parseInt
                            // throw out of the bind.
                            int aVotes = Integer.parseInt(quiz.getOptionOneVotes());
                            int bVotes = Integer.parseInt(quiz.getOptionTwoVotes());

                            showPollResult(aVotes, bVotes, holder.questionOnePreText, holder.questionTwoPreText, holder.pollVotesText);

                        } else if (quiz.getMyVote().equalsIgnoreCase("2")) {
                            // Set the result
                            holder.questionOneLayout.setEnabled(false);
                            holder.questionTwoLayout.setEnabled(false);

                            holder.questionTwoLayout.setBackground(context.getResources().getDrawable(R.drawable.csk_txt));
                            holder.questionTwoText.setTextColor(context.getResources().getColor(R.color.white));

                            holder.questionOneLayout.setBackground(context.getResources().getDrawable(R.drawable.punjab));
                            holder.questionOneText.setTextColor(context.getResources().getColor(R.color.poll_text));

                            holder.questionOnePreText.setVisibility(View.VISIBLE);
                            holder.questionTwoPreText.setVisibility(View.VISIBLE);
                            holder.votesTimeLayout.setVisibility(View.VISIBLE);

                            int aVotes = Integer.parseInt(quiz.getOptionOneVotes());
                            int bVotes = Integer.parseInt(quiz.getOptionTwoVotes());

                            showPollResult(aVotes, bVotes, holder.questionOnePreText, holder.questionTwoPreText, holder.pollVotesText);
                        }

                        // An empty remaining time is shown as "Final Result", otherwise the
                        // remaining time text is shown.
                        if (quiz.getTimeRemaining().equalsIgnoreCase("")) {
                            holder.questionOneLayout.setEnabled(false);
                            holder.questionTwoLayout.setEnabled(false);

                            holder.pollTimeText.setText("Final Result");
                        } else {
                            holder.questionOneLayout.setEnabled(true);
                            holder.questionTwoLayout.setEnabled(true);
                            holder.pollTimeText.setText(quiz.getTimeRemaining());
                        }

                        // Make sure that if voted, then set the vote as disabled; Response from server..
                        if (quiz.getMyVote().equalsIgnoreCase("")) {
                            // This block runs last and decides the final enabled state. Empty
                            // myVote enables both options and any vote disables them. So a closed
                            // poll the user never voted in ends up enabled, because the time
                            // block's disable is overridden here.
                            holder.questionOneLayout.setEnabled(true);
                            holder.questionTwoLayout.setEnabled(true);
                        } else {
                            holder.questionOneLayout.setEnabled(false);
                            holder.questionTwoLayout.setEnabled(false);
                        }

                        // Question one & Two Text
                        holder.questionOneText.setText(quiz.getOptionOne());
                        // Option labels are set on every bind, whatever the vote state.
                        holder.questionTwoText.setText(quiz.getOptionTwo());
                    } else {
                        holder.pollLayout.setVisibility(View.GONE);
                    }
                }

                // Only the first media item's extension decides the layout: a video shows the
                // cover and play area, anything else shows the image grid.
                if (posts.get(position).getSharedPost().getMedia().size() > 0) {
                    if (mediaType((String) posts.get(position).getSharedPost().getMedia().get(0)).equalsIgnoreCase("video")) {
                        holder.videoContainer.setVisibility(View.VISIBLE);
                        holder.postImagesList.setVisibility(View.GONE);
                        // The view count string must be numeric, or parseInt throws out of the
                        // bind.
                        showViewCount(holder.videoCountText, Integer.parseInt(posts.get(position).getSharedPost().getViewCount()));
                        // Loading into a custom target lets the code size the cover itself.
                        // thumbnail(0.3f) shows a 30 percent size version first, and a failed load
                        // shows the placeholder drawable.
                        Glide.with(context).load(posts.get(position).getSharedPost().getThumbnail())
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .thumbnail(0.3f)
                                .error(R.drawable.video_thumbnail_placeholder)
                                .into(new SimpleTarget() {
                                    @Override
                                    public void onResourceReady(Object o, Transition transition) {
                                        Drawable resource=(Drawable)o;
                                        int imageHeight = resource.getIntrinsicHeight();
                                        int imageWidth = resource.getIntrinsicWidth();

                                        // Scale to the screen width, keeping the aspect ratio
                                        int finalHeight = (imageHeight * getScreenWidth(context)) / imageWidth;
                                        // Height scales with the width shown, keeping the aspect
                                        // ratio, and is capped by nj.b(context). A 1280 by 720
                                        // thumbnail on a screen 1080 pixels wide (1060 after
                                        // getScreenWidth) gives 720 times 1060 divided by 1280,
                                        // which is 596. The code assumes a non-zero intrinsic
                                        // width.
                                        if (finalHeight>nj.b(context)){
                                            finalHeight=nj.b(context);
                                        }
                                        // Changing the layout params alone does not resize the
                                        // view; requestLayout makes the new height take effect.
                                        holder.mediaCoverImage.getLayoutParams().height = finalHeight;
                                        holder.mediaCoverImage.requestLayout();

                                        // The loaded drawable must be a BitmapDrawable, or this
                                        // cast throws ClassCastException.
                                        Bitmap mediaCoverBitmap = ((BitmapDrawable) resource).getBitmap();

                                        holder.mediaCoverImage.setImageBitmap(mediaCoverBitmap);
                                    }
                                });

                        // Passing true makes playVideo take the URL and post id from the original
                        // post rather than the repost.
                        holder.mediaContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                playVideo(PostFeedAdapter.this, holder, position, true);
                            }
                        });
                    } else {
                        holder.videoContainer.setVisibility(View.GONE);
                        holder.postImagesList.setVisibility(View.VISIBLE);

                        // The grid has one column per image up to three: one image fills the
                        // width, two sit side by side, and three or more use three columns.
                        if (posts.get(position).getSharedPost().getMedia().size() == 1) {
                            holder.imageLayoutManager = new GridLayoutManager(context, 1, RecyclerView.VERTICAL, false);
                            holder.postImagesList.setLayoutManager(holder.imageLayoutManager);
                            PostImageAdapter adapter = new PostImageAdapter(context, posts.get(position).getSharedPost().getMedia(), posts.get(position).getUserImage(), posts.get(position).getUserName(), posts.get(position).getUserDetail(), posts.get(position).getVerified());
                            holder.postImagesList.setAdapter(adapter);
                        } else if (posts.get(position).getSharedPost().getMedia().size() == 2) {
                            holder.imageLayoutManager = new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false);
                            holder.postImagesList.setLayoutManager(holder.imageLayoutManager);
                            PostImageAdapter adapter = new PostImageAdapter(context, posts.get(position).getSharedPost().getMedia(), posts.get(position).getSharedPost().getUserImage(), posts.get(position).getSharedPost().getUserName(), posts.get(position).getSharedPost().getUserDetail(), posts.get(position).getSharedPost().getVerified());
                            holder.postImagesList.setAdapter(adapter);
                        } else if (posts.get(position).getSharedPost().getMedia().size() >= 3) {
                            holder.imageLayoutManager = new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false);
                            holder.postImagesList.setLayoutManager(holder.imageLayoutManager);
                            PostImageAdapter adapter = new PostImageAdapter(context, posts.get(position).getSharedPost().getMedia(), posts.get(position).getSharedPost().getUserImage(), posts.get(position).getSharedPost().getUserName(), posts.get(position).getSharedPost().getUserDetail(), posts.get(position).getSharedPost().getVerified());
                            holder.postImagesList.setAdapter(adapter);
                        }
                    }
                } else {
                    holder.videoContainer.setVisibility(View.GONE);
                    holder.postImagesList.setVisibility(View.GONE);

                }


                // Tapping the inner card's author picture or name reports the original author's id
                // to clickListener.
                holder.profileImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickListener.onItemAction(view, position, posts.get(position).getSharedPost().getUserId());
                    }
                });

                holder.postNameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickListener.onItemAction(view, position, posts.get(position).getSharedPost().getUserId());
                    }
                });

                // The quiz block shows when either the quiz id or the challenge id is not "0". In
                // a repost it only loads the quiz picture and wires the sharer picture.
                if (posts.get(position).getQuizId().equalsIgnoreCase("0")&&posts.get(position).getChallengeId().equalsIgnoreCase("0")) {
                    holder.quizLayout.setVisibility(View.GONE);
                    holder.quizScoreLayout.setVisibility(View.GONE);
                }
                else {
                    holder.quizLayout.setVisibility(View.VISIBLE);
                    holder.quizScoreLayout.setVisibility(View.VISIBLE);
                    RequestBuilder<Drawable> requestBuilder3 = Glide.with(context)
                            .load(posts.get(position).getQuiz().getImage());
                    StringUtils.applyPlaceholder(context, R.drawable.ic_pro_image, requestBuilder3)
                            .into(holder.quizImage);

                    holder.shareProfileImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            clickListener.onItemAction(view, position, posts.get(position).getUserId());

                        }
                    });
                }
            }
            else {

                // Reached when the original's id does not match. Only the deleted notice shows,
                // and the inner card's earlier content is left as the previous post set it.
                holder.postDeletedLayout.setVisibility(View.VISIBLE);
                holder.nameImageLayout.setVisibility(View.GONE);

            }

            // The repost's settings button goes to commentListener without the guest check used by
            // the plain settings button.
            holder.sharePostSettingLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    commentListener.onMatchItemClick(view,position);

                }
            });

            // The share header's text area opens the repost itself, unlike the inner card, which
            // opens the original.
            holder.fullPostShareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, FullPostActivity.class);
                    intent.putExtra("post_id", posts.get(position).getPostId());
                    intent.putExtra("post_type", posts.get(position).getPostType());
                    intent.putExtra("act_id", "");
                    context
                            .startActivity(intent);

                }
            });

        } else {

            // Plain posts hide the deleted notice and share header and show the author block and
            // settings.
            holder.postDeletedLayout.setVisibility(View.GONE);
            holder.nameImageLayout.setVisibility(View.VISIBLE);
            holder.postSettingLayout.setVisibility(View.VISIBLE);
            holder.postShareLayout.setVisibility(View.GONE);
            if (posts.get(position).getVerified().equalsIgnoreCase("0")) {
                holder.verifiedIcon.setVisibility(View.GONE);
            } else {
                holder.verifiedIcon.setVisibility(View.VISIBLE);
            }

            // Same tag row as in the repost branch, built from this post's own tags.
            if(posts.get(position).getTags()!=null) {
                if (posts.get(position).getTags().size() > 0) {
                    PlayerAdapter adapter = new PlayerAdapter(context, posts.get(position).getTags(), new ViewStatusCallback() {
                        @Override
                        public void onItemAction(View view, int action, String id) {

                            Intent intent=new Intent(context, ProfileActivity.class);
                            intent.putExtra("profile_id",id);
                            context.startActivity(intent);
                        }
                    });
                    holder.followPlayersList.setVisibility(View.VISIBLE);
                    holder.followPlayersList.setAdapter(adapter);
                } else {
                    holder.followPlayersList.setVisibility(View.GONE);
                }
            }
            else{
                holder.followPlayersList.setVisibility(View.GONE);
            }

            RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                    .load(app.sessionHelper.profilePic);
            StringUtils.applyPlaceholder(context, R.drawable.ic_pro_image, requestBuilder)
                    .into(holder.commentImage);

            RequestBuilder<Drawable> requestBuilder1 = Glide.with(context)
                    .load(posts.get(position).getUserImage());
            StringUtils.applyPlaceholder(context, R.drawable.ic_pro_image, requestBuilder1)
                    .into(holder.profileImage);

            holder.postNameView.setText(posts.get(position).getUserName());
            holder.timeView.setText(posts.get(position).getPostTime());
            holder.titleView.setText(posts.get(position).getTitle());
            holder.titleBottomView.setText(posts.get(position).getTitle());

            // Same shortened-description handling as in the repost branch, with both spans
            // pointing at this post and the same 12-character suffix.
            if (posts.get(position).getShortDescription().equalsIgnoreCase("false")) {

                holder.descriptionView.setText(posts.get(position).getDescription());
                holder.descriptionBottomView.setText(posts.get(position).getDescription());
            } else {

                SpannableString spanable =
                        new SpannableString(posts.get(position).getShortDescription() + "...Read More");
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        holder.descriptionView.setText(posts.get(position).getDescription());
                        holder.descriptionView.setMovementMethod(null);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {

                        // link color
                        ds.setColor(context.getResources().getColor(R.color.blue));
                    }
                };
                ClickableSpan clickableSpan1 = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(context, FullPostActivity.class);
                        intent.putExtra("post_id", posts.get(position).getPostId());
                        intent.putExtra("post_type", posts.get(position).getPostType());
                        intent.putExtra("act_id", "");
                        context
                                .startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {

                        // link color
                        ds.setColor(context.getResources().getColor(R.color.dark_gray));
                    }
                };
                spanable.setSpan(clickableSpan,
                        posts.get(position).getShortDescription().length(), posts.get(position).getShortDescription().length() + 12,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanable.setSpan(clickableSpan1, 0,
                        posts.get(position).getShortDescription().length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                holder.descriptionView.setText(spanable);
                holder.descriptionView.setMovementMethod(LinkMovementMethod.getInstance());

                SpannableString spanable1 =
                        new SpannableString(posts.get(position).getShortDescription() + "...Read More");

                ClickableSpan clickableSpan3 = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        holder.descriptionBottomView.setText(posts.get(position).getDescription());
                        holder.descriptionBottomView.setMovementMethod(null);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {

                        // link color
                        ds.setColor(context.getResources().getColor(R.color.blue));
                    }
                };
                ClickableSpan clickableSpan2 = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(context, FullPostActivity.class);
                        intent.putExtra("post_id", posts.get(position).getPostId());
                        intent.putExtra("post_type", posts.get(position).getPostType());
                        intent.putExtra("act_id", "");
                        context
                                .startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {

                        // link color
                        ds.setColor(context.getResources().getColor(R.color.dark_gray));
                    }
                };
                spanable1.setSpan(clickableSpan3,
                        posts.get(position).getShortDescription().length(), posts.get(position).getShortDescription().length() + 12,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanable1.setSpan(clickableSpan2, 0,
                        posts.get(position).getShortDescription().length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                holder.descriptionBottomView.setText(spanable1);
                holder.descriptionBottomView.setMovementMethod(LinkMovementMethod.getInstance());
            }


            // Counters and the empty title and description checks below apply to this post alone,
            // since it has no outer sharer.
            holder.likeCountView.setText(posts.get(position).getLikeCount());
            holder.commentCountView.setText(posts.get(position).getCommentCount());
            holder.shareCountView.setText(posts.get(position).getShareCount());
            holder.whatsupCountView.setText(posts.get(position).getWhatsupCount());

            if (posts.get(position).getTitle().equalsIgnoreCase("")) {
                holder.titleView.setVisibility(View.GONE);
            } else {
                holder.titleView.setVisibility(View.VISIBLE);
            }

            if (posts.get(position).getDescription().equalsIgnoreCase("")) {
                holder.descriptionView.setVisibility(View.GONE);
            } else {
                holder.descriptionView.setVisibility(View.VISIBLE);
            }

            // Same three type layouts as the repost branch. Here the general branch sets only the
            // update icon, and the category decides the final icon further down.
            if (posts.get(position).getPostType().equalsIgnoreCase("fan_story")) {
                holder.pollLayout.setVisibility(View.GONE);
                holder.postTypeIcon.setVisibility(View.VISIBLE);
                holder.threadArrowIcon.setVisibility(View.GONE);
                holder.threadShareLayout.setVisibility(View.GONE);
                holder.bottomShareLayout.setVisibility(View.VISIBLE);
                holder.fullPostLayout.setVisibility(View.GONE);
                holder.postTypeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_post_fan_story));
                holder.fullPostBottomLayout.setVisibility(View.VISIBLE);
                holder.postImagesList.setVisibility(View.VISIBLE);
            } else if (posts.get(position).getPostType().equalsIgnoreCase("thread")) {
                holder.pollLayout.setVisibility(View.GONE);
                holder.postTypeIcon.setVisibility(View.VISIBLE);
                holder.threadArrowIcon.setVisibility(View.VISIBLE);
                holder.threadShareLayout.setVisibility(View.VISIBLE);
                holder.bottomShareLayout.setVisibility(View.GONE);
                holder.postTypeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_post_thread));
                holder.threadLikeView.setText(Html.fromHtml("<b>" + posts.get(position).getLikeCount() + "</b> Likes"));
                holder.threadCommentView.setText(Html.fromHtml("<b>" + posts.get(position).getCommentCount() + "</b> Comments"));
                holder.threadShareView.setText(Html.fromHtml("<b>" + posts.get(position).getShareCount() + "</b> Share"));
                holder.postImagesList.setVisibility(View.GONE);
                holder.fullPostLayout.setVisibility(View.VISIBLE);
                holder.fullPostBottomLayout.setVisibility(View.GONE);
            } else {
                holder.postTypeIcon.setVisibility(View.VISIBLE);
                holder.postImagesList.setVisibility(View.VISIBLE);
                holder.threadArrowIcon.setVisibility(View.GONE);
                holder.threadShareLayout.setVisibility(View.GONE);
                holder.bottomShareLayout.setVisibility(View.VISIBLE);
                holder.fullPostLayout.setVisibility(View.VISIBLE);
                holder.fullPostBottomLayout.setVisibility(View.GONE);
                holder.postTypeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_post_update));
                if (posts.get(position).getLinkPreview() != null && posts.get(position).getLinkPreview().getUrl() != null) {

                    String postStatus = posts.get(position).getLinkPreview().getUrl();
                    holder.titleBottomView.setText(posts.get(position).getLinkPreview().getTitle());
                    holder.titleBottomView.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    holder.descriptionBottomView.setMaxLines(2);
                    holder.descriptionBottomView.setText(posts.get(position).getLinkPreview().getDescription());
                    holder.fullPostLayout.setVisibility(View.VISIBLE);
                    holder.fullPostBottomLayout.setVisibility(View.VISIBLE);
                    // The plain post's own media list is replaced in place by the preview image,
                    // so later binds see one image.
                    posts.get(position).getMedia().clear();
                    posts.get(position).getMedia().add(posts.get(position).getLinkPreview().getImage());
                } else {
                    holder.fullPostBottomLayout.setVisibility(View.GONE);
                }

                Quiz quiz = posts.get(position).getPoll();
                // The poll block matches the repost branch: the final myVote check decides whether
                // options are clickable, whatever the remaining time says.
                if (quiz != null && posts.get(position).getPoll().getPollId() != null) {

                    // Show the layout
                    holder.pollLayout.setVisibility(View.VISIBLE);

                    // Icons
                    holder.postTypeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_post_poll));

                    // Question
                    holder.descriptionView.setText(quiz.getQuestion());
                    holder.descriptionView.setVisibility(View.VISIBLE);
                    holder.questionOneImage.setVisibility(View.VISIBLE);
                    holder.questionTwoImage.setVisibility(View.VISIBLE);

                    Glide.with(context).load(quiz.getOptionOneImage())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.ic_pro_image)
                            .listener(new RequestListener() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                                    holder.questionOneImage.setVisibility(View.GONE);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }
                            }).into(holder.questionOneImage);

                    Glide.with(context).load(quiz.getOptionTwoImage())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.ic_pro_image)
                            .listener(new RequestListener() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                                    holder.questionTwoImage.setVisibility(View.GONE);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }
                            }).into(holder.questionTwoImage);

                    if (quiz.getMyVote().equalsIgnoreCase("")) {
                        holder.questionOneLayout.setEnabled(true);
                        holder.questionTwoLayout.setEnabled(true);
                        holder.questionOnePreText.setVisibility(View.GONE);
                        holder.questionTwoPreText.setVisibility(View.GONE);

                        holder.questionOneLayout.setBackground(context.getResources().getDrawable(R.drawable.punjab));
                        holder.questionTwoLayout.setBackground(context.getResources().getDrawable(R.drawable.punjab));

                        holder.questionOneText.setTextColor(context.getResources().getColor(R.color.poll_text));
                        holder.questionTwoText.setTextColor(context.getResources().getColor(R.color.poll_text));

                        holder.votesTimeLayout.setVisibility(View.GONE);
                    } else if (quiz.getMyVote().equalsIgnoreCase("1")) {
                        // Set the result
                        holder.questionOneLayout.setEnabled(false);
                        holder.questionTwoLayout.setEnabled(false);

                        holder.questionOneLayout.setBackground(context.getResources().getDrawable(R.drawable.csk_txt));
                        holder.questionOneText.setTextColor(context.getResources().getColor(R.color.white));

                        holder.questionTwoLayout.setBackground(context.getResources().getDrawable(R.drawable.punjab));
                        holder.questionTwoText.setTextColor(context.getResources().getColor(R.color.poll_text));

                        holder.questionOnePreText.setVisibility(View.VISIBLE);
                        holder.questionTwoPreText.setVisibility(View.VISIBLE);
                        holder.votesTimeLayout.setVisibility(View.VISIBLE);

                        int aVotes = Integer.parseInt(quiz.getOptionOneVotes());
                        int bVotes = Integer.parseInt(quiz.getOptionTwoVotes());

                        showPollResult(aVotes, bVotes, holder.questionOnePreText, holder.questionTwoPreText, holder.pollVotesText);

                    } else if (quiz.getMyVote().equalsIgnoreCase("2")) {
                        // Set the result
                        holder.questionOneLayout.setEnabled(false);
                        holder.questionTwoLayout.setEnabled(false);

                        holder.questionTwoLayout.setBackground(context.getResources().getDrawable(R.drawable.csk_txt));
                        holder.questionTwoText.setTextColor(context.getResources().getColor(R.color.white));

                        holder.questionOneLayout.setBackground(context.getResources().getDrawable(R.drawable.punjab));
                        holder.questionOneText.setTextColor(context.getResources().getColor(R.color.poll_text));

                        holder.questionOnePreText.setVisibility(View.VISIBLE);
                        holder.questionTwoPreText.setVisibility(View.VISIBLE);
                        holder.votesTimeLayout.setVisibility(View.VISIBLE);

                        int aVotes = Integer.parseInt(quiz.getOptionOneVotes());
                        int bVotes = Integer.parseInt(quiz.getOptionTwoVotes());

                        showPollResult(aVotes, bVotes, holder.questionOnePreText, holder.questionTwoPreText, holder.pollVotesText);
                    }

                    if (quiz.getTimeRemaining().equalsIgnoreCase("")) {
                        holder.questionOneLayout.setEnabled(false);
                        holder.questionTwoLayout.setEnabled(false);

                        holder.pollTimeText.setText("Final Result");
                    } else {
                        holder.questionOneLayout.setEnabled(true);
                        holder.questionTwoLayout.setEnabled(true);
                        holder.pollTimeText.setText(quiz.getTimeRemaining());
                    }

                    // Make sure that if voted, then set the vote as disabled; Response from server..
                    if (quiz.getMyVote().equalsIgnoreCase("")) {
                        holder.questionOneLayout.setEnabled(true);
                        holder.questionTwoLayout.setEnabled(true);
                    } else {
                        holder.questionOneLayout.setEnabled(false);
                        holder.questionTwoLayout.setEnabled(false);
                    }

                    // Question one & Two Text
                    holder.questionOneText.setText(quiz.getOptionOne());
                    holder.questionTwoText.setText(quiz.getOptionTwo());
                } else {
                    holder.pollLayout.setVisibility(View.GONE);
                }
            }

            // This runs after the type layouts for every post type and overrides the icon set
            // there. For example, a fan_story or a poll with category "art" ends with the art
            // icon, and an "update" category keeps whichever icon was set before.
            if (posts.get(position).getCategory().equalsIgnoreCase("letter")) {
                holder.postTypeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_post_letter));
            } else if (posts.get(position).getCategory().equalsIgnoreCase("talent")) {
                holder.postTypeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_post_talent));
            } else if (posts.get(position).getCategory().equalsIgnoreCase("art")) {
                holder.postTypeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_post_art));
            } else if (posts.get(position).getCategory().equalsIgnoreCase("Merchandise")) {
                holder.postTypeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_post_merchandise));
            }

            if (posts.get(position).getMedia().size() > 0) {
                // The first item's extension decides between video and images, as in the repost
                // branch; tapping the cover plays this post's own media with shared set to false.
                if (mediaType((String) posts.get(position).getMedia().get(0)).equalsIgnoreCase("video")) {
                    holder.videoContainer.setVisibility(View.VISIBLE);
                    holder.postImagesList.setVisibility(View.GONE);
                    showViewCount(holder.videoCountText, Integer.parseInt(posts.get(position).getViewCount()));
                    Glide.with(context).load(posts.get(position).getThumbnail())
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .thumbnail(0.3f)
                            .error(R.drawable.video_thumbnail_placeholder)
                            .into(new SimpleTarget() {
                                @Override
                                public void onResourceReady(Object o, Transition transition) {
                                    Drawable resource=(Drawable)o;
                                    int imageHeight = resource.getIntrinsicHeight();
                                    int imageWidth = resource.getIntrinsicWidth();

                                    // Scale to the screen width, keeping the aspect ratio
                                    int finalHeight = (imageHeight * getScreenWidth(context)) / imageWidth;
                                    if (finalHeight>nj.b(context)){
                                        finalHeight=nj.b(context);
                                    }
                                    holder.mediaCoverImage.getLayoutParams().height = finalHeight;
                                    holder.mediaCoverImage.requestLayout();

                                    Bitmap mediaCoverBitmap = ((BitmapDrawable) resource).getBitmap();

                                    holder.mediaCoverImage.setImageBitmap(mediaCoverBitmap);
                                }
                            });

                    holder.mediaContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            playVideo(PostFeedAdapter.this, holder, position, false);
                        }
                    });
                } else {
                    holder.videoContainer.setVisibility(View.GONE);
                    holder.postImagesList.setVisibility(View.VISIBLE);

                    // Same column rule as the repost branch: one, two, or three columns for three
                    // or more images.
                    if (posts.get(position).getMedia().size() == 1) {
                        holder.imageLayoutManager = new GridLayoutManager(context, 1, RecyclerView.VERTICAL, false);
                        holder.postImagesList.setLayoutManager(holder.imageLayoutManager);
                        PostImageAdapter adapter = new PostImageAdapter(context, posts.get(position).getMedia(), posts.get(position).getUserImage(), posts.get(position).getUserName(), posts.get(position).getUserDetail(), posts.get(position).getVerified());
                        holder.postImagesList.setAdapter(adapter);
                    } else if (posts.get(position).getMedia().size() == 2) {
                        holder.imageLayoutManager = new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false);
                        holder.postImagesList.setLayoutManager(holder.imageLayoutManager);
                        PostImageAdapter adapter = new PostImageAdapter(context, posts.get(position).getMedia(), posts.get(position).getUserImage(), posts.get(position).getUserName(), posts.get(position).getUserDetail(), posts.get(position).getVerified());
                        holder.postImagesList.setAdapter(adapter);
                    } else if (posts.get(position).getMedia().size() >= 3) {
                        holder.imageLayoutManager = new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false);
                        holder.postImagesList.setLayoutManager(holder.imageLayoutManager);
                        PostImageAdapter adapter = new PostImageAdapter(context, posts.get(position).getMedia(), posts.get(position).getUserImage(), posts.get(position).getUserName(), posts.get(position).getUserDetail(), posts.get(position).getVerified());
                        holder.postImagesList.setAdapter(adapter);
                    }
                }
            } else {
                holder.videoContainer.setVisibility(View.GONE);
                holder.postImagesList.setVisibility(View.GONE);

            }

            // The quiz block shows when the quiz id or the challenge id is not "0"; both "0" hides
            // the quiz and score areas.
            if (posts.get(position).getQuizId().equalsIgnoreCase("0")&&posts.get(position).getChallengeId().equalsIgnoreCase("0")) {
                holder.quizLayout.setVisibility(View.GONE);
                holder.quizScoreLayout.setVisibility(View.GONE);
            }
            else {
                holder.quizLayout.setVisibility(View.VISIBLE);
                holder.quizScoreLayout.setVisibility(View.VISIBLE);
                RequestBuilder<Drawable> requestBuilder2 = Glide.with(context)
                        .load(posts.get(position).getQuiz().getImage());
                StringUtils.applyPlaceholder(context, R.drawable.ic_pro_image, requestBuilder2)
                        .into(holder.quizImage);
                holder.quizNameText.setText(posts.get(position).getQuiz().getName());
                // The question count is bolded, then the duration in minutes follows.
                holder.quizTimeText.setText(Html.fromHtml(" No.of questions : <b>" + posts.get(position).getQuiz().getQuestionCount()
                        + "</b> in  " + posts.get(position).getQuiz().getDuration() + " mins"));
                // A quiz with a date shows its date and time window and hides the play button; an
                // undated quiz shows the button and bolded play and player counts.
                if (!TextUtils.isEmpty(posts.get(position).getQuiz().getDate())) {
                    holder.playQuizButton.setVisibility(View.GONE);
                    holder.playedByText.setText(posts.get(position).getQuiz().getDate() + " " + posts.get(position).getQuiz().getStartTime() + "-" + posts.get(position).getQuiz().getEndTime());
                } else {
                    holder.playQuizButton.setVisibility(View.VISIBLE);
                    holder.playedByText.setText(Html.fromHtml("<b>Played " + posts.get(position).getQuiz().getPlayedCount()
                            + "</b> times by <b>" + posts.get(position).getQuiz().getPlayerCount() + " players</b>"));
                }
                // A challenge shows both players' scores and hides the full post text area. A
                // plain quiz hides the score row and shows the text area.
                if (!posts.get(position).getChallengeId().equalsIgnoreCase("0")) {
                    holder.quizScoreLayout.setVisibility(View.VISIBLE);
                    holder.fullPostLayout.setVisibility(View.GONE);
                    String fromScore = posts.get(position).getChallenge().getFromScore();
                    String toScore = posts.get(position).getChallenge().getToScore();
                    // Scores are parsed as integers. With to "7" and from "5" the to user's name
                    // is followed by "You Won"; equal scores show "Its a Tie"; otherwise the from
                    // user wins.
                    if (Integer.parseInt(toScore) > Integer.parseInt(fromScore)) {
                        holder.quizWonLostText.setText(posts.get(position).getChallenge().getToUser().getName() + " You Won");
                    } else if (Integer.parseInt(toScore) == Integer.parseInt(fromScore)) {
                        holder.quizWonLostText.setText("Its a Tie");
                    } else {
                        holder.quizWonLostText.setText(posts.get(position).getChallenge().getFromUser().getName() + " You Won");
                    }
                    RequestBuilder<Drawable> requestBuilder3 = Glide.with(context)
                            .load(posts.get(position).getChallenge().getToUser().getImage());
                    StringUtils.applyPlaceholder(context, R.drawable.ic_pro_image, requestBuilder3)
                            .into(holder.quizToImage);
                    holder.quizToName.setText(posts.get(position).getChallenge().getToUser().getName());
                    // Scores are shown against the quiz's maximum, for example "7/10".
                    holder.quizToScore.setText(posts.get(position).getChallenge().getToScore() + "/" + posts.get(position).getQuiz().getMaxScore());
                    RequestBuilder<Drawable> requestBuilder4 = Glide.with(context)
                            .load(posts.get(position).getChallenge().getFromUser().getImage());
                    StringUtils.applyPlaceholder(context, R.drawable.ic_pro_image, requestBuilder4)
                            .into(holder.quizFromImage);
                    holder.quizFromName.setText(posts.get(position).getChallenge().getFromUser().getName());
                    holder.quizFromScore.setText(posts.get(position).getChallenge().getFromScore() + "/" + posts.get(position).getQuiz().getMaxScore());
                } else {
                    holder.quizScoreLayout.setVisibility(View.GONE);
                    holder.fullPostLayout.setVisibility(View.VISIBLE);
                }
            }

            // Author picture and name report this post's own user id to clickListener.
            holder.profileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onItemAction(view, position, posts.get(position).getUserId());
                }
            });

            holder.profileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onItemAction(view, position, posts.get(position).getUserId());
                }
            });

            holder.postNameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onItemAction(view, position, posts.get(position).getUserId());
                }
            });

        }


        // The preview row is always filled from the session user's picture, verified flag,
        // username and name, then hidden in the same bind.
        RequestBuilder<Drawable> requestBuilder5 = Glide.with(context)
                .load(app.sessionHelper.profilePic);
        StringUtils.applyPlaceholder(context, R.drawable.ic_pro_image, requestBuilder5)
                .into(holder.whatsappImage);

        if (app.sessionHelper.verified.equalsIgnoreCase("0")) {
            holder.whatsappVerified.setVisibility(View.GONE);
        } else {
            holder.whatsappVerified.setVisibility(View.VISIBLE);
        }

        holder.whatsappUsernameView.setText(app.sessionHelper.username);
        holder.whatsappNameView.setText(app.sessionHelper.name);
        holder.whatsappView.setVisibility(View.GONE);
        // The whatsup icon's action is handled by VoteHighlightClickListener, which gets this
        // adapter, the holder and the position.
        holder.whatsupIcon.setOnClickListener(new VoteHighlightClickListener(this, holder, position));
        // The count strip and the thread share layout both open FullPostActivity for the post at
        // this row, with an empty act_id.
        holder.postCountLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent = new Intent(context, FullPostActivity.class);
                        intent.putExtra("post_id", posts.get(position).getPostId());
                        intent.putExtra("post_type", posts.get(position).getPostType());
                        intent.putExtra("act_id", "");
                        context
                                .startActivity(intent);
                    }
                }
        );

        holder.threadShareLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent = new Intent(context, FullPostActivity.class);
                        intent.putExtra("post_id", posts.get(position).getPostId());
                        intent.putExtra("post_type", posts.get(position).getPostType());
                        intent.putExtra("act_id", "");
                        context
                                .startActivity(intent);
                    }
                }
        );

        // Each long-press passes the text currently shown to nj.a, whether that is the full text
        // or the short form with its suffix. Returning true consumes the long press, so the normal
        // click on the same layout does not also fire.
        holder.fullPostLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                nj.a(context, holder.descriptionView.getText());

                return true;
            }
        });

        holder.fullPostBottomLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                nj.a(context, holder.descriptionBottomView.getText());

                return true;
            }
        });

        holder.fullPostShareLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                nj.a(context, holder.postShareDescription.getText());

                return true;
            }
        });

        // For a repost, the main text area opens the original's id but sends the outer post's type
        // with it.
        holder.fullPostLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent = new Intent(context, FullPostActivity.class);

                        if(!posts.get(position).getSharedPostId().equalsIgnoreCase("0")){
                            intent.putExtra("post_id", posts.get(position).getSharedPost().getPostId());
                        }else{
                            intent.putExtra("post_id", posts.get(position).getPostId());
                        }

                        intent.putExtra("post_type", posts.get(position).getPostType());
                        intent.putExtra("act_id", "");
                        context
                                .startActivity(intent);
                    }
                }
        );

        // Opens the same target as the text area, but without the act_id extra.
        holder.nameImageLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent = new Intent(context, FullPostActivity.class);
                        if(!posts.get(position).getSharedPostId().equalsIgnoreCase("0")){
                            intent.putExtra("post_id", posts.get(position).getSharedPost().getPostId());
                        }else{
                            intent.putExtra("post_id", posts.get(position).getPostId());
                        }
                        intent.putExtra("post_type", posts.get(position).getPostType());
                        context
                                .startActivity(intent);
                    }
                }
        );

        // A tap on the card background always opens the row's own post, even for a repost, without
        // act_id.
        holder.mainLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent = new Intent(context, FullPostActivity.class);
                        intent.putExtra("post_id", posts.get(position).getPostId());
                        intent.putExtra("post_type", posts.get(position).getPostType());
                        context
                                .startActivity(intent);
                    }
                }
        );

        // After starting FullPostActivity, the row's send-comment layout is hidden.
        holder.viewAllLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent = new Intent(context, FullPostActivity.class);
                        intent.putExtra("post_id", posts.get(position).getPostId());
                        intent.putExtra("post_type", posts.get(position).getPostType());
                        intent.putExtra("act_id", "");
                        context
                                .startActivity(intent);
                        holder.sendCommentLayout.setVisibility(View.GONE);
                    }
                }
        );

        holder.fullPostBottomLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With a link preview URL, the bottom text opens WebViewActivity with the
                        // url and site name. Otherwise it opens the post the same way the main
                        // text area does.
                        if (posts.get(position).getLinkPreview() != null && posts.get(position).getLinkPreview().getUrl() != null) {
                            // Open the link preview in the in-app browser
                            Intent intent = new Intent(context, WebViewActivity.class);
                            String url = posts.get(position).getLinkPreview().getUrl();
                            String siteName = posts.get(position).getLinkPreview().getSiteName();
                            intent.putExtra("url", url);
                            intent.putExtra("sitename", siteName);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, FullPostActivity.class);
                            if(!posts.get(position).getSharedPostId().equalsIgnoreCase("0")){
                                intent.putExtra("post_id", posts.get(position).getSharedPost().getPostId());
                            }else{
                                intent.putExtra("post_id", posts.get(position).getPostId());
                            }
                            intent.putExtra("post_type", posts.get(position).getPostType());
                            intent.putExtra("act_id", "");
                            context
                                    .startActivity(intent);
                        }
                    }
                }
        );

        holder.postSettingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a guest flag of "0" lets the tap reach commentListener; any other value
                // shows WantToContinueDialog instead.
                if(app.sessionHelper.guest.equalsIgnoreCase("0")) {
                    commentListener.onMatchItemClick(view,position);
                } else {
                    new WantToContinueDialog(context).show();
                }
            }
        });

        // Any exception in this block, such as a non-numeric id or a null followedIds, ends it
        // early. Follow and tag views then keep whatever state was set before the throw, which on
        // a reused row can come from another post.
        try {

            int user_id = Integer.parseInt(posts.get(position).getUserId());
            int current_user_id = app.sessionHelper.sportsId;

            // Follow shows for other users' posts and is hidden for the session user's own post.
            if (user_id != current_user_id) {
                holder.followView.setVisibility(View.VISIBLE);
                // The loop sets follow visible on each id that does not match and hides it on a
                // match, then stops. With followedIds ["4","9"] and author 9: the first pass shows
                // it, the second hides it and breaks. An empty list leaves it visible.
                for (int i = 0; i < followedIds.size(); i++) {
                    int id = Integer.parseInt(followedIds.get(i));
                    if (user_id == id) {
                        holder.followView.setVisibility(View.GONE);
                        break;
                    } else {
                        holder.followView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                holder.followView.setVisibility(View.GONE);
            }

            // The tag line is considered only when follow is visible, that is, for posts by users
            // not yet followed.
            if (holder.followView.getVisibility() == View.VISIBLE) {
                List<PostTag> taggedIds = posts.get(position).getTags();
                // The shared set is emptied so that tags from the previous bind never leak into
                // this row.
                taggedUsers.clear();
                boolean tagged = false;
                if (taggedIds != null) {
                    if (taggedIds.size() > 0) {
                        for (int i = 0; i < taggedIds.size(); i++) {
                            int tag_user_id =Integer.parseInt(taggedIds.get(i).getUserId());
                                // Only tags whose user type is "fan" (any case) count. Another fan
                                // is named only if the session user follows them. The session
                                // user's own tag is always kept and marks the post as tagging
                                // them.
                                if(taggedIds.get(i).getUserType().equalsIgnoreCase("fan")){
                                    if(current_user_id!=tag_user_id) {
                                        for (int j = 0; j < followedIds.size(); j++) {
                                            int id = Integer.parseInt(followedIds.get(j));
                                            if (id == tag_user_id) {
                                                taggedUsers.add(taggedIds.get(i));
                                                holder.postTagLayout.setVisibility(View.VISIBLE);
                                                break;
                                            }
                                        }
                                    }
                                    else{
                                        taggedUsers.add(taggedIds.get(i));
                                        holder.postTagLayout.setVisibility(View.VISIBLE);
                                        tagged=true;
                                    }

                            }
                        }

                        // If the session user is tagged, that message wins over naming anyone.
                        // Otherwise the names of the kept tags are listed.
                        if (taggedUsers.size()>0) {
                            if(tagged) {
                                holder.postTagText.setText("You're tagged in this post");
                            }
                            else {
                                String names = "";
                                for (PostTag user : taggedUsers) {
                                    names += user.getName() + ",";
                                }
                                // Names are joined with a trailing comma that is then cut. For Ann
                                // and Bo the string "Ann,Bo," becomes "Ann,Bo", shown as "Ann,Bo
                                // tagged in a post". The set is non-empty here, so the cut never
                                // hits an empty string.
                                names = names.substring(0, names.length() - 1);
                                holder.postTagText.setText(names + " tagged in a post");
                            }
                        } else {
                            holder.postTagLayout.setVisibility(View.GONE);
                        }
                    } else {
                        holder.postTagLayout.setVisibility(View.GONE);
                    }
                } else {
                    holder.postTagLayout.setVisibility(View.GONE);
                }
            } else {
                holder.postTagLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // The exception is swallowed: nothing is logged and the bind continues.
            e.getMessage();
        }

        int current_user = app.sessionHelper.sportsId;
        // This parse sits outside the try, so a non-numeric user id throws out of onBindViewHolder
        // here.
        int post_user = Integer.parseInt(posts.get(position).getUserId());

        // The icon reflects the model's liked flag; likeListener is expected to change it after a
        // tap.
        if (posts.get(position).isLiked()) {
            holder.likeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_liked));
        } else {
            holder.likeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_not_liked));
        }

        // Icon on click listeners..
        holder.likeIcon.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Like, follow and comment all check the guest flag: "0" proceeds,
                        // anything else shows WantToContinueDialog.
                        if(app.sessionHelper.guest.equalsIgnoreCase("0")) {
                            likeListener.showImageLabel(holder.likeIcon, position, holder.likeCountView);
                        } else {
                            new WantToContinueDialog(context).show();
                        }
                    }
                }

        );
        holder.followView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(app.sessionHelper.guest.equalsIgnoreCase("0")) {
                            shareListener.onActionClick(view, position, holder.followView);
                        } else {
                            new WantToContinueDialog(context).show();
                        }
                    }
                }

        );
        holder.commentIcon.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(app.sessionHelper.guest.equalsIgnoreCase("0")) {
                            Intent intent = new Intent(context, CommentActivity.class);
                            intent.putExtra("postid", posts.get(position).getPostId());
                            intent.putExtra("posttype", posts.get(position).getPostType());
                            // Empty comment id and order open CommentActivity for the post's whole
                            // thread.
                            intent.putExtra("comment_id", "");
                            intent.putExtra("comment_order", "");
                            context.startActivity(intent);
                        } else {
                            new WantToContinueDialog(context).show();
                        }
                    }
                }

        );

        holder.sendLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        actionListener.showLayoutDetails(view,position,holder.commentEdit,
                                holder.sendCommentLayout,holder.commentCountView);
                    }
                }

        );
        // The share icon's action belongs to VoteClickListener, built with this adapter, the
        // position and the holder.
        holder.shareIcon.setOnClickListener(new VoteClickListener(this, position,holder));
        holder.questionOneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Option taps send "option_a" or "option_b" with this row's poll id. The options
                // sit inside pollLayout, so they cannot be tapped while a post without a poll
                // keeps it hidden.
                castVote(holder.questionOneLayout, holder.questionTwoLayout, holder.questionOneText, holder.questionTwoText, holder.questionOnePreText, holder.questionTwoPreText, holder.votesTimeLayout, "option_a", posts.get(position).getPoll().getPollId(),holder.pollVotesText);
            }
        });

        holder.questionTwoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                castVote(holder.questionOneLayout, holder.questionTwoLayout, holder.questionOneText, holder.questionTwoText, holder.questionOnePreText, holder.questionTwoPreText, holder.votesTimeLayout, "option_b", posts.get(position).getPoll().getPollId(),holder.pollVotesText);
            }
        });

        holder.playQuizButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A challenge id of "0" starts a plain quiz with an empty challengeid. Otherwise
                // the challenge id is passed along, so QuizActivity runs it as that challenge.
                if (posts.get(position).getChallengeId().equalsIgnoreCase("0")) {
                    Intent intent = new Intent(context, QuizActivity.class);
                    intent.putExtra("quizId", posts.get(position).getQuiz().getQuizId());
                    intent.putExtra("quizimage", posts.get(position).getQuiz().getImage());
                    intent.putExtra("quizname", posts.get(position).getQuiz().getName());
                    intent.putExtra("duration", posts.get(position).getQuiz().getDuration());
                    intent.putExtra("challengeid", "");
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, QuizActivity.class);
                    intent.putExtra("quizId", posts.get(position).getQuiz().getQuizId());
                    intent.putExtra("quizimage", posts.get(position).getQuiz().getImage());
                    intent.putExtra("quizname", posts.get(position).getQuiz().getName());
                    intent.putExtra("challengeid", posts.get(position).getChallengeId());
                    intent.putExtra("duration", posts.get(position).getQuiz().getDuration());
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Posts a vote and, on status "200", repaints the two options from the server's answer rather
     * than from the tapped option. It then disables both options and shows percentages and totals
     * through showPollResult. Any other status shows the server's message in a toast.
     */
    public final void castVote(LinearLayout optionALayout, LinearLayout optionBLayout, TextView optionAText, TextView optionBText, TextView optionAPreText, TextView optionBPreText, LinearLayout voteTimeLayout, String option, String id, TextView votesText) {

        ApiService api = ApiClient.getRetrofit().create(ApiService.class);
        final Call<PollResponse> messages = api.addPollOption(
                String.valueOf(app.sessionHelper.sportsId),
                app.sessionHelper.authToken,
                id,
                option);
        messages.enqueue(new Callback<PollResponse>() {
            @Override
            public void onResponse(Call<PollResponse> call, Response<PollResponse> response) {
                try {
                    // A null body or missing data throws inside the try and is only printed,
                    // leaving the poll as it was before the tap.
                    if (response.body().getStatus().equals("200")) {

                        // Check whether I voted for A or B
                        if (response.body().getData().getVotedOption().equalsIgnoreCase("1")) {
                            // A voted option of "1" highlights option A; any other value
                            // highlights B, with the other option left neutral in both cases.
                            optionALayout.setEnabled(false);
                            optionBLayout.setEnabled(false);

                            optionALayout.setBackground(context.getResources().getDrawable(R.drawable.csk_txt));
                            optionAText.setTextColor(context.getResources().getColor(R.color.white));

                            optionBLayout.setBackground(context.getResources().getDrawable(R.drawable.punjab));
                            optionBText.setTextColor(context.getResources().getColor(R.color.poll_text));

                            optionAPreText.setVisibility(View.VISIBLE);
                            optionBPreText.setVisibility(View.VISIBLE);
                            voteTimeLayout.setVisibility(View.VISIBLE);

                            // Update the poll result to the new values..
                            int aVotes = Integer.parseInt(response.body().getData().getOptionOneVotes());
                            int bVotes = Integer.parseInt(response.body().getData().getOptionTwoVotes());

                            showPollResult(aVotes, bVotes, optionAPreText, optionBPreText, votesText);
                        } else {
                            optionALayout.setEnabled(false);
                            optionBLayout.setEnabled(false);

                            optionBLayout.setBackground(context.getResources().getDrawable(R.drawable.csk_txt));
                            optionBText.setTextColor(context.getResources().getColor(R.color.white));

                            optionALayout.setBackground(context.getResources().getDrawable(R.drawable.punjab));
                            optionAText.setTextColor(context.getResources().getColor(R.color.poll_text));

                            optionAPreText.setVisibility(View.VISIBLE);
                            optionBPreText.setVisibility(View.VISIBLE);
                            voteTimeLayout.setVisibility(View.VISIBLE);

                            // Update the poll result to the new values..
                            int aVotes = Integer.parseInt(response.body().getData().getOptionOneVotes());
                            int bVotes = Integer.parseInt(response.body().getData().getOptionTwoVotes());

                            showPollResult(aVotes, bVotes, optionAPreText, optionBPreText, votesText);
                        }
                    } else {
                        // Non-200 answers are reported as a short toast of the body's message and
                        // change no views.
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<PollResponse> call, Throwable t) {
                // Network failures are only printed, and the options stay enabled for another try.
                t.printStackTrace();
            }
        });
    }


    /**
     * Writes each option's share and the total. Both percentages use integer division before being
     * turned into floats. With 1 and 2 votes the total is 3, A gets 100/3 = 33 and shows "33.0%",
     * and B gets 200/3 = 66 and shows "66.0%", so they need not add to 100.
     */
    public final void showPollResult(int aVotes, int bVotes, TextView optionAPreText, TextView optionBPreText, TextView votesText) {

        int totalVotes = aVotes + bVotes;
        int aPerc = (aVotes * 100);

        try {

            // With zero total votes the division throws ArithmeticException. The catch prints it
            // and every view keeps its earlier text.
            float perc = aPerc / totalVotes;
            optionAPreText.setText(String.valueOf(perc) + "%");

            int bPerc = (bVotes * 100);

            float bPercent = bPerc / totalVotes;
            optionBPreText.setText(String.valueOf(bPercent) + "%");

            // The larger share gets csk_sixty and the smaller punjab_txt; equal shares, such as 1
            // and 1, both get csk_both.
            if (perc > bPercent) {
                optionAPreText.setBackground(context.getResources().getDrawable(R.drawable.csk_sixty));
                optionBPreText.setBackground(context.getResources().getDrawable(R.drawable.punjab_txt));
            } else if (perc == bPercent) {
                optionAPreText.setBackground(context.getResources().getDrawable(R.drawable.csk_both));
                optionBPreText.setBackground(context.getResources().getDrawable(R.drawable.csk_both));
            } else {
                optionBPreText.setBackground(context.getResources().getDrawable(R.drawable.csk_sixty));
                optionAPreText.setBackground(context.getResources().getDrawable(R.drawable.punjab_txt));
            }

            // The total is shown even when it is the only change, for example "3 Total Votes".
            votesText.setText(String.valueOf(totalVotes) + " Total Votes");

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    public final void showViewCount(TextView tvViews, int count) {

        // The count is formatted by nj.c and followed by " views".
        tvViews.setText(nj.c(count)+" views");
    }

    /**
     * Returns the default display's pixel width minus 20; on a 1080-pixel-wide screen that is
     * 1060. It is used to scale video covers.
     */
    public static int getScreenWidth(Context c) {
        WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        return outMetrics.widthPixels - 20;
    }
    /**
     * Plays the row's first media item in the fullscreen dialog. It first frees the player from
     * any earlier row, records this row's count view, cover and container in the adapter, and
     * hides the cover. For wide covers it also goes immersive and landscape. It then prepares the
     * player for the URL and reports a view.
     */
    public static void playVideo(PostFeedAdapter adapter, PostViewHolder holder, int position, boolean shared){
        // Must come before the fields are overwritten, so that removePlayer restores the previous
        // row's cover rather than this one's.
        adapter.removePlayer();
        adapter.videoCountView=holder.videoCountText;
        adapter.videoLayout=holder.mediaContainer;
        adapter.fullscreenContainer=holder.videoContainer;
        // The ratio comes from the cover's current on-screen size. A 1060 by 596 cover gives about
        // 1.78, so the screen turns landscape, while a square 600 by 600 cover gives 1.0 and stays
        // portrait. A zero height gives Infinity (landscape), or NaN for 0 by 0, which fails the
        // test.
        float ratio  = (float)holder.mediaCoverImage.getWidth() / (float)holder.mediaCoverImage.getHeight();
        adapter.videoLayout.setVisibility(View.INVISIBLE);
        String s=" ratio "+ratio;

        // The 1.01 margin keeps covers that are square, or within one percent of square, in
        // portrait.
        if(ratio > 1.01){
            // Full screen mode check
            View decor = ((BaseActivity)adapter.context).getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            if(((BaseActivity)adapter.context).getSupportActionBar() != null){
                ((BaseActivity)adapter.context).getSupportActionBar().hide();
            }
            ((BaseActivity)adapter.context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        // playerView was freed by removePlayer above, so adding it to the dialog here does not
        // trip the parent check.
        adapter.fullscreenDialog.addContentView(adapter.playerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.ic_fullscreen_close));
        adapter.isFullscreen = true;
        adapter.fullscreenDialog.show();

        // Prepare the player with the source.

        String video_url="";
        // For a repost the URL and post id come from the original post. The first media item must
        // be a string URL, since it is cast.
        if(shared){
            adapter.currentPostId=adapter.posts.get(position).getSharedPost().getPostId();
            video_url=(String) adapter.posts.get(position).getSharedPost().getMedia().get(0);
        }
        else {
            video_url=(String) adapter.posts.get(position).getMedia().get(0);
            adapter.currentPostId=adapter.posts.get(position).getPostId();
        }

        // The user agent is built from the app name string, and the factories are created fresh
        // for each video.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(FacebookSdk.getApplicationContext(), Util.getUserAgent(FacebookSdk.getApplicationContext(), FacebookSdk.getApplicationContext().getString(R.string.app_name)));
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        DefaultLoadErrorHandlingPolicy defaultLoadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();
        ExtractorMediaSource mediaSource = new ExtractorMediaSource(Uri.parse(video_url), dataSourceFactory, extractorsFactory, defaultLoadErrorHandlingPolicy, null, 1048576, null);
        // Repeat mode 1 is ExoPlayer's repeat-one mode, so the item loops.
        adapter.player.setRepeatMode(1);
        // Preparing replaces whatever source the reset player had; play-when-ready starts playback
        // as soon as enough data is buffered.
        adapter.player.prepare(mediaSource);
        adapter.player.setPlayWhenReady(true);
        // Reports the view right after starting; currentPostId and videoCountView were set above
        // so the call targets this row.
        adapter.refreshVideoCount();
    }


    /**
     * Renders the view at its current size into a bitmap and writes it as a quality-100 JPEG to
     * one fixed file in external storage, so each call overwrites the last. It then stores a
     * content URI and the share text for shareContent. A view with zero width or height makes
     * createBitmap throw. That and any file error are caught, and shareImageUri is cleared.
     */
    public void shareAsImage(View v, String idToShare) {

        try {
            int w = v.getWidth();
            int h = v.getHeight();
            Bitmap bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bmp);
            v.draw(c);
            // The file sits in the root of external storage under one fixed name. The directory
            // must be writable, otherwise opening the stream throws and the catch clears the URI.
            String extr = Environment.getExternalStorageDirectory().toString();
            String s = "fancourt.jpg";
            File f = new File(extr +"/"+ s);
            FileOutputStream fos = new FileOutputStream(f);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // The authority is the package name plus ".provider". A FileProvider with that
            // authority and a path covering the file must be declared, or getUriForFile throws and
            // the URI is cleared.
            shareImageUri = FileProvider.getUriForFile(context, context.getPackageName()+ ".provider", f);
            String url = "https://www.fancourt.example/posts/id/" + idToShare;
            String appshare="\nJoin largest community of sports fans and stay connected. Download FanCourt from playstore\nhttps://play.google.com/store/apps/details?id=com.example.fancourt";
            // The share text is a fixed sentence, a post URL ending in idToShare, and a fixed
            // invitation line.
            shareText = "Found this interesting post on FanCourt. " + url+appshare;


        } catch (Exception e) {
            shareImageUri = null;
            e.printStackTrace();
        }


    }
    /**
     * Content URI of the last image written by shareAsImage. It is null before any call and after
     * a failed one, and shareContent sends it as the stream.
     */
    public Uri shareImageUri;
    /**
     * Text from the last successful shareAsImage. A failed call leaves the previous text in place.
     */
    public String shareText;
    /**
     * Sends shareText and shareImageUri through ACTION_SEND. With fan true the intent is limited
     * to one fixed app package. No chooser is used, so if no installed app accepts the intent,
     * startActivity throws ActivityNotFoundException, which nothing here catches.
     */
    public void shareContent(boolean fan){
        Intent sharingIntent=new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT,shareText);
        sharingIntent.putExtra(Intent.EXTRA_STREAM, shareImageUri);
        // The second setType replaces the first, so the intent is sent as image/jpeg.
        sharingIntent.setType("image/jpeg");
        // Grants the receiving app read access to the content URI, which it could not open
        // otherwise.
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (fan) {
            sharingIntent.setPackage("com.whatsapp");
        }

        context.startActivity(sharingIntent);
    }

    /**
     * Asks the server to update the whatsup count of postId for the session user. On status "200"
     * it writes the returned count into the given view; a null body or other error in the handler
     * is only printed.
     */
    public final void loadCount(TextView whatsupCountView, String postId) {

        ApiService api = ApiClient.getRetrofit().create(ApiService.class);
        final Call<WhatsUpResponse> messages = api.updateWhatsupCount(
                String.valueOf(app.sessionHelper.sportsId),
                app.sessionHelper.authToken,
                postId);
        messages.enqueue(new Callback<WhatsUpResponse>() {
            @Override
            public void onResponse(Call<WhatsUpResponse> call, Response<WhatsUpResponse> response) {
                try {
                    if (response.body().getStatus().equals("200")) {

                       whatsupCountView.setText(String.valueOf(response.body().getCount()));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<WhatsUpResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Replaces the whole list and redraws every row. The new list becomes the one that bind and
     * click handlers read, and that link previews write into.
     */
    public void setPosts(List<Post> posts) {
        try {
            this.posts = posts;
            notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Classifies a URL by the text after its last dot, case-sensitively. mp4, flv, m4a, 3gp and
     * mkv give "video", jpg, png and gif give "photo", and anything else gives an empty string.
     * Callers only test for "video", so everything else is laid out as images.
     */
    public final String mediaType(String urlEncode) {

        String[] parts=urlEncode.split("\\.");
        // For "clip.mp4" the last part is "mp4". A URL with no dot yields the whole string, and a
        // query after the extension, as in "a.mp4?x=1", yields "mp4?x=1", which matches nothing.
        String fileExt = parts[parts.length - 1];
        String result="";
        // Matching is exact, so "CLIP.MP4" is not treated as a video and falls through to an empty
        // result.
        if(fileExt.equals("mp4") ||
                fileExt.equals("flv") ||
                fileExt.equals("m4a") || fileExt.equals("3gp") ||
                fileExt.equals("mkv"))
        {
            result="video";
        }
        else if(fileExt.equals("jpg") ||
                fileExt.equals("png") ||
                fileExt.equals("gif")){
            result="photo";
        }
        return result;
    }

}
