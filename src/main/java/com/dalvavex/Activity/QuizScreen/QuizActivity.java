/*
 * Runs a timed multiple-choice quiz screen: it reads the quiz settings from the launching Intent,
 * asks a QuizLoader for the questions, and gets them back through the QuizCallback methods.
 * Questions are shown one at a time, and each one gets an equal share of the quiz duration on a
 * CountDownTimer. The confirm button's text drives a three-step cycle: Confirm grades the chosen
 * option, Next advances, and any other text opens the score screen. When the timer runs out it
 * does the same grading and advancing without a tap. The shared state is questionIndex,
 * selectedOption, the two running scores and answerLog, and these become the score screen's
 * extras.
 */
package com.dalvavex.Activity.QuizScreen;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvavex.Activity.ScoreScreen.ScoreActivity;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import app.ui.adapter.QuestionOptionAdapter;
import app.base2.BaseActivity;
import app.quiz.question.QuizQuestion;
import app.quiz.QuizCallback;
import app.quiz.QuizLoader;
import app.lib.json.JsonConverter;
import app.util.text.builder.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity that runs a quiz
 */
public class QuizActivity extends BaseActivity implements QuizCallback, View.OnClickListener
{
    /**
     * Application object cast in onCreate; its sessionHelper supplies the sports id and auth token
     * sent with the quiz request.
     */
    public DalvaVex dalvaVexApp;
    /**
     * Replaced on every onResume and has its listener cleared in onStop, so the loader in use is
     * always the one bound to this resumed activity.
     */
    public QuizLoader quizPresenter;
    public LinearLayout optionOneLayout, optionTwoLayout, optionThreeLayout, optionFourLayout, optionFourFullLayout,
            finishLayout, factLayout;
    public TextView questionNumberText, timerText, serialOne, optionOne, serialTwo, optionTwo, factText,
            serialThree, optionThree, serialFour, optionFour, questionText;
    public ImageView correctOne, wrongOne, correctTwo, wrongTwo, correctThree, wrongThree, correctFour, wrongFour;
    public Button confirmButton;
    public ProgressBar progressBar;
    public RecyclerView questionRecycler;
    public GridLayoutManager gridLayoutManager;
    public List<String> itemList;
    public QuestionOptionAdapter questionAdapter;
    public List<QuizQuestion> questions;
    /**
     * Points one past the question on screen, so after each advance it equals the 1-based number
     * of the shown question. When it equals questions.size(), the last question is showing.
     */
    public int questionIndex = 0;
    /**
     * Stays null until the first batch of questions arrives, which is why handleConfirmButton
     * returns early while it is null.
     */
    public QuizQuestion currentQuestion;
    /**
     * Filled from Intent extras in onCreate. duration holds whole minutes as text and is parsed in
     * startTimer, so a non-numeric value throws NumberFormatException there.
     */
    public String quizId = "", quizImage="",quizName = "", challengeId="", duration = "";
    /**
     * selectedOption is 1 to 4 for a chosen row and 0 for none. totalScore adds up the points of
     * correct answers, while totalQuizScore adds up the points of every graded question, so three
     * 10-point questions with two right give 20 out of 30.
     */
    public int questionScore = 0, totalScore = 0, selectedOption = 0, totalQuizScore=0;
    public boolean optionOneAnswered,optionTwoAnswered,optionThreeAnswered,optionFourAnswered;
    /**
     * When true, the fact panel stays hidden after grading, although its text is still set.
     */
    public boolean    liveQuiz     = false;
    /**
     * One map per graded question, holding question_id and answer ("1" right, "0" wrong), sent as
     * JSON to the score screen.
     */
    public List<Map<String, String>> answerLog;
    /**
     * Holds the current question's timer so that Next, Submit, back-exit and onDestroy can cancel
     * it before another one starts or the screen goes away.
     */
    public  CountDownTimer countDownTimer = null;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        this.itemList = new ArrayList<>();
        this.questions = new ArrayList<>();
        this.answerLog = new ArrayList<>();

