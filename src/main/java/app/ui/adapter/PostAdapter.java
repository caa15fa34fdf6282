/*
 * Binds a scrolling feed of posts into one explore_item row layout, turning sections on and off
 * for each post: a shared post with its embedded original, or the author's own post, each with
 * text, tags, poll, quiz or challenge, and an image grid or video. Click handlers read
 * posts.get(position) when tapped, then either start activities with post ids as extras or pass
 * the tap to one of the callbacks given to the constructor. Video plays two ways: an inline
 * JzvdStd player per row, released whenever a row detaches, and one ExoPlayer whose PlayerView
 * moves between a row's container and a fullscreen dialog. enterFullscreen stores the row's
 * containers and currentPostId, which exitFullscreen and recordPostView read later, so it has to
 * run before them. Poll votes, view records and a count update go out as asynchronous Retrofit
 * calls whose callbacks write straight into the views they were handed.
 */
package app.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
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
import com.dalvavex.Utility.JzvdStd;

import cn.jzvd.Jzvd;

import de.hdodenhof.circleimageview.CircleImageView;

import f.f.a.e.h.f.nj;

import app.api.ApiClient;
import app.api.ApiService;
import app.net.count.CountResponse;
import app.poll.PollResponse;
import f.h.c.post.PostTag;
import f.h.c.post.Quiz;
import f.h.c.whatsup.WhatsUpResponse;
import app.base2.BaseActivity;
import app.helpers.WantToContinueDialog;
import app.home.feed.FeedMarker;
import app.home.feed.LiveMatchMarker;
import app.home.feed.MatchImageCallback;
import app.home.feed.PostActionListener;
import app.home.feed.ViewClickCallback;
import app.home.feed.ViewLayoutCallback;
import app.base2.ViewMarker;
import app.home.feed.ViewStatusCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Raw RecyclerView.Adapter; every holder it creates is a PostViewHolder, so the casts in
 * onBindViewHolder and the attach and detach callbacks hold.
 */
public class PostAdapter extends RecyclerView.Adapter {

    /**
     * Host activity, used as the Context for inflation, Glide, resources and every Intent. The
     * fullscreen code casts it to BaseActivity for the window, action bar and orientation, so
     * those paths throw ClassCastException with any other Activity.
     */
    public Activity activity;
    /**
     * Backing list, indexed by adapter position. Click handlers look up posts.get(position) when
     * tapped rather than at bind time, so after setPosts swaps the list a listener bound earlier
     * reads whatever the new list holds at that index.
     */
    public List<Post> posts;
    /**
     * Receives onMatchItemClick from both the shared-post settings layout and the own-post
     * settings layout.
     */
    public ViewClickCallback commentListener;
    /**
     * Receives onItemAction with a user id when a profile image or author name is tapped; for
     * shares the id is the sharer's or the original author's depending on which view was tapped.
     */
    public ViewStatusCallback postClickListener;
    /**
     * Handed the like icon, the position and the like-count text on each like tap from a session
     * whose guest flag is "0", so it can update both views itself.
     */
    public MatchImageCallback likeListener;
    /**
     * Handed the follow text view on a follow tap, so it can change that view after acting.
     */
    public PostActionListener actionListener;
    /**
     * Handed the comment input, the send-comment layout and the comment count when the send layout
     * is tapped.
     */
    public ViewLayoutCallback pollListener;

    /**
     * Application object; its sessionHelper supplies the logged-in user's id, token, picture,
     * names, guest flag and followed ids.
     */
    public DalvaVex app;

    /**
     * Followed user ids as strings; each bind parses them with Integer.parseInt to compare them
     * with the post author and with tagged fans.
     */
    public ArrayList<String> followedIds;

    /**
     * Row video container picked by enterFullscreen; exitFullscreen puts the PlayerView back into
     * it.
     */
    public FrameLayout fullscreenContainer;
    /**
     * Toggle icon inside the PlayerView's controls; its drawable switches between open and close
     * together with isFullscreen.
     */
    public ImageView fullscreenButton;
    /**
     * Dialog that hosts the PlayerView while fullscreen; built once in the constructor and reused
     * for every video.
     */
    public Dialog fullscreenDialog;
    /**
     * True from the moment the PlayerView is added to the dialog until exitFullscreen runs; read
     * by the toggle and by the hide timer.
     */
    public boolean isFullscreen = false;

    /**
     * Timer from the most recent startHideTimer call; exitFullscreen cancels it, which drops a
     * view record that is still pending.
     */
    public Timer hideTimer = null;

    /**
     * Content URI and text written by captureAndShare and read by shareContent; shareContent sends
     * whatever the most recent capture left here.
     */
    public Uri shareImageUri;
    public String shareText;

    public RelativeLayout mediaContainer;
    /**
     * Last inline JzvdStd started from a media tap.
     */
    public JzvdStd currentVideo;


    /**
     * Post id that recordPostView reports. Binding an own video post that has a thumbnail and
     * entering fullscreen both overwrite it, so it names whichever of those happened last, not
     * necessarily the row on screen.
     */
    public String currentPostId = "";
    /**
     * Full display height in pixels; the holder gives the inline player and the media container
     * this height.
     */
    public int screenHeight = 0;
    /**
     * The one ExoPlayer for all rows; enterFullscreen prepares it with a new source each time
     * instead of creating another player.
     */
    public SimpleExoPlayer player;
    /**
     * Single PlayerView bound to player. A view lives in one parent at a time, so every move first
     * removes it from its current parent.
     */
    public PlayerView playerView;

    /**
     * Fans found for the current bind's tag line. Shared across rows and cleared at the start of
     * each tag check, so it holds only the result of the row bound most recently.
     */
    public Set<PostTag> taggedFans;

