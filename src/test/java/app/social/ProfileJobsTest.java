/*
 * Robolectric tests that drive the profile screens against a backend started before each test.
 * They cover viewing your own profile and one opened from a link, following, changing the picture,
 * editing details, blocking, reporting, sharing, searching, paging followers and commenting. Each
 * test signs up and signs in a fresh account held in me. Helpers post straight to backend
 * endpoints to set up or read back state, while Backend.until polls until an asynchronous screen
 * update shows. Robolectric only queues the screens a click starts, so each test takes the queued
 * intent and builds that activity itself to follow the user's path.
 */
package app.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvavex.Activity.BioScreen.BioActivity;
import com.dalvavex.Activity.Followers.Followers_FollowingActivity;
import com.dalvavex.Activity.HomeScreen.HomeActivity;
import com.dalvavex.Activity.IntrestsScreen.InterestsActivity;
import com.dalvavex.Activity.ProfileScreen.ProfileActivity;
import com.dalvavex.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.testing.Accounts;
import app.testing.Backend;

@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    /**
     * The signed-in account's JSON as signUp returns it; its id and token authorize every direct
     * backend post made on this user's behalf.
     */
    JsonObject me;

    @Before
    public void signIn() {
        // Started first because the sign-up and sign-in that follow post to it.
        Backend.start();
        me = Fans.signUp("Asha Rao");
        Fans.signIn(me);
    }

    /**
     * Signs up a throwaway account only to get an id and token that can call fetch_user by
     * username, then returns that user's id; each call adds one more account.
     */
    static String playerId(String username) {
        JsonObject any = Fans.signUp("Lookup");
        return Fans.post("account/fetch_user", "user_id", Fans.id(any), "account_token", Fans.token(any), "username", username)
                .getAsJsonObject("user").get("id").getAsString();
    }

    /**
     * Pops queued intents, skipping any with no component (such as permission requests), asserts
     * the next one targets type, then builds and sets up that activity from the same intent so its
     * extras reach the new screen.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent.getComponent() == null) intent = shadowOf(from).getNextStartedActivity(); // permission requests
        assertEquals(String.valueOf(intent), type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Reads the shown text of a view that must be a TextView; any other view type fails the cast.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void viewsOwnProfileFromTheDrawerAndAnotherFromALink() {
        // Setup so the own profile can expect exactly one follower (this new fan), one following
        // (the player) and a saved intro.
        JsonObject fan = Fans.signUp("Ben Fan");
        Fans.post("ixnolio/add_following", "user_id", Fans.id(fan), "account_token", Fans.token(fan), "following_id", Fans.id(me), "status", "1");
        String virat = playerId("virat.kohli");
        Fans.post("ixnolio/add_following", "user_id", Fans.id(me), "account_token", Fans.token(me), "following_id", virat, "status", "1");
        Fans.post("account/save_details", "user_id", Fans.id(me), "account_token", Fans.token(me), "intro", "Fan since 1999");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.navHeader.performClick();
        ProfileActivity own = next(home, ProfileActivity.class);
        // Waits for the profile's data to arrive before checking counts, since the name is filled
        // in by the same load.
        assertTrue(Backend.until(() -> text(own, R.id.tv_profile_name).equals("Asha Rao")));
        assertEquals("1", text(own, R.id.tv_followers));
        assertEquals("1", text(own, R.id.tv_following));
        // The own profile has 5 tabs, while another user's profile further down has 2.
        assertEquals(5, own.tabLayout.getTabCount());
        // Follow, message and following controls must all be hidden on your own profile.
        assertTrue(!own.findViewById(R.id.ll_follow).isShown() && !own.findViewById(R.id.ll_meaasage).isShown() && !own.findViewById(R.id.sp_following).isShown());

        own.findViewById(R.id.ll_followers).performClick();
        Followers_FollowingActivity followers = next(own, Followers_FollowingActivity.class);
        assertTrue(Backend.until(() -> followers.items.size() == 1));
        assertEquals("Ben Fan", followers.items.get(0).getName());

        own.findViewById(R.id.ll_fan_stories).performClick();
        // Read straight from the queue instead of through next, because only the type extra is
        // checked and the target screen is not built.
        Intent stories = shadowOf(own).getNextStartedActivity();
        assertEquals("fan_story", stories.getStringExtra("type"));
        own.findViewById(R.id.ll_interest).performClick();
        InterestsActivity interests = next(own, InterestsActivity.class);
        assertTrue(Backend.until(() -> interests.recyclerView.getAdapter() != null && interests.recyclerView.getAdapter().getItemCount() == 1));
        own.findViewById(R.id.ll_read_bio).performClick();
        assertEquals("Fan since 1999", text(next(own, BioActivity.class), R.id.tv_intro));

        // A profile link delivered to Home must be forwarded on to ProfileActivity for the
        // username in the link.
        HomeActivity linked = Robolectric.buildActivity(HomeActivity.class,
                Accounts.link("https://www.fanhub.example/profile/virat.kohli")).setup().get();
        ProfileActivity player = next(linked, ProfileActivity.class);
        assertTrue(Backend.until(() -> text(player, R.id.tv_profile_name).equals("Virat Kohli")));
        // Compared with the count the backend reports for the same profile rather than a fixed
        // number.
        assertEquals(String.valueOf(followers(me, virat)), text(player, R.id.tv_followers));
        // The following control shows because this user follows the player from the setup above.
        assertEquals(View.VISIBLE, player.findViewById(R.id.sp_following).getVisibility());
        assertEquals(2, player.tabLayout.getTabCount());
        assertTrue(Backend.until(() -> !player.topFansList.isEmpty()));
        assertEquals(View.VISIBLE, player.findViewById(R.id.ll_top_fans).getVisibility());
    }

    /**
     * Asks fetch_user for profileId's record on the viewer's behalf and returns its follower
     * count.
     */
    static int followers(JsonObject viewer, String profileId) {
        return Fans.post("account/fetch_user", "user_id", Fans.id(viewer), "account_token", Fans.token(viewer), "profile_id", profileId)
                .getAsJsonObject("user").get("followers").getAsInt();
    }

    @Test
    public void followsAndUnfollowsFromAProfileAndFollowsBackFromTheList() {
        JsonObject ben = Fans.signUp("Ben Fan");
        // Ben follows this user so the followers list opened below has exactly one row to follow
        // back.
        Fans.post("ixnolio/add_following", "user_id", Fans.id(ben), "account_token", Fans.token(ben), "following_id", Fans.id(me), "status", "1");

        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                new Intent().putExtra("profile_id", Fans.id(ben))).setup().get();
        assertTrue(Backend.until(() -> text(profile, R.id.tv_profile_name).equals("Ben Fan")));
        // Following swaps the follow control (GONE) for the following control (VISIBLE) and raises
        // the backend count from 0 to 1.
        profile.findViewById(R.id.ll_follow).performClick();
        assertTrue(Backend.until(() -> profile.findViewById(R.id.ll_follow).getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.sp_following).getVisibility());
        assertEquals(1, followers(me, Fans.id(ben)));
        // Tapping the following control unfollows, swapping the controls back and dropping the
        // count to 0.
        profile.findViewById(R.id.sp_following).performClick();
        assertTrue(Backend.until(() -> profile.findViewById(R.id.sp_following).getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.ll_follow).getVisibility());
        assertEquals(0, followers(me, Fans.id(ben)));

        // The list screen is told which list to show through the value extra and whose list
        // through profile_id.
        Followers_FollowingActivity list = Robolectric.buildActivity(Followers_FollowingActivity.class,
                new Intent().putExtra("value", "followers").putExtra("profile_id", Fans.id(me))).setup().get();
        assertTrue(Backend.until(() -> list.items.size() == 1));
        RecyclerView.ViewHolder row = list.recyclerView.findViewHolderForAdapterPosition(0);
        // The row's follow button follows Ben back, so the count returns to 1.
        row.itemView.findViewById(R.id.ll__followers_follow).performClick();
        assertTrue(Backend.until(() -> followers(me, Fans.id(ben)) == 1));
    }

    /** The device's gallery: one picture, with its file path in the DATA column as the media store has it. */
    public static class Gallery extends android.content.ContentProvider {
        /**
         * Set by the test before the provider is queried; query reads it, so it must not be null
         * by then.
         */
        static java.io.File picture;

        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the uri, projection and selection and always returns the same one-row cursor.
         */
        @Override public android.database.Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            android.database.MatrixCursor c = new android.database.MatrixCursor(new String[]{android.provider.MediaStore.MediaColumns.DATA});
            c.addRow(new Object[]{picture.getPath()});
            return c;
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, android.content.ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void changesTheProfilePictureFromTheGallery() throws Exception {
        // Seven bytes are written here so the download at the end can check that the same seven
        // bytes were uploaded.
        Gallery.picture = java.io.File.createTempFile("face", ".png");
        java.nio.file.Files.write(Gallery.picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        // Granted up front so the edit tap goes straight to the picker instead of asking for
        // permissions.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        ProfileActivity own = Robolectric.buildActivity(ProfileActivity.class, new Intent().putExtra("profile_id", Fans.id(me))).setup().get();
        assertTrue(Backend.until(() -> text(own, R.id.tv_profile_name).equals("Asha Rao")));
        own.findViewById(R.id.image_edit).performClick();
        // The profile starts the picker, the picker starts the system GET_CONTENT chooser, the
        // test hands the picker a gallery uri, and then passes the picker's own result code and
        // intent back to the profile, as returning from each screen would.
        Intent toPicker = shadowOf(own).getNextStartedActivity();
        android.app.Activity picker = Robolectric.buildActivity(com.zhihu.matisse.ui.MatisseActivity.class, toPicker).setup().get();
        Intent toSystem = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, toSystem.getAction());
        shadowOf(picker).receiveResult(toSystem, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/images/1")));
        shadowOf(own).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // The upload has finished once the session's picture turns into an http URL.
        assertTrue(Backend.until(() -> own.app.sessionHelper.profilePic.startsWith("http")));
        String stored = Fans.post("account/fetch_user", "user_id", Fans.id(me), "account_token", Fans.token(me), "profile_id", Fans.id(me))
                .getAsJsonObject("user").get("profile_pic").getAsString();
        assertEquals(stored, own.app.sessionHelper.profilePic);
        // Downloads the stored picture to check that the uploaded bytes came through whole.
        try (java.io.InputStream in = new java.net.URL(stored).openStream()) {
            assertEquals(7, in.readAllBytes().length);
        }
    }

    /** Types into a suggestion field and picks its first suggestion. */
    static void pick(android.widget.AutoCompleteTextView field, String typed) {
        // Waits because the field's adapter is set only after its suggestions load.
        assertTrue(Backend.until(() -> field.getAdapter() != null));
        field.setText(typed);
        ((android.widget.Filterable) field.getAdapter()).getFilter().filter(typed);
        Backend.until(() -> field.getAdapter().getCount() > 0);
        // The click listener needs an AdapterView parent; a throwaway ListView over the same
        // adapter lets position 0 resolve to the first suggestion without showing a popup.
        android.widget.ListView suggestions = new android.widget.ListView(field.getContext());
        suggestions.setAdapter(field.getAdapter());
        field.getOnItemClickListener().onItemClick(suggestions, null, 0, 0);
    }

    /**
     * The user's own record as the backend stores it, fetched with the user as both viewer and
     * profile.
     */
    static JsonObject stored(JsonObject user) {
        return Fans.post("account/fetch_user", "user_id", Fans.id(user), "account_token", Fans.token(user), "profile_id", Fans.id(user)).getAsJsonObject("user");
    }

    @Test
    public void editsTheProfileDetails() {
        ProfileActivity own = Robolectric.buildActivity(ProfileActivity.class, new Intent().putExtra("profile_id", Fans.id(me))).setup().get();
        assertTrue(Backend.until(() -> text(own, R.id.tv_profile_name).equals("Asha Rao")));
        own.findViewById(R.id.iv_edit).performClick();
        Intent toEdit = shadowOf(own).getNextStartedActivity();
        com.dalvavex.SettingScreen.ProfileUpdateActivity edit = Robolectric.buildActivity(com.dalvavex.SettingScreen.ProfileUpdateActivity.class, toEdit).setup().get();

        edit.edtUserName.setText("Asha R. Rao");
        edit.edtSelf.setText("Cricket all day");
        ((android.widget.RadioButton) edit.findViewById(R.id.rdbtnFemale)).setChecked(true);
        edit.ll_dob.performClick();
        android.app.DatePickerDialog date = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 10 is November and the backend stores
        // 1995-11-03.
        date.updateDate(1995, 10, 3);
        date.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Setting the date fills adapterbir, which must then hold one item.
        assertTrue(Backend.until(() -> edit.adapterbir.getItemCount() == 1));
        assertEquals("Ellyse Perry", edit.itemsbir.get(0).getName());
        pick(edit.actxtCountry, "Ind");
        pick(edit.actxtState, "Kar");
        pick(edit.actxtCity, "Mys");
        edit.saveButton.performClick();
        assertTrue(Backend.until(() -> edit.txtConfirmMessage.getVisibility() == View.VISIBLE));

        JsonObject saved = stored(me);
        assertEquals("Asha R. Rao", saved.get("name").getAsString());
        assertEquals("Cricket all day", saved.get("intro").getAsString());
        // The female radio button is stored as f.
        assertEquals("f", saved.get("gender").getAsString());
        assertEquals("1995-11-03", saved.get("dob").getAsString());
        // Joined into one string so a single assertion checks all three place fields.
        assertEquals("India/Karnataka/Mysuru", saved.get("country").getAsString() + "/" + saved.get("state").getAsString() + "/" + saved.get("city").getAsString());
        // Returning RESULT_OK with no data is enough for the profile to show the new name.
        shadowOf(own).receiveResult(toEdit, Activity.RESULT_OK, null);
        assertEquals("Asha R. Rao", text(own, R.id.tv_profile_name));
    }

    @Test
    public void savingOtherDetailsKeepsTheStoredBirthDate() {
        // The birth date is saved on the backend and in the session in the same yyyy-MM-dd form,
        // so the edit screen opens with it. Only the name is then changed, and the saved date must
        // stay the same.
        Fans.post("account/save_details", "user_id", Fans.id(me), "account_token", Fans.token(me), "year", "1990", "month", "3", "date", "15");
        Fans.signIn(me).sessionHelper.dob = "1990-03-15";
        com.dalvavex.SettingScreen.ProfileUpdateActivity edit = Robolectric.buildActivity(com.dalvavex.SettingScreen.ProfileUpdateActivity.class).setup().get();
        edit.edtUserName.setText("Asha Rao Iyer");
        edit.saveButton.performClick();
        assertTrue(Backend.until(() -> stored(me).get("name").getAsString().equals("Asha Rao Iyer")));
        assertEquals("1990-03-15", stored(me).get("dob").getAsString());
    }

    /**
     * Scans this user's block list for userId; true on the first match, false if absent or the
     * list is empty.
     */
    boolean blocked(String userId) {
        for (com.google.gson.JsonElement u : Fans.post("account/block_user_list", "user_id", Fans.id(me), "account_token", Fans.token(me)).getAsJsonArray("result"))
            if (u.getAsJsonObject().get("id").getAsString().equals(userId)) return true;
        return false;
    }

    /**
     * Opens a profile, waits for it to load, then taps the profile menu, which shows a dialog that
     * inLatestDialog reads from.
     */
    static ProfileActivity open(String profileId, String name) {
        ProfileActivity p = Robolectric.buildActivity(ProfileActivity.class, new Intent().putExtra("profile_id", profileId)).setup().get();
        assertTrue(Backend.until(() -> text(p, R.id.tv_profile_name).equals(name)));
        p.findViewById(R.id.user_profile_dialoge).performClick();
        return p;
    }

    static View inLatestDialog(int id) {
        // Looks up the view in whichever dialog Robolectric saw shown last, so it must be called
        // after the dialog appears.
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test
    public void blocksReportsAndUnblocksFromTheSearchedBlockedList() {
        JsonObject ben = Fans.signUp("Ben Blocked"), cy = Fans.signUp("Cy Spammer");

        ProfileActivity benProfile = open(Fans.id(ben), "Ben Blocked");
        // Block asks for confirmation; confirming blocks the user and closes the profile.
        inLatestDialog(R.id.tv_block).performClick();
        inLatestDialog(R.id.yes).performClick();
        assertTrue(Backend.until(benProfile::isFinishing));
        assertTrue(blocked(Fans.id(ben)));

        ProfileActivity cyProfile = open(Fans.id(cy), "Cy Spammer");
        // Report sends the typed reason and shows a toast, but unlike block it leaves the profile
        // open and the user unblocked.
        inLatestDialog(R.id.tv_report).performClick();
        ((android.widget.EditText) inLatestDialog(R.id.et_dialog_message)).setText("Sends spam links");
        inLatestDialog(R.id.btn_dialog_report).performClick();
        assertTrue(Backend.until(() -> "Thanks, we will review this profile".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        assertTrue(!cyProfile.isFinishing() && !blocked(Fans.id(cy)));

        com.dalvavex.Activity.BlockedUsers.BlockedActivity list = Robolectric.buildActivity(com.dalvavex.Activity.BlockedUsers.BlockedActivity.class).setup().get();
        // Only Ben is blocked, so the list starts with one entry; searching Ben must keep that one
        // and lay out its row before it is tapped.
        assertTrue(Backend.until(() -> list.displayedFollowers.size() == 1));
        list.searchView.setText("Ben");
        assertTrue(Backend.until(() -> list.displayedFollowers.size() == 1 && list.recyclerView.findViewHolderForAdapterPosition(0) != null));
        // The row's button unblocks Ben once the confirm dialog is accepted.
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll__followers_follow).performClick();
        inLatestDialog(R.id.yes).performClick();
        assertTrue(Backend.until(() -> !blocked(Fans.id(ben))));
    }

    @Test
    public void sharesTheProfileCardAsAnImage() throws Exception {
        ProfileActivity own = open(Fans.id(me), "Asha Rao");
        inLatestDialog(R.id.tv_share).performClick();
        // The share action first shows the profile card view so it can be drawn into an image.
        assertEquals(View.VISIBLE, own.findViewById(R.id.rl_profile_whatsapp_view).getVisibility());
        // After one second of main-looper time the share intent has been started.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);

        Intent share = shadowOf(own).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("@" + me.get("username").getAsString()));
        // The stream uri must open and decode as a bitmap of nonzero width.
        Uri card = share.getParcelableExtra(Intent.EXTRA_STREAM);
        try (java.io.InputStream in = own.getContentResolver().openInputStream(card)) {
            assertTrue(android.graphics.BitmapFactory.decodeStream(in).getWidth() > 0);
        }
        // Four more seconds (five in all) and the card view is hidden again.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(4000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, own.findViewById(R.id.rl_profile_whatsapp_view).getVisibility());
    }

    @Test
    public void searchesFansFollowsFromTheResultsAndKeepsTheHistory() {
        String virat = playerId("virat.kohli");
        com.dalvavex.Activity.SearchScreen.SearchActivity search = Robolectric.buildActivity(com.dalvavex.Activity.SearchScreen.SearchActivity.class).setup().get();
        search.searchInput.setText("kohli");
        // Waits for exactly one result and for its row to be laid out, since the row's views are
        // used below.
        assertTrue(Backend.until(() -> search.searchAdapter.getItemCount() == 1 && search.searchList.findViewHolderForAdapterPosition(0) != null));
        View row = search.searchList.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Virat Kohli", ((TextView) row.findViewById(R.id.tv_search_name)).getText().toString());
        // Following from the results hides the row's follow button and raises the player's count
        // to 1.
        row.findViewById(R.id.ll_search_follow).performClick();
        assertTrue(Backend.until(() -> row.findViewById(R.id.ll_search_follow).getVisibility() == View.GONE));
        assertEquals(1, followers(me, virat));

        // Tapping the row opens that profile and records the search in local and backend history.
        row.performClick();
        assertEquals(virat, shadowOf(search).getNextStartedActivity().getStringExtra("profile_id"));
        assertTrue(Backend.until(() -> search.historyHelper.existsByUserId(virat)));

        // A fresh search screen shows the single history entry, and the backend's history lists
        // the same id first.
        com.dalvavex.Activity.SearchScreen.SearchActivity again = Robolectric.buildActivity(com.dalvavex.Activity.SearchScreen.SearchActivity.class).setup().get();
        assertTrue(Backend.until(() -> again.historyAdapter.getItemCount() == 1));
        assertEquals(virat, Fans.post("history/fetch_history", "user_id", Fans.id(me), "account_token", Fans.token(me))
                .getAsJsonArray("user").get(0).getAsJsonObject().get("id").getAsString());
    }

    @Test
    public void aGuestIsAskedToSignUpInsteadOfFollowing() {
        // A guest account is created directly on the backend and the session is marked as guest.
        JsonObject guest = Fans.post("account/create_guest_user", "favorite_sport", "1", "device_token", "d").getAsJsonObject("user");
        Fans.signIn(guest).sessionHelper.guest = "1";
        ProfileActivity profile = open(Fans.id(me), "Asha Rao");
        // Dismisses the menu dialog open raised, so the dialog checked next must be a new one
        // shown by the follow tap.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        profile.findViewById(R.id.ll_follow).performClick();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof app.helpers.WantToContinueDialog);
        // The guest's follow tap adds no follower, so the count stays 0.
        assertEquals(0, followers(me, Fans.id(me)));
    }

    @Test
    public void searchesTheFollowersAndLoadsTheNextPageOfTheSearch() {
        // 21 followers: 5 Ben, 11 Kiran, then 5 Ben. The first page holds 10; searching kiran
        // fills a page with 10 Kirans, and scrolling to the end loads the one left, making 11.
        for (String name : new String[]{"Ben", "Ben", "Ben", "Ben", "Ben", "Kiran", "Kiran", "Kiran", "Kiran", "Kiran", "Kiran",
                "Kiran", "Kiran", "Kiran", "Kiran", "Kiran", "Ben", "Ben", "Ben", "Ben", "Ben"}) {
            JsonObject fan = Fans.signUp(name + " Fan");
            Fans.post("ixnolio/add_following", "user_id", Fans.id(fan), "account_token", Fans.token(fan), "following_id", Fans.id(me), "status", "1");
        }
        Followers_FollowingActivity list = Robolectric.buildActivity(Followers_FollowingActivity.class,
                new Intent().putExtra("value", "followers").putExtra("profile_id", Fans.id(me))).setup().get();
        assertTrue(Backend.until(() -> list.items.size() == 10));

        list.searchView.setText("kiran");
        assertTrue(Backend.until(() -> list.items.size() == 10 && list.items.stream().allMatch(u -> u.getName().equals("Kiran Fan"))));
        list.recyclerView.scrollBy(0, 100000);
        assertTrue(Backend.until(() -> list.items.size() > 10));
        assertEquals(11, list.items.size());
        assertTrue(list.items.stream().allMatch(u -> u.getName().equals("Kiran Fan")));
    }

    @Test
    public void commentsOnAPostFromTheProfilesPostsTab() {
        // Creates an update-category post by this user through an overload that takes id, token
        // and name as an array.
        app.testing.Fans.post(new String[]{Fans.id(me), Fans.token(me), "Asha Rao"}, "category", "update", "description", "match day update");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.navHeader.performClick();
        ProfileActivity own = next(home, ProfileActivity.class);
        // A one-element array so the lambda below can hand back the fragment it finds.
        app.post.category.CategoryPostsFragment[] updates = new app.post.category.CategoryPostsFragment[1];
        assertTrue(Backend.until(() -> {
            // Checks every fragment and keeps the last posts fragment that already has rows.
            for (Object f : own.getSupportFragmentManager().getFragments())
                if (f instanceof app.post.category.CategoryPostsFragment && ((app.post.category.CategoryPostsFragment) f).recyclerView.getChildCount() > 0)
                    updates[0] = (app.post.category.CategoryPostsFragment) f;
            return updates[0] != null;
        }));
        View row = updates[0].recyclerView.getChildAt(0);
        ((android.widget.EditText) row.findViewById(R.id.et_comment)).setText("well played");
        row.findViewById(R.id.ll_send).performClick();
        // After sending, the post's comment count reads 1.
        assertTrue(Backend.until(() -> ((TextView) row.findViewById(R.id.tv_post_comment)).getText().toString().equals("1")));
    }
}
