/*
 * Shows one user's profile screen. It reads a profile id and username from the launching intent
 * and passes them to presenter calls, then fills the header, the follow and message buttons, the
 * tabs and a pager of post fragments from the ProfileView callbacks such as showFanStory and
 * showRecentItems. Clicks from the bound views all land in one onClick switch, which opens other
 * screens, sends follow or unfollow requests, or runs the permission check before the image
 * picker. A picked image returns through onActivityResult and is uploaded, and showSubmitted then
 * stores the new picture. The application's sessionHelper is shared state: the follow list, the
 * picture and the edited name, intro and birthday are read from it and written back to it.
 */
package com.dalvavex.Activity.ProfileScreen;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalvavex.Activity.BioScreen.BioActivity;
import com.dalvavex.Activity.Followers.Followers_FollowingActivity;
import com.dalvavex.Activity.IntrestsScreen.InterestsActivity;
import com.dalvavex.Activity.MessageScreen.ChatActivity;
import com.dalvavex.Activity.ProfileSeldeTia_thread.ProfileSeldeTia_ThreadsActivity;
import com.dalvavex.Activity.TopFansScreen.TopFansActivity;
import com.dalvavex.Activity.TopRankScreen.FanRankActivity;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.Constant.ViewPagerFixed;
import com.dalvavex.R;
import com.dalvavex.SettingScreen.ProfileUpdateActivity;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import f.f.a.e.h.f.nj;

import f.h.a.profile.DialogDismissListener;
import f.h.a.profile.ImageLoadListener;
import f.h.a.profile.ProfileDismissListener;
import f.h.a.profile.ProfilePresenter;
import f.h.a.profile.ProfileSubmitListener;
import f.h.a.profile.ProfileTabListener;
import f.h.a.profile.ProfileView;
import app.ui.adapter.ImagePagerAdapter;
import app.ui.adapter.TopFansAdapter;
import app.base2.BaseActivity;
import app.post.category.CategoryPostsFragment;
import app.fans.conversation.FansConversationFragment;
import app.fans.posts.FansPostsFragment;
import app.helpers.GlideImageLoader;
import app.helpers.WantToContinueDialog;
import f.h.c.follow.Follower;
import app.api.profile.UserProfile;
import app.support.text.json.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements ProfileView so that results reach the show and hide methods below, and
 * View.OnClickListener so that a single switch in onClick serves every layout that bindViews
 * registers. Several ProfileView methods start screens or dialogs rather than doing what their
 * names say, so read each body before reusing one.
 */
public class ProfileActivity extends BaseActivity implements ProfileView, View.OnClickListener {
    public TextView profileType, followersCount, followingCount, postCount, toolbarUserName,
            profileName, profileUsernameView, topViewAll, dobText, introText, aboutMeText,
            whatsappName, whatsappUsername;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public GridLayoutManager gridManager;
    public CircleImageView profileImage, whatsappImage;
    public ImageView profileDialogIcon, editIcon, verifiedBadge, birthdayIcon, editImage, whatsappVerifiedIcon;
    public ProfilePresenter presenter;
    /**
     * Stays null until showFanStory receives a profile. Click handlers, the share text and the
     * screen-opening callbacks read it without a null check, so they depend on that response
     * having arrived.
     */
    public UserProfile profile = null;
    public ProgressBar progressBar;
    public RecyclerView topFansRecycler;
    public TopFansAdapter topFansAdapter;
    public LinearLayout followsLayout, topFansLayout,
            bioLayout, followMessageLayout, fanRankLayout, messageLayout, followLayout, unfollowLayout,
            rankLayout, followersLayout, followingLayout, interestLayout, finishLayout, seldeTiaLayout,
            privoNoLayout, mainProfileLayout;
    public RelativeLayout whatsappViewLayout;
    /**
     * Ids of the users the viewer follows, parsed from the session JSON in onCreate and compared
     * with the profile id in showFanStory. showTags writes only the session copy, so this list
     * keeps its onCreate contents until the activity is created again. followOptions holds the two
     * labels set in onCreate.
     */
    public ArrayList<String> followingIds = new ArrayList<>(),followOptions;
    /**
     * Both default to "" and are replaced from the intent extras in onCreate, where a missing
     * extra also falls back to "". Both go unchanged to presenter.createFanStory.
     */
    public String profileId = "",username = "";
    public List<Follower> topFansList;
    public Button reportButton,cancelButton;
    public EditText reportMessageInput;
    /**
     * Guards the picker. showProgress opens it only while this list is empty. onActivityResult
     * fills the list, and showSubmitted clears it once an upload reports success, so the picker
     * stays blocked while an upload is outstanding.
     */
    public ArrayList<String> selectedImages = new ArrayList<>();
    /**
     * Request codes that onActivityResult compares against. The picker and the permission request
     * use the literal 123 instead; the two arrive in different callbacks, so sharing that number
     * does not clash.
     */
    public int requestCamera = 0;
    public int requestGallery = 1;
    public int requestEditProfile = 11;
    /**
     * Every one of these must be granted before the picker opens, both in the image_edit click and
     * in onRequestPermissionsResult.
     */
    public String permissions[] = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Application object whose sessionHelper carries the signed-in user's id, token, guest flag,
     * follow list and profile fields across screens.
     */
    public DalvaVex app;

