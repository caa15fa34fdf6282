/*
 * Robolectric tests that drive the fan quiz screens end to end against a test backend. Each test
 * starts the backend, creates and signs in a fan, builds the games hub activity, and then follows
 * each started intent to the next screen, waiting on network results with Backend.until instead of
 * sleeping. Helpers chain from a hub category row through the quiz loader and the quiz to the
 * score screen. Other fans, scores and challenges are seeded through the Accounts API, and tests
 * that move the server's quiz clock undo the change in a finally block so later tests see the
 * stock schedule.
 */
package app.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import static org.robolectric.Shadows.shadowOf;

import com.dalvavex.Activity.ChallengeFanScreen.ChallengeFanActivity;
import com.dalvavex.Activity.ChallengesScreen.ChallengesActivity;
import com.dalvavex.Activity.GameScreen.GameActivity;
import com.dalvavex.Activity.QuizDetails.QuizDetailsActivity;
import com.dalvavex.Activity.UpCommingQuizDetails.UpcommingQuizDetailsActivity;
import com.dalvavex.Activity.QuizLoaderActivity;
import com.dalvavex.Activity.QuizScreen.QuizActivity;
import com.dalvavex.Activity.ScoreScreen.ScoreActivity;
import com.dalvavex.Activity.LiveMatchScreen.LiveActivity;
import com.dalvavex.Activity.MyQuizScreen.MyQuizActivity;
import com.dalvavex.R;

import app.api.profile.UserProfile;
import app.challenge.received.ChallengesReceivedFragment;
import app.challenge.sent.ChallengesSentFragment;
import app.live.LiveMatchFragment;
import app.quiz.live2.LiveQuizFragment;
import app.quiz.upcoming.UpcomingQuizFragment;
import app.testing.Accounts;
import app.testing.Backend;
import app.testing.Fans;

/**
 * The Robolectric runner lets activities be built, clicked and moved through their lifecycle on
 * the JVM, with the main looper advanced by hand through shadowOf(...).idleFor.
 */
@RunWith(RobolectricTestRunner.class)
public class FanGamesTest {

    @Test
    public void hubShowsMyStatsAndTheQuizCategories() {
        Backend.start();
        UserProfile me = Fans.create();
        Fans.signIn(me);
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Both conditions are awaited because the category list and the profile stats arrive
        // separately; asserting on the badge text before it is filled would race the network.
        assertTrue(Backend.until(() -> game.adapter.getItemCount() == 2 && game.badgesText.getText().length() > 0));
        assertEquals("0", game.quizPlayedText.getText().toString());
        assertEquals("Rookie", game.badgesText.getText().toString());
        assertEquals("Guest", game.profileName.getText().toString());
        RecyclerView rows = game.recyclerView;
        // The hub's first row is the Cricket category, and its nested list holds one quiz.
        TextView name = rows.getChildAt(0).findViewById(R.id.tv_game_name);
        assertEquals("Cricket", name.getText().toString());
        RecyclerView quizzes = rows.getChildAt(0).findViewById(R.id.rv_quiz);
        assertEquals(1, quizzes.getAdapter().getItemCount());
    }

    /**
     * Takes the next intent the activity started and removes it from the shadow's queue, so
     * consecutive calls on the same activity return the screens in the order they were started. It
     * checks the intent's target class before building. The raw Class cast is needed because
     * buildActivity requires an Activity subclass, while T is unbounded. The intent is passed to
     * buildActivity so the new screen receives its extras. If nothing was started, next is null
     * and the test fails on the component lookup.
     */
    static <T> T open(android.app.Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        @SuppressWarnings("unchecked") T a = (T) Robolectric.buildActivity((Class) type, next).setup().get();
        return a;
    }

