/*
 * Lets the user pick one or more favourite sports from a two-column grid that a RewardsPresenter
 * loads, and then submits the choice. Each tap on a tile toggles its check mark and background and
 * rebuilds a comma-separated id string from the selected set; the Go button sends that string.
 * When userId is empty the choice goes to redeemReward with the stored registration id, otherwise
 * to updateReward with the user's id and auth. showRedeemResult copies the returned profile into
 * the session and saves it. It then either closes the screen or opens the home screen and finishes
 * the activities beneath.
 */
package com.dalvavex.Activity.ChooseSportScreen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.collection.ArraySet;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.ChooseAdapter;
import app.base2.BaseActivity;
import app.api.profile.UserProfile;
import app.model.team.SportTeam;
import app.rewards.ui.RewardsPresenter;
import app.rewards.ui.RewardsView;
import app.util.text.helper.StringUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalvavex.Activity.HomeScreen.HomeActivity;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ChooseSportActivity extends BaseActivity implements View.OnClickListener, RewardsView {

    public RecyclerView sportList;
    public GridLayoutManager layoutManager;
    public ChooseAdapter adapter;
    /**
     * Selected sport ids; being a set, toggling never leaves a duplicate, and its iteration order
     * decides the order of ids in selectedSportsCsv.
     */
    public Set<String> selectedSports;
    public List<SportTeam> sports;
    public RewardsPresenter presenter;
    /**
     * Selected ids joined by commas, such as "3,7"; it is empty when nothing is selected, and the
     * Go button checks for that before submitting.
     */
    public String selectedSportsCsv = "";
    public ProgressBar progressBar;
    public Button goButton;
    /**
     * Empty unless the intent carries extras; an empty userId selects redeemReward, and a type of
     * "home" labels the button Save and makes a successful submit just close the screen.
     */
    public String userId = "", auth = "", type = "";
    public ImageView closeButton;
    public DalvaVex app;

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_gotohome:
                // With nothing selected, no request is made and the user only sees a prompt.
                if (!selectedSportsCsv.equalsIgnoreCase("")) {
                    if (userId.equalsIgnoreCase("")) {
                        showProgress();
                        presenter.redeemReward(selectedSportsCsv, app.sessionHelper.gcmRegistrationId);
                    } else {
                        showProgress();
                        presenter.updateReward(userId, auth, selectedSportsCsv);
                    }
                } else {
                    Toast.makeText(this, "Please select your favourite sport", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.finish_activity:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (DalvaVex) getApplication();
        setContentView(R.layout.activity_choose_sport);
        sports = new ArrayList<>();
        selectedSports = new ArraySet<>(0);
        if (getIntent().getExtras() != null) {
            userId = getIntent().getExtras().getString("userid");
            auth = getIntent().getExtras().getString("auth");
            type = getIntent().getExtras().getString("type");
        }
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Logs a choosesport event with no parameters each time this screen is created.
        firebaseAnalytics.logEvent("choosesport", null);
        // initPresenter must run first because initViews hands the presenter to the adapter.
        initPresenter();
        initViews();
        if (DalvaVex.isNetworkAvailable(this)) {
            showProgress();
            presenter.loadRewards("sport");
        } else {
            Toast.makeText(this, "Check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    public void initPresenter() {
        presenter = new RewardsPresenter(this);
    }

    public void initViews() {
        goButton = findViewById(R.id.btn_gotohome);
        goButton.setOnClickListener(this);
        closeButton = findViewById(R.id.finish_activity);
        closeButton.setOnClickListener(this);
        progressBar = findViewById(R.id.progress);
        sportList = findViewById(R.id.rv_choose_sport);
        layoutManager = new GridLayoutManager(this, 2);
        sportList.setLayoutManager(layoutManager);
        // The adapter starts with the empty sports list; showRewards supplies the loaded one
        // later.
        adapter = new ChooseAdapter(this, sports, presenter);
        sportList.setAdapter(adapter);
        if (type.equalsIgnoreCase("home")){
            goButton.setText("Save");
        } else {
            goButton.setText("Here we go !!");
        }
    }

    @Override
    public void showError(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showRewards(List<SportTeam> sports) {
        // Kept so that bindItemView can map a tapped position to its sport id.
        this.sports = sports;
        adapter.setItems(sports);
    }

    @Override
    public void bindItemView(View view, int position, LinearLayout mainLayout, LinearLayout check) {
        // The check mark's visibility is the selection state, so a tap on a tile whose check is
        // visible deselects it.
        if (check.getVisibility() == View.VISIBLE) {
            check.setVisibility(View.GONE);
            mainLayout.setBackground(getResources().getDrawable(R.drawable.renegle_one));
            selectedSports.remove(sports.get(position).getId());
        } else {
            check.setVisibility(View.VISIBLE);
            mainLayout.setBackground(getResources().getDrawable(R.drawable.renegle_two));
            selectedSports.add(sports.get(position).getId());
        }

        // Rebuild the comma-separated list of selected sport ids
        if (selectedSports.size() > 0) {
            String csv = "";
            for (String s : selectedSports) {
                csv = csv.concat(s);
                csv = csv.concat(",");
            }
            // Drops the trailing comma: with ids 3 and 7 the loop builds "3,7," and this leaves
            // "3,7"; the size check above means csv is never empty here.
            selectedSportsCsv = csv.substring(0, csv.length() - 1);
        } else {
            selectedSportsCsv = "";
        }
    }

    @Override
    public void showRedeemResult(UserProfile profile, List<String> teams) {
        app.sessionHelper.name = profile.getName();
        app.sessionHelper.username = profile.getUsername();
        app.sessionHelper.userType = profile.getUserType();
        app.sessionHelper.country = profile.getCountry();
        app.sessionHelper.authToken = profile.getAuthToken();
        app.sessionHelper.email = profile.getEmail();
        app.sessionHelper.address = profile.getAddress();
        app.sessionHelper.city = profile.getCity();
        app.sessionHelper.state = profile.getState();
        app.sessionHelper.mobileNumber = profile.getMobile();
        // The profile id is parsed as an int; a non-numeric id throws NumberFormatException here,
        // before the session is saved.
        app.sessionHelper.sportsId = Integer.parseInt(profile.getId());
        app.sessionHelper.profilePic = profile.getProfilePic();
        app.sessionHelper.loggedOut = false;
        app.sessionHelper.dob = profile.getDob();
        app.sessionHelper.gender = profile.getGender();
        app.sessionHelper.guest = profile.getIsGuest();
        app.sessionHelper.autoplayVideo = profile.getAutoplayVideo();
        app.sessionHelper.followingIds = StringUtils.fromList(teams);
        // Persists the session only after every field above has been set.
        app.sessionHelper.save(this);

        if (type.equalsIgnoreCase("home")){
            finish();
        } else {
            // CLEAR_TOP removes activities above an existing HomeActivity, and finishAffinity then
            // closes this screen and those beneath it in the task.
            startActivity(new Intent(ChooseSportActivity.this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finishAffinity();
        }
    }
}
