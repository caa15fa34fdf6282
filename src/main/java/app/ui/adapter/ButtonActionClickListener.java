/*
 * Click handler for a live-match row button that calls b() on the holder's expandable field, the
 * same call ActionClickListener2 makes.
 */
package app.ui.adapter;

import android.view.View;

public class ButtonActionClickListener implements View.OnClickListener {

    public final LiveMatchAdapter.LiveMatchHolder holder;

    public ButtonActionClickListener(LiveMatchAdapter adapter, LiveMatchAdapter.LiveMatchHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.expandable.b();
    }
}
