/*
 * Callbacks ReferralListPresenter uses to deliver referral pages, follow results for a given
 * layout, errors, and the end of loading.
 */
package app.referral;

import android.widget.LinearLayout;

import app.referral2.ReferralData;

import java.util.List;

public interface ReferralListView {
    void showError(String message);
    void showItem(ReferralData data, int pager);
    void showList(List<String> followeriId, LinearLayout follow);
    void hideLoading();

}
