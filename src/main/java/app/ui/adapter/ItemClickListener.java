/*
 * Reports interest in a quiz. A tap passes the id of the quiz at the stored position, with the
 * value "1", to the adapter's interest listener, and does nothing when no listener is set.
 */
package app.ui.adapter;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {
    public final QuizAdapter adapter;
    public final int position;

    public ItemClickListener(QuizAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.interestedListener != null) {
            adapter.interestedListener.onInterested(adapter.quizzes.get(position).getId(), "1");
        }
    }
}
