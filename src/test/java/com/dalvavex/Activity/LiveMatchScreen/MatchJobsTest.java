/*
 * Robolectric tests of the match screens. Before each test a new account signs up, the matches
 * item in Home's bottom navigation is tapped, and the LiveMatchActivity that Home starts is built
 * and waited on until the league's name shows. Rows are found by their visible text through text,
 * find and tapRow. Detail, chat and prediction screens are then built from the intents those taps
 * queue, and checked against the scores, polls, chat messages and predictions the backend and the
 * Firebase database hold.
 */
package com.dalvavex.Activity.LiveMatchScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvavex.Activity.HomeScreen.HomeActivity;
import com.dalvavex.R;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import app.api.profile.UserProfile;
import app.testing.Accounts;
import app.testing.Backend;

/** The match jobs (J45-J48): from Home's "matches" tab to a match, its poll, its chat and its predictions. */
@RunWith(RobolectricTestRunner.class)
public class MatchJobsTest {
    /**
     * Kept so chat tests can compare stored messages with the signed-in session's id.
     */
    HomeActivity home;
    LiveMatchActivity matches;

    @Before
    public void signInAndOpenMatches() {
        // The nanoTime suffix gives each run a new email.
        Accounts.signUp("fan" + System.nanoTime() + "@example.com", "secret1");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Menu menu = home.bottomNavigation.getMenu();
        // Taps the navigation child at the menu item's index, relying on children and menu items
        // sharing the same order.
        for (int i = 0; i < menu.size(); i++)
            if (menu.getItem(i).getItemId() == R.id.match_bottom) home.bottomNavigation.getChildAt(i).performClick();
        matches = Robolectric.buildActivity(LiveMatchActivity.class, started(home, LiveMatchActivity.class)).setup().get();
        assertTrue(Backend.until(() -> text(matches.viewPager).contains("Premier T20 League")));
    }

    /** The next screen this activity started of the given class (skipping Home's permission request). */
    static Intent started(android.app.Activity from, Class<?> type) {
        // Drains the started queue, dropping intents of other classes and those without a
        // component; throws if the queue empties first.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) return i;
        throw new AssertionError("no " + type.getSimpleName() + " started");
    }

