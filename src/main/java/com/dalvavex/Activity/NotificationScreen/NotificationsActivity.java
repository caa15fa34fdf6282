/*
 * Shows the user's notifications in a paged pull-to-refresh list and opens the screen each one
 * points to. Pages come from FollowPresenter.loadFollowers and arrive through showFollowers, which
 * appends them to the notifications list the adapter displays. Pull-down reloads page 1 and
 * scroll-to-end loads the next page. A row tap goes to onItemClick, which sends the notification
 * id and row position to changeFollowState. onFollowChanged routes by position to chat, profile,
 * challenges or the full post, and the presenter is rebuilt on each resume and loses its view on
 * stop.
 */
package com.dalvavex.Activity.NotificationScreen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dalvavex.Activity.ChallengesScreen.ChallengesActivity;
import com.dalvavex.Activity.FullPostScreen.FullPostActivity;
import com.dalvavex.Activity.MessageScreen.ChatActivity;
import com.dalvavex.Activity.ProfileScreen.ProfileActivity;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import app.ui.adapter.NotificationAdapter;
import app.base2.BaseActivity;
import f.h.c.notification.Notification;
import app.follow.FollowPresenter;
import app.follow.FollowView;

import java.util.ArrayList;
import java.util.List;

public class NotificationsActivity extends BaseActivity implements View.OnClickListener, FollowView {

    public FollowPresenter presenter;
    public XRecyclerView recyclerView;
    public NotificationAdapter adapter;
    public GridLayoutManager layoutManager;
    public LinearLayout finishLayout;
    public List<Notification> notifications;
    public List<Notification> newNotifications;
    public DalvaVex app;
    public int pageNumber = 1;
    public ProgressBar progressBar;

    @Override
    public void onFollowChanged(int position) {

        // Checks run in this order with case-insensitive matching. Type "message" opens chat and
        // type "follow" opens the profile, both for the acting user; only then is act compared to
        // "challenge", and anything else opens the post. So a notification typed "follow" never
        // reaches the challenge check, whatever its act.
        if (notifications.get(position).getType().equalsIgnoreCase("message")){
            Intent intent = new Intent(NotificationsActivity.this, ChatActivity.class);
            intent.putExtra("profile_id", notifications.get(position).getActUser());
            startActivity(intent);
        }
        else if (notifications.get(position).getType().equalsIgnoreCase("follow")){
            Intent intent = new Intent(NotificationsActivity.this, ProfileActivity.class);
            intent.putExtra("profile_id", notifications.get(position).getActUser());
            startActivity(intent);
        }
        else if (notifications.get(position).getAct().equalsIgnoreCase("challenge")){
            // No extras are passed, so the challenges screen gets nothing from the notification.
            Intent intent = new Intent(NotificationsActivity.this, ChallengesActivity.class);
            startActivity(intent);
        }
        else {

            // This fallback catches every unmatched type. It passes the target id as post_id, the
            // notification type as post_type and the act id as act_id.
            Intent intent = new Intent(NotificationsActivity.this, FullPostActivity.class);
            intent.putExtra("post_id", notifications.get(position).getTypeId());
            intent.putExtra("post_type", notifications.get(position).getType());
            intent.putExtra("act_id", notifications.get(position).getActId());
            startActivity(intent);

        }
    }

    @Override
    public void showFollowers(List<Notification> userList, int pagenumber) {

        // Any exception in the update still stops both spinners, so the list is not left stuck
        // refreshing or loading.
        try {
            // Tests the field's current value, not userList; that value is the list from onCreate
            // or the previous page.
            if(newNotifications!=null){
                newNotifications = userList;
                // Page 1 ends the pull spinner and later pages end the footer; both append, since
                // onRefresh has already emptied notifications.
                if (pagenumber == 1){
                    notifications.addAll(newNotifications);
                    recyclerView.refreshComplete();
                }
                else {
                    notifications.addAll(newNotifications);
                    recyclerView.loadMoreComplete();
                }
            }
            adapter.updateItems(notifications);
        }
        catch (Exception e){
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }


    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String errorMessage) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
        // Both spinners are stopped but the gestures stay enabled, so the user can pull or scroll
        // again to retry.
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
    }

    @Override
    public void onItemClick(View view, int position) {

        presenter.changeFollowState(notifications.get(position).getId(), app.sessionHelper.authToken,
                String.valueOf(app.sessionHelper.sportsId), position);

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_finish_activity) {
            // Back closes this screen directly rather than through the presenter's view.
            finish();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);

        newNotifications = new ArrayList<>();
        notifications=  new ArrayList<>();
        app = (DalvaVex)getApplication();
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent("notifications", null);
        initPresenter();
        initViews();

        if (DalvaVex.isNetworkAvailable(this)) {
            // The progress bar is shown only for the first load; refresh and load-more rely on the
            // list's own spinners.
            showProgress();
                presenter.loadFollowers(String.valueOf(app.sessionHelper.sportsId),
                        this.app.sessionHelper.authToken, pageNumber);

        } else {
            Toast.makeText(NotificationsActivity.this, "Check your internet connection",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initPresenter();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared on stop rather than on destroy; the next onResume installs a fresh presenter
        // bound to this activity.
        presenter.view = null;
    }

    public void initPresenter() {
        presenter = new FollowPresenter(this);
    }

    public void initViews() {
        progressBar = findViewById(R.id.progress);
        finishLayout = findViewById(R.id.ll_finish_activity);
        finishLayout.setOnClickListener(this);
        recyclerView = findViewById(R.id.rv_notification);
        layoutManager = new GridLayoutManager(NotificationsActivity.this, 1);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new NotificationAdapter(NotificationsActivity.this, notifications, presenter);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                if (DalvaVex.isNetworkAvailable(NotificationsActivity.this)){
                    // The emptied list goes to the adapter before the request, so old rows
                    // disappear while page 1 loads.
                    notifications.clear();
                    adapter.updateItems(notifications);
                    pageNumber = 1;
                    presenter.loadFollowers(String.valueOf(app.sessionHelper.sportsId),
                            app.sessionHelper.authToken, pageNumber);
                }
                else {
                    Toast.makeText(NotificationsActivity.this, "Check your internet connection",
                            Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onLoadMore() {

                try {
                    if (DalvaVex.isNetworkAvailable(NotificationsActivity.this)) {
                        // Incremented before the request, so after page 1 the first load-more asks
                        // for page 2. When offline, the number stays unchanged and the footer
                        // spinner is stopped.
                        pageNumber++;
                        recyclerView.setLoadingMoreEnabled(true);
                        presenter.loadFollowers(String.valueOf(app.sessionHelper.sportsId),
                                app.sessionHelper.authToken, pageNumber);

                    } else {
                        recyclerView.loadMoreComplete();
                        Toast.makeText(NotificationsActivity.this, "Check your internet connection",
                                Toast.LENGTH_SHORT).show();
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


}