    static <T> T fragment(AppCompatActivity a, Class<T> type) {
        // Scans only the fragments directly attached to the activity's support fragment manager
        // and returns the first of the wanted type. The AssertionError makes a tab that is not
        // attached yet fail with a readable message rather than a null.
        for (Object f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void browsesQuizzesByCategoryMineAndLiveQuizTabs() {
        Backend.start();
        Fans.signIn(Fans.create());
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertTrue(Backend.until(() -> game.adapter.getItemCount() == 2));
        // See all on a category row opens the quiz list filtered to that category.
        game.recyclerView.getChildAt(0).findViewById(R.id.see_all).performClick();
        MyQuizActivity cricket = open(game, MyQuizActivity.class);
        assertTrue(Backend.until(() -> cricket.adapter.getItemCount() == 1));
        assertEquals("Cricket Basics", cricket.adapter.quizzes.get(0).getName());

        // The same list activity opens from this layout to show the fan's own quizzes, and a fresh
        // fan has none.
        game.upcomingQuizLayout.performClick();
        MyQuizActivity mine = open(game, MyQuizActivity.class);
        assertTrue(Backend.until(() -> mine.noQuizText.getVisibility() == View.VISIBLE));

        // The quiz image opens the live screen, whose tabs are 0 upcoming, 1 live now and 2 past.
        game.quizImage.performClick();
        LiveActivity live = open(game, LiveActivity.class);
        UpcomingQuizFragment upcoming = fragment(live, UpcomingQuizFragment.class);
        assertTrue(Backend.until(() -> upcoming.adapter.getItemCount() > 0));
        assertEquals("Live Cricket Night", upcoming.quizzes.get(0).getName());
        live.tabLayout.getTabAt(1).select();
        // Selecting a tab attaches its fragment, so the lookup has to come after the select call.
        LiveMatchFragment now = fragment(live, LiveMatchFragment.class);
        assertTrue(Backend.until(() -> now.noDataText.getVisibility() == View.VISIBLE));
        live.tabLayout.getTabAt(2).select();
        LiveQuizFragment past = fragment(live, LiveQuizFragment.class);
        assertTrue(Backend.until(() -> past.adapter.getItemCount() == 1));
        assertEquals("Past Finals Quiz", past.quizzes.get(0).getName());
    }

    /** Answers each question with the option of the given number (1-4) and goes on. */
    static void answer(QuizActivity quiz, int... options) {
        // Maps option numbers 1 to 4 onto the option layouts, so 0 or any value above 4 throws
        // ArrayIndexOutOfBoundsException. Each value in options answers one question, in order.
        int[] ids = {R.id.ll_one, R.id.ll_two, R.id.ll_three, R.id.ll_four};
        for (int o : options) {
            quiz.findViewById(ids[o - 1]).performClick();
            quiz.confirmButton.performClick(); // Confirm
            quiz.confirmButton.performClick(); // Next / Submit
        }
    }

    /** From a quiz list row's play button through the loader to the quiz screen, built but not yet set up. */
    static org.robolectric.android.controller.ActivityController<QuizActivity> quizScreen(MyQuizActivity list, int row) {
        // Clicking play goes through the loader, which asks the server for leave to play before it
        // opens the quiz.
        list.recyclerView.getChildAt(row).findViewById(R.id.btn_play_quiz).performClick();
        QuizLoaderActivity loader = open(list, QuizLoaderActivity.class);
        // The loader finishes itself once it has started the quiz screen, so waiting for
        // isFinishing guarantees that the next started intent is there to read.
        assertTrue(Backend.until(() -> loader.isFinishing()));
        Intent next = shadowOf(loader).getNextStartedActivity();
        assertEquals(QuizActivity.class.getName(), next.getComponent().getClassName());
        // The controller is returned unbuilt so a caller can drive the lifecycle itself, as the
        // test that destroys the quiz early does.
        return Robolectric.buildActivity(QuizActivity.class, next);
    }

    /** From a quiz list row's play button through the loader to the quiz's first question. */
    static QuizActivity start(MyQuizActivity list, int row) {
        QuizActivity quiz = quizScreen(list, row).setup().get();
        // currentQuestion stays null until the questions load; option clicks made before then
        // would act on no question.
        assertTrue(Backend.until(() -> quiz.currentQuestion != null));
        return quiz;
    }

    /** From a quiz list row's play button through the loader to the score screen. */
    static ScoreActivity play(MyQuizActivity list, int row, int... options) {
        QuizActivity quiz = start(list, row);
        answer(quiz, options);
        return open(quiz, ScoreActivity.class);
    }

    /**
     * Row 0 is Cricket and row 1 is Football in these tests. The wait ensures the list has a row
     * to click.
     */
    static MyQuizActivity category(GameActivity game, int row) {
        game.recyclerView.getChildAt(row).findViewById(R.id.see_all).performClick();
        MyQuizActivity list = open(game, MyQuizActivity.class);
        assertTrue(Backend.until(() -> list.adapter.getItemCount() > 0));
        return list;
    }

    @Test
    public void playsAQuizAndSeesTheScoreAndLeaderboardTheServerComputes() {
        Backend.start();
        UserProfile me = Fans.create();
        Fans.signIn(me);
        // The coins are granted before the hub is built so that its coin counter reads 10, which
        // is exactly the Football quiz's entry cost.
        Accounts.call(Accounts.api().addUserCoin(me.getId(), me.getAuthToken(), "10"));
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertTrue(Backend.until(() -> game.adapter.getItemCount() == 2 && game.coinCount.getText().toString().equals("10")));
        // Football Legends (10 coins): answers "90 minutes", "11" are options 3, 3; the second is missed.
        ScoreActivity score = play(category(game, 1), 0, 3, 1);
        assertTrue(Backend.until(() -> score.leaderboardAdapter.getItemCount() > 0));
        assertEquals("You scored 10", score.scoreText.getText().toString());
        app.contest.ContestUser mine = null;
        // Finds the signed-in fan's own leaderboard entry by id; if the fan is absent, mine stays
        // null and the next assertion throws.
        for (app.contest.ContestUser u : score.leaderboardItems) if (u.userId.equals(me.getId())) mine = u;
        assertEquals("10", mine.originalScore);
        assertEquals("Rank #" + mine.rank, score.rankText.getText().toString());
        // The entry fee of 10 coins shows as spent, and the screen reports 1 as won.
        assertEquals("10 spent, 1 won", score.spentText.getText() + " spent, " + score.wonText.getText() + " won");
        score.findViewById(R.id.contest_share).performClick(); // the quiz post carries the score as an image
        // The share intent's filepath extra names the image written for the post, and a nonzero
        // file length shows that it was written.
        assertTrue(new java.io.File(shadowOf(score).getNextStartedActivity().getStringExtra("filepath")).length() > 0);
    }

    /** Another fan plays the quiz through the API, answering the first `right` questions right. */
    static UserProfile playedBy(String quizId, int right) {
        UserProfile u = Fans.create();
        Accounts.call(Accounts.api().addUserQuizScore(quizId, u.getId(), "0", u.getAuthToken(), Fans.answers(u, quizId, right)));
        return u;
    }

    @Test
    public void quizDetailsShowThePagedLeaderboardAndFollowALeader() {
        Backend.start();
        Fans.signIn(Fans.create());
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertTrue(Backend.until(() -> game.adapter.getItemCount() == 2));
        MyQuizActivity cricket = category(game, 0);
        String quizId = cricket.adapter.quizzes.get(0).getQuizId();
        // One fan with 3 right (30 points) and ten with 1 right (10 points each) make 11 entries,
        // one more than the first page of 10 holds.
        playedBy(quizId, 3);
        for (int i = 0; i < 10; i++) playedBy(quizId, 1);
        // A click on the row itself, not on its play button, opens the quiz details.
        cricket.recyclerView.getChildAt(0).performClick();
        QuizDetailsActivity details = open(cricket, QuizDetailsActivity.class);
        assertTrue(Backend.until(() -> details.leaderboardAdapter.getItemCount() == 10 && details.quizNameView.length() > 0));
        assertEquals("Cricket Basics", details.quizNameView.getText().toString());
        View first = details.leaderboardList.getChildAt(0);
        // The 30-point fan ranks first, ahead of the ten 10-point fans.
        assertEquals("#1 Score : 30", ((TextView) first.findViewById(R.id.fan_rank)).getText() + " " + ((TextView) first.findViewById(R.id.tv_score)).getText());
        // Scrolling far past the end makes the list ask for the next page, which brings in the
        // 11th entry.
        details.leaderboardList.scrollBy(0, 100000);
        assertTrue(Backend.until(() -> details.leaderboardAdapter.getItemCount() > 10));

        // The leader's id is read before the follow click so the session's following set can be
        // checked against it afterwards.
        String leader = details.leaderboardItems.get(0).userId;
        first.findViewById(R.id.ll_follow).performClick();
        // The follow button is hidden once the follow request succeeds.
        assertTrue(Backend.until(() -> first.findViewById(R.id.ll_follow).getVisibility() == View.GONE));
        assertTrue(((com.dalvavex.Application.DalvaVex) game.getApplication()).sessionHelper.followingIds.contains(leader));
    }

    /**
     * Reads the interested count label of the first upcoming row; callers must first wait until
     * the adapter has rows.
     */
    static String interested(UpcomingQuizFragment list) {
        return ((TextView) list.recyclerView.getChildAt(0).findViewById(R.id.tv_interested_count)).getText().toString();
    }

    @Test
    public void marksInterestInAnUpcomingQuizAndTheCountdownOpensItWhenItStarts() throws Exception {
        server.BackendServer backend = Backend.start();
        Fans.signIn(Fans.create());
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        game.quizImage.performClick();
        LiveActivity live = open(game, LiveActivity.class);
        UpcomingQuizFragment upcoming = fragment(live, UpcomingQuizFragment.class);
        assertTrue(Backend.until(() -> upcoming.adapter.getItemCount() > 0));
        // btn_interested adds the fan's interest, and btn_quiz on the same row takes it away
        // again, so the count goes 0 to 1 to 0 as asserted.
        upcoming.recyclerView.getChildAt(0).findViewById(R.id.btn_interested).performClick();
        assertTrue(Backend.until(() -> interested(upcoming).equals("1 Interested")));
        upcoming.recyclerView.getChildAt(0).findViewById(R.id.btn_quiz).performClick();
        assertTrue(Backend.until(() -> interested(upcoming).equals("0 Interested")));

        upcoming.recyclerView.getChildAt(0).performClick();
        UpcommingQuizDetailsActivity details = open(live, UpcommingQuizDetailsActivity.class);
        // The join layout shows only while the fan has not joined. Joining adds the fan as the
        // single leaderboard entry and hides the layout.
        assertTrue(Backend.until(() -> details.joinLayout.getVisibility() == View.VISIBLE));
        details.joinButton.performClick();
        assertTrue(Backend.until(() -> details.leaderboardAdapter.getItemCount() == 1 && details.joinLayout.getVisibility() == View.GONE));

        // Counts the requests the app makes to the quiz start check endpoint.
        java.util.concurrent.atomic.AtomicInteger asked = server.QuizClock.answered(backend, "quiz/check_quiz_start");
        // Moves the quiz's start to 2.9 s from now on the server. restore puts the old schedule
        // back, and it runs in finally even if an assertion fails.
        Runnable restore = server.QuizClock.startIn(backend, "Live Cricket Night", 2900);
        try {
            upcoming.recyclerView.getChildAt(0).performClick();
            UpcommingQuizDetailsActivity soon = open(live, UpcommingQuizDetailsActivity.class);
            assertTrue(Backend.until(() -> asked.get() == 1)); // 3 s left (rounded up): a tick and a check a second
            // A second passes on both clocks per tick; the last tick asks 0.9 s before the start.
            for (int left = 1900; left > 0; left -= 1000) {
                server.QuizClock.startIn(backend, "Live Cricket Night", left);
                int before = asked.get();
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
                assertTrue(Backend.until(() -> asked.get() > before));
            }
            // peek leaves the intent in the queue so that open can consume it.
            assertTrue(Backend.until(() -> shadowOf(soon).peekNextStartedActivity() != null));
            QuizActivity quiz = open(soon, QuizActivity.class);
            // liveQuiz is set on a quiz opened from the countdown, unlike one opened from a list's
            // play button.
            assertTrue(quiz.liveQuiz);
            assertTrue(Backend.until(() -> quiz.currentQuestion != null));
            assertEquals("Which format has 20 overs per side?", quiz.currentQuestion.getQuestion());
        } finally {
            restore.run();
        }
    }

    /** `fan` follows `whom` through the API. */
    static void follows(UserProfile fan, UserProfile whom) {
        Accounts.call(Accounts.api().addFollowing(fan.getId(), whom.getId(), fan.getAuthToken(), "fan", "1"));
    }

    @Test
    public void challengesAFollowerFoundBySearchFromTheScoreScreen() {
        Backend.start();
        UserProfile me = Fans.create(), rival = Fans.create(), other = Fans.create();
        Fans.signIn(me);
        follows(rival, me);
        follows(me, other);
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertTrue(Backend.until(() -> game.adapter.getItemCount() == 2));
        // Options 3, 2, 2 answer all three Cricket Basics questions right: 3 × 10 = 30.
        ScoreActivity score = play(category(game, 0), 0, 3, 2, 2);
        assertTrue(Backend.until(() -> score.scoreText.getText().toString().equals("You scored 30")));
        score.challengeButton.performClick();
        ChallengeFanActivity fans = open(score, ChallengeFanActivity.class);
        assertTrue(Backend.until(() -> fans.adapter.getItemCount() == 2));
        fans.searchField.setText(rival.getUsername());
        // The child count is awaited too, because the filtered adapter can report one item before
        // the RecyclerView has laid out a row for getChildAt.
        assertTrue(Backend.until(() -> fans.adapter.getItemCount() == 1 && fans.fanList.getChildCount() == 1));
        android.widget.Button send = fans.fanList.getChildAt(0).findViewById(R.id.btn_challenge);
        assertEquals("Challenge", send.getText().toString());
        send.performClick();
        // The fans created here are shown as Guest, so the toast names Guest.
        assertTrue(Backend.until(() -> "Challenge sent to Guest".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        assertEquals("Already sent", ((android.widget.Button) fans.fanList.getChildAt(0).findViewById(R.id.btn_challenge)).getText().toString());
        // The server side confirms that exactly one challenge reached the rival.
        assertEquals(1, Accounts.call(Accounts.api().getChallengeReceived(rival.getId(), rival.getAuthToken(), "1")).getList().size());
    }

    @Test
    public void playsAReceivedChallengeSeesTheComparisonAndRemindsASentOne() {
        Backend.start();
        UserProfile me = Fans.create(), rival = Fans.create();
        Fans.signIn(me);
        String quizId = Accounts.call(Accounts.api().getQuizList("1", "", me.getId(), me.getAuthToken(), "1")).getList().get(0).getQuizId();
        UserProfile challenger = playedBy(quizId, 1);
        Accounts.call(Accounts.api().challengeFan(challenger.getId(), quizId, me.getId(), challenger.getAuthToken()));
        Accounts.call(Accounts.api().challengeFan(me.getId(), quizId, rival.getId(), me.getAuthToken()));
        UserProfile second = playedBy(quizId, 2);
        Accounts.call(Accounts.api().challengeFan(second.getId(), quizId, me.getId(), second.getAuthToken()));

        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        game.demoChallengesLayout.performClick();
        ChallengesActivity challenges = open(game, ChallengesActivity.class);
        ChallengesReceivedFragment received = fragment(challenges, ChallengesReceivedFragment.class);
        assertTrue(Backend.until(() -> received.rv_challengesReceived.getChildCount() == 2));
        // Row 0 is the challenge from the second fan, received last, and row 1 is the
        // challenger's.
        View newest = received.rv_challengesReceived.getChildAt(0);
        newest.findViewById(R.id.btn_reject).performClick();
        assertTrue(Backend.until(() -> newest.findViewById(R.id.ll_reject).getVisibility() == View.VISIBLE));
        // After a rejection both accept and reject are hidden, so the challenge cannot be answered
        // twice.
        assertTrue(!newest.findViewById(R.id.btn_accept).isShown() && !newest.findViewById(R.id.btn_reject).isShown());
        // The rejection shows as status "2" in the sender's sent list.
        assertEquals("2", Accounts.call(Accounts.api().getChallengeSentList(second.getId(), second.getAuthToken(), "1")).getChallenges().get(0).getStatus());
        View row = received.rv_challengesReceived.getChildAt(1);
        assertEquals("Cricket Basics", ((TextView) row.findViewById(R.id.tv_quiz_name)).getText().toString());
        // Accepting opens the quiz screen directly without the loader, so the intent is awaited on
        // the challenges activity.
        row.findViewById(R.id.btn_accept).performClick();
        assertTrue(Backend.until(() -> shadowOf(challenges).peekNextStartedActivity() != null));
        QuizActivity quiz = open(challenges, QuizActivity.class);
        assertEquals("Cricket Basics", quiz.quizName);
        assertTrue(Backend.until(() -> quiz.currentQuestion != null));
        answer(quiz, 3, 2, 2);
        ScoreActivity result = open(quiz, ScoreActivity.class);
        assertTrue(Backend.until(() -> result.wonLostText.getText().length() > 0));
        // My 30 from three right answers beats the challenger's 10, giving "You Won 30 : 10".
        assertEquals("You Won 30 : 10", result.wonLostText.getText() + " " + result.toScoreText.getText() + " : " + result.fromScoreText.getText());

        challenges.tabLayout.getTabAt(1).select();
        ChallengesSentFragment sent = fragment(challenges, ChallengesSentFragment.class);
        assertTrue(Backend.until(() -> sent.rv_challengesSent.getChildCount() == 1));
        View mine = sent.rv_challengesSent.getChildAt(0);
        // My challenge to the rival has not been answered, so it is still pending and its button
        // sends a reminder.
        assertEquals("Status : Pending", ((TextView) mine.findViewById(R.id.tv_status)).getText().toString());
        mine.findViewById(R.id.btn_view_all).performClick();
        assertTrue(Backend.until(() -> "Reminder sent".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void theSenderOfAChallengeSeesTheResultFromTheirSide() {
        Backend.start();
        UserProfile me = Fans.create("Sam Sender"), rival = Fans.create("Riya Rival");
        Fans.signIn(me);
        String quizId = Accounts.call(Accounts.api().getQuizList("1", "", me.getId(), me.getAuthToken(), "1")).getList().get(0).getQuizId();
        // The sender scores 20 with two right answers, and after the challenge the rival answers
        // with three right for 30.
        Accounts.call(Accounts.api().addUserQuizScore(quizId, me.getId(), "0", me.getAuthToken(), Fans.answers(me, quizId, 2)));
        Accounts.call(Accounts.api().challengeFan(me.getId(), quizId, rival.getId(), me.getAuthToken()));
        String id = Accounts.call(Accounts.api().getChallengeSentList(me.getId(), me.getAuthToken(), "1")).getChallenges().get(0).getChallengeId();
        Accounts.call(Accounts.api().answerChallenge(rival.getId(), rival.getAuthToken(), id, "0", Fans.answers(rival, quizId, 3)));

        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        game.demoChallengesLayout.performClick();
        ChallengesActivity challenges = open(game, ChallengesActivity.class);
        challenges.tabLayout.getTabAt(1).select();
        ChallengesSentFragment sent = fragment(challenges, ChallengesSentFragment.class);
        assertTrue(Backend.until(() -> sent.rv_challengesSent.getChildCount() == 1));
        // On an answered challenge this button opens the result instead of sending a reminder.
        sent.rv_challengesSent.getChildAt(0).findViewById(R.id.btn_view_all).performClick(); // View Details
        ScoreActivity result = open(challenges, ScoreActivity.class);
        assertTrue(Backend.until(() -> result.wonLostText.getText().length() > 0));
        // Seen from the sender's side, the sender's name and score sit on the left: 20 against 30,
        // a loss.
        assertEquals("You Lost: Sam Sender 20 : 30 Riya Rival", result.wonLostText.getText() + ": " + result.toNameText.getText() + " "
                + result.toScoreText.getText() + " : " + result.fromScoreText.getText() + " " + result.fromNameText.getText());
    }

    @Test
    public void refusesPlaysAndChallengesTheRulesDoNotAllow() {
        Backend.start();
        UserProfile me = Fans.create(), rival = Fans.create();
        Fans.signIn(me);
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertTrue(Backend.until(() -> game.adapter.getItemCount() == 2));
        // A 10-coin quiz with no coins: the loader shows the server's refusal and opens no quiz.
        MyQuizActivity football = category(game, 1);
        football.recyclerView.getChildAt(0).findViewById(R.id.btn_play_quiz).performClick();
        QuizLoaderActivity loader = open(football, QuizLoaderActivity.class);
        // The loader shows the server's message as a toast.
        assertTrue(Backend.until(() -> "You need 10 coins to play this quiz".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        // getNextStartedActivity returns null here because the loader started nothing after the
        // refusal.
        assertEquals(null, shadowOf(loader).getNextStartedActivity());

        // The score comes from the answer log, not from the score the app sends.
        String quizId = category(game, 0).adapter.quizzes.get(0).getQuizId();
        // The play call comes first so that the server has an open attempt to score against.
        Accounts.call(Accounts.api().playQuizQuestion(quizId, me.getId(), me.getAuthToken()));
        // The single answer "0" is wrong, so the reported 999 is ignored and the stored score is
        // "0".
        String wrong = "[{\"question_id\":\"" + quizId + "-1\",\"answer\":\"0\"}]";
        assertEquals("0", Accounts.call(Accounts.api().addUserQuizScore(quizId, me.getId(), "999", me.getAuthToken(), wrong)).getList().originalScore);

        // A fan is challenged to a quiz once while the challenge is open.
        assertEquals("200", Accounts.call(Accounts.api().challengeFan(me.getId(), quizId, rival.getId(), me.getAuthToken())).getCode());
        assertEquals("201", Accounts.call(Accounts.api().challengeFan(me.getId(), quizId, rival.getId(), me.getAuthToken())).getCode());
    }

    @Test
    public void closesTheGamesScreenOpenedWithoutTheHomeScreen() {
        Backend.start();
        Fans.signIn(Fans.create());
        // Clearing the static home instance makes the games screen behave as if opened without the
        // home screen.
        com.dalvavex.Activity.HomeScreen.HomeActivity.instance = null;
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        game.findViewById(R.id.ll_finish_activity).performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void aWrongAnswerIsMarkedWrongAndTheRightOneRight() {
        Backend.start();
        Fans.signIn(Fans.create());
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertTrue(Backend.until(() -> game.adapter.getItemCount() == 2));
        // Cricket Basics: the first question is answered right (option 3); the second one's answer
        // is option 2, and option 1 is chosen.
        QuizActivity quiz = start(category(game, 0), 0);
        // The first question is answered and advanced past; on the second, only Confirm is
        // pressed, so the marks stay on screen to be checked.
        answer(quiz, 3);
        quiz.findViewById(R.id.ll_one).performClick();
        quiz.confirmButton.performClick();
        // The chosen option 1 is marked wrong and the right option 2 is marked correct.
        assertEquals(View.VISIBLE, quiz.wrongOne.getVisibility());
        assertEquals(View.GONE, quiz.correctOne.getVisibility());
        assertEquals(View.VISIBLE, quiz.correctTwo.getVisibility());
    }

    @Test
    public void confirmingAnOptionWhileOfflineBeforeTheQuizLoadedDoesNothing() {
        Backend.start();
        Fans.signIn(Fans.create());
        // With every network removed the questions never load, so currentQuestion stays null.
        shadowOf((android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).clearAllNetworks();
        // The extras quizId and duration are set by hand because no loader runs here.
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, new Intent().putExtra("quizId", "1").putExtra("duration", "1")).setup().get();
        quiz.findViewById(R.id.ll_one).performClick();
        quiz.confirmButton.performClick();
        // The label stays Confirm instead of turning into Next, showing that the click was
        // ignored.
        assertEquals("Confirm", quiz.confirmButton.getText().toString());
    }

    @Test
    public void anAnswerLeftUnconfirmedCountsAndAConfirmedOneCountsOnceWhenTheTimeRunsOut() {
        Backend.start();
        Fans.signIn(Fans.create());
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertTrue(Backend.until(() -> game.adapter.getItemCount() == 2));
        // Cricket Basics: 60 minutes for three questions, 20 each; the answers are options 3, 2, 2.
        QuizActivity quiz = start(category(game, 0), 0);
        quiz.findViewById(R.id.ll_three).performClick(); // chosen, not confirmed, when the time runs out
        // Twenty minutes is one question's share of the sixty, so the timer moves on and takes the
        // chosen option as the answer.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(20));
        quiz.findViewById(R.id.ll_two).performClick();
        quiz.confirmButton.performClick(); // confirmed, and the time runs out before Next
        // The second question's time runs out after Confirm but before Next, and that answer must
        // still be counted only once.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(20));
        answer(quiz, 2);
        Intent submitted = shadowOf(quiz).getNextStartedActivity();
        // Three right answers counted once each give 30 of 30.
        assertEquals("30 of 30", submitted.getStringExtra("score") + " of " + submitted.getStringExtra("quiztotalscore"));
        // question_info holds one entry per question, 3 in all, with no duplicate from the
        // confirmed answer that timed out.
        assertEquals(3, new com.google.gson.Gson().fromJson(submitted.getStringExtra("question_info"), java.util.List.class).size());
    }

    @Test
    public void scrollingToTheEndOfTheLiveQuizzesKeepsTheFirstPage() {
        server.BackendServer backend = Backend.start();
        Fans.signIn(Fans.create());
        // A start one minute in the past puts the quiz in the live now tab.
        Runnable restore = server.QuizClock.startIn(backend, "Kick-off Quiz", -60000); // started a minute ago
        try {
            GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
            game.quizImage.performClick();
            LiveActivity live = open(game, LiveActivity.class);
            live.tabLayout.getTabAt(1).select();
            LiveMatchFragment now = fragment(live, LiveMatchFragment.class);
            assertTrue(Backend.until(() -> Fans.text(now.quizList).contains("Kick-off Quiz")));
            now.quizList.scrollBy(0, 100000);
            // page reaches 2 once the empty next page has come back; the first page's rows must
            // still be shown after it.
            assertTrue(Backend.until(() -> now.page == 2)); // the next page (empty) has arrived
            assertTrue(Fans.text(now.quizList).contains("Kick-off Quiz"));
        } finally {
            restore.run();
        }
    }

    @Test
    public void quizRequestsStillOnTheirWayWhenTheUserLeavesAreShownOnReturn() {
        server.BackendServer backend = Backend.start();
        Fans.signIn(Fans.create());
        Runnable restore = server.QuizClock.startIn(backend, "Kick-off Quiz", -60000); // started a minute ago
        try {
            GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
            game.quizImage.performClick();
            org.robolectric.android.controller.ActivityController<LiveActivity> screen =
                    Robolectric.buildActivity(LiveActivity.class, shadowOf(game).getNextStartedActivity()).setup();
            UpcomingQuizFragment upcoming = fragment(screen.get(), UpcomingQuizFragment.class);
            assertTrue(Backend.until(() -> upcoming.adapter.getItemCount() > 0));
            String before = interested(upcoming);
            // heldWhile keeps back the reply from that endpoint while the block runs, so the
            // screen is stopped before the reply lands.
            server.QuizClock.heldWhile(backend, "quiz/add_remove_quiz_intrest", () -> {
                upcoming.recyclerView.getChildAt(0).findViewById(R.id.btn_interested).performClick();
                screen.pause().stop(); // left while the interest is on its way
            });
            // The reply that lands while the screen is stopped still changes the count.
            assertTrue(Backend.until(() -> !interested(upcoming).equals(before)));
            screen.restart().start().resume();
            // btn_quiz takes the interest back, so the count returns to its value before the test.
            upcoming.recyclerView.getChildAt(0).findViewById(R.id.btn_quiz).performClick(); // and leaves it again
            assertTrue(Backend.until(() -> interested(upcoming).equals(before)));

            screen.get().tabLayout.getTabAt(1).select();
            LiveMatchFragment now = fragment(screen.get(), LiveMatchFragment.class);
            assertTrue(Backend.until(() -> Fans.text(now.quizList).contains("Kick-off Quiz")));
            server.QuizClock.heldWhile(backend, "quiz/get_live_quiz", () -> {
                now.quizList.scrollBy(0, 100000);
                screen.pause().stop(); // left while the next page is on its way
            });
            // The page held back while the screen was stopped still arrives and moves page to 2.
            assertTrue(Backend.until(() -> now.page == 2));
            screen.restart().start().resume();
            // After the screen resumes, the rows from the first page are still listed.
            assertTrue(Fans.text(now.quizList).contains("Kick-off Quiz"));
        } finally {
            restore.run();
        }
    }

    @Test
    public void aQuizLeftBeforeItsTimeRunsOutOpensNoScoreScreen() {
        Backend.start();
        Fans.signIn(Fans.create());
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertTrue(Backend.until(() -> game.adapter.getItemCount() == 2));
        // The controller is set up here so the test keeps hold of it for the lifecycle calls
        // below.
        org.robolectric.android.controller.ActivityController<QuizActivity> screen = quizScreen(category(game, 0), 0).setup();
        assertTrue(Backend.until(() -> screen.get().currentQuestion != null));
        screen.pause().stop().destroy();
        // Cricket Basics: 60 minutes for three questions.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(61));
        assertEquals(null, shadowOf(screen.get()).getNextStartedActivity());
    }

    @Test
    public void aPastQuizPageStillOnItsWayWhenTheUserLeavesIsShownOnReturn() {
        server.BackendServer backend = Backend.start();
        Fans.signIn(Fans.create());
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        game.quizImage.performClick();
        org.robolectric.android.controller.ActivityController<LiveActivity> screen =
                Robolectric.buildActivity(LiveActivity.class, shadowOf(game).getNextStartedActivity()).setup();
        screen.get().tabLayout.getTabAt(2).select();
        LiveQuizFragment past = fragment(screen.get(), LiveQuizFragment.class);
        assertTrue(Backend.until(() -> past.adapter.getItemCount() == 1));
        // The past page request is held while the screen is stopped, as with the live tab above.
        server.QuizClock.heldWhile(backend, "quiz/get_past_quiz", () -> {
            past.recyclerView.scrollBy(0, 100000);
            screen.pause().stop(); // left while the next page is on its way
        });
        assertTrue(Backend.until(() -> past.page == 2));
        screen.restart().start().resume();
        // The first page's quiz is still first after the page that arrived while the screen was
        // stopped.
        assertEquals("Past Finals Quiz", past.quizzes.get(0).getName());
    }
}
