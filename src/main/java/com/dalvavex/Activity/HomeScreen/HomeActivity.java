/*
 * Hosts the main feed screen, which holds the feed fragment, a toolbar with a notification badge,
 * a side drawer and a bottom bar, and sends most menu choices on to other screens. Drawer,
 * bottom-bar and toolbar choices are dispatched through postController.view. The VideoUploadView
 * callbacks here mostly just start an activity, while the upload callbacks show or hide the upload
 * banner and refresh the feed. onCreate routes deep links and notification taps, asks for camera
 * and storage permissions and records the signed-in Firebase user's id. onResume rebuilds the
 * uploader, registers the notification broadcast receiver and reloads the drawer header, and
 * onPause unregisters that receiver. Activity results with request codes 7 and 8 start an upload
 * on a background thread.
 */
package com.dalvavex.Activity.HomeScreen;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.dalvavex.Activity.BlockedUsers.BlockedActivity;
import com.dalvavex.Activity.ChallengesScreen.ChallengesActivity;
import com.dalvavex.Activity.ChooseSportScreen.ChooseSportActivity;
import com.dalvavex.Activity.IxnoLioScreen.IxnoLioActivity;
import com.dalvavex.Activity.FavouriteLeagues.FavouriteLeaguesActivity;
import com.dalvavex.Activity.FavouritePlayers.FavouritePlayerActivity;
import com.dalvavex.Activity.FavouriteScreen.FavouriteActivity;
import com.dalvavex.Activity.FullPostScreen.FullPostActivity;
import com.dalvavex.Activity.GameScreen.GameActivity;
import com.dalvavex.Activity.LandingScreen.LandingActivity;
import com.dalvavex.Activity.LiveMatchScreen.LiveMatchActivity;
import com.dalvavex.Activity.MessageScreen.ChatActivity;
import com.dalvavex.Activity.MessageScreen.MessagesActivity;
import com.dalvavex.Activity.MyCoupons.MyCouponsActivity;
import com.dalvavex.Activity.NotificationScreen.NotificationsActivity;
import com.dalvavex.Activity.ProfileScreen.ProfileActivity;
import com.dalvavex.Activity.RedeemCoins.RedeemCoinsActivity;
import com.dalvavex.Activity.ReferalScreen.ReferalActivity;
import com.dalvavex.Activity.SearchScreen.SearchActivity;
import com.dalvavex.Activity.TopRankScreen.FanRankActivity;
import com.dalvavex.Activity.WebViewScreen.WebViewActivityInternal;
import com.dalvavex.Activity.explore.ExploreActivity;
import com.dalvavex.Activity.nearby.NearByActivity;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;
import com.dalvavex.SettingScreen.SettingsActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import f.f.a.e.h.f.nj;
import app.base2.BaseActivity;
import app.api.ApiClient;
import app.api.ApiService;
import f.h.c.post.PostListResponse;
import app.helpers.WantToContinueDialog;
import app.home.feed.HomeFragment;
import app.state.AppConstants;
import app.video.upload.compress.SilentCallback;
import app.video.upload.compress.ToastCallback;
import app.video.upload.compress.VideoUploadView;
import app.video.upload.compress.VideoUploader;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One onNavigationItemSelected serves both the drawer and the bottom bar, so item ids from both
 * menus share a single switch. The activity is also the VideoUploadView: initPresenter passes it
 * as both arguments to every VideoUploader it builds.
 */
public class HomeActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener,BottomNavigationView.OnNavigationItemSelectedListener,VideoUploadView {
  /**
   * Created in onCreate, registered in onResume and unregistered in onPause. Each broadcast it
   * receives only refreshes the toolbar badge.
   */
  public NotificationReceiver notificationReceiver;
    public DrawerLayout drawerLayout;
    public LinearLayout navHeader;
    public NavigationView navigationView;
    public BottomNavigationView bottomNavigation;
    public HomeFragment homeFragment;
    public Toolbar toolbar;
    public DalvaVex app;
    /**
     * cartBadge stays null until onCreateOptionsMenu inflates the menu, and
     * updateNotificationBadge does nothing while it is null.
     */
    public TextView navName,navUsername,cartBadge;
    public CircleImageView navProfilePic;
    public FirebaseAuth auth;

