/*
 * Opens the quiz details screen for a tapped QuizListAdapter row. It passes the quiz id, image,
 * name and duration, read from the adapter's list at tap time using the bind-time position. It
 * also passes an empty challenge id and a type of 0.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.dalvavex.Activity.QuizDetails.QuizDetailsActivity;

public class QuizDetailsClickListener2 implements View.OnClickListener {
    public final QuizListAdapter adapter;
    public final int position;

    public QuizDetailsClickListener2(QuizListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, QuizDetailsActivity.class);
        intent.putExtra("quizId", adapter.quizItems.get(position).getId());
        intent.putExtra("quizimage", adapter.quizItems.get(position).getImage());
        intent.putExtra("quizname", adapter.quizItems.get(position).getName());
        intent.putExtra("duration", adapter.quizItems.get(position).getDuration());
        intent.putExtra("challengeid", "");
        intent.putExtra("type", 0);
        adapter.context.startActivity(intent);
    }
}
