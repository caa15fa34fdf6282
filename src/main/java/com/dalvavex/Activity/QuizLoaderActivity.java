/*
 * Fetches a quiz before opening the quiz screen. onCreate reads "quizId" from the intent and asks
 * a QuizLoader built with this activity for it, using the session's sports id and auth token.
 * Results arrive through the QuizCallback methods. A non-null question list opens QuizActivity
 * with this activity's extras and closes the loader screen. Offline, no request is made.
 */
package com.dalvavex.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.dalvavex.Activity.QuizScreen.QuizActivity;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import app.quiz.QuizCallback;
import app.quiz.QuizLoader;
import app.quiz.question.QuizQuestion;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

public class QuizLoaderActivity extends AppCompatActivity implements QuizCallback {
    public ProgressBar progressBar;
    public QuizLoader quizLoader;
    public DalvaVex app;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_loader);
        this.progressBar = (ProgressBar) findViewById(R.id.progress);


        this.app = (DalvaVex) getApplication();

        this.quizLoader = new QuizLoader(this);

        if (DalvaVex.isNetworkAvailable(this)) {

            String quizId = this.getIntent().getStringExtra("quizId");

            this.quizLoader.loadQuiz(quizId, String.valueOf(this.app.sessionHelper.sportsId), this.app.sessionHelper.authToken);

        } else {
            Toast.makeText(this, "Check your internet connection", android.widget.Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void showError(String errorMessage) {

        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();

    }


    @Override
    public void showQuizzes(List<QuizQuestion> quizQuestions) {
        // The questions are not put into the intent; QuizActivity gets only the extras this
        // activity was started with, such as "quizId". A null list just closes the screen.
        if (quizQuestions != null) {
            Intent i = new Intent(this.getApplicationContext(), QuizActivity.class);
            i.putExtras(getIntent());
            this.startActivity(i);
            // Finishing removes the loader from the back stack, so going back from the quiz does
            // not return here.
            finish();

        } else {
            this.finish();
        }
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }
}
