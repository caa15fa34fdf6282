/*
 * Screen callbacks for ItemPresenter: single and listed profiles, a saved entry with its message,
 * relayed clicks and actions, following ids with their layout, errors and the end of loading.
 */
package f.h.a.item;

import android.view.View;
import android.widget.LinearLayout;

import app.api.profile.UserProfile;

import java.util.List;

public interface ItemView {

    void showItem(UserProfile chat);

    void showItems(List<UserProfile> users);

    void showEmpty();

    void showEditedItem(String refcode, UserProfile chat);

    void onItemSelect(View view, int event);

    void onItemAction(View view, int event, String event3);

    void showError(String error);

    void showItemImages(List<String> users, LinearLayout event);

    void hideLoading();
}
