/*
 * Calls the presenter makes into the fragment: toasts, hiding progress, errors and each loaded
 * page with its page number.
 */
package app.challenge.received;

import java.util.List;

import app.api.challengelist.ChallengeEntry;

public interface ChallengesReceivedView {

    void showToast(String message);
    void hideProgress();
    void showError(String message);

    /**
     * pageCount is the page that was requested, and challenges may be null.
     */
    void showChallenges(List<ChallengeEntry> challenges, int pageCount);
}
