/*
 * Collects sign-up details and sends them to the presenter. The user gives a name, then either an
 * email or a country and mobile number picked with a radio group, an optional referral code and
 * acceptance of the terms. Countries are loaded once on creation into a name-keyed map, which
 * feeds both the autocomplete list and later validation. The presenter answers through SignupView
 * callbacks. A user id opens OtpActivity with the entered contact, and a delivered profile opens
 * sport selection or home. A separate Facebook login path registers its callback here and needs
 * activity results forwarded to the callback manager.
 */
package com.dalvavex.Activity.Registration;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalvavex.Activity.ChooseSportScreen.ChooseSportActivity;
import com.dalvavex.Activity.HomeScreen.HomeActivity;
import com.dalvavex.Activity.LoginScreen.LoginActivity;
import com.dalvavex.Activity.WebViewScreen.WebViewActivityInternal;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import app.base2.BaseActivity;
import app.model.location.Country;
import app.api.profile.UserProfile;
import app.registration.FacebookLoginCallback;
import app.registration.SignupPresenter;
import app.registration.SignupView;

import app.util.text.common.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegistrationActivity extends BaseActivity implements SignupView, View.OnClickListener {

    public EditText nameInput, mobileInput, emailInput, referralInput;
    public LinearLayout finishLayout, mobileLayout;
    public AutoCompleteTextView countryInput;
    public Button sendOtpButton, facebookButton, loginButton;
    public ProgressBar progressBar;
    public SignupPresenter presenter;
    public RadioGroup fanRadioGroup;
    public RadioButton emailRadio, mobileRadio;
    /**
     * Keyed by display name. Both the dropdown pick and validation look countries up here, so a
     * later country with an identical name replaces an earlier one.
     */
    public Map<String, Country> countries;
    /**
     * Filled from the chosen Country, either by tapping a suggestion or during validation. It
     * stays empty until then.
     */
    public String countryId = "", dialCode;
    public DalvaVex app;
    public CallbackManager callbackManager;
    public TextView termsText;
    public CheckBox termsCheckBox;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        // The callback manager must exist before registerCallback below, and onActivityResult
        // forwards to this same instance.
        callbackManager = new CallbackManagerImpl();
        List<String> permissionNeeds = new ArrayList<>();
        countries = new HashMap<>();
        app = ((DalvaVex) getApplication());

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(RegistrationActivity.this);
        // Logs a "registration" analytics event with no parameters each time the screen is
        // created.
        mFirebaseAnalytics.logEvent("registration", null);

        // The presenter must exist before initViews, which calls attachView on it.
        initPresenter();
        initViews();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback(this));
        // Countries are requested only here. Without a network at creation the list stays empty,
        // so the mobile path can never pass validation until the screen is reopened.
        if (DalvaVex.isNetworkAvailable(RegistrationActivity.this)) {
            showProgress();
            presenter.loadCountries();
        } else {
            Toast.makeText(RegistrationActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        ((CallbackManagerImpl) callbackManager).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);


    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh presenter is built on every resume so that presenter.view, cleared in onStop,
        // points at this screen again. It is not attached to the views a second time.
        initPresenter();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drop the presenter's reference to this screen
        presenter.view = null;
    }

    public void initPresenter() {
        presenter = new SignupPresenter(this);
    }

    public void initViews() {
        referralInput = (EditText) findViewById(R.id.et_refereal);
        termsCheckBox = (CheckBox) findViewById(R.id.checkbox);
        termsText = (TextView) findViewById(R.id.terms_text);
        sendOtpButton = findViewById(R.id.btn_send_otp);
        sendOtpButton.setOnClickListener(this);
        // The layout's button text is overridden here, so the label shown is always "Verify".
        sendOtpButton.setText("Verify");
        facebookButton = findViewById(R.id.btn_fb);
        facebookButton.setOnClickListener(this);
        loginButton = findViewById(R.id.btn_go_login);
        loginButton.setOnClickListener(this);
        mobileInput = (EditText) findViewById(R.id.et_mobile);
        presenter.attachView(this);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        nameInput = (EditText) findViewById(R.id.et_regi_name);
        countryInput = findViewById(R.id.atv_country);
        finishLayout = (LinearLayout) findViewById(R.id.ll_finish_activity);
        finishLayout.setOnClickListener(this);
        emailInput = (EditText) findViewById(R.id.et_email_id);
        mobileLayout = (LinearLayout) findViewById(R.id.ll_mobile);
        fanRadioGroup = (RadioGroup) findViewById(R.id.fan_radioGp);
        emailRadio = (RadioButton) fanRadioGroup.findViewById(R.id.radbtn_email);
        mobileRadio = (RadioButton) fanRadioGroup.findViewById(R.id.radbtn_mobile);
        // Switching modes clears the hidden fields, which is why one of email or mobile is always
        // empty in showSignUpResult. Choosing email clears the country text and mobile. Choosing
        // mobile clears the email.
        fanRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.radbtn_email:
                        countryInput.getText().clear();
                        mobileInput.getText().clear();
                        emailInput.setVisibility(View.VISIBLE);
                        mobileLayout.setVisibility(View.GONE);
                        break;
                    case R.id.radbtn_mobile:
                        emailInput.getText().clear();
                        emailInput.setVisibility(View.GONE);
                        mobileLayout.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        countryInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                // The tapped suggestion text is the map key. Its country gives both the id sent at
                // sign-up and the dial code.
                String key = adapterView.getItemAtPosition(pos).toString();
                Country country = countries.get(key);
                countryId = country.getCountryId();
                dialCode = country.getCountryKey();
                countryInput.setText(key);
            }
        });

        // The spans use fixed character offsets (10 to 24, and 36 to the end), so the agreement
        // string must be at least 36 characters long or setSpan throws. Rewording it moves the
        // link regions.
        SpannableString SS = new SpannableString(getResources().getString(R.string.agreement));
        ClickableSpan myClickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(RegistrationActivity.this, WebViewActivityInternal.class);
                i.putExtra("url", "https://www.site.example/privacy-policy");
                i.putExtra("sitename", "Privacy Policy");
                startActivity(i);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Only the text colour is set, and the default underline from ClickableSpan is not
                // applied because super is not called.
                ds.setColor(getResources().getColor(R.color.live_tab));
            }
        };
        ClickableSpan myClickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(RegistrationActivity.this, WebViewActivityInternal.class);
                i.putExtra("url", "https://www.site.example/terms-of-use");
                i.putExtra("sitename", "Terms and Conditions");
                startActivity(i);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.live_tab));
            }
        };
        SS.setSpan(myClickableSpan1, 10, 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SS.setSpan(myClickableSpan2, 36, getResources().getString(R.string.agreement).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsText.setText(SS);
        // LinkMovementMethod is what makes the clickable spans respond to taps.
        termsText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showEntries(ArrayList<Country> countries) {
        List<String> list = new ArrayList<>();
        // Each country goes both into the dropdown list, in the order received, and into the
        // lookup map under its name.
        for (int i = 0; i < countries.size(); i++) {
            list.add(countries.get(i).getCountryName());
            this.countries.put(countries.get(i).getCountryName(), countries.get(i));
        }
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.select_dialog_item, list);
        // A threshold of 1 shows suggestions after the first typed character.
        countryInput.setThreshold(1);
        countryInput.setAdapter(adapter);
    }

    @Override
    public void showSignUpResult(String id) {
        // The email and mobile fields are passed as they stand. OtpActivity treats an empty email
        // as the mobile path, so the radio group's clearing decides which flow it shows.
        Intent intent = new Intent(RegistrationActivity.this, OtpActivity.class);
        intent.putExtra("userid", id);
        intent.putExtra("email", emailInput.getText().toString());
        intent.putExtra("mobile",mobileInput.getText().toString());
        intent.putExtra("forgetpassword",false);
        startActivity(intent);
    }

    @Override
    public void onOtpRequired() {
        // Logging out first clears any earlier Facebook session, so the request below always
        // starts a new login and asks for profile and email.
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().logInWithReadPermissions(RegistrationActivity.this, Arrays.asList("public_profile", "email"));
    }

    @Override
    public void onSignUpComplete() {
        // Finishes before starting the login screen, so back from login does not return here.
        finish();
        startActivity(new Intent(RegistrationActivity.this, LoginActivity.class));
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void showData(UserProfile data, List<String> sports) {
        // An empty sports list goes to sport selection with the id, auth token and type
        // "registration".
        if (sports.size() <= 0) {
            Intent intent = new Intent(RegistrationActivity.this, ChooseSportActivity.class);
            intent.putExtra("userid", data.getId());
            intent.putExtra("auth", data.getAuthToken());
            intent.putExtra("type", "registration");
            startActivity(intent);
        } else {
            // With at least one sport, the session is filled from the profile and saved. CLEAR_TOP
            // plus finishAffinity then leaves home as the only screen reachable by back.
            app.sessionHelper.name = data.getName();
            app.sessionHelper.username = data.getUsername();
            app.sessionHelper.userType = data.getUserType();
            app.sessionHelper.country = data.getCountry();
            app.sessionHelper.authToken = data.getAuthToken();
            app.sessionHelper.email = data.getEmail();
            app.sessionHelper.address = data.getAddress();
            app.sessionHelper.city = data.getCity();
            app.sessionHelper.state = data.getState();
            app.sessionHelper.mobileNumber = data.getMobile();
            app.sessionHelper.sportsId = Integer.parseInt(data.getId());
            app.sessionHelper.profilePic = data.getProfilePic();
            app.sessionHelper.loggedOut = false;
            app.sessionHelper.dob = data.getDob();
            app.sessionHelper.gender = data.getGender();
            app.sessionHelper.guest = data.getIsGuest();
            app.sessionHelper.autoplayVideo = data.getAutoplayVideo();
            app.sessionHelper.followingIds = StringUtils.listToString(sports);
            app.sessionHelper.save(RegistrationActivity.this);
            startActivity(new Intent(this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finishAffinity();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send_otp:
                if (DalvaVex.isNetworkAvailable(RegistrationActivity.this)) {
                    // Order of checks: network, then field validation (which shows its own toast),
                    // then the terms checkbox. Progress appears only when all three pass.
                    if(validateInput()) {
                        if(termsCheckBox.isChecked()) {
                            showProgress();
                            // Arguments in order: trimmed name, email, the session's sportsId as a
                            // string, countryId, mobile, the stored GCM registration id and the
                            // referral code, which may be empty.
                            presenter.signUp(nameInput.getText().toString().trim(),
                                    emailInput.getText().toString().trim(),
                                    String.valueOf(app.sessionHelper.sportsId),
                                    countryId,
                                    mobileInput.getText().toString().trim(),
                                    app.sessionHelper.gcmRegistrationId,
                                    referralInput.getText().toString().trim());
                        }else Toast.makeText(RegistrationActivity.this, "Please accept the Privacy Policy and  Terms and Conditions first.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(RegistrationActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_go_login:
                // These three cases go through presenter.view, so a tap that arrives while the
                // view is null after onStop would not reach this screen.
                presenter.view.onSignUpComplete();
                break;
            case R.id.ll_finish_activity:
                presenter.view.closeScreen();
                break;
            case R.id.btn_fb:
                presenter.view.onOtpRequired();
                break;
        }
    }

    public void showProgress(){
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Name comes first, then the fields for the checked mode. If neither radio is checked, only
     * the name is required. Example: name "Ann", mobile mode, country text matching no key gives
     * "Please choose country" and false.
     */
    public boolean validateInput(){
        boolean isvalid = false;
        if(nameInput.getText().toString().trim().equalsIgnoreCase("")){
            isvalid = false;
            Toast.makeText(RegistrationActivity.this, "Please enter name", Toast.LENGTH_SHORT).show();
            nameInput.requestFocus();
        }else {
            isvalid = true;

            if(emailRadio.isChecked()){
                if(emailInput.getText().toString().trim().equalsIgnoreCase("")){
                    isvalid = false;
                    Toast.makeText(RegistrationActivity.this, "Please enter email id", Toast.LENGTH_SHORT).show();
                    emailInput.requestFocus();
                }

            }else if(mobileRadio.isChecked()){
                // The lookup uses the typed text exactly, and HashMap keys are case-sensitive. So
                // a fully typed name counts only if it matches the loaded name, and a match also
                // sets countryId without a dropdown tap.
                Country chosenCountry = countries.get(countryInput.getText().toString().trim());
                if(chosenCountry == null){
                    isvalid = false;
                    Toast.makeText(RegistrationActivity.this, "Please choose country", Toast.LENGTH_SHORT).show();
                    countryInput.requestFocus();
                }else {
                    countryId = chosenCountry.getCountryId();
                    isvalid = true;
                    if(mobileInput.getText().toString().trim().equalsIgnoreCase("")){
                        isvalid = false;
                        Toast.makeText(RegistrationActivity.this, "Please enter phone number", Toast.LENGTH_SHORT).show();
                        mobileInput.requestFocus();
                    }else isvalid = true;

                }

            }

        }

       return isvalid;
    }
}
