/*
 * Counts down to a quiz's start on a QuizAdapter card, writing the remaining hours, minutes and
 * seconds into the card's timer button. When the count ends, an interested quiz opens QuizActivity
 * as a live quiz, and any other quiz shows the card's play button.
 */
package app.ui.adapter;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;

import com.dalvavex.Activity.QuizScreen.QuizActivity;

import java.util.concurrent.TimeUnit;

public class QuizCountdownTimer extends CountDownTimer {
    public final QuizAdapter adapter;
    public final QuizAdapter.QuizHolder holder;
    public final int position;

    public QuizCountdownTimer(QuizAdapter adapter,
                       long millisInFuture,
                       long countDownInterval, QuizAdapter.QuizHolder holder,
                       int position) {
        super(millisInFuture, countDownInterval);
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onFinish() {
        // The entry is read when the timer ends, from the list the adapter holds at that moment.
        // Only a flag of exactly "1" (case ignored) starts the quiz.
        if (adapter.quizzes.get(position).getIsInterested().equalsIgnoreCase("1")) {
            Intent intent = new Intent(adapter.context, QuizActivity.class);
            intent.putExtra("quizId", adapter.quizzes.get(position).getId());
            intent.putExtra("quizimage", adapter.quizzes.get(position).getImage());
            intent.putExtra("quizname", adapter.quizzes.get(position).getName());
            intent.putExtra("duration", adapter.quizzes.get(position).getDuration());
            intent.putExtra("islivequiz", true);
            intent.putExtra("challengeid", "");
            adapter.context.startActivity(intent);
        } else {
            holder.playButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Minutes and seconds are the remainders after whole hours and minutes, so 3725000 ms
        // gives 01:02:05. Hours do not wrap at a day, so 90000000 ms shows 25:00:00.
        String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
        holder.timerButton.setText(hms);
    }
}
