package app.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.dalvavex.Activity.GameScreen.GameActivity;
import com.dalvavex.R;

import app.api.profile.UserProfile;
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
}
