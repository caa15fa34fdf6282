/*
 * Opens QuizLoaderActivity for the tapped QuizAdapter row with the quiz ID, image, name, duration
 * and an empty challenge ID; unlike QuizDetailsClickListener it sends no "type" or "timeleft"
 * extra and has no branch.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.dalvavex.Activity.QuizLoaderActivity;

public class QuizLoaderClickListener implements View.OnClickListener {
    public final QuizAdapter adapter;
    public final int position;

    public QuizLoaderClickListener(QuizAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, QuizLoaderActivity.class);
        // The position is fixed at bind time and read against the adapter's current quizzes list.
        intent.putExtra("quizId", adapter.quizzes.get(position).getQuizId());
        intent.putExtra("quizimage", adapter.quizzes.get(position).getQuizImage());
        intent.putExtra("quizname", adapter.quizzes.get(position).getQuizName());
        intent.putExtra("duration", adapter.quizzes.get(position).getDuration());
        intent.putExtra("challengeid", "");
        adapter.context.startActivity(intent);
    }
}