    /**
     * Stores the listeners, reads the screen height, loads followed ids from the session, and
     * builds the shared player, PlayerView, fullscreen dialog and toggle handler once for the
     * adapter's lifetime.
     */
    public PostAdapter(Activity activity, List<Post> posts, ViewMarker viewMarker, ViewClickCallback adapterClick,
                       ViewStatusCallback postClickListener, MatchImageCallback likeListener,
                       LiveMatchMarker adapterDoubleClick, PostActionListener actionListener, FeedMarker adapterLongClick, ViewLayoutCallback pollListener, LinearLayoutManager linearLayout) {


        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Metrics are read before any holder exists because PostViewHolder sizes its views with
        // screenHeight.
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        int screenWidth = displayMetrics.widthPixels;

        this.activity = activity;
        this.posts = posts;
        this.commentListener = adapterClick;
        this.postClickListener = postClickListener;
        this.likeListener = likeListener;
        this.actionListener = actionListener;
        this.pollListener = pollListener;


        followedIds = new ArrayList<>();
        taggedFans = new ArraySet<>(0);


        // The cast requires the process's Application to be DalvaVex; sessionHelper is read from
        // it throughout the adapter.
        app = (DalvaVex) activity.getApplicationContext();

        Jzvd.d0 = true;

        Type type = new TypeToken<List<String>>() {
        }.getType();
        // Parses the session's JSON array of id strings, for example ["5","9"], and replaces the
        // empty list created above.
        followedIds = new Gson().fromJson(app.sessionHelper.followingIds, type);


        // Built with the application object as context, so the player is not tied to the activity
        // instance.
        player = ExoPlayerFactory.newSimpleInstance(app);
        playerView = new PlayerView(activity);
        playerView.setPlayer(player);
        // The icon sits inside the PlayerView's own inflated controls, so it can be found only
        // after the PlayerView exists.
        fullscreenButton = playerView.findViewById(R.id.exo_fullscreen_icon);
        // MatchExitDialog receives this adapter and the platform's black fullscreen no-title
        // theme.
        fullscreenDialog = new MatchExitDialog(this, activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        SimpleExoPlayer exoPlayer = player;
        Player.EventListener playerListener = new Player.EventListener() {

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // 4: playback has ended
                if (playbackState == 4) {
                    // Rewinds to the start and schedules a view record four seconds later that
                    // fires only if the dialog is still up; exitFullscreen cancels that timer.
                    player.seekTo(0L);
                    startHideTimer();
                }
            }

            public void a() {

            }

            @Override
            public void onRepeatModeChanged(int reason) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onSeekProcessed() {
                Player.EventListener.super.onSeekProcessed();
            }

            @Override
            public void onPositionDiscontinuity(int mode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean enabled) {

            }
        };
        // Attached once; this listener and the player are shared by every post played fullscreen.
        exoPlayer.addListener(playerListener);

        // Manual fullscreen toggle. Going in only moves the PlayerView into the dialog and flips
        // the icon; orientation, stored containers and the media source are left to
        // enterFullscreen.
        this.fullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PostAdapter.this.isFullscreen) {
                    exitFullscreen(PostAdapter.this);
                } else {
                    // A view that already has a parent cannot be added to another, so the
                    // PlayerView is detached from wherever it sits first.
                    if (PostAdapter.this.playerView.getParent() != null) {
                        ((ViewGroup) PostAdapter.this.playerView.getParent()).removeView(PostAdapter.this.playerView);
                    }
                    // -1 by -1 is MATCH_PARENT in both directions, so the video fills the dialog.
                    PostAdapter.this.fullscreenDialog.addContentView(PostAdapter.this.playerView, new ViewGroup.LayoutParams(-1, -1));
                    PostAdapter.this.fullscreenButton.setImageDrawable(ContextCompat.getDrawable(PostAdapter.this.activity, R.drawable.ic_fullscreen_close));
                    PostAdapter.this.isFullscreen = true;
                    PostAdapter.this.fullscreenDialog.show();
                }
            }
        });

    }


    /**
     * Reverses enterFullscreen: cancels the pending view record, clears the system UI flags, shows
     * the action bar, forces portrait, moves the PlayerView back into fullscreenContainer and
     * reveals the media container. It casts playerView.getParent() without a null check, so the
     * PlayerView must be attached somewhere, and fullscreenContainer and mediaContainer must
     * already have been set by enterFullscreen.
     */
    public static void exitFullscreen(PostAdapter postAdapter) {


        // hideTimer stays null until the first playback end, so the check avoids calling cancel on
        // a timer that was never made.
        if (postAdapter.hideTimer != null) {
            postAdapter.hideTimer.cancel();
        }


        ((BaseActivity) postAdapter.activity).getWindow().getDecorView().setSystemUiVisibility(0);

        // getSupportActionBar() returns null when the activity's theme has no action bar, hence
        // the check before showing it.
        if (((BaseActivity) postAdapter.activity).getSupportActionBar() != null) {
            ((BaseActivity) postAdapter.activity).getSupportActionBar().show();
        }


        ((BaseActivity) postAdapter.activity).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        ((ViewGroup) postAdapter.playerView.getParent()).removeView(postAdapter.playerView);
        // Re-adds the same PlayerView to the row container stored on entry, so the view is reused
        // rather than rebuilt.
        postAdapter.fullscreenContainer.addView(postAdapter.playerView);
        // Undoes the INVISIBLE that enterFullscreen set on the row's media.
        postAdapter.mediaContainer.setVisibility(View.VISIBLE);
        postAdapter.isFullscreen = false;
        postAdapter.fullscreenDialog.dismiss();
        postAdapter.fullscreenButton.setImageDrawable(ContextCompat.getDrawable(postAdapter.activity, R.drawable.ic_fullscreen_open));
        // Also stops any inline Jzvd playback that was started while fullscreen.
        Jzvd.releaseAllVideos();
    }


    /**
     * Schedules one task 4000 ms ahead on the Timer's own background thread. If isFullscreen is
     * still true by then, it sends a view record for currentPostId. For example, a video that ends
     * 10 s after entering fullscreen records another view at about 14 s, unless exitFullscreen
     * cancelled the timer first.
     */
    public void startHideTimer() {
        hideTimer = new Timer();
        hideTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (isFullscreen)
                    recordPostView();
            }
        }, 4000L); // time in milliseconds
    }

    /**
     * Releases only the inline Jzvd players; the shared ExoPlayer and its PlayerView are left as
     * they are.
     */
    public void releasePlayer() {

        Jzvd.releaseAllVideos();


    }


    /**
     * Sends the session's sportsId, authToken and currentPostId to the viewVideo endpoint
     * asynchronously. Called once when enterFullscreen starts playback and again from the hide
     * timer; the response changes nothing on screen.
     */
    public void recordPostView() {

        ApiClient.getRetrofit().create(ApiService.class).viewVideo(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, currentPostId).enqueue(new Callback<CountResponse>() {
            @Override
            public void onResponse(Call<CountResponse> call, Response<CountResponse> response) {
                // A missing body or code throws inside the try and is only logged; network
                // failures go to onFailure and are logged as well.
                try {
                    response.body().getCode().equals("200");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CountResponse> call, Throwable t) {

                t.printStackTrace();
            }
        });

    }


    @Override
    public int getItemCount() {
        // One row per post; the list must be non-null by the time the RecyclerView asks for the
        // count.
        return posts.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Delegates to the typed overload below, which does all of the binding.
        onBindViewHolder((PostViewHolder) holder, position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Every kind of post uses this one layout. Binding shows or hides sections instead of
        // using view types, so each bind has to reset any section a recycled row may have changed.
        View view = LayoutInflater.from(activity).inflate(R.layout.explore_item, parent, false);
        return new PostViewHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // A Handler built without a Looper uses the calling thread's Looper, which is the main
        // thread for RecyclerView callbacks; UiThreadPostTask receives this adapter and runs one
        // second after the row attaches.
        super.onViewAttachedToWindow((PostViewHolder) holder);

        new Handler().postDelayed(new UiThreadPostTask(this), 1000L);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow((PostViewHolder) holder);


        // releaseAllVideos is static, so any row leaving the window stops whichever inline video
        // is playing, not only this row's.
        Jzvd.releaseAllVideos();


    }


    /**
     * Inner, non-static holder, so it can read the adapter's activity and screenHeight while
     * looking up views; it looks up each view once per inflated row.
     */
    public class PostViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public RelativeLayout mainLayout, whatsAppLayout, mediaContainerView;
        public RecyclerView followPlayerList, postImageList;
        public CircleImageView profileImage, commentImage, sharePostImage, questionOneImage, questionTwoImage, quizImage;
        public CircleImageView toImage, fromImage;
        public ImageView verifiedIcon, likeIcon, commentIcon, shareIcon, whatsupIcon, postTypeIcon, threadArrowIcon, sharePostVerifiedIcon, whatsAppImage, whatsAppVerifiedIcon;
        public TextView followText, threadLikeText, threadCommentText, threadShareText,
                postNameView, postTitleView, postTitleBottomView, postDescriptionView, postDescriptionBottomView, toName, toScore, fromName, fromScore,
                postTimeView, likeCountText, commentCountText, shareCountText, whatsupCountText, postTagText,
                videoCountView, pollVotesText, pollTimeText, questionOneText, questionOnePercent, questionTwoText, questionTwoPercent,
                wonLostText, quizName, quizQuestionTime, quizPlayedText,
                shareDescriptionText, sharePostTitle, sharePostTime, sharePostName, whatsAppName, whatsAppUsername;
        public Button playQuizButton;

        public LinearLayout fullPostLayout, fullPostShareLayout, postShareLayout, postTagLayout,
                fullPostBottomLayout, bottomPostShareLayout, threadShareLayout, sendCommentLayout,
                postSettingLayout, quizLayout, quizScoreLayout,
                questionOneLayout, questionTwoLayout, pollLayout, votesTimeLayout,
                postDeletedLayout,
                viewAllLayout, sendLayout, nameImageLayout, sharePostSettingLayout;

        public EditText commentInput;
        public FrameLayout videoContainer;
        public ImageView mediaCoverImage;

        public GridLayoutManager followLayoutManager;
        public GridLayoutManager imageLayoutManager;

        public JzvdStd videoPlayer;

        public PostViewHolder(View view) {
            super(view);
            rootView = view;

            // The inline player gets MATCH_PARENT width and one screen height, so a video row
            // fills the display.
            videoPlayer = view.findViewById(R.id.videoplayer);

            RelativeLayout.LayoutParams paramsM = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    screenHeight);

            videoPlayer.setLayoutParams(paramsM);

            votesTimeLayout = view.findViewById(R.id.ll_votes_time);

            questionOneImage = view.findViewById(R.id.iv_question_one);
            questionTwoImage = view.findViewById(R.id.iv_question_two);

            pollLayout = view.findViewById(R.id.ll_poll_post);

            questionOneText = view.findViewById(R.id.tv_question_one);
            questionOnePercent = view.findViewById(R.id.tv_question_one_pre);
            questionTwoText = view.findViewById(R.id.tv_question_two);
            questionTwoPercent = view.findViewById(R.id.tv_question_two_pre);
            pollVotesText = view.findViewById(R.id.tv_poll_votes);
            pollTimeText = view.findViewById(R.id.tv_poll_time_remain);

            questionOneLayout = view.findViewById(R.id.ll_question_one);
            questionTwoLayout = view.findViewById(R.id.ll_question_two);

            videoCountView = view.findViewById(R.id.tv_video_count);


            //share post
            fullPostShareLayout = view.findViewById(R.id.ll_full_post_share_dis);
            postShareLayout = view.findViewById(R.id.ll_post_share);
            sharePostImage = view.findViewById(R.id.share_profile_image);
            sharePostName = view.findViewById(R.id.tv_share_post_name);
            sharePostVerifiedIcon = view.findViewById(R.id.iv_share_verified);
            TextView sharePostFollow = view.findViewById(R.id.iv_share_follow);
            sharePostTime = view.findViewById(R.id.tv_share_post_time);
            sharePostSettingLayout = view.findViewById(R.id.ll_share_post_setting);
            sharePostTitle = view.findViewById(R.id.tv_post_share_title);
            shareDescriptionText = view.findViewById(R.id.tv_post_share_description);
            nameImageLayout = view.findViewById(R.id.ll_name_image_view);


            LinearLayout includeTagLayout = view.findViewById(R.id.ll_include_tag);
            RecyclerView tagFansList = view.findViewById(R.id.rv_tag_fans);

            viewAllLayout = view.findViewById(R.id.ll_view_all);
            sendLayout = view.findViewById(R.id.ll_send);
            commentInput = view.findViewById(R.id.et_comment);
            sendCommentLayout = view.findViewById(R.id.ll_send_comment);
            commentImage = view.findViewById(R.id.comment_image);

            followPlayerList = view.findViewById(R.id.rv_follow_player);

            postImageList = view.findViewById(R.id.rv_post_image);


            // One-row horizontal grid, so tagged players scroll sideways.
            followLayoutManager = new GridLayoutManager(activity, 1, RecyclerView.HORIZONTAL, false);
            followPlayerList.setLayoutManager(followLayoutManager);

            postNameView = view.findViewById(R.id.tv_post_name);


            LinearLayout rl_posttoplayout = view.findViewById(R.id.rl_posttoplayout);
            mainLayout = view.findViewById(R.id.rl_mainLayout);
            postTitleView = view.findViewById(R.id.tv_post_title);
            postTitleBottomView = view.findViewById(R.id.tv_post_title_bottom);
            postDescriptionView = view.findViewById(R.id.tv_post_description);
            postDescriptionBottomView = view.findViewById(R.id.tv_post_description_bottom);
            postTimeView = view.findViewById(R.id.tv_post_time);
            profileImage = view.findViewById(R.id.profile_image);
            likeCountText = view.findViewById(R.id.tv_post_like);
            commentCountText = view.findViewById(R.id.tv_post_comment);
            shareCountText = view.findViewById(R.id.tv_post_share);
            whatsupCountText = view.findViewById(R.id.tv_post_whatsup);

            likeIcon = view.findViewById(R.id.iv_like_post);
            fullPostLayout = view.findViewById(R.id.ll_full_post_dis);
            fullPostBottomLayout = view.findViewById(R.id.ll_full_post_dis_bottom);
            postSettingLayout = view.findViewById(R.id.ll_post_setting);


            verifiedIcon = view.findViewById(R.id.iv_verified);

            commentIcon = view.findViewById(R.id.iv_post_comment);
            shareIcon = view.findViewById(R.id.iv_post_share);
            whatsupIcon = view.findViewById(R.id.iv_post_whatsup);
            followText = view.findViewById(R.id.iv_follow);


            postTypeIcon = view.findViewById(R.id.iv_post_type);

            bottomPostShareLayout = view.findViewById(R.id.ll_bottom_post_share);
            threadShareLayout = view.findViewById(R.id.ll_top_post_thread_share);
            threadLikeText = view.findViewById(R.id.tv_post_thread_like);
            threadCommentText = view.findViewById(R.id.tv_post_thread_comment);
            threadShareText = view.findViewById(R.id.tv_post_thread_share);
            threadArrowIcon = view.findViewById(R.id.iv_post_thread_arrow);

            videoContainer = view.findViewById(R.id.videocontainer);
            ImageView playButton = view.findViewById(R.id.ivPlayButton);
            mediaCoverImage = view.findViewById(R.id.ivMediaCoverImage);
            mediaContainerView = view.findViewById(R.id.rl_mediaContainer);


            FrameLayout.LayoutParams paramsM2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    screenHeight);


            // The media container also spans the full width and one screen height, matching the
            // inline player above.
            mediaContainerView.setLayoutParams(paramsM2);

            whatsAppLayout = view.findViewById(R.id.rl_whatsapp_view);
            whatsAppImage = view.findViewById(R.id.iv_whatsapp_image);
            whatsAppVerifiedIcon = view.findViewById(R.id.iv_whatsapp_verified);
            whatsAppName = view.findViewById(R.id.tv_whatsapp_name);
            whatsAppUsername = view.findViewById(R.id.tv_whatsapp_username);

            postTagLayout = view.findViewById(R.id.ll_post_tag);
            postTagText = view.findViewById(R.id.tv_post_tag);
            postDeletedLayout = view.findViewById(R.id.ll_post_deleted);

            quizLayout = view.findViewById(R.id.ll_quiz);
            quizScoreLayout = view.findViewById(R.id.ll_quiz_socre);
            toImage = view.findViewById(R.id.ci_to);
            fromImage = view.findViewById(R.id.ci_from);
            quizImage = view.findViewById(R.id.quiz_ci_image);
            toName = view.findViewById(R.id.tv_to_name);
            toScore = view.findViewById(R.id.tv_to_score);
            fromName = view.findViewById(R.id.tv_from_name);
            fromScore = view.findViewById(R.id.tv_from_score);
            wonLostText = view.findViewById(R.id.tv_won_lost);
            quizName = view.findViewById(R.id.tv_quiz_name);
            quizQuestionTime = view.findViewById(R.id.tv_quiz_qus_time);
            quizPlayedText = view.findViewById(R.id.tv_palyed_by_time);

            TextView playQuizLayout = view.findViewById(R.id.tv_join_me);
            playQuizButton = view.findViewById(R.id.btn_play_qiuz);


        }

    }


    /**
     * Fills one row. Sections are chosen in this order: shared post versus own post, then post
     * type, link preview and poll, then media, then quiz or challenge. After that come the
     * listeners common to both kinds, follow and tag state, verified and like state, and the
     * remaining action handlers. Every handler captures position as it was at bind time.
     */
    public void onBindViewHolder(final PostViewHolder holder, final int position) {

        // The root view is tagged with its bind position, so code that holds only the view can
        // tell which post it shows.
        holder.rootView.setTag(position);


        // A sharedPostId of "0" marks a post that is not a share; any other value makes the row
        // show the sharer's header plus the embedded original.
        if (!(posts.get(position).getSharedPostId().equalsIgnoreCase("0"))) {

            // Compared with sharedPostId further down to tell whether the embedded original is
            // present.
            String shareID = posts.get(position).getSharedPost().getId();

            // For shares, the share header takes the place of the own-post settings menu.
            holder.postShareLayout.setVisibility(View.VISIBLE);
            holder.postSettingLayout.setVisibility(View.GONE);


            // Header fields come from the sharing post itself: its author, time, title and note.
            Glide.with(activity).load(posts.get(position).getProfilePic()).placeholder(activity.getResources().getDrawable(R.drawable.ic_pro_image)).into(holder.sharePostImage);
            holder.sharePostName.setText(posts.get(position).getName());
            holder.sharePostTime.setText(posts.get(position).getAddedOn());
            holder.sharePostTitle.setText(posts.get(position).getTitle());
            holder.shareDescriptionText.setText(posts.get(position).getDescription());

            if (posts.get(position).getIsVerified().equalsIgnoreCase("0")) {
                holder.sharePostVerifiedIcon.setVisibility(View.GONE);
            } else {
                holder.sharePostVerifiedIcon.setVisibility(View.VISIBLE);
            }

            // An empty title or note hides its text view, so no blank line is left.
            if (posts.get(position).getTitle().equalsIgnoreCase("")) {
                holder.sharePostTitle.setVisibility(View.GONE);
            } else {
                holder.sharePostTitle.setVisibility(View.VISIBLE);
            }

            if (posts.get(position).getDescription().equalsIgnoreCase("")) {
                holder.shareDescriptionText.setVisibility(View.GONE);
            } else {
                holder.shareDescriptionText.setVisibility(View.VISIBLE);
            }

            // The comment box avatar is the logged-in user's picture, not the post author's.
            Glide.with(activity).load(app.sessionHelper.profilePic).placeholder(activity.getResources().getDrawable(R.drawable.ic_pro_image)).into(holder.commentImage);


            // These counts are the share's own, not the original's.
            holder.likeCountText.setText(posts.get(position).getLikesCount());
            holder.commentCountText.setText(posts.get(position).getCommentsCount());
            holder.shareCountText.setText(posts.get(position).getShareCount());
            holder.whatsupCountText.setText(posts.get(position).getWhatsupCount());

            // The original is shown only when its id equals sharedPostId; a null or different id
            // falls through to the deleted-post notice. For example, sharedPostId "42" with an
            // embedded id "42" shows the original, while a null embedded id hides the name and
            // image row.
            if (shareID != null && shareID.equalsIgnoreCase(posts.get(position).getSharedPostId())) {
                holder.postDeletedLayout.setVisibility(View.GONE);
                holder.nameImageLayout.setVisibility(View.VISIBLE);
                // From here on, the main picture, name, time, title and description show the
                // original post's author and content.
                Glide.with(activity).load(posts.get(position).getSharedPost().getProfilePic()).placeholder(activity.getResources().getDrawable(R.drawable.ic_pro_image)).into(holder.profileImage);

                holder.postNameView.setText(posts.get(position).getSharedPost().getName());
                holder.postTimeView.setText(posts.get(position).getSharedPost().getAddedOn());
                holder.postTitleView.setText(posts.get(position).getSharedPost().getTitle());
                holder.postTitleBottomView.setText(posts.get(position).getSharedPost().getTitle());


                // A short description of "false" means there is no shortened text, so both views
                // show the full description directly.
                if (posts.get(position).getSharedPost().getShortDescription().equalsIgnoreCase("false")) {

                    holder.postDescriptionView.setText(posts.get(position).getSharedPost().getDescription());
                    holder.postDescriptionBottomView.setText(posts.get(position).getSharedPost().getDescription());
                } else {


                    // "...Read More" is 12 characters, so the blue span runs from the short text's
                    // length to that length plus 12, and the gray span covers the short text
                    // itself. For a 9-character short text the string is 21 characters long: 0 to
                    // 9 opens the original in FullPostActivity, 9 to 21 expands the text in place.
                    SpannableString ss = new SpannableString(posts.get(position).getSharedPost().getShortDescription() + "...Read More");
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View textView) {
                            // Expanding swaps in the full description and removes the movement
                            // method, so the view no longer reacts to span taps.
                            holder.postDescriptionView.setText(posts.get(position).getSharedPost().getDescription());
                            holder.postDescriptionView.setMovementMethod(null);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(activity.getResources().getColor(R.color.blue));
                        }
                    };

                    ClickableSpan clickableSpan2 = new ClickableSpan() {
                        @Override
                        public void onClick(View textView) {

                            Intent intent = new Intent(activity, FullPostActivity.class);
                            intent.putExtra("post_id", posts.get(position).getSharedPost().getId());
                            intent.putExtra("post_type", posts.get(position).getSharedPost().getType());
                            intent.putExtra("act_id", "");
                            activity.startActivity(intent);

                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(activity.getResources().getColor(R.color.dark_gray));
                        }
                    };

                    ss.setSpan(clickableSpan, posts.get(position).getSharedPost().getShortDescription().length(), posts.get(position).getSharedPost().getShortDescription().length() + 12, 33);
                    ss.setSpan(clickableSpan2, 0, posts.get(position).getSharedPost().getShortDescription().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    holder.postDescriptionView.setText(ss);
                    // ClickableSpan taps are delivered only while the TextView uses
                    // LinkMovementMethod.
                    holder.postDescriptionView.setMovementMethod(LinkMovementMethod.getInstance());


                    // The bottom view needs its own string and spans, because each expand handler
                    // rewrites only the view it belongs to.
                    SpannableString ss1 = new SpannableString(posts.get(position).getSharedPost().getShortDescription() + "...Read More");
                    ClickableSpan clickableSpan1 = new ClickableSpan() {
                        @Override
                        public void onClick(View textView) {


                            holder.postDescriptionBottomView.setText(posts.get(position).getSharedPost().getDescription());
                            holder.postDescriptionBottomView.setMovementMethod(null);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(activity.getResources().getColor(R.color.blue));
                        }
                    };

                    ClickableSpan clickableSpan3 = new ClickableSpan() {
                        @Override
                        public void onClick(View textView) {

                            Intent intent = new Intent(activity, FullPostActivity.class);
                            intent.putExtra("post_id", posts.get(position).getSharedPost().getId());
                            intent.putExtra("post_type", posts.get(position).getSharedPost().getType());
                            intent.putExtra("act_id", "");
                            activity.startActivity(intent);

                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(activity.getResources().getColor(R.color.dark_gray));
                        }
                    };


                    ss1.setSpan(clickableSpan1, posts.get(position).getSharedPost().getShortDescription().length(), posts.get(position).getSharedPost().getShortDescription().length() + 12, 33);
                    ss1.setSpan(clickableSpan3, 0, posts.get(position).getSharedPost().getShortDescription().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    holder.postDescriptionBottomView.setText(ss1);
                    holder.postDescriptionBottomView.setMovementMethod(LinkMovementMethod.getInstance());


                }


                // Visibility here follows the original's title and description, not the share's.
                if (posts.get(position).getSharedPost().getTitle().equalsIgnoreCase("")) {
                    holder.postTitleView.setVisibility(View.GONE);
                } else {
                    holder.postTitleView.setVisibility(View.VISIBLE);
                }

                if (posts.get(position).getSharedPost().getDescription().equalsIgnoreCase("")) {
                    holder.postDescriptionView.setVisibility(View.GONE);
                } else {
                    holder.postDescriptionView.setVisibility(View.VISIBLE);
                }


                // The original's tagged players go into the horizontal list, and a tap opens
                // ProfileActivity with the tapped id as profile_id. A null or empty tag list hides
                // the list.
                if (posts.get(position).getSharedPost().getPostTags() != null) {

                    if (posts.get(position).getSharedPost().getPostTags().size() > 0) {

                        PlayerAdapter adapter = new PlayerAdapter(activity, posts.get(position).getSharedPost().getPostTags(), new ViewStatusCallback() {

                            // The callback's own position parameter shadows the bind position; the
                            // profile that opens depends only on playerId.
                            @Override
                            public void onItemAction(View v, int position, String playerId) {

                                Intent intent = new Intent(activity, ProfileActivity.class);
                                intent.putExtra("profile_id", playerId);
                                activity.startActivity(intent);


                            }
                        });
                        holder.followPlayerList.setVisibility(View.VISIBLE);
                        holder.followPlayerList.setAdapter(adapter);

                    } else {
                        holder.followPlayerList.setVisibility(View.GONE);
                    }

                } else {
                    holder.followPlayerList.setVisibility(View.GONE);
                }


                // The type picks the layout. fan_story shows the bottom full-post block and the
                // image list with no poll. thread shows the top block with bold like, comment and
                // share counts and hides images. Any other type shows the top block and may add a
                // link preview and a poll.
                if (posts.get(position).getSharedPost().getType().equalsIgnoreCase("fan_story")) {

                    holder.pollLayout.setVisibility(View.GONE);
                    holder.postTypeIcon.setVisibility(View.VISIBLE);
                    holder.threadArrowIcon.setVisibility(View.GONE);
                    holder.threadShareLayout.setVisibility(View.GONE);
                    holder.bottomPostShareLayout.setVisibility(View.VISIBLE);
                    holder.fullPostLayout.setVisibility(View.GONE);
                    holder.postTypeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_post_fan_story));
                    holder.fullPostBottomLayout.setVisibility(View.VISIBLE);
                    holder.postImageList.setVisibility(View.VISIBLE);

                } else if (posts.get(position).getSharedPost().getType().equalsIgnoreCase("thread")) {
                    holder.pollLayout.setVisibility(View.GONE);
                    holder.postTypeIcon.setVisibility(View.VISIBLE);
                    holder.threadArrowIcon.setVisibility(View.VISIBLE);
                    holder.threadShareLayout.setVisibility(View.VISIBLE);
                    holder.bottomPostShareLayout.setVisibility(View.GONE);
                    holder.postTypeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_post_thread));

                    // Html.fromHtml renders the count in bold; for example, "12" becomes a bold 12
                    // followed by " Likes".
                    holder.threadLikeText.setText(Html.fromHtml("<b>" + posts.get(position).getSharedPost().getLikesCount() + "</b> Likes"));
                    holder.threadCommentText.setText(Html.fromHtml("<b>" + posts.get(position).getSharedPost().getCommentsCount() + "</b> Comments"));
                    holder.threadShareText.setText(Html.fromHtml("<b>" + posts.get(position).getSharedPost().getShareCount() + "</b> Share"));

                    holder.postImageList.setVisibility(View.GONE);
                    holder.fullPostLayout.setVisibility(View.VISIBLE);
                    holder.fullPostBottomLayout.setVisibility(View.GONE);


                } else {

                    // The update icon is set first and stays when the category matches none of the
                    // names below, which are compared ignoring case.
                    holder.postTypeIcon.setVisibility(View.VISIBLE);
                    holder.postImageList.setVisibility(View.VISIBLE);
                    holder.threadArrowIcon.setVisibility(View.GONE);
                    holder.threadShareLayout.setVisibility(View.GONE);
                    holder.bottomPostShareLayout.setVisibility(View.VISIBLE);
                    holder.fullPostLayout.setVisibility(View.VISIBLE);
                    holder.fullPostBottomLayout.setVisibility(View.GONE);
                    holder.postTypeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_post_update));


                    if (posts.get(position).getSharedPost().getCategory().equalsIgnoreCase("Update")) {
                        holder.postTypeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_post_update));
                    } else if (posts.get(position).getSharedPost().getCategory().equalsIgnoreCase("Letter")) {
                        holder.postTypeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_post_letter));
                    } else if (posts.get(position).getSharedPost().getCategory().equalsIgnoreCase("Talent")) {
                        holder.postTypeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_post_talent));
                    } else if (posts.get(position).getSharedPost().getCategory().equalsIgnoreCase("Art")) {
                        holder.postTypeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_post_art));
                    } else if (posts.get(position).getSharedPost().getCategory().equalsIgnoreCase("Merchandise")) {
                        holder.postTypeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_post_merchandise));
                    }


                    // With a preview URL, the bottom block shows the preview's title and two lines
                    // of its description, and the original's image list is replaced by the single
                    // preview image. That replacement writes into the post model, so the media
                    // step below and every later bind see only that image.
                    if (posts.get(position).getLinkPreview() != null) {

                        if (posts.get(position).getLinkPreview().getUrl() != null) {

                            posts.get(position).getLinkPreview().getUrl();

                            holder.postTitleBottomView.setText(posts.get(position).getLinkPreview().getTitle());
                            holder.postTitleBottomView.setTextColor(activity.getResources().getColor(R.color.dark_gray));
                            holder.postDescriptionBottomView.setMaxLines(2);
                            holder.postDescriptionBottomView.setText(posts.get(position).getLinkPreview().getDescription());
                            holder.fullPostLayout.setVisibility(View.VISIBLE);
                            holder.fullPostBottomLayout.setVisibility(View.VISIBLE);
                            posts.get(position).getSharedPost().getImages().clear();
                            posts.get(position).getSharedPost().getImages().add(posts.get(position).getLinkPreview().getImage());
                        } else {
                            holder.fullPostBottomLayout.setVisibility(View.GONE);
                        }
                    } else {
                        holder.fullPostBottomLayout.setVisibility(View.GONE);
                    }

                    // Poll details appear only when poll info and its poll id are both non-null;
                    // otherwise the poll section is hidden.
                    Quiz quiz = posts.get(position).getPollInfo();

                    if (quiz != null) {

                        if (posts.get(position).getPollInfo().getPollId() != null) {


                            // A poll turns the description into the poll question and switches to
                            // the poll icon.
                            holder.pollLayout.setVisibility(View.VISIBLE);
                            holder.postTypeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_post_poll));
                            holder.postDescriptionView.setText(quiz.getQuestion());
                            holder.postDescriptionView.setVisibility(View.VISIBLE);
                            holder.questionOneImage.setVisibility(View.VISIBLE);
                            holder.questionTwoImage.setVisibility(View.VISIBLE);
                            // On a failed load the option image is hidden. Returning false leaves
                            // Glide to complete its own failure handling on the target.
                            Glide.with(activity).load(quiz.getOptionOneImage()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_pro_image).listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    holder.questionOneImage.setVisibility(View.GONE);
                                    return false;
                                }
                            }).into(holder.questionOneImage);

                            Glide.with(activity).load(quiz.getOptionTwoImage()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_pro_image).listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    holder.questionTwoImage.setVisibility(View.GONE);
                                    return false;
                                }
                            }).into(holder.questionTwoImage);

                            // An empty user answer means no vote yet: options stay tappable with
                            // plain styling and no percentages. An answer of "1" or "2" highlights
                            // that option, disables both and shows the vote split.
                            if (quiz.getUserAnswer().equalsIgnoreCase("")) {
                                holder.questionOneLayout.setEnabled(true);
                                holder.questionTwoLayout.setEnabled(true);
                                holder.questionOnePercent.setVisibility(View.GONE);
                                holder.questionTwoPercent.setVisibility(View.GONE);
                                holder.questionOneLayout.setBackground(activity.getResources().getDrawable(R.drawable.punjab));
                                holder.questionTwoLayout.setBackground(activity.getResources().getDrawable(R.drawable.punjab));
                                holder.questionOneText.setTextColor(activity.getResources().getColor(R.color.poll_text));
                                holder.questionTwoText.setTextColor(activity.getResources().getColor(R.color.poll_text));
                                holder.votesTimeLayout.setVisibility(View.GONE);

                            } else {
                                if (quiz.getUserAnswer().equalsIgnoreCase("1")) {

                                    holder.questionOneLayout.setEnabled(false);
                                    holder.questionTwoLayout.setEnabled(false);
                                    holder.questionOneLayout.setBackground(activity.getResources().getDrawable(R.drawable.csk_txt));
                                    holder.questionOneText.setTextColor(activity.getResources().getColor(R.color.white));
                                    holder.questionTwoLayout.setBackground(activity.getResources().getDrawable(R.drawable.punjab));
                                    holder.questionTwoText.setTextColor(activity.getResources().getColor(R.color.poll_text));

                                    holder.questionOnePercent.setVisibility(View.VISIBLE);
                                    holder.questionTwoPercent.setVisibility(View.VISIBLE);
                                    holder.votesTimeLayout.setVisibility(View.VISIBLE);


                                    // Both counts must be integer strings; parseInt throws
                                    // NumberFormatException otherwise, and no try in this part of
                                    // the bind catches it.
                                    int votesOne = Integer.parseInt(quiz.getOptionOneVotes());
                                    int votesTwo = Integer.parseInt(quiz.getOptionTwoVotes());

                                    updatePollResults(votesOne, votesTwo, holder.questionOnePercent, holder.questionTwoPercent, holder.pollVotesText);


                                } else if (quiz.getUserAnswer().equalsIgnoreCase("2")) {
                                    holder.questionOneLayout.setEnabled(false);
                                    holder.questionTwoLayout.setEnabled(false);

                                    holder.questionTwoLayout.setBackground(activity.getResources().getDrawable(R.drawable.csk_txt));
                                    holder.questionTwoText.setTextColor(activity.getResources().getColor(R.color.white));
                                    holder.questionOneLayout.setBackground(activity.getResources().getDrawable(R.drawable.punjab));
                                    holder.questionOneText.setTextColor(activity.getResources().getColor(R.color.poll_text));

                                    holder.questionOnePercent.setVisibility(View.VISIBLE);
                                    holder.questionTwoPercent.setVisibility(View.VISIBLE);
                                    holder.votesTimeLayout.setVisibility(View.VISIBLE);

                                    int votesOne = Integer.parseInt(quiz.getOptionOneVotes());
                                    int votesTwo = Integer.parseInt(quiz.getOptionTwoVotes());

                                    updatePollResults(votesOne, votesTwo, holder.questionOnePercent, holder.questionTwoPercent, holder.pollVotesText);

                                }
                            }

                            // An empty time remaining labels the poll "Final Result"; otherwise
                            // the remaining time is shown. The answer check that follows sets the
                            // enabled state last, so that check decides whether the options can be
                            // tapped.
                            if (quiz.getTimeRemaining().equalsIgnoreCase("")) {
                                holder.questionOneLayout.setEnabled(false);
                                holder.questionTwoLayout.setEnabled(false);
                                holder.pollTimeText.setText("Final Result");
                            } else {
                                holder.questionOneLayout.setEnabled(true);
                                holder.questionTwoLayout.setEnabled(true);
                                holder.pollTimeText.setText(quiz.getTimeRemaining());
                            }


                            if (quiz.getUserAnswer().equalsIgnoreCase("")) {
                                holder.questionOneLayout.setEnabled(true);
                                holder.questionTwoLayout.setEnabled(true);
                            } else {

                                holder.questionOneLayout.setEnabled(false);
                                holder.questionTwoLayout.setEnabled(false);
                            }

                            holder.questionOneText.setText(quiz.getOptionOne());
                            holder.questionTwoText.setText(quiz.getOptionTwo());


                        } else {

                            holder.pollLayout.setVisibility(View.GONE);
                        }
                    } else {

                        holder.pollLayout.setVisibility(View.GONE);
                    }


                }

                // Only the first URL's extension decides between video and images; getMediaType
                // returns "" for unknown extensions, and that goes the image route.
                if (posts.get(position).getSharedPost().getImages().size() > 0) {

                    if (getMediaType(posts.get(position).getSharedPost().getImages().get(0)).equalsIgnoreCase("video")) {
                        holder.videoContainer.setVisibility(View.VISIBLE);
                        holder.postImageList.setVisibility(View.GONE);
                        // The video count has to parse as an integer.
                        setViewCount(holder.videoCountView, Integer.parseInt(posts.get(position).getSharedPost().getVideoCount()));
                        // Tapping a shared video opens the fullscreen ExoPlayer with state true,
                        // so the URL played and the view recorded both belong to the original
                        // post.
                        holder.mediaContainerView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                enterFullscreen(holder, position, true);


                            }
                        });
                    } else {
                        holder.videoContainer.setVisibility(View.GONE);
                        holder.postImageList.setVisibility(View.VISIBLE);
                        // Grid columns follow the image count: one column for 1 image, two for 2,
                        // three for 3 or more.
                        if (posts.get(position).getSharedPost().getImages().size() == 1) {

                            holder.imageLayoutManager = new GridLayoutManager(activity, 1, RecyclerView.VERTICAL, false);
                            holder.postImageList.setLayoutManager(holder.imageLayoutManager);

                            PostImageAdapter postImgaeAdapter = new PostImageAdapter(activity, posts.get(position).getSharedPost().getImages(), posts.get(position).getProfilePic(), posts.get(position).getName(), posts.get(position).getUserType(), posts.get(position).getIsVerified());
                            holder.postImageList.setAdapter(postImgaeAdapter);

                        } else if (posts.get(position).getSharedPost().getImages().size() == 2) {
                            holder.imageLayoutManager = new GridLayoutManager(activity, 2, RecyclerView.VERTICAL, false);
                            holder.postImageList.setLayoutManager(holder.imageLayoutManager);

                            PostImageAdapter postImgaeAdapter = new PostImageAdapter(activity, posts.get(position).getSharedPost().getImages(), posts.get(position).getSharedPost().getProfilePic(), posts.get(position).getSharedPost().getName(), posts.get(position).getSharedPost().getUserType(), posts.get(position).getSharedPost().getIsVerified());
                            holder.postImageList.setAdapter(postImgaeAdapter);

                        } else if (posts.get(position).getSharedPost().getImages().size() >= 3) {
                            holder.imageLayoutManager = new GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false);
                            holder.postImageList.setLayoutManager(holder.imageLayoutManager);

                            PostImageAdapter postImgaeAdapter = new PostImageAdapter(activity, posts.get(position).getSharedPost().getImages(), posts.get(position).getSharedPost().getProfilePic(), posts.get(position).getSharedPost().getName(), posts.get(position).getSharedPost().getUserType(), posts.get(position).getSharedPost().getIsVerified());
                            holder.postImageList.setAdapter(postImgaeAdapter);
                        }
                    }

                } else {
                    // With no images the video container and the image list are both hidden.
                    holder.videoContainer.setVisibility(View.GONE);
                    holder.postImageList.setVisibility(View.GONE);
                }

                // This listener is set again further down in the same branch with the same shared
                // author's id.
                holder.profileImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        postClickListener.onItemAction(v, position, posts.get(position).getSharedPost().getUserId());
                    }
                });

                // Tapping the name opens the original author, the same as tapping the picture.
                holder.postNameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        postClickListener.onItemAction(v, position, posts.get(position).getSharedPost().getUserId());

                    }
                });


                // Quiz and challenge ids both "0" mean no quiz; otherwise the quiz section and
                // score layout appear with the quiz image.
                if (posts.get(position).getQuizId().equalsIgnoreCase("0") && posts.get(position).getChallengeId().equalsIgnoreCase("0")) {

                    holder.quizLayout.setVisibility(View.GONE);
                    holder.quizScoreLayout.setVisibility(View.GONE);


                } else {

                    holder.quizLayout.setVisibility(View.VISIBLE);
                    holder.quizScoreLayout.setVisibility(View.VISIBLE);


                    Glide.with(activity).load(posts.get(position).getQuiz().getImage()).placeholder(activity.getResources().getDrawable(R.drawable.ic_pro_image)).into(holder.quizImage);


                    // With a quiz present, tapping the sharer's header picture opens the sharer's
                    // profile through postClickListener.
                    holder.sharePostImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            postClickListener.onItemAction(v, position, posts.get(position).getUserId());
                        }
                    });


                }


            } else {
                // The original is missing, so a notice takes the place of the name and image row.
                holder.postDeletedLayout.setVisibility(View.VISIBLE);
                holder.nameImageLayout.setVisibility(View.GONE);
            }


            // This runs after the shared-post block, so the main profile image opens the shared
            // author's profile, like the listener set inside that block.
            holder.profileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    postClickListener.onItemAction(v, position, posts.get(position).getSharedPost().getUserId());
                }
            });

            // The share header menu goes to commentListener, like the own-post menu, but without
            // the guest check that the own-post menu applies.
            holder.sharePostSettingLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commentListener.onMatchItemClick(v, position);
                }
            });

            // Tapping the share header opens the share itself, by its own id, not the original.
            holder.fullPostShareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, FullPostActivity.class);
                    intent.putExtra("post_id", posts.get(position).getId());
                    intent.putExtra("post_type", posts.get(position).getType());
                    intent.putExtra("act_id", "");
                    activity.startActivity(intent);
                }
            });


        } else {
            // Own post: the deleted notice left by a recycled shared row is cleared, and the
            // settings menu replaces the share header.
            holder.postDeletedLayout.setVisibility(View.GONE);
            holder.nameImageLayout.setVisibility(View.VISIBLE);

            holder.postSettingLayout.setVisibility(View.VISIBLE);
            holder.postShareLayout.setVisibility(View.GONE);
            // The same tagged-player list as for shares, filled from this post's own tags.
            if (posts.get(position).getPostTags() != null) {
                if (posts.get(position).getPostTags().size() > 0) {

                    PlayerAdapter adapter = new PlayerAdapter(activity, posts.get(position).getPostTags(), new ViewStatusCallback() {

                        @Override
                        public void onItemAction(View v, int position, String playerId) {

                            Intent intent = new Intent(activity, ProfileActivity.class);
                            intent.putExtra("profile_id", playerId);
                            activity.startActivity(intent);


                        }
                    });
                    holder.followPlayerList.setVisibility(View.VISIBLE);
                    holder.followPlayerList.setAdapter(adapter);

                } else {
                    holder.followPlayerList.setVisibility(View.GONE);
                }
            } else {
                holder.followPlayerList.setVisibility(View.GONE);
            }


            Glide.with(activity).load(app.sessionHelper.profilePic).placeholder(activity.getResources().getDrawable(R.drawable.ic_pro_image)).into(holder.commentImage);


            // Author picture, name, time and title come from this post.
            Glide.with(activity).load(posts.get(position).getProfilePic()).placeholder(activity.getResources().getDrawable(R.drawable.ic_pro_image)).into(holder.profileImage);
            holder.postNameView.setText(posts.get(position).getName());
            holder.postTimeView.setText(posts.get(position).getAddedOn());
            holder.postTitleView.setText(posts.get(position).getTitle());
            holder.postTitleBottomView.setText(posts.get(position).getTitle());
            // Same short-text and Read More handling as for shares, except the spans expand this
            // post's text or open this post.
            if (posts.get(position).getShortDescription().equalsIgnoreCase("false")) {

                holder.postDescriptionView.setText(posts.get(position).getDescription());
                holder.postDescriptionBottomView.setText(posts.get(position).getDescription());
            } else {


                SpannableString ss = new SpannableString(posts.get(position).getShortDescription() + "...Read More");
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View textView) {
                        holder.postDescriptionView.setText(posts.get(position).getDescription());
                        holder.postDescriptionView.setMovementMethod(null);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(activity.getResources().getColor(R.color.blue));
                    }
                };

                ClickableSpan clickableSpan2 = new ClickableSpan() {
                    @Override
                    public void onClick(View textView) {

                        Intent intent = new Intent(activity, FullPostActivity.class);
                        intent.putExtra("post_id", posts.get(position).getId());
                        intent.putExtra("post_type", posts.get(position).getType());
                        intent.putExtra("act_id", "");
                        activity.startActivity(intent);

                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(activity.getResources().getColor(R.color.dark_gray));
                    }
                };

                ss.setSpan(clickableSpan, posts.get(position).getShortDescription().length(), posts.get(position).getShortDescription().length() + 12, 33);
                ss.setSpan(clickableSpan2, 0, posts.get(position).getShortDescription().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                holder.postDescriptionView.setText(ss);
                holder.postDescriptionView.setMovementMethod(LinkMovementMethod.getInstance());


                SpannableString ss1 = new SpannableString(posts.get(position).getShortDescription() + "...Read More");
                ClickableSpan clickableSpan1 = new ClickableSpan() {
                    @Override
                    public void onClick(View textView) {

                        holder.postDescriptionBottomView.setText(posts.get(position).getDescription());
                        holder.postDescriptionBottomView.setMovementMethod(null);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(activity.getResources().getColor(R.color.blue));
                    }
                };

                ClickableSpan clickableSpan3 = new ClickableSpan() {
                    @Override
                    public void onClick(View textView) {

                        Intent intent = new Intent(activity, FullPostActivity.class);
                        intent.putExtra("post_id", posts.get(position).getId());
                        intent.putExtra("post_type", posts.get(position).getType());
                        intent.putExtra("act_id", "");
                        activity.startActivity(intent);

                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(activity.getResources().getColor(R.color.dark_gray));
                    }
                };

                ss1.setSpan(clickableSpan1, posts.get(position).getShortDescription().length(), posts.get(position).getShortDescription().length() + 12, 33);
                ss1.setSpan(clickableSpan3, 0, posts.get(position).getShortDescription().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                holder.postDescriptionBottomView.setText(ss1);
                holder.postDescriptionBottomView.setMovementMethod(LinkMovementMethod.getInstance());


            }

            // Counts shown under the post, taken from this post.
            holder.likeCountText.setText(posts.get(position).getLikesCount());
            holder.commentCountText.setText(posts.get(position).getCommentsCount());
            holder.shareCountText.setText(posts.get(position).getShareCount());
            holder.whatsupCountText.setText(posts.get(position).getWhatsupCount());

            if (posts.get(position).getTitle().equalsIgnoreCase("")) {
                holder.postTitleView.setVisibility(View.GONE);
            } else {
                holder.postTitleView.setVisibility(View.VISIBLE);
            }

            if (posts.get(position).getDescription().equalsIgnoreCase("")) {
                holder.postDescriptionView.setVisibility(View.GONE);
            } else {
                holder.postDescriptionView.setVisibility(View.VISIBLE);
            }

            // The same type split as for shares, applied to this post.
            if (posts.get(position).getType().equalsIgnoreCase("fan_story")) {
                holder.pollLayout.setVisibility(View.GONE);
                holder.postTypeIcon.setVisibility(View.VISIBLE);
                holder.threadArrowIcon.setVisibility(View.GONE);
                holder.threadShareLayout.setVisibility(View.GONE);
                holder.bottomPostShareLayout.setVisibility(View.VISIBLE);
                holder.fullPostLayout.setVisibility(View.GONE);
                holder.postTypeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_post_fan_story));
                holder.fullPostBottomLayout.setVisibility(View.VISIBLE);
                holder.postImageList.setVisibility(View.VISIBLE);

            } else if (posts.get(position).getType().equalsIgnoreCase("thread")) {
                holder.pollLayout.setVisibility(View.GONE);
                holder.postTypeIcon.setVisibility(View.VISIBLE);
                holder.threadArrowIcon.setVisibility(View.VISIBLE);
                holder.threadShareLayout.setVisibility(View.VISIBLE);
                holder.bottomPostShareLayout.setVisibility(View.GONE);
                holder.postTypeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_post_thread));

                holder.threadLikeText.setText(Html.fromHtml("<b>" + posts.get(position).getLikesCount() + "</b> Likes"));
                holder.threadCommentText.setText(Html.fromHtml("<b>" + posts.get(position).getCommentsCount() + "</b> Comments"));
                holder.threadShareText.setText(Html.fromHtml("<b>" + posts.get(position).getShareCount() + "</b> Share"));

                holder.postImageList.setVisibility(View.GONE);
                holder.fullPostLayout.setVisibility(View.VISIBLE);
                holder.fullPostBottomLayout.setVisibility(View.GONE);


            } else {

                holder.postTypeIcon.setVisibility(View.VISIBLE);
                holder.postImageList.setVisibility(View.VISIBLE);
                holder.threadArrowIcon.setVisibility(View.GONE);
                holder.threadShareLayout.setVisibility(View.GONE);
                holder.bottomPostShareLayout.setVisibility(View.VISIBLE);
                holder.fullPostLayout.setVisibility(View.VISIBLE);
                holder.fullPostBottomLayout.setVisibility(View.GONE);
                holder.postTypeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_post_update));

                // As with shares, a preview URL fills the bottom block and overwrites this post's
                // image list with the single preview image.
                if (posts.get(position).getLinkPreview() != null) {

                    if (posts.get(position).getLinkPreview().getUrl() != null) {

                        posts.get(position).getLinkPreview().getUrl();

                        holder.postTitleBottomView.setText(posts.get(position).getLinkPreview().getTitle());
                        holder.postTitleBottomView.setTextColor(activity.getResources().getColor(R.color.dark_gray));
                        holder.postDescriptionBottomView.setMaxLines(2);
                        holder.postDescriptionBottomView.setText(posts.get(position).getLinkPreview().getDescription());
                        holder.fullPostLayout.setVisibility(View.VISIBLE);
                        holder.fullPostBottomLayout.setVisibility(View.VISIBLE);
                        posts.get(position).getImages().clear();
                        posts.get(position).getImages().add(posts.get(position).getLinkPreview().getImage());
                    } else {
                        holder.fullPostBottomLayout.setVisibility(View.GONE);
                    }
                } else {
                    holder.fullPostBottomLayout.setVisibility(View.GONE);
                }

                // Poll binding is the same as in the shared branch but reads this post's poll
                // info.
                Quiz quiz = posts.get(position).getPollInfo();

                if (quiz != null) {

                    if (posts.get(position).getPollInfo().getPollId() != null) {


                        holder.pollLayout.setVisibility(View.VISIBLE);
                        holder.postTypeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_post_poll));
                        holder.postDescriptionView.setText(quiz.getQuestion());
                        holder.postDescriptionView.setVisibility(View.VISIBLE);
                        holder.questionOneImage.setVisibility(View.VISIBLE);
                        holder.questionTwoImage.setVisibility(View.VISIBLE);
                        Glide.with(activity).load(quiz.getOptionOneImage()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_pro_image).listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                holder.questionOneImage.setVisibility(View.GONE);
                                return false;
                            }
                        }).into(holder.questionOneImage);

                        Glide.with(activity).load(quiz.getOptionTwoImage()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_pro_image).listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                holder.questionTwoImage.setVisibility(View.GONE);
                                return false;
                            }
                        }).into(holder.questionTwoImage);

                        if (quiz.getUserAnswer().equalsIgnoreCase("")) {
                            holder.questionOneLayout.setEnabled(true);
                            holder.questionTwoLayout.setEnabled(true);
                            holder.questionOnePercent.setVisibility(View.GONE);
                            holder.questionTwoPercent.setVisibility(View.GONE);
                            holder.questionOneLayout.setBackground(activity.getResources().getDrawable(R.drawable.punjab));
                            holder.questionTwoLayout.setBackground(activity.getResources().getDrawable(R.drawable.punjab));
                            holder.questionOneText.setTextColor(activity.getResources().getColor(R.color.poll_text));
                            holder.questionTwoText.setTextColor(activity.getResources().getColor(R.color.poll_text));
                            holder.votesTimeLayout.setVisibility(View.GONE);

                        } else {
                            if (quiz.getUserAnswer().equalsIgnoreCase("1")) {

                                holder.questionOneLayout.setEnabled(false);
                                holder.questionTwoLayout.setEnabled(false);
                                holder.questionOneLayout.setBackground(activity.getResources().getDrawable(R.drawable.csk_txt));
                                holder.questionOneText.setTextColor(activity.getResources().getColor(R.color.white));
                                holder.questionTwoLayout.setBackground(activity.getResources().getDrawable(R.drawable.punjab));
                                holder.questionTwoText.setTextColor(activity.getResources().getColor(R.color.poll_text));

                                holder.questionOnePercent.setVisibility(View.VISIBLE);
                                holder.questionTwoPercent.setVisibility(View.VISIBLE);
                                holder.votesTimeLayout.setVisibility(View.VISIBLE);


                                int votesOne = Integer.parseInt(quiz.getOptionOneVotes());
                                int votesTwo = Integer.parseInt(quiz.getOptionTwoVotes());

                                updatePollResults(votesOne, votesTwo, holder.questionOnePercent, holder.questionTwoPercent, holder.pollVotesText);


                            } else if (quiz.getUserAnswer().equalsIgnoreCase("2")) {
                                holder.questionOneLayout.setEnabled(false);
                                holder.questionTwoLayout.setEnabled(false);

                                holder.questionTwoLayout.setBackground(activity.getResources().getDrawable(R.drawable.csk_txt));
                                holder.questionTwoText.setTextColor(activity.getResources().getColor(R.color.white));
                                holder.questionOneLayout.setBackground(activity.getResources().getDrawable(R.drawable.punjab));
                                holder.questionOneText.setTextColor(activity.getResources().getColor(R.color.poll_text));

                                holder.questionOnePercent.setVisibility(View.VISIBLE);
                                holder.questionTwoPercent.setVisibility(View.VISIBLE);
                                holder.votesTimeLayout.setVisibility(View.VISIBLE);

                                int votesOne = Integer.parseInt(quiz.getOptionOneVotes());
                                int votesTwo = Integer.parseInt(quiz.getOptionTwoVotes());

                                updatePollResults(votesOne, votesTwo, holder.questionOnePercent, holder.questionTwoPercent, holder.pollVotesText);

                            }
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


                        if (quiz.getUserAnswer().equalsIgnoreCase("")) {
                            holder.questionOneLayout.setEnabled(true);
                            holder.questionTwoLayout.setEnabled(true);
                        } else {

                            holder.questionOneLayout.setEnabled(false);
                            holder.questionTwoLayout.setEnabled(false);
                        }

                        holder.questionOneText.setText(quiz.getOptionOne());
                        holder.questionTwoText.setText(quiz.getOptionTwo());


                    } else {

                        holder.pollLayout.setVisibility(View.GONE);
                    }
                } else {

                    holder.pollLayout.setVisibility(View.GONE);
                }


            }

            // Runs after the type branch, so a matching category replaces any icon set there,
            // including the poll, thread and fan story icons. For example, a poll post with
            // category "Art" ends up showing the art icon.
            if (posts.get(position).getCategory().equalsIgnoreCase("letter")) {
                holder.postTypeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_post_letter));
            } else if (posts.get(position).getCategory().equalsIgnoreCase("talent")) {
                holder.postTypeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_post_talent));
            } else if (posts.get(position).getCategory().equalsIgnoreCase("art")) {
                holder.postTypeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_post_art));
            } else if (posts.get(position).getCategory().equalsIgnoreCase("Merchandise")) {
                holder.postTypeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_post_merchandise));
            }


            // The first URL's extension again decides between video and images.
            if (posts.get(position).getImages().size() > 0) {


                if (getMediaType(posts.get(position).getImages().get(0)).equalsIgnoreCase("video")) {
                    holder.videoContainer.setVisibility(View.VISIBLE);
                    holder.postImageList.setVisibility(View.GONE);

                    // An empty thumbnail hides the inline player; the view count and the tap
                    // handler are still set below.
                    if (TextUtils.isEmpty(posts.get(position).getVideoThumbnail()) || posts.get(position).getImages().size() <= 0) {
                        holder.videoPlayer.setVisibility(View.GONE);
                    } else {
                        // Sets up the inline JzvdStd with the first URL and this adapter; Glide
                        // loads the thumbnail into the player's own thumb view.
                        holder.videoPlayer.setUp(posts.get(position).getImages().get(0), "", 0, this);
                        Glide.with(holder.videoPlayer.getContext()).load(posts.get(position).getVideoThumbnail()).into(holder.videoPlayer.thumbImageView);

                        holder.videoPlayer.setVisibility(View.VISIBLE);
                        // Binding such a row sets the id that the next view record reports.
                        currentPostId = posts.get(position).getId();
                    }

                    // parseInt throws if the video count is not an integer string.
                    setViewCount(holder.videoCountView, Integer.parseInt(posts.get(position).getVideoCount()));

                    // Unlike shares, an own video plays inline in the row's JzvdStd rather than in
                    // the fullscreen ExoPlayer.
                    holder.mediaContainerView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            holder.videoPlayer.setVisibility(View.VISIBLE);
                            holder.videoPlayer.startVideo();
                            currentVideo = holder.videoPlayer;


                        }
                    });

                } else {
                    holder.videoContainer.setVisibility(View.GONE);
                    holder.postImageList.setVisibility(View.VISIBLE);
                    // Same column rule as for shares: 1, 2, then 3 or more images.
                    if (posts.get(position).getImages().size() == 1) {

                        holder.imageLayoutManager = new GridLayoutManager(activity, 1,
                                RecyclerView.VERTICAL, false);
                        holder.postImageList.setLayoutManager(holder.imageLayoutManager);

                        PostImageAdapter postImgaeAdapter = new PostImageAdapter(activity, posts.get(position).getImages(), posts.get(position).getProfilePic(), posts.get(position).getName(), posts.get(position).getUserType(), posts.get(position).getIsVerified());
                        holder.postImageList.setAdapter(postImgaeAdapter);

                    } else if (posts.get(position).getImages().size() == 2) {
                        holder.imageLayoutManager = new GridLayoutManager(activity, 2,
                                RecyclerView.VERTICAL, false);
                        holder.postImageList.setLayoutManager(holder.imageLayoutManager);

                        PostImageAdapter postImgaeAdapter = new PostImageAdapter(activity, posts.get(position).getImages(), posts.get(position).getProfilePic(), posts.get(position).getName(), posts.get(position).getUserType(), posts.get(position).getIsVerified());
                        holder.postImageList.setAdapter(postImgaeAdapter);

                    } else if (posts.get(position).getImages().size() >= 3) {
                        holder.imageLayoutManager = new GridLayoutManager(activity, 3,
                                RecyclerView.VERTICAL, false);
                        holder.postImageList.setLayoutManager(holder.imageLayoutManager);

                        PostImageAdapter postImgaeAdapter = new PostImageAdapter(activity, posts.get(position).getImages(), posts.get(position).getProfilePic(), posts.get(position).getName(), posts.get(position).getUserType(), posts.get(position).getIsVerified());
                        holder.postImageList.setAdapter(postImgaeAdapter);
                    }
                }

            } else {
                holder.videoContainer.setVisibility(View.GONE);
                holder.postImageList.setVisibility(View.GONE);
            }

            // Quiz and challenge ids both "0" hide the quiz; otherwise the quiz name, question
            // count with duration in minutes, and play statistics are shown.
            if (posts.get(position).getQuizId().equalsIgnoreCase("0") && posts.get(position).getChallengeId().equalsIgnoreCase("0")) {

                holder.quizLayout.setVisibility(View.GONE);
                holder.quizScoreLayout.setVisibility(View.GONE);


            } else {

                holder.quizLayout.setVisibility(View.VISIBLE);
                holder.quizScoreLayout.setVisibility(View.VISIBLE);


                Glide.with(activity).load(posts.get(position).getQuiz().getImage()).placeholder(activity.getResources().getDrawable(R.drawable.ic_pro_image)).into(holder.quizImage);
                holder.quizName.setText(posts.get(position).getQuiz().getName());
                // For 10 questions and a duration of 5, this reads " No.of questions : " with a
                // bold 10, then " in  5 mins".
                holder.quizQuestionTime.setText(Html.fromHtml(" No.of questions : <b>" + posts.get(position).getQuiz().getQuestionCount() + "</b> in  " + posts.get(position).getQuiz().getDuration() + " mins"));
                holder.quizPlayedText.setText(Html.fromHtml("<b>Played " + posts.get(position).getQuiz().getPlayedCount() + "</b> times by <b>" + posts.get(position).getQuiz().getPlayerCount() + " players</b>"));


                // A challenge hides the full-post block and shows both players with their scores.
                if (!posts.get(position).getChallengeId().equalsIgnoreCase("0")) {
                    holder.quizScoreLayout.setVisibility(View.VISIBLE);
                    holder.fullPostLayout.setVisibility(View.GONE);

                    String fromScore = posts.get(position).getChallenge().getFromScore();
                    String toScore = posts.get(position).getChallenge().getToScore();

                    // Both scores are parsed as integers and the higher one names the winner. For
                    // example, a to score of 7 against a from score of 5 shows the to user's name
                    // with " You Won", while 6 against 6 shows "Its a Tie".
                    if (Integer.parseInt(toScore) > Integer.parseInt(fromScore)) {
                        holder.wonLostText.setText(posts.get(position).getChallenge().getToUser().getName() + " You Won");
                    } else if (Integer.parseInt(toScore) == Integer.parseInt(fromScore)) {
                        holder.wonLostText.setText("Its a Tie");
                    } else {
                        holder.wonLostText.setText(posts.get(position).getChallenge().getFromUser().getName() + " You Won");
                    }

                    Glide.with(activity).load(posts.get(position).getChallenge().getToUser().getImage()).placeholder(activity.getResources().getDrawable(R.drawable.ic_pro_image)).into(holder.toImage);
                    holder.toName.setText(posts.get(position).getChallenge().getToUser().getName());
                    // Each score is shown over the quiz maximum, for example "7/10".
                    holder.toScore.setText(posts.get(position).getChallenge().getToScore() + "/" + posts.get(position).getQuiz().getMaxScore());

                    Glide.with(activity).load(posts.get(position).getChallenge().getFromUser().getImage()).placeholder(activity.getResources().getDrawable(R.drawable.ic_pro_image)).into(holder.fromImage);
                    holder.fromName.setText(posts.get(position).getChallenge().getFromUser().getName());
                    holder.fromScore.setText(posts.get(position).getChallenge().getFromScore() + "/" + posts.get(position).getQuiz().getMaxScore());
                } else {
                    holder.quizScoreLayout.setVisibility(View.GONE);
                    holder.fullPostLayout.setVisibility(View.VISIBLE);
                }


            }

            // The author picture and name open this post's author through postClickListener.
            holder.profileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    postClickListener.onItemAction(v, position, posts.get(position).getUserId());
                }
            });

            holder.profileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    postClickListener.onItemAction(v, position, posts.get(position).getUserId());
                }
            });


            holder.postNameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    postClickListener.onItemAction(v, position, posts.get(position).getUserId());
                }
            });

        }


        // whatsAppLayout is filled with the logged-in user's picture, verified mark, username and
        // name, and then hidden; every bind leaves it hidden.
        Glide.with(activity).load(app.sessionHelper.profilePic).placeholder(activity.getResources().getDrawable(R.drawable.ic_pro_image)).into(holder.whatsAppImage);

        if (app.sessionHelper.verified.equalsIgnoreCase("0")) {
            holder.whatsAppVerifiedIcon.setVisibility(View.GONE);
        } else {
            holder.whatsAppVerifiedIcon.setVisibility(View.VISIBLE);
        }

        holder.whatsAppUsername.setText(app.sessionHelper.username);
        holder.whatsAppName.setText(app.sessionHelper.name);
        holder.whatsAppLayout.setVisibility(View.GONE);


        // FollowHighlightClickListener receives the adapter, the holder and the position.
        holder.whatsupIcon.setOnClickListener(new FollowHighlightClickListener(this, holder, position));

        // The thread counts row opens this post's full view.
        holder.threadShareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, FullPostActivity.class);
                intent.putExtra("post_id", posts.get(position).getId());
                intent.putExtra("post_type", posts.get(position).getType());
                intent.putExtra("act_id", "");
                activity.startActivity(intent);

            }
        });


        // A long press passes the visible description text to nj.a and returns true, so the event
        // is consumed and no click follows it.
        holder.fullPostLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                nj.a(activity, holder.postDescriptionView.getText());

                return true;
            }
        });

        holder.fullPostBottomLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The same long-press handling for the bottom description.
                nj.a(activity, holder.postDescriptionBottomView.getText());

                return true;
            }
        });

        holder.fullPostShareLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // The same long-press handling for the share note.
                nj.a(activity, holder.shareDescriptionText.getText());

                return true;
            }
        });


        // For shares this opens the original by its id but passes the share's own type.
        holder.fullPostLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, FullPostActivity.class);

                if (!(posts.get(position).getSharedPostId().equalsIgnoreCase("0"))) {
                    intent.putExtra("post_id", posts.get(position).getSharedPost().getId());

                } else {
                    intent.putExtra("post_id", posts.get(position).getId());
                }

                intent.putExtra("post_type", posts.get(position).getType());
                intent.putExtra("act_id", "");
                activity.startActivity(intent);
            }
        });

        // Same target as the handler above but without the act_id extra.
        holder.nameImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, FullPostActivity.class);


                if (!(posts.get(position).getSharedPostId().equalsIgnoreCase("0"))) {
                    intent.putExtra("post_id", posts.get(position).getSharedPost().getId());

                } else {
                    intent.putExtra("post_id", posts.get(position).getId());
                }

                intent.putExtra("post_type", posts.get(position).getType());
                activity.startActivity(intent);
            }
        });

        // A tap anywhere on the main layout opens the row's own post id, even for shares.
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, FullPostActivity.class);
                intent.putExtra("post_id", posts.get(position).getId());
                intent.putExtra("post_type", posts.get(position).getType());
                activity.startActivity(intent);
            }
        });


        // Opens the full post and also hides the send-comment layout.
        holder.viewAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(activity, FullPostActivity.class);
                intent.putExtra("post_id", posts.get(position).getId());
                intent.putExtra("post_type", posts.get(position).getType());
                intent.putExtra("act_id", "");
                activity.startActivity(intent);
                holder.sendCommentLayout.setVisibility(View.GONE);


            }
        });


        // With a preview URL, the tap opens WebViewActivity with the URL and site name; with no
        // preview or no URL it opens the full post, using the original's id for shares.
        holder.fullPostBottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (posts.get(position).getLinkPreview() != null) {

                    if (posts.get(position).getLinkPreview().getUrl() != null) {

                        posts.get(position).getLinkPreview().getUrl();


                        Intent intent = new Intent(activity, WebViewActivity.class);

                        String urlLink = posts.get(position).getLinkPreview().getUrl();
                        String siteNameText = posts.get(position).getLinkPreview().getSiteName();

                        intent.putExtra("url", urlLink);
                        intent.putExtra("sitename", siteNameText);

                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, FullPostActivity.class);

                        if (!(posts.get(position).getSharedPostId().equalsIgnoreCase("0"))) {
                            intent.putExtra("post_id", posts.get(position).getSharedPost().getId());

                        } else {
                            intent.putExtra("post_id", posts.get(position).getId());
                        }
                        intent.putExtra("post_type", posts.get(position).getType());
                        intent.putExtra("act_id", "");
                        activity.startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(activity, FullPostActivity.class);

                    if (!(posts.get(position).getSharedPostId().equalsIgnoreCase("0"))) {
                        intent.putExtra("post_id", posts.get(position).getSharedPost().getId());

                    } else {
                        intent.putExtra("post_id", posts.get(position).getId());
                    }
                    intent.putExtra("post_type", posts.get(position).getType());
                    intent.putExtra("act_id", "");
                    activity.startActivity(intent);
                }
            }
        });

        // The settings tap reaches commentListener only when sessionHelper.guest is "0"; any other
        // value shows WantToContinueDialog. The like, follow and comment taps use the same check.
        holder.postSettingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (app.sessionHelper.guest.equalsIgnoreCase("0")) {
                    commentListener.onMatchItemClick(v, position);
                } else {
                    WantToContinueDialog dialog = new WantToContinueDialog(activity);
                    dialog.show();
                }
            }
        });


        // Any exception in this block, such as a non-numeric author or followed id, abandons
        // follow and tag handling for this bind; a recycled row then keeps whatever follow and tag
        // visibility it had before.
        try {


            int postId = Integer.parseInt(posts.get(position).getUserId());
            int loginId = app.sessionHelper.sportsId;

            // The logged-in user's own post never shows the follow text.
            if (postId != loginId) {
                // Every non-matching id sets the follow text visible until a match hides it and
                // stops the loop. For example, followed ids [5, 9] and author 9 set VISIBLE at
                // index 0, then GONE at index 1. An empty list runs no iteration and leaves the
                // text visible.
                holder.followText.setVisibility(View.VISIBLE);
                for (int i = 0; i < followedIds.size(); i++) {
                    if (postId == Integer.parseInt(followedIds.get(i))) {
                        holder.followText.setVisibility(View.GONE);
                        break;
                    } else {
                        holder.followText.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                holder.followText.setVisibility(View.GONE);
            }

            // The tag line is considered only while the follow text is visible, that is, when the
            // author is neither the user nor someone the user follows.
            if (holder.followText.getVisibility() == View.VISIBLE) {


                List<PostTag> tagList = posts.get(position).getPostTags();

                // The shared set is emptied first, so names from the previous row are not reused.
                taggedFans.clear();

                if (tagList != null) {

                    if (tagList.size() > 0) {
                        boolean isSelf = false;
                        for (int i = 0; i < tagList.size(); i++) {
                            int playerId = Integer.parseInt(tagList.get(i).getUserId());

                            // Only tags of type "fan" are considered; no other tag type reaches
                            // the tag line.
                            if (tagList.get(i).getUserType().equalsIgnoreCase("fan")) {
                                if (loginId != playerId) {
                                    // only fans the user follows are listed
                                    for (int z = 0; z < followedIds.size(); z++) {
                                        int playerid = Integer.parseInt(followedIds.get(z));

                                        if (playerid == playerId) {
                                            taggedFans.add(tagList.get(i));
                                            holder.postTagLayout.setVisibility(View.VISIBLE);
                                            break;
                                        }
                                    }
                                } else {
                                    // The user's own tag is always added and sets the self
                                    // message.
                                    taggedFans.add(tagList.get(i));
                                    holder.postTagLayout.setVisibility(View.VISIBLE);

                                    isSelf = true;

                                }
                            }
                        }

                        if (taggedFans.size() > 0) {

                            // A self tag wins: the header reads "You're tagged in this post"
                            // whatever other fans were found. Otherwise names are joined with
                            // commas and the last comma is cut off; for example, Alpha and Beta
                            // give "Alpha,Beta," and then "Alpha,Beta tagged in a post", in the
                            // set's iteration order.
                            String fansName = "";


                            if (isSelf) {
                                holder.postTagText.setText("You're tagged in this post");
                            } else {
                                for (PostTag itemFans : taggedFans) {

                                    fansName = fansName + itemFans.getName();

                                    fansName = fansName + ",";
                                }

                                fansName = fansName.substring(0, fansName.length() - 1);

                                holder.postTagText.setText(fansName + " tagged in a post");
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

            // The exception message is read and discarded; nothing is logged.
            e.getMessage();
        }

        // Unlike the block above, this parse is outside any try, so a non-numeric user id throws
        // from the bind.
        int loginId = app.sessionHelper.sportsId;
        int postId = Integer.parseInt(posts.get(position).getUserId());

        // "0" hides the author's verified mark; any other value shows it.
        if (posts.get(position).getIsVerified().equalsIgnoreCase("0")) {
            holder.verifiedIcon.setVisibility(View.GONE);
        } else {
            holder.verifiedIcon.setVisibility(View.VISIBLE);
        }


        // Like state sets only the icon; the count text was already set earlier in the bind.
        if (posts.get(position).isLiked()) {
            holder.likeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_liked));
        } else {
            holder.likeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_not_liked));
        }


        holder.likeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // When the guest flag is "0" the tap goes to likeListener; any other value shows
                // WantToContinueDialog.
                if (app.sessionHelper.guest.equalsIgnoreCase("0")) {
                    likeListener.showImageLabel(holder.likeIcon, position, holder.likeCountText);
                } else {
                    WantToContinueDialog dialog = new WantToContinueDialog(activity);
                    dialog.show();
                }
            }
        });
        holder.followText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The same guest check runs before actionListener receives the follow text.
                if (app.sessionHelper.guest.equalsIgnoreCase("0")) {
                    actionListener.onActionClick(v, position, holder.followText);
                } else {
                    WantToContinueDialog dialog = new WantToContinueDialog(activity);
                    dialog.show();
                }
            }
        });
        // Comments open CommentActivity with the keys postid and posttype, spelled differently
        // from the post_id and post_type keys that FullPostActivity receives.
        holder.commentIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The same guest check guards the comment screen.
                if (app.sessionHelper.guest.equalsIgnoreCase("0")) {
                    Intent intent = new Intent(activity, CommentActivity.class);
                    intent.putExtra("postid", posts.get(position).getId());
                    intent.putExtra("posttype", posts.get(position).getType());
                    intent.putExtra("comment_id", "");
                    intent.putExtra("comment_order", "");
                    activity.startActivity(intent);
                } else {
                    WantToContinueDialog dialog = new WantToContinueDialog(activity);
                    dialog.show();
                }

            }
        });

        // Send has no guest check here; whatever pollListener does with the input decides the
        // outcome.
        holder.sendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pollListener.showLayoutDetails(v, position, holder.commentInput, holder.sendCommentLayout, holder.commentCountText);
            }
        });
        // FollowClickListener receives the adapter, the position and the holder.
        holder.shareIcon.setOnClickListener(new FollowClickListener(this, position, holder));

        // Reached through a visible poll section, which the bind shows only when getPollInfo() and
        // its poll id are non-null; the poll id is read at tap time.
        holder.questionOneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Option one sends "option_a" and option two sends "option_b"; votePoll restyles
                // the same views it is handed.
                votePoll(holder.questionOneLayout, holder.questionTwoLayout, holder.questionOneText, holder.questionTwoText, holder.questionOnePercent, holder.questionTwoPercent, holder.votesTimeLayout, "option_a", posts.get(position).getPollInfo().getPollId(), holder.pollVotesText);
            }
        });
        holder.questionTwoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                votePoll(holder.questionOneLayout, holder.questionTwoLayout, holder.questionOneText, holder.questionTwoText, holder.questionOnePercent, holder.questionTwoPercent, holder.votesTimeLayout, "option_b", posts.get(position).getPollInfo().getPollId(), holder.pollVotesText);
            }
        });

        // A challenge id of "0" opens the quiz alone with an empty challengeid; otherwise the
        // challenge id is passed along with the quiz details.
        holder.playQuizButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (posts.get(position).getChallengeId().equalsIgnoreCase("0")) {

                    Intent intent = new Intent(activity, QuizActivity.class);
                    intent.putExtra("quizId", posts.get(position).getQuiz().getQuizId());
                    intent.putExtra("quizimage", posts.get(position).getQuiz().getImage());
                    intent.putExtra("quizname", posts.get(position).getQuiz().getName());
                    intent.putExtra("duration", posts.get(position).getQuiz().getDuration());
                    intent.putExtra("challengeid", "");
                    activity.startActivity(intent);

                } else {

                    Intent intent = new Intent(activity, QuizActivity.class);
                    intent.putExtra("quizId", posts.get(position).getQuiz().getQuizId());
                    intent.putExtra("quizimage", posts.get(position).getQuiz().getImage());
                    intent.putExtra("quizname", posts.get(position).getQuiz().getName());
                    intent.putExtra("challengeid", posts.get(position).getChallengeId());
                    intent.putExtra("duration", posts.get(position).getQuiz().getDuration());
                    activity.startActivity(intent);
                }

            }
        });
    }


    /**
     * Plays the row's first media URL in the shared ExoPlayer inside the fullscreen dialog. It
     * stops inline players, stores the row's containers for exitFullscreen, hides the row's media,
     * switches to landscape for wide covers, moves the PlayerView into the dialog, prepares a new
     * source set to play when ready, and records a view at once. state true takes the URL and id
     * from the shared original, false from the post itself.
     */
    public final void enterFullscreen(PostViewHolder holder, int position, boolean state) {


        Jzvd.releaseAllVideos();


        TextView videoCountView = holder.videoCountView;
        mediaContainer = holder.mediaContainerView;
        fullscreenContainer = holder.videoContainer;

        // Width over height of the cover image as currently laid out. 1280 by 720 gives about 1.78
        // and switches to landscape; 720 by 720 gives 1.0 and stays portrait. A zero height gives
        // Infinity or NaN in float math: Infinity goes landscape, and NaN compares false and stays
        // portrait.
        float ratio2 = (float) ((int) holder.mediaCoverImage.getWidth()) / ((float) ((int) holder.mediaCoverImage.getHeight()));

        // The row's media is hidden while the video is shown fullscreen; exitFullscreen makes it
        // visible again.
        mediaContainer.setVisibility(View.INVISIBLE);

        String ratioText = " ratio " + ratio2;

        // wide videos are played in landscape
        if ((double) ratio2 > 1.01d) {
            ((BaseActivity) activity).getWindow().getDecorView().setSystemUiVisibility(4102);

            // The landscape path also hides the action bar when the theme has one; exitFullscreen
            // shows it again.
            if (((BaseActivity) activity).getSupportActionBar() != null) {
                ((BaseActivity) activity).getSupportActionBar().hide();
            }

            ((BaseActivity) activity).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        }


        // Same detach-before-add step as in the toggle.
        if (playerView.getParent() != null) {
            ((ViewGroup) playerView.getParent()).removeView(playerView);
        }
        fullscreenDialog.addContentView(playerView, new ViewGroup.LayoutParams(-1, -1));
        fullscreenButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_fullscreen_close));
        isFullscreen = true;
        fullscreenDialog.show();

        String postUrl = "";

        // The chosen post's image list must be non-empty, since get(0) throws otherwise; the only
        // tap handler that calls this is set only when that list has items.
        if (state) {
            currentPostId = posts.get(position).getSharedPost().getId();
            postUrl = posts.get(position).getSharedPost().getImages().get(0);
        } else {
            postUrl = posts.get(position).getImages().get(0);
            currentPostId = posts.get(position).getId();
        }

        // The data source factory uses FacebookSdk's application context and a user agent built
        // from the app name.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(FacebookSdk.getApplicationContext(),
                Util.getUserAgent(FacebookSdk.getApplicationContext(), FacebookSdk.getApplicationContext().getString(R.string.app_name)));
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy();
        Uri videoUri = Uri.parse(postUrl);
        // Extractor source for a progressive file at the parsed URI, using the default extractors
        // and load-error policy.
        ExtractorMediaSource mediaSource = new ExtractorMediaSource(videoUri, dataSourceFactory, extractorsFactory, loadErrorPolicy, (String) null, 1048576, (Object) null);
        player.setRepeatMode(1);
        // prepare replaces whatever the shared player was playing before.
        player.prepare(mediaSource);
        player.setPlayWhenReady(true);


        // Records the view right away, using the id chosen just above.
        recordPostView();
    }


    /**
     * Shows a bottom dialog with two choices: sharing inside the app, which opens ShareActivity
     * with the post id, or sharing outside, which sends the last captured image and text through
     * shareContent(false). Either choice dismisses the dialog.
     */
    public void showShareDialog(final String postId) {

        final Dialog dialog = new Dialog(activity);
        // No title bar and a transparent window background, so only the inflated sheet is visible.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        LayoutInflater inflater = LayoutInflater.from(activity);
        View popup = inflater.inflate(R.layout.sharebottomside, null, false);
        dialog.setContentView(popup);

        TextView tv_post_share = popup.findViewById(R.id.tv_post_share);
        TextView tv_ext_share = popup.findViewById(R.id.tv_ext_share);


        tv_post_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ShareActivity.class);
                intent.putExtra("postid", postId);
                activity.startActivity(intent);
                dialog.dismiss();
            }
        });


        tv_ext_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Uses shareImageUri and shareText from the most recent captureAndShare; this
                // dialog captures nothing itself.
                shareContent(false);
                dialog.dismiss();
            }
        });

        // The dialog is anchored to the bottom of the screen.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(true);

        dialog.show();

        // The layout is applied after show() so the window spans the full width at content height.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


    }


    /**
     * Posts the user's choice, "option_a" or "option_b", for pollId with the session id and token.
     * On code "200" the response's selected option decides the highlight: "1" styles option one,
     * anything else option two; both options are disabled and the returned counts fill in the
     * percentages. Another code shows the server's message in a toast; any exception, including a
     * null body or a count that does not parse, is logged.
     */
    public final void votePoll(LinearLayout oneLayout, LinearLayout twoLayout, TextView oneText, TextView twoText, TextView onePercentText, TextView twoPercentText, LinearLayout timeLayout, String optionChoose, String pollId, TextView votesText) {


        ApiService service = ApiClient.getRetrofit().create(ApiService.class);
        Call<PollResponse> call = service.addPollOption(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, pollId, optionChoose);

        call.enqueue(new Callback<PollResponse>() {
            // Retrofit on Android delivers this callback on the main thread, so the views can be
            // changed directly.
            @Override
            public void onResponse(Call<PollResponse> call, Response<PollResponse> response) {
                try {
                    if (response.body().getCode().equals("200")) {

                        if (response.body().getData().getSelectedOption().equalsIgnoreCase("1")) {
                            oneLayout.setEnabled(false);
                            twoLayout.setEnabled(false);
                            oneLayout.setBackground(activity.getResources().getDrawable(R.drawable.csk_txt));
                            oneText.setTextColor(activity.getResources().getColor(R.color.white));
                            twoLayout.setBackground(activity.getResources().getDrawable(R.drawable.punjab));
                            twoText.setTextColor(activity.getResources().getColor(R.color.poll_text));

                            onePercentText.setVisibility(View.VISIBLE);
                            twoPercentText.setVisibility(View.VISIBLE);
                            timeLayout.setVisibility(View.VISIBLE);


                            int votesOne = Integer.parseInt(response.body().getData().getVotesOne());
                            int votesTwo = Integer.parseInt(response.body().getData().getVotesTwo());

                            updatePollResults(votesOne, votesTwo, onePercentText, twoPercentText, votesText);

                        } else {
                            oneLayout.setEnabled(false);
                            twoLayout.setEnabled(false);
                            twoLayout.setBackground(activity.getResources().getDrawable(R.drawable.csk_txt));
                            twoText.setTextColor(activity.getResources().getColor(R.color.white));
                            oneLayout.setBackground(activity.getResources().getDrawable(R.drawable.punjab));
                            oneText.setTextColor(activity.getResources().getColor(R.color.poll_text));

                            onePercentText.setVisibility(View.VISIBLE);
                            twoPercentText.setVisibility(View.VISIBLE);
                            timeLayout.setVisibility(View.VISIBLE);

                            int votesOne = Integer.parseInt(response.body().getData().getVotesOne());
                            int votesTwo = Integer.parseInt(response.body().getData().getVotesTwo());

                            updatePollResults(votesOne, votesTwo, onePercentText, twoPercentText, votesText);
                        }

                    } else {

                        Toast.makeText(activity, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<PollResponse> call, Throwable t) {

                t.printStackTrace();
            }
        });
    }


    /**
     * Shows each option's share of the total, with integer division done before the float
     * conversion. For 2 and 1 votes the total is 3, 200/3 is 66 and 100/3 is 33, shown as "66.0%"
     * and "33.0%", so the pair can sum to less than 100. The larger share gets csk_sixty and the
     * smaller punjab_txt; equal shares both get csk_both. A total of zero throws
     * ArithmeticException, which is logged, leaving all three texts unchanged.
     */
    public final void updatePollResults(int votesOne, int votesTwo, TextView onePercentText, TextView twoPercentText, TextView votesText) {


        int totalVotes = votesOne + votesTwo;

        try {


            // votesOne times 100 overflows int once votesOne passes 21474836.
            float questionOnePrecent = (votesOne * 100) / totalVotes;

            onePercentText.setText(String.valueOf(questionOnePrecent) + "%");


            float questionTwoPrecent = (votesTwo * 100) / totalVotes;
            twoPercentText.setText(String.valueOf(questionTwoPrecent) + "%");


            if (questionOnePrecent > questionTwoPrecent) {
                onePercentText.setBackground(activity.getResources().getDrawable(R.drawable.csk_sixty));
                twoPercentText.setBackground(activity.getResources().getDrawable(R.drawable.punjab_txt));
            } else if (questionOnePrecent == questionTwoPrecent) {
                onePercentText.setBackground(activity.getResources().getDrawable(R.drawable.csk_both));
                twoPercentText.setBackground(activity.getResources().getDrawable(R.drawable.csk_both));
            } else {
                twoPercentText.setBackground(activity.getResources().getDrawable(R.drawable.csk_sixty));
                onePercentText.setBackground(activity.getResources().getDrawable(R.drawable.punjab_txt));
            }

            votesText.setText(totalVotes + " Total Votes");
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Shows nj.c's text for the count followed by " views".
     */
    public final void setViewCount(TextView videoCountView, int count) {


        videoCountView.setText(nj.c(count) + " views");


    }

    /**
     * Renders the view into a bitmap, writes it as a JPEG and prepares the share text and content
     * URI. Any failure is logged and clears shareImageUri.
     */
    public void captureAndShare(View view, String postId) {

        // The bitmap takes the view's current size; a zero width or height makes createBitmap
        // throw, and the catch turns that into a null URI.
        try {

            int width = view.getWidth();
            int height = view.getHeight();

            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);

            // Every capture writes the same file name in external storage, so each new capture
            // overwrites the previous image.
            String mPath = Environment.getExternalStorageDirectory().toString() + "/" + "fanhub" + ".jpg";
            File imageFile = new File(mPath);
            FileOutputStream outputStream = new FileOutputStream(imageFile);
            int quality = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            outputStream.flush();
            outputStream.close();

            // The authority is the package name plus ".provider"; it must match a FileProvider
            // declared for this app, or getUriForFile throws.
            shareImageUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", imageFile);

            String sharePostUrl = "https://www.fanhub.example/posts/id/" + postId;

            // The share text embeds a post link built from postId, followed by a store link.
            shareText = "Found this interesting post on FanHub. " + sharePostUrl + "\nJoin largest community of sports fans and stay connected. Download FanHub from playstore\nhttps://play.google.com/store/apps/details?id=YOUR_APP_ID";


        } catch (Exception e) {

            shareImageUri = null;
            e.printStackTrace();
        }


    }


    /**
     * Sends the captured text and image, with read permission granted on the content URI. With
     * whatsapp true the intent is limited to one fixed package, and startActivity throws
     * ActivityNotFoundException if that package is not installed.
     */
    public void shareContent(boolean whatsapp) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        intent.putExtra(Intent.EXTRA_STREAM, shareImageUri);
        intent.setType("image/jpeg");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        if (whatsapp) {
            intent.setPackage("com.whatsapp");
        }

        activity.startActivity(intent);
    }

    /**
     * Calls the updateWhatsupCount endpoint for imageId and, on code "200", writes the returned
     * whatsUp count into the given text view; other codes change nothing, and errors are logged.
     */
    public final void loadLikeCount(TextView imageLikeCount, String imageId) {


        ApiService service = ApiClient.getRetrofit().create(ApiService.class);
        Call<WhatsUpResponse> call = service.updateWhatsupCount(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, imageId);
        call.enqueue(new Callback<WhatsUpResponse>() {
            @Override
            public void onResponse(Call<WhatsUpResponse> call, Response<WhatsUpResponse> response) {
                try {
                    if (response.body().getCode().equals("200")) {
                        imageLikeCount.setText(String.valueOf(response.body().getWhatsUpCount()));
                    }
                } catch (Exception e) {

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
     * Classifies a URL by the text after its last dot, compared case-sensitively. "clip.mp4" gives
     * "video" and "pic.png" gives "photo", while "clip.MP4" and "clip.mp4?x=1" give "". A URL with
     * no dot is compared whole. Callers treat anything but "video" as images.
     */
    public final String getMediaType(String url) {
        String mediaType = "";

        String[] mediaSplit = url.split("\\.");

        String format = mediaSplit[mediaSplit.length - 1];

        if (format.equals("mp4") || format.equals("flv") || format.equals("m4a") || format.equals("3gp") || format.equals("mkv")) {
            mediaType = "video";
        } else if (format.equals("jpg") || format.equals("png") || format.equals("gif")) {
            mediaType = "photo";
        }
        return mediaType;
    }

    /**
     * Swaps in a new list and redraws every row; listeners bound earlier read the new list at tap
     * time.
     */
    public void setPosts(List<Post> posts) {

        try {
            this.posts = posts;
            notifyDataSetChanged();
        } catch (Exception e) {

            e.printStackTrace();
        }

    }


}
