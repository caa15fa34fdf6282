/*
 * Click handler for a live-match row that calls b() on the holder's expandable field; the holder
 * it was given is the only thing it keeps.
 */
package app.ui.adapter;

import android.view.View;

public class ActionClickListener2 implements View.OnClickListener {

    public final LiveMatchAdapter.LiveMatchHolder holder;

    public ActionClickListener2(LiveMatchAdapter adapter, LiveMatchAdapter.LiveMatchHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.expandable.b();
    }
}
