/*
 * Shows a landing screen that offers login, registration, guest exploration and Facebook login,
 * above a pager of banner images. Taps are routed through the presenter's view reference back to
 * this activity's navigation methods. Facebook login runs through the SDK's LoginManager, and its
 * result must be fed into callbackManager from onActivityResult so that the FacebookLoginCallback
 * registered in onCreate receives it. After login, showDetails either sends a user who follows no
 * one to sport selection, or copies the profile into the application's session, saves it and opens
 * home with the back stack cleared.
 */
package com.dalvavex.Activity.LandingScreen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.facebook.CallbackManager;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalvavex.Activity.ChooseSportScreen.ChooseSportActivity;
import com.dalvavex.Activity.HomeScreen.HomeActivity;
import com.dalvavex.Activity.LoginScreen.LoginActivity;
import com.dalvavex.Activity.Registration.RegistrationActivity;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import app.ui.adapter.BannerPagerAdapter;
import app.api.profile.UserProfile;
import app.base2.BaseActivity;
import app.login.facebook.FacebookLoginCallback;
import app.login.facebook.LoginPresenter;
import app.login.facebook.LoginView;
import app.util.text.helper.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LandingActivity extends BaseActivity implements View.OnClickListener, LoginView
{
    /**
     * Rebuilt in onCreate and in every onResume, and its view is cleared in onStop. The click
     * handler dereferences that view, so the presenter must be rebuilt before taps can arrive
     * again.
     */
    public LoginPresenter loginPresenterCompl;

    public ProgressBar loginProgressBar;
    public Button btnFbLogin;

    public TextView mTvLogin,mTvRegister;
    public Button btnExploreGuest;

    public DalvaVex application;
    public ArrayList<String> images;
    public ViewPager imageViewPager;


    /**
     * Created in onCreate before the Facebook callback is registered against it; onActivityResult
     * forwards every result into it.
     */
    public CallbackManager callbackManager;

    @Override
    public void showLoginScreen()
    {
        Intent intent = new Intent(LandingActivity.this, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void showSignUpScreen()
    {
        Intent intent = new Intent(LandingActivity.this, ChooseSportActivity.class);
        startActivity(intent);
    }

    @Override
    public void showRegistrationScreen()
    {
        Intent intent = new Intent(LandingActivity.this, RegistrationActivity.class);
        startActivity(intent);
    }

    @Override
    public void showDetails(UserProfile response, List<String> followingIds)
    {
        // A user who follows no one yet goes to sport selection, with the id, the token and a
        // "landing" origin passed as extras; the session is not filled in this branch.
        // followingIds must be non-null.
        if(followingIds.size() <= 0)
        {
            Intent intent = new Intent(this, ChooseSportActivity.class);
            intent.putExtra("userid", response.getId());
            intent.putExtra("auth", response.getAuthToken());
            intent.putExtra("type", "landing");
            startActivity(intent);
        }
        else
        {
            application.sessionHelper.name = response.getName();
            application.sessionHelper.username = response.getUsername();
            application.sessionHelper.userType = response.getUserType();
            application.sessionHelper.country = response.getCountry();
            application.sessionHelper.authToken = response.getAuthToken();
            application.sessionHelper.email = response.getEmail();
            application.sessionHelper.userType = response.getUserType();
            application.sessionHelper.address = response.getAddress();
            application.sessionHelper.city = response.getCity();
            application.sessionHelper.state = response.getState();
            application.sessionHelper.mobileNumber = response.getMobile();
            // The profile id must be a decimal integer string; otherwise parseInt throws
            // NumberFormatException, the lines after it never run, the session is not saved and
            // home never opens.
            application.sessionHelper.sportsId = Integer.parseInt(response.getId());
            application.sessionHelper.profilePic = response.getProfilePic();
            application.sessionHelper.loggedOut = false;
            application.sessionHelper.dob = response.getDob();
            application.sessionHelper.gender = response.getGender();
            application.sessionHelper.guest = response.getIsGuest();
            application.sessionHelper.autoplayVideo = response.getAutoplayVideo();
            application.sessionHelper.followingIds = StringUtils.listToString(followingIds);
            // Runs after every field above is set, so the stored session is complete.
            application.sessionHelper.save(this);

            Intent intent = new Intent(LandingActivity.this, HomeActivity.class);
            // CLEAR_TOP combined with finishAffinity, which finishes this activity and those below
            // it with the same affinity, means back from home does not return to the landing flow.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            this.finishAffinity();
        }
    }

    // Starts the Facebook login after clearing any earlier Facebook session
    @Override
    public void showProgress()
    {
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }
    public void showProgress5()
    {
        loginProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress()
    {
        loginProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String s)
    {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Lets the Facebook SDK deliver the login outcome to the registered callback; super is
        // still called afterwards for every result.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }



    @Override
    public void onClick(View v)
    {
        // Each branch goes through the presenter's view. The Facebook button calls showProgress,
        // which starts the Facebook login. A view id not listed here does nothing.
        switch (v.getId())
        {
            case R.id.tv_login:
                loginPresenterCompl.view.showLoginScreen();
                break;
            case R.id.tv_register:
                loginPresenterCompl.view.showRegistrationScreen();
                break;
            case R.id.btn_explore_guest:
                loginPresenterCompl.view.showSignUpScreen();
                break;
            case R.id.btn_fb_land_login:
                loginPresenterCompl.view.showProgress();
                break;
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing);

        application = (DalvaVex) getApplication();

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.logEvent("landing",null);

        // Must exist before registerCallback below and before any activity result arrives.
        callbackManager = new CallbackManagerImpl();

        initPresenter();
        initViews();


        // Outcomes reach this callback only through the forwarding in onActivityResult.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback(LandingActivity.this));




    }

    @Override
    public void onResume()
    {
        super.onResume();
        initPresenter();


    }
    @Override
    public void onStop()
    {
        super.onStop();
        // While the screen is stopped, the presenter holds no reference to this activity; onResume
        // builds a fresh presenter, so taps still work after the user returns.
        loginPresenterCompl.view = null;
    }

    public void initPresenter()
    {
        loginPresenterCompl = new LoginPresenter(this);
    }

    public void initViews()
    {
        loginProgressBar = findViewById(R.id.progressBar);
        // The banner list is filled in the order the pager shows it, and the adapter is built only
        // after all five fixed URLs are added.
        images = new ArrayList<>();
        mTvLogin=findViewById(R.id.tv_login);
        mTvLogin.setOnClickListener(this);

        mTvRegister=findViewById(R.id.tv_register);
        mTvRegister.setOnClickListener(this);

        btnExploreGuest=findViewById(R.id.btn_explore_guest);
        btnExploreGuest.setOnClickListener(this);

        btnFbLogin = findViewById(R.id.btn_fb_land_login);
        btnFbLogin.setOnClickListener(this);

        imageViewPager = findViewById(R.id.image_pager);


        images.add("https://www.appsite.example/media/1.png");
        images.add("https://www.appsite.example/media/2.png");
        images.add("https://www.appsite.example/media/3.png");
        images.add("https://www.appsite.example/media/4.png");
        images.add("https://www.appsite.example/media/5.png");



        BannerPagerAdapter adapter = new BannerPagerAdapter(this, images);
        imageViewPager.setAdapter(adapter);

    }
}
