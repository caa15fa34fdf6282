/*
 * Starts QuizLoaderActivity for a tapped QuizListAdapter row with the quiz id, image, name and
 * duration, read at tap time by the bind-time position, plus an empty challenge id. Unlike the
 * details launch, no type extra is sent.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.dalvavex.Activity.QuizLoaderActivity;

public class QuizLoaderClickListener2 implements View.OnClickListener {
    public final QuizListAdapter adapter;
    public final int position;

    public QuizLoaderClickListener2(QuizListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, QuizLoaderActivity.class);
        intent.putExtra("quizId", adapter.quizItems.get(position).getId());
        intent.putExtra("quizimage", adapter.quizItems.get(position).getImage());
        intent.putExtra("quizname", adapter.quizItems.get(position).getName());
        intent.putExtra("duration", adapter.quizItems.get(position).getDuration());
        intent.putExtra("challengeid", "");
        adapter.context.startActivity(intent);
    }
}
