/*
 * Lists quizzes in one of two modes, chosen by the "myquiz" intent extra. One mode loads the
 * user's own quizzes through DetailPresenter.loadDetail; the other loads all quizzes filtered by
 * the "tag" and "type" extras through submitDetail. onCreate reads the extras, builds the lists,
 * presenter and views, then asks for page 1. Pull-down and scroll-to-end repeat the same mode's
 * request with a reset or incremented pageNumber. Replies land in showDetail, which appends each
 * page to quizzes and refreshes the adapter, and the header text and analytics events also follow
 * the mode.
 */
package com.dalvavex.Activity.MyQuizScreen;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import app.ui.adapter.QuizAdapter;
import app.base2.BaseActivity;
import app.quiz.list.Quiz;
import app.detail.DetailPresenter;
import app.detail.DetailView;

import java.util.ArrayList;
import java.util.List;

public class MyQuizActivity extends BaseActivity implements DetailView, View.OnClickListener {

    public LinearLayout finishLayout;
    public DetailPresenter presenter;
    public QuizAdapter adapter;
    public XRecyclerView recyclerView;
    public List<Quiz> quizzes;
    public List<Quiz> newQuizzes;
    public ProgressBar progressBar;
    public DalvaVex app;
    public LinearLayoutManager layoutManager;
    public TextView userNameText, noQuizText;
    public int pageNumber = 1;
    /**
     * These empty defaults apply when the activity starts with no extras, which also leaves myQuiz
     * false and selects the all-quiz request.
     */
    public String tag = "";
    public String type = "";
    public boolean myQuiz = false;

    @Override
    public void showDetail(List<Quiz> lbItem,int pagenumber) {

            // Checks the field's current value, not lbItem; that value is the empty list from
            // onCreate or the previous page.
            if(newQuizzes!=null){
                newQuizzes = lbItem;
                // Page 1 stops the pull spinner and later pages stop the load-more footer; both
                // append, relying on onRefresh having cleared quizzes.
                if (pagenumber == 1){
                    quizzes.addAll(newQuizzes);
                    adapter.updateItems(quizzes);
                    recyclerView.refreshComplete();
                }
                else {
                    quizzes.addAll(newQuizzes);
                    adapter.updateItems(quizzes);
                    recyclerView.loadMoreComplete();
                }

            }
            // The empty-state text appears only in my-quiz mode; in all-quiz mode an empty result
            // just shows an empty list.
            if (quizzes.size() < 1){
                if (myQuiz){
                    noQuizText.setVisibility(View.VISIBLE);
                }

            }



    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String errorMessage) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
        // Any running spinner is stopped and both gestures stay on, so the user can try again.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.ll_finish_activity) {

            // presenter.view is this activity until onDestroy clears it.
            presenter.view.finish();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_quiz);

        // Read before initViews, since the adapter and the header text depend on myQuiz.
        // Bundle.getString returns null for a missing key, so extras that lack "tag" or "type"
        // give null rather than "".
        if (getIntent().getExtras()!=null){

            tag = getIntent().getExtras().getString("tag");
            type = getIntent().getExtras().getString("type");
            myQuiz = getIntent().getExtras().getBoolean("myquiz");

        }
        // Logged on every creation whatever the mode; initViews adds a mode-specific event.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent("myquizscreen", null);

        newQuizzes = new ArrayList<>();
        quizzes =  new ArrayList<>();
        app = (DalvaVex)getApplication();
        initPresenter();
        initViews();

        if (DalvaVex.isNetworkAvailable(this)) {
            showProgress();
            // The same mode switch is repeated in both scroll handlers, so a change to either
            // request must be made in all three places.
            if (myQuiz){
                presenter.loadDetail(String.valueOf(app.sessionHelper.sportsId), this.app.sessionHelper.authToken,pageNumber);
            }
            else {
                presenter.submitDetail(tag, type, String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, pageNumber);
            }
        } else {
            Toast.makeText(MyQuizActivity.this, "Check your internet connection",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume builds a new presenter bound to this activity; an older one keeps reporting
        // to it.
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.view = null;
    }

    public void initPresenter() {
        presenter = new DetailPresenter(this);
    }

    public void initViews() {
        finishLayout = findViewById(R.id.ll_finish_activity);
        finishLayout.setOnClickListener(this);
        progressBar = findViewById(R.id.progress);
        userNameText = findViewById(R.id.tv_tool_user_name);
        recyclerView = findViewById(R.id.rv_my_quiz);
        noQuizText = findViewById(R.id.tv_noquiz);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new QuizAdapter(MyQuizActivity.this, quizzes, myQuiz);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                if (DalvaVex.isNetworkAvailable(MyQuizActivity.this)){
                    pageNumber = 1;
                    // Clearing and notifying at once removes the old rows on screen before the
                    // first-page reply refills the list.
                    quizzes.clear();
                    adapter.notifyDataSetChanged();
                    if (myQuiz){
                        presenter.loadDetail(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken,pageNumber);
                    }
                    else {
                        presenter.submitDetail(tag, type, String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, pageNumber);
                    }
                }
                else {
                    Toast.makeText(MyQuizActivity.this, "Check your internet connection",
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onLoadMore() {

                try {
                    if (DalvaVex.isNetworkAvailable(MyQuizActivity.this)) {
                        // Bumped before the request, so after page 1 the next call asks for page
                        // 2. When offline, the number is left as it is and the footer is stopped.
                        pageNumber++;
                        recyclerView.setLoadingMoreEnabled(true);
                        if (myQuiz){
                            presenter.loadDetail(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken,pageNumber);
                        }
                        else {
                            presenter.submitDetail(tag, type, String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, pageNumber);
                        }

                    } else {
                        recyclerView.loadMoreComplete();
                        Toast.makeText(MyQuizActivity.this, "Check your internet connection",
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

        // The header title and the analytics event name both follow the mode.
        if (myQuiz){
            userNameText.setText("My Quiz");
            FirebaseAnalytics mFirebaseAnalytics1 = FirebaseAnalytics.getInstance(MyQuizActivity.this);
            mFirebaseAnalytics1.logEvent("MyQuiz", null);
        }
        else {
            userNameText.setText("All Quiz");
            FirebaseAnalytics mFirebaseAnalytics1 = FirebaseAnalytics.getInstance(MyQuizActivity.this);
            mFirebaseAnalytics1.logEvent("AllQuiz", null);
        }

    }

}
