/*
 * Receives ThreadApiClient results: loading on and off, error text, a message with its container,
 * and a page number with that page's users.
 */
package f.h.a.api;

import android.widget.LinearLayout;

import java.util.List;

import app.data.api.users.UserInfo;

public interface ThreadApiCallback {

    void hideLoading();

    void showError(String message);

    void showContent(String message, LinearLayout container);

    void showLoading();

    void showItems(String message, LinearLayout container);

    void showBlockedData(int count, List<UserInfo> items);
}
