/*
 * Forwards a tap on a choose row to the adapter's RewardsPresenter, passing the clicked view, the
 * position fixed at bind time and that row's background and like layouts. This is the same call
 * the adapter makes while binding teams already in LIKES.
 */
package app.ui.adapter;

import android.view.View;

import app.rewards.ui.RewardsPresenter;

public class ChooseClickListener implements View.OnClickListener {

    public final ChooseAdapter adapter;
    public final int position;
    public final ChooseAdapter.ChooseViewHolder holder;

    public ChooseClickListener(ChooseAdapter adapter, int position, ChooseAdapter.ChooseViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ((RewardsPresenter) adapter.listener).bindItemView(v, position, holder.background, holder.likeLayout);

    }
}
