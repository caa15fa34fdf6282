/*
 * Receiver for StoryLoader results: loading state, errors, and RewardItem lists tagged with their
 * page.
 */
package app.stories;

import app.model.reward.RewardItem;

import java.util.List;

public interface StoryLoadCallback {
    void showError(String error);

    void hideLoading();

    void finish();

    void showStories(List<RewardItem> quizzes, int page);
}
