/*
 * Profile editing screen: onCreate makes the presenter, wires every field, then asks the presenter
 * to load the session profile into the form through the view setters below. Each edit (name,
 * intro, gender, birth date, country, state, city) writes into presenter.saved and then calls
 * onProfileChanged. Picking a country or state queues a request for the next level's list, and the
 * lists are bound by showSports (countries), showFollowers (states) and showItems (cities). A
 * valid birth date also queries players sharing that month and day, whom showMessages shows. Save
 * goes through presenter.saveProfile, and a successful showSaveResult copies the fields into the
 * session helper and persists it.
 */
package com.dalvavex.SettingScreen;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import app.common.text.util.StringUtils;
import app.ui.adapter.BirthdayFanAdapter;
import app.ui.adapter.CountryAdapter;
import app.ui.adapter.CountryAdapter2;
import app.ui.adapter.NameFilterAdapter;
import app.api.ApiClient;
import app.api.ApiService;
import app.model.location.City;
import app.model.location.Country;
import app.model.location.State;
import f.h.c.player.Player;
import app.auth.ProfileUpdateCallback;
import app.auth.ProfileItemsCallback;
import app.auth.ProfileEditPresenter;
import app.auth.ProfileEditView;
import app.auth.ProfileFollowersCallback;
import app.profile.base.BaseActivity;
import app.session.UserPreferences;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Edits name, intro, gender, birth date and location. Every edit writes into presenter.saved
 * and then calls onProfileChanged. A successful save copies the result into the session helper and
 * persists it.
 */