        if (getIntent().getExtras() != null)
        {
            // Bundle.getString returns null for a missing key, and getBoolean below returns false,
            // so a missing islivequiz means the fact panel is shown.
            this.quizId = getIntent().getExtras().getString("quizId");
            this.quizImage = getIntent().getExtras().getString("quizimage");
            this.quizName = getIntent().getExtras().getString("quizname");
            this.challengeId = getIntent().getExtras().getString("challengeid");
            this.duration = getIntent().getExtras().getString("duration");
            this.liveQuiz = getIntent().getExtras().getBoolean("islivequiz");
        }

        this.dalvaVexApp = (DalvaVex) this.getApplication();
        // The loader is created before the views, but no callback can arrive yet because loadQuiz
        // is only called below.
        initPresenter();
        // Views must be bound before showProgress, which touches progressBar.
        initViews();

        // With no network only a toast appears and no questions are ever loaded, so
        // currentQuestion stays null and the confirm button does nothing.
        if (DalvaVex.isNetworkAvailable(this))
        {
            showProgress();
            quizPresenter.loadQuiz(quizId, String.valueOf(dalvaVexApp.sessionHelper.sportsId), dalvaVexApp.sessionHelper.authToken);
        } else
        {
            Toast.makeText(this, "Check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {

        super.onResume();
        // Builds a fresh loader each time the screen comes back to the front, replacing the one
        // whose listener onStop cleared.
        initPresenter();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the loader's listener field when the screen is no longer visible, detaching it
        // from this activity.
        this.quizPresenter.listener = null;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The question timer ends with the screen, so it opens no score screen afterwards.
        if (countDownTimer != null) countDownTimer.cancel();
    }

    @Override
    public void onBackPressed()
    {
        try
        {
            // Asks for confirmation in a custom dialog. Only the yes button leaves the screen,
            // after stopping the question timer so its onFinish cannot open the score screen
            // afterwards.
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.closedialog);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(true);
            dialog.show();

            final Button yes = dialog.findViewById(R.id.yes);
            final Button no = dialog.findViewById(R.id.no);
            final TextView txt = dialog.findViewById(R.id.comment);

            txt.setText("Do you want to exit the quiz?");

            no.setOnClickListener(v -> dialog.dismiss());

            yes.setOnClickListener(v -> {
                dialog.dismiss();
                if (countDownTimer != null) countDownTimer.cancel();
                // Runs the default back handling of the superclass, not this override, so the
                // dialog is not shown again.
                super.onBackPressed();
            });

        } catch (Exception e) {
            // Any failure while building the dialog is only printed, and the back press then has
            // no effect.
            e.printStackTrace();
        }
    }

