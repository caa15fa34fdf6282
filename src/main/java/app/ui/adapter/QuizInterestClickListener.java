/*
 * Reports a tap on a quiz card's quiz button to the adapter's InterestedListener with the quiz id
 * and "0"; it does nothing when no listener is set.
 */
package app.ui.adapter;

import android.view.View;

public class QuizInterestClickListener implements View.OnClickListener {
    public final QuizAdapter adapter;
    public final int position;

    public QuizInterestClickListener(QuizAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.interestedListener != null) {
            adapter.interestedListener.onInterested(adapter.quizzes.get(position).getId(), "0");
        }
    }
}
