/*
 * Exercises the message list and chat screens under Robolectric against a backend started for each
 * test. The other side of each conversation sends its messages straight through the API. Screens
 * are opened from one another by taking the intent that was started. Main looper time is advanced
 * by chat.delayMillis so that the chat's poll fetches messages sent in the meantime. The tests
 * cover reading and replying in an existing conversation, starting one from a profile, a send that
 * cannot connect, and a send still pending while the chat is stopped.
 */
package app.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.net.ServerSocket;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import com.dalvavex.Activity.HomeScreen.HomeActivity;
import com.dalvavex.Activity.MessageScreen.ChatActivity;
import com.dalvavex.Activity.MessageScreen.MessagesActivity;
import com.dalvavex.Activity.ProfileScreen.ProfileActivity;
import com.dalvavex.R;

import app.api.ApiClient;
import app.api.profile.UserProfile;
import app.testing.Backend;
import app.testing.Accounts;
import app.testing.Fans;

@RunWith(RobolectricTestRunner.class)
public class MessagesJobTest {
    @Test
    public void readsAConversationRepliesAndPollsTheNewMessages() {
        Backend.start();
        UserProfile bina = Fans.create("Chat Bina"), me = Fans.create("Chat Me");
        // Bina's message is sent before sign-in, so the conversation opens with one unread
        // message; the list row must show the unread badge with a count of "1".
        Accounts.call(Accounts.api().sendMessage(bina.getId(), bina.getAuthToken(), me.getId(), "Hi from Bina"));
        Fans.signIn(me);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_message));
        MessagesActivity list = Robolectric.buildActivity(MessagesActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertTrue(Backend.until(() -> Fans.text(list.messageList).contains("Hi from Bina")));
        View row = Fans.row(list.messageList, "Chat Bina");
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_unread_notification).getVisibility());
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_message_count)).getText().toString());
        // The row opens the chat for a result, so the chat's result can later be handed back to
        // the list through receiveResult.
        row.findViewById(R.id.rl_message).performClick();

        ShadowActivity.IntentForResult open = shadowOf(list).getNextStartedActivityForResult();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open.intent).setup().get();
        assertTrue(Backend.until(() -> Fans.text(chat.chatList).contains("Hi from Bina")));
        assertEquals("Chat Bina", chat.toolbarUserName.getText().toString());
        chat.inputEditText.setText("Hello Bina");
        chat.sendLayout.performClick();
        // The test waits for the input to clear, taking that as the sign that the send went
        // through.
        assertTrue(Backend.until(() -> chat.inputEditText.getText().length() == 0));
        // Bina's second message arrives after the chat has loaded, so it can only appear through
        // the poll.
        Accounts.call(Accounts.api().sendMessage(bina.getId(), bina.getAuthToken(), me.getId(), "How are you?"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(chat.delayMillis)); // the poll (ChatPollTask)
        assertTrue(Backend.until(() -> Fans.text(chat.chatList).contains("How are you?")));
        assertEquals(View.GONE, chat.newMessageLayout.getVisibility());
        chat.newMessageLayout.performClick();
        // The three messages must be shown oldest first: Bina's greeting, then the reply, then
        // Bina's question.
        String shown = Fans.text(chat.chatList);
        assertTrue(shown.indexOf("Hi from Bina") < shown.indexOf("Hello Bina") && shown.indexOf("Hello Bina") < shown.indexOf("How are you?"));

        // Closing the chat sets its result. Delivering that result to the list must leave the row
        // previewing the newest message instead of the first one, with the unread badge hidden.
        chat.finishLayout.performClick();
        shadowOf(list).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(chat).getResultIntent());
        assertTrue(Backend.until(() -> Fans.text(list.messageList).contains("How are you?")));
        assertFalse(Fans.text(list.messageList).contains("Hi from Bina"));
        assertEquals(View.GONE, Fans.row(list.messageList, "Chat Bina").findViewById(R.id.ll_unread_notification).getVisibility());
    }

    @Test
    public void aNewConversationFromAProfileShowsItsMessages() {
        Backend.start();
        UserProfile cara = Fans.create("Chat Cara"), me = Fans.create("Chat Newcomer");
        Fans.signIn(me);
        // The profile is opened by id alone; the wait is for its name to be filled in from the
        // backend.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, new Intent().putExtra("profile_id", cara.getId())).setup().get();
        assertTrue(Backend.until(() -> ((TextView) profile.findViewById(R.id.tv_profile_name)).getText().toString().equals("Chat Cara")));
        profile.findViewById(R.id.ll_meaasage).performClick();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        assertTrue(Backend.until(() -> chat.toolbarUserName.getText().toString().equals("Chat Cara")));
        // Each send waits for the input to clear before the next text is typed, so the two
        // messages go out one at a time and in order.
        for (String text : new String[]{"Hello Cara", "Are you there?"}) {
            chat.inputEditText.setText(text);
            chat.sendLayout.performClick();
            assertTrue(Backend.until(() -> chat.inputEditText.getText().length() == 0));
        }
        Accounts.call(Accounts.api().sendMessage(cara.getId(), cara.getAuthToken(), me.getId(), "Yes, welcome"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(chat.delayMillis)); // the poll (ChatPollTask)
        // Three messages are expected: the two sent here plus Cara's reply, picked up by the poll.
        assertTrue(Backend.until(() -> chat.messages.size() == 3));
        chat.newMessageLayout.performClick();
        String shown = Fans.text(chat.chatList);
        // shown is the assertion message, so a failure prints the rendered chat. The >= 0 check
        // stops a missing first message from passing the ordering with an index of -1.
        assertTrue(shown, shown.indexOf("Hello Cara") >= 0 && shown.indexOf("Hello Cara") < shown.indexOf("Are you there?") && shown.indexOf("Are you there?") < shown.indexOf("Yes, welcome"));
    }

    @Test
    public void aMessageThatCannotReachTheServerShowsAnErrorAndHidesTheLoading() throws Exception {
        Backend.start();
        UserProfile dana = Fans.create("Chat Dana"), me = Fans.create("Chat Unsent");
        Fans.signIn(me);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, new Intent().putExtra("profile_id", dana.getId())).setup().get();
        assertTrue(Backend.until(() -> ((TextView) profile.findViewById(R.id.tv_profile_name)).getText().toString().equals("Chat Dana")));
        profile.findViewById(R.id.ll_meaasage).performClick();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        assertTrue(Backend.until(() -> chat.toolbarUserName.getText().toString().equals("Chat Dana")));

        int closedPort;
        // Binding port 0 takes a free port from the system. Closing the socket at once leaves
        // nothing listening there, so a request to that port has its connection refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // The base URL property is pointed at the closed port, and the cached ApiClient.retrofit
        // is cleared before the send.
        System.setProperty("api.base.url", "http://127.0.0.1:" + closedPort + "/api/");
        ApiClient.retrofit = null;
        try {
            chat.inputEditText.setText("Are you there?");
            chat.sendLayout.performClick();
            // The failure must show as the toast text, and the progress bar must be hidden again,
            // so a failed send does not leave the chat loading.
            assertTrue(Backend.until(() -> "Failed to send message".equals(ShadowToast.getTextOfLatestToast())));
            assertEquals(View.GONE, chat.progressBar.getVisibility());
        } finally {
            // Backend.start() sits in finally so that it runs even when an assertion above fails.
            Backend.start();
        }
    }

    @Test
    public void aMessageStillOnItsWayWhenTheUserLeavesTheChatIsSentAndShownOnReturn() {
        // The server handle is kept so that its answer to the send can be held below.
        server.BackendServer backend = Backend.start();
        UserProfile eli = Fans.create("Chat Eli"), me = Fans.create("Chat Leaver");
        Fans.signIn(me);
        org.robolectric.android.controller.ActivityController<ChatActivity> screen =
                Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("profile_id", eli.getId())).setup();
        ChatActivity chat = screen.get();
        assertTrue(Backend.until(() -> chat.toolbarUserName.getText().toString().equals("Chat Eli")));
        chat.inputEditText.setText("Back in a minute");
        // The send_message answer is held while the click, the pause and the stop run, so the chat
        // is stopped before its send is answered.
        server.QuizClock.heldWhile(backend, "ixnolio/send_message", () -> {
            chat.sendLayout.performClick();
            screen.pause().stop(); // left while the message is on its way
        });
        assertTrue(Backend.until(() -> chat.inputEditText.getText().length() == 0));
        // After restart, start and resume, the poll must fetch the message sent while the chat was
        // away, and the progress bar must not be left visible.
        screen.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(chat.delayMillis)); // the poll (ChatPollTask)
        assertTrue(Backend.until(() -> Fans.text(chat.chatList).contains("Back in a minute")));
        assertEquals(View.GONE, chat.progressBar.getVisibility());
    }
}
