/*
 * Lists the results MediaPresenter delivers: errors, progress, pages of users, and following ids
 * bound into a given layout.
 */
package app.media;

import android.widget.LinearLayout;

import app.data.api.users.UserInfo;

import java.util.List;

public interface MediaView {

    void showError(String message);

    void showEmpty();

    void showMedia(List<String> mediaList, LinearLayout container);

    void hideProgress();

    void showPage(int page, List<UserInfo> users);

}
