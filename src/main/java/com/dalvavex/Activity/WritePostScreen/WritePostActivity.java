/*
 * Screen for composing a post: the user writes text, picks a category, attaches up to four images
 * or one video or a link preview, and tags profiles found through a search box. WritePostActivity
 * acts as the UploadView for a MediaUploadPresenter, which it rebuilds on each resume; search,
 * link preview and quiz or challenge posts go through that presenter, and its answers come back
 * through the view callbacks. Media paths, tag ids and the attached link are held in fields that
 * the media and tag callbacks update. The save button either returns the post data to the calling
 * screen as result extras or, when a quiz or challenge id arrived in the launch intent, posts
 * straight through the presenter.
 */
package com.dalvavex.Activity.WritePostScreen;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore.Images;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArraySet;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.GsonBuilder;
import com.dalvavex.Activity.HomeScreen.HomeActivity;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import app.ui.adapter.MediaPreviewAdapter;
import app.ui.adapter.PlayerListAdapter;
import app.ui.adapter.TagAdapter;
import app.base2.BaseActivity;
import app.helpers.GlideImageLoader;
import app.home.feed.HomeFragment;
import app.api.preview.LinkPreview;
import app.api.profile.UserProfile;
import app.media.upload.MediaUploadPresenter;
import app.media.upload.UploadView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WritePostActivity extends BaseActivity implements UploadView, View.OnClickListener {

    /**
     * Serves both as the permission request code for the photo button and as the picker request
     * code, so onRequestPermissionsResult and onActivityResult both branch on it.
     */
    private static final int REQUEST_CODE_CHOOSE = 123;
    /**
     * The video counterpart of REQUEST_CODE_CHOOSE, used the same two ways for the video button.
     */
    private static final int REQUEST_CODE_VIDEO = 124;

    public ImageView updateIcon, letterIcon, talentIcon, artIcon, merchIcon;
    public LinearLayout postUpdateLayout, postLetterLayout, postTalentLayout, postArtLayout, postMerchLayout;
    public TextView updateText, letterText, talentText, artText, merchText;
    public Button saveButton;
    public EditText descriptionEditText;
    public RecyclerView fanRecycler;
    /**
     * Shows the search results; its item clicks come back through bindView with the row position.
     */
    public TagAdapter fanAdapter;
    public List<UserProfile> fanItems;

    public RecyclerView tagRecycler;
    public List<UserProfile> tagItems;
    /**
     * Shows the profiles already tagged; its item clicks come back through onViewClick to remove
     * one.
     */
    public PlayerListAdapter tagAdapter;

    public RecyclerView searchRecycler;

    public AutoCompleteTextView searchBox;
    public ProgressBar progressBar;

    public LinearLayout finishLayout;
    public RecyclerView mediaRecycler;
    public LinearLayout tagLayout;

    /**
     * Local file paths of the picked media. The list is handed to mediaAdapter at construction and
     * refreshed through updateData after every change; its size of four is the limit that disables
     * the photo and video buttons.
     */
    public ArrayList<String> mediaPaths = new ArrayList<>();
    /**
     * Kept alongside tagIdSet, but only tagIdSet is used to build tagJson.
     */
    public List<String> tagIds = new ArrayList<>();
    public String mediaCaption = "";
    public MediaUploadPresenter presenter;
    public Button photoButton, videoButton;
    public GridLayoutManager mediaLayoutManager, fanLayoutManager, tagLayoutManager;
    public MediaPreviewAdapter mediaAdapter;

    /**
     * Cleared when images are picked; nothing else in this class adds to it.
     */
    public List<File> mediaFiles = new ArrayList<>();

    public DalvaVex app;
    /**
     * Set in onCreate to "fandom" or "community" from the session user type and sent with every
     * save.
     */
    public String postType = "";
    /**
     * Comma separated ids of the tagged profiles, rebuilt from tagIdSet after each add or remove,
     * and empty when nothing is tagged.
     */
    public String tagJson = "";
    /**
     * "image" or "video" after a pick, sent as the imageType extra, and cleared on a successful
     * direct post.
     */
    public String mediaType = "";
    /**
     * The URL whose preview is attached; empty when no preview is shown.
     */
    public String linkId = "";
    /**
     * The category name last passed to selectCategory; initViews starts it at "update".
     */
    public String category = "";

    public LinearLayout imageVideoLayout, linkLayout, categoryLayout;
    /**
     * The three permissions checked together before either picker opens; the same set is requested
     * when any one is missing.
     */
    public String[] mediaPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * The source of tagJson, so a profile added twice appears only once in the sent list.
     */
    public Set<String> tagIdSet;

    public ImageView linkImage, closeLinkButton;
    public TextView linkTitle, linkDescription;
    /**
     * Launch extras; a non-empty quizId or challengeId switches the save button to a direct post,
     * and filePath is sent with that post.
     */
    public String quizId = "", challengeId = "", filePath = "";
    /**
     * Blocks further link preview requests from the description watcher until resetLinkPreview
     * clears it.
     */
    public boolean linkAttached = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_post);

        app = (DalvaVex) getApplication();

        // Logs one analytics event each time the screen is created.
        FirebaseAnalytics.getInstance(this).logEvent("writepost", null);
        fanItems = new ArrayList<>();
        tagItems = new ArrayList<>();
        tagIdSet = new ArraySet<>(0);

        // Any user type other than "fan", compared without case, posts to "community".
        if (app.sessionHelper.userType.equalsIgnoreCase("fan"))
            postType = "fandom";
        else
            postType = "community";

        // Each extra falls back to an empty string when absent, and all three stay empty when the
        // intent has no extras at all.
        if (getIntent().getExtras() != null) {
            quizId = getIntent().getExtras().getString("quizid", "");
            challengeId = getIntent().getExtras().getString("challengeid", "");
            filePath = getIntent().getExtras().getString("filepath", "");
        }
        // The presenter must exist before initViews, because the adapters built there are given
        // this instance.
        createPresenter();
        initViews();
    }

    public void initViews() {
        // Quiz posts hide the photo and video row; challenge posts still show it.
        imageVideoLayout = findViewById(R.id.ll_image_video);
        if (quizId.equalsIgnoreCase(""))
            imageVideoLayout.setVisibility(View.VISIBLE);
        else
            imageVideoLayout.setVisibility(View.GONE);
        tagLayout = findViewById(R.id.ll_include_tag);
        fanRecycler = findViewById(R.id.rv_tag_fans);
        categoryLayout = findViewById(R.id.ll_catgory);
        linkImage = findViewById(R.id.iv_link_image);
        linkTitle = findViewById(R.id.tv_link_title);
        linkDescription = findViewById(R.id.tv_link_dec);
        linkLayout = findViewById(R.id.ll_link);
        descriptionEditText = findViewById(R.id.et_write_post);
        updateText = findViewById(R.id.tv_update);
        letterText = findViewById(R.id.tv_letter);
        talentText = findViewById(R.id.tv_talent);
        artText = findViewById(R.id.tv_art);
        merchText = findViewById(R.id.tv_merch);
        updateIcon = findViewById(R.id.iv_update);
        letterIcon = findViewById(R.id.iv_letter);
        talentIcon = findViewById(R.id.iv_talent);
        artIcon = findViewById(R.id.iv_art);
        merchIcon = findViewById(R.id.iv_merch);
        tagRecycler = findViewById(R.id.rv_tags);
        mediaRecycler = findViewById(R.id.rv_write_post);
        saveButton = findViewById(R.id.btn_save_post);
        saveButton.setOnClickListener(this);
        postUpdateLayout = findViewById(R.id.ll_post_update);
        postUpdateLayout.setOnClickListener(this);
        postLetterLayout = findViewById(R.id.ll_post_letter);
        postLetterLayout.setOnClickListener(this);
        postTalentLayout = findViewById(R.id.ll_post_talent);
        postTalentLayout.setOnClickListener(this);
        postArtLayout = findViewById(R.id.ll_post_art);
        postArtLayout.setOnClickListener(this);
        postMerchLayout = findViewById(R.id.ll_post_merch);
        postMerchLayout.setOnClickListener(this);
        searchRecycler = findViewById(R.id.rv_search);
        progressBar = findViewById(R.id.progress_write);
        searchBox = findViewById(R.id.search_box);
        finishLayout = findViewById(R.id.ll_finish_activity);
        finishLayout.setOnClickListener(this);
        photoButton = findViewById(R.id.btn_photo);
        photoButton.setOnClickListener(this);
        videoButton = findViewById(R.id.btn_video);
        videoButton.setOnClickListener(this);
        closeLinkButton = findViewById(R.id.iv_close_link);
        closeLinkButton.setOnClickListener(this);

        // The adapter reports removals through bindViewWithText, which keeps mediaPaths and the
        // button states in step.
        mediaAdapter = new MediaPreviewAdapter(this, mediaPaths, mediaCaption, presenter);
        // Four columns fit the four image limit in one row.
        mediaLayoutManager = new GridLayoutManager(this, 4);
        mediaRecycler.setLayoutManager(mediaLayoutManager);
        mediaRecycler.setAdapter(mediaAdapter);

        fanLayoutManager = new GridLayoutManager(this, 1, LinearLayoutManager.VERTICAL, false);
        // One span with horizontal orientation lays the tagged profiles out in a single scrolling
        // row.
        tagLayoutManager = new GridLayoutManager(this, 1, LinearLayoutManager.HORIZONTAL, false);

        tagRecycler.setLayoutManager(tagLayoutManager);
        fanRecycler.setLayoutManager(fanLayoutManager);

        fanAdapter = new TagAdapter(this, fanItems, presenter);
        fanRecycler.setAdapter(fanAdapter);

        tagAdapter = new PlayerListAdapter(this, tagItems, presenter);
        tagRecycler.setAdapter(tagAdapter);

        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Queries start at three characters; a shorter query hides the results area, so
                // clearing the box in bindView also hides it.
                if (charSequence.length() >= 3) {
                    if (DalvaVex.isNetworkAvailable(WritePostActivity.this)) {
                        tagLayout.setVisibility(View.VISIBLE);
                        showProgress();
                        // Sends one request per text change once the query has three or more
                        // characters, so typing "abcd" fires for "abc" and again for "abcd"; the
                        // empty second argument is passed as it stands.
                        presenter.uploadFeedback(String.valueOf(app.sessionHelper.sportsId), "", searchBox.getText().toString(), app.sessionHelper.authToken);
                    } else {
                        Toast.makeText(WritePostActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    tagLayout.setVisibility(View.GONE);
                    searchRecycler.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Makes "update" the default, so category is never empty when the user first presses save.
        selectCategory("update");

        descriptionEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Request a link preview for the last URL typed, unless one is already attached
                if (!linkAttached) {
                    // The whole trimmed text is scanned on every edit, so the last URL in it is
                    // the one previewed.
                    String url = extractUrl(descriptionEditText.getText().toString().trim());
                    if (!url.equalsIgnoreCase("")) {
                        showProgress();
                        // The spinner is shown here and left to the presenter callbacks to hide.
                        presenter.sendRequest(String.valueOf(app.sessionHelper.sportsId), url, app.sessionHelper.authToken);
                    }
                }
            }
        });

        // Sets the starting state: no link, category row visible, both media buttons enabled.
        resetLinkPreview();
    }

    /**
     * Brings the screen back to the no link state, whether at startup or when the close icon on
     * the preview is pressed; the media buttons are re-enabled even if media was picked before.
     */
    public final void resetLinkPreview() {
        linkId = "";
        linkAttached = false;
        categoryLayout.setVisibility(View.VISIBLE);
        linkLayout.setVisibility(View.GONE);
        photoButton.setBackground(getResources().getDrawable(R.drawable.button_shape_blue));
        photoButton.setEnabled(true);
        videoButton.setBackground(getResources().getDrawable(R.drawable.button_shape_red));
        videoButton.setEnabled(true);
    }

    public String extractUrl(String input) {
        String url = "";
        String regex = "((https?|ftp|gopher|telnet|file):((//)|(\\\\))+[\\w\\d:#@%/;$()~_?\\+-=\\\\\\.&]*)";

        Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(input);
        while (m.find()) {
            url = input.substring(m.start(0), m.end(0));
        }
        return url;
    }

    /**
     * Reports true when every listed permission is granted. Below API 23, or with a null context
     * or array, nothing is checked and the result is true; the loop stops at the first permission
     * that is missing.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= 23 && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new presenter is built on every resume, and onDestroy sets its view to null. The click
        // and permission handlers call through presenter.view. The adapters keep whatever instance
        // initViews gave them.
        createPresenter();
    }

    /**
     * The activity is passed as both the context and the UploadView, so presenter.view points back
     * at this screen.
     */
    public void createPresenter() {
        presenter = new MediaUploadPresenter(this, this);
    }

    /**
     * Every label and icon is first reset to gray and then only the matching one is turned blue,
     * so exactly one category is highlighted at a time. A name not in the switch is still stored
     * in category but leaves all five gray.
     */
    public final void selectCategory(String category_) {
        category = category_;
        updateText.setTextColor(getResources().getColor(R.color.dark_gray));
        updateIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_post_update_gray));
        letterText.setTextColor(getResources().getColor(R.color.dark_gray));
        letterIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_post_letter_gray));
        talentText.setTextColor(getResources().getColor(R.color.dark_gray));
        talentIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_post_talent_gray));
        artText.setTextColor(getResources().getColor(R.color.dark_gray));
        artIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_post_art_gray));
        merchText.setTextColor(getResources().getColor(R.color.dark_gray));
        merchIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_post_merchandise_gray));
        switch (category_) {
            case "update":
                updateText.setTextColor(getResources().getColor(R.color.blue));
                updateIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_post_update));
                break;
            case "letter":
                letterText.setTextColor(getResources().getColor(R.color.blue));
                letterIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_post_letter));
                break;
            case "talent":
                talentText.setTextColor(getResources().getColor(R.color.blue));
                talentIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_post_talent));
                break;
            case "art":
                artText.setTextColor(getResources().getColor(R.color.blue));
                artIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_post_art));
                break;
            case "merchandise":
                merchText.setTextColor(getResources().getColor(R.color.blue));
                merchIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_post_merchandise));
                break;
        }
    }

    /**
     * The Uris from the latest picker result, kept as a field and overwritten by each pick.
     */
    public List<Uri> selectedUris;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both picks replace what was there before, because mediaPaths is cleared before the new
        // paths are added.
        if (requestCode == REQUEST_CODE_CHOOSE) {
            if (resultCode == RESULT_OK) {
                try {
                    mediaType = "image";
                    mediaFiles.clear();

                    // The picker's list of selected Uris; a null data Intent or list throws inside
                    // the try and is only printed, leaving the screen as it was.
                    selectedUris = data.getParcelableArrayListExtra("extra_result_selection");
                    mediaPaths.clear();
                    for (Uri uri : selectedUris) {
                        mediaPaths.add(getPathFromUri(uri));
                    }
                    if (mediaPaths != null) {
                        String imageCount = "image selected count " + mediaPaths.size();
                        mediaRecycler.setVisibility(View.VISIBLE);
                        mediaAdapter.updateData(mediaPaths, "image");
                        // The image picker allows at most four, so exactly four selected disables
                        // both buttons; fewer leaves them free to pick again, which replaces the
                        // set.
                        if (mediaPaths.size() == 4) {
                            photoButton.setBackground(getResources().getDrawable(R.drawable.btn_close));
                            photoButton.setEnabled(false);
                            videoButton.setBackground(getResources().getDrawable(R.drawable.btn_close));
                            videoButton.setEnabled(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == REQUEST_CODE_VIDEO) {
            if (resultCode == RESULT_OK) {
                try {
                    selectedUris = data.getParcelableArrayListExtra("extra_result_selection");
                    mediaPaths.clear();
                    for (Uri uri : selectedUris) {
                        mediaPaths.add(getPathFromUri(uri));
                    }
                    // A video pick always disables both media buttons, since only one video is
                    // allowed and no images may be added to it.
                    mediaType = "video";
                    mediaRecycler.setVisibility(View.VISIBLE);
                    mediaAdapter.updateData(mediaPaths, "video");
                    photoButton.setBackground(getResources().getDrawable(R.drawable.btn_close));
                    photoButton.setEnabled(false);
                    videoButton.setBackground(getResources().getDrawable(R.drawable.btn_close));
                    videoButton.setEnabled(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Looks up the file path in the MediaStore DATA column of the first row for the Uri; when the
     * query returns no cursor the result is null, and that null is added to mediaPaths unchanged.
     */
    public String getPathFromUri(Uri uri) {
        String[] projection = {Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        String imgDecodableString = null;
        if (cursor != null) {
            int column_index = cursor
                    .getColumnIndexOrThrow(Images.Media.DATA);
            cursor.moveToFirst();
            imgDecodableString = cursor.getString(column_index);
            cursor.close();
        }
        return imgDecodableString;
    }

    @Override
    public void showItems(List<UserProfile> userProfiles) {
        // The adapter's tags field is set as well as fanItems, so bindView's position indexes the
        // same list that is on screen; a null result keeps the previous list.
        if (userProfiles != null) {
            fanItems = userProfiles;
            fanAdapter.tags = userProfiles;
            fanAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(String error) {
        // Re-enables the save button that the direct post path disables before calling
        // postWithImage.
        saveButton.setEnabled(true);
        Toast.makeText(WritePostActivity.this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onViewClick(View view, int position) {
        // Removes by the profile at the clicked position, from both id collections first and then
        // from tagItems, so the position must still index the same profile during all three
        // removals.
        tagIds.remove(tagItems.get(position).getId());
        tagIdSet.remove(tagItems.get(position).getId());
        tagItems.remove(tagItems.get(position));
        // Tagged ids are sent as a comma separated list
        if (tagIdSet.size() > 0) {
            String json_ = "";
            for (String tagId : tagIdSet) {
                json_ += tagId;
                json_ += ",";
            }
            tagJson = json_.substring(0, json_.length() - 1);
        } else {
            tagJson = "";
        }
        tagAdapter.setPlayers(tagItems);
    }

    @Override
    public void bindView(View view, int position) {
        // Picking a result closes the results area and clears the search box, whose watcher then
        // sees fewer than three characters.
        tagLayout.setVisibility(View.GONE);
        searchBox.getText().clear();

        new GsonBuilder().create();

        // Guards against an empty result list, which would make fanItems.get throw.
        if (fanItems.size() > 0) {
            UserProfile userProfile = fanItems.get(position);
            // Uses UserProfile's equals, so a profile already tagged is neither added again nor
            // its id repeated; the chip list is still refreshed and scrolled.
            if (!tagItems.contains(userProfile)) {
                tagItems.add(userProfile);
                tagIds.add(userProfile.getId());
                tagIdSet.add(userProfile.getId());
                if (tagIdSet.size() > 0) {
                    String json_ = "";
                    for (String tagId : tagIdSet) {
                        json_ += tagId;
                        json_ += ",";
                    }
                    tagJson = json_.substring(0, json_.length() - 1);
                } else {
                    tagJson = "";
                }
            }
            tagAdapter.setPlayers(tagItems);
            // Scrolls to the newest chip, which is the last one added.
            tagRecycler.scrollToPosition(tagItems.size() - 1);
        }
    }

    /**
     * Called when a media item is removed in the preview grid; text carries the media type the
     * adapter passes back.
     */
    @Override
    public void bindViewWithText(View view, int position, String text) {
        // Drops the path at the given position, and hides the grid once the last one is gone.
        mediaPaths.remove(position);
        if (mediaPaths.size() == 0)
            mediaRecycler.setVisibility(View.GONE);
        mediaAdapter.updateData(mediaPaths, text);
        // Any count below four re-enables both buttons, so removing the single picked video, which
        // leaves zero, also unlocks the photo button.
        if (mediaPaths.size() < 4) {
            photoButton.setBackground(getResources().getDrawable(R.drawable.button_shape_blue));
            photoButton.setEnabled(true);
            videoButton.setBackground(getResources().getDrawable(R.drawable.button_shape_red));
            videoButton.setEnabled(true);
        }
    }

    /**
     * Shown before each network request; hideLoader is the matching callback.
     */
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoader() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * The direct quiz or challenge post succeeded: the screen closes and HomeActivity.instance is
     * switched to a fresh HomeFragment.
     */
    @Override
    public void showSuccess(String message) {
        saveButton.setEnabled(true);
        mediaType = "";
        Toast.makeText(WritePostActivity.this, message, Toast.LENGTH_SHORT).show();
        finish();
        HomeActivity.instance.showFragment(new HomeFragment(), "Home");
    }

    /**
     * Returns RESULT_OK with an empty Intent, so the caller gets none of the extras that a normal
     * save sends.
     */
    @Override
    public void refresh() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void dismissDialog() {
        // Called through presenter.view when the video button is allowed; the picker answers with
        // REQUEST_CODE_VIDEO, and any failure while building it is only printed.
        try {
            // Opens the media picker for a single video. The picker's result replaces mediaPaths.
            SelectionCreator creator = Matisse.from(this).choose(MimeType.ofVideo());
            creator.showSingleMediaType(true);
            creator.countable(true);
            creator.maxSelectable(1);
            creator.gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size));
            creator.restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            creator.thumbnailScale(0.85f);
            creator.imageEngine(new GlideImageLoader());
            // Capture lets the picker record a new video; the strategy names the file provider and
            // the folder used for captured files.
            creator.capture(true);
            creator.captureStrategy(new CaptureStrategy(true, "com.dalvavex.provider", "dalvavex"));
            creator.theme(R.style.Matisse_Zhihu);
            creator.forResult(REQUEST_CODE_VIDEO);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showEmptyState() {
        // Opens only while fewer than four paths are held; otherwise the user is told the limit
        // has been reached.
        if (mediaPaths.size() < 4) {
            // Opens the media picker for up to four images
            SelectionCreator creator = Matisse.from(this).choose(MimeType.ofImage());
            creator.showSingleMediaType(true);
            creator.countable(true);
            creator.maxSelectable(4);
            creator.gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size));
            creator.restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            creator.thumbnailScale(0.85f);
            creator.imageEngine(new GlideImageLoader());
            creator.capture(true);
            creator.captureStrategy(new CaptureStrategy(true, "com.dalvavex.provider", "dalvavex"));
            creator.theme(R.style.Matisse_Zhihu);
            // The answer comes back to onActivityResult under REQUEST_CODE_CHOOSE.
            creator.forResult(REQUEST_CODE_CHOOSE);
        } else {
            Toast.makeText(this, "You have selected 4 images already!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Back is handled like the close button: RESULT_OK with an empty Intent and no post data.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showResult(LinkPreview linkPreview, String url) {
        linkTitle.setText(linkPreview.getTitle());
        linkDescription.setText(linkPreview.getDescription());
        Glide.with(this)
                .load(linkPreview.getImageUrl())
                .placeholder(getResources().getDrawable(R.drawable.ic_pro_image))
                .into(linkImage);
        // Stores the URL as linkId for the save extras and sets linkAttached so the description
        // watcher stops sending requests.
        linkId = url;
        linkAttached = true;
        categoryLayout.setVisibility(View.VISIBLE);
        linkLayout.setVisibility(View.VISIBLE);
        // While a link is attached both media buttons are disabled, so a post carries a link or
        // media but not both.
        photoButton.setBackground(getResources().getDrawable(R.drawable.btn_close));
        photoButton.setEnabled(false);
        videoButton.setBackground(getResources().getDrawable(R.drawable.btn_close));
        videoButton.setEnabled(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the view reference on the presenter held last, which is the one built in
        // onResume.
        presenter.view = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            // The request code tells which button asked, so a full grant continues straight into
            // that button's picker.
            if (requestCode == REQUEST_CODE_CHOOSE) {
                if (ContextCompat.checkSelfPermission(getApplicationContext(),
                        Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(),
                        Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // Runs only when all three permissions are now granted.
                    presenter.view.showEmptyState();
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.CAMERA) && !ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE) && !ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Toast.makeText(WritePostActivity.this, "Go to settings and enable permissions", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                } else {
                    Toast.makeText(getApplicationContext(), "Permissions are required for this app", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }
            } else if (requestCode == REQUEST_CODE_VIDEO) {
                if (ContextCompat.checkSelfPermission(getApplicationContext(),
                        Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(),
                        Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // The video branch mirrors the image one but opens the single video picker on
                    // a full grant.
                    presenter.view.dismissDialog();
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.CAMERA) && !ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE) && !ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // Here the settings screen is started before the toast is shown, the reverse
                    // of the image branch.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                    Toast.makeText(WritePostActivity.this, "Go to settings and enable permissions", Toast.LENGTH_LONG).show();
                } else {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                    Toast.makeText(getApplicationContext(), "Permissions are required for this app", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View viewClick) {
        switch (viewClick.getId()) {
            case R.id.ll_finish_activity:
                // Closes the screen through the view reference held by the presenter, which leads
                // to refresh.
                presenter.view.refresh();
                break;
            case R.id.ll_post_update:
                selectCategory("update");
                break;
            case R.id.ll_post_letter:
                selectCategory("letter");
                break;
            case R.id.ll_post_talent:
                selectCategory("talent");
                break;
            case R.id.ll_post_art:
                selectCategory("art");
                break;
            case R.id.ll_post_merch:
                selectCategory("merchandise");
                break;
            case R.id.btn_photo:
                // With every permission already granted the picker opens at once; otherwise the
                // request result arrives in onRequestPermissionsResult under this code.
                if (hasPermissions(this, mediaPermissions)) {
                    presenter.view.showEmptyState();
                } else {
                    ActivityCompat.requestPermissions(this,
                            mediaPermissions,
                            REQUEST_CODE_CHOOSE);
                }
                break;
            case R.id.btn_video:
                if (hasPermissions(this, mediaPermissions)) {
                    presenter.view.dismissDialog();
                } else {
                    ActivityCompat.requestPermissions(this,
                            mediaPermissions,
                            REQUEST_CODE_VIDEO);
                }
                break;
            case R.id.iv_close_link:
                // Removes the attached preview so the description can be scanned for a link again.
                resetLinkPreview();
                break;
            case R.id.btn_save_post: {
                // Without a connection nothing is checked or sent, and only a toast is shown.
                if (DalvaVex.isNetworkAvailable(this)) {
                    // An ordinary post is one with neither a quiz id nor a challenge id; it needs
                    // text or at least one media path.
                    if (quizId.equalsIgnoreCase("") && challengeId.equalsIgnoreCase("")) {
                        boolean formReady = true;
                        // A post with only media and no text passes this check, as does one with
                        // text and no media.
                        if (descriptionEditText.getText().toString().trim().equals("") && mediaPaths.size() <= 0) {
                            Toast.makeText(this, "Please write something or add photo/video ", Toast.LENGTH_LONG).show();
                            descriptionEditText.requestFocus();
                            formReady = false;
                        } else if (category.equalsIgnoreCase("")) {
                            Toast.makeText(this, "Please select category", Toast.LENGTH_SHORT).show();
                            formReady = false;
                        }

                        if (formReady) {
                            // The post itself is uploaded by the caller from these extras
                            Intent intent = new Intent();
                            intent.putExtra("id", String.valueOf(app.sessionHelper.sportsId));
                            intent.putExtra("category", category);
                            intent.putExtra("dis", descriptionEditText.getText().toString().trim());
                            intent.putExtra("jsonobject", tagJson);
                            intent.putExtra("post_type", postType);
                            intent.putExtra("mResults", mediaPaths);
                            intent.putExtra("authToken", app.sessionHelper.authToken);
                            intent.putExtra("imageType", mediaType);
                            intent.putExtra("link_id", linkId);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    } else {
                        // Quiz and challenge posts need a description even when media is present.
                        boolean formReady = true;
                        if (descriptionEditText.getText().toString().trim().equals("")) {
                            Toast.makeText(this, "Please write Description", Toast.LENGTH_LONG).show();
                            descriptionEditText.requestFocus();
                            formReady = false;
                        } else if (category.equalsIgnoreCase("")) {
                            Toast.makeText(this, "Please select category", Toast.LENGTH_SHORT).show();
                            formReady = false;
                        }

                        if (formReady) {
                            // The save button stays disabled until showError or showSuccess
                            // re-enables it, so a second tap cannot send the post twice.
                            showProgress();
                            saveButton.setEnabled(false);
                            // The description is sent as typed, while the emptiness check above
                            // uses the trimmed text; filePath is the one received in the launch
                            // intent, not the picked media.
                            presenter.postWithImage(String.valueOf(app.sessionHelper.sportsId),
                                    app.sessionHelper.authToken,
                                    postType,
                                    challengeId,
                                    quizId,
                                    category,
                                    descriptionEditText.getText().toString(),
                                    tagJson,
                                    filePath);
                        }
                    }
                } else
                    Toast.makeText(this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
}
