/*
 * Callbacks ReferralDetailPresenter reports to: offers, referral pages, redemption status bound to
 * given widgets, errors and the end of loading. refresh is not called from that presenter.
 */
package app.referral;

import android.widget.Button;
import android.widget.TextView;

import app.offer.Offer;
import app.referral2.ReferralData;

import java.util.List;

public interface ReferralView {
    void showList(List<Offer> offers);
    void showError(String message);
    void showItem(ReferralData data, int pager);
    void hideLoading();
    void showStatus(String message, TextView status, Button link);
    void refresh();
}
