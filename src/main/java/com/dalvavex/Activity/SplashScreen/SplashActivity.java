/*
 * Decides where the app goes at launch. After a 2 s delay, or at once on retry, permission grant
 * or return from the background, scheduleNavigation sends users with no valid session to
 * LandingActivity; otherwise, when online, it calls presenter.submitOrder with the session data.
 * The PaymentView callbacks continue from there: showOptions copies the returned profile into
 * sessionHelper, saves it and requests the status with the installed version code. showStep then
 * picks ForceUpdateActivity or HomeActivity, and showError logs the user out and returns to
 * landing. Separately, the Play install referrer is read on a background executor and logged to
 * Firebase Analytics.
 */
package com.dalvavex.Activity.SplashScreen;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dalvavex.Activity.ForceUpdate.ForceUpdateActivity;
import com.dalvavex.Activity.HomeScreen.HomeActivity;
import com.dalvavex.Activity.LandingScreen.LandingActivity;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import app.common.text.helper.StringUtils;
import app.api.ApiClient;
import app.api.ApiService;
import f.h.c.post.PostListResponse;
import app.api.profile.UserProfile;
import app.base2.BaseActivity;
import app.payment.PaymentPresenter;
import app.payment.PaymentView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class SplashActivity extends BaseActivity implements PaymentView {
    /**
     * The three permissions checked in onRequestPermissionsResult under request code 123.
     */
    String[] appPermissions = {
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    /**
     * Installed version code as a string; stays null if the package lookup fails, in which case
     * showStep never navigates.
     */
    public String versionCode;
    public PaymentPresenter presenter;
    public LinearLayout retryLayout;
    /**
     * Holds only the most recently scheduled navigation runnable, which is the one onStop removes
     * from mHandler.
     */
    public Runnable mRunnable;
    public Handler mHandler;
    public DalvaVex app;
    /**
     * Single background thread used to start the install-referrer connection off the main thread.
     */
    public final Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Set by onStop so that the next onResume reschedules navigation immediately instead of
     * relying on the delayed post that was cancelled.
     */
    private boolean stopped;

    @Override
    public void showStep(int step) {

        if (versionCode != null) {
            //Getting int value from string
            int vCode = Integer.parseInt(versionCode);

            // An update is forced only when the server step is higher: with vCode 12, step 14
            // opens ForceUpdateActivity, while step 12 or 11 opens HomeActivity; either way the
            // splash finishes.
            if (vCode < step) {
                startActivity(new Intent(SplashActivity.this, ForceUpdateActivity.class));
                finish();
            } else {
                startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                finish();
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        app = (DalvaVex) this.getApplication();
        ImageView splashImage = (ImageView) findViewById(R.id.iv_splash);
        retryLayout = (LinearLayout) findViewById(R.id.ll_retry);
        retryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scheduleNavigation(false);
            }
        });
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        FirebaseAnalytics.getInstance(this).logEvent("splash", null);
        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        mHandler = new Handler();

        //Getting current app version
        try {
            // PackageInfo.versionCode is the int version code, kept as a string for the status
            // request and parsed back in showStep.
            versionCode = String.valueOf(SplashActivity.this.getPackageManager().getPackageInfo(SplashActivity.this.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        initPresenter();
        checkInstallReferrer();
        // The first navigation waits 2000 ms; later calls from retry, permissions and onResume run
        // without delay.
        scheduleNavigation(true);
    }

    public final void scheduleNavigation(boolean delay) {
        mRunnable = new Runnable() {
            @Override
            public void run() {
                // A session counts as missing when sportsId is zero or negative, the auth token is
                // empty or the user has logged out; any of these goes to landing without a network
                // call.
                if (app.sessionHelper.sportsId <= 0 || app.sessionHelper.authToken.equals("") || app.sessionHelper.loggedOut == true) {
                    Intent j = new Intent(SplashActivity.this, LandingActivity.class);
                    startActivity(j);
                    finish();
                } else {
                    if (DalvaVex.isNetworkAvailable(SplashActivity.this)) {
                        // Arguments are the sportsId twice, the user type, the auth token and the
                        // fixed values "yes" and "".
                        presenter.submitOrder(String.valueOf(app.sessionHelper.sportsId), "", app.sessionHelper.userType, String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, "yes", "");
                        retryLayout.setVisibility(View.GONE);
                    } else {
                        // Offline, the retry row is shown; tapping it calls
                        // scheduleNavigation(false) to run this check again.
                        retryLayout.setVisibility(View.VISIBLE);
                        Toast.makeText(SplashActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        if (delay)
            mHandler.postDelayed(mRunnable, 2000);
        else
            mHandler.post(mRunnable);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Handles only request code 123; camera, read storage and write storage must all be
            // granted before navigation is rescheduled.
            case 123:
                try {
                    if ((ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.CAMERA)
                            == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED)) {

                        scheduleNavigation(false);

                    } else {

                        // When no rationale should be shown for any of the three permissions, the
                        // user is sent to this app's system settings page; otherwise a toast is
                        // shown and the activity finishes.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(SplashActivity.this, android.Manifest.permission.CAMERA) && !ActivityCompat.shouldShowRequestPermissionRationale(SplashActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE) && !ActivityCompat.shouldShowRequestPermissionRationale(SplashActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            Toast.makeText(SplashActivity.this, "Go to settings and enable permissions", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        } else {
                            Toast.makeText(getApplicationContext(), "Permissions are required for this app", Toast.LENGTH_SHORT).show();
                            finish();
                        }

                    }
                } catch (Exception e) {
                    // Any exception from the checks or from starting the settings screen is
                    // printed and otherwise ignored.
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initPresenter();
        if (stopped) {
            stopped = false;
            scheduleNavigation(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.view = null;
        stopped = true;
        // Cancelling the pending runnable keeps navigation from firing while the activity is
        // stopped; onResume runs it again through the stopped flag.
        mHandler.removeCallbacks(mRunnable);
    }

    public void fetchProfile() {
        // Calls the logout endpoint with the current sportsId and token, whose values are read
        // here at call time, before showError clears the session.
        ApiClient.getRetrofit().create(ApiService.class).logout(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken).enqueue(new Callback<PostListResponse>() {
            @Override
            public void onResponse(Call<PostListResponse> call, Response<PostListResponse> response) {
                try {
                    if (response.body().getStatus().equals("200")) {
                    } else if (response.body().getStatus().equals("201")) {
                    }

                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<PostListResponse> call, Throwable t) {
                // Network failures are only printed.
                t.printStackTrace();
            }
        });
    }

    public void checkInstallReferrer() {
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        // A true flag in this activity's private preferences means the referrer was already read,
        // so no client is built.
        if (preferences.getBoolean("checkedInstallReferrer", false)) {
            return;
        }
        InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(this).build();
        // The connection is started from the executor thread, so the main thread is not used to
        // start it.
        executor.execute(() -> readInstallReferrer(referrerClient));
    }

    public void initPresenter() {
        presenter = new PaymentPresenter(this);
    }

    public void readInstallReferrer(InstallReferrerClient referrerClient) {
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        ReferrerDetails response = null;
                        try {
                            response = referrerClient.getInstallReferrer();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                            return;
                        }
                        // Only the OK path logs the referrer, stores the checked flag with a
                        // synchronous commit and closes the connection; a RemoteException returns
                        // early without setting the flag, so a later launch tries again.
                        String referrerUrl = response.getInstallReferrer();
                        logReferrerUrl(referrerUrl);
                        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
                        preferences.edit().putBoolean("checkedInstallReferrer", true).commit();
                        referrerClient.endConnection();
                        break;
                    // Unsupported or unavailable service leaves the flag unset, so the read is
                    // retried on a later launch.
                    case
                            InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        // API not available on the current Play Store app.
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        // Connection couldn't be established.
                        break;
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }

    public final void logReferrerUrl(String url) {
        // Posts the logging to the main thread's looper, whatever thread the caller is on.
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                StringUtils.newBuilder("referral URL").append(url).toString();
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(SplashActivity.this);
                // The referrer URL itself is used as the Analytics event name.
                firebaseAnalytics.logEvent(url, null);

            }
        });
    }

    @Override
    public void showOptions(UserProfile profile, List<String> interestList) {

        app.sessionHelper.name = profile.getName();
        app.sessionHelper.username = profile.getUsername();
        app.sessionHelper.userType = profile.getUserType();
        app.sessionHelper.country = profile.getCountry();
        app.sessionHelper.userType = profile.getUserType();
        app.sessionHelper.address = profile.getAddress();
        app.sessionHelper.city = profile.getCity();
        app.sessionHelper.state = profile.getState();
        // profile.getId() must be a numeric string, or Integer.parseInt throws
        // NumberFormatException before the session is saved.
        app.sessionHelper.sportsId = Integer.parseInt(profile.getId());
        app.sessionHelper.profilePic = profile.getProfilePic();
        app.sessionHelper.dob = profile.getDob();
        app.sessionHelper.gender = profile.getGender();
        app.sessionHelper.userType = profile.getUserType();
        app.sessionHelper.verified = profile.getIsVerified();
        app.sessionHelper.intro = profile.getIntro();
        app.sessionHelper.followingIds = StringUtils.convertList(interestList);
        // save persists the session fields assigned above, using this activity as the context.
        app.sessionHelper.save(SplashActivity.this);
        // The status request carries the sportsId just parsed from the profile, the token and the
        // installed versionCode that showStep later compares against.
        presenter.fetchStatus(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, versionCode);


    }

    @Override
    public void showError(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();

        Intent intent = new Intent(this, LandingActivity.class);  //navigate to a starting activity
        // CLEAR_TASK together with NEW_TASK removes every activity in the task, so back cannot
        // return to the logged-in screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        // The logout request is enqueued before clear, so it still carries the current sportsId
        // and token.
        fetchProfile();
        app.sessionHelper.loggedOut = true;
        app.sessionHelper.clear(SplashActivity.this);
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll(); // cancel all notifications
        startActivity(intent);
        finish();

    }

}
