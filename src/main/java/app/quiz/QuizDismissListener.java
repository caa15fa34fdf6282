/*
 * Click handler that closes the Dialog it was built with, whichever view it is attached to gets
 * clicked.
 */
package app.quiz;

import android.app.Dialog;
import android.view.View;

import com.dalvavex.Activity.QuizScreen.QuizActivity;

public class QuizDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public QuizDismissListener(QuizActivity quizActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
