/*
 * Robolectric tests for the compose screens, each started the way a user would start it: a guest
 * account is created on the test backend, Home opens with its feed, and a compose button in
 * HomeFragment is tapped. A content provider registered under media.test answers queries for
 * picked Uris with the path of a real file in the cache directory, and the tests answer each
 * picker with those Uris. For posts and fan stories, the compose screen's result is handed back to
 * Home, which uploads it; polls, threads and quiz shares finish from their own screens. Each test
 * then waits on the backend until the post appears in the feed's list and checks its fields.
 */
package app.compose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvavex.Activity.HomeScreen.HomeActivity;
import com.dalvavex.Activity.PollScreen.PollActivity;
import com.dalvavex.Activity.QuizDetails.QuizDetailsActivity;
import com.dalvavex.Activity.StartthreadScreen.StartthreadActivity;
import com.dalvavex.Activity.WriteFanStoryScreen.WriteSeldeTiaActivity;
import com.dalvavex.Activity.WritePostScreen.WritePostActivity;
import com.dalvavex.Api.PostData.Post;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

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
        /**
         * Ignores projection, selection and order, and returns one row whose DATA column is the
         * path at the Uri's last segment; a segment that is not a number, or that is past the end,
         * throws.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{paths.get(Integer.parseInt(uri.getLastPathSegment()))});
            return c;
        }
        /**
         * Every Uri is reported as a JPEG, video ones included.
         */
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
        // Registers Picked under the authority media.test, the one that the picked Uris use.
        Robolectric.buildContentProvider(Picked.class).create("media.test");
        ProfileResponse[] answer = new ProfileResponse[1];
        // The call is asynchronous, so the array holds its body for the waiting lambda below to
        // see.
        ApiClient.getRetrofit().create(ApiService.class).createGuestUser("1", "device").enqueue(new Callback<ProfileResponse>() {
            @Override public void onResponse(Call<ProfileResponse> c, Response<ProfileResponse> r) { answer[0] = r.body(); }
            @Override public void onFailure(Call<ProfileResponse> c, Throwable t) { throw new AssertionError(t); }
        });
        assertTrue(Backend.until(() -> answer[0] != null));
        UserProfile user = answer[0].getUser();
        // The session stores the id as an int, so the string id is parsed here.
        app.sessionHelper.sportsId = Integer.parseInt(user.getId());
        app.sessionHelper.authToken = user.getAuthToken();
        app.sessionHelper.userType = user.getUserType();
        app.sessionHelper.guest = "1";
        // Saved before Home is built, so the saved session already holds this account when Home
        // starts.
        app.sessionHelper.save(app);
        homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        home = homeController.get();
        // Waits until the feed's first page has been answered and hideLoading has hidden the
        // progress bar, so that feed() and its posts are ready.
        assertTrue(Backend.until(() -> feed().progressBar.getVisibility() == View.GONE));
    }

    /** The home feed on screen: the HomeFragment last shown in Home's container. */
    HomeFragment feed() {
        // Returns null when no fragment carries that tag.
        return (HomeFragment) home.getSupportFragmentManager().findFragmentByTag("HomeFragment");
    }

    /** Taps the compose button with this label in the home feed and returns the screen it starts. */
    Intent tapCompose(String label) {
        // Child 0 of the feed's root is the compose row, which onCreateView adds first, and every
        // child of that row is a Button.
        ViewGroup row = (ViewGroup) ((ViewGroup) feed().getView()).getChildAt(0);
        for (int i = 0; i < row.getChildCount(); i++)
            if (((Button) row.getChildAt(i)).getText().toString().equals(label)) row.getChildAt(i).performClick();
        // Both startActivity and the activity's startActivityForResult are recorded, so this
        // returns the intent for any of the buttons.
        return shadowOf(home).getNextStartedActivity();
    }

    /** A picked image: a real JPEG file behind a media-store Uri. */
    Uri pickedImage(String name) throws Exception {
        File f = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A 40x30 bitmap saved as a JPEG at quality 90 gives a small image file that can be
            // decoded.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Picked.paths.add(f.getAbsolutePath());
        return Uri.parse("content://media.test/" + (Picked.paths.size() - 1));
    }

    /** A picked video file; when the device's media framework reads it, as a six second 320x240 video. */
    Uri pickedVideo(File f, boolean readable) {
        String path = f.getAbsolutePath();
        if (readable) {
            // Registers a 6000 ms duration with the media player and the metadata retriever, plus
            // a frame at 3,000,000 µs, which is the middle of the clip.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(f)), new ShadowMediaPlayer.MediaInfo(6000, 0));
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "6000");
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
            ShadowMediaMetadataRetriever.addFrame(path, 3000000, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
        }
        Picked.paths.add(path);
        return Uri.parse("content://media.test/" + (Picked.paths.size() - 1));
    }

    /** Writes a video post with this text and video from the home feed; Home starts its upload. */
    void postVideo(String text, Uri video) {
        Intent writeIntent = tapCompose("Post");
        WritePostActivity write = Robolectric.buildActivity(WritePostActivity.class, writeIntent).setup().get();
        // The post is filed under the update category before the text is typed.
        write.findViewById(R.id.ll_post_update).performClick();
        ((EditText) write.findViewById(R.id.et_write_post)).setText(text);
        write.findViewById(R.id.btn_video).performClick();
        pick(write, video);
        write.findViewById(R.id.btn_save_post).performClick();
        // Hands WritePost's result back to Home under the original intent, the way the system does
        // once the screen finishes.
        shadowOf(home).receiveResult(writeIntent, Activity.RESULT_OK, shadowOf(write).getResultIntent());
        // The upload bar must be showing right after the result arrives, before the upload has
        // been answered.
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_upload_post).getVisibility());
    }

    /** Answers the picker that the activity opened with these picked Uris. */
    static void pick(Activity activity, Uri... uris) {
        // Fails if the activity started no screen for a result, as happens when the button tapped
        // was disabled.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(picker);
        ArrayList<Uri> list = new ArrayList<>(java.util.Arrays.asList(uris));
        // The Uris go back with RESULT_OK as an ArrayList extra named extra_result_selection.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_selection", list));
    }

    /** Types into the tag search box and taps the first person found. */
    static void tag(Activity activity, String name) {
        ((EditText) activity.findViewById(R.id.search_box)).setText(name);
        RecyclerView found = activity.findViewById(R.id.rv_tag_fans);
        // The search runs against the backend, so the test waits for the list before tapping the
        // first result.
        assertTrue(Backend.until(() -> found.getChildCount() > 0));
        found.getChildAt(0).performClick();
    }

    Post postInFeed(String text) {
        // Matches the description or the title and returns the first such post, or null; an empty
        // text matches a post whose description or title is empty, which is how the poll is found.
        for (Post p : feed().posts) if (text.equals(p.getDescription()) || text.equals(p.getTitle())) return p;
        return null;
    }

    /**
     * Runs a Retrofit call and waits on the backend for its body; a null body never ends the wait,
     * so the assertion fails.
     */
    static <T> T call(Call<T> call) {
        Object[] body = new Object[1];
        call.enqueue(new Callback<T>() {
            @Override public void onResponse(Call<T> c, Response<T> r) { body[0] = r.body(); }
            @Override public void onFailure(Call<T> c, Throwable t) { throw new AssertionError(t); }
        });
        assertTrue(Backend.until(() -> body[0] != null));
        return (T) body[0];
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void writesAPostWithTwoImagesALinkAndATagAndTheFeedShowsIt() throws Exception {
        Intent writeIntent = tapCompose("Post");
        WritePostActivity write = Robolectric.buildActivity(WritePostActivity.class, writeIntent).setup().get();
        // The talent category must come back as the post's category.
        write.findViewById(R.id.ll_post_talent).performClick();
        String text = "Match day at https://www.example.org/big-final";
        ((EditText) write.findViewById(R.id.et_write_post)).setText(text);
        // Typing a link brings up a preview, whose title is checked next; while the preview shows,
        // the photo button is disabled.
        assertTrue(Backend.until(() -> write.findViewById(R.id.ll_link).getVisibility() == View.VISIBLE));
        assertEquals("big final", ((TextView) write.findViewById(R.id.tv_link_title)).getText().toString());
        assertTrue(!write.findViewById(R.id.btn_photo).isEnabled());
        write.findViewById(R.id.iv_close_link).performClick(); // the preview is dropped for photos
        write.findViewById(R.id.btn_photo).performClick();
        // Two images are picked in one go, and the post must come back with both of them.
        pick(write, pickedImage("a.jpg"), pickedImage("b.jpg"));
        tag(write, "Virat");
        // Saving only finishes the screen; the upload starts when Home receives the result below.
        write.findViewById(R.id.btn_save_post).performClick();
        assertTrue(write.isFinishing());

        shadowOf(home).receiveResult(writeIntent, Activity.RESULT_OK, shadowOf(write).getResultIntent());
        assertTrue(Backend.until(() -> postInFeed(text) != null));
        Post post = postInFeed(text);
        assertEquals("talent", post.getCategory());
        assertEquals(2, post.getImages().size());
        assertEquals("Virat Kohli", post.getPostTags().get(0).getName());
        // Once the post is in the feed, the upload bar has been hidden again.
        assertEquals(View.GONE, home.findViewById(R.id.rl_upload_post).getVisibility());
    }

    @Test
    public void compressesAVideoOf16MbWithFfmpegAndUploadsIt() throws Exception {
        File big = new File(app.getCacheDir(), "match.avi"); // uncompressed: 16.5 MB
        // Makes a raw test-pattern video: 320x240 in yuv420p is 115,200 bytes per frame, and 6 s
        // at 25 frames a second is 150 frames, 17,280,000 bytes in all.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=320x240:rate=25",
                "-t", "6", "-c:v", "rawvideo", "-pix_fmt", "yuv420p", big.getPath()).inheritIO().start();
        // The command must be found on the PATH and exit with 0, or the test fails before any
        // upload.
        assertEquals(0, ffmpeg.waitFor());
        postVideo("Last over, in full", pickedVideo(big, true));
        assertTrue(Backend.until(() -> postInFeed("Last over, in full") != null));
        String video = postInFeed("Last over, in full").getImages().get(0);
        // The stored file is an mp4 that is smaller than the raw original, so it was compressed
        // before the upload.
        assertTrue(video.endsWith(".mp4"));
        int uploaded = new URL(video).openStream().readAllBytes().length;
        assertTrue(uploaded > 0 && uploaded < big.length());
        assertEquals(View.GONE, home.findViewById(R.id.rl_upload_post).getVisibility());
    }

    @Test
    public void anUnreadableVideoShowsTheFailureAndHidesTheUploadBar() throws Exception {
        File bad = new File(app.getCacheDir(), "bad.avi"), unknown = new File(app.getCacheDir(), "unknown.mp4");
        // 17 << 20 is 17 × 1,048,576, giving 17,825,792 zero bytes.
        Files.write(bad.toPath(), new byte[17 << 20]);
        Files.write(unknown.toPath(), "not a video".getBytes());
        postVideo("Broken clip", pickedVideo(bad, true)); // the device reads it, 17 MB; ffmpeg can't
        // The upload bar must close again after the failure rather than stay up.
        assertTrue(Backend.until(() -> home.findViewById(R.id.rl_upload_post).getVisibility() == View.GONE));
        assertEquals("Couldn't upload video. Please make sure that video format is correct. ", toast());

        ShadowToast.reset();
        postVideo("Broken clip", pickedVideo(unknown, false)); // the device can't read it either
        assertTrue(Backend.until(() -> home.findViewById(R.id.rl_upload_post).getVisibility() == View.GONE));
        // After the reset, exactly one toast is shown for the unreadable file.
        assertEquals(1, ShadowToast.shownToastCount());
        // Neither failed attempt may leave a post in the feed.
        assertNull(postInFeed("Broken clip"));
    }

    @Test
    public void sharesAQuizAsAPostFromQuizDetails() {
        String token = app.sessionHelper.authToken, me = String.valueOf(app.sessionHelper.sportsId);
        // The first quiz in the list fetched for this user; its id goes to the details screen as
        // quizId.
        app.quiz.list.Quiz quiz = call(ApiClient.getRetrofit().create(ApiService.class).getQuizList("", "all", me, token, "1")).getList().get(0);
        QuizDetailsActivity details = Robolectric.buildActivity(QuizDetailsActivity.class,
                new Intent().putExtra("quizId", quiz.getId())).setup().get();
        details.findViewById(R.id.contest_share).performClick();
        // Sharing opens WritePost from the details screen with no Home result in between, so the
        // wait below covers both the screen finishing and the post reaching the feed.
        WritePostActivity write = Robolectric.buildActivity(WritePostActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, write.findViewById(R.id.ll_image_video).getVisibility());
        ((EditText) write.findViewById(R.id.et_write_post)).setText("Beat my score");
        write.findViewById(R.id.btn_save_post).performClick();
        assertTrue(Backend.until(() -> write.isFinishing() && postInFeed("Beat my score") != null));
        Post post = postInFeed("Beat my score");
        // The post points back to the same quiz, both by id and by name.
        assertEquals(quiz.getId(), post.getQuizId());
        assertEquals(quiz.getName(), post.getQuiz().getName());
    }

    @Test
    public void writesAFanStoryThatHomeUploads() throws Exception {
        Intent storyIntent = tapCompose("Fan story");
        WriteSeldeTiaActivity story = Robolectric.buildActivity(WriteSeldeTiaActivity.class, storyIntent).setup().get();
        ((EditText) story.findViewById(R.id.et_post_tital)).setText("My first match");
        ((EditText) story.findViewById(R.id.et_post_details)).setText("Rain, then a century.");
        story.findViewById(R.id.btn_photo).performClick();
        pick(story, pickedImage("stand.jpg"));
        story.findViewById(R.id.btn_save_fan_post).performClick();
        assertTrue(story.isFinishing());

        // As with posts, Home receives the story's result and uploads it.
        shadowOf(home).receiveResult(storyIntent, Activity.RESULT_OK, shadowOf(story).getResultIntent());
        assertTrue(Backend.until(() -> postInFeed("My first match") != null));
        Post post = postInFeed("My first match");
        // Stories come back typed fan_story, with the detail text as their description.
        assertEquals("fan_story", post.getType());
        assertEquals("Rain, then a century.", post.getDescription());
        assertEquals(1, post.getImages().size());
    }

    @Test
    public void createsAPollWithAnOptionImage() throws Exception {
        // Poll opens without a request code, so no result goes back to Home.
        PollActivity poll = Robolectric.buildActivity(PollActivity.class, tapCompose("Poll")).setup().get();
        ((EditText) poll.findViewById(R.id.et_poll_question)).setText("Who wins the final?");
        ((EditText) poll.findViewById(R.id.et_poll_option_a)).setText("India");
        ((EditText) poll.findViewById(R.id.et_poll_option_b)).setText("Australia");
        ((Spinner) poll.findViewById(R.id.spn_no_day)).setSelection(2);
        // Only option B gets an image, so option A's image comes back empty.
        poll.findViewById(R.id.image_b).performClick();
        pick(poll, pickedImage("flag.jpg"));
        tag(poll, "Perry");
        poll.findViewById(R.id.btn_save_post).performClick();
        // A poll has no text of its own, so it is found by the empty text and must also carry poll
        // data.
        assertTrue(Backend.until(() -> poll.isFinishing() && postInFeed("") != null && postInFeed("").getPoll() != null));
        Post post = postInFeed("");
        assertEquals("Who wins the final?", post.getPoll().getQuestion());
        assertEquals("Australia", post.getPoll().getOptionB());
        assertEquals("", post.getPoll().getImageA());
        assertTrue(post.getPoll().getImageB().endsWith("flag.jpg"));
        assertEquals("2", post.getPoll().getDayDiff()); // "3 day" picked: ends in just under 3 days
        assertEquals("Ellyse Perry", post.getPostTags().get(0).getName());
    }

    @Test
    public void startsAThreadWithATag() {
        // The topic is typed into the details box, and the thread comes back typed thread.
        StartthreadActivity thread = Robolectric.buildActivity(StartthreadActivity.class, tapCompose("Thread")).setup().get();
        ((EditText) thread.findViewById(R.id.et_post_details)).setText("Best finisher ever?");
        tag(thread, "Messi");
        thread.findViewById(R.id.btn_save_fan_post).performClick();
        assertTrue(Backend.until(() -> thread.isFinishing() && postInFeed("Best finisher ever?") != null));
        Post post = postInFeed("Best finisher ever?");
        assertEquals("thread", post.getType());
        assertEquals("Lionel Messi", post.getPostTags().get(0).getName());
    }

    @Test
    public void refusesAnEmptyPostOrTopicAndMoreThanFourImages() throws Exception {
        WritePostActivity write = Robolectric.buildActivity(WritePostActivity.class, tapCompose("Post")).setup().get();
        // Saving with nothing written or picked shows a toast and keeps the screen open.
        write.findViewById(R.id.btn_save_post).performClick();
        assertEquals("Please write something or add photo/video ", toast());
        assertTrue(!write.isFinishing());
        write.findViewById(R.id.btn_photo).performClick();
        // Four images fill the post, so both the photo and video buttons become disabled.
        pick(write, pickedImage("1.jpg"), pickedImage("2.jpg"), pickedImage("3.jpg"), pickedImage("4.jpg"));
        assertTrue(!write.findViewById(R.id.btn_photo).isEnabled() && !write.findViewById(R.id.btn_video).isEnabled());

        StartthreadActivity thread = Robolectric.buildActivity(StartthreadActivity.class, tapCompose("Thread")).setup().get();
        // A thread with no topic is refused in the same way.
        thread.findViewById(R.id.btn_save_fan_post).performClick();
        assertEquals("Please enter Topic of thread…", toast());
        assertTrue(!thread.isFinishing());
    }

    @Test
    public void aQuizShareStillFinishesWhenTheUserLeavesDuringTheUpload() {
        String token = app.sessionHelper.authToken, me = String.valueOf(app.sessionHelper.sportsId);
        app.quiz.list.Quiz quiz = call(ApiClient.getRetrofit().create(ApiService.class).getQuizList("", "all", me, token, "1")).getList().get(0);
        QuizDetailsActivity details = Robolectric.buildActivity(QuizDetailsActivity.class,
                new Intent().putExtra("quizId", quiz.getId())).setup().get();
        details.findViewById(R.id.contest_share).performClick();
        ActivityController<WritePostActivity> screen = Robolectric.buildActivity(WritePostActivity.class, shadowOf(details).getNextStartedActivity()).setup();
        WritePostActivity write = screen.get();
        ((EditText) write.findViewById(R.id.et_write_post)).setText("Left while it uploaded");
        write.findViewById(R.id.btn_save_post).performClick();
        // Pausing and stopping the screen after saving must neither stop the upload nor keep the
        // screen from finishing.
        screen.pause().stop(); // the user leaves before the upload has answered
        assertTrue(Backend.until(() -> write.isFinishing() && postInFeed("Left while it uploaded") != null));
    }

    @Test
    public void aFanStoryStillUploadingWhenTheUserLeavesHomeIsInTheFeedOnReturn() throws Exception {
        server.BackendServer backend = Backend.start();
        Intent storyIntent = tapCompose("Fan story");
        WriteSeldeTiaActivity story = Robolectric.buildActivity(WriteSeldeTiaActivity.class, storyIntent).setup().get();
        ((EditText) story.findViewById(R.id.et_post_tital)).setText("Posted on the way out");
        ((EditText) story.findViewById(R.id.et_post_details)).setText("Then the app went to the background.");
        story.findViewById(R.id.btn_photo).performClick();
        pick(story, pickedImage("away.jpg"));
        story.findViewById(R.id.btn_save_fan_post).performClick();
        // The save request is held while the block runs, so it is still unanswered when Home is
        // stopped.
        server.QuizClock.heldWhile(backend, "fandom/save_post", () -> {
            java.util.List<?> sent = server.Sent.to(backend, "fandom/save_post");
            shadowOf(home).receiveResult(storyIntent, Activity.RESULT_OK, shadowOf(story).getResultIntent());
            // Waits until Home has sent the request before leaving.
            assertTrue(Backend.until(() -> !sent.isEmpty()));
            homeController.pause().stop(); // left while the upload is on its way
        });
        // The held answer arrives while Home is stopped, and the post must still reach the feed.
        assertTrue(Backend.until(() -> postInFeed("Posted on the way out") != null));
        homeController.restart().start().resume();
        // Back on screen, Home's upload bar must be hidden, since the upload finished while the
        // user was away.
        assertEquals(View.GONE, home.findViewById(R.id.rl_upload_post).getVisibility());
        assertEquals("fan_story", postInFeed("Posted on the way out").getType());
    }
}
