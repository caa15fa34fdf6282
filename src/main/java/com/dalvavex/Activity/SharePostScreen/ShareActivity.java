/*
 * Lets the user write text for an existing post and share it, with the post picked by the "postid"
 * intent extra. onCreate logs a Firebase share event, reads the id, creates a DetailPresenter and
 * wires the views. The share button passes the session's sportsId and auth token, the post id and
 * the typed text to presenter.loadDetail. The DetailView callbacks then close the screen or report
 * back. onStop clears presenter.view, and onResume builds a fresh presenter.
 */
package com.dalvavex.Activity.SharePostScreen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalvavex.Activity.HomeScreen.HomeActivity;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import app.base2.BaseActivity;
import app.home.feed.HomeFragment;
import app.media.detail.DetailPresenter;
import app.media.detail.DetailView;

public class ShareActivity extends BaseActivity implements DetailView, View.OnClickListener {
 public Button shareButton;
 public EditText postInput;
 public LinearLayout finishLayout;
 public DetailPresenter  presenter;
 public ProgressBar progressBar;
    public DalvaVex app;
 /**
  * Stays "" when the intent has no extras; if extras exist without a "postid" key,
  * Bundle.getString sets it to null.
  */
 public String postId="";
    @Override
    public void hideProgress(){
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showDetail(String s) {
        Toast.makeText(ShareActivity.this,s,Toast.LENGTH_SHORT).show();
        finish();
        // Runs after finish() on the static HomeActivity instance, switching the home screen back
        // to the feed fragment.
        HomeActivity.instance.showFragment(new HomeFragment(),"Home");
    }

    @Override
    public void showEmpty() {
        finish();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_share_post:
                presenter.loadDetail(String.valueOf(app.sessionHelper.sportsId),app.sessionHelper.authToken,postId,postInput.getText().toString());
                break;
            case R.id.ll_finish_activity:
                // Closing goes through the presenter's view reference rather than calling finish()
                // directly; showEmpty here only finishes.
                presenter.view.showEmpty();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
                super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_share);
        app= (DalvaVex) this.getApplication();
        // Obtain the FirebaseAnalytics instance.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SHARE, null);
        Intent intent=getIntent();
        if(intent.getExtras()!=null){
            postId=intent.getExtras().getString("postid");
        }
        initPresenter();
        initViews();
    }
    @Override
    public void onResume() {
        super.onResume();
        // A new presenter replaces the one whose view onStop set to null.
        initPresenter();
    }

    @Override
    public void onStop(){

        super.onStop();

        presenter.view=null;
    }
    public void initPresenter(){
        presenter=new DetailPresenter(this);
    }
    public void initViews(){
        finishLayout=(LinearLayout)findViewById(R.id.ll_finish_activity);
        finishLayout.setOnClickListener(this);
        postInput=(EditText) findViewById(R.id.et_write_share_post);
        shareButton=(Button)findViewById(R.id.btn_share_post);
        shareButton.setOnClickListener(this);
        progressBar=(ProgressBar)findViewById(R.id.progress_share);
    }

    @Override
    public void showError(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }
}
