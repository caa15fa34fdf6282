/*
 * Callback with one method that fills a reward row's two layouts for the item at position.
 */
package app.rewards.ui;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Binds one reward row; RewardsPresenter passes it on to its RewardsView.
 */
public interface RewardItemBinder {
    void bindItemView(View holder, int position, LinearLayout layout_items, LinearLayout layout_data);
}
