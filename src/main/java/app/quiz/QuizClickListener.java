package app.quiz;

import android.view.View;

import com.dalvavex.Activity.QuizScreen.QuizActivity;

public class QuizClickListener implements View.OnClickListener {
    public final QuizActivity activity;

    public QuizClickListener(QuizActivity quizActivity) {
        this.activity = quizActivity;
    }

    @Override
    public void onClick(View view) {
        // Hands back handling to the static superBackPressed of the stored activity.
        QuizActivity.superBackPressed(this.activity);
    }
}
