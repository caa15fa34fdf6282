/*
 * Runs a live cricket match screen for the match id passed in the launching intent. The screen
 * shows the score, batsmen and bowler, an optional two-option poll, a horizontal prediction list
 * and a paged group chat. onResume starts a refresh loop: loadMatchDetails fetches the details
 * over Retrofit, bindMatchDetails writes them into the views cached in onCreate, and each success
 * reposts refreshRunnable on the handler after eight seconds while detailsVisible is true. onPause
 * and onDestroy cancel that loop. The chat keeps the newest twenty messages through a child
 * listener attached in onCreate and removed in onDestroy, and loadOlderMessages prepends earlier
 * pages when the list settles at the top.
 */
package com.dalvavex.Activity.LiveMatchScreen;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.dalvavex.Api.LiveMatchDetailModel;
import com.dalvavex.Api.LiveMatchDetailResponse;
import com.dalvavex.Api.Pollinfo;
import com.dalvavex.Api.PreditAccount;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.Constant.Message;
import com.dalvavex.R;

import app.ui.adapter.FantasyAdapter;
import app.api.ApiClient;
import app.api.ApiService;
import app.poll.PollResponse;
import app.state.AppConstants;
import app.state.SessionData;
import app.matchscreen.BannerImageListener;
import app.matchscreen.MatchBackListener;
import app.matchscreen.MatchChatChildListener;
import app.matchscreen.MessageAdapter;
import app.matchscreen.MessageList;
import app.matchscreen.PollOptionAListener;
import app.matchscreen.PollOptionBListener;
import app.matchscreen.TaskFailureListener;
import app.matchscreen.ThumbnailImageListener;
import app.matchscreen.TopicSubscribeListener;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * View fields are public and are assigned in onCreate, except the two poll option images, which
 * bindMatchDetails looks up itself. The static helpers below reach the fields through their
 * activity parameter, so none of them may run before onCreate has set the content view.
 */
public class MatchDetailActivity extends AppCompatActivity {

