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
        // Leaves the quiz as the activity's own back handling does once the exit is confirmed.
        this.activity.finish();
    }
}