    public void showProgress()
    {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showQuizzes(List<QuizQuestion> quizResponse)
    {
        // A null response is ignored, leaving the screen without a question. A non-null list must
        // hold at least one question, because the first one is read right away.
        if (quizResponse != null)
        {
            questions = quizResponse;
            // The post-increment shows question 0 and leaves questionIndex at 1, so the counter
            // reads "Question 1/n".
            currentQuestion = questions.get(questionIndex++);
            bindQuestion(currentQuestion);
            // The first question's timer starts only once questions exist, because startTimer
            // divides by the question count.
            startTimer();
        }
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String errorMessage)
    {
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * This method creates the quiz loader
     */
    public void initPresenter()
    {
        this.quizPresenter = new QuizLoader(this);
    }

    /**
     * This method initialise views
     */
    public void initViews()
    {
        // Tapping the finish area goes through onBackPressed, so it shows the same exit
        // confirmation.
        finishLayout = findViewById(R.id.ll_finish_activity);
        finishLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        factLayout = findViewById(R.id.ll_fact);
        factText = findViewById(R.id.tv_quiz_fact);
        correctOne = findViewById(R.id.correct_one);
        wrongOne = findViewById(R.id.wrong_one);
        correctTwo = findViewById(R.id.correct_two);
        wrongTwo = findViewById(R.id.wrong_two);
        correctThree = findViewById(R.id.correct_three);
        wrongThree = findViewById(R.id.wrong_three);
        correctFour = findViewById(R.id.correct_four);
        wrongFour = findViewById(R.id.wrong_foure);

        confirmButton = findViewById(R.id.contest_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                handleConfirmButton();
            }
        });

        optionOneLayout = findViewById(R.id.ll_one);
        // The four option rows share this activity's onClick, which tells them apart by view id.
        optionOneLayout.setOnClickListener(this);
        optionTwoLayout = findViewById(R.id.ll_two);
        optionTwoLayout.setOnClickListener(this);
        optionThreeLayout = findViewById(R.id.ll_three);
        optionThreeLayout.setOnClickListener(this);
        optionFourLayout = findViewById(R.id.ll_four);
        optionFourFullLayout = findViewById(R.id.ll_four_full);
        optionFourLayout.setOnClickListener(this);

        serialOne = findViewById(R.id.serial_one);
        optionOne = findViewById(R.id.option_one);
        serialTwo = findViewById(R.id.serial_two);
        optionTwo = findViewById(R.id.option_two);
        serialThree = findViewById(R.id.serial_three);
        optionThree = findViewById(R.id.option_three);
        serialFour = findViewById(R.id.serial_four);
        optionFour = findViewById(R.id.option_four);

        progressBar = findViewById(R.id.progress);
        questionNumberText = findViewById(R.id.contest_question_no);
        timerText = findViewById(R.id.qus_timer);
        questionText = findViewById(R.id.tv_quiz_question);

        questionRecycler = findViewById(R.id.rv_question);
        // A one-column grid, so the recycler lays its items out as a single vertical list.
        gridLayoutManager = new GridLayoutManager(this, 1);
        questionRecycler.setLayoutManager(gridLayoutManager);
        questionAdapter = new QuestionOptionAdapter(this, itemList);
        questionRecycler.setAdapter(questionAdapter);

    }

    public final void bindQuestion(QuizQuestion quizQuestion)
    {
        // An empty fourth option marks a three-option question, so the fourth row is hidden.
        // getOption4 must not return null here.
        if (!quizQuestion.getOption4().equalsIgnoreCase(""))
        {
            serialOne.setText("1");
            optionOne.setText(quizQuestion.getOption1());
            serialTwo.setText("2");
            optionTwo.setText(quizQuestion.getOption2());
            serialThree.setText("3");
            optionThree.setText(quizQuestion.getOption3());
            serialFour.setText("4");
            optionFour.setText(quizQuestion.getOption4());
            optionFourFullLayout.setVisibility(View.VISIBLE);

        } else
        {
            serialOne.setText("1");
            optionOne.setText(quizQuestion.getOption1());
            serialTwo.setText("2");
            optionTwo.setText(quizQuestion.getOption2());
            serialThree.setText("3");
            optionThree.setText(quizQuestion.getOption3());
            optionFourFullLayout.setVisibility(View.GONE);
        }

        questionText.setText(quizQuestion.getQuestion());
        // Uses questionIndex, which has already been incremented, so the text is the 1-based
        // position, for example "Question 3/5" for the third of five.
        questionNumberText.setText(StringUtils.newBuilder("Question ").append(questionIndex).append("/").append(questions.size()).toString());
    }

