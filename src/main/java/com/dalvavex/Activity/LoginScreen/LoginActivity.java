/*
 * Signs a user in with a username and password or through Facebook, then either sends them to
 * sport selection or saves their profile into the shared session and opens the home screen. Button
 * taps in onClick are checked and dispatched, mostly through presenter.view. SocialLoginApi
 * carries out the request and reports back through the SocialLoginView callbacks such as
 * onLoginSuccess, showLoading and showError. The presenter is rebuilt in onCreate and on each
 * onResume because onStop clears its view field. Facebook results arrive in onActivityResult,
 * which passes them to the CallbackManager that FacebookLoginCallback is registered on.
 */
package com.dalvavex.Activity.LoginScreen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.dalvavex.Activity.ChooseSportScreen.ChooseSportActivity;
import com.dalvavex.Activity.ForgotScreen.ForgotActivity;
import com.dalvavex.Activity.HomeScreen.HomeActivity;
import com.dalvavex.Activity.Registration.RegistrationActivity;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import app.api.profile.UserProfile;
import app.base2.BaseActivity;
import app.login.social.FacebookLoginCallback;
import app.login.social.FcmTokenListener;
import app.login.social.SocialLoginApi;
import app.login.social.SocialLoginView;
import app.util.StringUtils;

import java.util.Arrays;
import java.util.List;

public class LoginActivity extends BaseActivity implements View.OnClickListener, SocialLoginView {

    public TextInputEditText usernameField;
    /**
     * Receives Facebook login results from onActivityResult; it is created in onCreate and
     * registered with LoginManager there.
     */
    public CallbackManager callbackManager;

    public TextInputEditText passwordField;
    public Button btnLogin,btnFbLogin,btnRegister;
    public LinearLayout finishLayout;
    /**
     * Replaced on every onResume because onStop sets its view to null; the calls through
     * presenter.view in onClick rely on a presenter created after the last onStop.
     */
    public SocialLoginApi presenter;
    public ProgressBar progressBar;

    public DalvaVex app;
    public TextView forgotText;