    /**
     * Opens the image picker for a new profile picture; it shows no progress indicator. It runs
     * only while selectedImages is empty; otherwise it shows a toast. It is reached through
     * presenter.view from the image_edit click and after permissions are granted.
     */
    @Override
    public void showProgress() {
        if (selectedImages.size() <= 0) {
            // Configure and open the image picker for a new profile image
            SelectionCreator creator = Matisse.from(this).choose(MimeType.ofImage());
            // Allows one image at a time with a numbered check, and passes -1 (unspecified
            // orientation) so the picker follows the device rotation.
            creator.countable(true);
            creator.maxSelectable(1);
            creator.gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size));
            creator.restrictOrientation(-1);
            creator.thumbnailScale(0.85F);
            creator.imageEngine(new GlideImageLoader());
            // Enables taking a photo inside the picker. The capture strategy stores the photo
            // publicly and exposes it through the FileProvider authority given here, which must
            // match a provider declared for the app.
            creator.capture(true);
            creator.captureStrategy(new CaptureStrategy(true, "com.dalvavex.provider", "dalvavex"));
            creator.theme(R.style.Matisse_Zhihu);
            // The selection returns to onActivityResult under request code 123, as a list of Uris
            // in the extra "extra_result_selection".
            creator.forResult(123);
        } else {
            Toast.makeText(this, "You have selected images already!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hides the single shared spinner, so the first hide ends the indicator even if several
     * requests called showProgress6.
     */
    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Opens FanRankActivity for the shown profile and is reached from the rank layout click. The
     * name comes from the TextView, while the picture and verified flag come from profile, which
     * must already be loaded.
     */
    @Override
    public void showEmptyState() {
        Intent intent = new Intent(this, FanRankActivity.class);
        intent.putExtra("profile_id", profileId);
        intent.putExtra("profileName", profileName.getText().toString());
        intent.putExtra("profilePic", profile.getProfilePic());
        intent.putExtra("isverified",profile.getIsVerified());
        startActivity(intent);
    }

    /**
     * Closes the screen; reached from the finish layout click through presenter.view.
     */
    @Override
    public void onSubmitSuccess() {
        finish();
    }

    /**
     * Takes a message and the dialog that started the request, dismisses that dialog and then
     * closes the whole screen.
     */
    @Override
    public void showReportList(String message, AlertDialog alertDialog) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        alertDialog.dismiss();
        finish();
    }

    /**
     * Bottom sheet dialog offering report, block and share. Report and block open their own dialog
     * and dismiss this one. Share leaves it open while it builds the picture to send.
     */
    public void showShareDialog() {
        final Dialog dialog= new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view1 = LayoutInflater.from(this).inflate(R.layout.share_profile_dialoge, null, false);
        dialog.setContentView(view1);
        TextView repoort = (TextView) view1.findViewById(R.id.tv_report);
        TextView share = (TextView) view1.findViewById(R.id.tv_share);
        TextView block =(TextView) view1.findViewById(R.id.tv_block);
        repoort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              showReportDialog();
              dialog.dismiss();
            }
        });
        block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBlockDialog();
                dialog.dismiss();
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the hidden share preview first. The capture waits 1000 ms so that the
                // preview has been laid out and drawn before mainProfileLayout is painted into a
                // bitmap, and the preview is hidden again at 5000 ms, after the share intent has
                // normally been started. Both Runnables run on this thread's looper, which is the
                // main thread here.
                whatsappViewLayout.setVisibility(View.VISIBLE);
                whatsappViewLayout.invalidate();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        createBitmapFromView(mainProfileLayout);
                    }
                },1000);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        whatsappViewLayout.setVisibility(View.GONE);
                    }
                },5000);
            }
        });
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.show();
        // Width and height are set after show(), because the dialog window applies its own layout
        // when it is shown; this makes the sheet span the full screen width.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Paints a view into a bitmap at its current size, saves it as a JPEG and starts a share
     * intent carrying that image plus a text built from profile. Every failure, from a zero-sized
     * view to a missing profile or a file error, is caught and only printed, so the user sees
     * nothing happen.
     */
    public final void createBitmapFromView(View view) {
        try {

            int width = view.getWidth();

            int height = view.getHeight();

            // createBitmap rejects a zero width or height, so a view that has not been laid out
            // yet ends up in the catch below.
            Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(),

                    Bitmap.Config.ARGB_8888);

            Canvas c = new Canvas(b);

            view.draw(c);
            // A fixed file name at the external storage root, so each share overwrites the
            // previous picture.
            String path = Environment.getExternalStorageDirectory().toString()+"/dalvavex.jpg";

            File imageFile = new File(path);
            FileOutputStream fout = new FileOutputStream(imageFile);
            b.compress(Bitmap.CompressFormat.JPEG, 100, fout);

            fout.flush();

            fout.close();
            // The FileProvider authority is built as the package name plus ".provider" and must
            // match a provider entry whose paths cover the storage root; otherwise getUriForFile
            // throws and no share starts.
            Uri bmpUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", imageFile);
            String profileLink = "https://www.fanhub.example/profile/"+profile.getUsername();
            // Reads the name, user type and username from profile, so this only works after
            // showFanStory has stored a non-null profile.
            String shareBodyText = "Checkout "+profile.getName()+"'s "+profile.getUserType()+ " profile on DalvaVex\n" +
                    "Username : @"+profile.getUsername()+"\n"+
                    "UserProfile Link : "+profileLink+"\n"+
                    "Join largest community of sports fans and stay connected. Download DalvaVex from playstore\n" +
                    "https://play.google.com/store/apps/details?id=com.dalvavex";
            Intent share = new Intent(Intent.ACTION_SEND);
            // setType is called twice and the second call wins, so the intent goes out as
            // image/jpeg while the text extra still rides along. FLAG_GRANT_READ_URI_PERMISSION
            // lets the receiving app open the content Uri.
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, shareBodyText);
            share.putExtra(Intent.EXTRA_STREAM, bmpUri);
            share.setType("image/jpeg");
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(share);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same as showReportList but keeps the screen open: it shows the message and dismisses only
     * the given dialog.
     */
    @Override
    public void showReportForm(String message, AlertDialog dialog) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }

    /**
     * Opens TopFansActivity for this profile id; reached from the "view all" link above the top
     * fans row.
     */
    @Override
    public void hideEmptyState() {
        Intent intent = new Intent(this, TopFansActivity.class);
        intent.putExtra("profile_id", profileId);
        intent.putExtra("profileName", profileName.getText().toString());
        startActivity(intent);
    }

    /**
     * Shows the shared spinner before each network request; hideProgress hides it again.
     */
    public void showProgress6() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Opens ChatActivity with the shown profile's id; reached from the message button, and only
     * for signed-in users.
     */
    @Override
    public void clearList() {
        Intent intent = new Intent(ProfileActivity.this, ChatActivity.class);
        intent.putExtra("profile_id", profile.getId());
        startActivity(intent);
    }

    /**
     * Handles four request codes in separate if blocks rather than else-if, so each code runs only
     * its own branch. Only the picker branch checks resultCode, and the later branches assume data
     * and profile are present.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker result from showProgress: it converts each selected Uri to a file path, replaces
        // selectedImages with those paths and uploads the first one. With maxSelectable(1) there
        // is exactly one entry, for example a single content Uri that resolves to one file path.
        // Any failure, such as a Uri with no DATA column, is printed and no upload starts.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            try {
                createPresenter();
                // onActivityResult runs before onResume, so a fresh presenter is made here before
                // the upload is started, as on every resume.
                List<Uri> mSelected = data.getParcelableArrayListExtra("extra_result_selection");
                selectedImages.clear();
                for (Uri uri : mSelected) {
                    selectedImages.add(uriToPath(uri));
                }
                showProgress6();
                // Sends the session's sportsId and token together with the first file path; the
                // reply is expected through the ProfileView callbacks, which end the spinner.
                presenter.uploadImage(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, selectedImages.get(0));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Image taken with the camera
        if (requestCode == requestCamera) {
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
            Uri uri = saveBitmapToGallery(getApplicationContext(), bitmap);
            File file = new File(queryDataPath(uri));

            createPresenter();
            showProgress6();
        }

        // Image picked from the gallery
        if (requestCode == requestGallery && data != null) {
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), data.getData());
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
                Uri uri = saveBitmapToGallery(getApplicationContext(), bitmap);
                File file = new File(queryDataPath(uri));
                showProgress6();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Return from ProfileUpdateActivity, which is started by the edit icon. Without a
        // resultCode check this also runs when the user backs out, and it copies name, intro and
        // birthday from the session into profile and the views.
        if (requestCode == requestEditProfile) {
            profile.setName(app.sessionHelper.name);
            profile.setIntro(app.sessionHelper.intro);
            profile.setDob(app.sessionHelper.dob);

            profileName.setText(profile.getName());
            // The same visibility rules as in showFanStory: an empty birthday hides both the icon
            // and the text, and an empty intro hides the intro and its heading. For example, dob
            // "" leaves only the intro block showing.
            if (profile.getDob().isEmpty()) {
                birthdayIcon.setVisibility(View.GONE);
                dobText.setVisibility(View.GONE);
            } else {
                birthdayIcon.setVisibility(View.VISIBLE);
                dobText.setVisibility(View.VISIBLE);
                dobText.setText(profile.getDob());
            }
            if (profile.getIntro().isEmpty()) {
                introText.setVisibility(View.GONE);
                aboutMeText.setVisibility(View.GONE);
            } else {
                introText.setVisibility(View.VISIBLE);
                aboutMeText.setVisibility(View.VISIBLE);
                // Only fan profiles get the heading text "About me"; other types keep whatever
                // text the layout gives it.
                if (profile.getUserType().equalsIgnoreCase("fan"))
                    aboutMeText.setText("About me");
                introText.setText(profile.getIntro());
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * One dispatcher for every view registered in bindViews. Several cases go through
     * presenter.view instead of calling this activity's methods directly, and most cases read
     * profile, so they assume it is loaded.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_top_view_all:
                presenter.view.hideEmptyState();
                break;

            // Opens a full-screen pager showing just the current profile picture. The local list
            // deliberately shadows the selectedImages field, so the picker guard is left
            // untouched. A failure while building the dialog is printed.
            case R.id.ci_profile_image:
                List<String> selectedImages = new ArrayList<>();
                selectedImages.add(profile.getProfilePic());

                try {
                    final Dialog dialog = new Dialog(this, R.style.AppTheme);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                    dialog.setContentView(R.layout.item_image_full_screen);
                    ImageView close_dialog = (ImageView) dialog.findViewById(R.id.iv_close_dialog);
                    close_dialog.setOnClickListener(new DialogDismissListener(this, dialog));
                    ViewPagerFixed viewPager = dialog.findViewById(R.id.pager);
                    ImagePagerAdapter imagePager = new ImagePagerAdapter(this, selectedImages, profile.getProfilePic(), profile.getName(),
                            profile.getUsername(), profile.getIsVerified());
                    viewPager.setAdapter(imagePager);
                    viewPager.setCurrentItem(0);
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Opens the stories list for this user. The whole profile is serialized to JSON with
            // Gson, and "fan_story" is passed as the type; the threads case below differs only in
            // type and title.
            case R.id.ll_fan_stories:
                Intent intentCategory = new Intent(this, ProfileSeldeTia_ThreadsActivity.class);
                intentCategory.putExtra("category", "");
                intentCategory.putExtra("user", new Gson().toJson(profile));
                intentCategory.putExtra("type", "fan_story");
                intentCategory.putExtra("activity_type", "Stories");
                startActivity(intentCategory);
                break;
            case R.id.ll_fan_thread:
                Intent intentCategory1 = new Intent(this, ProfileSeldeTia_ThreadsActivity.class);
                intentCategory1.putExtra("category", "");
                intentCategory1.putExtra("user", new Gson().toJson(profile));
                intentCategory1.putExtra("type", "thread");
                intentCategory1.putExtra("activity_type", "Threads");
                startActivity(intentCategory1);
                break;
            // Below API 23 permissions are granted at install time, so ok stays true. From API 23
            // on, the first permission that is not granted stops the loop and triggers one request
            // for all three; its answer arrives in onRequestPermissionsResult with code 123.
            case R.id.image_edit:
                boolean ok = true;
                if (Build.VERSION.SDK_INT >= 23 && permissions != null) {
                    for (String permission : permissions) {
                        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                            ok = false;
                            break;
                        }
                    }
                }
                if (ok) {
                    presenter.view.showProgress();
                } else {
                    ActivityCompat.requestPermissions(this, permissions, 123);
                }
                break;

            case R.id.ll_finish_activity:
                presenter.view.onSubmitSuccess();
                break;

            // Opens the followers list only when the count is above zero, so a profile with 0
            // followers ignores the tap. An analytics event is logged before the list opens
            // through showUploadResult.
            case R.id.ll_followers:
                if (profile.getFollowers() > 0) {
                    FirebaseAnalytics mFirebaseAnalytics1 = FirebaseAnalytics.getInstance(this);
                    mFirebaseAnalytics1.logEvent("followers", null);
                    presenter.view.showUploadResult("followers", profileName.getText().toString(), profile.getIntro());
                }
                break;

            case R.id.ll_following:
                if (profile.getFollowing() > 0) {
                    FirebaseAnalytics mFirebaseAnalytics1 = FirebaseAnalytics.getInstance(this);
                    mFirebaseAnalytics1.logEvent("following", null);
                    presenter.view.showUploadResult("following", profileName.getText().toString(), profile.getIntro());
                }
                break;

            // Skipped when interests is null or the string "0"; otherwise showUploadResult opens
            // InterestsActivity.
            case R.id.ll_interest:
                if (profile.getInterests() != null
                        && !profile.getInterests().equalsIgnoreCase("0")) {
                    presenter.view.showUploadResult("interests", profileName.getText().toString(), profile.getIntro());
                }
                break;

            case R.id.ll_read_bio:
                presenter.view.showUploadResult("Bio", profileName.getText().toString(), profile.getIntro());
                break;

            // Follow runs only when the session guest flag equals "0". A null or any other value
            // shows WantToContinueDialog instead. Without a network connection a toast appears and
            // no request is sent. The request passes "1" and "follow"; the unfollow case below
            // passes "0" and "unfollow".
            case R.id.ll_follow:
                if (app.sessionHelper.guest != null && app.sessionHelper.guest.equalsIgnoreCase("0")) {
                    if (DalvaVex.isNetworkAvailable(this)) {
                        showProgress6();
                        presenter.updateProfile(String.valueOf(app.sessionHelper.sportsId), profile.getId(), app.sessionHelper.authToken, profile.getUserType(), "1", "follow");
                    } else {
                        Toast.makeText(ProfileActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    WantToContinueDialog wantToContinueDialog = new WantToContinueDialog(this);
                    wantToContinueDialog.show();
                }
                break;

            case R.id.ll_meaasage:
                if (app.sessionHelper.guest != null && app.sessionHelper.guest.equalsIgnoreCase("0")) {
                    presenter.view.clearList();
                } else {
                    WantToContinueDialog wantToContinueDialog = new WantToContinueDialog(this);
                    wantToContinueDialog.show();
                }
                break;

            // The unfollow button, registered on the sp_following view. The same guest and network
            // checks as follow apply, and showTags swaps the two buttons back once the reply
            // arrives.
            case R.id.sp_following:
                if (app.sessionHelper.guest != null && app.sessionHelper.guest.equalsIgnoreCase("0")) {
                    if (DalvaVex.isNetworkAvailable(this)) {
                        showProgress6();
                        presenter.updateProfile(String.valueOf(app.sessionHelper.sportsId), profile.getId(), app.sessionHelper.authToken, profile.getUserType(), "0", "unfollow");
                    } else {
                        Toast.makeText(ProfileActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    WantToContinueDialog wantToContinueDialog = new WantToContinueDialog(this);
                    wantToContinueDialog.show();
                }
                break;

            case R.id.rl_fan_rank:
                presenter.view.showEmptyState();
                break;

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Reads the session follow list and the intent extras, makes the presenter, binds the views
     * and then sends two requests: one for the profile via createFanStory and one for the first
     * page of top fans via loadRecentItems, page 1. Each request shows the spinner, and each shows
     * its own toast when offline.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // The screen stays on while this activity is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        app = (DalvaVex) getApplication();
        FirebaseAnalytics mFirebaseAnalytics1 = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics1.logEvent("profile", null);

        // The anonymous TypeToken subclass keeps the List<String> generic type for Gson. If the
        // session string is null, the result is null too, and the loop in showFanStory then throws
        // inside its catch, leaving the follow buttons as the layout set them.
        Type followingToken = new TypeToken<List<String>>() {
        }.getType();

        followingIds = new Gson().fromJson(app.sessionHelper.followingIds, followingToken);

        ArrayList<String> artList = new ArrayList<>(),recentUploadList = new ArrayList<>();
        followOptions = new ArrayList<>();
        followOptions.add("Following");
        followOptions.add("Unfollow");
        topFansList = new ArrayList<>();

        if (getIntent().getExtras() != null) {
            profileId = getIntent().getExtras().getString("profile_id");
            if (profileId == null) {
                profileId = "";
            }
            username = getIntent().getExtras().getString("username");
            if (username == null) {
                username = "";
            }
        }

        // The presenter must exist before bindViews, because bindViews hands it to TopFansAdapter.
        // That adapter keeps this first instance even after onResume makes new ones.
        createPresenter();
        bindViews();

        if (DalvaVex.isNetworkAvailable(this)) {
            showProgress6();
            presenter.createFanStory(String.valueOf(app.sessionHelper.sportsId), "", "", profileId, app.sessionHelper.authToken, username);
        } else {
            Toast.makeText(this, "Check your internet connection", Toast.LENGTH_SHORT).show();
        }

        if (DalvaVex.isNetworkAvailable(this)) {
            showProgress6();
            presenter.loadRecentItems(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, profileId, "", 1);
        } else {
            Toast.makeText(this, "Check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The permission answer for code 123 checks all three permissions again instead of reading
     * grantResults. If all are granted, the picker opens. Otherwise both branches send the user to
     * the app's settings page and differ only in the toast and its order.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 123) {
            try {
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    presenter.view.showProgress();
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)
                        && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                    Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Permissions are required for this app", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume gets a fresh presenter bound to this activity; an older one keeps reporting
        // to it.
        createPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the view so answers that come after this are dropped; a stopped screen still
        // gets them.
        presenter.view = null;
    }

    /**
     * Replaces the presenter with a new one built on this activity. It is called from onCreate,
     * onResume and the result branches; earlier instances stay alive wherever they are still held.
     */
    public void createPresenter() {
        presenter = new ProfilePresenter(this);
    }

    /**
     * Looks up every view, registers this activity as click listener on the tappable layouts and
     * prepares the top fans row. It also fills the hidden share preview from the signed-in user in
     * the session, not from the profile being viewed.
     */
    public void bindViews() {
        seldeTiaLayout = findViewById(R.id.ll_fan_stories);
        seldeTiaLayout.setOnClickListener(this);

        privoNoLayout = findViewById(R.id.ll_fan_thread);
        privoNoLayout.setOnClickListener(this);

        dobText = (TextView) findViewById(R.id.tv_dob);
        aboutMeText = (TextView) findViewById(R.id.tv_aboutme);
        introText = (TextView) findViewById(R.id.tv_intro);
        birthdayIcon = (ImageView) findViewById(R.id.iv_birthday);
        editImage = (ImageView) findViewById(R.id.image_edit);
        editImage.setOnClickListener(this);
        followMessageLayout = (LinearLayout) findViewById(R.id.ll_follow_messag);
        fanRankLayout = (LinearLayout) findViewById(R.id.rl_fan_rank);
        fanRankLayout.setOnClickListener(this);
        topViewAll = (TextView) findViewById(R.id.tv_top_view_all);
        topViewAll.setOnClickListener(this);
        rankLayout = (LinearLayout) findViewById(R.id.ll_rank);
        messageLayout = (LinearLayout) findViewById(R.id.ll_meaasage);
        messageLayout.setOnClickListener(this);
        followLayout = (LinearLayout) findViewById(R.id.ll_follow);
        followLayout.setOnClickListener(this);
        unfollowLayout = (LinearLayout) findViewById(R.id.sp_following);
        unfollowLayout.setOnClickListener(this);
        bioLayout = (LinearLayout) findViewById(R.id.ll_read_bio);
        bioLayout.setOnClickListener(this);
        finishLayout = (LinearLayout) findViewById(R.id.ll_finish_activity);
        finishLayout.setOnClickListener(this);
        followersLayout = (LinearLayout) findViewById(R.id.ll_followers);
        followersLayout.setOnClickListener(this);
        followingLayout = (LinearLayout) findViewById(R.id.ll_following);
        followingLayout.setOnClickListener(this);
        interestLayout = (LinearLayout) findViewById(R.id.ll_interest);
        interestLayout.setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.progress_profile);
        topFansLayout = (LinearLayout) findViewById(R.id.ll_top_fans);
        verifiedBadge = (ImageView) findViewById(R.id.iv_profile_verified);
        followsLayout = (LinearLayout) findViewById(R.id.ll_follows);
        profileImage = (CircleImageView) findViewById(R.id.ci_profile_image);
        profileImage.setOnClickListener(this);
        followersCount = (TextView) findViewById(R.id.tv_followers);
        followingCount = (TextView) findViewById(R.id.tv_following);
        postCount = (TextView) findViewById(R.id.tv_post);
        toolbarUserName = (TextView) findViewById(R.id.tv_tool_user_name);
        profileName = (TextView) findViewById(R.id.tv_profile_name);
        profileType = (TextView) findViewById(R.id.tv_profile_type);
        profileUsernameView = (TextView) findViewById(R.id.tv_profile_name_user);
        topFansRecycler = (RecyclerView) findViewById(R.id.rv_top_fans);

        profileDialogIcon = (ImageView) findViewById(R.id.user_profile_dialoge);
        editIcon = (ImageView) findViewById(R.id.iv_edit);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout_profile);
        viewPager = (ViewPager) findViewById(R.id.viewpager_profile);
        // A horizontal grid with span count 1 is a single scrolling row of top fans. The adapter
        // starts with the empty topFansList, and showRecentItems replaces its list later.
        gridManager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
        topFansRecycler.setLayoutManager(gridManager);
        topFansAdapter = new TopFansAdapter(this, topFansList, presenter);
        topFansRecycler.setAdapter(topFansAdapter);

        // WhatsApp share preview
        mainProfileLayout = (LinearLayout) findViewById(R.id.ll_mainprofile_view);
        whatsappImage = (CircleImageView) findViewById(R.id.iv_profile_whatsapp_image);
        whatsappVerifiedIcon = findViewById(R.id.iv_profile_whatsapp_verified);
        whatsappName = (TextView) findViewById(R.id.tv_profile_whatsapp_name);
        whatsappUsername = (TextView) findViewById(R.id.tv_profile_whatsapp_username);
        whatsappViewLayout = (RelativeLayout) findViewById(R.id.rl_profile_whatsapp_view);

        // Loads the session user's picture into the preview, showing the default profile drawable
        // until it arrives.
        Glide.with(this).load(app.sessionHelper.profilePic)
                .placeholder(getResources().getDrawable(R.drawable.ic_pro_image))
                .into(whatsappImage);

        // The session verified flag uses "0" for not verified; any other value shows the badge.
        if(app.sessionHelper.verified.equalsIgnoreCase("0")){
            whatsappVerifiedIcon.setVisibility(View.GONE);
        }
        else {
            whatsappVerifiedIcon.setVisibility(View.VISIBLE);
        }

        whatsappUsername.setText(app.sessionHelper.username);
        whatsappName.setText(app.sessionHelper.name);
        whatsappViewLayout.setVisibility(View.GONE);

        profileDialogIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareDialog();
            }
        });
        // The edit icon is visible only on the viewer's own profile, as set in showFanStory. It
        // starts the update screen for result code 11, which the last branch of onActivityResult
        // handles.
        editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ProfileActivity.this, ProfileUpdateActivity.class);
                startActivityForResult(intent, requestEditProfile);
            }
        });
    }

    /**
     * Confirmation dialog for blocking this profile. Yes sends profileId and the dialog itself to
     * presenter.loadWithDialog, and No only dismisses. Errors while building the dialog or sending
     * the request are printed.
     */
    public void showBlockDialog() {
        try {
            AlertDialog.Builder alBuilder = new AlertDialog.Builder(this);
            LayoutInflater inflater = this.getLayoutInflater();
            View updateView = inflater.inflate(R.layout.block_dialog, null);
            alBuilder.setView(updateView);
            final AlertDialog alertDialog = alBuilder.create();
            alertDialog.setCanceledOnTouchOutside(false);
            // The buttons are looked up after show(), because an AlertDialog installs its content
            // view only when it is created or shown, and findViewById before that returns null.
            alertDialog.show();
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.show();
            final Button yes = alertDialog.findViewById(R.id.yes);
            Button no = alertDialog.findViewById(R.id.no);
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        presenter.loadWithDialog(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, profileId,alertDialog);
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Report dialog with a message field and two buttons. The submit and cancel listeners receive
     * this activity and the dialog. The input and buttons are kept in fields rather than locals,
     * so they stay reachable after this method returns.
     */
    public void showReportDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.report_dialog_item, null);
        builder.setView(view);
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // This local spinner belongs to the dialog layout and shadows the screen's progressBar
        // field inside this method.
        ProgressBar progressBar = view.findViewById(R.id.progress_bar_dialog);
        reportMessageInput = view.findViewById(R.id.et_dialog_message);
        reportButton = view.findViewById(R.id.btn_dialog_report);
        reportButton.setOnClickListener(new ProfileSubmitListener(this, alertDialog));
        cancelButton = view.findViewById(R.id.btn_dialog_cancel);
        cancelButton.setOnClickListener(new ProfileDismissListener(this, alertDialog));
        // Clears any text left over from the previous report, so each dialog starts empty.
        reportMessageInput.getText().clear();
    }

    @Override
    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Resolves a content Uri to the media store's DATA column from the first row. It returns ""
     * when there is no resolver or the query returns no cursor. An empty result set makes
     * getString throw, because the cursor is never positioned.
     */
    public String queryDataPath(Uri contentUri) {
        String data = "";
        if (getContentResolver() != null) {
            Cursor cursor = getContentResolver().query(contentUri,
                    null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                data = cursor.getString(idx);
                cursor.close();
            }
        }
        return data;
    }

    /**
     * Replaces both this list and the adapter's list with the same new object and then redraws the
     * whole row.
     */
    @Override
    public void showRecentItems(List<Follower> items) {
        topFansList = items;
        topFansAdapter.fans = items;
        topFansAdapter.notifyDataSetChanged();
    }

    /**
     * Routes by the first argument, ignoring case. "interests" opens InterestsActivity, "Bio"
     * opens BioActivity with the intro, and every other value, such as "followers" or "following",
     * opens Followers_FollowingActivity with that value. Every branch sends profile's id, so
     * profile must be loaded.
     */
    @Override
    public void showUploadResult(String s, String userName, String userIntro) {
        if (s.equalsIgnoreCase("interests")) {
            Intent intent = new Intent(this, InterestsActivity.class);
            intent.putExtra("value", s);
            intent.putExtra("name", userName);
            intent.putExtra("profile_id", profile.getId());
            startActivity(intent);
        } else if (s.equalsIgnoreCase("Bio")) {
            Intent intent = new Intent(this, BioActivity.class);
            intent.putExtra("value", s);
            intent.putExtra("name", userName);
            intent.putExtra("intro", userIntro);
            intent.putExtra("profile_id", profile.getId());
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, Followers_FollowingActivity.class);
            intent.putExtra("value", s);
            intent.putExtra("profile_id", profile.getId());
            startActivity(intent);
        }
    }


    /**
     * Called after a successful upload with a message and the new image URL. It clears
     * selectedImages so the picker can open again, shows the new picture, and stores the URL in
     * both the session and profile before saving the session.
     */
    @Override
    public void showSubmitted(String message, String imageUrl) {
        selectedImages.clear();
        try {
            // Both listener methods return false, which lets Glide go on with its normal handling:
            // it sets the image on success and the placeholder or error state on failure.
            Glide.with(this).asDrawable().load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_pro_image).listener(new RequestListener() {
                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                    return false;
                }
            }).into(profileImage);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        app.sessionHelper.profilePic = imageUrl;
        profile.setProfilePic(imageUrl);
        app.sessionHelper.save(this);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }


    /**
     * Stores the returned id list as the session's follow list and swaps the buttons. An
     * "unfollow" reply, in any letter case, shows follow; any other value shows unfollow.
     */
    @Override
    public void showTags(List<String> responseTags, String followUnFOllow) {
        if (followUnFOllow.equalsIgnoreCase("unfollow")) {
            app.sessionHelper.followingIds = StringUtils.toJson(responseTags);
            app.sessionHelper.save(ProfileActivity.this);
            unfollowLayout.setVisibility(View.GONE);
            followLayout.setVisibility(View.VISIBLE);
        } else {
            app.sessionHelper.followingIds = StringUtils.toJson(responseTags);
            app.sessionHelper.save(ProfileActivity.this);
            unfollowLayout.setVisibility(View.VISIBLE);
            followLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Saves the returned ids as the session follow list, like showTags, and hides whichever layout
     * the caller passes in.
     */
    @Override
    public void showImages(List<String> responseImages, LinearLayout parentLayout) {
        app.sessionHelper.followingIds = StringUtils.toJson(responseImages);
        app.sessionHelper.save(this);
        parentLayout.setVisibility(View.GONE);
    }

    /**
     * Fills the screen from a profile response and a count string. A null profile leaves the field
     * null and changes nothing else. Everything after the picture load sits in one try block, so
     * an exception, for example from a non-numeric count, stops the remaining setup, including the
     * pager, without any message.
     */
    @Override
    public void showFanStory(UserProfile profileResponse, String count) {
        profile = profileResponse;
        if (profile != null) {
            // The viewer is treated as the owner when the session sportsId, as a string, equals
            // the profile id. Owners get the edit icons and no follow or message row; everyone
            // else gets the opposite.
            if (String.valueOf(app.sessionHelper.sportsId).equalsIgnoreCase(profile.getId())) {
                followMessageLayout.setVisibility(View.GONE);
                editIcon.setVisibility(View.VISIBLE);
                editImage.setVisibility(View.VISIBLE);
            } else {
                followMessageLayout.setVisibility(View.VISIBLE);
                editImage.setVisibility(View.GONE);
                editIcon.setVisibility(View.GONE);
            }
            try {
                Glide.with(this).load(profile.getProfilePic()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_pro_image).listener(new ImageLoadListener(this)).into(profileImage);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                if (profile.getDob().isEmpty()) {
                    birthdayIcon.setVisibility(View.GONE);
                    dobText.setVisibility(View.GONE);
                } else {
                    birthdayIcon.setVisibility(View.VISIBLE);
                    dobText.setVisibility(View.VISIBLE);
                    dobText.setText(profile.getDob());
                }
                if (profile.getIntro().isEmpty()) {
                    introText.setVisibility(View.GONE);
                    aboutMeText.setVisibility(View.GONE);
                } else {
                    introText.setVisibility(View.VISIBLE);
                    aboutMeText.setVisibility(View.VISIBLE);
                    if (profile.getUserType().equalsIgnoreCase("fan"))
                        aboutMeText.setText("About me");
                    introText.setText(profile.getIntro());
                }
                toolbarUserName.setText(profile.getName());
                profileName.setText(profile.getName());
                profileType.setText(profile.getTypename());
                profileUsernameView.setText("@" + profile.getUsername());
                // A profile with verified flag "0" hides the badge and the message button. The fan
                // branch further down makes the message button visible again, so fan profiles
                // always show it regardless of this flag.
                if (profile.getIsVerified().equalsIgnoreCase("0")) {
                    messageLayout.setVisibility(View.GONE);
                    verifiedBadge.setVisibility(View.GONE);
                } else {
                    messageLayout.setVisibility(View.VISIBLE);
                    verifiedBadge.setVisibility(View.VISIBLE);
                }
                if (profile.isFollow()) {
                    followsLayout.setVisibility(View.VISIBLE);
                } else {
                    followsLayout.setVisibility(View.GONE);
                }

                followersCount.setText(nj.c(profile.getFollowers()));
                followingCount.setText(nj.c(profile.getFollowing()));
                // postCount shows the profile's interests value as text, so a null value appears
                // as the word "null".
                postCount.setText(String.valueOf(profile.getInterests()));

                // Show the unfollow button when this profile is already followed
                try {
                    // Example: for profile id 42 and followingIds ["7","42"], entry 7 first sets
                    // follow visible, then 42 matches, shows unfollow and stops the loop. An empty
                    // list leaves both buttons as the layout set them. A non-numeric id throws,
                    // and the catch leaves whatever state the loop had reached.
                    for (int i = 0; i < followingIds.size(); i++) {
                        if (Integer.parseInt(profile.getId()) == Integer.parseInt(followingIds.get(i))) {
                            followLayout.setVisibility(View.GONE);
                            unfollowLayout.setVisibility(View.VISIBLE);
                            break;
                        } else {
                            followLayout.setVisibility(View.VISIBLE);
                            unfollowLayout.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception ex) {
                    ex.getMessage();
                }
                // Fan profiles, or an empty type, get five category tabs, and their order must
                // match getItem: Update 0, Letter 1, Talent 2, Art 3, Collection 4. Tabs are
                // appended rather than replaced, so the pager's count is every tab on the layout
                // at this point.
                if (profile.getUserType().equalsIgnoreCase("fan") || profile.getUserType().equalsIgnoreCase("")) {
                    messageLayout.setVisibility(View.VISIBLE);
                    rankLayout.setVisibility(View.VISIBLE);
                    topFansLayout.setVisibility(View.GONE);
                    TabLayout.Tab updateTab = tabLayout.newTab();
                    updateTab.setText("Update");
                    tabLayout.addTab(updateTab);
                    tabLayout.getTabAt(0).setIcon(getResources().getDrawable(R.drawable.ic_updates_drawable));
                    TabLayout.Tab letterTab = tabLayout.newTab();
                    letterTab.setText("Letter");
                    tabLayout.addTab(letterTab);
                    tabLayout.getTabAt(1).setIcon(getResources().getDrawable(R.drawable.letter_drawable));
                    TabLayout.Tab talentTab = tabLayout.newTab();
                    talentTab.setText("Talent");
                    tabLayout.addTab(talentTab);
                    tabLayout.getTabAt(2).setIcon(getResources().getDrawable(R.drawable.ic_talent_drawable));
                    TabLayout.Tab artTab = tabLayout.newTab();
                    artTab.setText("Art");
                    tabLayout.addTab(artTab);
                    tabLayout.getTabAt(3).setIcon(getResources().getDrawable(R.drawable.ic_arts_drawable));
                    TabLayout.Tab collectionTab = tabLayout.newTab();
                    collectionTab.setText("Collection");
                    tabLayout.addTab(collectionTab);
                    tabLayout.getTabAt(4).setIcon(getResources().getDrawable(R.drawable.ic_marchandise_drawable));
                } else {
                    // Other profile types get Posts, Fans Corner and Fan Threads when count is
                    // above zero; otherwise only the last two. For example, count "3" gives three
                    // tabs with Posts first, while "0" gives two, and getItem shifts its fragments
                    // to match.
                    if (Integer.parseInt(count) > 0) {
                        TabLayout.Tab postsTab = tabLayout.newTab();
                        postsTab.setText("Posts");
                        tabLayout.addTab(postsTab);
                        TabLayout.Tab ixnoLioTab = tabLayout.newTab();
                        ixnoLioTab.setText("Fans Corner");
                        tabLayout.addTab(ixnoLioTab);
                        TabLayout.Tab fanThreadsTab = tabLayout.newTab();
                        fanThreadsTab.setText("Fan Threads");
                        tabLayout.addTab(fanThreadsTab);
                    } else {
                        TabLayout.Tab ixnoLioTab = tabLayout.newTab();
                        ixnoLioTab.setText("Fans Corner");
                        tabLayout.addTab(ixnoLioTab);
                        TabLayout.Tab fanThreadsTab = tabLayout.newTab();
                        fanThreadsTab.setText("Fan Threads");
                        tabLayout.addTab(fanThreadsTab);
                    }
                    tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
                    tabLayout.setTabMode(TabLayout.MODE_FIXED);
                    rankLayout.setVisibility(View.GONE);
                    topFansLayout.setVisibility(View.VISIBLE);
                }

                // The pager size comes from the tab count, and the parsed count is passed as
                // fanCount, so the tabs and getItem agree on which fragment each position gets.
                ProfilePagerAdapter pagerAdapter = new ProfilePagerAdapter(this, getSupportFragmentManager(),
                        profileId, tabLayout.getTabCount(), profile.getUserType(), Integer.parseInt(count));
                viewPager.setAdapter(pagerAdapter);

                // Stops the pager from saving and restoring its own state with the activity, so a
                // recreated screen builds its pages fresh from the new adapter.
                viewPager.setSaveFromParentEnabled(false);

                // Two listeners keep the tabs and the pager in step: pager swipes move the
                // selected tab, and tab selections go to ProfileTabListener.
                viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                tabLayout.addOnTabSelectedListener(new ProfileTabListener(this));
            } catch (Exception ex) {
                ex.getMessage();
            }
        }
    }


    /**
     * Supplies one fragment per tab, chosen by the outer profile's user type and by fanCount. As a
     * non-static inner class it reads the activity's current profile each time it builds a page.
     */
    public class ProfilePagerAdapter extends FragmentPagerAdapter {
        public int count, fanCount;
        public String profileId, category, userType;

        /**
         * count becomes getCount and must equal the number of tabs. fanCount decides whether
         * non-fan profiles get the extra leading posts page. The context parameter is accepted but
         * not stored.
         */
        public ProfilePagerAdapter(Context context, FragmentManager manager, String id, int count, String userType, int fanCount) {
            super(manager);
            profileId = id;
            this.count = count;
            this.userType = userType;
            this.fanCount = fanCount;
        }

        /**
         * Returns a new fragment for a tab position. Fan pages get the category from the position,
         * the profile JSON and type "fandom". Non-fan pages get either a category list with an
         * empty category or a fragment that takes only the profile id. Positions outside the
         * switch return null.
         */
        @Override
        public Fragment getItem(int position) {
            // Fan profiles show one category feed per tab
            if (userType.equalsIgnoreCase("fan") || userType.equalsIgnoreCase("")) {
                switch (position) {
                    case 0:
                        category = "update";
                        break;
                    case 1:
                        category = "letter";
                        break;
                    case 2:
                        category = "talent";
                        break;
                    case 3:
                        category = "art";
                        break;
                    case 4:
                        category = "merchandise";
                        break;
                }
                Fragment fragment = new CategoryPostsFragment();
                Bundle bundle = new Bundle();
                bundle.putString("category", category);
                bundle.putString("user",
                        new Gson().toJson(profile));
                bundle.putString("type", "fandom");
                fragment.setArguments(bundle);
                return fragment;
            } else {
                // With fanCount above zero the pages are the category list, FansPostsFragment and
                // FansConversationFragment at positions 0 to 2. With fanCount at zero the first
                // page is dropped, so FansPostsFragment moves to 0 and FansConversationFragment to
                // 1.
                switch (position) {
                    case 0:
                        if (fanCount > 0) {
                            category = "";
                            Fragment fragment = new CategoryPostsFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("category", "");
                            bundle.putString("user",
                                    new Gson().toJson(profile));
                            bundle.putString("type", "");
                            fragment.setArguments(bundle);
                            return fragment;
                        } else {
                            Fragment fragment = new FansPostsFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("profileid", profileId);
                            fragment.setArguments(bundle);
                            return fragment;
                        }
                    case 1:
                        if (fanCount > 0) {
                            Fragment fragment = new FansPostsFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("profileid", profileId);
                            fragment.setArguments(bundle);
                            return fragment;
                        } else {
                            Fragment fragment = new FansConversationFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("profileid", profileId);
                            fragment.setArguments(bundle);
                            return fragment;
                        }
                    case 2:
                        Fragment fragment = new FansConversationFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("profileid", profileId);
                        fragment.setArguments(bundle);
                        return fragment;
                }
            }
            return null;
        }

        @Override
        public int getCount() {
            return count;
        }

        /**
         * Passes through to the base class, which reuses an existing fragment for the position
         * when the manager still holds one and calls getItem otherwise.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return (Fragment) super.instantiateItem(container, position);
        }

    }

    /**
     * Inserts the bitmap into the media store under the title "Title" and turns the returned
     * string into a Uri. The JPEG written to outStream is not used for that insert.
     */
    public final Uri saveBitmapToGallery(Context context, Bitmap bitmap) {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
        return Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Title", null));
    }

    /**
     * Reads the DATA column from the first row of a query on the Uri. It returns null when the
     * query gives no cursor. getColumnIndexOrThrow throws when the column is absent, and an empty
     * result makes getString fail, so callers wrap this in a try.
     */
    public String uriToPath(Uri uri) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) return null;
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
        cursor.moveToFirst();
        String s = cursor.getString(column_index);
        cursor.close();
        return s;
    }
}
