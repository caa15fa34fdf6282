package app.quiz.details;

import android.widget.LinearLayout;

import app.quiz.detail.UserProfile;
import app.quiz.list.Quiz;

import java.util.List;

/**
 * The QuizDetailsView Interface declares all the UI related methods and parameters.
 * It is used by the QuizDetailsPresenter for bidirectional communication with UI Layer.
 */

public interface QuizDetailsView {
    /**
     * message may be null when it comes from an exception or throwable that has none.
     */
    void showError(String message);

    void hideProgress();

    void showMessage(String message);

    void showResult(Quiz quiz);

    void showList(List<UserProfile> userProfileList);

    void onSuccess();

    /**
     * layout is the container passed into bindItem; the images are shown in it.
     */
    void showImages(List<String> stringList, LinearLayout layout);
}
