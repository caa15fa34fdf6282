/*
 * Shows one conversation for the profile id passed in the intent extras, loading it in pages
 * through a ChatApi presenter that calls back into the ChatView methods here. The first page
 * arrives in showMessagesPage, is reversed, shown scrolled to the end, and then a ChatPollTask is
 * posted on the handler after delayMillis. Pulling down asks for the next page number, and that
 * page is prepended above the shown messages. Messages delivered to showMessages are appended and
 * shown at once only when the reader is at the bottom; otherwise a banner counts them. Back and
 * the finish button both return RESULT_OK to the caller.
 */
package com.dalvavex.Activity.MessageScreen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import app.base2.BaseActivity;
import app.chat.ChatApi;
import app.chat.ChatPollTask;
import app.chat.ChatView;
import app.model.message.Message2;
import app.model.message.User;
import app.ui.adapter.ChatAdapter;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class ChatActivity extends BaseActivity implements ChatView, View.OnClickListener {

    /**
     * pageMessages holds the last page received; messages is the full list in display order, and
     * it is the list handed to the adapter on every update.
     */
    public List<Message2> pageMessages, messages;
    public RelativeLayout sendLayout;
    public EditText inputEditText;
    public XRecyclerView chatList;
    public ProgressBar progressBar;
    public LinearLayout finishLayout,newMessageLayout;
    public TextView toolbarUserName,newMessageText;

    public DalvaVex app;
    public ChatApi presenter;
    public ChatAdapter adapter;
    /**
     * chatId is replaced by the user's getProfilePic value once a non-empty page arrives, and is
     * passed to the adapter with each update.
     */
    public String chatId = "", profileId = "";
    /**
     * pageNumber is the last page requested, starting at 1; unreadCount counts appended messages
     * not yet pushed to the adapter.
     */
    public int pageNumber = 1,unreadCount = 0;
    public GridLayoutManager layoutManager;

    public Handler handler = new Handler();
    /**
     * Stays null until showMessagesPage has handled page 1, so onResume only reposts the task
     * after that.
     */
    public Runnable delayedRunnable;
    public int delayMillis = 2000;

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_finish_activity:
                // Goes through the presenter's view field, which clearInput answers by finishing
                // with RESULT_OK.
                presenter.view.clearInput();
                break;
            case R.id.rl_send_content:
                if(DalvaVex.isNetworkAvailable(this)){
                    // Empty input shows a toast instead of sending; after a send, onMessageSent
                    // clears the field.
                    if(StringUtils.textEquals(inputEditText,"")){
                        Toast.makeText(this,"Please enter message",Toast.LENGTH_SHORT).show();
                    }else {
                        showLoading();
                        presenter.createChat(String.valueOf(app.sessionHelper.sportsId),
                                app.sessionHelper.authToken,profileId,inputEditText.getText().toString());
                    }
                }else {
                    Toast.makeText(this,"Check your internet connection",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_new_message:
                unreadCount = 0;
                // Pushes the messages held back while the reader was scrolled up into the adapter,
                // then scrolls to the end and clears the counter.
                adapter.updateItems(messages,chatId);
                chatList.scrollToPosition(messages.size());
                newMessageLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        pageMessages = new ArrayList<>();
        messages = new ArrayList<>();
        app = (DalvaVex)getApplication();

        final FirebaseAnalytics firebaseAnalytics= FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.logEvent("chat",null);

        // Without extras, profileId stays the empty string used in the fetch.
        if(getIntent().getExtras() != null){
            profileId = getIntent().getExtras().getString("profile_id");
        }

        // Presenter and views must both exist before the first fetch, since its callbacks use the
        // list, adapter and progress bar.
        initPresenter();
        initViews();

        if(DalvaVex.isNetworkAvailable(this)){
            showLoading();
            presenter.fetchMessages(String.valueOf(app.sessionHelper.sportsId),
                    app.sessionHelper.authToken, profileId, pageNumber);
        }else {
            Toast.makeText(this,"Check your internet connection",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new ChatApi bound to this activity is made on every resume.
        initPresenter();
        // Removing before posting leaves at most one pending ChatPollTask on the handler.
        if(delayedRunnable != null){
            handler.removeCallbacks(delayedRunnable);
            handler.postDelayed(delayedRunnable, delayMillis);
        }
    }

    @Override
    public void onPause() {
        handler.removeCallbacks(delayedRunnable);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the presenter's view reference once the activity is gone.
        presenter.view = null;
    }

    public void initPresenter() {
        presenter = new ChatApi(this);
    }

    public void initViews() {
        inputEditText = findViewById(R.id.et_content);
        sendLayout = findViewById(R.id.rl_send_content);
        sendLayout.setOnClickListener(this);

        newMessageLayout = findViewById(R.id.ll_new_message);
        newMessageText = findViewById(R.id.tv_new_message);
        newMessageLayout.setOnClickListener(this);

        chatList = findViewById(R.id.rv_chat);
        toolbarUserName = findViewById(R.id.tv_tool_user_name);
        // A one-column grid lays the chat out as a plain vertical list.
        layoutManager = new GridLayoutManager(this, 1);
        chatList.setLayoutManager(layoutManager);
        progressBar = findViewById(R.id.progress);

        finishLayout = findViewById(R.id.ll_finish_activity);
        finishLayout.setOnClickListener(this);

        adapter = new ChatAdapter(this, messages, chatId);
        chatList.setAdapter(adapter);

        chatList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reaching the bottom counts as having read the new messages
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    unreadCount = 0;
                    newMessageLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Pull-to-refresh loads history: each pull bumps pageNumber and fetches that page;
        // offline, the spinner is ended at once so it doesn't hang.
        chatList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                try {
                    if(DalvaVex.isNetworkAvailable(ChatActivity.this)){
                        pageNumber++;
                        presenter.fetchMessages(String.valueOf(app.sessionHelper.sportsId),
                                app.sessionHelper.authToken,profileId,pageNumber);
                    }else{
                        chatList.refreshComplete();
                        Toast.makeText(ChatActivity.this,"Check your internet connection",Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadMore() {
                // Load-more is switched off again whenever it fires; only the pull path fetches
                // pages.
                chatList.setLoadingMoreEnabled(false);
            }
        });
        chatList.setPullRefreshEnabled(true);
        chatList.setLoadingMoreEnabled(false);
    }

    @Override
    public void onMessageSent(Message2 message) {
        inputEditText.getText().clear();
    }


    @Override
    public void showMessages(User user, List<Message2> messages2) {
        if(messages2!= null && messages2.size() > 0){
            // Read before the new items are added, so it reflects what was on screen.
            int lastVisibleItem =((GridLayoutManager) Objects.requireNonNull(chatList.getLayoutManager())).findLastVisibleItemPosition();
            hideLoading();
            messages.addAll(messages2);

            // Only jump to the bottom when the last item is in view, otherwise show a counter
            if(lastVisibleItem == messages.size()-messages2.size()-1){
                unreadCount = 0;
                newMessageLayout.setVisibility(View.GONE);
                adapter.updateItems(messages,chatId);
                chatList.scrollToPosition(messages.size());
            }else {
                // The adapter is not updated here; the held-back items are shown when the banner
                // is tapped.
                unreadCount += messages2.size();
                newMessageText.setText(unreadCount+" new messages");
                newMessageLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showMessagesPage(User user,List<Message2> messages2, int page) {
        // An empty page ends both spinners; on page 1 it still sets the title and starts the
        // delayed task.
        if(messages2.size() <= 0){
            chatList.loadMoreComplete();
            chatList.refreshComplete();
            if(page == 1){
                toolbarUserName.setText(user.getName());
                delayedRunnable = new ChatPollTask(this);
                handler.postDelayed(delayedRunnable, delayMillis);
            }
        }else {
            chatId = user.getProfilePic();
            toolbarUserName.setText(user.getName());
            if(pageMessages != null){
                pageMessages = messages2;
                // Older pages are prepended above the messages already shown
                if(page == 1){
                    // The page is reversed then inserted at index 0, so a page [c, b, a] is shown
                    // as a, b, c above the existing messages.
                    Collections.reverse(pageMessages);
                    messages.addAll(0,pageMessages);
                    chatList.refreshComplete();
                    adapter.updateItems(messages,chatId);
                    // Only page 1 scrolls to the end and starts the delayed task; older pages just
                    // end the spinners.
                    chatList.scrollToPosition(messages.size());
                    delayedRunnable = new ChatPollTask(this);
                    handler.postDelayed(delayedRunnable, delayMillis);
                }else {
                    Collections.reverse(pageMessages);
                    messages.addAll(0,pageMessages);
                    adapter.updateItems(messages,chatId);
                    chatList.loadMoreComplete();
                    chatList.refreshComplete();
                }
            }
        }
    }

    @Override
    public void clearInput() {
        // RESULT_OK is what MessagesActivity checks for request code 101 before reloading its
        // list.
        Intent i = new Intent();
        setResult(Activity.RESULT_OK, i);
        finish();
    }

    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {
        // Ends both spinners so a failed page fetch does not leave the list loading.
        chatList.loadMoreComplete();
        chatList.refreshComplete();
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent();
        setResult(Activity.RESULT_OK, i);
        finish();
    }
}
