package app.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import static org.robolectric.Shadows.shadowOf;

import com.dalvavex.Activity.GameScreen.GameActivity;
import com.dalvavex.Activity.QuizLoaderActivity;
import com.dalvavex.Activity.QuizScreen.QuizActivity;
import com.dalvavex.Activity.ScoreScreen.ScoreActivity;
import com.dalvavex.Activity.LiveMatchScreen.LiveActivity;
import com.dalvavex.Activity.MyQuizScreen.MyQuizActivity;
import com.dalvavex.R;

import app.api.profile.UserProfile;
import app.live.LiveMatchFragment;
import app.quiz.live2.LiveQuizFragment;
import app.quiz.upcoming.UpcomingQuizFragment;
import app.testing.Backend;
import app.testing.Fans;

@RunWith(RobolectricTestRunner.class)
public class FanGamesTest {

    @Test
    public void hubShowsMyStatsAndTheQuizCategories() {
        Backend.start();
        UserProfile me = Fans.signIn(Fans.create());
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertTrue(Backend.until(() -> game.adapter.getItemCount() == 2 && game.badgesText.getText().length() > 0));
        assertEquals("0", game.quizPlayedText.getText().toString());
        assertEquals("Rookie", game.badgesText.getText().toString());
        assertEquals("Guest", game.profileName.getText().toString());
        RecyclerView rows = game.recyclerView;
        TextView name = rows.getChildAt(0).findViewById(R.id.tv_game_name);
        assertEquals("Cricket", name.getText().toString());
        RecyclerView quizzes = rows.getChildAt(0).findViewById(R.id.rv_quiz);
        assertEquals(1, quizzes.getAdapter().getItemCount());
    }

    static <T> T open(android.app.Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        @SuppressWarnings("unchecked") T a = (T) Robolectric.buildActivity((Class) type, next).setup().get();
        return a;
    }

    static <T> T fragment(d.b.k.m_2 a, Class<T> type) {
        for (Object f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void browsesQuizzesByCategoryMineAndLiveQuizTabs() {
        Backend.start();
        Fans.signIn(Fans.create());
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertTrue(Backend.until(() -> game.adapter.getItemCount() == 2));
        game.recyclerView.getChildAt(0).findViewById(R.id.see_all).performClick();
        MyQuizActivity cricket = open(game, MyQuizActivity.class);
        assertTrue(Backend.until(() -> cricket.adapter.getItemCount() == 1));
        assertEquals("Cricket Basics", cricket.adapter.quizzes.get(0).getName());

        game.upcomingQuizLayout.performClick();
        MyQuizActivity mine = open(game, MyQuizActivity.class);
        assertTrue(Backend.until(() -> mine.noQuizText.getVisibility() == View.VISIBLE));

        game.quizImage.performClick();
        LiveActivity live = open(game, LiveActivity.class);
        UpcomingQuizFragment upcoming = fragment(live, UpcomingQuizFragment.class);
        assertTrue(Backend.until(() -> upcoming.adapter.getItemCount() == 1));
        assertEquals("Live Cricket Night", upcoming.quizzes.get(0).getName());
        live.tabLayout.b(1).select();
        LiveMatchFragment now = fragment(live, LiveMatchFragment.class);
        assertTrue(Backend.until(() -> now.noDataText.getVisibility() == View.VISIBLE));
        live.tabLayout.b(2).select();
        LiveQuizFragment past = fragment(live, LiveQuizFragment.class);
        assertTrue(Backend.until(() -> past.adapter.getItemCount() == 1));
        assertEquals("Past Finals Quiz", past.quizzes.get(0).getName());
    }

    /** Answers each question with the option of the given number (1-4) and goes on. */
    static void answer(QuizActivity quiz, int... options) {
        int[] ids = {R.id.ll_one, R.id.ll_two, R.id.ll_three, R.id.ll_four};
        for (int o : options) {
            quiz.findViewById(ids[o - 1]).performClick();
            quiz.confirmButton.performClick(); // Confirm
            quiz.confirmButton.performClick(); // Next / Submit
        }
    }

    /** From a quiz list row's play button through the loader to the score screen. */
    static ScoreActivity play(MyQuizActivity list, int row, int... options) {
        list.recyclerView.getChildAt(row).findViewById(R.id.btn_play_quiz).performClick();
        QuizLoaderActivity loader = open(list, QuizLoaderActivity.class);
        assertTrue(Backend.until(() -> loader.isFinishing()));
        QuizActivity quiz = open(loader, QuizActivity.class);
        assertTrue(Backend.until(() -> quiz.currentQuestion != null));
        answer(quiz, options);
        return open(quiz, ScoreActivity.class);
    }

    static MyQuizActivity category(GameActivity game, int row) {
        game.recyclerView.getChildAt(row).findViewById(R.id.see_all).performClick();
        MyQuizActivity list = open(game, MyQuizActivity.class);
        assertTrue(Backend.until(() -> list.adapter.getItemCount() > 0));
        return list;
    }

    @Test
    public void playsAQuizAndSeesTheScoreAndLeaderboardTheServerComputes() {
        Backend.start();
        Fans.signIn(Fans.create());
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertTrue(Backend.until(() -> game.adapter.getItemCount() == 2));
        // Cricket Basics: answers 11, 6, Century are options 3, 2, 2; the last one is missed.
        ScoreActivity score = play(category(game, 0), 0, 3, 2, 1);
        assertTrue(Backend.until(() -> score.leaderboardAdapter.getItemCount() == 1));
        assertEquals("You scored 20", score.scoreText.getText().toString());
        assertEquals("Rank #1", score.rankText.getText().toString());
        assertEquals("2", score.wonText.getText().toString());
    }
}
