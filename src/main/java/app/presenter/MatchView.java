package app.presenter;

import android.widget.LinearLayout;

import app.user2.UserProfile;

import java.util.List;

/**
 * Callbacks the presenter drives; every network result ends in one of these calls.
 */
public interface MatchView {

        // Show items for the page
        void showItems(int page_no, List<UserProfile> liked_users);

        // Show error
        void showError(String message);

        // Hide loading bar
        void hideLoading();

        // Show following list
        void showList(List<String> followingList, LinearLayout pollResultsLayout );

}
