/*
 * Screen callbacks for ReplyPresenter: user lists with their event, following ids with their
 * layout, errors and the end of loading.
 */
package f.h.a.reply;

import android.widget.LinearLayout;

import app.data.api.users.UserInfo;

import java.util.List;

public interface ReplyView {

    void showReplies(List<UserInfo> users, int event);

    void showItems(List<String> users, LinearLayout event2);

    void showError(String error);

    void hideLoading();
}
