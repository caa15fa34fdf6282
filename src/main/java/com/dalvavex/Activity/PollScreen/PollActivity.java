/*
 * Lets the user build a two-option poll (a question, text for option A and option B, an optional
 * image for each option and a duration), tag users found by search, and submit it all through a
 * MediaUploadPresenter. onCreate creates the shared lists, the presenter and the views. Typing
 * three or more characters in the search box asks the presenter for matches, which arrive in
 * showItems. Picking a match adds it to the selected lists and rebuilds the comma-joined id
 * string, and tapping a selected entry removes it again. Picked images come back through
 * onActivityResult as file paths, and the save click checks the inputs before sending; the
 * presenter answers through showSuccess or showError.
 */
package com.dalvavex.Activity.PollScreen;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.collection.ArraySet;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.GsonBuilder;
import com.dalvavex.Activity.HomeScreen.HomeActivity;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import app.media.upload.UploadView;
import app.media.upload.MediaUploadPresenter;
import app.ui.adapter.PlayerListAdapter;
import app.ui.adapter.TagAdapter;
import app.helpers.GlideImageLoader;
import app.api.profile.UserProfile;
import app.api.preview.LinkPreview;
import app.base2.BaseActivity;
import app.home.feed.HomeFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class PollActivity extends BaseActivity implements UploadView,
        View.OnClickListener {
    public EditText pollQuestion, optionAInput, optionBInput;
    public Spinner durationSpinner;
    public ImageView imageViewA, imageViewB;
    public Button saveButton;
    public CircleImageView optionAImage, optionBImage;
    public List<UserProfile> searchResults;
    /**
     * Users chosen as tags, shown in the horizontal tagsView; onViewClick and bindView keep it in
     * step with selectedNames and selectedTags.
     */
    public List<UserProfile> selectedItems;
    public LinearLayout tagLayout, finishLayout;
    public RecyclerView fanTagsView, tagsView;
    public TagAdapter searchAdapter;
    public PlayerListAdapter selectedAdapter;
    public GridLayoutManager fanTagsLayoutManager, tagsLayoutManager;
    public List<String> selectedNames = new ArrayList<>();
    /**
     * Set of tagged ids, so the same id is never joined into selectedIds twice, even if
     * selectedItems' contains check lets a profile through.
     */
    public Set<String> selectedTags;
    /**
     * Comma-joined ids sent with the poll upload; an empty string means nothing is tagged.
     */
    public String selectedIds = "";
    public MediaUploadPresenter presenter;
    public ProgressBar progressBar;
    public AutoCompleteTextView searchBox;
    public DalvaVex app;
    public ArrayList<String> optionAImagePaths = new ArrayList<>();
    /**
     * Path of the image chosen for option A; it stays empty until onActivityResult handles request
     * 123, and it is passed to the upload as it stands.
     */
    public String optionAImagePath = "";
    public ArrayList<String> optionBImagePaths = new ArrayList<>();
    public String optionBImagePath = "";

    /**
     * Resolves a content Uri to a file path by querying its "_data" column and reading the first
     * row; it returns null if the resolver gives no cursor. The cursor is closed only after the
     * string has been read.
     */
    public String getPathFromUri(Uri uri) {
        String[] projection = {"_data"};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        } else {
            int column_index = cursor.getColumnIndexOrThrow("_data");
            cursor.moveToFirst();
            String path = cursor.getString(column_index);
            cursor.close();
            return path;
        }
    }

    @Override
    public void bindViewWithText(View view, int position, String item) {
    }

    @Override
    public void bindView(View view, int position) {
        // Hides the search list and clears the query; clearing fires onTextChanged with length 0,
        // which also keeps tagLayout hidden.
        tagLayout.setVisibility(View.GONE);
        searchBox.getText().clear();
        GsonBuilder softInput = new GsonBuilder();
        softInput.create();

        // position indexes searchResults, which showItems replaces with each new search reply.
        if (searchResults.size() > 0) {
            if (!selectedItems.contains(searchResults.get(position))) {
                selectedItems.add(searchResults.get(position));
                selectedNames.add(searchResults.get(position).getId());
                selectedTags.add(searchResults.get(position).getId());


                // Comma-separated list of the tagged ids
                if (selectedTags.size() > 0) {
                    String selectedIds = "";
                    for (String id : selectedTags) {
                        selectedIds = selectedIds + id;
                        selectedIds += ",";

                    }

                    // Drops the trailing comma; this runs only for a non-empty set, so the length
                    // is at least 2 here.
                    selectedIds = selectedIds.substring(0, selectedIds.length() - 1);
                    this.selectedIds = selectedIds;
                } else {
                    this.selectedIds = "";
                }
            }

            // The adapter gets the updated list, and the scroll brings the newest tag into view.
            selectedAdapter.setPlayers(selectedItems);
            tagsView.scrollToPosition(selectedItems.size() - 1);
        }
    }

    @Override
    public void dismissDialog() {
    }

    @Override
    public void showSuccess(String message) {
        // Clears the chosen image paths, turns the save button back on after a successful upload,
        // then closes this screen and shows the home feed.
        optionAImagePath = "";
        optionBImagePath = "";
        saveButton.setEnabled(true);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        finish();
        // Goes through HomeActivity's static instance, so that activity must already exist when
        // the upload succeeds.
        HomeActivity.instance.showFragment(new HomeFragment(), "Home");

    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);

    }

    @Override
    public void hideLoader() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void refresh() {
        // Closes the screen and tells the home activity to show a new HomeFragment, the same exit
        // path that showSuccess takes.
        finish();
        HomeActivity.instance.showFragment(new HomeFragment(), "Home");
    }

    @Override
    public void showEmptyState() {
    }

    @Override
    public void showResult(LinkPreview linkPreview, String text) {
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 123 is the request code pickOptionImage uses for option A, and 124 below is the one it
        // uses for option B.
        if (requestCode == 123) {
            if (resultCode == RESULT_OK) {
                try {

                    // Creates a fresh presenter, since onStop nulls the old presenter's view while
                    // the picker screen covers this one.
                    initPresenter();
                    List<Uri> mSelected = data.getParcelableArrayListExtra("extra_result_selection");

                    // The list is cleared and then refilled, so only the latest pick counts; with
                    // maxSelectable(1) it normally holds one path.
                    optionAImagePaths.clear();

                    for (Uri uri : mSelected) {
                        optionAImagePaths.add(getPathFromUri(uri));
                    }

                    // The first path becomes the value uploaded for option A, and the preview
                    // shows the same pick from its Uri.
                    optionAImagePath = optionAImagePaths.get(0);

                    optionAImage.setImageURI(mSelected.get(0));

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

        } else if (requestCode == 124) {
            if (resultCode == RESULT_OK) {
                try {

                    initPresenter();
                    List<Uri> mSelected = data.getParcelableArrayListExtra("extra_result_selection");

                    optionBImagePaths.clear();

                    for (Uri uri : mSelected) {
                        optionBImagePaths.add(getPathFromUri(uri));
                    }

                    // Same handling as option A, but the paths and preview belong to option B.
                    optionBImagePath = optionBImagePaths.get(0);
                    optionBImage.setImageURI(mSelected.get(0));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_a:
                pickOptionImage("a");
                break;
            case R.id.image_b:
                pickOptionImage("b");
                break;
            case R.id.ll_finish_activity:
                // Leaves the screen through the presenter's view callback.
                presenter.view.refresh();
                break;

            case R.id.btn_save_post:
                // Nothing is checked or sent without a connection; the user only gets a toast.
                if (DalvaVex.isNetworkAvailable(this))
                {
                boolean isValid = true;
                // The checks run in order and stop at the first problem, so only one message shows
                // at a time: question, option A, option B, then duration.
                if (pollQuestion.getText().toString().trim().equals("")) {
                    Toast.makeText(this, "Please write Poll Question", Toast.LENGTH_LONG).show();
                    pollQuestion.requestFocus();
                    isValid = false;
                } else if (optionAInput.getText().toString().trim().equals("")) {
                    Toast.makeText(this, "Please enter Option A", Toast.LENGTH_SHORT).show();
                    optionAInput.requestFocus();
                    isValid = false;
                } else if (optionBInput.getText().toString().trim().equals("")) {
                    Toast.makeText(this, "Please enter Option B", Toast.LENGTH_SHORT).show();
                    optionBInput.requestFocus();
                    isValid = false;
                } else if (durationSpinner.getSelectedItem().toString().equalsIgnoreCase("Duration")) {
                    Toast.makeText(this, "Please Select Duration", Toast.LENGTH_SHORT).show();
                    isValid = false;
                }

                if (isValid) {
                    showProgress();
                    // Turned off to stop double submits; showSuccess and showError turn it back
                    // on.
                    saveButton.setEnabled(false);
                    // Drops the word "day" and trims, e.g. "3 day" becomes "3 " and then "3",
                    // which is the value sent.
                    String duration = durationSpinner.getSelectedItem().toString().replace("day", "").trim();
                    // Option image paths are sent as they stand, so an empty string means that
                    // option has no image.
                    presenter.uploadMediaRequest(String.valueOf(app.sessionHelper.sportsId),
                            app.sessionHelper.authToken, selectedIds, "poll", "yes",
                            pollQuestion.getText().toString().trim(), optionAInput.getText().toString().trim(),
                            optionBInput.getText().toString().trim(), duration, optionAImagePath, optionBImagePath);
                }

                }
                else
                {
                    Toast.makeText(this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poll);
        app = (DalvaVex) this.getApplication();
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.logEvent("poll", null);

        // These collections must exist before initViews, because the adapters built there receive
        // these same list references.
        searchResults = new ArrayList<>();
        selectedItems = new ArrayList<>();
        selectedTags = new ArraySet<>(0);

        // The presenter is created before initViews so both adapters get it.
        initPresenter();
        initViews();
    }


    @Override
    public void onResume() {
        super.onResume();
        // A new presenter on every resume replaces the one whose view onStop set to null, though
        // the adapters still hold the presenter from initViews.
        initPresenter();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Detaches this activity from the presenter so replies that arrive while the screen is
        // stopped do not reach the views.
        presenter.view = null;
    }

    public void initPresenter() {
        presenter = new MediaUploadPresenter(this, this);
    }

    public void initViews() {
        finishLayout = (LinearLayout) findViewById(R.id.ll_finish_activity);
        finishLayout.setOnClickListener(this);

        pollQuestion = (EditText) findViewById(R.id.et_poll_question);
        optionAInput = (EditText) findViewById(R.id.et_poll_option_a);
        optionBInput = (EditText) findViewById(R.id.et_poll_option_b);
        durationSpinner = (Spinner) findViewById(R.id.spn_no_day);
        optionAImage = (CircleImageView) findViewById(R.id.ci_option_a_image);
        optionBImage = (CircleImageView) findViewById(R.id.ci_option_b_image);
        imageViewA = (ImageView) findViewById(R.id.image_a);
        imageViewA.setOnClickListener(this);
        imageViewB = (ImageView) findViewById(R.id.image_b);
        imageViewB.setOnClickListener(this);
        tagLayout = (LinearLayout) findViewById(R.id.ll_include_tag);
        fanTagsView = (RecyclerView) findViewById(R.id.rv_tag_fans);
        searchBox = (AutoCompleteTextView) findViewById(R.id.search_box);
        progressBar = (ProgressBar) findViewById(R.id.progress_poll);
        saveButton = (Button) findViewById(R.id.btn_save_post);
        saveButton.setOnClickListener(this);
        tagsView = (RecyclerView) findViewById(R.id.rv_tags);
        // Both grids have one span: the search results run vertically and the chosen tags run
        // horizontally in a single row.
        fanTagsLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        tagsLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
        tagsView.setLayoutManager(tagsLayoutManager);
        fanTagsView.setLayoutManager(fanTagsLayoutManager);
        // The search adapter starts with the empty searchResults list and gets its data from
        // showItems later.
        searchAdapter = new TagAdapter(this, searchResults, presenter);
        fanTagsView.setAdapter(searchAdapter);
        selectedAdapter = new PlayerListAdapter(this, selectedItems, presenter);
        tagsView.setAdapter(selectedAdapter);

        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Searching starts only at three characters; shorter text hides the results list
                // instead of querying.
                if (charSequence.length() >= 3) {
                    if (DalvaVex.isNetworkAvailable(PollActivity.this)) {
                        tagLayout.setVisibility(View.VISIBLE);
                        showProgress();
                        // Each keystroke at or past three characters sends a new request with the
                        // full box text, and the results come back through showItems.
                        presenter.uploadFeedback(String.valueOf(app.sessionHelper.sportsId),
                                "", searchBox.getText().toString(), app.sessionHelper.authToken);
                    } else {
                        Toast.makeText(PollActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    tagLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

    }

    @Override
    public void showError(String message) {
        // On failure the save button becomes usable again so the user can retry; the entered
        // fields are kept.
        saveButton.setEnabled(true);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * "a" opens the picker for option A with request 123, and any other value is treated as option
     * B with request 124. A picker opens only while that option has no stored paths; otherwise a
     * toast says an image was already picked.
     */
    public void pickOptionImage(String option) {
        if (option.equals("a")) {
            if (optionAImagePaths.size() <= 0) {
                SelectionCreator photoPickerIntent = Matisse.from(this)
                        .choose(MimeType.ofImage());
                photoPickerIntent.countable(true);
                // One image per option; with capture on, a photo can also be taken and stored
                // through the given file provider authority.
                photoPickerIntent.maxSelectable(1);
                photoPickerIntent.gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size));
                photoPickerIntent.restrictOrientation(-1);
                photoPickerIntent.thumbnailScale(0.85f);
                photoPickerIntent.imageEngine(new GlideImageLoader());
                photoPickerIntent.capture(true);
                photoPickerIntent.captureStrategy(new CaptureStrategy(true, "com.dalvavex.provider", "dalvavex"));
                photoPickerIntent.theme(R.style.Matisse_Zhihu);
                photoPickerIntent.forResult(123);

            } else {
                Toast.makeText(this, "You have selected images already!", Toast.LENGTH_SHORT).show();

            }
        } else {
            if (optionBImagePaths.size() <= 0) {
                SelectionCreator photoPickerIntent = Matisse.from(this).choose(MimeType.ofImage());
                photoPickerIntent.countable(true);
                photoPickerIntent.maxSelectable(1);
                photoPickerIntent.gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size));
                photoPickerIntent.restrictOrientation(-1);
                photoPickerIntent.thumbnailScale(0.85f);
                photoPickerIntent.imageEngine(new GlideImageLoader());
                photoPickerIntent.capture(true);
                photoPickerIntent.captureStrategy(new CaptureStrategy(true, "com.dalvavex.provider", "dalvavex"));
                photoPickerIntent.theme(R.style.Matisse_Zhihu);
                photoPickerIntent.forResult(124);

            } else {
                Toast.makeText(this, "You have selected images already!", Toast.LENGTH_SHORT).show();

            }

        }
    }

    @Override
    public void onViewClick(View view, int position) {
        // Removes the tapped entry's id from selectedNames and selectedTags before removing the
        // entry itself, because the id is read from the item at position.
        selectedNames.remove(selectedItems.get(position).getId());
        selectedTags.remove(selectedItems.get(position).getId());
        selectedItems.remove(selectedItems.get(position));

        // Rebuilds selectedIds the same way bindView does, and empties it when the last tag is
        // removed.
        if (selectedTags.size() > 0) {
            String selectedIds = "";
            for (String id : selectedTags) {
                selectedIds = selectedIds + id;
                selectedIds += ",";
            }

            selectedIds = selectedIds.substring(0, selectedIds.length() - 1);
            this.selectedIds = selectedIds;
        } else {
            this.selectedIds = "";
        }

        selectedAdapter.setPlayers(selectedItems);
    }

    @Override
    public void showItems(List<UserProfile> items) {
        // A null reply is ignored and the current results stay on screen; otherwise the activity
        // and the adapter switch to the same new list.
        if (items != null) {
            this.searchResults = items;
            searchAdapter.tags = items;
            searchAdapter.notifyDataSetChanged();
        }
    }
}