    public final void handleConfirmButton()
    {
        // Guards against taps before any question has loaded.
        if (currentQuestion == null)
        {
            return;
        }
        Map<String, String>    map    = new HashMap<>();
        // The button's displayed text is the state: Confirm grades, Next advances, and anything
        // else (the Submit set on the last question) finishes the quiz. Changing these labels
        // changes the flow.
        if (confirmButton.getText().toString().equalsIgnoreCase("Confirm"))
        {

            // Locks the options so the choice cannot change after grading. The Next branch and the
            // timer's advance path unlock them again.
            optionOneLayout.setEnabled(false);
            optionTwoLayout.setEnabled(false);
            optionThreeLayout.setEnabled(false);
            optionFourLayout.setEnabled(false);

            String answer = currentQuestion.getAnswer();
            // Every graded question adds its points to the possible total, whether the answer is
            // right or not. getPoint must parse as an int.
            totalQuizScore = totalQuizScore+Integer.parseInt(currentQuestion.getPoint());
            currentQuestion.getId();
            map.put("question_id",currentQuestion.getId());
            // The answer is compared as text with the selected row number, so answer "2" matches
            // selectedOption 2. With nothing selected (0), the answer never matches, and grading
            // goes to the wrong-answer branch.
            if (answer.equalsIgnoreCase(String.valueOf(selectedOption)))
            {
                switch (selectedOption)
                {
                    case 1:
                        markCorrectOption(optionOneLayout, optionOne, correctOne);
                        break;

                    case 2:
                        markCorrectOption(optionTwoLayout, optionTwo, correctTwo);
                        break;

                    case 3:
                        markCorrectOption(optionThreeLayout, optionThree, correctThree);
                        break;

                    case 4:
                        markCorrectOption(optionFourLayout, optionFour, correctFour);
                        break;
                }
                questionScore = Integer.parseInt(currentQuestion.getPoint());
                map.put("answer","1");
            } else
            {
                // On a wrong answer the right row is still highlighted. This parse throws if the
                // answer is not numeric.
                switch (Integer.parseInt(answer))
                {
                    case 1:
                        markCorrectOption(optionOneLayout, optionOne, correctOne);
                        break;

                    case 2:
                        markCorrectOption(optionTwoLayout, optionTwo, correctTwo);
                        break;

                    case 3:
                        markCorrectOption(optionThreeLayout, optionThree, correctThree);
                        break;

                    case 4:
                        markCorrectOption(optionFourLayout, optionFour, correctFour);
                        break;
                }

                // selectedOption 0 has no case here, so an unanswered question shows only the
                // correct row and no cross.
                switch (selectedOption)
                {
                    case 1:
                        markWrongOption(optionOneLayout, wrongOne, serialOne);
                        break;

                    case 2:
                        markWrongOption(optionTwoLayout, wrongTwo, serialTwo);
                        break;

                    case 3:
                        markWrongOption(optionThreeLayout, wrongThree, serialThree);
                        break;

                    case 4:
                        markWrongOption(optionFourLayout, wrongFour, serialFour);
                        break;
                }
                map.put("answer","0");

            }
            answerLog.add(map);
            if (!liveQuiz){
                factLayout.setVisibility(View.VISIBLE);
            }
            factText.setText(currentQuestion.getFaq());
            confirmButton.setBackground(getResources().getDrawable(R.drawable.button_shape_blue));
            // On a wrong answer questionScore is 0 here, because every path that moves to a new
            // question resets it.
            totalScore = totalScore + questionScore;
            // questionIndex equal to the size means the last question was just graded, so the next
            // tap goes to the final branch instead of advancing.
            if (questionIndex == questions.size())
            {
                confirmButton.setText("Submit");
            } else
            {
                confirmButton.setText("Next");
            }
        } else if (confirmButton.getText().toString().equalsIgnoreCase("Next"))
        {
            optionOneLayout.setEnabled(true);
            optionTwoLayout.setEnabled(true);
            optionThreeLayout.setEnabled(true);
            optionFourLayout.setEnabled(true);

            confirmButton.setBackground(getResources().getDrawable(R.drawable.button_shape));
            // The label is set before resetOptionStyle runs, and resetOptionStyle then gives the
            // button its closed look and disables it until an option is chosen.
            confirmButton.setText("Confirm");
            resetOptionStyle(optionOneLayout, optionOne, serialOne);
            resetOptionStyle(optionTwoLayout, optionTwo, serialTwo);
            resetOptionStyle(optionThreeLayout, optionThree, serialThree);
            resetOptionStyle(optionFourLayout, optionFour, serialFour);
            factLayout.setVisibility(View.GONE);
            correctOne.setVisibility(View.GONE);
            wrongOne.setVisibility(View.GONE);
            correctTwo.setVisibility(View.GONE);
            wrongTwo.setVisibility(View.GONE);
            correctThree.setVisibility(View.GONE);
            wrongThree.setVisibility(View.GONE);
            correctFour.setVisibility(View.GONE);
            wrongFour.setVisibility(View.GONE);

            // Moves to the next question. This branch is reached only when questionIndex < size,
            // so the index stays in range.
            currentQuestion = questions.get(questionIndex++);
            questionScore = 0;
            selectedOption = 0;
            bindQuestion(currentQuestion);
            // Cancels the old timer before starting a new one so each question gets its full share
            // of time and the old onFinish cannot fire.
            countDownTimer.cancel();
            startTimer();
        } else
        {
            // Stops the timer so its onFinish cannot open a second score screen after this one.
            countDownTimer.cancel();
            Intent scoreIntent = new Intent(QuizActivity.this, ScoreActivity.class);
            // Both scores are passed as strings. question_info carries answerLog serialized to
            // JSON.
            scoreIntent.putExtra("score", String.valueOf(totalScore));
            scoreIntent.putExtra("quiztotalscore", String.valueOf(totalQuizScore));
            scoreIntent.putExtra("quizimage",quizImage);
            scoreIntent.putExtra("quizname",quizName);
            scoreIntent.putExtra("quizid",quizId);
            scoreIntent.putExtra("challengeid", challengeId);
            String iii = "QuizInfo array "+ answerLog.toString();
            scoreIntent.putExtra("question_info",new JsonConverter().toJson(answerLog));
            QuizActivity.this.startActivity(scoreIntent);
            // Finishing removes the quiz from the back stack, so back from the score screen does
            // not return to a graded quiz.
            QuizActivity.this.finish();
        }
    }

