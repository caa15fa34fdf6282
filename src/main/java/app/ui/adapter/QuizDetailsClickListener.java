/*
 * Opens one of two quiz screens for the tapped QuizAdapter row, passing the quiz ID, image, name,
 * duration, an empty challenge ID and the adapter's columnMode as "type".
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.dalvavex.Activity.QuizDetails.QuizDetailsActivity;
import com.dalvavex.Activity.UpCommingQuizDetails.UpcommingQuizDetailsActivity;

public class QuizDetailsClickListener implements View.OnClickListener {
    public final QuizAdapter adapter;
    public final int position;

    public QuizDetailsClickListener(QuizAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        // Quizzes with a start time open the upcoming-quiz screen unless mode 3 or the flag is set
        if (adapter.columnMode == 3 || adapter.quizzes.get(position).getStartTime().equalsIgnoreCase("") || adapter.hideInterest) {
            Intent intent = new Intent(adapter.context, QuizDetailsActivity.class);
            // The position was captured at bind time and is read against the adapter's current
            // quizzes list.
            intent.putExtra("quizId", adapter.quizzes.get(position).getQuizId());
            intent.putExtra("quizimage", adapter.quizzes.get(position).getQuizImage());
            intent.putExtra("quizname", adapter.quizzes.get(position).getQuizName());
            intent.putExtra("duration", adapter.quizzes.get(position).getDuration());
            intent.putExtra("challengeid", "");
            intent.putExtra("type", adapter.columnMode);
            adapter.context.startActivity(intent);
        } else {

            Intent intent = new Intent(adapter.context, UpcommingQuizDetailsActivity.class);
            intent.putExtra("quizId", adapter.quizzes.get(position).getQuizId());
            intent.putExtra("quizimage", adapter.quizzes.get(position).getQuizImage());
            intent.putExtra("quizname", adapter.quizzes.get(position).getQuizName());
            intent.putExtra("duration", adapter.quizzes.get(position).getDuration());
            // Only the upcoming screen receives the time left.
            intent.putExtra("timeleft", adapter.quizzes.get(position).getTimeLeft());
            intent.putExtra("challengeid", "");
            intent.putExtra("type", adapter.columnMode);
            adapter.context.startActivity(intent);
        }
    }
}