public class ProfileUpdateActivity extends BaseActivity implements ProfileEditView {
    public TextView txtConfirmMessage;
    public ProgressBar progressBar;
    public EditText edtUserName;
    public EditText edtSelf;
    public RadioGroup rdgrpGender;
    public TextView txtBirthDate;
    public AutoCompleteTextView actxtCountry;
    public AutoCompleteTextView actxtState;
    public AutoCompleteTextView actxtCity;
    public Button saveButton;
    public LinearLayout ll_dob;
    public RecyclerView rv_player_bir;
    /**
     * Starts empty in initViews and is replaced by the list passed to showMessages.
     */
    public List<Player> itemsbir;
    public BirthdayFanAdapter adapterbir;
    public LinearLayout ll_player_birth;
    public GridLayoutManager glm;
    public ProfileEditPresenter presenter;
    /**
     * Set in initViews to the application's sessionHelper object, so the fields showSaveResult
     * writes here are the ones that sessionHelper.save persists.
     */
    public UserPreferences profile;
    public CountryAdapter2 sportsAdapter;
    public CountryAdapter itemsAdapter;
    public NameFilterAdapter followersAdapter;
    public DalvaVex app ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_update);
        app  = (DalvaVex)this.getApplication();
        initToolbar();
        // Must run before initViews, which calls presenter.attachView and hands the presenter to
        // the birthday adapter; both would fail on a null presenter.
        refreshContent();
        initViews();
        // profile is only assigned inside initViews, so loading has to come after it.
        presenter.loadProfile(profile);
    }
    public void initViews(){

        //Player birth
        ll_player_birth = (LinearLayout)findViewById(R.id.ll_player_birth);
        itemsbir = new ArrayList<>();
        rv_player_bir = findViewById(R.id.rv_player_bir);

        // The page title is the session's sportsId turned into text.
        this.pageTitle =  String.valueOf(((DalvaVex)this.getApplication()).sessionHelper.sportsId);
        profile = ((DalvaVex)this.getApplication()).sessionHelper;
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        // The view is attached before any listener below can call presenter.view or
        // presenter.saved.
        presenter.attachView(this);
        txtConfirmMessage = findViewById(R.id.txtConfirmMessage);
        progressBar = findViewById(R.id.progressProfileUpdate);
        edtUserName = findViewById(R.id.edtUserName);
        edtSelf = findViewById(R.id.edtSelf);
        rdgrpGender = findViewById(R.id.rdgrpGender);
        txtBirthDate = findViewById(R.id.txtBirthDate);
        actxtCountry = findViewById(R.id.actxtCountry);
        actxtState = findViewById(R.id.actxtState);
        actxtCity = findViewById(R.id.actxtCity);
        ll_dob = findViewById(R.id.ll_dob);

        // Span count 1 with horizontal orientation gives a single row of birthday players that
        // scrolls sideways.
        glm = new GridLayoutManager(this,1,RecyclerView.HORIZONTAL,false);
        rv_player_bir.setLayoutManager(glm);
        adapterbir = new BirthdayFanAdapter(this,itemsbir,presenter);
        rv_player_bir.setAdapter(adapterbir);

        edtUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged also fires when setName fills the field, so loading the profile
                // writes saved.name and calls onProfileChanged as well.
                presenter.saved.name = s.toString();
                presenter.onProfileChanged();
            }
        });
        edtSelf.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // As with the name, setIntro filling this field also runs this write.
                presenter.saved.intro = s.toString();
                presenter.onProfileChanged();
            }
        });
        saveButton = findViewById(R.id.saveButtonProfile);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.saveProfile();
            }
        });
        rdgrpGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId){
                // Only the three known buttons set gender, as "m", "f" or "o"; any other id, such
                // as -1 when the group is cleared, leaves saved.gender as it was.
                switch(checkedId){
                    case R.id.rdbtnMale:
                        presenter.saved.gender = "m";
                        presenter.onProfileChanged();
                        break;
                    case R.id.rdbtnFemale:
                        presenter.saved.gender = "f";
                        presenter.onProfileChanged();
                        break;
                    case R.id.rdbtnOther:
                        presenter.saved.gender = "o";
                        presenter.onProfileChanged();
                        break;
                }
            }
        });

        ll_dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day_of_month = c.get(Calendar.DAY_OF_MONTH);
                // The same value sets the latest allowed birth year and the number shown in the
                // rejection toast.
                int age=15;
                int minYear = year-age;
                // The dialog opens at minYear with today's month and day, which is the latest date
                // checkDateValue accepts.
                DatePickerDialog dialog = new DatePickerDialog(ProfileUpdateActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year_minus_truth, int monthOfYear,
                                                  int dayOfMonth) {

                                // For example, if today is month index 5 day 10, then minYear with
                                // month 5 and day 11 is rejected, while day 10, or any earlier
                                // year whatever its month and day, is accepted.
                                String validateVal = checkDateValue(year_minus_truth, monthOfYear, dayOfMonth);
                                // Rejected dates leave presenter.saved untouched.
                                if(validateVal.equalsIgnoreCase("yes")){
                                    presenter.saved.birthYear = String.valueOf(year_minus_truth);
                                    ProfileEditPresenter.ProfileData data = presenter.saved;
                                    // DatePicker months are 0-based, so index 2 is stored as "3";
                                    // dob is built unpadded, for example ending "-3-7".
                                    int selectedMonth = monthOfYear + 1;
                                    data.birthMonth = String.valueOf(selectedMonth);
                                    presenter.saved.birthDay = String.valueOf(dayOfMonth);
                                    presenter.saved.dob = presenter.saved.birthYear + "-" + presenter.saved.birthMonth + "-" + presenter.saved.birthDay;
                                    ProfileEditView profileView = presenter.view;
                                    DecimalFormat twoDigits = new DecimalFormat("00");
                                    // Month and day are padded to two digits here so the text
                                    // matches the "yyyy-MM-dd" pattern being parsed.
                                    String dobText = year_minus_truth + "-" + twoDigits.format(selectedMonth) + "-" + twoDigits.format(dayOfMonth);
                                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                    try {
                                        Date date = dateFormat.parse(dobText);
                                        // The same formatter is switched to a month-name pattern;
                                        // if parsing fails, the padded yyyy-MM-dd text is shown
                                        // instead.
                                        dateFormat.applyPattern("MMMM dd,yyyy");
                                        dobText = dateFormat.format(date);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    profileView.setDob(dobText);
                                    String monthText = String.valueOf(selectedMonth);
                                    String dayText = String.valueOf(dayOfMonth);
                                    ApiService service = ApiClient.getRetrofit().create(ApiService.class);
                                    presenter.view.setLoading(true);
                                    // The birthday key is unpadded month-day, for example "3-7",
                                    // sent with the presenter's sportsId and auth token;
                                    // ProfileUpdateCallback gets the presenter to handle the
                                    // reply.
                                    service.getPlayersByBirthday(String.valueOf(presenter.saved.sportsId), presenter.authToken, monthText + "-" + dayText).enqueue(new ProfileUpdateCallback(presenter));
                                    presenter.onProfileChanged();

                                }else{
                                    Toast.makeText(ProfileUpdateActivity.this,"Age should be minimum "+age+" years",Toast.LENGTH_LONG).show();
                                }
                            }
                            // Accepts only dates at least minYear years back from today
                            public String checkDateValue(int value, int monthValue , int day){
                                String value1 = "yes";
                                // Both monthValue and month are 0-based, so comparing them
                                // directly is consistent. Later month or day only matters when the
                                // year equals minYear.
                                if(value>minYear){
                                    value1 = "no";
                                    return value1;
                                }else if ( value <= minYear ){
                                    if( (monthValue > month) && (value == minYear) ){
                                        value1 = "no";
                                        return value1;
                                    }else if( ( day > day_of_month)&& (value==minYear) && (monthValue == month) ){
                                        value1 = "no";
                                        return value1;
                                    }
                                }
                                return value1;
                            }
                        }, minYear, month, day_of_month);
                dialog.show();
            }
        });

        actxtCountry.setOnItemClickListener( new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick( AdapterView <?> parent, View view, int position, long id) {

                // getItemAtPosition returns the item from the adapter's current filtered list,
                // which is cast to Country here.
                Country country = (Country)parent.getItemAtPosition(position);
                presenter.view.setCountry(country.getName());
                String countryId = country.getId();
                ApiService service = ApiClient.getRetrofit().create(ApiService.class);
                presenter.view.setLoading(true);
                // State and city in presenter.saved keep their earlier values until a new pick
                // replaces them.
                service.getCountryStates(countryId, "").enqueue(new ProfileFollowersCallback(presenter));
                // The request runs asynchronously, so saved.country is set and onProfileChanged
                // called before the state list arrives.
                presenter.saved.country = country.getName();
                presenter.onProfileChanged();
            }
        });

        actxtState.setOnItemClickListener( new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick( AdapterView <?> parent, View view, int position, long id) {
                State state = (State)parent.getItemAtPosition(position);
                presenter.view.setState(state.getName());
                String stateId = state.getId();
                ApiService service = ApiClient.getRetrofit().create(ApiService.class);
                presenter.view.setLoading(true);
                // Cities for the chosen state are requested; ProfileItemsCallback gets the
                // presenter to handle the reply.
                service.getStateCities(stateId, "").enqueue(new ProfileItemsCallback(presenter));
                presenter.saved.state = state.getName();
                presenter.onProfileChanged();
            }
        });

        actxtCity.setOnItemClickListener( new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick( AdapterView <?> parent, View view, int position, long id) {
                City city = (City)parent.getItemAtPosition(position);
                presenter.view.setCity(city.getName());
                // City is the last level, so no request follows; only the name is stored.
                presenter.saved.city = city.getName();
                presenter.onProfileChanged();
            }
        });
    }
    public void initToolbar(){
        Toolbar toolbar = findViewById(R.id.toolbar_profileUpdate);
        TextView textViewTitle = toolbar.findViewById(R.id.toolbar_title);
        textViewTitle.setText(R.string.title_activity_profile_update);

        View backButton = toolbar.findViewById(R.id.toolbar_home_icon);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        setSupportActionBar(toolbar);
    }

    @Override
    public void setLoading(boolean loading) {
        // GONE rather than INVISIBLE, so the bar takes no layout space while idle.
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSaveEnabled(boolean enable) {
        // Disabling leaves the confirmation message as it is, so a success message stays visible
        // until saving is enabled again.
        if (enable){
            txtConfirmMessage.setVisibility(View.GONE);
        }
        saveButton.setEnabled(enable);
    }

    @Override
    public void showMessages(List<Player> items) {
        // A non-empty list replaces the adapter's list reference and redraws it; an empty list
        // only hides the section, leaving the old items in the adapter.
        if (items.size()>0){
            ll_player_birth.setVisibility(View.VISIBLE);
            itemsbir = items;
            adapterbir.items = itemsbir;
            adapterbir.notifyDataSetChanged();
        }else{
            ll_player_birth.setVisibility(View.GONE);
        }

    }
    @Override
    public void showTags(List<String> tags,LinearLayout ll_self_tag) {
        // The tags are joined into sessionHelper.followingIds and saved at once, then the given
        // tag layout is hidden.
        app.sessionHelper.followingIds = StringUtils.join(tags);
        app.sessionHelper.save(ProfileUpdateActivity.this);
        ll_self_tag.setVisibility(View.GONE);
    }


    @Override
    public void refreshContent() {
        // A presenter is created only when none exists; releaseResources nulls it, so the next
        // call makes a fresh one, which this method does not attach.
        if (presenter == null){
            presenter = new ProfileEditPresenter();
        }
    }

    @Override
    public void releaseResources() {
        presenter = null;
    }

    @Override
    public void showSports(ArrayList<Country> followings) {
        sportsAdapter = new CountryAdapter2(this, followings);
        // Threshold 1 shows country suggestions after a single typed character; the state and city
        // fields below use the same setting.
        actxtCountry.setThreshold(1);
        actxtCountry.setAdapter(sportsAdapter);
    }

    @Override
    public void showItems(ArrayList<City> followers) {
        itemsAdapter = new CountryAdapter(this, followers);
        actxtCity.setThreshold(1);
        actxtCity.setAdapter(itemsAdapter);
    }

    @Override
    public void showFollowers(ArrayList<State> followers) {
        followersAdapter = new NameFilterAdapter(this, followers);
        actxtState.setThreshold(1);
        actxtState.setAdapter(followersAdapter);
    }

    @Override
    public void setName(String name) {
        // setText here triggers the name TextWatcher, which writes saved.name.
        edtUserName.setText(name);
    }

    @Override
    public void setCountry(String selectedCountry) {
        // setText on an AutoCompleteTextView does not fire the item-click listener, so no state
        // request is made when a country is filled in this way.
        actxtCountry.setText(selectedCountry);
    }

    @Override
    public void setCity(String city) {
        actxtCity.setText(city);
    }

    @Override
    public void setState(String state) {
        actxtState.setText(state);
    }

    @Override
    public void setIntro(String intro) {
        edtSelf.setText(intro);
    }

    @Override
    public void setDob(final String dob) {
        txtBirthDate.setText(dob);
    }

    @Override
    public void selectGender(int checkedId) {
        // When the selection changes, check fires the group's listener, which writes saved.gender
        // and calls onProfileChanged.
        rdgrpGender.check(checkedId);
    }

    @Override
    public void showSaveResult(boolean success, String message, ProfileEditPresenter.ProfileData profile) {
        // On failure the message view is hidden, although its text is still updated.
        txtConfirmMessage.setVisibility(success ? View.VISIBLE : View.GONE);
        txtConfirmMessage.setText(message);
        if (success){
            // Only city, state, country, name, intro, dob and gender are copied; the separate
            // birth year, month and day fields are not.
            this.profile.city = profile.city;
            this.profile.state = profile.state;
            this.profile.country = profile.country;
            this.profile.name = profile.name;
            this.profile.intro = profile.intro;
            this.profile.dob = profile.dob;
            this.profile.gender = profile.gender;
            ((DalvaVex)getApplication()).sessionHelper.save(ProfileUpdateActivity.this);
            // Save is disabled after a successful save.
            saveButton.setEnabled(false);
        }
    }
}
