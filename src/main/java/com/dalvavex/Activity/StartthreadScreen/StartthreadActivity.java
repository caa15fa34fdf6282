/*
 * Creates a discussion thread: the user types a topic and can tag other users found by search.
 * Typing three or more characters in searchBox sends the query through presenter.uploadFeedback,
 * and showItems fills the search list. Picking a result (bindView) adds it to selectedTags and its
 * id to selectedTagSet; removing a chip (onViewClick) takes it out again, and each change rebuilds
 * tagNamesCsv from the set. The save button sends the topic, tagNamesCsv and the type "thread"
 * through presenter.uploadMediaList, and showSuccess or refresh closes the screen and shows the
 * home feed. The presenter's view is set on resume and cleared on stop.
 */
package com.dalvavex.Activity.StartthreadScreen;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.collection.ArraySet;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalvavex.Activity.HomeScreen.HomeActivity;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import app.common.text.helper.StringUtils;
import app.extra.core.ViewHelper;
import app.ui.adapter.PlayerListAdapter;
import app.ui.adapter.TagAdapter;
import app.api.preview.LinkPreview;
import app.api.profile.UserProfile;
import app.base2.BaseActivity;
import app.home.feed.HomeFragment;
import app.media.upload.MediaUploadPresenter;
import app.media.upload.UploadView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class StartthreadActivity extends BaseActivity implements UploadView, View.OnClickListener {
    public AutoCompleteTextView searchBox;
    public LinearLayout includeTagLayout;
    public RecyclerView  fanTagRecycler,searchRecycler,tagsRecycler;
    public GridLayoutManager fanLayoutManager,tagsLayoutManager;
    public TagAdapter searchAdapter;
    public PlayerListAdapter selectedTagAdapter;
    public List<UserProfile> searchResults;
    /**
     * Profiles shown as chips in tagsRecycler, passed to selectedTagAdapter at setup and again
     * through setPlayers after each change.
     */
    public List<UserProfile> selectedTags;
    public EditText topicInput;
    public Button saveButton;
    public LinearLayout finishLayout;
    public MediaUploadPresenter presenter;
    public ProgressBar progressBar;
    public DalvaVex app;
    /**
     * Ids of the chosen profiles; the set keeps each id once and is the only source for
     * tagNamesCsv.
     */
    public Set<String> selectedTagSet;
    public  ArrayList<String> tagIds = new ArrayList<>();
    /**
     * Holds profile ids (getId), added in bindView and removed in onViewClick.
     */
    public  List<String> selectedTagNames = new ArrayList<>();
    /**
     * Comma-separated profile ids rebuilt from selectedTagSet after each add or removal and sent
     * as the tag argument on save; empty when no tag is chosen.
     */
    public String tagNamesCsv="";
    /**
     * Sent with the save request and reset to "" after a successful post.
     */
    public String pendingReply="";
    public String threadUrl="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startthread);
        app = (DalvaVex) this.getApplication();
        searchResults=new ArrayList<>();
        selectedTags=new ArrayList<>();
        selectedTagSet= new ArraySet<>(0);
        // Obtain the FirebaseAnalytics instance.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.logEvent("startthread", null);
        initPresenter();
        initViews();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reattaches the same presenter created in onCreate, which onStop detached.
        presenter.view=this;
    }

    @Override
    public void onStop(){
        super.onStop();
        presenter.view=null;
    }
    public void initPresenter(){
        presenter=new MediaUploadPresenter(this,this);
    }
    public void initViews(){
        includeTagLayout=(LinearLayout)findViewById(R.id.ll_include_tag);
        fanTagRecycler=(RecyclerView) findViewById(R.id.rv_tag_fans);
        topicInput=(EditText) findViewById(R.id.et_post_details);
        saveButton=(Button)findViewById(R.id.btn_save_fan_post);
        saveButton.setOnClickListener(this);
        searchRecycler=(RecyclerView) findViewById(R.id.rv_search);
        progressBar=(ProgressBar)findViewById(R.id.progress_write);
        searchBox=(AutoCompleteTextView) findViewById(R.id.search_box);
        finishLayout=(LinearLayout)findViewById(R.id.ll_finish_activity);
        finishLayout.setOnClickListener(this);
        tagsRecycler=(RecyclerView) findViewById(R.id.rv_tags);
        fanLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        tagsLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
        tagsRecycler.setLayoutManager(tagsLayoutManager);
        fanTagRecycler.setLayoutManager(fanLayoutManager);
        // Both adapters get the presenter; searchAdapter shows searchResults and
        // selectedTagAdapter shows selectedTags.
        searchAdapter = new TagAdapter(StartthreadActivity.this, searchResults, presenter);
        fanTagRecycler.setAdapter(searchAdapter);
        selectedTagAdapter = new PlayerListAdapter(StartthreadActivity.this, selectedTags, presenter);
        tagsRecycler.setAdapter(selectedTagAdapter);
        searchBox.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {}

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Each change that leaves three or more characters sends a new search, so typing
                // "rob" then "robe" issues two requests; shorter text hides the tag panel and the
                // search list.
                if(s.length() >= 3 ){
                    if (DalvaVex.isNetworkAvailable(StartthreadActivity.this)) {
                        includeTagLayout.setVisibility(View.VISIBLE);
                        showProgress();
                        presenter.uploadFeedback(String.valueOf(app.sessionHelper.sportsId),"",searchBox.getText().toString(),app.sessionHelper.authToken);
                    } else {
                        Toast.makeText(StartthreadActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                    }

                }
                else {
                    includeTagLayout.setVisibility(View.GONE);
                    searchRecycler.setVisibility(View.GONE); }
            }
        });
    }
    @Override
    public void showItems(List<UserProfile> list) {
        if(list!=null){
            // searchResults is replaced by the presenter's list, so bindView's position indexes
            // the same list the adapter shows; a null list keeps the previous results.
            searchResults=list;
            searchAdapter.tags=searchResults;
            searchAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(String s) {
        // Re-enables the save button that onClick disabled before sending.
        saveButton.setEnabled(true);
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }
    @Override
    public void showSuccess(String s) {
        saveButton.setEnabled(true);
        pendingReply="";
        Toast.makeText(StartthreadActivity.this,s,Toast.LENGTH_SHORT).show();
        finish();

        // Runs after finish() on the static HomeActivity instance to switch to the feed fragment.
        HomeActivity.instance.showFragment(new HomeFragment(),"Home");

    }

    @Override
    public void showResult(LinkPreview linkPreview, String media) {

    }

    @Override
    public void bindViewWithText(View v, int position, String name) {

    }

    public void showProgress(){
        progressBar.setVisibility(View.VISIBLE);
    }
    @Override
    public void hideLoader(){
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onViewClick(View v, int position) {
        // The profile is read before it leaves selectedTags: its id is first removed from the id
        // list and the set, then the profile itself is removed.
        selectedTagNames.remove(selectedTags.get(position).getId());
        selectedTagSet.remove(selectedTags.get(position).getId());
        selectedTags.remove(selectedTags.get(position));
        // The CSV is rebuilt from scratch: with ids "7" and "12" left, the loop yields "7,12," and
        // StringUtils.cut(…, -1, 0) is then applied; the order follows the set's iteration order,
        // not the order tags were picked.
        if(selectedTagSet.size()>0){
            String currentTags="";
            for(String tag : selectedTagSet){
                currentTags=StringUtils.concat(currentTags,tag);
                currentTags=StringUtils.concat(currentTags,",");
            }
            String tags=StringUtils.cut(currentTags,-1,0);
            tagNamesCsv=tags;
        }
        else {
            tagNamesCsv="";
        }
        selectedTagAdapter.setPlayers(selectedTags);

    }
    @Override
    public void bindView(View v, int position) {
        includeTagLayout.setVisibility(View.GONE);
        // Clearing the box triggers onTextChanged with empty text, which also hides the tag panel
        // and the search list.
        searchBox.getText().clear();
        new ViewHelper().reset();
        // position indexes searchResults, the list last set by showItems.
        if(searchResults.size()>0){
            UserProfile profile=searchResults.get(position);
            // A profile already in selectedTags is not added again, but the chip list is still
            // refreshed and scrolled below.
            if(selectedTags.contains(profile)){

            }
            else {
                selectedTags.add(profile);
                selectedTagNames.add(profile.getId());
                selectedTagSet.add(profile.getId());

                    int tagCount=selectedTagSet.size();
                if(tagCount>0){
                    String currentTag="";
                    for(String tag : selectedTagSet){
                        currentTag=StringUtils.concat(currentTag,tag);
                        currentTag=StringUtils.concat(currentTag,",");
                    }
                    String tags=StringUtils.cut(currentTag,-1,0);
                    tagNamesCsv=tags;
                }
                else {
                    tagNamesCsv="";
                }


            }
            selectedTagAdapter.setPlayers(selectedTags);
            // Scrolls the horizontal chip row to the newest chip.
            tagsRecycler.scrollToPosition(selectedTags.size()-1);

        }

    }


    @Override
    public void dismissDialog() {
    }

    @Override
    public void showEmptyState() {
    }

    @Override
    public void refresh() {
        finish();
        HomeActivity.instance.showFragment(new HomeFragment(),"Home");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_save_fan_post:
               if(DalvaVex.isNetworkAvailable(StartthreadActivity.this)){
                   boolean valid = true;
                   // A topic equal to "" stops the save with a toast and moves focus to the field.
                   if (StringUtils.isTextEqual(topicInput,"")) {
                       Toast.makeText(StartthreadActivity.this,"Please enter Topic of thread…",Toast.LENGTH_SHORT).show();
                       topicInput.requestFocus();
                       valid = false;
                   }

                   if (valid) {
                       // Stays disabled until showError or showSuccess re-enables it, which blocks
                       // a second submit while one is pending.
                       saveButton.setEnabled(false);
                       showProgress();
                       // The topic is trimmed; tagIds is passed as it is, and pendingReply and
                       // threadUrl carry their current values.
                       presenter.uploadMediaList(String.valueOf(app.sessionHelper.sportsId),"",topicInput.getText().toString().trim(),tagNamesCsv,"thread","",tagIds,app.sessionHelper.authToken,"","","",pendingReply,threadUrl);

                   }
               }
               else {
                   Toast.makeText(this, "Check your internet connection", Toast.LENGTH_SHORT).show();
               }
                break;
            case R.id.ll_finish_activity:
                // Closing goes through the presenter's view, which is this activity while resumed;
                // refresh finishes and shows the home feed.
                presenter.view.refresh();
                break;
        }
    }
}
