/*
 * Calls from the presenter into the fragment: toasts, hiding progress, errors and each loaded
 * page.
 */
package app.challenge.sent;

import java.util.List;

import app.quiz.challenge.Challenge;

public interface ChallengesSentView {

    void showToast(String message);
    void hideProgress();
    void showError(String message);

    /**
     * pageCount is the page that was requested, and challenges may be null.
     */
    void showChallenges(List<Challenge> challenges, int pageCount);
}
