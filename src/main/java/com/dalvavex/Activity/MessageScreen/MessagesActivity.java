/*
 * Lists the session's conversations a page at a time through a ChatHistoryPresenter that reports
 * back via the ChatHistoryView methods. Each page is appended to messages and the whole list is
 * set on the MessageAdapter; scrolling to the end asks for the next page. Tapping a row opens
 * ChatActivity for that row's profile id with request code 101, and a RESULT_OK return resets to
 * page 1 and reloads the list.
 */
package com.dalvavex.Activity.MessageScreen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import app.base2.BaseActivity;
import app.chat.ChatHistoryPresenter;
import app.chat.ChatHistoryView;
import f.h.c.message.Conversation;
import app.ui.adapter.MessageAdapter;

import java.util.ArrayList;
import java.util.List;

public class MessagesActivity extends BaseActivity implements ChatHistoryView, View.OnClickListener {

    public XRecyclerView messageList;
    public LinearLayout finishLayout;
    public ProgressBar progressBar;
    public MessageAdapter adapter;
    public DalvaVex app;
    public int pageNumber = 1;
    public ChatHistoryPresenter presenter;
    public GridLayoutManager layoutManager;
    /**
     * messages is the accumulated list of all pages shown, in the order they arrived.
     */
    public List<Conversation> pageMessages, messages;


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_finish_activity) {
            // Reaches onEmpty through the presenter's view field, which finishes the activity.
            presenter.view.onEmpty();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messages);
        pageMessages = new ArrayList<>();
        messages = new ArrayList<>();
        app = (DalvaVex) getApplication();

        final FirebaseAnalytics firebaseAnalytics= FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.logEvent("messages",null);

        initPresenter();
        initViews();

        if (DalvaVex.isNetworkAvailable(this)) {
            showLoading();
            presenter.loadHistory(String.valueOf(app.sessionHelper.sportsId),
                    app.sessionHelper.authToken, pageNumber);
        } else {
            Toast.makeText(this, "Check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new presenter bound to this activity is made on every resume.
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the presenter's view reference once the activity is gone.
        presenter.view = null;
    }

    public void initPresenter() {
        presenter = new ChatHistoryPresenter(this);
    }

    public void initViews() {
        progressBar = findViewById(R.id.progress);
        finishLayout = findViewById(R.id.ll_finish_activity);
        finishLayout.setOnClickListener(this);
        messageList = findViewById(R.id.rv_message);
        layoutManager = new GridLayoutManager(this, 1);
        messageList.setLayoutManager(layoutManager);
        adapter = new MessageAdapter(this, messages,presenter);
        messageList.setAdapter(adapter);
        messageList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                if (DalvaVex.isNetworkAvailable(MessagesActivity.this)) {
                    // A refresh drops the loaded rows and starts again from page 1.
                    messages.clear();
                    pageNumber = 1;
                    presenter.loadHistory(String.valueOf(app.sessionHelper.sportsId),
                            app.sessionHelper.authToken,pageNumber);
                } else {
                    Toast.makeText(MessagesActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onLoadMore() {
                try {
                    if (DalvaVex.isNetworkAvailable(MessagesActivity.this)) {
                        // pageNumber is bumped before the request, so the first load-more asks for
                        // page 2.
                        pageNumber++;
                        messageList.setLoadingMoreEnabled(true);
                        presenter.loadHistory(String.valueOf(app.sessionHelper.sportsId),
                                app.sessionHelper.authToken,pageNumber);
                    } else {
                        // Offline, the load-more spinner is ended at once.
                        messageList.loadMoreComplete();
                        Toast.makeText(MessagesActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Only scrolling to the end triggers loads in the UI; pull-to-refresh is off.
        messageList.setPullRefreshEnabled(false);
        messageList.setLoadingMoreEnabled(true);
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
        messageList.loadMoreComplete();
        messageList.refreshComplete();
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onEmpty() {
        finish();
    }

    @Override
    public void showHistory(List<Conversation> messages, int page) {
        try {
            // Every page is appended whatever its number; page only decides which spinner is
            // ended.
            if(pageMessages != null){
                pageMessages = messages;
                if(page == 1){
                    this.messages.addAll(pageMessages);
                    messageList.refreshComplete();
                }else {
                    this.messages.addAll(pageMessages);
                    messageList.loadMoreComplete();
                }
            }
            // The adapter receives the whole accumulated list each time, not only the new page.
            adapter.setMessages(this.messages);
        }catch (Exception e){

        }
    }

    @Override
    public void onItemClicked(View view, int pos) {
        Intent it = new Intent(this, ChatActivity.class);
        // pos indexes messages directly; ChatActivity reads the profile_id extra in onCreate.
        it.putExtra("profile_id",messages.get(pos).getProfileId());
        startActivityForResult(it,101);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reload the conversation list after returning from a chat
        if (requestCode == 101) {
            if(resultCode == Activity.RESULT_OK){
                // Starting with a fresh list keeps reloaded page 1 from being appended after the
                // stale rows; showHistory then hands the new list to the adapter.
                initPresenter();
                pageNumber = 1;
                messages = new ArrayList<>();
                presenter.loadHistory(String.valueOf(app.sessionHelper.sportsId),
                        app.sessionHelper.authToken, pageNumber);
            }

        }
    }
}