    @Override
    public void onClick(View v) {
        // Every case except btn_login forwards to a SocialLoginView method through presenter.view:
        // tv_forgot opens ForgotActivity via clearSession, btn_fb_login starts Facebook login via
        // goToSignup, btn_register opens RegistrationActivity via goToMain, and ll_finish_activity
        // closes the screen.
        switch (v.getId()){
            case R.id.tv_forgot:
                presenter.view.clearSession();
                break;

            case R.id.btn_login:
                if(DalvaVex.isNetworkAvailable(this)){
                    boolean isValid = true;

                    // Only an empty string fails here, so a single space passes. The username is
                    // checked first, so with both fields empty only the username toast appears and
                    // it gets focus.
                    if(usernameField.getText().toString().equalsIgnoreCase("")){
                        isValid = false;
                        Toast.makeText(this,"Please enter username",Toast.LENGTH_SHORT).show();
                        usernameField.requestFocus();
                    }

                    else if(passwordField.getText().toString().equalsIgnoreCase("")){
                        isValid = false;
                        Toast.makeText(this,"Please enter password",Toast.LENGTH_SHORT).show();
                        passwordField.requestFocus();
                    }

                    if(isValid){
                        // Sends the raw field text together with the messaging token kept in the
                        // session; the outcome comes back through onLoginSuccess or showError.
                        presenter.verifyAccount(usernameField.getText().toString(),passwordField.getText().toString() , app.sessionHelper.gcmRegistrationId);
                    }
                }else {
                    Toast.makeText(this,"Check your internet connection",Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.btn_fb_login:
                presenter.view.goToSignup();
                break;

            case R.id.btn_register:
                presenter.view.goToMain();
                break;

            case R.id.ll_finish_activity:
                presenter.view.finish();
                break;


        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must exist before registerCallback below and before any Facebook result reaches
        // onActivityResult.
        callbackManager = new CallbackManagerImpl();
        app = (DalvaVex)getApplication();

        final FirebaseAnalytics firebaseAnalytics= FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.logEvent("login",null);

        initPresenter();
        initViews();

        // FacebookLoginCallback sees Facebook results only after onActivityResult passes them on
        // to callbackManager.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback(this));

        // Asks for the current messaging token asynchronously; FcmTokenListener receives the task
        // once it completes.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new FcmTokenListener(this));
    }


    @Override
    public void onResume() {
        super.onResume();
        // onStop cleared the previous presenter's view, so a fresh presenter is built each time
        // the activity returns to the foreground.
        initPresenter();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.view = null;
    }

    public void initPresenter() {
        presenter = new SocialLoginApi(this);
    }

    public void initViews() {
        forgotText = findViewById(R.id.tv_forgot);
        forgotText.setOnClickListener(this);

        btnLogin = findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(this);

        btnFbLogin = findViewById(R.id.btn_fb_login);
        btnFbLogin.setOnClickListener(this);

        btnRegister = findViewById(R.id.btn_register);
        btnRegister.setOnClickListener(this);

        finishLayout = findViewById(R.id.ll_finish_activity);
        finishLayout.setOnClickListener(this);

        passwordField = findViewById(R.id.et_pass);
        usernameField = findViewById(R.id.et_username);

        progressBar = findViewById(R.id.progressBar);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ((CallbackManagerImpl) callbackManager).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLoginSuccess(UserProfile user, List<String> userSports) {
        // Users without any chosen sport must pick one before reaching the home screen
        if(userSports.size() <= 0){
            // The id and auth token travel as extras because nothing is written to the session on
            // this branch; type marks the caller as the login screen.
            Intent it = new Intent(this, ChooseSportActivity.class);
            it.putExtra("userid",user.getUserId());
            it.putExtra("auth",user.getAuthToken());
            it.putExtra("type","login");
            startActivity(it);
        }else {
            // Copies the profile into the application-wide session; save persists it so later
            // screens such as ChatActivity can read authToken and sportsId.
            app.sessionHelper.name = user.getFirstName();
            app.sessionHelper.lastName = user.getLastName();
            app.sessionHelper.username = user.getUserName();
            app.sessionHelper.email = user.getEmail();
            app.sessionHelper.authToken = user.getAuthToken();
            // The password is blanked rather than kept in the session.
            app.sessionHelper.password = "";
            app.sessionHelper.mobileNumber = user.getPhone();
            app.sessionHelper.username = user.getUserName();
            app.sessionHelper.address = user.getAddress();
            app.sessionHelper.city = user.getCity();
            app.sessionHelper.state = user.getState();
            app.sessionHelper.country = user.getCountry();
            // sportsId receives the user id parsed as an int; a non-numeric id makes parseInt
            // throw NumberFormatException before save runs. The chat screens send this value as
            // the first argument of their requests.
            app.sessionHelper.sportsId = Integer.parseInt(user.getUserId());
            app.sessionHelper.zipCode = user.getZipCode();
            app.sessionHelper.socialLogin = false;
            app.sessionHelper.guest = user.getIsGuest();
            app.sessionHelper.loggedOut = false;
            app.sessionHelper.gender = user.getGender();
            app.sessionHelper.dob = user.getBirthDate();
            app.sessionHelper.height = user.getHeight();
            app.sessionHelper.weight = user.getWeight();
            app.sessionHelper.intro = user.getAbout();
            app.sessionHelper.profilePic = user.getProfileImage();
            // followingIds holds the sport list joined into one string by StringUtils.join.
            app.sessionHelper.followingIds = StringUtils.join(userSports);
            app.sessionHelper.save(this);
            // CLEAR_TOP plus finishAffinity closes this screen and the activities below it in the
            // task, so Back from the home screen does not return to login.
            startActivity(new Intent(this,HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            this.finishAffinity();
        }
    }

    @Override
    public void goToSignup() {
        // Logging out first discards any earlier Facebook session so the user is asked again; the
        // result returns through onActivityResult.
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile","email"));
    }

    @Override
    public void goToMain() {
        startActivity(new Intent(this, RegistrationActivity.class));
    }

    @Override
    public void clearSession() {
        startActivity(new Intent(this, ForgotActivity.class));
    }


    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
    }
}