    public FirebaseUser currentUser;
    /**
     * These three are requested together under request code 123. onRequestPermissionsResult checks
     * the same three permissions by name, so adding one here also needs a matching check there.
     */
    public String[] mPermissionArray = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Set to the current screen on every onResume. It is not cleared in onPause or onDestroy.
     */
    public static HomeActivity instance;
    /**
     * Replaced by initPresenter in onCreate, onResume and onActivityResult. Menu handlers reach
     * the screen methods through its view field, which onDestroy sets to null.
     */
    public VideoUploader postController;
    /**
     * Made visible by showUploadProgress before an upload is queued, and hidden again by
     * onUploadStart.
     */
    public RelativeLayout uploadPostLayout;
    /**
     * Opens the favourite players screen. The drawer's favourite players entry reaches it only
     * when the session's guest flag is "0".
     */
    @Override
    public void showProgress() {
        startActivity(new Intent(this, FavouritePlayerActivity.class));

    }

    /**
     * Opens the IxnoLio screen. The fans_corner drawer entry calls it.
     */
    @Override
    public void showRetry() {
        startActivity(new Intent(this, IxnoLioActivity.class));
    }
    /**
     * Opens the notification list but leaves the stored count alone, unlike the toolbar's
     * action_notifications entry, which resets it to 0.
     */
    @Override
    public void onCancel() {
        startActivity(new Intent(this, NotificationsActivity.class));
    }
    /**
     * Opens the favourite leagues screen for the drawer's favourite leagues entry.
     */
    @Override
    public void showCompressing() {
        startActivity(new Intent(this, FavouriteLeaguesActivity.class));
    }

    /**
     * Opens the nearby screen. The toolbar near_by action calls it with no guest check, while the
     * drawer near_by entry checks guest first.
     */
    @Override
    public void showTrimming() {
        startActivity(new Intent(HomeActivity.this, NearByActivity.class));
    }
    /**
     * Opens the live match screen for the match_bottom entry.
     */
    @Override
    public void showStarted() {
        startActivity(new Intent(this, LiveMatchActivity.class));
    }
    /**
     * Opens settings and closes the drawer. The nav_setting entry reaches it only for sessions
     * whose guest flag is "0".
     */
    @Override
    public void showUploading() {
        startActivity(new Intent(this, SettingsActivity.class));
        drawerLayout.closeDrawers();
    }
    /**
     * Replaces whatever is in the host container with a fresh HomeFragment through showFragment,
     * titled "Home".
     */
    @Override
    public void showValidating() {
        showFragment(new HomeFragment(), "Home");
    }
    /**
     * Opens the sport chooser for the current session. It passes sportsId as "userid", the auth
     * token, and "home" as the type.
     */
    @Override
    public void showWaiting() {
        Intent intent = new Intent(this, ChooseSportActivity.class);
        intent.putExtra("userid", String.valueOf(app.sessionHelper.sportsId));
        intent.putExtra("auth", app.sessionHelper.authToken);
        intent.putExtra("type", "home");
        startActivity(intent);
    }

    /**
     * Opens the favourites screen for the drawer's favourite teams entry.
     */
    @Override
    public void showPermissionDenied() {
        startActivity(new Intent(this, FavouriteActivity.class));
    }

    /**
     * Opens the coupons screen for the nav_coupon entry.
     */
    @Override
    public void onDone() {
        startActivity(new Intent(this, MyCouponsActivity.class));
    }

