/*
 * Searches user profiles and keeps a local history of profiles in a database through HistoryReader
 * and HistoryWriter. Typing three or more characters sends each change to ItemPresenter.submitItem
 * and shows the results list; shorter input shows the history list read back from the database.
 * showItems fills the search list, while showItem and showEditedItem add a profile to history
 * unless its id is already stored. searchResults is shared by both adapters and by onItemSelect,
 * so a tapped position indexes whichever list was assigned last.
 */
package com.dalvavex.Activity.SearchScreen;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalvavex.Activity.ProfileScreen.ProfileActivity;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import app.common.text.util.StringUtils;
import app.ui.adapter.SearchHistoryAdapter;
import app.ui.adapter.FollowSearchAdapter;
import app.base2.BaseActivity;
import app.db.HistoryReader;
import app.db.HistoryWriter;
import app.api.profile.UserProfile;
import f.h.a.item.ItemPresenter;
import f.h.a.item.ItemView;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements ItemView, View.OnClickListener {

    public RecyclerView searchList,historyList;
    public GridLayoutManager searchLayoutManager,historyLayoutManager;
    public FollowSearchAdapter searchAdapter;
    public SearchHistoryAdapter historyAdapter;
    public ItemPresenter presenter;
    /**
     * Holds the last list shown, either search results or history. onItemSelect indexes into it by
     * position, so it must match the list the user tapped.
     */
    public List<UserProfile> searchResults;
    public AutoCompleteTextView searchInput;
    public ProgressBar progressBar;
    public LinearLayout finishLayout;
    public HistoryWriter historyStore;
    public HistoryReader historyHelper;
    public TextView historyTitle;
    public DalvaVex app;

    @Override
    public void showError(String error) {
        Toast.makeText(this,error,Toast.LENGTH_SHORT).show();
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);

    }

    @Override
    public void showItems(List<UserProfile> response) {
        // A null response leaves the previous results on screen.
        if(response!=null) {
            searchResults=response;
            searchAdapter.setItems(searchResults);
        }
    }

    @Override
    public void showItemImages(List<String> response, LinearLayout layout) {
        app.sessionHelper.followingIds = StringUtils.fromList(response);
        app.sessionHelper.save(this);
        layout.setVisibility(View.GONE);
    }

    @Override
    public void showEditedItem(String response, UserProfile item) {
        // Only a "Success" reply, in any letter case, adds the profile to history, and
        // existsByUserId keeps one row per user id.
        if (response.equalsIgnoreCase("Success")) {
            if (!historyHelper.existsByUserId(item.getId())) {
                historyStore.insertEntry(item);
            }
        }
    }

    @Override
    public void showItem(UserProfile response) {
        // Adds the profile unless its id is already stored, then rebuilds the dropdown suggestions
        // from the whole history table.
        if (!historyHelper.existsByUserId(response.getId())) {
            historyStore.insertEntry(response);
        }

        List<String> languages = new ArrayList<>();

        SQLiteDatabase db = historyHelper.getReadableDatabase();
        String selectQuery = "select * FROM " + "history";

        // Column index 2 of each history row becomes a dropdown suggestion. The cursor and
        // database are closed before getAll reads the table again.
        Cursor cursor = db.rawQuery(selectQuery, null);
        List<String> users = new ArrayList<>();
        users.clear();
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                String id = "";
                id = id + (cursor.getCount());

                users.add(cursor.getString(2));

            }
        }
        cursor.close();
        db.close();
        searchResults=historyHelper.getAll();
        // With a threshold of 1, the dropdown opens after the first typed character. When history
        // is empty, the adapter and the suggestions are left as they were.
        if (searchResults.size() > 0) {
            final ArrayAdapter arrayAdapter = new ArrayAdapter
                    (this, android.R.layout.simple_dropdown_item_1line, users);
            searchInput.setThreshold(1);
            searchInput.setAdapter(arrayAdapter);
            historyAdapter.setItems(searchResults);
        }

    }

    @Override
    public void showEmpty() {
        finish();
    }

    @Override
    public void onItemAction(View view, int position, String id) {
        Intent intent = new Intent(this, ProfileActivity.class);
        intent.putExtra("profile_id", id);
        startActivity(intent);
    }

    @Override
    public void onItemSelect(View view, int position) {
        // position indexes searchResults, so it refers to the search list or the history list,
        // whichever was set last.
        presenter.editItem(String.valueOf(app.sessionHelper.sportsId), searchResults.get(position).getId(), searchResults.get(position), String.valueOf(app.sessionHelper.authToken));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_finish_activity:
                // Goes through the presenter's view reference; showEmpty here finishes the
                // activity.
                presenter.view.showEmpty();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // The history reader and writer exist before initViews runs. initPresenter also runs
        // before it, because the adapters receive the presenter.
        historyStore = new HistoryWriter(this);
        historyHelper = new HistoryReader(this);
        searchResults = new ArrayList<>();
        app = (DalvaVex) getApplication();
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.logEvent("search", null);
        initPresenter();
        initViews();

    }

    @Override
    public void onResume()
    {
        super.onResume();
        // onResume also runs right after onCreate, so a second presenter replaces the first. The
        // adapters keep the instance passed to them in initViews.
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the view reference of the current presenter once the activity is destroyed.
        presenter.view=null;
    }

    public void initPresenter(){
        presenter=new ItemPresenter(this);
    }

    public void initViews() {

        historyTitle=findViewById(R.id.tv_search_history);
        progressBar=findViewById(R.id.progress_search);
        searchInput =findViewById(R.id.act_search);
        searchList=findViewById(R.id.rv_search);
        historyList=findViewById(R.id.rv_history_search);
        searchLayoutManager=new GridLayoutManager(this,1, RecyclerView.VERTICAL,false);
        // History uses reverseLayout, so the adapter's last item is drawn first.
        historyLayoutManager=new GridLayoutManager(this,1, RecyclerView.VERTICAL,true);
        searchList.setLayoutManager(searchLayoutManager);
        historyList.setLayoutManager(historyLayoutManager);
        finishLayout=findViewById(R.id.ll_finish_activity);
        finishLayout.setOnClickListener(this);

        // Both adapters start on the same empty searchResults list.
        searchAdapter=new FollowSearchAdapter(this,searchResults,presenter,presenter,presenter);
        historyAdapter=new SearchHistoryAdapter(this,searchResults,presenter);
        searchList.setAdapter(searchAdapter);
        historyList.setAdapter(historyAdapter);
        // The initial fetch runs once, when the views are built, using the sport id and token from
        // the session.
        presenter.fetchItems(String.valueOf(app.sessionHelper.sportsId), String.valueOf(app.sessionHelper.authToken));

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change at three or more characters sends a new request. Typing "abcd"
                // searches for "abc" and then again for "abcd".
                if(s.length()>=3) {
                    if (DalvaVex.isNetworkAvailable(SearchActivity.this)) {
                        showProgress();
                        presenter.submitItem(String.valueOf(app.sessionHelper.sportsId), "", searchInput.getText().toString(), app.sessionHelper.authToken);
                        historyTitle.setVisibility(View.GONE);
                        historyList.setVisibility(View.GONE);
                        searchList.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(SearchActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                } else{
                    // Below three characters, including an emptied box, the history list comes
                    // back and is reloaded from the database in full.
                    historyList.setVisibility(View.VISIBLE);
                    searchList.setVisibility(View.GONE);
                    historyTitle.setVisibility(View.VISIBLE);
                    searchResults=historyHelper.findByName(searchInput.getText().toString());
                    searchResults=historyHelper.getAll();
                    historyAdapter.setItems(searchResults);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }
}
