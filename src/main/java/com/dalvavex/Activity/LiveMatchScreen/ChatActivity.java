/*
 * Runs a chat room for a live match alongside a live score panel. Messages live under the Firebase
 * Realtime Database node "message/" plus the room id. A live query on the newest 20 feeds
 * ChatChildListener, scrolling to rest at the top pulls older pages keyed before the oldest shown
 * message, and sending pushes a new child under the same node. The score comes from a Retrofit
 * call using the match id extra. Each successful answer binds the views and schedules the next
 * fetch eight seconds later on handler, and pausing or destroying the screen removes the pending
 * one.
 */
package com.dalvavex.Activity.LiveMatchScreen;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.dalvavex.Api.LiveMatchDetailModel;
import com.dalvavex.Api.LiveMatchDetailResponse;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.Constant.Message;
import com.dalvavex.R;

import app.api.ApiClient;
import app.api.ApiService;
import app.matchscreen.ChatBackListener;
import app.matchscreen.ChatChildListener;
import app.matchscreen.MessageAdapter;
import app.matchscreen.MessageList;
import app.state.AppConstants;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatActivity extends AppCompatActivity implements View.OnClickListener
{
    public static HashMap<String, Bitmap> bitmapCache;
    /**
     * Value of loadedCount before the most recent older-page load.
     */
    public int                   lastLoadedCount;
    public MessageAdapter      chatAdapter;
    /**
     * Holds messages oldest first: older pages are inserted at index 0, and loadOlderMessages
     * takes its anchor key from element 0.
     */
    public MessageList chatData;
    public LinearLayoutManager mLayoutManager;
    public EditText    editWriteMessage;
    public ImageView sendButton;
    public RecyclerView recyclerChat;
    public DalvaVex app;
    public TextView friendNameTv;
    /**
     * Running total of children returned by older-page loads; each load's count includes the
     * repeated anchor message.
     */
    public int loadedCount = 0;
    public ArrayList<CharSequence> friendIds;
    public ProgressBar progressBar;
    public boolean loadingOlder;
    /**
     * Gates older-page loads. The scroll handler clears it before starting one, so repeated
     * idle-at-top events cannot start a second load. loadOlderMessages sets it again once an
     * answer with at least one child arrives.
     */
    public boolean canLoadMore = false;
    /**
     * Names the child under "message/" that holds this room's messages; sending, the live query
     * and older-page loads all use it.
     */
    public String roomId;

    public TextView teamTwoShortNameTv;

    public TextView teamOneShortNameTv;

    public TextView batsmanTwoScoreTv;

    public TextView batsmanOneScoreTv;

    public TextView batsmanOneTv;

    public TextView batsmanTwoTv;

    public TextView bowlerTv;

    public TextView bowlerStatTv;

    public TextView teamOneTv;

    public TextView teamOneScoreTv;

    public TextView teamOneOverTv;

    public TextView teamTwoNameTv;

    public TextView teamTwoScoreTv;

    public TextView teamTwoOverTv;

    public TextView messageTv;

    public ImageView teamOneImg;

    public ImageView teamTwoImg;

    public LinearLayout scoreLayout;

    /**
     * Created on the main thread during construction, so the refresh runs there and may update
     * views.
     */
    public Handler handler = new Handler();

    /**
     * The live query of the newest messages and its listener, set when the message list is.
     */
    public Query chatQuery;
    public ChildEventListener chatListener;

    /**
     * Posted by fetchMatchDetails after each successful answer; running it starts another fetch,
     * which forms the refresh loop.
     */
    public Runnable refreshTask =  new Runnable() {
        @Override
        public void run()
        {
            refreshChat();
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSend: {
                // Uses the trimmed text, so whitespace-only input sends nothing and leaves the
                // field as typed.
                String sending = editWriteMessage.getText().toString().trim();
                if (sending.length() > 0) {
                    editWriteMessage.setText("");

                    com.dalvavex.Constant.Message chatInfoReceiver = new com.dalvavex.Constant.Message();
                    // The sender's numeric id is stored as a string, and the room id goes into
                    // idReceiver.
                    chatInfoReceiver.userid = "" + app.sessionHelper.sportsId;
                    chatInfoReceiver.avtar = app.sessionHelper.profilePic;
                    chatInfoReceiver.username = app.sessionHelper.name;
                    chatInfoReceiver.text = sending;
                    chatInfoReceiver.idSender = AppConstants.defaultValue;
                    chatInfoReceiver.idReceiver = roomId;
                    chatInfoReceiver.timestamp = System.currentTimeMillis();

                    // push creates a fresh child whose generated key sorts by creation time, and
                    // the key ordering in loadOlderMessages relies on that. The message is not
                    // added to chatData here.
                    FirebaseDatabase.getInstance().getReference().child("message/"+roomId).push() .setValue(chatInfoReceiver);
                }
                break;
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chats);
        app = (DalvaVex) getApplication();
        friendNameTv = (TextView) findViewById(R.id.tv_live_toolbar_text);
        progressBar = findViewById(R.id.progress);
        Intent iin = getIntent();
        friendIds = iin.getCharSequenceArrayListExtra("friendid");
        roomId = iin.getStringExtra("roomid");
        String frndName = iin.getStringExtra("friendname");
        chatData = new MessageList();
        sendButton = (ImageView) findViewById(R.id.btnSend);
        sendButton.setOnClickListener(this);
        editWriteMessage = (EditText) findViewById(R.id.editWriteMessage);
        // Without both extras, no list, query or listener is set up, which leaves chatQuery null;
        // sending still writes to the room.
        if (friendIds != null && frndName != null)
        {
            friendNameTv.setText(frndName);

            mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            recyclerChat = (RecyclerView) findViewById(R.id.recyclerChat);
            recyclerChat.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy)
                {
                    super.onScrolled(recyclerView, dx, dy);
                }

                // Reaching the top of the list loads older messages
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState)
                {
                    super.onScrollStateChanged(recyclerView, newState);
                    // A load starts only when the first item is visible, scrolling has stopped and
                    // canLoadMore is set.
                    if (mLayoutManager.findFirstVisibleItemPosition() == 0 && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (canLoadMore) {
                            canLoadMore = false;
                            progressBar.setVisibility(View.VISIBLE);
                            loadOlderMessages();
                        }
                    }
                }
            });
            recyclerChat.setLayoutManager(mLayoutManager);
            chatAdapter = new MessageAdapter(ChatActivity.this, chatData);
            recyclerChat.setAdapter(chatAdapter);
            String           chatNode    = "message/" + roomId;
            // Live query on the newest 20 children, kept in a field so onDestroy can detach
            // chatListener from the same query.
            chatQuery = FirebaseDatabase.getInstance().getReference().child(chatNode).limitToLast(20);
            chatListener = new ChatChildListener(this);

            chatQuery.addChildEventListener(chatListener);
        }

        findViewById(R.id.iv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                refreshChat();
            }
        });

        findViewById(R.id.ll_finish_activity).setOnClickListener(new ChatBackListener(this));

        teamOneShortNameTv = (TextView) findViewById(R.id.teamoneshortnametv);
        teamTwoShortNameTv = (TextView) findViewById(R.id.teamtwoshortnametv);

        batsmanTwoScoreTv = (TextView) findViewById(R.id.batsmantwoscore);
        batsmanOneScoreTv = (TextView) findViewById(R.id.batsmanonescore);
        batsmanOneTv = (TextView) findViewById(R.id.batsmanonetv);
        batsmanTwoTv = (TextView) findViewById(R.id.batsmantwotv);
        bowlerTv = (TextView) findViewById(R.id.bowlertv);
        bowlerStatTv = (TextView) findViewById(R.id.bowlerstat);

        teamOneTv = (TextView) findViewById(R.id.teamonetv);
        teamOneScoreTv = (TextView) findViewById(R.id.teamonescore);
        teamOneOverTv = (TextView) findViewById(R.id.teamoneover);

        teamTwoNameTv = (TextView) findViewById(R.id.teamtwoname);
        teamTwoScoreTv = (TextView) findViewById(R.id.teamtwoscore);
        teamTwoOverTv = (TextView) findViewById(R.id.teamtwoover);

        messageTv = (TextView) findViewById(R.id.messagetv);
        teamOneImg = (ImageView) findViewById(R.id.teamoneimg);
        teamTwoImg = (ImageView) findViewById(R.id.teamtwoimg);
        scoreLayout = (LinearLayout) findViewById(R.id.scorelay);

        // Called after every score view is looked up, so bindMatchDetails has its targets when the
        // answer arrives.
        fetchMatchDetails();
    }

    @Override
    public void onDestroy() {

        // Dropping a queued refresh keeps the loop from fetching after the screen is gone.
        try {
            if (handler != null)
            {
                handler.removeCallbacks(refreshTask);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The live message listener ends with the screen.
        if (chatQuery != null) chatQuery.removeEventListener(chatListener);

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home: {
                Intent intent = new Intent();
                // Returns the first friend id to the caller, so friendIds must be non-empty here.
                // Every menu item is reported as handled.
                intent.putExtra("idFriend", friendIds.get(0));
                setResult(RESULT_OK, intent);
                finish();
                break;
            }
        }
        return true;
    }

    /**
     * Stops the refresh loop. No onResume restarts it, so after a pause scores update only when
     * the refresh icon is tapped, or when a score answer still on its way at the pause schedules
     * the loop again (until the screen is destroyed).
     */
    @Override
    public void onPause()
    {
        try {
            if (handler != null)
            {
                handler.removeCallbacks(refreshTask);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }


    public final void loadOlderMessages()
    {
        List<com.dalvavex.Constant.Message> list = new ArrayList<>();
        // The oldest loaded message is the anchor. The list must hold at least one message, since
        // get(0) throws on an empty list.
        String lastKey = chatData.messages.get(0).msgid;
        // endAt with the anchor key plus limitToLast(20) returns up to 20 children with keys up to
        // and including the anchor, in ascending order, so the anchor arrives last.
        FirebaseDatabase.getInstance().getReference().child("message/"+ roomId).orderByKey().endAt(lastKey).limitToLast(20).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError databaseError) {
                databaseError.toException().printStackTrace();
            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                lastLoadedCount = loadedCount;
                loadingOlder = false;
                // Counts every child, the anchor included: a full page adds 20, of which 19 are
                // new.
                loadedCount += countItems(dataSnapshot.getChildren());

                for (DataSnapshot singleSnapshot : dataSnapshot.getChildren())
                {
                    com.dalvavex.Constant.Message message = singleSnapshot.getValue(com.dalvavex.Constant.Message.class);
                    // The database key becomes the message id, which the next older-page load uses
                    // as its anchor.
                    message.msgid = singleSnapshot.getKey();
                    "Query Keys Refresh".concat(singleSnapshot.getKey());
                    list.add(message);
                }
                progressBar.setVisibility(View.GONE);
                // Example: 20 children arrive, the anchor is dropped, and 19 messages are inserted
                // at positions 0 to 18. If only the anchor arrives, nothing is inserted, but
                // canLoadMore is still set again.
                if (list.size() > 0)
                {
                    // the last one is the oldest message already in the list
                    list.remove(list.size() - 1);
                    chatData.messages.addAll(0, list);
                    chatAdapter.notifyItemRangeInserted(0, list.size());
                    canLoadMore = true;
                }
                "Query Keys Refresh Size ".concat((""+ chatData.messages.size()));
            }
        });
    }
    private void refreshChat()
    {
        // Both the refresh icon and the timed task land here, so each refresh is simply another
        // score fetch.
        fetchMatchDetails();
    }

    // Loads the live score and schedules the next refresh on success
    public final void fetchMatchDetails()
    {
        ApiService service = ApiClient.getRetrofit().create(ApiService.class);
        // Each call sends the session's numeric id as a string, the auth token and the "match_id"
        // extra from the starting intent.
        Call<LiveMatchDetailModel> call = service.getMatchDetails(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, getIntent().getStringExtra("match_id"));

        call.enqueue(new Callback<LiveMatchDetailModel>()
        {
            @Override
            public void onResponse(Call<LiveMatchDetailModel> call, Response<LiveMatchDetailModel> response)
            {
                try
                {
                    // Only a "200" code binds and reschedules. Any other code shows the server's
                    // message, and a missing body or a binding exception falls into the catch.
                    // Neither path schedules another fetch, so scores then update only when the
                    // refresh icon is tapped.
                    if( response.body().getCode().equals("200"))
                    {
                        bindMatchDetails(response.body().getList());
                        // Removing first keeps a single pending refresh, even when a tap triggered
                        // this fetch while one was queued. A screen already destroyed schedules
                        // none.
                        handler.removeCallbacks(refreshTask);
                        if (!isDestroyed()) handler.postDelayed(refreshTask, 8000);
                    }
                    else
                    {
                        showError(response.body().getMessage());
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    showError(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<LiveMatchDetailModel> call, Throwable t)
            {
                t.printStackTrace();
                // A failed call also leaves no refresh scheduled.
                showError(t.getMessage());
            }
        });
    }


    public final int countItems(Iterable<DataSnapshot> itr)
    {
        // Collections report their size directly, and any other Iterable is walked once to count
        // it. Example: three children give 3 either way.
        if(itr instanceof Collection) return ((Collection<?>) itr).size();
        int count = 0;
        for(Object obj : itr) count++;
        return count;
    }

    private void showError(String message)
    {
        Toast.makeText(getApplicationContext(),message,Toast.LENGTH_SHORT).show();
    }

    public final void bindMatchDetails(LiveMatchDetailResponse liveMatchDetailModel)
    {
        // A logo loads only when a URL is present; otherwise the image view keeps what it already
        // shows.
        if (!TextUtils.isEmpty(liveMatchDetailModel.getTeam1Logo()))
        {
            Glide.with(getApplicationContext()).load(liveMatchDetailModel.getTeam1Logo()).placeholder(getApplicationContext().getResources().getDrawable(R.drawable.ic_pro_image)).into(teamOneImg);
        }
        if (!TextUtils.isEmpty(liveMatchDetailModel.getTeam2Logo()))
        {
            Glide.with(getApplicationContext()).load(liveMatchDetailModel.getTeam2Logo()).placeholder(getApplicationContext().getResources().getDrawable(R.drawable.ic_pro_image)).into(teamTwoImg);
        }
        teamOneTv.setText(liveMatchDetailModel.getTeam1());
        teamTwoNameTv.setText(liveMatchDetailModel.getTeam2());

        // matchinfo must be non-null; if it is null, reading it throws, and fetchMatchDetails
        // catches the exception and shows it as a toast.
        teamOneScoreTv.setText(liveMatchDetailModel.matchinfo.getTeam1Score());
        teamOneOverTv.setText(liveMatchDetailModel.matchinfo.getTeam1Over());
        teamTwoScoreTv.setText(liveMatchDetailModel.matchinfo.getTeam2Score());
        teamTwoOverTv.setText(liveMatchDetailModel.matchinfo.getTeam2Over());

        if (TextUtils.isEmpty(liveMatchDetailModel.matchinfo.getMessage()))
        {
            messageTv.setVisibility(View.GONE);
        }
        else
        {
            messageTv.setVisibility(View.VISIBLE);
            messageTv.setText(liveMatchDetailModel.matchinfo.getMessage());
        }

        // An empty first batsman hides scoreLayout. The fields below are still set, so they are
        // current when the layout reappears.
        if (TextUtils.isEmpty(liveMatchDetailModel.matchinfo.getBatsman1()))
        {
            scoreLayout.setVisibility(View.GONE);
        }
        else
        {
            scoreLayout.setVisibility(View.VISIBLE);
            batsmanOneTv.setText(liveMatchDetailModel.matchinfo.getBatsman1());
        }
        batsmanTwoTv.setText(liveMatchDetailModel.matchinfo.getBatsman2());
        bowlerTv.setText(liveMatchDetailModel.matchinfo.getBowler());
        bowlerStatTv.setText(liveMatchDetailModel.matchinfo.getBowlerStat());
        batsmanOneScoreTv.setText(liveMatchDetailModel.matchinfo.getBatsman1Score());
        batsmanTwoScoreTv.setText(liveMatchDetailModel.matchinfo.getBatsman2Score());
        teamOneShortNameTv.setText(liveMatchDetailModel.getTeam1ShortName());
        teamTwoShortNameTv.setText(liveMatchDetailModel.getTeam2ShortName());
    }


}
