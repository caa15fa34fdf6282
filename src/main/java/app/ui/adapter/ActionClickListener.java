package app.ui.adapter;

import android.view.View;

public class ActionClickListener implements View.OnClickListener {
    public final QuizItemAdapter owner;
    public final int position;
    public final QuizItemAdapter.ReceivedViewHolder holder;

    public ActionClickListener(QuizItemAdapter quizItemAdapter, int listPosition, QuizItemAdapter.ReceivedViewHolder viewHolder) {
        owner = quizItemAdapter;
        position = listPosition;
        holder = viewHolder;
    }

    public void onClick(View v) {
        // Reads the challenge from owner.challenges at click time, using the bind-time position.
        // Passes "2" with the row's three state layouts.
        owner.acceptChallenge(owner.challenges.get(position).getId(), "2", holder.acceptLayout, holder.rejectLayout, holder.completedLayout, position);
    }
}
