/*
 * Countdown that shows, on the activity's resendText, the time left before a new OTP can be
 * requested, then enables the text as "Resend".
 */
package app.registration;

import android.os.CountDownTimer;

import com.dalvavex.Activity.Registration.OtpActivity;

public  class ResendOtpTimer extends CountDownTimer {
    public final OtpActivity activity;

    public ResendOtpTimer(OtpActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity =activity;
    }

    @Override
    public void onFinish() {
        activity.resendText.setText("Resend");
        activity.resendText.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the milliseconds. For example, 75400 ms gives 75 s, which splits
        // into 1 min and 15 s and shows "Resend in 1:15"; 45000 ms shows "Resend in :45".
        long timeInSecs = millisUntilFinished / 1000;
        // because a minute has 60 seconds
        long mins = timeInSecs / 60;
        long secsLeft = timeInSecs % 60;
        if (mins > 0)
            activity.resendText.setText("Resend in "+mins+":"+secsLeft);
        else
            activity.resendText.setText("Resend in :"+timeInSecs);



    }
}
