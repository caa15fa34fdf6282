/*
 * Collects a fan story made of a title, details, up to four photos or one video, and tagged
 * profiles, and hands it back to the calling screen as extras on a RESULT_OK intent rather than
 * sending it itself. Media is chosen through the Matisse picker, with request code 123 for photos
 * and 124 for video, and each pick replaces the whole list of file paths in mResults, which the
 * media adapter displays. Tag search runs through MediaUploadPresenter once the search box holds
 * three or more characters. The activity implements the presenter's view callbacks, and several of
 * them carry this screen's own actions, such as opening a picker or adding and removing a media
 * item or tag. Selected tag ids live in tagIds and are joined again into the comma-separated
 * tagIdsJson after each change.
 */
package com.dalvavex.Activity.WriteFanStoryScreen;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.collection.ArraySet;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalvavex.Activity.HomeScreen.HomeActivity;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import app.base2.BaseActivity;
import app.api.preview.LinkPreview;
import app.helpers.GlideImageLoader;
import app.home.feed.HomeFragment;
import app.media.upload.MediaUploadPresenter;
import app.media.upload.UploadView;
import app.api.profile.UserProfile;
import app.ui.adapter.MediaPreviewAdapter;
import app.ui.adapter.PlayerListAdapter;
import app.ui.adapter.TagAdapter;
import common.util.KeyboardUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class WriteSeldeTiaActivity extends BaseActivity implements UploadView,View.OnClickListener {
    public Button photoButton,videoButton,saveButton;
    public AutoCompleteTextView searchBox;
    public EditText tital_post,details_post;
    public LinearLayout finishLayout,includeTagLayout;
    public ProgressBar progressBar;
    public RecyclerView mediaRecycler,tagsRecycler,searchRecycler,tagFansRecycler;
    /**
     * File paths for the current media selection, built from the picker's Uris; an entry is null
     * when getPathFromUri finds no path. The media adapter is built in initViews with this same
     * list reference.
     */
    public ArrayList<String> mResults = new ArrayList<>();
    public GridLayoutManager mediaLayoutManager,tagsLayoutManager,searchLayoutManager;
    public List<UserProfile> searchResults,selectedTags;
    public MediaPreviewAdapter mediaAdapter;
    public TagAdapter searchAdapter;
    public PlayerListAdapter selectedTagsAdapter;
    public MediaUploadPresenter presenter;
    public List<Uri> selectedUris;
    /**
     * Receives the same ids as tagIds: bindView appends each new id here and onViewClick removes
     * it again.
     */
    public List<String > tagNames = new ArrayList<>();
    public List<File> files = new ArrayList<>();
    public DalvaVex app;
    /**
     * Selected tag ids, one copy of each; tagIdsJson is always rebuilt from this set after it
     * changes.
     */
    public Set<String> tagIds;
    /**
     * imageType is "image" or "video" after a pick and empty again after showSuccess; tagIdsJson
     * is the comma-joined form of tagIds.
     */
    public String userId = "",tagIdsJson="",imageType="",link_id="";
    /**
     * All three must be granted before either picker opens; onClick checks and requests this same
     * array.
     */
    public String [] permissions = {"android.permission.CAMERA",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    @Override
    public void showResult(LinkPreview link, String message) {

    }

    @Override
    public void showEmptyState() {
        // Opens the photo picker only while fewer than four paths are held. The picker still
        // allows four picks and its result replaces the list, so with two photos held, picking
        // three leaves three, not five.
        if (mResults.size()<4){
            Matisse.from(this)
                    .choose(MimeType.ofImage())
                    .showSingleMediaType(true)
                    .countable(true)
                    .maxSelectable(4)
                    .gridExpectedSize(getResources()
                            .getDimensionPixelSize(R.dimen.grid_expected_size))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .imageEngine(new GlideImageLoader())
                    .capture(true)
                    .captureStrategy(
                            new CaptureStrategy(true,"com.dalvavex.provider", "dalvavex"))
                    .theme(R.style.Matisse_Zhihu)
                    .forResult(123);
        }else {
            Toast.makeText(this, "You have selected 4 images already!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void bindViewWithText(View v, int position, String text) {
        // Removes the media entry at position. With four photos held, removing one leaves three,
        // so both pick buttons get their enabled blue and red backgrounds back; removing the only
        // video leaves zero and likewise reopens both.
        mResults.remove(position);
        if (mResults.size() == 0){
            // An empty list hides the preview grid; the next successful pick shows it again.
            mediaRecycler.setVisibility(View.GONE);
        }
        mediaAdapter.updateData(mResults,text);
        if (mResults.size()<4) {
            photoButton.setBackground(getResources().getDrawable(R.drawable.button_shape_blue));
            photoButton.setEnabled(true);
            videoButton.setBackground(getResources().getDrawable(R.drawable.button_shape_red));
            videoButton.setEnabled(true);
        }
    }

    /**
     * Returns true below Android M, when context or the array is null, or when the array is empty;
     * otherwise it returns false at the first permission not granted.
     */
    public static  boolean hasPermissions(Context context, String... permissions1) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null
                && permissions1 != null) {
            for (String permission : permissions1) {
                if (ContextCompat.checkSelfPermission(context,
                        permission
                ) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void showSuccess(String success) {
        // Re-enables saving, clears the media type, closes this screen and then has
        // HomeActivity.instance show a new HomeFragment tagged "Home".
        saveButton.setEnabled(true);
        imageType = "";
        Toast.makeText(this, success, Toast.LENGTH_SHORT).show();
        finish();
        HomeActivity.instance.showFragment(new HomeFragment(),"Home");
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void refresh() {
        // -1 is the value of RESULT_OK, so the caller sees a success result, but this intent
        // carries none of the story extras that the save path adds.
        Intent edtxtIntent = new Intent();
        setResult(-1, edtxtIntent);
        finish();

    }

    @Override
    public void dismissDialog() {
        // The pick returns to onActivityResult under 124. Any exception from building or launching
        // the picker is printed and dropped, leaving the screen as it was.
        try {
            // Any media picked earlier is replaced when a video comes back from the picker, so a
            // video post always carries one item and never mixes with photos.
            Matisse.from(this)
                    .choose(MimeType.ofVideo())
                    .showSingleMediaType(true)
                    .countable(true)
                    .maxSelectable(1)
                    .gridExpectedSize(getResources()
                            .getDimensionPixelSize(R.dimen.grid_expected_size))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .imageEngine(new GlideImageLoader())
                    .capture(true)
                    .captureStrategy(
                            new CaptureStrategy(true,"com.dalvavex.provider", "dalvavex"))
                    .theme(R.style.Matisse_Zhihu)
                    .forResult(124);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 123 is the photo picker result; any other result code leaves the current selection and
        // buttons untouched.
        if (requestCode == 123 ) {
            if (resultCode == RESULT_OK) {
                imageType = "image";
                files.clear();
                // The picker returns its chosen Uris in this list extra; each is turned into a
                // file path, in the same order.
                selectedUris = data.getParcelableArrayListExtra("extra_result_selection");
                mResults.clear();

                for (Uri selectedUri : selectedUris) {
                    mResults.add(getPathFromUri(selectedUri));
                }
                if (mResults != null){
                    mediaRecycler.setVisibility(View.VISIBLE);
                    mediaAdapter.updateData(mResults, "image");
                    // Exactly four photos disables both buttons. Fewer leaves them as they were,
                    // so after picking three the photo button still works, and its next result
                    // replaces those three.
                    if (mResults.size()==4) {
                        photoButton.setBackground(getResources().getDrawable(R.drawable.btn_close));
                        photoButton.setEnabled(false);
                        videoButton.setBackground(getResources().getDrawable(R.drawable.btn_close));
                        videoButton.setEnabled(false);
                    }
                }
            }
        }else if(requestCode == 124  && resultCode == RESULT_OK){
            // A video result replaces the whole selection with its single path and disables both
            // pick buttons until bindViewWithText removes it.
            selectedUris = data.getParcelableArrayListExtra("extra_result_selection");
            mResults.clear();
            for (Uri selectedUri : selectedUris) {
                mResults.add(getPathFromUri(selectedUri));
            }
            imageType = "video";
            mediaRecycler.setVisibility(View.VISIBLE);
            mediaAdapter.updateData(mResults, imageType);
            photoButton.setBackground(getResources().getDrawable(R.drawable.btn_close));
            photoButton.setEnabled(false);
            videoButton.setBackground(getResources().getDrawable(R.drawable.btn_close));
            videoButton.setEnabled(false);

        }
    }

    /**
     * Reads the DATA column from the first row only, and returns null when the resolver gives no
     * cursor, no DATA column or no row.
     */
    public String getPathFromUri(Uri contentUri) {
        // MediaStore.Images.Media.DATA is the data column shared by MediaStore's media columns, so
        // the same projection is also used for the video Uris from request 124.
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor == null) {
            return null;
        }
        int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        String result = null;
        if (column_index != -1 && cursor.moveToFirst()) {
            result = cursor.getString(column_index);
        }
        // Every path that got a cursor closes it here, after the value has been copied out.
        cursor.close();
        return result;
    }

    @Override
    public void onBackPressed() {
        // Back acts like the close control: super is not called, and the caller gets RESULT_OK
        // with an empty intent.
        Intent edtxtIntent = new Intent();
        setResult(-1, edtxtIntent);
        finish();
    }

    /**
     * Calls through presenter.view reach this activity until onDestroy sets it to null.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_finish_activity:
                // presenter.view is this activity until onDestroy, so this ends in refresh.
                presenter.view.refresh();
                break;
            case R.id.btn_save_fan_post:
                // The network is checked first; with no connection no field is validated.
                if (DalvaVex.isNetworkAvailable(this)) {
                    boolean cancel = false;
                    // Checks run in the order title, details, media, and only the first failure is
                    // reported; only the details case moves focus to its field.
                    if (tital_post.getText().toString().trim().equals("")) {
                        cancel = true;
                        Toast.makeText(this, "Please enter Title of your story", Toast.LENGTH_SHORT).show();
                    } else if (details_post.getText().toString().trim().equals("")) {
                        cancel = true;
                        Toast.makeText(this, "Please enter Details of your story", Toast.LENGTH_SHORT).show();
                        details_post.requestFocus();
                    } else if (mResults.size()<=0) {
                        cancel = true;
                        Toast.makeText(this, "Please add photo/video", Toast.LENGTH_SHORT).show();
                    }
                    if (!cancel) {
                        // The story is not sent from here; every field goes back to the caller as
                        // an extra. jsonobject carries the comma-joined ids from tagIdsJson, not
                        // JSON, and mResults goes as a serializable list of paths.
                        Intent intent = new Intent();
                        intent.putExtra("id",String.valueOf(app.sessionHelper.sportsId));
                        intent.putExtra("category","");
                        intent.putExtra("dis",details_post.getText().toString().trim());
                        intent.putExtra("jsonobject",tagIdsJson);
                        intent.putExtra("post_type","fan_story");
                        intent.putExtra("mResults",mResults);
                        intent.putExtra("authToken",app.sessionHelper.authToken);
                        intent.putExtra("imageType",imageType);
                        intent.putExtra("link_id",link_id);
                        intent.putExtra("tital",tital_post.getText().toString().trim());
                        setResult(RESULT_OK,intent);
                        this.finish();
                    }
                }else {
                    Toast.makeText(this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_photo:
                // With all three permissions granted, the photo picker opens through
                // presenter.view. Otherwise the request uses code 123, so
                // onRequestPermissionsResult opens the photo picker once access is granted.
                if (hasPermissions(this,permissions)) {
                        presenter.view.showEmptyState();

                } else {
                    ActivityCompat.requestPermissions(this, permissions, 123);

                }
                break;
            case R.id.btn_video:
                // Same as the photo case, but code 124 routes a later grant to the video picker.
                if (hasPermissions(this,permissions)) {
                        presenter.view.dismissDialog();
                }else
                    ActivityCompat.requestPermissions(this,permissions,124);

                break;
        }

    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fan_story);
        app = ((DalvaVex)getApplication());
        FirebaseAnalytics.getInstance(this).logEvent("writefanstories",null);
        // These must exist before initViews, which hands searchResults and selectedTags to their
        // adapters.
        searchResults = new ArrayList<>();
        selectedTags = new ArrayList<>();
        tagIds = new ArraySet<>(0);
        // initPresenter must run before initViews, because initViews passes presenter to three
        // adapters.
        initPresenter();
        initViews();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions1, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions1, grantResults);
        try {
            // Grant state is read again from the system for all three permissions instead of from
            // grantResults, so a permission granted earlier still counts.
            if (requestCode ==123) {
                if (     ContextCompat.checkSelfPermission(getApplicationContext(),
                        Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED

                        && ContextCompat.checkSelfPermission(getApplicationContext(),
                        Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getApplicationContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED) {
                        presenter.view.showEmptyState();
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.CAMERA"
                )
                        && !ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE"
                )
                        && !ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE"
                )
                ) {

                    // When none of the three would show a rationale, the app details settings page
                    // opens with a long toast.
                    Intent appSettingsIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    appSettingsIntent.setData(uri);
                    startActivity(appSettingsIntent);

                    Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG).show();


                } else {
                    // Otherwise the same settings page opens with a short toast, so every denial
                    // ends on the app details settings screen.
                    Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    i.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(i);
                    Toast.makeText(getApplicationContext(), "Permissions are required for this app", Toast.LENGTH_SHORT).show();
                }
            }
            else if (requestCode ==124) {

                // Mirrors the photo branch, except that a full grant ends in dismissDialog, which
                // opens the video picker.
                if (    ContextCompat.checkSelfPermission(getApplicationContext(),
                        Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED

                        && ContextCompat.checkSelfPermission(getApplicationContext(),
                        Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getApplicationContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED

                ) {

                        presenter.view.dismissDialog();

                }
                else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.CAMERA"
                )
                        && !ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE"
                )
                        && !ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE"
                )
                ) {

                    Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG).show();

                    Intent appSettingsIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    appSettingsIntent.setData(uri);
                    startActivity(appSettingsIntent);

                } else {
                    Toast.makeText(getApplicationContext(), "Permissions are required for this app", Toast.LENGTH_SHORT).show();
                    Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    i.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(i);
                }

            }

        } catch (Exception e) {
            // Errors from the checks or from starting the settings activity are printed and
            // swallowed.
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Gives a fresh presenter on every resume; an older one keeps reporting to this activity.
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, any call through presenter.view would hit null; a stopped screen still gets
        // the answers.
        presenter.view = null;
    }

    public void initPresenter() {
        // Passes this activity as both context and view. The adapters built in initViews get
        // whichever instance exists at that time, while the text watcher reads this field on each
        // change, so searches use the newest one.
        presenter = new MediaUploadPresenter(this,this);
    }

    public void initViews() {
        includeTagLayout = findViewById(R.id.ll_include_tag);
        tagFansRecycler = findViewById(R.id.rv_tag_fans);
        tital_post = findViewById(R.id.et_post_tital);
        details_post = findViewById(R.id.et_post_details);
        saveButton = findViewById(R.id.btn_save_fan_post);
        saveButton.setOnClickListener(this);
        searchRecycler = findViewById(R.id.rv_search);

        progressBar = findViewById(R.id.progress_write);
        searchBox = findViewById(R.id.search_box);
        finishLayout = findViewById(R.id.ll_finish_activity);
        finishLayout.setOnClickListener(this);
        photoButton = findViewById(R.id.btn_photo);
        photoButton.setOnClickListener(this);
        videoButton = findViewById(R.id.btn_video);
        videoButton.setOnClickListener(this);
        mediaRecycler = findViewById(R.id.rv_write_post);
        tagsRecycler = findViewById(R.id.rv_tags);
        mediaAdapter = new MediaPreviewAdapter(this,mResults,userId,presenter);
        // Four columns, so four photo previews fit in one row.
        mediaLayoutManager = new GridLayoutManager(this,4);
        mediaRecycler.setLayoutManager(mediaLayoutManager);
        mediaRecycler.setAdapter(mediaAdapter);
        // The vertical single-column manager goes on tagFansRecycler, which gets the search
        // adapter; selected tags scroll horizontally in tagsRecycler.
        searchLayoutManager = new GridLayoutManager(this,1, GridLayoutManager.VERTICAL,false);
        tagsLayoutManager = new GridLayoutManager(this,1, GridLayoutManager.HORIZONTAL,false);
        tagsRecycler.setLayoutManager(tagsLayoutManager);
        tagFansRecycler.setLayoutManager(searchLayoutManager);
        searchAdapter = new TagAdapter(this,searchResults,presenter);
        tagFansRecycler.setAdapter(searchAdapter);
        selectedTagsAdapter = new PlayerListAdapter(this,selectedTags,presenter);
        tagsRecycler.setAdapter(selectedTagsAdapter);
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change that leaves three or more characters sends a new search, so typing
                // "abcd" searches for "abc" and then for "abcd". Without a network, each such
                // change shows the toast instead.
                if (s.length() >= 3) {
                    if (DalvaVex.isNetworkAvailable(WriteSeldeTiaActivity.this)) {
                        includeTagLayout.setVisibility(View.VISIBLE);
                        showProgress();
                        presenter.uploadFeedback(String.valueOf(app.sessionHelper.sportsId),"",searchBox.getText().toString(),app.sessionHelper.authToken);
                    }else {
                        Toast.makeText(WriteSeldeTiaActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    // Under three characters, including the clear done by bindView, the results
                    // area is hidden.
                    includeTagLayout.setVisibility(View.GONE);
                    searchRecycler.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onViewClick(View v, int position) {
        // The id is read through position before the profile is removed from selectedTags;
        // removing it first would shift the list and drop the wrong tag's id.
        tagNames.remove(selectedTags.get(position).getId());
        tagIds.remove(selectedTags.get(position).getId());
        selectedTags.remove(selectedTags.get(position));
        if (tagIds.size() > 0) {
            // comma-separated tag ids without the trailing comma
            String values = "";
            // Each id gets a trailing comma and the last character is cut, so a lone id 7 gives
            // "7," and then "7". The order follows the set's iteration, which need not match the
            // order the tags were picked.
            for (final String tagId : tagIds) {
                values = values + tagId + ",";
            }
            tagIdsJson = values.substring(0, values.length() - 1);
        }else {
            // With no tags left the string is emptied directly, since substring on an empty string
            // with end -1 would throw.
            tagIdsJson = "";
        }
        selectedTagsAdapter.setPlayers(selectedTags);
    }


    @Override
    public void hideLoader() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String error) {
        saveButton.setEnabled(true);
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showItems(List<UserProfile> items) {
        // A null list is ignored and the previous results stay. Otherwise the activity and the
        // adapter point at the same new list, so bindView reads positions from the list the
        // adapter was given.
        if (items != null) {
            this.searchResults = items;
            searchAdapter.tags = items;
            searchAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void bindView(View v, int position) {
        // The box is cleared before the tag is added; the clear fires the text watcher with an
        // empty string, which also hides the results.
        includeTagLayout.setVisibility(View.GONE);
        searchBox.getText().clear();
        KeyboardUtils keyboardUtils = new KeyboardUtils();
        keyboardUtils.hide();
        // position indexes searchResults, the list last set by showItems; with an empty list the
        // tap only does the clearing above.
        if (searchResults.size() > 0) {
            UserProfile tag = searchResults.get(position);
            // A profile already in selectedTags, as judged by List.contains, is not added again,
            // but the tag list still refreshes and scrolls.
            if (!selectedTags.contains(tag)) {
                selectedTags.add(tag);
                tagNames.add(tag.getId());
                tagIds.add(tag.getId());
                if (tagIds.size()>0) {
                    // comma-separated tag ids without the trailing comma
                    String values = "";
                    for (final String tagId : tagIds) {
                        values = values + tagId + ",";
                    }
                    // Ids 7 and 12 give "7,12," and then "7,12", in the set's iteration order.
                    tagIdsJson = values.substring(0, values.length() - 1);
                }else {
                    tagIdsJson = "";
                }
            }

            selectedTagsAdapter.setPlayers(selectedTags);
            // Scrolls to the newest tag; selectedTags cannot be empty here, because the tag was
            // just added or was already present.
            tagsRecycler.smoothScrollToPosition(selectedTags.size() - 1);
        }
    }
}
