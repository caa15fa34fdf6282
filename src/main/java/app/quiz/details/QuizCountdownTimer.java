/*
 * Counts down to a quiz start, writing the remaining time as HH:MM:SS into the activity's timer
 * text on each tick and showing a bold "Starting" label when it finishes. When the fixed limit is
 * below 20, every tick also asks the activity's presenter to reload the quiz details.
 */
package app.quiz.details;

import android.os.CountDownTimer;
import android.text.Html;

import com.dalvavex.Activity.UpCommingQuizDetails.UpcommingQuizDetailsActivity;

import java.util.concurrent.TimeUnit;

public class QuizCountdownTimer extends CountDownTimer {

    public final UpcommingQuizDetailsActivity activity;
    public final int limit;

    public QuizCountdownTimer(UpcommingQuizDetailsActivity activity, long millisInFuture, long countDownInterval, int limit) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.limit = limit;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The minutes and seconds subtract the whole hours and minutes already shown, so 3,725,000
        // ms becomes "01:02:05".
        String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
        if (limit < 20){
            // Passes the session's sports id and auth token in the uuid and time positions of
            // loadQuizDetails; limit never changes, so this runs on every tick or on none.
            activity.presenter.loadQuizDetails(String.valueOf(activity.dalvaVexApp.sessionHelper.sportsId), activity.dalvaVexApp.sessionHelper.authToken, activity.quizId);
        }
        long hours = limit / 60 / 60L;
        activity.timerText.setText(hms);
    }

    @Override
    public void onFinish() {
        activity.startInText.setText(Html.fromHtml("<b>" + "Starting" + "</b>"));
    }

}