    /***Below three methods for mark options to follow particular action*/
    public void markWrongOption(LinearLayout optionLayout, ImageView optionImage, TextView optionText)
    {
        optionLayout.setBackground(getResources().getDrawable(R.drawable.button_shape_red));
        optionImage.setVisibility(View.VISIBLE);
        optionText.setBackground(getResources().getDrawable(R.drawable.button_shape_red));
    }

    /**
     * Gives the row the plain button background, turns its option text white and shows the tick
     * image.
     */
    public void markCorrectOption(LinearLayout optionLayout, TextView optionText, ImageView optionImage)
    {
        optionLayout.setBackground(getResources().getDrawable(R.drawable.button_shape));
        optionText.setTextColor(getResources().getColor(R.color.white));
        optionImage.setVisibility(View.VISIBLE);
    }

    /**
     * Highlights the tapped row and enables the confirm button, which is the only place in this
     * class where selecting a row turns it on.
     */
    public void selectOptionStyle(LinearLayout optionLayout, TextView optionText, TextView optiontop)
    {
        optionLayout.setBackground(getResources().getDrawable(R.drawable.contest_option_bule));
        optionText.setTextColor(getResources().getColor(R.color.white));
        optiontop.setBackground(getResources().getDrawable(R.drawable.contest_options_bule));
        confirmButton.setBackground(getResources().getDrawable(R.drawable.button_shape)); confirmButton.setEnabled(true);
    }

    /**
     * This method reset option style when new question loads
     */
    public void resetOptionStyle(LinearLayout optionLayout, TextView optionText, TextView optionTop)
    {
        optionLayout.setBackground(getResources().getDrawable(R.drawable.contest_option_back));
        optionText.setTextColor(getResources().getColor(R.color.dark_gray));
        optionTop.setBackground(getResources().getDrawable(R.drawable.contest_options));

        confirmButton.setBackground(getResources().getDrawable(R.drawable.btn_close));
        confirmButton.setEnabled(false);
    }