    /**
     * Shows the logout confirmation dialog without a title bar and on a transparent window
     * background. Back can cancel it, and the "no" button only dismisses it.
     */
    @Override
    public void showPaused() {
        try {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.closedialog);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(true);
            dialog.show();

            // Both buttons are looked up in the closedialog layout after it has been set as
            // content, so the lookups work even though show() has already run.
            Button btndelete = (Button) dialog.findViewById(R.id.yes);
            Button btncancel = (Button) dialog.findViewById(R.id.no);

            btncancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            btndelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        // The landing screen is built first but started only after the session is
                        // cleared, so it opens with no stored login.
                        Intent loginActivity = new Intent(HomeActivity.this, LandingActivity.class);
                        // CLEAR_TASK together with NEW_TASK removes every activity in this task,
                        // so back from the landing screen cannot return to a signed-out home
                        // screen.
                        loginActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        // This must run before sessionHelper.clear, because updateUserStatus reads
                        // sportsId and authToken from the session when it creates the logout call.
                        updateUserStatus();

                        app.sessionHelper.loggedOut = true;
                        app.sessionHelper.clear(HomeActivity.this);
                        // Removes all of this app's posted notifications together with the
                        // session.
                        NotificationManager notificationManager = (NotificationManager)
                                getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                        notificationManager.cancelAll();
                        startActivity(loginActivity);
                        // Ends this screen after the landing screen has been started.
                        finish();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showSearch() {
        startActivity(new Intent(this, SearchActivity.class));
    }

    @Override
    public void showMenu() {
        startActivity(new Intent(this, RedeemCoinsActivity.class));
    }

    @Override
    public void showExplore() {
        startActivity(new Intent(HomeActivity.this, ExploreActivity.class));
    }

    /**
     * Called on the main thread from onActivityResult just before the upload runnable is queued,
     * so the banner is already visible while the work runs.
     */
    public void showUploadProgress() {
        uploadPostLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the game screen for the fan_games entry.
     */
    @Override
    public void hideLoader() {

        startActivity(new Intent(this, GameActivity.class));
    }

    /**
     * Shows the message as a short toast and changes nothing else.
     */
    @Override
    public void showError(String errorMessage) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * After a successful upload it shows a toast, then scrolls homeFragment's list to the top and
     * reloads the feed, so the list starts from its first item. It relies on homeFragment being
     * the fragment that is currently shown.
     */
    @Override
    public void showSuccess(String successMessage) {
        Toast.makeText(this, successMessage, Toast.LENGTH_SHORT).show();
            homeFragment.postRecycler.smoothScrollToPosition(0);
            homeFragment.refreshFeed();


    }

    /**
     * Opens the blocked users screen and closes the drawer. It is reached only when the session's
     * guest flag is "0".
     */
    @Override
    public void onStop2() {
        startActivity(new Intent(this, BlockedActivity.class));
        drawerLayout.closeDrawers();
    }

    /**
     * Opens the message list and closes the drawer. The toolbar message action and the drawer
     * message entry both reach it, but only for sessions whose guest flag is "0".
     */
    @Override
    public void onPause2() {
        startActivity(new Intent(this, MessagesActivity.class));
        drawerLayout.closeDrawers();
    }
    /**
     * Opens the referral screen and closes the drawer for the nav_refer entry.
     */
    @Override
    public void onUpdate() {
        startActivity(new Intent(this, ReferalActivity.class));
        drawerLayout.closeDrawers();
    }

    /**
     * Opens the fan rank screen for the signed-in user. It passes the session's sportsId as the
     * profile id, along with the name, picture and verified flag.
     */
    @Override
    public void onTimeout() {
        Intent intent = new Intent(this, FanRankActivity.class);
        intent.putExtra("profile_id", String.valueOf(app.sessionHelper.sportsId));
        intent.putExtra("profileName",app.sessionHelper.name);
        intent.putExtra("profilePic", app.sessionHelper.profilePic);
        intent.putExtra("isverified",app.sessionHelper.verified);
       startActivity(intent);
    }

    /**
     * Opens the in-app web view at a fixed address with a site name, for the nav_explore entry.
     */
    @Override
    public void onRetry() {
        Intent Tabs = new Intent(this, WebViewActivityInternal.class);
        Tabs.putExtra("url", "https://www.fanarena.example/");
        Tabs.putExtra("sitename", "FanArena");
        startActivity(Tabs);
    }

    /**
     * Hides the upload banner that showUploadProgress made visible.
     */
    @Override
    public void onUploadStart() {
        uploadPostLayout.setVisibility(View.GONE);
    }

    /**
     * An inner, non-static class, so it can call updateNotificationBadge on the activity that
     * created it. It is registered for the "com.sport.android.notification" action.
     */
    public class NotificationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
           updateNotificationBadge();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Keeps the display on for as long as this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams. FLAG_KEEP_SCREEN_ON);
        app = (DalvaVex) getApplication();
        notificationReceiver = new NotificationReceiver();
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.
                getInstance(this);
        // Passing null parameters logs the "home" event with no extra values.
        Bundle params = null;
        mFirebaseAnalytics.logEvent("home", params);
        // The uploader is built before the views and before any routing below, so postController
        // exists before any menu callback can use it.
        initPresenter();
        initViews();
        Intent intent = getIntent();
        // Deep links are matched on the whole URI text. The first of "posts", "profile" and
        // "verify_email" that appears wins, and the id is whatever follows the last slash. For
        // example ".../posts/42" opens post 42, and ".../posts/42/" also gives "42", because split
        // drops trailing empty strings.
        if (intent.getData() != null) {
            String slug = intent.getData().toString();
            if (slug.contains("posts")) {
                String[] referrer = slug.split("/");
                String pos1String = referrer[referrer.length - 1];
                Intent intent1 = new Intent(HomeActivity.this, FullPostActivity.class);
                intent1.putExtra("post_id", pos1String);
                intent1.putExtra("post_type", "");
                intent1.putExtra("act_id", "");
                startActivity(intent1);
            } else if (slug.contains("profile")) {
                String[] referrer = slug.split("/");
                String pos1String = referrer[referrer.length - 1];
                Intent intent1 = new Intent(HomeActivity.this, ProfileActivity.class);
                intent1.putExtra("username", pos1String);
                intent1.putExtra("profile_id", "");
                startActivity(intent1);
            } else if (slug.contains("verify_email")) {
                String[] referrer = slug.split("/");
                String pos1String = referrer[referrer.length - 1];
                String userId = String.valueOf(app.sessionHelper.sportsId);
                String authToken = app.sessionHelper.authToken;
                // The last path segment is sent as the verification code for the current session.
                verifyEmail(pos1String);
            }
        }
        // Only extras whose notificationClick is "1" are acted on here. A launch with a deep link
        // but without that extra is handled only by the block above.
        if (getIntent().getExtras() != null) {
            String lang_type = getIntent().getExtras().getString("notificationClick");
            if (lang_type != null) {
                if (lang_type.equalsIgnoreCase("1")) {
                    String notification_id = getIntent().getExtras().getString("notification_id");
                    String type = getIntent().getExtras().getString("type");
                    String profile_Id = getIntent().getExtras().getString("act_user");
                    String typeId = getIntent().getExtras().getString("type_id");
                    String act_id = getIntent().getExtras().getString("act_id");
                    String postType = getIntent().getExtras().getString("post_type");
                    String token = app.sessionHelper.authToken;
                    String userId = String.valueOf(app.sessionHelper.sportsId);
                    // Marks the tapped notification as read in the background before routing.
                    // SilentCallback receives the result.
                    ApiClient.getRetrofit().create(ApiService
                            .class).readNotification(notification_id, token, userId)
                            .enqueue(new SilentCallback(this));
                    // type must be present whenever notificationClick is "1", since
                    // equalsIgnoreCase is called on it. message and follow open a screen for
                    // act_user, quiz opens challenge act_id, and any other type opens the post
                    // named by type_id. Request code 1 has no branch in onActivityResult, which
                    // for it only rebuilds the presenter.
                    if (type.equalsIgnoreCase("message")) {
                        Intent intent1 = new Intent(this, ChatActivity.class);
                        intent1.putExtra("profile_id", profile_Id);
                        startActivityForResult(intent1, 1);
                    } else if (type.equalsIgnoreCase("follow")) {
                        Intent intent1 = new Intent(this, ProfileActivity.class);
                        intent1.putExtra("profile_id", profile_Id);
                        startActivityForResult(intent1, 1);
                    } else if (type.equalsIgnoreCase("quiz")) {
                        Intent intent1 = new Intent(this, ChallengesActivity.class);
                        intent1.putExtra("challenge_id", act_id);
                        startActivityForResult(intent1, 1);
                    } else {
                        Intent intent1 = new Intent(this, FullPostActivity.class);
                        intent1.putExtra("post_id", typeId);
                        intent1.putExtra("post_type", postType);
                        intent1.putExtra("act_id", act_id);
                        startActivityForResult(intent1, 1);
                    }
                }
            }
        }
        // Ask for the media permissions only when one of them is still missing
        boolean hasPermissions = true;
        // Below Android 6.0, permissions are granted at install time, so hasPermissions stays true
        // and nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && mPermissionArray != null) {
            for (String permission : mPermissionArray) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    hasPermissions = false;
                    break;
                }
            }
        }
        if (!hasPermissions) {
            // Request code 123 ties this request to its case in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, mPermissionArray, 123);
        }
        auth = FirebaseAuth.getInstance();
        currentUser = auth.getCurrentUser();
        // Only a signed-in Firebase user sets AppConstants.defaultValue. With no user, it keeps
        // whatever value it already had.
        if (currentUser != null) {
            AppConstants.defaultValue=currentUser.getUid();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);
        MenuItem menuItem = menu.findItem(R.id.action_notifications);
        View actionView = menuItem.getActionView();
        // The badge is a view inside the notifications item's custom action layout, not a menu
        // item itself.
        cartBadge = (TextView) actionView.findViewById(R.id.cart_badge);
       // getItem(0) is the first item of the home menu. mutate gives this drawable its own state,
       // so the white tint does not spread to other users of the same icon resource.
       Drawable drawable = menu.getItem(0).getIcon();
        drawable.mutate();
        drawable.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        // This is the first point at which the badge can be shown, since cartBadge was null before
        // this line.
        updateNotificationBadge();
        // A custom action view takes clicks itself and does not reach the menu callback.
        // Forwarding the click here makes it run the action_notifications case.
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(menuItem);
            }
        });
        return true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getExtras() != null) {
            String type = intent.getExtras().getString("type");
            String profile_Id = intent.getExtras().getString("act_user");
            String typeId = intent.getExtras().getString("type_id");
            String act_id = intent.getExtras().getString("act_id");
            String postType = intent.getExtras().getString("post_type");
            if (type.equalsIgnoreCase("message")) {
                Intent intent2 = new Intent(this, ChatActivity.class);
                intent2.putExtra("profile_id", profile_Id);
                startActivity(intent2);
            } else if (type.equalsIgnoreCase("follow")) {
                Intent intent2 = new Intent(this, ProfileActivity.class);
                intent2.putExtra("profile_id", profile_Id);
                startActivity(intent2);
            } else {
                Intent intent1 = new Intent(this, FullPostActivity.class);
                intent1.putExtra("post_id", typeId);
                intent1.putExtra("post_type", postType);
                intent1.putExtra("act_id", act_id);
                startActivity(intent1);
            }
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_search:
                postController.view.showSearch();
                return true;
            case R.id.near_by:
                postController.view.showTrimming();
                return true;
            case R.id.action_notifications:
                Intent intent = new Intent(this, NotificationsActivity.class);
                startActivity(intent);
                // Opening the list resets the stored count to 0 and saves it before the badge
                // refresh, so the badge hides straight away.
                app.sessionHelper.notificationsCount = 0;
                app.sessionHelper.save(this);
                updateNotificationBadge();
                return true;
            case R.id.action_notification:
                postController.view.onCancel();
                return true;
            case R.id.action_message:
                // Messages open only when the session's guest flag is "0". Otherwise
                // WantToContinueDialog is shown.
                if (app.sessionHelper.guest.equalsIgnoreCase("0")) {
                    postController.view.onPause2();
                } else {
                    new WantToContinueDialog(this).show();
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(notificationReceiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 123:
                try {
                    // This reads the current grant state rather than grantResults. When all three
                    // permissions are granted, the empty branch does nothing.
                    if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    } else {
                        // Whether or not a rationale would be shown, the app-details settings page
                        // opens. The branches differ only in the toast's text and length, and in
                        // whether it appears before or after the page opens.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission
                                .CAMERA) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission
                                .WRITE_EXTERNAL_STORAGE)) {
                            Toast.makeText(getApplicationContext(), "Permissions are required for this app", Toast.LENGTH_SHORT).show();
                            Intent i = new Intent(android.provider.Settings
                                    .ACTION_APPLICATION_DETAILS_SETTINGS);
                            i.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivity(i);
                        } else {
                            Intent i = new Intent(android.provider.Settings
                                    .ACTION_APPLICATION_DETAILS_SETTINGS);
                            i.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivity(i);
                            Toast.makeText(HomeActivity.this,
                                    "Go to settings and enable permissions", Toast
                                            .LENGTH_LONG).show();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }
    }

    /**
     * The presenter is rebuilt here; an older one keeps reporting to this screen. The badge is also
     * refreshed, since the count may have changed while the screen was hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        initPresenter();
        updateNotificationBadge();
        // A priority of 1000 ranks this receiver among others registered for the same ordered
        // broadcast action. The receiver is live only between this point and onPause.
        IntentFilter intentFilter = new IntentFilter("com.sport.android.notification");
        intentFilter.setPriority(1000);
        registerReceiver(notificationReceiver, intentFilter);
        // Updated on every resume, so it refers to the most recently resumed home screen.
        instance=this;
        // Reloaded on every resume, so a name or picture changed on another screen shows up in the
        // drawer.
        loadProfileHeader();
    }

    /**
     * Sends the logout request asynchronously with the session's sportsId and authToken. No branch
     * acts on the response code, and exceptions are caught. The result never feeds back into
     * showPaused, which continues as soon as this returns.
     */
    public void updateUserStatus() {
        Call<PostListResponse> call = ApiClient.getRetrofit().create
                (ApiService.class).logout(String.valueOf(app.sessionHelper.sportsId),
                app.sessionHelper.authToken);
        call.enqueue(new Callback<PostListResponse>() {
            @Override
            public void onResponse(Call<PostListResponse> call, Response<PostListResponse> response) {
                try {
                    if (response.body().getCode().equals("200")) {

                    } else if (response.body().getCode().equals("201")) {
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<PostListResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Each call replaces postController with a new uploader that gets this screen as both its
     * context and its view.
     */
    public void initPresenter() {
        postController = new VideoUploader(this, this);

    }

    public void initViews() {
        // The upload banner starts in whatever state the layout gives it. After that, only
        // showUploadProgress and onUploadStart change it.
        uploadPostLayout = (RelativeLayout) findViewById(R.id.rl_upload_post);
        homeFragment = new HomeFragment();
        bottomNavigation = (BottomNavigationView) findViewById(R.id.bottom);
        bottomNavigation.setOnNavigationItemSelectedListener(this);
        toolbar = findViewById(R.id.toolbar);
        // setSupportActionBar must run before the getSupportActionBar calls below and before
        // showFragment, which sets the title through it.
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        View headerView = navigationView.b(0);
        navProfilePic = headerView.findViewById(R.id.iv_navigation_pic);
        navName = headerView.findViewById(R.id.nav_name);
        navUsername = headerView.findViewById(R.id.nav_username);
        navHeader = headerView.findViewById(R.id.ll_nav_header);
        navHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                drawerLayout.closeDrawers();
                Intent intent = new Intent(HomeActivity.this, ProfileActivity.class);
                intent.putExtra("profile_id", String.valueOf(app.sessionHelper.sportsId));
                startActivity(intent);
            }
        });
        // A null tint list keeps each drawer icon in its own colours instead of a shared tint.
        navigationView.setItemIconTintList(null);
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this,
                drawerLayout,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close){
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };
        // The toggle is added as a drawer listener, so its indicator follows the drawer as it
        // slides.
        drawerLayout.addDrawerListener(mDrawerToggle);
        // Sync the toggle indicator with the drawer's current state
        if (mDrawerToggle.mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerToggle.setPosition(1.0F);
        } else {
            mDrawerToggle.setPosition(0.0F);
        }
        // When the indicator is enabled, the action bar's up icon becomes the toggle's arrow
        // drawable, described as "close" or "open" to match the drawer. The
        // missing-navigation-icon warning is logged at most once per toggle.
        if (mDrawerToggle.mDrawerIndicatorEnabled) {
            DrawerArrowDrawable slider = mDrawerToggle.mSlider;
            int contentDescription = mDrawerToggle.mDrawerLayout.isDrawerOpen(GravityCompat.START) ? mDrawerToggle.mCloseDrawerContentDescRes : mDrawerToggle.mOpenDrawerContentDescRes;
            if (!mDrawerToggle.mWarnedForDisplayHomeAsUp && !mDrawerToggle.mActivityImpl.isNavigationVisible()) {
                Log.w("ActionBarDrawerToggle",
                        "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                mDrawerToggle.mWarnedForDisplayHomeAsUp = true;
            }
            mDrawerToggle.mActivityImpl.setActionBarUpIndicator(slider, contentDescription);
        }
        // These lines turn on the home button and then replace the toggle's arrow with the fixed
        // ic_menu_drawer icon.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu_drawer);
        navigationView.setNavigationItemSelectedListener(this);
        // The first feed is shown with the homeFragment instance kept in the field, which
        // showSuccess and onBackPressed later use.
        showFragment(homeFragment, "Home");
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // explore_bottom and nav_videos both end in showExplore.
            case R.id.explore_bottom:
                drawerLayout.closeDrawers();
               postController.view.showExplore();
                break;
            case R.id.fan_games:
                drawerLayout.closeDrawers();
               postController.view.hideLoader();
                break;
            case R.id.fans_corner:
                drawerLayout.closeDrawers();
               postController.view.showRetry();
                return true;
            case R.id.home:
                drawerLayout.closeDrawers();
               postController.view.showValidating();
                break;
            case R.id.match_bottom:
                drawerLayout.closeDrawers();
               postController.view.showStarted();
                break;
            case R.id.nav_notification:
                drawerLayout.closeDrawers();
               postController.view.onCancel();
                break;
            case R.id.nav_blockedusers:
                drawerLayout.closeDrawers();
                // Entries guarded this way run only when the session's guest flag is "0".
                // Otherwise the drawer is already closed and WantToContinueDialog is shown.
                if (app.sessionHelper.guest.equalsIgnoreCase("0")) {
                  postController.view.onStop2();
                } else {
                    new WantToContinueDialog(HomeActivity.this).show();
                }
                break;
            case R.id.nav_explore:
                drawerLayout.closeDrawers();
               postController.view.onRetry();

                break;
            case R.id.nav_videos:
                drawerLayout.closeDrawers();
               postController.view.showExplore();
                break;
            case R.id.nav_coupon:
                drawerLayout.closeDrawers();
                if (app.sessionHelper.guest.equalsIgnoreCase("0")) {
                  postController.view.onDone();
                } else {
                    new WantToContinueDialog(HomeActivity.this).show();
                }
                break;
            case R.id.nav_coin:
                drawerLayout.closeDrawers();
                if (app.sessionHelper.guest.equalsIgnoreCase("0")) {
                  postController.view.showMenu();
                } else {
                    new WantToContinueDialog(HomeActivity.this).show();
                }
                break;
            case R.id.nav_fan_rank:
                drawerLayout.closeDrawers();
                if (app.sessionHelper.guest.equalsIgnoreCase("0")) {
                   postController.view.onTimeout();
                } else {
                    new WantToContinueDialog(HomeActivity.this).show();
                }
                break;
            case R.id.nav_logout:
                drawerLayout.closeDrawers();
               // Logout only opens the confirmation dialog here. The session is cleared only when
               // that dialog's yes button is pressed.
               postController.view.showPaused();
                break;
            case R.id.near_by:
                drawerLayout.closeDrawers();
                if (app.sessionHelper.guest.equalsIgnoreCase("0")) {
                   postController.view.showTrimming();
                } else {
                    new WantToContinueDialog(HomeActivity.this).show();
                }
                break;
            case R.id.nav_setting:
                drawerLayout.closeDrawers();
                if (app.sessionHelper.guest.equalsIgnoreCase("0")) {
                   postController.view.showUploading();
                } else {
                    new WantToContinueDialog(HomeActivity.this).show();
                }
                break;
            // The share entry builds a plain-text chooser, and this branch does not call
            // drawerLayout.closeDrawers().
            case R.id.nav_share:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "FanArena");
                String shareMessage = "Check out this cool app for sports fans. Get personalised sports updates, stay connected with fans and get rewarded.\n" + "FanArena https://play.google.com/store/apps/details?id=com.dalvavex";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                startActivity(Intent.createChooser(shareIntent, "choose one"));
                break;
            case R.id.nav_message:
                drawerLayout.closeDrawers();
                if (app.sessionHelper.guest.equalsIgnoreCase("0")) {
                   postController.view.onPause2();
                } else {
                    new WantToContinueDialog(HomeActivity.this).show();
                }
                break;
            case R.id.nav_refer:
                drawerLayout.closeDrawers();
                if (app.sessionHelper.guest.equalsIgnoreCase("0")) {
                   postController.view.onUpdate();
                } else {
                    new WantToContinueDialog(HomeActivity.this).show();
                }
                break;
            case R.id.nav_favourites_players:
                drawerLayout.closeDrawers();
                if (app.sessionHelper.guest.equalsIgnoreCase("0")) {
                    drawerLayout.closeDrawers();
                   postController.view.showProgress();
                } else {
                    new WantToContinueDialog(HomeActivity.this).show();
                }
                break;
            case R.id.nav_favourites_leagues:
                drawerLayout.closeDrawers();
                if (app.sessionHelper.guest.equalsIgnoreCase("0")) {
                    drawerLayout.closeDrawers();
                   postController.view.showCompressing();
                } else {
                    new WantToContinueDialog(HomeActivity.this).show();
                }
                break;
            case R.id.nav_favourites_teams:
                drawerLayout.closeDrawers();
                if (app.sessionHelper.guest.equalsIgnoreCase("0")) {
                    drawerLayout.closeDrawers();
                   postController.view.showPermissionDenied();
                } else {
                    new WantToContinueDialog(HomeActivity.this).show();
                }
                break;
            case R.id.nav_favourites_sports:
                drawerLayout.closeDrawers();
                if (app.sessionHelper.guest.equalsIgnoreCase("0")) {
                    drawerLayout.closeDrawers();
                   postController.view.showWaiting();
                } else {
                    new WantToContinueDialog(HomeActivity.this).show();
                }
                break;
        }
        return false;
    }

    /**
     * Back closes nothing else and leaves the screen only when scrolledDistance is below the value
     * from nj.b. Otherwise it stays and reloads the feed.
     */
    @Override
    public void onBackPressed() {
        // Looks the drawer up again by R.id.drawer_layout, the same view the drawerLayout field
        // holds.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // scrolledDistance is compared to nj.b's result for this activity. At or above it, back
            // resets and refreshes the feed instead of exiting.
            if (homeFragment.postRecycler.scrolledDistance < nj.b((Context) this)) {
                super.onBackPressed();
            }else {
                homeFragment.postRecycler.smoothScrollToPosition(0);
                homeFragment.refreshFeed();
            }

        }
    }
    public void loadProfileHeader() {
        try {
            // Both listener methods return false, so Glide still places the loaded image or the
            // error result into navProfilePic as usual. The placeholder shows while loading, and
            // ALL caches both the source and the transformed image.
            Glide.with(this).load(app.sessionHelper.profilePic).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_pro_image)
                    .listener(new RequestListener() {
                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                    return false;
                }
            }).into(navProfilePic);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The text is set outside the try, so the name and username still refresh when the image
        // request throws.
        navName.setText(app.sessionHelper.name);
        navUsername.setText(app.sessionHelper.username);
    }

    /**
     * The badge is capped at two digits. A count of 7 shows "7", 150 shows "99", and 0 hides the
     * badge. Visibility is changed only when it differs from the current state.
     */
    public final void updateNotificationBadge() {
        if (cartBadge != null) {
            // Sync badge state with count changes
            int notificationCount = app.sessionHelper.notificationsCount;
            if (notificationCount == 0) {
                if (cartBadge.getVisibility() != View.GONE) {
                    cartBadge.setVisibility(View.GONE);
                }
            } else {
                cartBadge.setText(String.valueOf(Math.min(notificationCount, 99)));
                if (cartBadge.getVisibility() != View.VISIBLE) {
                    cartBadge.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    /**
     * Sends the code with the session's sportsId and authToken. ToastCallback receives the result.
     */
    public final void verifyEmail(String code) {
        ApiClient.getRetrofit().create(ApiService
                .class).verifyEmail(String.valueOf(app.sessionHelper.sportsId),
                app.sessionHelper.authToken,
                code).enqueue(new ToastCallback(this));
    }
    /**
     * After this, postController.view is null; upload answers that come later are dropped. A
     * stopped screen still gets them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        postController.view = null;
    }

/**
 * The tag parameter only sets the action bar title. The fragment is always added under
 * "HomeFragment", and replace removes whatever was in nav_host_fragment before. commit is
 * asynchronous and throws IllegalStateException if it runs after the activity's state has been
 * saved.
 */
public void showFragment(Fragment fragment, String tag) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.nav_host_fragment, fragment, "HomeFragment");
        fragmentTransaction.commit();
        getSupportActionBar().setTitle(tag);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter is rebuilt before anything else uses it, as on every resume.
        initPresenter();
        if (requestCode == 7 && resultCode == RESULT_OK) {
            try {
                // Nothing is uploaded when the result carries no extras.
                if (data.getExtras() != null) {
                    // Extras are copied into final locals so the background runnable can capture
                    // them. Unused upload positions are filled with empty strings.
                    final String id, category, dis, user_ids, post_type, link_id;
                    final String authToken, image_type;
                    final ArrayList mResults;
                    id = data.getExtras().getString("id");
                    category = data.getExtras().getString("category");
                    dis = data.getExtras().getString("dis");
                    user_ids = data.getExtras().getString("jsonobject");
                    post_type = data.getExtras().getString("post_type");
                    mResults = (ArrayList) data.getSerializableExtra("mResults");
                    authToken = data.getExtras().getString("authToken");
                    image_type = data.getExtras().getString("imageType");
                    link_id = data.getExtras().getString("link_id");
                    // The banner is shown on the main thread before the upload runnable is queued.
                    showUploadProgress();
                    // AsyncTask.execute runs runnables one after another on a shared background
                    // executor, so uploads started in quick succession run in order.
                    AsyncTask.execute(new Runnable() {
                        @Override
                        public void run() {
                          // The argument order must match VideoUploader.upload exactly, because
                          // every value is passed by position.
                          postController.upload(id, category, dis, user_ids, post_type, "", mResults, authToken, "", "", "", image_type, link_id);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 8 && resultCode == RESULT_OK) {
            try {
                if (data.getExtras() != null) {
                    final String id, category, dis, user_ids, post_type, link_id;
                    final String authToken, image_type;
                    final ArrayList mResults;
                    id = data.getExtras().getString("id");
                    category = data.getExtras().getString("category");
                    dis = data.getExtras().getString("dis");
                    user_ids = data.getExtras().getString("jsonobject");
                    post_type = data.getExtras().getString("post_type");
                    mResults = (ArrayList) data.getSerializableExtra("mResults");
                    authToken = data.getExtras().getString("authToken");
                    image_type = data.getExtras().getString("imageType");
                    link_id = data.getExtras().getString("link_id");
                    final String video_thumb_url = data.getExtras().getString("tital");
                    // As in the code 7 case, the banner shows first and the upload then runs off
                    // the main thread.
                    showUploadProgress();
                    AsyncTask.execute(new Runnable() {
                        @Override
                        public void run() {
                            postController.upload(id, category, dis, user_ids, post_type, "", mResults, authToken, "", "", video_thumb_url, image_type, link_id);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