    /**
     * The handler is created while the activity is constructed, which ties it to the main looper.
     * refreshRunnable is posted to and removed from this one instance only, which is what lets
     * removeCallbacks cancel a pending refresh.
     */
    public Handler handler = new Handler();
    public LinearLayout pollPostLayout;
    public LinearLayout questionOneLayout;
    public LinearLayout questionTwoLayout;
    /**
     * The scroll listener loads older messages only while this flag is true, and it clears the
     * flag before querying, so one idle stop at the top starts at most one query.
     * loadOlderMessages sets it back to true after a page with results.
     */
    public boolean pendingLoadMore = false;
    public TextView questionOneText;
    public TextView questionTwoText;
    public TextView toolbarText;
    public RecyclerView predictionRecycler;
    public RecyclerView chatRecycler;
    public LinearLayout votesTimeLayout;
    /**
     * Holds the last successful detail payload. The chat button does nothing while this is null,
     * that is, until the first details load succeeds.
     */
    public LiveMatchDetailResponse matchDetail;
    public DalvaVex dalvaVexApp;
    /**
     * Holds the raw "match_id" extra. The details request uses this field, while onCreate copies
     * the same value into matchId, which keys the chat paths.
     */
    public String intentMatchId;
    public TextView teamOneName, teamTwoName;
    public TextView teamOneScore, teamTwoScore;
    public TextView teamOneOver, teamTwoOver;
    public TextView chatButton;
    public TextView titleText, locationText;
    public TextView teamOneShortName, teamTwoShortName;
    public TextView messageText;
    public TextView questionOnePercent;
    public TextView questionTwoPercent;
    public TextView pollVotesText;
    public TextView pollTimeText;
    public CircleImageView teamOneImage, teamTwoImage;
    public TextView batsmanOneName, batsmanTwoName;
    public TextView batsmanOneScore, batsmanTwoScore;
    public TextView bowlerName, bowlerStatText;
    public RelativeLayout scoreLayout;
    public LinearLayout pollLayout;
    public LinearLayout fantasyLayout;
    public CircleImageView userImage;
    public TextView pollQuestionText;
    public String matchId;
    public MessageList chatData;
    public MessageAdapter chatAdapter;
    private Query chatQuery;
    private MatchChatChildListener chatListener;
    /**
     * True between onResume and onPause. A details response that arrives after onPause sees false
     * and does not repost the refresh, so the loop cannot outlive the visible screen.
     */
    private boolean detailsVisible;
    public LinearLayoutManager chatLayoutManager;
    /**
     * Running total of rows returned by older-page queries, including the duplicated boundary row
     * of each page. previousMessageCount keeps the total from before the latest page.
     */
    public int messageCount = 0;
    public int previousMessageCount;
    public boolean isLoadingMore;
    public CircleImageView questionTwoImage;
    public CircleImageView questionOneImage;
    /**
     * loadMatchDetails posts this after each successful bind. It runs on the main thread and
     * starts the next fetch, which is how the eight-second loop continues.
     */
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshMatchDetails(MatchDetailActivity.this);
        }
    };

    /**
     * Starts ChatActivity with the group name, this intent's match id, an empty friendid list and
     * the group id as the room id. It first replaces ChatActivity's static bitmapCache with a new
     * map that holds only the default avatar under AppConstants.defaultValue, so bitmaps cached by
     * an earlier chat are dropped.
     */
    public final void openChat(String groupId, String groupName) {
        Intent groupChatIntent = new Intent(getApplicationContext(), ChatActivity.class);
        groupChatIntent.putExtra("friendname", groupName);
        groupChatIntent.putExtra("match_id", getIntent().getStringExtra("match_id"));
        ArrayList<CharSequence> countryList = new ArrayList();
        ChatActivity.bitmapCache = new HashMap();
        ChatActivity.bitmapCache.put(AppConstants.defaultValue, BitmapFactory.decodeResource(this.getResources(), R.drawable.default_avata));
        groupChatIntent.putCharSequenceArrayListExtra("friendid", countryList);
        String tabTwo = groupId;
        groupChatIntent.putExtra("roomid", tabTwo);
        startActivity(groupChatIntent);
    }

    /**
     * Static entry point used by refreshRunnable and the vote callback; it just starts another
     * details fetch.
     */
    public static void refreshMatchDetails(MatchDetailActivity matchDetailActivity) {
        matchDetailActivity.loadMatchDetails();
    }

    public static void showError(MatchDetailActivity matchDetailActivity, String errorMessage) {
        Toast.makeText(matchDetailActivity.getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * Writes one detail payload into the cached views. Any exception thrown here reaches the catch
     * in loadMatchDetails, which shows it as a toast and does not schedule the next refresh.
     * Examples are a null matchinfo or a vote count that Integer.parseInt rejects. Views updated
     * before the exception keep their new values.
     */
    public static void bindMatchDetails(MatchDetailActivity matchDetailActivity, LiveMatchDetailResponse matchResponse) {
        LiveMatchDetailResponse matchData = matchResponse;
        matchDetailActivity.titleText.setText(matchData.getTitle());
        matchDetailActivity.locationText.setText(matchData.getLocation());
        // Team images load only for a non-empty URL, so an empty URL leaves whatever image the
        // view already shows, including one from an earlier refresh.
        if (!TextUtils.isEmpty(matchData.getTeamOneImage())) {
            Glide.with(matchDetailActivity.getApplicationContext()).load(matchData.getTeamOneImage())
                    .placeholder(matchDetailActivity.getApplicationContext().getResources().getDrawable(R.drawable.noimage)).into(matchDetailActivity.teamOneImage);
        }
        if (!TextUtils.isEmpty(matchData.getTeamTwoImage())) {
            Glide.with(matchDetailActivity.getApplicationContext()).load(matchData.getTeamTwoImage())
                    .placeholder(matchDetailActivity.getApplicationContext().getResources().getDrawable(R.drawable.noimage)).into(matchDetailActivity.teamTwoImage);
        }
        // onCreate does not look up these two views, so they must be found here, before the poll
        // branch below loads the option images into them.
        matchDetailActivity.questionTwoImage = (CircleImageView) matchDetailActivity.findViewById(R.id.iv_question_two);
        matchDetailActivity.questionOneImage = (CircleImageView) matchDetailActivity.findViewById(R.id.iv_question_one);
        matchDetailActivity.teamOneName.setText(matchData.getTeamOneName());
        matchDetailActivity.teamTwoName.setText(matchData.getTeamTwoName());
        matchDetailActivity.teamOneScore.setText(matchData.matchinfo.getTeamOneScore());
        matchDetailActivity.teamOneOver.setText(matchData.matchinfo.getTeamOneOver());
        matchDetailActivity.teamTwoScore.setText(matchData.matchinfo.getTeamTwoScore());
        matchDetailActivity.teamTwoOver.setText(matchData.matchinfo.getTeamTwoOver());
        // TextUtils.isEmpty treats null the same as "", so a missing or empty message hides the
        // line. All the visibility checks below behave the same way.
        if (TextUtils.isEmpty(matchData.matchinfo.getMessageText())) {
            matchDetailActivity.messageText.setVisibility(View.GONE);
        } else {
            matchDetailActivity.messageText.setVisibility(View.VISIBLE);
            matchDetailActivity.messageText.setText(matchData.matchinfo.getMessageText());
        }
        // An empty first batsman hides the whole score layout; a named one shows it again.
        if (TextUtils.isEmpty(matchData.matchinfo.getBatsmanOneName())) {
            matchDetailActivity.scoreLayout.setVisibility(View.GONE);
            matchDetailActivity.batsmanOneName.setVisibility(View.GONE);
        } else {
            matchDetailActivity.scoreLayout.setVisibility(View.VISIBLE);
            matchDetailActivity.batsmanOneName.setVisibility(View.VISIBLE);
            matchDetailActivity.batsmanOneName.setText(matchData.matchinfo.getBatsmanOneName());
        }
        // Each remaining field (second batsman, bowler, bowler stat and both batsman scores)
        // toggles only its own view, independently of the others.
        if (TextUtils.isEmpty(matchData.matchinfo.getBatsmanTwoName())) {
            matchDetailActivity.batsmanTwoName.setVisibility(View.GONE);
        } else {
            matchDetailActivity.batsmanTwoName.setVisibility(View.VISIBLE);
            matchDetailActivity.batsmanTwoName.setText(matchData.matchinfo.getBatsmanTwoName());
        }
        if (TextUtils.isEmpty(matchData.matchinfo.getBowlerName())) {
            matchDetailActivity.bowlerName.setVisibility(View.GONE);
        } else {
            matchDetailActivity.bowlerName.setVisibility(View.VISIBLE);
            matchDetailActivity.bowlerName.setText(matchData.matchinfo.getBowlerName());
        }
        if (TextUtils.isEmpty(matchData.matchinfo.getBowlerStat())) {
            matchDetailActivity.bowlerStatText.setVisibility(View.GONE);
        } else {
            matchDetailActivity.bowlerStatText.setVisibility(View.VISIBLE);
            matchDetailActivity.bowlerStatText.setText(matchData.matchinfo.getBowlerStat());
        }
        if (TextUtils.isEmpty(matchData.matchinfo.getBatsmanOneScore())) {
            matchDetailActivity.batsmanOneScore.setVisibility(View.GONE);
        } else {
            matchDetailActivity.batsmanOneScore.setVisibility(View.VISIBLE);
            matchDetailActivity.batsmanOneScore.setText(matchData.matchinfo.getBatsmanOneScore());
        }
        if (TextUtils.isEmpty(matchData.matchinfo.getBatsmanTwoScore())) {
            matchDetailActivity.batsmanTwoScore.setVisibility(View.GONE);
        } else {
            matchDetailActivity.batsmanTwoScore.setVisibility(View.VISIBLE);
            matchDetailActivity.batsmanTwoScore.setText(matchData.matchinfo.getBatsmanTwoScore());
        }
        matchDetailActivity.teamOneShortName.setText(matchData.getTeamOneShortName());
        matchDetailActivity.teamTwoShortName.setText(matchData.getTeamTwoShortName());
        // The poll section appears only when a poll exists and has a first option. The toolbar
        // title is set only inside this branch, so a match without a poll keeps the toolbar text
        // from the layout or from an earlier bind.
        Pollinfo poll = matchData.getPollinfo();
        if (poll == null || poll.getOptionOne() == null) {
            matchDetailActivity.pollLayout.setVisibility(View.GONE);
        } else {
            matchDetailActivity.pollLayout.setVisibility(View.VISIBLE);
            matchDetailActivity.pollQuestionText.setText(poll.getQuestion());
            matchDetailActivity.toolbarText.setText(matchData.getTeamOneShortName() + " " + "vs" + " " + matchData.getTeamTwoShortName());
            matchDetailActivity.pollPostLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(poll.getOptionOneImage())) {
                // Each option image gets a listener built with the activity. DiskCacheStrategy.ALL
                // keeps both the source and the transformed image on disk, so the eight-second
                // refreshes reuse the cached copy.
                Glide.with(matchDetailActivity.getApplicationContext()).load(poll.getOptionOneImage()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_pro_image).listener(new BannerImageListener(matchDetailActivity)).into(matchDetailActivity.questionOneImage);
            }
            if (!TextUtils.isEmpty(poll.getOptionTwoImage())) {
                Glide.with(matchDetailActivity.getApplicationContext()).load(poll.getOptionTwoImage()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_pro_image).listener(new ThumbnailImageListener(matchDetailActivity)).into(matchDetailActivity.questionTwoImage);
            }
            // An empty answer means the user has not voted yet; "1" or "2" is the chosen option
            if (poll.getUserAnswer() != null && poll.getUserAnswer().equalsIgnoreCase("")) {
                matchDetailActivity.questionOneLayout.setEnabled(true);
                matchDetailActivity.questionTwoLayout.setEnabled(true);
                matchDetailActivity.questionOnePercent.setVisibility(View.GONE);
                matchDetailActivity.questionTwoPercent.setVisibility(View.GONE);
                matchDetailActivity.questionOneLayout.setBackground(matchDetailActivity.getResources().getDrawable(R.drawable.punjab));
                matchDetailActivity.questionTwoLayout.setBackground(matchDetailActivity.getResources().getDrawable(R.drawable.punjab));
                matchDetailActivity.questionOneText.setTextColor(matchDetailActivity.getResources().getColor(R.color.poll_text));
                matchDetailActivity.questionTwoText.setTextColor(matchDetailActivity.getResources().getColor(R.color.poll_text));
                matchDetailActivity.votesTimeLayout.setVisibility(View.GONE);
            } else if (poll.getUserAnswer() != null && poll.getUserAnswer().equalsIgnoreCase("1")) {
                matchDetailActivity.questionOneLayout.setEnabled(false);
                matchDetailActivity.questionTwoLayout.setEnabled(false);
                matchDetailActivity.questionOneLayout.setBackground(matchDetailActivity.getResources().getDrawable(R.drawable.csk_txt));
                matchDetailActivity.questionOneText.setTextColor(matchDetailActivity.getResources().getColor(R.color.white));
                matchDetailActivity.questionTwoLayout.setBackground(matchDetailActivity.getResources().getDrawable(R.drawable.punjab));
                matchDetailActivity.questionTwoText.setTextColor(matchDetailActivity.getResources().getColor(R.color.poll_text));
                matchDetailActivity.questionOnePercent.setVisibility(View.VISIBLE);
                matchDetailActivity.questionTwoPercent.setVisibility(View.VISIBLE);
                matchDetailActivity.votesTimeLayout.setVisibility(View.VISIBLE);
                // Vote counts arrive as strings. A non-numeric count throws NumberFormatException
                // out of this method.
                matchDetailActivity.showPollPercentages(Integer.parseInt(poll.getOptionOneVotes()), Integer.parseInt(poll.getOptionTwoVotes()), matchDetailActivity.questionOnePercent, matchDetailActivity.questionTwoPercent, matchDetailActivity.pollVotesText);
            } else if (poll.getUserAnswer() != null && poll.getUserAnswer().equalsIgnoreCase("2")) {
                matchDetailActivity.questionOneLayout.setEnabled(false);
                matchDetailActivity.questionTwoLayout.setEnabled(false);
                matchDetailActivity.questionTwoLayout.setBackground(matchDetailActivity.getResources().getDrawable(R.drawable.csk_txt));
                matchDetailActivity.questionTwoText.setTextColor(matchDetailActivity.getResources().getColor(R.color.white));
                matchDetailActivity.questionOneLayout.setBackground(matchDetailActivity.getResources().getDrawable(R.drawable.punjab));
                matchDetailActivity.questionOneText.setTextColor(matchDetailActivity.getResources().getColor(R.color.poll_text));
                matchDetailActivity.questionOnePercent.setVisibility(View.VISIBLE);
                matchDetailActivity.questionTwoPercent.setVisibility(View.VISIBLE);
                matchDetailActivity.votesTimeLayout.setVisibility(View.VISIBLE);
                matchDetailActivity.showPollPercentages(Integer.parseInt(poll.getOptionOneVotes()), Integer.parseInt(poll.getOptionTwoVotes()), matchDetailActivity.questionOnePercent, matchDetailActivity.questionTwoPercent, matchDetailActivity.pollVotesText);
            }
            // An empty time remaining shows "Final Result"; otherwise the remaining-time text is
            // shown as it is. getTimeRemaining is read without a null check.
            if (poll.getTimeRemaining().equalsIgnoreCase("")) {
                matchDetailActivity.questionOneLayout.setEnabled(false);
                matchDetailActivity.questionTwoLayout.setEnabled(false);
                matchDetailActivity.pollTimeText.setText("Final Result");
            } else {
                matchDetailActivity.questionOneLayout.setEnabled(true);
                matchDetailActivity.questionTwoLayout.setEnabled(true);
                matchDetailActivity.pollTimeText.setText(poll.getTimeRemaining());
            }
            // This check runs after the time-remaining block, so it sets the final enabled state
            // of both options: enabled only when the answer is empty, and disabled once the user
            // has answered.
            if (poll.getUserAnswer().equalsIgnoreCase("")) {
                matchDetailActivity.questionOneLayout.setEnabled(true);
                matchDetailActivity.questionTwoLayout.setEnabled(true);
            } else {
                matchDetailActivity.questionOneLayout.setEnabled(false);
                matchDetailActivity.questionTwoLayout.setEnabled(false);
            }
            matchDetailActivity.questionOneText.setText(poll.getOptionOne());
            matchDetailActivity.questionTwoText.setText(poll.getOptionTwo());
            // New click listeners are set on every bind with the current Pollinfo, so a click
            // always acts on the most recently refreshed poll.
            matchDetailActivity.questionOneLayout.setOnClickListener(new PollOptionAListener(matchDetailActivity, poll));
            matchDetailActivity.questionTwoLayout.setOnClickListener(new PollOptionBListener(matchDetailActivity, poll));
        }
        // Every bind, including each eight-second refresh, calls setValue on group/<groupId>.
        // setValue replaces that whole node with a SessionData holding two member names (the
        // default value and a fixed id), the display name and the admin entry. For short names IND
        // and AUS the name is "IND vs AUS". Completion goes to TopicSubscribeListener with the
        // group id, and failure goes to TaskFailureListener on the main thread.
        String gropuId = matchData.getGroupId();
        String groupName = matchData.getTeamOneShortName() + " vs " + matchData.getTeamTwoShortName();
        SessionData gropuObj = new SessionData();
        gropuObj.names.add(AppConstants.defaultValue);
        gropuObj.names.add("tqFwdtWBKLh56uOsZ84U7H0srZ93");
        gropuObj.entries.put("name", groupName);
        gropuObj.entries.put("admin", AppConstants.defaultValue);
        Task<Void> availableGroup = FirebaseDatabase.getInstance().getReference().child("group/" + gropuId).setValue(gropuObj);
        OnCompleteListener<Void> homeScreenIntent = new TopicSubscribeListener(matchDetailActivity, gropuId);
        availableGroup.addOnCompleteListener(homeScreenIntent);
        OnFailureListener joinInvitationTask = new TaskFailureListener(matchDetailActivity);
        availableGroup.addOnFailureListener(TaskExecutors.MAIN_THREAD, joinInvitationTask);
        ArrayList<PreditAccount> predictionList = matchData.predit_account;
        // A null or empty prediction list hides both the section and its list and ends the bind
        // early. Otherwise a new FantasyAdapter is built on every bind from the same list and
        // group id.
        if (predictionList == null || predictionList.size() <= 0) {
            matchDetailActivity.fantasyLayout.setVisibility(View.GONE);
            matchDetailActivity.predictionRecycler.setVisibility(View.GONE);
            return;
        }
        FantasyAdapter predictionAdapter = new FantasyAdapter(matchDetailActivity, matchData.predit_account, matchData.getGroupId());
        matchDetailActivity.predictionRecycler.setAdapter(predictionAdapter);
        matchDetailActivity.predictionRecycler.setVisibility(View.VISIBLE);
        matchDetailActivity.fantasyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Static forwarder to sendAnswer for callers that hold only the activity reference.
     */
    public static void submitAnswer(MatchDetailActivity matchDetailActivity, String questionId, String optionId) {
        matchDetailActivity.sendAnswer(questionId, optionId);
    }

    /**
     * Posts the vote with the session's sport id and auth token while a modal progress dialog is
     * shown. Both callbacks dismiss the dialog first, so it closes even when a null body makes the
     * try block throw. A "200" code starts an immediate details refresh, which redraws the poll as
     * answered with percentages; any other code shows the server's message.
     */
    public final void sendAnswer(String questionId, String optionId) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        Call<PollResponse> pollVoteCall = ApiClient.getRetrofit().create(ApiService.class).addPollOption(String.valueOf(this.dalvaVexApp.sessionHelper.sportsId), this.dalvaVexApp.sessionHelper.authToken, questionId, optionId);
        Callback<PollResponse> startDialog = new Callback<PollResponse>() {
            @Override
            public void onResponse(Call<PollResponse> call, Response<PollResponse> response) {
                try {
                    progressDialog.dismiss();
                    if (response.body().getCode().equals("200")) {
                        MatchDetailActivity.refreshMatchDetails(MatchDetailActivity.this);
                    } else {
                        // A duration of 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(MatchDetailActivity.this.getApplicationContext(), response.body().getMessage(), 0).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<PollResponse> call, Throwable t) {
                t.printStackTrace();
                progressDialog.dismiss();
            }
        };
        pollVoteCall.enqueue(startDialog);
    }

    /**
     * Static forwarder to addUserToGroup.
     */
    public static void joinGroup(MatchDetailActivity matchDetailActivity, String groupId, String firebaseUserId) {
        matchDetailActivity.addUserToGroup(groupId, firebaseUserId);
    }

    /**
     * Records membership by writing the group id as the value at user/<uid>/group/<groupId>.
     * Repeating the call writes the same key and value again. The completion listener does
     * nothing, and failures are only printed, on the main thread.
     */
    public final void addUserToGroup(String groupId, String firebaseUserId) {
        Task<Void> joinGroupTask = FirebaseDatabase.getInstance().getReference().child("user/" + firebaseUserId + "/group/" + groupId).setValue(groupId);
        OnCompleteListener<Void> addGroupTask = new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
            }
        };
        joinGroupTask.addOnCompleteListener(addGroupTask);
        OnFailureListener onFailureListener = new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
            }
        };
        joinGroupTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, onFailureListener);
    }

    /**
     * Caches every view into a field before any load can start. loadMatchDetails is first called
     * from onResume, which runs after onCreate, and binding depends on these fields being
     * non-null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_detail);
        this.dalvaVexApp = (DalvaVex) getApplication();
        this.intentMatchId = getIntent().getStringExtra("match_id");
        MatchDetailActivity mctivity = this;
        mctivity.matchId = mctivity.intentMatchId;
        mctivity.bowlerStatText = (TextView) findViewById(R.id.bowlerstat);
        mctivity.fantasyLayout = (LinearLayout) findViewById(R.id.fantacylay);
        mctivity.predictionRecycler = (RecyclerView) findViewById(R.id.recyclerview);
        // Orientation 0 is horizontal, so predictions scroll sideways; the chat layout manager
        // below uses 1, which is vertical.
        mctivity.predictionRecycler.setLayoutManager(new LinearLayoutManager(this, 0, false));
        mctivity.userImage = (CircleImageView) findViewById(R.id.imageView3);
        // The profile picture loads only when the session holds a non-empty URL; otherwise the
        // view keeps its layout image.
        if (!TextUtils.isEmpty(this.dalvaVexApp.sessionHelper.profilePic)) {
            Glide.with(this.getApplicationContext()).load(this.dalvaVexApp.sessionHelper.profilePic).placeholder(this.getApplicationContext().getResources().getDrawable(R.drawable.ic_pro_image)).into(this.userImage);
        }
        mctivity.chatButton = (TextView) findViewById(R.id.chattv);
        mctivity.pollVotesText = (TextView) findViewById(R.id.tv_poll_votes);
        mctivity.pollTimeText = (TextView) findViewById(R.id.tv_poll_time_remain);
        mctivity.votesTimeLayout = (LinearLayout) findViewById(R.id.ll_votes_time);
        mctivity.questionTwoText = (TextView) findViewById(R.id.tv_question_two);
        mctivity.questionOneText = (TextView) findViewById(R.id.tv_question_one);
        mctivity.questionOnePercent = (TextView) findViewById(R.id.tv_question_one_pre);
        mctivity.questionTwoPercent = (TextView) findViewById(R.id.tv_question_two_pre);
        mctivity.questionTwoLayout = (LinearLayout) findViewById(R.id.ll_question_two);
        mctivity.questionOneLayout = (LinearLayout) findViewById(R.id.ll_question_one);
        TextView qurationTimeText = (TextView) findViewById(R.id.tv_post_description);
        mctivity.pollPostLayout = (LinearLayout) findViewById(R.id.ll_poll_post);
        mctivity.toolbarText = (TextView) findViewById(R.id.tv_live_toolbar_text);
        findViewById(R.id.ll_finish_activity).setOnClickListener(new MatchBackListener(this));
        mctivity.pollQuestionText = (TextView) findViewById(R.id.pollquestv);
        mctivity.titleText = (TextView) findViewById(R.id.titletv);
        mctivity.locationText = (TextView) findViewById(R.id.locationtv);
        mctivity.teamOneShortName = (TextView) findViewById(R.id.teamoneshortnametv);
        mctivity.teamTwoShortName = (TextView) findViewById(R.id.teamtwoshortnametv);
        mctivity.batsmanTwoScore = (TextView) findViewById(R.id.batsmantwoscore);
        mctivity.batsmanOneScore = (TextView) findViewById(R.id.batsmanonescore);
        mctivity.batsmanOneName = (TextView) findViewById(R.id.batsmanonetv);
        mctivity.batsmanTwoName = (TextView) findViewById(R.id.batsmantwotv);
        mctivity.bowlerName = (TextView) findViewById(R.id.bowlertv);
        mctivity.teamOneName = (TextView) findViewById(R.id.teamonetv);
        mctivity.teamOneScore = (TextView) findViewById(R.id.teamonescore);
        mctivity.teamOneOver = (TextView) findViewById(R.id.teamoneover);
        mctivity.teamTwoName = (TextView) findViewById(R.id.teamtwoname);
        mctivity.teamTwoScore = (TextView) findViewById(R.id.teamtwoscore);
        mctivity.teamTwoOver = (TextView) findViewById(R.id.teamtwoover);
        mctivity.messageText = (TextView) findViewById(R.id.messagetv);
        mctivity.teamOneImage = (CircleImageView) findViewById(R.id.teamoneimg);
        mctivity.teamTwoImage = (CircleImageView) findViewById(R.id.teamtwoimg);
        mctivity.scoreLayout = (RelativeLayout) findViewById(R.id.scorelay);
        mctivity.pollLayout = (LinearLayout) findViewById(R.id.ll_poll);
        // The group id and chat title come from matchDetail, so tapping does nothing until a
        // details load has succeeded.
        this.chatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MatchDetailActivity.this.matchDetail != null) {
                    MatchDetailActivity.this.openChat(MatchDetailActivity.this.matchDetail.getGroupId(), MatchDetailActivity.this.matchDetail.getTeamOneShortName() + " vs " + MatchDetailActivity.this.matchDetail.getTeamTwoShortName());
                }
            }
        });
        mctivity.chatData = new MessageList();
        mctivity.chatLayoutManager = new LinearLayoutManager(this, 1, false);
        mctivity.chatRecycler = (RecyclerView) findViewById(R.id.recyclerChat);
        mctivity.chatRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // newState 0 is SCROLL_STATE_IDLE, so the check below runs once a scroll settles,
                // not on every scrolled frame.
                super.onScrollStateChanged(recyclerView, newState);
                // Reaching the top of the chat loads the next page of older messages
                if (MatchDetailActivity.this.chatLayoutManager.findFirstVisibleItemPosition() == 0 && newState == 0 && MatchDetailActivity.this.pendingLoadMore) {
                    // The flag is cleared before the query starts, so further idle events at the
                    // top cannot start overlapping loads while this one is in flight.
                    MatchDetailActivity.this.pendingLoadMore = false;
                    MatchDetailActivity.this.loadOlderMessages();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        chatRecycler.setLayoutManager(chatLayoutManager);
        mctivity.chatAdapter = new MessageAdapter(this, mctivity.chatData);
        mctivity.chatRecycler.setAdapter(mctivity.chatAdapter);
        // The live listener covers only the newest 20 messages under message/<matchId>; older ones
        // come from loadOlderMessages. The query and listener are kept in fields so that onDestroy
        // can detach exactly this pair.
        this.chatQuery = FirebaseDatabase.getInstance().getReference().child("message/" + this.matchId).limitToLast(20);
        this.chatListener = new MatchChatChildListener(this);
        this.chatQuery.addChildEventListener(this.chatListener);
    }

    @Override
    public void onPause() {
        // The flag is cleared as well as the runnable removed, so a details response that finishes
        // after the pause also skips reposting.
        this.detailsVisible = false;
        try {
            if (this.handler != null) {
                this.handler.removeCallbacks(this.refreshRunnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.detailsVisible = true;
        // Each resume starts a fresh fetch, which restarts the refresh loop that onPause
        // cancelled.
        loadMatchDetails();
    }

    @Override
    public void onDestroy() {
        try {
            if (this.handler != null) {
                this.handler.removeCallbacks(this.refreshRunnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Detaching here stops Firebase from delivering chat children into the destroyed activity.
        if (this.chatQuery != null) {
            this.chatQuery.removeEventListener(this.chatListener);
        }
        super.onDestroy();
    }

    /**
     * Fetches the page that ends at the oldest displayed message: keys in order, endAt that key,
     * last 20. chatData.messages must hold at least one message, otherwise get(0) throws. Example:
     * with oldest shown key K and at least 20 keys up to K, the query returns 19 older messages
     * plus K itself.
     */
    public final void loadOlderMessages() {
        final List<Message> newMessages = new ArrayList();
        String rootRef = this.chatData.messages.get(0).msgid;
        FirebaseDatabase.getInstance().getReference().child("message/" + this.matchId).orderByKey().endAt(rootRef).limitToLast(20).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // messageCount adds the raw child count, boundary included, before the duplicate
                // is dropped below. isLoadingMore is cleared as soon as any page arrives.
                MatchDetailActivity.this.previousMessageCount = MatchDetailActivity.this.messageCount;
                MatchDetailActivity.this.isLoadingMore = false;
                MatchDetailActivity.this.messageCount = MatchDetailActivity.this.messageCount + MatchDetailActivity.this.countSnapshots(dataSnapshot.getChildren());
                // Each child is converted to a Message and given its key as msgid. The next
                // older-page query uses that msgid as its endAt boundary.
                for (DataSnapshot child : dataSnapshot.getChildren()) {
                    Message query_message = child.getValue(Message.class);
                    query_message.msgid = child.getKey();
                    new StringBuilder("Query Keys Refresh").append(child.getKey()).toString();
                    newMessages.add(query_message);
                }
                MatchDetailActivity.this.onOlderMessagesLoaded();
                if (newMessages.size() > 0) {
                    // endAt() includes the oldest message already shown, so the last entry is dropped
                    newMessages.remove(newMessages.size() - 1);
                    // Prepends the page in key order at index 0 and notifies only that range. With
                    // 20 results, 19 rows go in at positions 0 to 18 and the existing rows shift
                    // down by 19. When only the boundary message came back, nothing is inserted,
                    // but pendingLoadMore is still set to true.
                    MatchDetailActivity.this.chatData.messages.addAll(0, newMessages);
                    MatchDetailActivity.this.chatAdapter.notifyItemRangeInserted(0, newMessages.size());
                    MatchDetailActivity.this.pendingLoadMore = true;
                }
                new StringBuilder("Query Keys Refresh Size ").append(MatchDetailActivity.this.chatData.messages.size()).toString();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A cancelled query is only printed, and pendingLoadMore stays false here, so this
                // callback re-enables no further paging.
                databaseError.toException().printStackTrace();
            }
        });
    }

    public final void onOlderMessagesLoaded() {
    }

    /**
     * Requests the details for intentMatchId with the session's sport id and auth token. Only a
     * "200" code caches the payload, binds it and schedules the next refresh. A different code, a
     * null body or an exception during binding shows a toast; a transport failure shows the
     * throwable's message. None of these cases reposts the refresh, so updates stop until the next
     * onResume or a successful vote.
     */
    public final void loadMatchDetails() {
        ApiService apiService = ApiClient.getRetrofit().create(ApiService.class);
        Call<LiveMatchDetailModel> loadMatchDetails = apiService.getMatchDetails(String.valueOf(this.dalvaVexApp.sessionHelper.sportsId), this.dalvaVexApp.sessionHelper.authToken, this.intentMatchId);
        Callback<LiveMatchDetailModel> bindingView = new Callback<LiveMatchDetailModel>() {
            @Override
            public void onResponse(Call<LiveMatchDetailModel> call, Response<LiveMatchDetailModel> response) {
                try {
                    if (response.body().getCode().equals("200")) {
                        MatchDetailActivity.this.matchDetail = response.body().getList();
                        MatchDetailActivity.bindMatchDetails(MatchDetailActivity.this, response.body().getList());
                        // Poll the live score again in 8 seconds
                        MatchDetailActivity.this.handler.removeCallbacks(MatchDetailActivity.this.refreshRunnable);
                        if (MatchDetailActivity.this.detailsVisible) {
                            MatchDetailActivity.this.handler.postDelayed(MatchDetailActivity.this.refreshRunnable, 8 * 1000);
                        }
                    } else {
                        MatchDetailActivity.showError(MatchDetailActivity.this, response.body().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MatchDetailActivity.showError(MatchDetailActivity.this, e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<LiveMatchDetailModel> call, Throwable t) {
                t.printStackTrace();
                MatchDetailActivity.showError(MatchDetailActivity.this, t.getMessage());
            }
        };
        loadMatchDetails.enqueue(bindingView);
    }

    /**
     * Returns size() for a Collection and otherwise counts by walking every element. The iterable
     * must allow a second pass, because the caller iterates the same children again right after.
     */
    public final int countSnapshots(Iterable<DataSnapshot> dataSnapshots) {
        if (dataSnapshots instanceof Collection) {
            return ((Collection) dataSnapshots).size();
        }
        int i = 0;
        for (DataSnapshot snapshot : dataSnapshots) {
            i++;
        }
        return i;
    }

    /**
     * Computes each share with integer division before converting to float, so each result is a
     * whole number printed with ".0". Example: 1 and 2 votes give x = 3, 100/3 = 33 and 200/3 =
     * 66, shown as "33.0%" and "66.0%". The larger share gets csk_sixty and the smaller
     * punjab_txt; equal shares both get csk_both. With zero total votes, the division throws
     * ArithmeticException, which is caught and leaves both texts and the total unchanged.
     */
    public final void showPollPercentages(int countOne, int countTwo, TextView percentOne, TextView percentTwo, TextView countTextvew) {
        int x = countOne + countTwo;
        int j = countOne * 100;
        try {
            float y = (float) (j / x);
            percentOne.setText(String.valueOf(y) + "%");
            float h = (float) ((countTwo * 100) / x);
            percentTwo.setText(String.valueOf(h) + "%");
            if (y > h) {
                percentOne.setBackground(getResources().getDrawable(R.drawable.csk_sixty));
                percentTwo.setBackground(getResources().getDrawable(R.drawable.punjab_txt));
            } else if (y == h) {
                percentOne.setBackground(getResources().getDrawable(R.drawable.csk_both));
                percentTwo.setBackground(getResources().getDrawable(R.drawable.csk_both));
            } else {
                percentTwo.setBackground(getResources().getDrawable(R.drawable.csk_sixty));
                percentOne.setBackground(getResources().getDrawable(R.drawable.punjab_txt));
            }
            // The total is the plain sum of both counts; for 1 and 2 votes it reads "3 Total
            // Votes".
            countTextvew.setText(x + " Total Votes");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
