/*
 * Callbacks for the rewards presenter: loading and error display, the reward list, redeem results,
 * and the item binding it forwards.
 */
package app.rewards.ui;

import android.view.View;
import android.widget.LinearLayout;

import app.api.profile.UserProfile;
import app.model.team.SportTeam;

import java.util.List;

public interface RewardsView {

    void hideLoading();

    void showError(String msg);

    void bindItemView(View holder, int position, LinearLayout layout_items, LinearLayout layout_data);

    void showRedeemResult(UserProfile data, List<String> products);

    void showRewards(List<SportTeam> data);
}