    @Override
    public void onClick(View v)
    {
        // All rows are reset first, so at most one row is highlighted, and the confirm button
        // stays disabled unless a new row gets selected below.
        resetOptionStyle(optionOneLayout, optionOne, serialOne);
        resetOptionStyle(optionTwoLayout, optionTwo, serialTwo);
        resetOptionStyle(optionThreeLayout, optionThree, serialThree);
        resetOptionStyle(optionFourLayout, optionFour, serialFour);

        switch (v.getId())
        {

            case R.id.ll_one:
                // Tapping the selected row again sets selectedOption back to 0, leaving nothing
                // highlighted and the confirm button disabled. The same toggle applies to the
                // other three rows.
                if (selectedOption != 1)
                {
                    selectOptionStyle(optionOneLayout, optionOne, serialOne);
                    selectedOption = 1;
                } else
                {
                    selectedOption = 0;
                }
                break;

            case R.id.ll_two:
                if (selectedOption != 2)
                {
                    selectOptionStyle(optionTwoLayout, optionTwo, serialTwo);
                    selectedOption = 2;
                } else
                {
                    selectedOption = 0;
                }
                break;

            case R.id.ll_three:
                if (selectedOption != 3)
                {
                    selectOptionStyle(optionThreeLayout, optionThree, serialThree);
                    selectedOption = 3;
                } else
                {
                    selectedOption = 0;
                }
                break;

            case R.id.ll_four:
                if (selectedOption != 4)
                {
                    selectOptionStyle(optionFourLayout, optionFour, serialFour);
                    selectedOption = 4;
                } else
                {
                    selectedOption = 0;
                }
                break;
        }
    }

    /**
     * Grades the current question when the timer runs out. It mirrors the Confirm branch of
     * handleConfirmButton but adds the points to totalScore directly and leaves the button label
     * alone, because the caller decides what follows.
     */
    public void recordAnswer(){
        Map<String, String>    map    = new HashMap<>();
        optionOneLayout.setEnabled(false);
        optionTwoLayout.setEnabled(false);
        optionThreeLayout.setEnabled(false);
        optionFourLayout.setEnabled(false);
        String answer = currentQuestion.getAnswer();
        totalQuizScore = totalQuizScore+Integer.parseInt(currentQuestion.getPoint());
        currentQuestion.getId();
        map.put("question_id",currentQuestion.getId());
        // If no option was chosen, selectedOption is 0, so the question counts as wrong, only the
        // right row is marked, and answer "0" is logged.
        if (answer.equalsIgnoreCase(String.valueOf(selectedOption))) {
            switch (selectedOption) {
                case 1:
                    markCorrectOption(optionOneLayout, optionOne, correctOne);
                    break;

                case 2:
                    markCorrectOption(optionTwoLayout, optionTwo, correctTwo);
                    break;

                case 3:
                    markCorrectOption(optionThreeLayout, optionThree, correctThree);
                    break;

                case 4:
                    markCorrectOption(optionFourLayout, optionFour, correctFour);
                    break;
            }
            questionScore = Integer.parseInt(currentQuestion.getPoint());
            // Only a correct answer adds to totalScore here. A wrong one leaves it unchanged.
            totalScore = totalScore + questionScore;
            map.put("answer", "1");
        } else {
            switch (Integer.parseInt(answer)) {
                case 1:
                    markCorrectOption(optionOneLayout, optionOne, correctOne);
                    break;

                case 2:
                    markCorrectOption(optionTwoLayout, optionTwo, correctTwo);
                    break;

                case 3:
                    markCorrectOption(optionThreeLayout, optionThree, correctThree);
                    break;

                case 4:
                    markCorrectOption(optionFourLayout, optionFour, correctFour);
                    break;
            }

            switch (selectedOption) {
                case 1:
                    markWrongOption(optionOneLayout, wrongOne, serialOne);
                    break;

                case 2:
                    markWrongOption(optionTwoLayout, wrongTwo, serialTwo);
                    break;

                case 3:
                    markWrongOption(optionThreeLayout, wrongThree, serialThree);
                    break;

                case 4:
                    markWrongOption(optionFourLayout, wrongFour, serialFour);
                    break;
            }
            map.put("answer", "0");

        }
        answerLog.add(map);
        // As after a manual confirm, the fact panel appears only outside a live quiz.
        if (!liveQuiz){
            factLayout.setVisibility(View.VISIBLE);
        }
        factText.setText(currentQuestion.getFaq());
        confirmButton.setBackground(getResources().getDrawable(R.drawable.button_shape_blue));
    }


