package app.compose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvavex.Activity.HomeScreen.HomeActivity;
import com.dalvavex.Activity.WritePostScreen.WritePostActivity;
import com.dalvavex.Api.PostData.Post;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.profile.ProfileResponse;
import app.api.profile.UserProfile;
import app.home.feed.HomeFragment;
import app.testing.Backend;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The compose jobs (J21-J25), from the home feed of a signed-in fan to the feeds that show the post. */
@RunWith(RobolectricTestRunner.class)
public class ComposeJobsTest {

    /** The device's media store as the picker sees it: content://media.test/<n> -> a real file. */
    public static class Picked extends ContentProvider {
        static final ArrayList<String> paths = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{paths.get(Integer.parseInt(uri.getLastPathSegment()))});
            return c;
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    DalvaVex app;
    ActivityController<HomeActivity> homeController;
    HomeActivity home;

    @Before
    public void signInAndOpenHome() {
        Backend.start();
        app = (DalvaVex) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildContentProvider(Picked.class).create("media.test");
        ProfileResponse[] answer = new ProfileResponse[1];
        ApiClient.getRetrofit().create(ApiService.class).createGuestUser("1", "device").enqueue(new Callback<ProfileResponse>() {
            @Override public void onResponse(Call<ProfileResponse> c, Response<ProfileResponse> r) { answer[0] = r.body(); }
            @Override public void onFailure(Call<ProfileResponse> c, Throwable t) { throw new AssertionError(t); }
        });
        assertTrue(Backend.until(() -> answer[0] != null));
        UserProfile user = answer[0].getUser();
        app.sessionHelper.sportsId = Integer.parseInt(user.getId());
        app.sessionHelper.authToken = user.getAuthToken();
        app.sessionHelper.userType = user.getUserType();
        app.sessionHelper.guest = "1";
        app.sessionHelper.save(app);
        homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        home = homeController.get();
        assertTrue(Backend.until(() -> feed().progressBar.getVisibility() == View.GONE));
    }

    HomeFragment feed() {
        return home.homeFragment;
    }

    /** Taps the compose button with this label in the home feed and returns the screen it starts. */
    Intent tapCompose(String label) {
        ViewGroup row = (ViewGroup) ((ViewGroup) feed().getView()).getChildAt(0);
        for (int i = 0; i < row.getChildCount(); i++)
            if (((Button) row.getChildAt(i)).getText().toString().equals(label)) row.getChildAt(i).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /** A picked image: a real JPEG file behind a media-store Uri. */
    Uri pickedImage(String name) throws Exception {
        File f = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Picked.paths.add(f.getAbsolutePath());
        return Uri.parse("content://media.test/" + (Picked.paths.size() - 1));
    }

    /** Answers the picker that the activity opened with these picked Uris. */
    static void pick(Activity activity, Uri... uris) {
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(picker);
        ArrayList<Uri> list = new ArrayList<>(java.util.Arrays.asList(uris));
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_selection", list));
    }

    /** Types into the tag search box and taps the first person found. */
    static void tag(Activity activity, String name) {
        ((EditText) activity.findViewById(R.id.search_box)).setText(name);
        RecyclerView found = activity.findViewById(R.id.rv_tag_fans);
        assertTrue(Backend.until(() -> found.getChildCount() > 0));
        found.getChildAt(0).performClick();
    }

    Post postInFeed(String text) {
        for (Post p : feed().posts) if (text.equals(p.getDescription())) return p;
        return null;
    }

    @Test
    public void writesAPostWithTwoImagesALinkAndATagAndTheFeedShowsIt() throws Exception {
        Intent writeIntent = tapCompose("Post");
        WritePostActivity write = Robolectric.buildActivity(WritePostActivity.class, writeIntent).setup().get();
        write.findViewById(R.id.ll_post_talent).performClick();
        String text = "Match day at https://www.example.org/big-final";
        ((EditText) write.findViewById(R.id.et_write_post)).setText(text);
        assertTrue(Backend.until(() -> write.findViewById(R.id.ll_link).getVisibility() == View.VISIBLE));
        assertEquals("big final", ((TextView) write.findViewById(R.id.tv_link_title)).getText().toString());
        assertTrue(!write.findViewById(R.id.btn_photo).isEnabled());
        write.findViewById(R.id.iv_close_link).performClick(); // the preview is dropped for photos
        write.findViewById(R.id.btn_photo).performClick();
        pick(write, pickedImage("a.jpg"), pickedImage("b.jpg"));
        tag(write, "Virat");
        write.findViewById(R.id.btn_save_post).performClick();
        assertTrue(write.isFinishing());

        shadowOf(home).receiveResult(writeIntent, Activity.RESULT_OK, shadowOf(write).getResultIntent());
        assertTrue(Backend.until(() -> postInFeed(text) != null));
        Post post = postInFeed(text);
        assertEquals("talent", post.getCategory());
        assertEquals(2, post.getImages().size());
        assertEquals("Virat Kohli", post.getPostTags().get(0).getName());
        assertEquals(View.GONE, home.findViewById(R.id.rl_upload_post).getVisibility());
    }
}
