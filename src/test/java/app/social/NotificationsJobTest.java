/*
 * Exercises notifications: push data delivered straight to the messaging service, the unread badge
 * on home, the notifications list, and where a tap on an entry leads. The first test records a
 * follow and a message on the backend and pushes two data messages. It then checks that the badge
 * counts 2 and clears once the notifications menu opens, and that tapping each row starts chat or
 * profile with the acting user's id and marks only that entry read. The second test follows a
 * challenge push's content intent into home, which forwards to challenges and brings the backend's
 * unread count to zero. Both tests use the push helper to deliver data and fetch the posted
 * notification.
 */
package app.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import com.dalvavex.Activity.ChallengesScreen.ChallengesActivity;
import com.dalvavex.Activity.HomeScreen.HomeActivity;
import com.dalvavex.Activity.MessageScreen.ChatActivity;
import com.dalvavex.Activity.NotificationScreen.NotificationsActivity;
import com.dalvavex.Activity.ProfileScreen.ProfileActivity;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.Application.DalvaVexMessagingService;
import com.dalvavex.R;
import com.google.firebase.messaging.RemoteMessage;

import app.api.profile.UserProfile;
import app.testing.Backend;
import app.testing.Accounts;
import app.testing.Fans;

@RunWith(RobolectricTestRunner.class)
public class NotificationsJobTest {
    @Test
    public void listsWhatOthersDidAndATapMarksItReadAndOpensItsScreen() {
        Backend.start();
        UserProfile nila = Fans.create("Note Nila"), me = Fans.create("Note Me");
        // The other user follows and messages this account on the backend; these are the entries
        // the notifications list shows later.
        Accounts.call(Accounts.api().addFollowing(nila.getId(), me.getId(), nila.getAuthToken(), "fan", "1"));
        Accounts.call(Accounts.api().sendMessage(nila.getId(), nila.getAuthToken(), me.getId(), "Ping"));
        DalvaVex app = Fans.signIn(me);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // No push has arrived yet, so the badge starts hidden.
        assertEquals(View.GONE, home.cartBadge.getVisibility());
        // Each push carries only a type and the acting user; two pushes bring the badge count to
        // 2.
        push("type", "message", "act_user", nila.getId());
        push("type", "follow", "act_user", nila.getId());
        shadowOf(getMainLooper()).idle(); // the service's broadcast redraws the badge
        assertEquals(View.VISIBLE, home.cartBadge.getVisibility());
        assertEquals("2", home.cartBadge.getText().toString());
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_notifications));
        // Opening notifications hides the badge and resets the stored notificationsCount to 0,
        // which is read through a fresh UserPreferences object.
        assertEquals(View.GONE, home.cartBadge.getVisibility());
        assertEquals(0, new app.session.UserPreferences(app).notificationsCount);

        NotificationsActivity notes = Robolectric.buildActivity(NotificationsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertTrue(Backend.until(() -> Fans.text(notes.recyclerView).contains("Note Nila sent you a message")));
        assertTrue(Fans.text(notes.recyclerView).contains("Note Nila started following you"));

        // Home queued its own permission request; clearing the queue ensures the next started
        // activity comes from the tap.
        shadowOf(notes).clearNextStartedActivities(); // Home's own permission request
        Fans.row(notes.recyclerView, "sent you a message").performClick();
        // The tap does not start the chat screen at once, so the test waits until an intent is
        // queued.
        assertTrue(Backend.until(() -> shadowOf(notes).peekNextStartedActivity() != null));
        Intent chat = shadowOf(notes).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(nila.getId(), chat.getStringExtra("profile_id"));
        // getNotifications with "1" reports the unread count: of the two entries, the tapped
        // message is now read, which leaves 1.
        assertEquals(Integer.valueOf(1), Accounts.call(Accounts.api().getNotifications(me.getId(), me.getAuthToken(), "1")).count); // one left unread

        Fans.row(notes.recyclerView, "started following you").performClick();
        assertTrue(Backend.until(() -> shadowOf(notes).peekNextStartedActivity() != null));
        Intent profile = shadowOf(notes).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(nila.getId(), profile.getStringExtra("profile_id"));
    }

    @Test
    public void aTappedChallengePushOpensHomeWhichMarksItReadAndOpensChallenges() {
        Backend.start();
        UserProfile rafi = Fans.create("Push Rafi"), me = Fans.create("Push Me");
        Accounts.call(Accounts.api().addFollowing(rafi.getId(), me.getId(), rafi.getAuthToken(), "fan", "1"));
        Fans.signIn(me);
        // The id of the backend notification created by the follow goes in the push as
        // notification_id, so the tap can mark that exact entry read.
        String noteId = Accounts.call(Accounts.api().getNotifications(me.getId(), me.getAuthToken(), "1")).notifications.get(0).getId();

        // The data carries a title and body; the posted notification's text must equal the body.
        Notification note = push("notification_id", noteId, "type", "quiz", "act_user", rafi.getId(), "type_id", "",
                "act_id", "7", "post_type", "", "title", "Challenge", "body", "Push Rafi challenged you");
        assertEquals("Push Rafi challenged you", note.extras.getString(Notification.EXTRA_TEXT));
        // The content intent is a PendingIntent. getSavedIntent exposes the intent it wraps, which
        // targets home rather than challenges.
        Intent push = shadowOf(note.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), push.getComponent().getClassName());
        // With these permissions already granted, home starts no permission request, so its first
        // started activity is the route to challenges.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE); // no request after the route
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, push).setup().get();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ChallengesActivity.class.getName(), next.getComponent().getClassName());
        // The single unread follow notification must drop to 0 once home has handled the push.
        assertTrue(Backend.until(() -> Accounts.call(Accounts.api().getNotifications(me.getId(), me.getAuthToken(), "1")).count == 0));
    }

    /** Delivers a push with these data pairs to the app's messaging service, as FCM does; returns the posted notification. */
    private static Notification push(String... data) {
        // The data comes in key, value pairs; an odd number of arguments throws an index exception
        // on data[i + 1].
        Bundle bundle = new Bundle();
        for (int i = 0; i < data.length; i += 2) bundle.putString(data[i], data[i + 1]);
        // A new service instance is created for every push, so no service state carries over
        // between calls.
        Robolectric.buildService(DalvaVexMessagingService.class).create().get().onMessageReceived(new RemoteMessage(bundle));
        List<Notification> posted = shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // This is the most recent of all notifications posted so far; if nothing was posted,
        // get(-1) throws.
        return posted.get(posted.size() - 1);
    }
}