    public final void startTimer(){
        // The quiz duration (in minutes) is split evenly over all questions
        int duration = Integer.parseInt(this.duration)*60;
        // Integer division cuts off remainders: 10 minutes over 7 questions is 600 / 7 = 85
        // seconds each.
        int averageTimePerQuestion = duration/questions.size();
        // Ticks once a second and shows whole seconds left, so 119500 ms remaining displays as
        // 119.
        countDownTimer = new CountDownTimer((averageTimePerQuestion*1000), 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                long secondsRemaining = millisUntilFinished / 1000L;
                timerText.setText(String.valueOf(secondsRemaining));
            }

            @Override
            public void onFinish() {
                // When the last question is on screen, time-out finishes the quiz, otherwise it
                // moves to the next question.
                if (questionIndex == questions.size()){
                    // The question is graded only if it was not already confirmed, because after a
                    // confirm the label reads Submit or Next and the answer is already logged.
                    if (confirmButton.getText().toString().equalsIgnoreCase("Confirm")) {
                        recordAnswer();
                    }
                    countDownTimer.cancel();
                    // Builds the same extras as the Submit branch of handleConfirmButton, so the
                    // score screen gets identical data however the quiz ends.
                    Intent scoreIntent = new Intent(QuizActivity.this, ScoreActivity.class);
                    scoreIntent.putExtra("score", String.valueOf(totalScore));
                    scoreIntent.putExtra("quiztotalscore", String.valueOf(totalQuizScore));
                    scoreIntent.putExtra("quizimage",quizImage);
                    scoreIntent.putExtra("quizname",quizName);
                    scoreIntent.putExtra("quizid",quizId);
                    scoreIntent.putExtra("challengeid", challengeId);
                    scoreIntent.putExtra("question_info",new JsonConverter().toJson(answerLog));
                    String iii = "QuizInfo array "+ answerLog.toString();
                    QuizActivity.this.startActivity(scoreIntent);
                    QuizActivity.this.finish();

                }else {
                    // An unconfirmed question is graded first, so it is still logged and counted
                    // in the possible total before the screen moves on.
                    if (confirmButton.getText().toString().equalsIgnoreCase("Confirm")) {
                        recordAnswer();
                    }
                    // Repeats the Next branch's reset, so time-out advances even if the user never
                    // tapped Next.
                    optionOneLayout.setEnabled(true);
                    optionTwoLayout.setEnabled(true);
                    optionThreeLayout.setEnabled(true);
                    optionFourLayout.setEnabled(true);

                    confirmButton.setBackground(getResources().getDrawable(R.drawable.button_shape));
                    confirmButton.setText("Confirm");
                    resetOptionStyle(optionOneLayout, optionOne, serialOne);
                    resetOptionStyle(optionTwoLayout, optionTwo, serialTwo);
                    resetOptionStyle(optionThreeLayout, optionThree, serialThree);
                    resetOptionStyle(optionFourLayout, optionFour, serialFour);
                    factLayout.setVisibility(View.GONE);
                    correctOne.setVisibility(View.GONE);
                    wrongOne.setVisibility(View.GONE);
                    correctTwo.setVisibility(View.GONE);
                    wrongTwo.setVisibility(View.GONE);
                    correctThree.setVisibility(View.GONE);
                    wrongThree.setVisibility(View.GONE);
                    correctFour.setVisibility(View.GONE);
                    wrongFour.setVisibility(View.GONE);
                    optionOneAnswered = false;
                    optionTwoAnswered = false;
                    optionThreeAnswered = false;
                    optionFourAnswered = false;
                    // questionIndex < size in this branch, so the next question exists. The
                    // counter and the new timer then follow as they do after Next.
                    currentQuestion = questions.get(questionIndex++);
                    questionScore = 0;
                    selectedOption = 0;
                    bindQuestion(currentQuestion);
                    countDownTimer.cancel();
                    // Starts a new timer for the next question, so each question gets the same
                    // share of time however it was reached.
                    startTimer();
                }

            }
        }.start();
    }
}
