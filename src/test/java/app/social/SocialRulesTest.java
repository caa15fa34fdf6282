/*
 * Checks that the app keeps a guest away from social actions and that chat refuses messages it
 * must not send. The first test signs in a guest and places a neighbour near the device. It then
 * expects a "want to continue" dialog when the guest tries messaging or following, and no follow
 * recorded on the server. The second test has one fan block another after an earlier message. It
 * expects the chat to refuse an empty text with a local toast and to refuse the blocked send with
 * the server's message. Both tests read server state back through the API so the app's refusals
 * are confirmed end to end.
 */
package app.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.dalvavex.Activity.HomeScreen.HomeActivity;
import com.dalvavex.Activity.MessageScreen.ChatActivity;
import com.dalvavex.Activity.nearby.NearByActivity;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import app.api.profile.UserProfile;
import app.helpers.WantToContinueDialog;
import app.testing.Backend;
import app.testing.Accounts;
import app.testing.Fans;

@RunWith(RobolectricTestRunner.class)
public class SocialRulesTest {

    @Test
    public void aGuestIsAskedToRegisterInsteadOfMessagingOrFollowingNearbyFans() {
        Backend.start();
        UserProfile near = Fans.create("Guest Neighbour");
        // The neighbour's stored location is a few ten-thousandths of a degree from the device
        // position set below, so it falls in the nearby list.
        Accounts.call(Accounts.api().addUserLocation(near.getId(), near.getAuthToken(), "12.9716", "77.5946"));
        UserProfile guest = Accounts.call(Accounts.api().createGuestUser("1", "device")).getUser();
        DalvaVex app = Fans.signIn(guest);
        // Fans.signIn always stores guest "0", so the real guest flag from the server is written
        // over it afterwards.
        app.sessionHelper.guest = guest.getIsGuest();
        // The following list holds only the guest's own id, so the neighbour's row starts out as
        // not followed.
        app.sessionHelper.followingIds = "[\"" + guest.getId() + "\"]";
        NearByJobTest.deviceAt(12.9720, 77.5950);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Drops whatever Home started during setup, so the null check below sees only what the
        // message action started.
        shadowOf(home).clearNextStartedActivities();
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_message));
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog() instanceof WantToContinueDialog);

        home.onOptionsItemSelected(new RoboMenuItem(R.id.near_by));
        NearByActivity nearBy = Robolectric.buildActivity(NearByActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertTrue(Backend.until(() -> Fans.text(nearBy.recyclerView).contains("Guest Neighbour")));
        // Clears the dialog left by the message attempt, so the next dialog check can only pass on
        // a dialog opened by the follow tap.
        ShadowDialog.reset();
        Fans.row(nearBy.recyclerView, "Guest Neighbour").findViewById(R.id.ll__followers_follow).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof WantToContinueDialog);
        // The neighbour's follower count is still "0", which shows the guest's tap never reached
        // the server.
        assertEquals("0", Accounts.call(Accounts.api().fetchUser(near.getId(), "", "", near.getId(), near.getAuthToken(), "", "")).getUser().getFollowersCount());
    }

    @Test
    public void theChatRefusesAnEmptyMessageAndAMessageToWhoBlockedMe() {
        Backend.start();
        UserProfile olu = Fans.create("Block Olu"), me = Fans.create("Block Me");
        // Sent before the block, so the chat has one message of history to load and the count at
        // the end starts from 1.
        Accounts.call(Accounts.api().sendMessage(me.getId(), me.getAuthToken(), olu.getId(), "Earlier"));
        Accounts.call(Accounts.api().blockUser(olu.getId(), olu.getAuthToken(), me.getId()));
        Fans.signIn(me);

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("profile_id", olu.getId())).setup().get();
        assertTrue(Backend.until(() -> Fans.text(chat.chatList).contains("Earlier")));
        chat.sendLayout.performClick();
        // An empty input is refused on the device with a toast, before any request is made.
        assertEquals("Please enter message", ShadowToast.getTextOfLatestToast());
        chat.inputEditText.setText("Still there?");
        chat.sendLayout.performClick();
        assertTrue(Backend.until(() -> "You cannot message this user".equals(ShadowToast.getTextOfLatestToast())));
        // The refused text stays in the input box, so the user does not lose what they typed.
        assertEquals("Still there?", chat.inputEditText.getText().toString());
        // Page "1" of the conversation still holds only the earlier message, so the blocked send
        // was not stored.
        assertEquals(1, Accounts.call(Accounts.api().fetchMessagesChat(me.getId(), me.getAuthToken(), olu.getId(), "1")).getMessages().size());
    }
}