    /** Every text shown under v, "|"-separated. */
    static String text(View v) {
        // Depth first: a TextView adds its text plus |, and a non-TextView leaf adds nothing. An
        // empty TextView still adds |, so a row showing 2, an empty field and Blue Eagles yields
        // 2||Blue Eagles|.
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(text(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** The TextView under root that shows exactly this text. */
    static TextView find(View root, String shown) {
        // Depth first, returning the first exact match or null if none is found.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(shown)) return (TextView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), shown);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the "open" area of the list row that shows this text. */
    static void tapRow(View root, String shown) {
        View row = find(root, shown);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // Only the row's mainlay area opens the match, not the row itself.
        row.findViewById(R.id.mainlay).performClick();
    }

    static String day(double hoursFromNow) {
        // Hours are turned into milliseconds (50 gives 180000000 ms, two days and two hours ahead)
        // and formatted as a date in the device's time zone, as the match cards show it.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + (long) (hoursFromNow * 3600000)));
    }

    MatchDetailActivity openLiveMatch() {
        // The live match row is found by its score text.
        tapRow(matches.viewPager, "145/4");
        MatchDetailActivity detail = Robolectric.buildActivity(MatchDetailActivity.class, started(matches, MatchDetailActivity.class)).setup().get();
        assertTrue(Backend.until(() -> detail.matchDetail != null));
        return detail;
    }

    @Test
    public void browsesLiveUpcomingAndPastMatches() {
        String live = text(matches.viewPager);
        assertTrue(live, live.contains("Mumbai Indians|145/4|15.2|Chennai Super Kings|"));
        assertTrue(live, live.contains("|62|R Sharma|S Yadav|D Chahar|"));

        // Tab 1 lists upcoming matches (dated 50 hours ahead) and tab 2 past ones (74 hours back),
        // which must not include the live match.
        matches.tabLayout.getChildAt(1).performClick();
        assertTrue(Backend.until(() -> text(matches.viewPager).contains("Chepauk")));
        assertTrue(text(matches.viewPager).contains(day(50) + "|"));
        assertTrue(text(matches.viewPager).contains("Chennai Super Kings vs Mumbai Indians|"));

        matches.tabLayout.getChildAt(2).performClick();
        assertTrue(Backend.until(() -> text(matches.viewPager).contains("Red Lions|2||Blue Eagles|1|")));
        assertTrue(text(matches.viewPager).contains(day(-74) + "|"));
        assertFalse(text(matches.viewPager).contains("Mumbai Indians"));
    }

    @Test
    public void followsALiveMatchItsPollAndPredictions() {
        MatchDetailActivity detail = openLiveMatch();
        assertEquals("145/4", detail.teamOneScore.getText().toString());
        assertEquals("R Sharma", detail.batsmanOneName.getText().toString());
        assertEquals("Who will win?", detail.pollQuestionText.getText().toString());
        assertEquals("Mumbai Indians", detail.questionOneText.getText().toString());
        assertEquals(View.VISIBLE, detail.fantasyLayout.getVisibility());
        assertTrue(text(detail.predictionRecycler).contains("Cricket Expert"));

        // Voting for option one gives 1 vote at 100.0% and disables option two.
        detail.questionOneLayout.performClick();
        assertTrue(Backend.until(() -> detail.pollVotesText.getText().toString().equals("1 Total Votes")));
        assertEquals("100.0%", detail.questionOnePercent.getText().toString());
        assertFalse(detail.questionTwoLayout.isEnabled());

        // Another fan votes for the other side; the screen's next poll of the server shows it.
        UserProfile other = Accounts.call(Accounts.api().createGuestUser("1", "device")).getUser();
        Accounts.call(Accounts.api().addPollOption(other.getId(), other.getAuthToken(), detail.matchDetail.getPollinfo().getId(), "option_b"));
        // Eight seconds of main-looper time pass so the screen's periodic poll of the server runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertTrue(Backend.until(() -> detail.pollVotesText.getText().toString().equals("2 Total Votes")));
        assertEquals("50.0%", detail.questionTwoPercent.getText().toString());
    }

    @Test
    public void chatsAboutALiveMatch() {
        MatchDetailActivity detail = openLiveMatch();
        detail.chatButton.performClick();
        Intent open = started(detail, ChatActivity.class);
        // The chat room id is the match id.
        assertEquals(detail.intentMatchId, open.getStringExtra("roomid"));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        assertTrue(Backend.until(() -> "145/4".contentEquals(chat.teamOneScoreTv.getText())));

        chat.editWriteMessage.setText("What a shot!");
        chat.sendButton.performClick();
        assertTrue(Backend.until(() -> text(chat.recyclerChat).contains("What a shot!")));
        // The message sent from chat must also show in the detail screen's chat list.
        assertTrue(Backend.until(() -> text(detail.chatRecycler).contains("What a shot!")));

        Object[] stored = new Object[1];
        // Reads the room once from the Firebase database; the value is a map of messages under
        // their pushed keys.
        FirebaseDatabase.getInstance().getReference().child("message/" + detail.intentMatchId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override public void onDataChange(DataSnapshot s) { stored[0] = s.getValue(); }
            @Override public void onCancelled(DatabaseError e) { }
        });
        assertTrue(Backend.until(() -> stored[0] != null));
        Map<?, ?> message = (Map<?, ?>) ((Map<?, ?>) stored[0]).values().iterator().next();
        // The stored userid is the session's sportsId written as a string.
        assertEquals(String.valueOf(home.app.sessionHelper.sportsId), message.get("userid"));
    }

    @Test
    public void aClosedChatHearsNoMoreMessagesAndAScoreArrivingLateSchedulesNoRefresh() {
        MatchDetailActivity detail = openLiveMatch();
        detail.chatButton.performClick();
        // The returned runnable lets the held reply through; finally runs it too, so the hold ends
        // even when an assertion fails.
        Runnable answer = server.QuizClock.hold(Backend.start(), "matches/get_match_details");
        // push makes a new child key under the room for the message written later.
        DatabaseReference sent = FirebaseDatabase.getInstance().getReference().child("message/" + detail.intentMatchId).push();
        try {
            ActivityController<ChatActivity> screen = Robolectric.buildActivity(ChatActivity.class, started(detail, ChatActivity.class)).setup();
            ChatActivity chat = screen.get();
            shadowOf(Looper.getMainLooper()).idle();
            // Counted before closing, so any later growth would show the destroyed screen still
            // listening.
            int heard = chat.chatData.messages.size();
            screen.pause().stop().destroy(); // closed while its first score is on its way

            com.dalvavex.Constant.Message later = new com.dalvavex.Constant.Message();
            later.userid = "2";
            later.username = "Another Fan";
            later.text = "Anyone still here?";
            later.timestamp = System.currentTimeMillis();
            sent.setValue(later); // as another fan's chat screen sends it
            assertTrue(Backend.until(() -> text(detail.chatRecycler).contains("Anyone still here?")));
            assertEquals(heard, chat.chatData.messages.size());

            answer.run();
            // The late score still reaches the views, but no refresh task may be queued on the
            // handler.
            assertTrue(Backend.until(() -> "145/4".contentEquals(chat.teamOneScoreTv.getText())));
            assertFalse(chat.handler.hasCallbacks(chat.refreshTask));
        } finally {
            answer.run();
            sent.setValue(null); // the room's first message stays the one chatsAboutALiveMatch sends
        }
    }

    @Test
    public void seesAnExpertsPredictionsForAMatch() {
        // The prediction row is found by the expert's name shown in it.
        tapRow(matches.viewPager, "Cricket Expert");
        LiveMatchFantasyActivity fantasy = Robolectric.buildActivity(LiveMatchFantasyActivity.class, started(matches, LiveMatchFantasyActivity.class)).setup().get();
        assertTrue(Backend.until(() -> text(fantasy.recyclerView).contains("MI to win")));
        assertTrue(text(fantasy.recyclerView).contains("Strong start at the top of the order.|"));
        assertEquals(View.GONE, fantasy.noDataText.getVisibility());
    }

    @Test
    public void aClosedPollRefusesVotesAndAMatchNotStartedOpensWithItsPoll() {
        matches.tabLayout.getChildAt(2).performClick();
        assertTrue(Backend.until(() -> text(matches.viewPager).contains("Red Lions")));
        tapRow(matches.viewPager, "Red Lions");
        MatchDetailActivity past = Robolectric.buildActivity(MatchDetailActivity.class, started(matches, MatchDetailActivity.class)).setup().get();
        // A past match's poll reads Final Result, and a vote on it is refused with a toast.
        assertTrue(Backend.until(() -> "Final Result".contentEquals(past.pollTimeText.getText())));
        past.questionOneLayout.performClick();
        assertTrue(Backend.until(() -> "This poll has ended".equals(ShadowToast.getTextOfLatestToast())));

        matches.tabLayout.getChildAt(1).performClick();
        assertTrue(Backend.until(() -> text(matches.viewPager).contains("Chepauk")));
        tapRow(matches.viewPager, "Chepauk");
        MatchDetailActivity upcoming = Robolectric.buildActivity(MatchDetailActivity.class, started(matches, MatchDetailActivity.class)).setup().get();
        // An upcoming match opens with its poll, whose first option is the first team.
        assertTrue(Backend.until(() -> "Chennai Super Kings".contentEquals(upcoming.questionOneText.getText())));
        assertEquals("Chepauk", upcoming.locationText.getText().toString());
    }
}
