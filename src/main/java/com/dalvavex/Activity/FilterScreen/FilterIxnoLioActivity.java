/*
 * Lets the user pick post categories and one player, then returns the choice to the calling screen
 * as an activity result. Each of the five category tiles toggles a name in the set imgs through
 * addCategory or removeCategory, and both methods rebuild the comma-joined string category and
 * recolor the tile. Typing three or more characters sends the text to
 * commentPresenter.submitComment; showComments fills the tag list with the matches, and
 * onItemClick makes the tapped match the only selected player. Apply returns RESULT_OK with the
 * extras "category" and "id", Clear returns RESULT_OK with both empty, and the back control only
 * finishes. initToolbar must run before intViews, because tagAdapter is built with the presenter.
 */
package com.dalvavex.Activity.FilterScreen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArraySet;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import app.ui.adapter.PlayerListAdapter;
import app.ui.adapter.TagAdapter;
import app.base2.BaseActivity;
import f.h.a.comment.CommentPresenter;
import f.h.a.comment.CommentView;
import app.media.upload.MediaItemClickListener;
import app.api.profile.UserProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class FilterIxnoLioActivity extends BaseActivity implements View.OnClickListener, CommentView {

    /**
     * Names of the selected categories; the names in category appear in this set's iteration
     * order, which need not match the order of the clicks.
     */
    public Set<String> imgs;
    public LinearLayout ll_finish_activity;
    public RecyclerView rv_search_player;
    public LinearLayout ll_all_categories;
    public LinearLayout ll_filter_update;
    public LinearLayout ll_filter_letter;
    public LinearLayout ll_filter_talent;
    public LinearLayout ll_filter_art;
    public LinearLayout ll_filter_merchandise;
    /**
     * Each flag records whether its category is currently in imgs, so a tile click knows whether
     * to add the name or remove it.
     */
    public boolean up_clicked = false;
    public boolean letter_clicked = false;
    public boolean talent_clicked = false;
    public boolean art_clicked = false;
    public boolean merch_clicked = false;

    public TextView tv_update;
    public TextView tv_letter;
    public TextView tv_talent;
    public TextView tv_art;
    public TextView tv_merch;
    public ImageView iv_update;
    public ImageView iv_letter;
    public ImageView iv_talent;
    public ImageView iv_art;
    public ImageView iv_merch;
    public GridLayoutManager playerLayoutManager;
    public GridLayoutManager tagLayoutManager;
    public LinearLayout ll_include_tag;
    public RecyclerView rv_tag_fans;
    public TagAdapter tagAdapter;
    /**
     * The list the tag rows are drawn from; onItemClick indexes it by row position, so it must
     * stay the same list as tagAdapter.tags.
     */
    public List<UserProfile> searchResults;
    /**
     * Holds at most one player: onItemClick clears it before adding, and apply reads only its
     * first entry.
     */
    public List<UserProfile> selectedPlayers;
    public CommentPresenter commentPresenter;
    public PlayerListAdapter playerListAdapter;
    public EditText search_box;
    public ProgressBar progress_write;
    public DalvaVex dalvaVex;
    public Button btn_clear_filter, btn_apply_filter;

    /**
     * Taken from the launching intent's "value" extra and "" when absent; only "fancorner", in any
     * letter case, shows the category section.
     */
    public String value = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_fans_corner);
        imgs = new ArraySet<>(0);
        searchResults = new ArrayList<>();
        selectedPlayers = new ArrayList<>();
        dalvaVex = (DalvaVex) getApplication();
        if (getIntent().getExtras() != null) {
            value = getIntent().getExtras().getString("value", "");
        }
        // Logs one analytics event, with no parameters, each time the screen is created.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent("filterfanscorner", null);
        initToolbar();
        // Called after initToolbar so tagAdapter is built with a presenter rather than null.
        intViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        initToolbar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches this screen so that replies arriving after it is destroyed are not delivered
        // to it; a stopped screen still gets them.
        commentPresenter.view = null;
    }

    // Creates a new presenter bound to this screen
    public void initToolbar() {
        commentPresenter = new CommentPresenter(this);
    }

    public void intViews() {
        ll_all_categories = findViewById(R.id.ll_all_categories);
        if (value.equalsIgnoreCase("fancorner")) {
            ll_all_categories.setVisibility(View.VISIBLE);
        } else {
            ll_all_categories.setVisibility(View.GONE);
        }

        btn_clear_filter = findViewById(R.id.btn_clear_filter);
        btn_clear_filter.setOnClickListener(this);
        btn_apply_filter = findViewById(R.id.btn_apply_filter);
        btn_apply_filter.setOnClickListener(this);

        ll_include_tag = findViewById(R.id.ll_include_tag);
        rv_tag_fans = findViewById(R.id.rv_tag_fans);
        progress_write = findViewById(R.id.progress_write);
        search_box = findViewById(R.id.search_box);
        tv_update = findViewById(R.id.tv_update);
        tv_letter = findViewById(R.id.tv_letter);
        tv_talent = findViewById(R.id.tv_talent);
        tv_art = findViewById(R.id.tv_art);
        tv_merch = findViewById(R.id.tv_merch);
        iv_update = findViewById(R.id.iv_update);
        iv_letter = findViewById(R.id.iv_letter);
        iv_talent = findViewById(R.id.iv_talent);
        iv_art = findViewById(R.id.iv_art);
        iv_merch = findViewById(R.id.iv_merch);
        rv_search_player = findViewById(R.id.rv_search_player);
        // A single-span grid with horizontal orientation works as one row for the selected player;
        // the tag list uses one vertical column.
        playerLayoutManager = new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false);
        tagLayoutManager = new GridLayoutManager(this, 1, RecyclerView.VERTICAL, false);
        rv_search_player.setLayoutManager(playerLayoutManager);
        rv_tag_fans.setLayoutManager(tagLayoutManager);
        ll_finish_activity = findViewById(R.id.ll_finish_activity);
        ll_finish_activity.setOnClickListener(this);
        ll_filter_update = findViewById(R.id.ll_filter_update);
        ll_filter_update.setOnClickListener(this);
        ll_filter_letter = findViewById(R.id.ll_filter_letter);
        ll_filter_letter.setOnClickListener(this);
        ll_filter_talent = findViewById(R.id.ll_filter_talent);
        ll_filter_talent.setOnClickListener(this);
        ll_filter_art = findViewById(R.id.ll_filter_art);
        ll_filter_art.setOnClickListener(this);
        ll_filter_merchandise = findViewById(R.id.ll_filter_merchandise);
        ll_filter_merchandise.setOnClickListener(this);
        tagAdapter = new TagAdapter(this, searchResults, commentPresenter);
        rv_tag_fans.setAdapter(tagAdapter);
        playerListAdapter = new PlayerListAdapter(this, selectedPlayers, new MediaItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        rv_search_player.setAdapter(playerListAdapter);
        search_box.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Search from three characters on; shorter text hides the results
                if (s.length() >= 3) {
                    if (DalvaVex.isNetworkAvailable(FilterIxnoLioActivity.this)) {
                        ll_include_tag.setVisibility(View.VISIBLE);
                        showProgress();
                        // The text is sent untrimmed, and a new request goes out on each change
                        // from three characters on, so typing "abcd" sends "abc" and then "abcd".
                        // Offline, a toast appears and the result list keeps its current
                        // visibility.
                        commentPresenter.submitComment(String.valueOf(dalvaVex.sessionHelper.sportsId), "", search_box.getText().toString(), dalvaVex.sessionHelper.authToken);
                    } else {
                        Toast.makeText(FilterIxnoLioActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    ll_include_tag.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Selected category names joined by commas, and "" when none are selected; apply sends this
     * string as the "category" extra.
     */
    public String category = "";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_finish_activity:
                finish();
                break;
            case R.id.ll_filter_update:
                // Each tile toggles: the first click adds its name and grays the tile, and the
                // next click removes the name and turns the tile blue. For example, clicking
                // update and then art gives "update,art" or "art,update", and a second click on
                // update leaves "art".
                if (up_clicked) {
                    up_clicked = false;
                    removeCategory("update");
                } else {
                    up_clicked = true;
                    addCategory("update");
                }
                break;
            case R.id.ll_filter_letter:
                if (letter_clicked) {
                    letter_clicked = false;
                    removeCategory("letter");
                } else {
                    letter_clicked = true;
                    addCategory("letter");
                }
                break;
            case R.id.ll_filter_talent:
                if (talent_clicked) {
                    talent_clicked = false;
                    removeCategory("talent");
                } else {
                    talent_clicked = true;
                    addCategory("talent");
                }
                break;
            case R.id.ll_filter_art:
                if (art_clicked) {
                    art_clicked = false;
                    removeCategory("art");
                } else {
                    art_clicked = true;
                    addCategory("art");
                }
                break;
            case R.id.ll_filter_merchandise:
                if (merch_clicked) {
                    merch_clicked = false;
                    removeCategory("merchandise");
                } else {
                    merch_clicked = true;
                    addCategory("merchandise");
                }
                break;
            case R.id.btn_clear_filter:
                // Clear reports RESULT_OK with an empty category and id, so the caller gets an
                // explicit empty filter instead of the default RESULT_CANCELED that a plain finish
                // leaves.
                Intent returnIntent = new Intent();
                returnIntent.putExtra("category", "");
                returnIntent.putExtra("id", "");
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
                break;
            case R.id.btn_apply_filter:
                Intent returnIntent1 = new Intent();
                returnIntent1.putExtra("category", category);
                // With no player picked the id extra is ""; otherwise it is the id of the single
                // selected player.
                returnIntent1.putExtra("id", (selectedPlayers.size() > 0) ? selectedPlayers.get(0).getId() : "");
                setResult(Activity.RESULT_OK, returnIntent1);
                finish();
                break;
        }
    }

    public final void addCategory(String cat) {
        // A set ignores a repeated name, and the click flags already keep a name from being added
        // twice.
        imgs.add(cat);
        if (imgs.size() > 0) {
            String imgs_str = "";
            for (final String imgs_class : imgs) {
                // Each name is followed by a comma and the substring drops the last comma, so
                // {letter} builds "letter," and then gives "letter", while two names come out
                // joined by a single comma.
                imgs_str += imgs_class;
                imgs_str += ",";
            }
            category = imgs_str.substring(0, imgs_str.length() - 1);
        } else {
            category = "";
        }

        // A selected tile shows dark_gray text and the _gray icon; removeCategory restores blue
        // text and the plain icon.
        switch (cat) {
            case "update":
                tv_update.setTextColor(getResources().getColor(R.color.dark_gray));
                iv_update.setImageDrawable(getResources().getDrawable(R.drawable.ic_post_update_gray));
                break;
            case "letter":
                tv_letter.setTextColor(getResources().getColor(R.color.dark_gray));
                iv_letter.setImageDrawable(getResources().getDrawable(R.drawable.ic_post_letter_gray));
                break;
            case "talent":
                tv_talent.setTextColor(getResources().getColor(R.color.dark_gray));
                iv_talent.setImageDrawable(getResources().getDrawable(R.drawable.ic_post_talent_gray));
                break;
            case "art":
                tv_art.setTextColor(getResources().getColor(R.color.dark_gray));
                iv_art.setImageDrawable(getResources().getDrawable(R.drawable.ic_post_art_gray));
                break;
            case "merchandise":
                tv_merch.setTextColor(getResources().getColor(R.color.dark_gray));
                iv_merch.setImageDrawable(getResources().getDrawable(R.drawable.ic_post_merchandise_gray));
                break;
        }
    }

    public final void removeCategory(String cat) {
        imgs.remove(cat);
        // Removing the last selected name empties the set, so category becomes "" and apply then
        // sends an empty "category" extra.
        if (imgs.size() > 0) {
            String imgs_str = "";
            for (final String imgs_class : imgs) {
                imgs_str += imgs_class;
                imgs_str += ",";
            }
            category = imgs_str.substring(0, imgs_str.length() - 1);
        } else {
            category = "";
        }
        switch (cat) {
            case "update":
                tv_update.setTextColor(getResources().getColor(R.color.blue));
                iv_update.setImageDrawable(getResources().getDrawable(R.drawable.ic_post_update));
                break;
            case "letter":
                tv_letter.setTextColor(getResources().getColor(R.color.blue));
                iv_letter.setImageDrawable(getResources().getDrawable(R.drawable.ic_post_letter));
                break;
            case "talent":
                tv_talent.setTextColor(getResources().getColor(R.color.blue));
                iv_talent.setImageDrawable(getResources().getDrawable(R.drawable.ic_post_talent));
                break;
            case "art":
                tv_art.setTextColor(getResources().getColor(R.color.blue));
                iv_art.setImageDrawable(getResources().getDrawable(R.drawable.ic_post_art));
                break;
            case "merchandise":
                tv_merch.setTextColor(getResources().getColor(R.color.blue));
                iv_merch.setImageDrawable(getResources().getDrawable(R.drawable.ic_post_merchandise));
                break;
        }
    }

    @Override
    public void showError(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    public void showProgress() {
        progress_write.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Hides the spinner that showProgress shows before each search request; showError does not
        // hide it.
        progress_write.setVisibility(View.GONE);
    }

    @Override
    public void showComments(List<UserProfile> data) {
        // A null list is ignored and the previous matches stay. Otherwise searchResults and
        // tagAdapter.tags point to the same list, so the position of a tapped row indexes
        // searchResults correctly.
        if (data != null) {
            searchResults = data;
            tagAdapter.tags = data;
            tagAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Clearing the box also fires onTextChanged with empty text, and its short-text branch
        // hides the result list again.
        ll_include_tag.setVisibility(View.GONE);
        search_box.getText().clear();
        selectedPlayers.clear();
        // Replaces any earlier choice, so selectedPlayers holds only the player tapped last.
        selectedPlayers.add(searchResults.get(position));
        playerListAdapter.setPlayers(selectedPlayers);
    }
}
